/*
 * Data-access contract for the app's storage: wiping, reseeding and file export or import of the
 * database, cash-register movements and session totals, client search, table status and order
 * moves, and observation and ingredient groups. RepositoryDroidImpl implements it with one DAO per
 * table and hand-built SQL.
 */
package br.com.brasalio.mvp.model;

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
import br.com.brasalio.enums.BdExportEnum;
import br.com.brasalio.enums.BdImportEnum;

import com.datecs.api.printer.Printer;

import java.util.List;

public interface Repository {
    Boolean verificaStatusBackupAutom();

    /**
     * Deletes the rows of every table; passing true skips reinserting the default client rows, and
     * the result is false when any step throws.
     */
    Boolean limpaBd(boolean semClientePadrao);

    Boolean restauraBd();

    BdExportEnum exportBd();

    BdImportEnum importBd();

    void saveBackupAutomatico(Configuracao configuracao);

    void fechaCaixa(Caixa caixa);

    List<Caixa> buscaMovCaixa();

    /**
     * tipo is matched against pagcaixa.tipopag, and the sum covers only payments since the latest
     * movement of type 40.
     */
    Double calculaDinheiroCartao(Integer tipo);

    Double calculaSuplementoSangria(Integer tipo);

    Long getCodCaixaAtual();

    Double getValorAbertura();

    String getDataFechamento();

    String getDataCaixaAtual();

    Integer getMesaAberta();

    Impressora getImpressora();

    Printer getMprinter();

    Integer contagemCaixa();

    Double calculaTotal();

    List<Cliente> buscaClientes();

    List<Cliente> buscaClientePorNome(CharSequence query);

    List<Mesas> buscaMesasAtivas();

    void atualizaMesas(Long codMesa);

    List<Cliente> getAllClientes();

    Boolean savePedido(Pedido pedido);

    List<GrupoIngre> getAllGruposIngre();

    String selectMaxCodGrupoIngre();

    /**
     * clausula is used as the complete WHERE condition.
     */
    List<Observacao> buscaObsPorCodigo(String clausula);

    Long getCodMaxObs();

    void deleteObs(Long codMaxObs);

    List<GrupoObs> getAllGrupoObs(String ordem);

    List<Mesas> getAllMesasAtivas();

    boolean findImpBluetooth();

    int findStatusMesa(int numMesa);

    void estornarVenda(Long codMesa, Long codPed);

    /**
     * Returns the code of the order with statusped 1 on the given table; it moves nothing.
     */
    Long transfereMesa(Mesas mesa);

    void updateMesasAtivas(Long codMesa);

    void updateMesas(Long codMesa, Long codMesaAntiga);

    void deletePedido(Long codPed);

    void updateItensPedido(Long codPedNovo, Long codPedTransfere);

    Long findCodPedido(Mesas mesaSelecionada);

    Long selectMaxCodIngre();

    List<Ingredientes> findIngreByCod(Long codGrupoIngre);

    void removeIngreSemSalvar(Long codIngre);

    void updateMesasInativas(Long codMesaAtivaAntiga);

    void deleteIngre(Long codGrupoIngre);

    void deleteGrupoObs(Long codGrupoObs);

    void deleteGrupoIngre(Long codGrupoIngre);

}
