/*
 * Robolectric tests that run the DAO layer against the app's own SQLite database from DataManager,
 * load the demo data through the repository, and send a cash statement to a local NetworkPrinter.
 * Each DAO is built from a table descriptor and that database. The tests write rows, then read
 * them back through get, getAll, clause queries and the scalar query helpers. Every test expects
 * an empty database at its start, since max() first returns 1. setUp saves the default locale and
 * tearDown restores it, because the demo-data test switches it to pt-BR.
 */
package br.com.brasalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import br.com.brasalio.database.dao.CaixaDao;
import br.com.brasalio.database.dao.ClienteDao;
import br.com.brasalio.database.dao.MesasDao;
import br.com.brasalio.database.dao.ProdutoDao;
import br.com.brasalio.database.model.Caixa;
import br.com.brasalio.database.model.Cliente;
import br.com.brasalio.database.model.Impressora;
import br.com.brasalio.database.model.Mesas;
import br.com.brasalio.database.td.CaixaTD;
import br.com.brasalio.database.td.ClienteTD;
import br.com.brasalio.database.td.MesasTD;
import br.com.brasalio.database.td.ProdutoTD;
import br.com.brasalio.mvp.model.RepositoryDroidImpl;
import br.com.brasalio.printer.PrintCaixa;
import br.util.DataManager;

import com.talsavia.printerapi.enums.PrintEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import standin.NetworkPrinter;

/** The droidpersistence replacement, the demo data and a receipt, on the app's own database. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    private Context context;
    private DataManager dataManager;
    /**
     * Default locale saved before each test so tearDown can put it back; otherwise the pt-BR
     * switch would carry into later tests in the same JVM.
     */
    private Locale locale;

    @Before
    public void setUp() {
        locale = Locale.getDefault();
        context = RuntimeEnvironment.getApplication();
        // Supplies the database that every DAO in these tests is built on.
        dataManager = new DataManager(context);
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    /**
     * Builds an unsaved Cliente holding only code and name; the hashCode check below relies on two
     * such objects with the same data hashing alike.
     */
    private static Cliente cliente(long codigo, String nome) {
        Cliente cliente = new Cliente();
        cliente.setCodcli(codigo);
        cliente.setNomecli(nome);
        return cliente;
    }

    @Test
    public void daoSavesMergesFindsAndDeletesByCode() {
        ClienteDao dao = new ClienteDao(new ClienteTD(), dataManager.getDatabase());
        // max() gives the next free code, not the current highest: 1 on an empty table, and 3 once
        // codes 1 and 2 exist.
        assertEquals(Long.valueOf(1), dao.max());

        dao.save(cliente(1, "Ana"));
        // Merging under a code with no row inserts it, as the count of 2 below shows.
        dao.merge(cliente(2, "Bruno"), 2L);
        assertEquals(Long.valueOf(3), dao.max());

        Cliente ana = dao.get(1L);
        // equal data hashes alike whatever the row id; an unset print flag reads as "no"
        assertEquals(cliente(1, "Ana").hashCode(), ana.hashCode());
        assertEquals(0, new br.com.brasalio.database.model.Produto().getImprimeprod());
        ana.setNomecli("Ana Maria");
        // Merging under an existing code updates that row in place, so the count stays at 2.
        dao.merge(ana, 1L);
        assertEquals(2, dao.getAll().size());
        assertEquals("Ana Maria", dao.get(1L).getNomecli());

        // merge under the old code moves the row to the entity's new code
        ana.setCodcli(7L);
        dao.merge(ana, 1L);
        assertNull(dao.get(1L));
        assertEquals("Ana Maria", dao.get(7L).getNomecli());

        // The clause takes ? placeholders bound from the array; the two nulls are group-by and
        // having. Both names contain "n", and the descending sort puts Bruno first.
        List<Cliente> ordenados = dao.getAllbyClause("nomecli like ?", new String[]{"%n%"}, null, null, "nomecli desc");
        assertEquals(Arrays.asList("Bruno", "Ana Maria"), Arrays.asList(ordenados.get(0).getNomecli(), ordenados.get(1).getNomecli()));

        // delete reports whether a row went away: true the first time, false when code 7 is
        // already gone.
        assertTrue(dao.delete(7L));
        assertFalse(dao.delete(7L));
        assertNull(dao.get(7L));
        // Raw SQL through the scalar helper; only Bruno remains.
        assertEquals(Integer.valueOf(1), dao.executaQueryInt("SELECT COUNT(_ID) FROM CLIENTE"));
        dao.deletarTudo("CLIENTE");
        // Emptying the table by name brings max() back to 1.
        assertEquals(Long.valueOf(1), dao.max());
    }

    @Test
    public void datesBooleansAndQueriesKeepTheFormsTheSqlReads() throws Exception {
        CaixaDao caixaDao = new CaixaDao(new CaixaTD(), dataManager.getDatabase());
        // The pattern has no locale, so it parses in the default locale; the date has whole
        // seconds, which is what the stored text keeps.
        Date abertura = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2026-12-18 08:30:00");
        Caixa caixa = new Caixa();
        caixa.setCodmovcaixa(1L);
        caixa.setDatamovcaixa(abertura);
        caixa.setValormovcaixa(150.5);
        // Type 40 is what the register gives its opening row, as the register test shows.
        caixa.setTipomovcaixa(40);
        caixaDao.save(caixa);

        assertEquals(abertura, caixaDao.get(1L).getDatamovcaixa());
        // Dates are stored as yyyy-MM-dd HH:mm:ss text, so SQL MAX over the text also picks the
        // latest time.
        assertEquals("2026-12-18 08:30:00", caixaDao.executaQueryString("SELECT MAX(DATAMOVCAIXA) FROM CAIXA WHERE TIPOMOVCAIXA = 40"));
        assertEquals(Double.valueOf(150.5), caixaDao.executaQueryDouble("SELECT sum(valormovcaixa) FROM CAIXA"));
        assertEquals(Long.valueOf(1), caixaDao.executaQueryLong("SELECT MAX(codmovcaixa) FROM CAIXA"));
        // nothing found: zero for numbers, null for text
        assertEquals(Double.valueOf(0), caixaDao.executaQueryDouble("SELECT sum(valormovcaixa) FROM CAIXA WHERE tipomovcaixa = 41"));
        assertEquals(Integer.valueOf(0), caixaDao.executaQueryInt("SELECT codmovcaixa FROM CAIXA WHERE tipomovcaixa = 41"));
        // SQLite accepts == as equality.
        assertNull(caixaDao.executaQueryString("SELECT datamovcaixa FROM CAIXA WHERE tipomovcaixa == 41"));

        MesasDao mesasDao = new MesasDao(new MesasTD(), dataManager.getDatabase());
        Mesas mesa = new Mesas();
        // max() on the empty table gives 1, the code the raw update below targets.
        mesa.setCodmesa(mesasDao.max());
        mesa.setDescmesa("Varanda");
        mesa.setAtivomesa(true);
        mesasDao.save(mesa);
        // Booleans are stored as the text 'true' or 'false', so clauses and raw updates compare
        // against those strings.
        assertEquals(1, mesasDao.getAllbyClause("ativomesa = 'true'", null, null, null, null).size());
        mesasDao.executaSql("update mesas set ativomesa = 'false' where codmesa = 1");
        // Reading back turns the stored 'false' text into false.
        assertFalse(mesasDao.get(1L).getAtivomesa());
    }

    @Test
    public void demoDataOfTheDeviceLanguageLoadsIntoANewDatabase() {
        // The demo data set follows the default locale; tearDown restores the original locale.
        Locale.setDefault(new Locale("pt", "BR"));
        RepositoryDroidImpl repository = new RepositoryDroidImpl(context);
        // restauraBd reports success as true.
        assertTrue(repository.restauraBd());

        ProdutoDao produtoDao = new ProdutoDao(new ProdutoTD(), dataManager.getDatabase());
        assertEquals("X Bacon", produtoDao.get(5L).getDescrprod());
        assertEquals(7.0, produtoDao.get(5L).getPrecoprod(), 0.001);
        // The pt-BR set has 16 active tables and none open right after loading.
        assertEquals(16, repository.buscaMesasAtivas().size());
        assertEquals(Integer.valueOf(0), repository.getMesaAberta());
        // Client code 1 of the demo data is the default consumer.
        assertEquals("Consumidor Final", new ClienteDao(new ClienteTD(), dataManager.getDatabase()).get(1L).getNomecli());
    }

    @Test
    public void cashStatementIsBuiltFromTheRowsAndReachesTheNetworkPrinter() throws Exception {
        CaixaDao caixaDao = new CaixaDao(new CaixaTD(), dataManager.getDatabase());
        Caixa abertura = new Caixa();
        abertura.setCodmovcaixa(1L);
        abertura.setDatamovcaixa(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2026-12-18 08:00:00"));
        abertura.setValormovcaixa(100.0);
        abertura.setTipomovcaixa(40);
        // Opening row of 100.00 at type 40; with the type 10 row of 20.00 the statement total
        // becomes 100 + 20 = 120.
        caixaDao.save(abertura);
        Caixa suplemento = new Caixa();
        suplemento.setCodmovcaixa(2L);
        // Current time; only the opening row's date is checked in the text.
        suplemento.setDatamovcaixa(new Date());
        suplemento.setValormovcaixa(20.0);
        suplemento.setTipomovcaixa(10);
        caixaDao.save(suplemento);

        Impressora impressora = new Impressora();
        impressora.setCabimp("Restaurante Teste");
        // Receives whatever the listener is sent.
        File saida = File.createTempFile("impressora", ".txt");
        // Port 0 lets the system choose a free port, which getPort reads back; try-with-resources
        // closes the listener.
        try (NetworkPrinter printer = new NetworkPrinter(0, saida)) {
            // execute().get() blocks until the background print task returns its Boolean.
            Boolean impresso = new PrintCaixa(PrintEnum.ELGIN.criar("127.0.0.1", String.valueOf(printer.getPort())),
                    impressora, context, caixaDao.getAll(), null).execute().get();
            assertTrue(impresso);
            // Gives the listener time to write what it received before it is closed and the file
            // is read.
            Thread.sleep(300);
        }
        // ISO-8859-1 maps each byte to one char, so the printed text can be matched byte for byte.
        String texto = new String(Files.readAllBytes(saida.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(texto, texto.contains("Restaurante Teste"));
        // The opening date prints as dd/MM/yyyy HH:mm:ss.
        assertTrue(texto, texto.contains("18/12/2026 08:00:00"));
        assertTrue(texto, texto.contains("R$ 100,00"));
        // Money prints with a comma for decimals; 100.00 + 20.00 = R$ 120,00.
        assertTrue(texto, texto.contains("R$ 120,00"));
    }
}
