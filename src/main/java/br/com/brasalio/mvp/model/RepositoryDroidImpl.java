/*
 * Implements Repository on Android by building one DAO per table over the database returned by
 * DataManager.getDatabase() and running mostly hand-built SQL through them. Cash-register queries
 * anchor on the latest movement of type 40 found by getCodCaixaAtual, so listings and sums cover
 * only the current session, and calculaTotal adds those pieces together. Table methods flip
 * statusmesa and move orders or items between tables, each method running its own statements.
 * Export and import copy the database file to or from Download/brasalio.db on external storage.
 */
package br.com.brasalio.mvp.model;

import android.content.Context;
import android.os.Environment;

import br.com.brasalio.database.dao.CaixaDao;
import br.com.brasalio.database.dao.ClienteDao;
import br.com.brasalio.database.dao.ConfiguracaoDao;
import br.com.brasalio.database.dao.GrupoIngreDao;
import br.com.brasalio.database.dao.GrupoObsDao;
import br.com.brasalio.database.dao.ImpressoraDao;
import br.com.brasalio.database.dao.IngredientesDao;
import br.com.brasalio.database.dao.MesasDao;
import br.com.brasalio.database.dao.ObservacaoDao;
import br.com.brasalio.database.dao.PagCaixaDao;
import br.com.brasalio.database.dao.PedidoDao;
import br.com.brasalio.database.model.Caixa;
import br.com.brasalio.database.model.Cliente;
import br.com.brasalio.database.model.Configuracao;
import br.com.brasalio.database.model.GrupoIngre;
import br.com.brasalio.database.model.GrupoObs;
import br.com.brasalio.database.model.Impressora;
import br.com.brasalio.database.model.Ingredientes;
import br.com.brasalio.database.model.Mesas;
import br.com.brasalio.database.model.Observacao;
import br.com.brasalio.database.model.Pedido;
import br.com.brasalio.database.td.CaixaTD;
import br.com.brasalio.database.td.ClienteTD;
import br.com.brasalio.database.td.ConfiguracaoTD;
import br.com.brasalio.database.td.GrupoIngreTD;
import br.com.brasalio.database.td.GrupoObsTD;
import br.com.brasalio.database.td.ImpressoraTD;
import br.com.brasalio.database.td.IngredientesTD;
import br.com.brasalio.database.td.MesasTD;
import br.com.brasalio.database.td.ObservacaoTD;
import br.com.brasalio.database.td.PagCaixaTD;
import br.com.brasalio.database.td.PedidoTD;
import br.com.brasalio.enums.BdExportEnum;
import br.com.brasalio.enums.BdImportEnum;
import br.util.ImpressoraBluetooth;
import br.util.DataManager;
import br.util.Scripts;
import br.util.ScriptsEsp;
import br.util.ScriptsIngles;

import com.annimon.stream.Stream;
import com.datecs.api.printer.Printer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.List;
import java.util.Locale;

public class RepositoryDroidImpl implements Repository {
    private ConfiguracaoDao configuracaoDao;
    private CaixaDao caixaDao;
    private PagCaixaDao pagCaixaDao;
    private ImpressoraDao impDao;
    private ClienteDao clienteDao;
    private MesasDao mesasDao;
    private PedidoDao pedidoDao;
    private GrupoIngreDao grupoIngreDao;
    private ObservacaoDao observacaoDao;
    private GrupoObsDao grupoObsDao;
    private IngredientesDao ingredientesDao;
    /**
     * Exposed publicly; it also supplies the database handle passed to every DAO built in the
     * constructor.
     */
    public DataManager dataManager;
    /**
     * Printer reference captured once at construction and handed out by getMprinter.
     */
    private Printer mPrinter;
    /**
     * Used to locate the live database file for export and import.
     */
    private final Context context;

    public RepositoryDroidImpl(Context context) {
        this.context = context;
        dataManager = new DataManager(context);
        configuracaoDao = new ConfiguracaoDao(new ConfiguracaoTD(), dataManager.getDatabase());
        caixaDao = new CaixaDao(new CaixaTD(), dataManager.getDatabase());
        pagCaixaDao = new PagCaixaDao(new PagCaixaTD(), dataManager.getDatabase());
        impDao = new ImpressoraDao(new ImpressoraTD(), dataManager.getDatabase());
        clienteDao = new ClienteDao(new ClienteTD(), dataManager.getDatabase());
        mesasDao = new MesasDao(new MesasTD(), dataManager.getDatabase());
        pedidoDao = new PedidoDao(new PedidoTD(), dataManager.getDatabase());
        grupoIngreDao = new GrupoIngreDao(new GrupoIngreTD(), dataManager.getDatabase());
        observacaoDao = new ObservacaoDao(new ObservacaoTD(), dataManager.getDatabase());
        grupoObsDao = new GrupoObsDao(new GrupoObsTD(), dataManager.getDatabase());
        mesasDao = new MesasDao(new MesasTD(), dataManager.getDatabase());
        ingredientesDao = new IngredientesDao(new IngredientesTD(), dataManager.getDatabase());
        // Reads the static field once, so a later reassignment of ImpressoraBluetooth.mPrinter is
        // not seen by getMprinter.
        mPrinter = ImpressoraBluetooth.mPrinter;
    }

    @Override
    public Boolean verificaStatusBackupAutom() {
        // Only a stored value of exactly 1 counts as enabled; any other value yields false.
        int i = configuracaoDao.executaQueryInt("SELECT backupAutomatico FROM CONFIGURACAO");
        return i == 1 ? true : false;
    }

    @Override
    public Boolean limpaBd(boolean semclientepadrao) {
        // Tables are emptied one by one in this order; if one delete throws, the earlier tables
        // stay emptied and false is returned.
        try {
            configuracaoDao.deletarTudo("CAIXA");
            configuracaoDao.deletarTudo("CLIENTE");
            configuracaoDao.deletarTudo("CONFIGURACAO");
            configuracaoDao.deletarTudo("GRUPOINGRE");
            configuracaoDao.deletarTudo("GRUPOOBS");
            configuracaoDao.deletarTudo("GRUPOPROD");
            configuracaoDao.deletarTudo("INGREDIENTES");
            configuracaoDao.deletarTudo("INGREITPED");
            configuracaoDao.deletarTudo("INGREPROD");
            configuracaoDao.deletarTudo("ITENSPEDIDO");
            configuracaoDao.deletarTudo("MESAS");
            configuracaoDao.deletarTudo("OBSERVACAO");
            configuracaoDao.deletarTudo("OBSITPED");
            configuracaoDao.deletarTudo("OBSPROD");
            configuracaoDao.deletarTudo("PAGCAIXA");
            configuracaoDao.deletarTudo("PEDIDO");
            configuracaoDao.deletarTudo("PRODUTO");
            // With semclientepadrao false the default client rows are reinserted, and a failure
            // there, rethrown by insertCliente, is caught below and turns the result into false.
            if (!semclientepadrao)
                insertCliente();

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Runs the default-client insert scripts only when the device language is Portuguese; for any
     * other language nothing is inserted.
     */
    private void insertCliente() {
        try {
            if (Locale.getDefault().getLanguage().equals("pt")) {
                for (String script : Scripts.INSERTCLIENTE) {
                    configuracaoDao.executaSql(script);
                }
            }
        } catch (Exception e) {
            // Wraps the failure so that limpaBd's catch block sees it and reports false.
            throw new RuntimeException(e);
        }
    }

    @Override
    public Boolean restauraBd() {
        // Picks the seed script set from the default locale's language: "pt" uses Scripts, "es"
        // uses ScriptsEsp, and "en" or any other language, for example "fr", uses ScriptsIngles.
        try {
            if (Locale.getDefault().getLanguage().equals("pt")) {
                for (String script : Scripts.INICIAL) {
                    configuracaoDao.executaSql(script);
                }
            } else if (Locale.getDefault().getLanguage().equals("en")) {
                for (String script : ScriptsIngles.INICIAL) {
                    configuracaoDao.executaSql(script);
                }
            } else if (Locale.getDefault().getLanguage().equals("es")) {
                for (String script : ScriptsEsp.INICIAL) {
                    configuracaoDao.executaSql(script);
                }
            } else {
                for (String script : ScriptsIngles.INICIAL) {
                    configuracaoDao.executaSql(script);
                }
            }
            // Reached only when every script ran; a failing script stops the loop and leaves
            // earlier scripts applied.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public BdExportEnum exportBd() {
        try {
            File sd = Environment.getExternalStorageDirectory();
            // When external storage is not writable the copy is skipped and NOTSD is returned.
            if (sd.canWrite()) {
                String nomeArquivoDestino = "/Download/brasalio.db";
                File arquivoOrigem = context.getDatabasePath(DataManager.DATABASE_NAME);
                // The target is Download/brasalio.db under external storage, and FileOutputStream
                // overwrites any existing file there.
                File arquivoDestino = new File(sd, nomeArquivoDestino);
                try (FileChannel src = new FileInputStream(arquivoOrigem).getChannel();
                     FileChannel dst = new FileOutputStream(arquivoDestino).getChannel()) {
                    // Copies src.size() bytes starting at position 0; the try-with-resources
                    // closes both channels even when the copy throws.
                    dst.transferFrom(src, 0, src.size());
                }
                return BdExportEnum.BACKSUCESSO;
            } else {
                return BdExportEnum.NOTSD;
            }
        } catch (IOException err) {
            err.printStackTrace();
        }
        // Reached only after an IOException, such as a missing database file or an unwritable
        // target.
        return BdExportEnum.BACKERRO;
    }

    @Override
    public BdImportEnum importBd() {
        try {
            File sd = Environment.getExternalStorageDirectory();
            // NOTARQ is returned only when storage is not writable; a missing backup file instead
            // raises FileNotFoundException, an IOException, which leads to IMPORTERRO.
            if (sd.canWrite()) {
                String nomeArquivoDestino = "/Download/brasalio.db";
                File arquivoOrigem = context.getDatabasePath(DataManager.DATABASE_NAME);
                File arquivoDestino = new File(sd, nomeArquivoDestino);
                // Here arquivoDestino, the Download copy, is read and arquivoOrigem, the live
                // database file, is overwritten with its bytes.
                try (FileChannel src = new FileInputStream(arquivoDestino).getChannel();
                     FileChannel dst = new FileOutputStream(arquivoOrigem).getChannel()) {
                    dst.transferFrom(src, 0, src.size());
                }
                return BdImportEnum.IMPORTCONL;
            } else {
                return BdImportEnum.NOTARQ;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return BdImportEnum.IMPORTERRO;
    }

    @Override
    public void saveBackupAutomatico(Configuracao configuracao) {
        try {
            // Merges by the configuration's own code; any failure is only logged, so the caller
            // gets no signal.
            configuracaoDao.merge(configuracao, configuracao.getCodconf());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fechaCaixa(Caixa caixaFechamento) {
        try {
            // Persists the given movement; failures are logged and swallowed, so callers cannot
            // tell whether it was saved.
            caixaDao.save(caixaFechamento);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<Caixa> buscaMovCaixa() {
        // Lists every movement whose code is at least the current opening's code, ordered by date
        // ascending.
        return caixaDao.getAllbyClause("codmovcaixa >= " + getCodCaixaAtual(), null, null, null, "datamovcaixa asc");
    }

    @Override
    public Double calculaDinheiroCartao(Integer tipo) {
        // Sums vlrpag for one payment type since the latest type-40 movement, computing that lower
        // bound in a subquery instead of calling getCodCaixaAtual.
        return caixaDao.executaQueryDouble("SELECT sum(vlrpag) from pagcaixa where codmovcaixa >= (SELECT MAX(codmovcaixa) FROM CAIXA WHERE tipomovcaixa = 40) and tipopag = " + tipo);
    }

    @Override
    public Double calculaSuplementoSangria(Integer tipo) {
        // Loads the current session's movements and sums valormovcaixa in memory for rows whose
        // type equals tipo; Integer.equals compares by value, and an empty list sums to 0.0.
        return Stream.of(caixaDao.getAllbyClause("codmovcaixa >= " + getCodCaixaAtual(), null, null, null, null)).filter(i -> i.getTipomovcaixa().equals(tipo)).mapToDouble(t -> t.getValormovcaixa()).sum();
    }

    @Override
    public Long getCodCaixaAtual() {
        // The largest code among type-40 movements; every session-scoped query in this class uses
        // it as its lower bound.
        return caixaDao.executaQueryLong("SELECT MAX(codmovcaixa) FROM CAIXA WHERE tipomovcaixa = 40");
    }

    @Override
    public Double getValorAbertura() {
        // The opening amount is the valormovcaixa of the row carrying that code; SQLite accepts ==
        // as equality.
        return caixaDao.executaQueryDouble("SELECT valormovcaixa FROM CAIXA WHERE codmovcaixa == " + getCodCaixaAtual());
    }

    @Override
    public String getDataFechamento() {
        // Looks for a type-41 movement with a code after the current opening; if the session has
        // no such row, the query finds nothing.
        return caixaDao.executaQueryString("SELECT datamovcaixa FROM CAIXA WHERE tipomovcaixa == 41 and codmovcaixa > " + getCodCaixaAtual());
    }

    @Override
    public String getDataCaixaAtual() {
        // Takes the largest stored date among type-40 rows on its own, so it matches the row
        // chosen by getCodCaixaAtual only when dates grow along with codes.
        return caixaDao.executaQueryString("SELECT MAX(DATAMOVCAIXA) FROM CAIXA WHERE TIPOMOVCAIXA = 40");
    }

    @Override
    public Integer getMesaAberta() {
        return caixaDao.executaQueryInt("SELECT * FROM mesaaberta");
    }

    @Override
    public Impressora getImpressora() {
        // Always reads the printer row with key 1.
        return impDao.get(1L);
    }

    @Override
    public Printer getMprinter() {
        return mPrinter;
    }

    @Override
    public Integer contagemCaixa() {
        // Counts every type-40 movement ever recorded, not just the current session; 0 means no
        // such row exists.
        return caixaDao.executaQueryInt("SELECT COUNT(_ID) FROM CAIXA WHERE TIPOMOVCAIXA = 40");
    }

    @Override
    public Double calculaTotal() {
        // Opening value plus payment sums for types 0, 1 and 2, plus type-10 movements, minus
        // type-0 movements. For example, opening 100, payments 50, 30 and 20, type-10 sum 15 and
        // type-0 sum 40 give 100+50+30+20+15−40 = 175. Each part re-queries the current opening
        // code, and every part must be non-null because the Doubles are unboxed for the
        // arithmetic.
        return getValorAbertura() + calculaDinheiroCartao(0) + calculaDinheiroCartao(1) + calculaDinheiroCartao(2) + calculaSuplementoSangria(10) - calculaSuplementoSangria(0);
    }

    @Override
    public List<Cliente> buscaClientes() {
        // Excludes only the row whose name is exactly 'Consumidor Final'.
        return clienteDao.getAllbyClause("nomecli !='Consumidor Final'",null,null,null,null);
    }

    @Override
    public List<Cliente> buscaClientePorNome(CharSequence query) {
        // Escapes single quotes so the search text stays inside the SQL literal
        String termo = String.valueOf(query).replace("'", "''");
        // Substring match, with % on both sides: "ana" matches "Mariana". SQLite's LIKE ignores
        // case for ASCII letters by default, and any % or _ typed in the query also acts as a
        // wildcard.
        return clienteDao.getAllbyClause("nomecli !='Consumidor Final' and nomecli like '%" + termo + "%'", null,null,null,null);
    }

    @Override
    public List<Mesas> buscaMesasAtivas() {
        // ativomesa is stored as the text 'true', so the comparison is against that literal; no
        // ordering is applied here.
        return mesasDao.getAllbyClause("ativomesa = 'true'",null,null,null,null);
    }

    @Override
    public void atualizaMesas(Long codMesa) {
        // Writes the text 'false', which removes the table from buscaMesasAtivas and
        // getAllMesasAtivas.
        mesasDao.executaSql("update mesas set ativomesa = 'false' where codmesa = " + codMesa);
    }

    @Override
    public List<Cliente> getAllClientes() {
        // Unlike buscaClientes, this includes the 'Consumidor Final' row.
        return clienteDao.getAll();
    }

    @Override
    public Boolean savePedido(Pedido pedido) {
        // Returns false when save throws; the exception is logged, not rethrown.
        try {
            pedidoDao.save(pedido);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public List<GrupoIngre> getAllGruposIngre() {
        return grupoIngreDao.getAll("codgringre");
    }

    @Override
    public String selectMaxCodGrupoIngre() {
        // Converts the DAO's max value to text for the caller.
        return grupoIngreDao.max().toString();
    }

    @Override
    public List<Observacao> buscaObsPorCodigo(String clausula) {
        return observacaoDao.getAllbyClause(clausula,null,null,null,null);
    }

    @Override
    public Long getCodMaxObs() {
        // Paired with deleteObs: the caller can record this code first, and deleteObs later
        // removes every observation added after it.
        return observacaoDao.executaQueryLong("SELECT MAX(CODOBS) FROM OBSERVACAO");
    }

    @Override
    public void deleteObs(Long codMaxObs) {
        // Deletes every observation whose code is greater than the given one; for example, with 12
        // recorded, rows 13 and 14 are removed.
        observacaoDao.executaSql("DELETE FROM OBSERVACAO WHERE CODOBS > " +codMaxObs);
    }

    @Override
    public void deleteGrupoObs(Long codGrupoObs) {
        // Runs through grupoObsDao but deletes from Observacao, removing the observations whose
        // group is codGrupoObs; this statement leaves the group row in place.
        grupoObsDao.executaSql("DELETE FROM Observacao where codgrobs = "+codGrupoObs);
    }

    @Override
    public List<GrupoObs> getAllGrupoObs(String ordem) {
        return grupoObsDao.getAll("codgrobs");
    }

    @Override
    public List<Mesas> getAllMesasAtivas() {
        // Same filter as buscaMesasAtivas, but sorted by ordemmesa.
        return mesasDao.getAllbyClause("ativomesa = 'true'", null,null,null, "ordemmesa asc");
    }

    @Override
    public boolean findImpBluetooth() {
        // True only when printer row 1 has statusimp 1 and its Bluetooth flag is true; the row is
        // fetched once for each check.
        return impDao.get(1L).getStatusimp().equals(1) && impDao.get(1L).getEhbluetooth() == true;
    }

    @Override
    public int findStatusMesa(int numMesa) {
        // Reads statusmesa, which updateMesasAtivas sets to 1 and updateMesasInativas and
        // estornarVenda set to 0.
        return mesasDao.executaQueryInt("select statusmesa from mesas where codmesa =" + numMesa);
    }

    @Override
    public void estornarVenda(Long codMesa, Long codPed) {
        // Three separate updates in order: the order gets status 3, all its items get status 2,
        // and the table goes back to status 0.
        mesasDao.executaSql("UPDATE PEDIDO SET STATUSPED = 3 WHERE CODPED = " + codPed);
        mesasDao.executaSql("UPDATE ITENSPEDIDO SET STATUSITPED = 2 WHERE CODPED = " + codPed);
        mesasDao.executaSql("UPDATE MESAS SET STATUSMESA = 0 WHERE CODMESA = " + codMesa);
    }

    @Override
    public Long transfereMesa(Mesas mesaCodigoTransfere) {
        // Only reads: it returns the code of the table's order with statusped 1, using the same
        // query as findCodPedido.
        return mesasDao.executaQueryLong("select p.codped from pedido p,MESAS m where p.codmesa = m.codmesa and p.statusped = 1 and m.codmesa =" + mesaCodigoTransfere.getCodmesa());
    }

    @Override
    public void updateMesasAtivas(Long codMesa) {
        mesasDao.executaSql("update mesas set statusmesa = 1 where codmesa = " + codMesa);
    }

    @Override
    public void updateMesasInativas(Long codMesa) {
        mesasDao.executaSql("update mesas set statusmesa = 0 where codmesa = " + codMesa);
    }

    @Override
    public void updateMesas(Long codMesa, Long codMesaAntiga) {
        // Moves the open orders, those with statusped 1, from the old table to the new one, then
        // marks the new table 1 and the old one 0. For example, updateMesas(5, 2) gives table 2's
        // open orders codmesa 5, sets table 5 to 1 and table 2 to 0.
        mesasDao.executaSql("update pedido set codmesa = " + codMesa + " where statusped = 1 and codmesa = " + codMesaAntiga);
        updateMesasAtivas(codMesa);
        updateMesasInativas(codMesaAntiga);
    }

    @Override
    public void deletePedido(Long codPed) {
        // Removes only the order row; items still pointing at codPed are untouched, so
        // updateItensPedido is what moves them onto another order.
        mesasDao.executaSql("delete from pedido where codped = " + codPed);
    }

    @Override
    public void updateItensPedido(Long codPedNovo, Long codPedTransfere) {
        // Reassigns every item of codPedTransfere to codPedNovo, whatever the item's status.
        mesasDao.executaSql("update itenspedido set codped = " + codPedNovo + " where codped = " + codPedTransfere);
    }

    @Override
    public Long findCodPedido(Mesas mesaSelecionada) {
        return mesasDao.executaQueryLong("select p.codped from pedido p,MESAS m where p.codmesa = m.codmesa and p.statusped = 1 and m.codmesa =" + mesaSelecionada.getCodmesa());
    }

    @Override
    public Long selectMaxCodIngre() {
        // Paired with removeIngreSemSalvar the same way getCodMaxObs is paired with deleteObs.
        return ingredientesDao.executaQueryLong("SELECT MAX(CODINGRE) FROM INGREDIENTES");
    }

    @Override
    public List<Ingredientes> findIngreByCod(Long codGrupoIngre) {
        return ingredientesDao.getAllbyClause("codgringre = "+codGrupoIngre, null,null,null,null);
    }

    @Override
    public void removeIngreSemSalvar(Long codIngre) {
        // Deletes every ingredient whose code is greater than the given one, for example 21 and 22
        // when 20 is passed.
        ingredientesDao.executaSql("DELETE FROM INGREDIENTES WHERE CODINGRE > " + codIngre);
    }

    @Override
    public void deleteIngre(Long codGrupoIngre) {
        // Deletes all ingredients of the group but not the group itself; deleteGrupoIngre removes
        // the group row.
        ingredientesDao.executaSql("DELETE FROM Ingredientes where codgringre = " + codGrupoIngre);
    }

    @Override
    public void deleteGrupoIngre(Long codGrupoIngre) {
        // Deletes the group row by key through the DAO; its ingredients are left to deleteIngre.
        grupoIngreDao.delete(codGrupoIngre);
    }
}
