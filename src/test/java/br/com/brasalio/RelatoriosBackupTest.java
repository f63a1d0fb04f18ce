/*
 * Drives the reports, backup and reset screens the way a user does, then checks the exported files
 * and the database. Each test starts in setUp with a new signed-in user, the demo data and an
 * empty Download folder. The report tests first add two paid sales with duasVendas. relatorio
 * ticks the options, exports, checks the mailed attachment and returns the file from Download,
 * which texto reads as PDF text and the XLS test reads cell by cell. The backup tests reach
 * BDActivity through backup() and answer its confirmation dialogs with confirma().
 */
package br.com.brasalio;

import static br.com.brasalio.Telas.clica;
import static br.com.brasalio.Telas.proxima;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import br.com.brasalio.database.dao.ConfiguracaoDao;
import br.com.brasalio.database.dao.ProdutoDao;
import br.com.brasalio.database.td.ConfiguracaoTD;
import br.com.brasalio.database.td.ProdutoTD;
import br.com.brasalio.ui.backup.BDActivity;
import br.com.brasalio.ui.menu.MenuExpress;
import br.util.DataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/** Jobs 20-21: reports as PDF and XLS, sent by e-mail; backup, restore, clean and factory reset. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "pt-rBR")
public class RelatoriosBackupTest {

    /**
     * Used only as the Context that dm is built on.
     */
    private MenuExpress menu;
    /**
     * Database handle for the raw SQL set-up and the DAO checks; it is built after sign-in, so the
     * demo data is already there.
     */
    private DataManager dm;
    /**
     * Folder where the exports and the database backup are written, and where relatorio and the
     * backup tests look for them.
     */
    private File download;

    @Before
    public void setUp() throws Exception {
        // each test has its own storage: drop the roots that FileProvider kept from an earlier one
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so reflection must be allowed before it can be read
        // and cleared.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // Grants the write permission to the Robolectric application, so the app's storage checks
        // pass when it writes reports and backups.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the device's Download folder
        download = new File(Environment.getExternalStorageDirectory(), "Download");
        // The app writes into this folder, so it must exist first; if it is already there, mkdirs
        // only returns false.
        download.mkdirs();
        // Signs in and completes the profile, which loads the demo data that the later lookups and
        // product counts rely on.
        menu = Telas.entraNoMenu();
        dm = new DataManager(menu);
    }

    /**
     * A fresh menu activity is opened, so the backup button is tapped on a screen in its initial
     * state.
     */
    private BDActivity backup() {
        MenuExpress inicio = Telas.abre(MenuExpress.class);
        clica(inicio, R.id.btBackupMenuExp);
        return proxima(inicio, BDActivity.class);
    }

    /**
     * Taps "yes" on the most recent dialog, so it must follow the action that showed the
     * confirmation; dialogo() fails if no dialog was shown.
     */
    private static void confirma() {
        clica(Telas.dialogo().findViewById(R.id.btDialogConfirmSim));
    }

    /** Two paid counter sales: 3.00 in cash and 6.00 by debit card. */
    private void duasVendas() {
        // Both sales need an open register, and its opening 100.00 is part of the 109.00 balance
        // the reports show.
        Telas.abreCaixa();
        for (String[] venda : new String[][]{{"Salgados", "Coxinha"}, {"Lanches", "X Salada"}}) {
            br.com.brasalio.ui.pagamento.PagamentoActivity pagamento = Telas.vendaBalcao(venda[0], venda[1]);
            // Exact fills in the full amount due, and the next tap books it to cash for Coxinha or
            // to debit for X Salada.
            clica(pagamento, R.id.btPagExato);
            clica(pagamento, venda[1].equals("Coxinha") ? R.id.btDinheiroPag : R.id.btDebPag);
            clica(pagamento, R.id.btPagPagar);
            // Lets the delayed printing work on the main thread finish before the next sale opens
            // the menu again.
            Telas.espera();
        }
    }

    /** Report options with the given sections and file type, up to the report screen's export. */
    private File relatorio(int tipo, int... secoes) {
        MenuExpress inicio = Telas.abre(MenuExpress.class);
        clica(inicio, R.id.btRelatoriosMenuExp);
        br.com.brasalio.ui.relatorio.RelatoriosOpcAct opcoes = proxima(inicio, br.com.brasalio.ui.relatorio.RelatoriosOpcAct.class);
        // Each click toggles a box, so an id passed twice ends up unticked.
        for (int secao : secoes) {
            clica(opcoes, secao);
        }
        // The file type radio (PDF or Excel) is chosen after the sections and before the options
        // are confirmed.
        clica(opcoes, tipo);
        Telas.menu(opcoes, "confirm");
        br.com.brasalio.ui.relatorio.RelatorioActivity relatorio = proxima(opcoes, br.com.brasalio.ui.relatorio.RelatorioActivity.class);
        // The menu item titled "pdf" is the export for both file types; the XLS test goes through
        // it too.
        Telas.menu(relatorio, "pdf");

        // The started activity is a chooser, and the real send intent is carried in its
        // EXTRA_INTENT.
        Intent email = shadowOf(relatorio).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("ana@example.com", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // Only the file name is taken from the attachment URI; the file itself is then looked up
        // in Download.
        String anexo = ((Uri) email.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment();
        File arquivo = new File(download, anexo);
        // File.length() is 0 for a missing file, so this assertion also fails when the export did
        // not land in Download.
        assertTrue(arquivo.getPath(), arquivo.length() > 0);
        return arquivo;
    }

    private static String texto(File pdf) throws Exception {
        com.lowagie.text.pdf.PdfReader leitor = new com.lowagie.text.pdf.PdfReader(pdf.getPath());
        StringBuilder texto = new StringBuilder();
        com.lowagie.text.pdf.parser.PdfTextExtractor extrator = new com.lowagie.text.pdf.parser.PdfTextExtractor(leitor);
        // PdfReader counts pages from 1. The text of every page is joined, each followed by a
        // newline.
        for (int pagina = 1; pagina <= leitor.getNumberOfPages(); pagina++) {
            texto.append(extrator.getTextFromPage(pagina)).append('\n');
        }
        return texto.toString();
    }

    @Test
    public void aClientBoxUncheckedAgainASaleReversedLastYearAndARemovedIngredientStayOutOfTheReport() throws Exception {
        duasVendas();
        // Adds one ingredient row (ingredient 1, type 2) to the X Salada item, which is the "sem
        // Alface" case the assertion below expects to count as zero.
        dm.getDatabase().execSQL("INSERT INTO INGREITPED (codingreit, coditped, codingre, qtdIngre, tipoIngre, valoringreit) SELECT 1, CODITPED, 1, 1, 2, 1 FROM ITENSPEDIDO WHERE CODPROD = (SELECT CODPROD FROM PRODUTO WHERE DESCRPROD = 'X Salada')");
        // Gives the Coxinha order status 3, the value that the long-press reversal in VendasTest
        // leaves on an order.
        dm.getDatabase().execSQL("UPDATE PEDIDO SET STATUSPED = 3 WHERE CODPED = (SELECT CODPED FROM ITENSPEDIDO WHERE CODPROD = (SELECT CODPROD FROM PRODUTO WHERE DESCRPROD = 'Coxinha'))");
        // Item status 2 is what that reversal leaves on the item; the date moves it outside
        // today's report range.
        dm.getDatabase().execSQL("UPDATE ITENSPEDIDO SET STATUSITPED = 2, DATAITPED = '2025-01-02 12:00:00' WHERE CODPROD = (SELECT CODPROD FROM PRODUTO WHERE DESCRPROD = 'Coxinha')");
        // cbClienteRel is passed twice, so it ends unticked; this is why the per-user section must
        // be absent below.
        String lido = texto(relatorio(R.id.radioPdf, R.id.cbClienteRel, R.id.cbClienteRel, R.id.cbPedidosCanRel, R.id.cbIngreRel));
        assertTrue(lido, lido.contains("Itens estornados"));
        assertTrue(lido, lido.contains("Alface 0 R$ 0,00"));  // "sem Alface" is not consumed
        assertFalse(lido, lido.contains("Pedidos por Usuário"));
        // Coxinha is still listed, but with quantity 0 and R$ 0,00 for the range.
        assertTrue(lido, lido.contains("Coxinha 0 R$ 0,00"));  // reversed last year, not in today's range
    }

    @Test
    public void pdfReportHoldsEverySectionWithTheSalesOfTheRangeAndIsMailed() throws Exception {
        duasVendas();
        // cbClienteRel and cbClienteTodos are both ticked here, and the per-user section is
        // present.
        File pdf = relatorio(R.id.radioPdf, R.id.cbMesasRel, R.id.cbProdSaldoRel, R.id.cbPedidosRel, R.id.cbPedidosCanRel,
                R.id.cbTipoPedRel, R.id.cbItensRel, R.id.cbIngreRel, R.id.cbValGruRel, R.id.cbQtdGruRel, R.id.cbCaixaRel,
                R.id.cbClienteRel, R.id.cbClienteTodos);
        String lido = texto(pdf);
        // Each expected section title must appear somewhere in the text of the whole PDF.
        for (String secao : new String[]{"Pedidos por Usuário", "Mesas", "Saldo", "Pedidos", "Tipo de pedido", "Itens",
                "Itens estornados", "Ingredientes", "Valor por grupo", "Quantidade por grupo", "Caixa"}) {
            assertTrue(secao + " in " + lido, lido.contains(secao));
        }
        // 3.00 in cash plus 6.00 by debit gives 9.00.
        assertTrue(lido, lido.contains("R$ 9,00"));       // sales
        assertTrue(lido, lido.contains("Coxinha"));
        assertTrue(lido, lido.contains("X Salada"));
        assertTrue(lido, lido.contains("R$ 109,00"));     // balance: opening 100 + 3 cash + 6 debit
        // One Lanches item out of the two sold is 1 of 2, so 50.00%.
        assertTrue(lido, lido.contains("Lanches 1 50.00%"));  // quantity per group, not money
    }

    @Test
    public void xlsReportHoldsTheCashAndItemTotals() throws Exception {
        duasVendas();
        File xls = relatorio(R.id.radioExcel, R.id.cbItensRel, R.id.cbCaixaRel);
        java.util.List<String> celulas = new java.util.ArrayList<>();
        // HSSFWorkbook reads the binary .xls format; try-with-resources closes the workbook.
        try (org.apache.poi.hssf.usermodel.HSSFWorkbook planilha = new org.apache.poi.hssf.usermodel.HSSFWorkbook(new java.io.FileInputStream(xls))) {
            for (org.apache.poi.ss.usermodel.Sheet folha : planilha) {
                for (org.apache.poi.ss.usermodel.Row linha : folha) {
                    for (org.apache.poi.ss.usermodel.Cell celula : linha) {
                        // toString() gives each cell's text, so money cells are compared as the
                        // formatted "R$" strings.
                        celulas.add(celula.toString());
                    }
                }
            }
        }
        assertTrue(celulas.toString(), celulas.contains("Coxinha"));
        // 6.00 is the X Salada sale, the one paid by debit.
        assertTrue(celulas.toString(), celulas.contains("R$ 6,00"));
        // Register balance: the opening 100.00 plus the two sales.
        assertTrue(celulas.toString(), celulas.contains("R$ 109,00"));
    }

    @Test
    public void exportedDatabaseIsImportedBackOverAChange() {
        BDActivity tela = backup();
        // Export writes brasalio.db into Download and shows the success toast.
        clica(tela, R.id.lnbackBancoSD);
        assertEquals(tela.getString(R.string.backSucesso), Telas.toast());
        assertTrue(new File(download, "brasalio.db").length() > 0);

        ProdutoDao produtoDao = new ProdutoDao(new ProdutoTD(), dm.getDatabase());
        // Product 5 is one of the demo products, X Bacon; it is deleted so that the import has
        // something to bring back.
        produtoDao.delete(5L);
        assertNull(produtoDao.get(5L));

        // The import asks for confirmation first, so confirma() is what actually runs it.
        clica(tela, R.id.lnImportBancoSD);
        confirma();
        assertEquals(tela.getString(R.string.imporConcl), Telas.toast());
        // The same DAO now reads X Bacon again, so the imported file replaced the changed data.
        assertEquals("X Bacon", produtoDao.get(5L).getDescrprod());
    }

    @Test
    public void importWithNoBackupFileIsRefused() {
        BDActivity tela = backup();
        // setUp left Download empty, so there is no brasalio.db to import.
        clica(tela, R.id.lnImportBancoSD);
        confirma();
        assertEquals(tela.getString(R.string.imporErro), Telas.toast());
        // The refused import leaves the demo product in place.
        assertEquals("X Bacon", new ProdutoDao(new ProdutoTD(), dm.getDatabase()).get(5L).getDescrprod());
    }

    @Test
    public void cleanResetAutoBackupAndMailTheBackup() {
        BDActivity tela = backup();
        ProdutoDao produtoDao = new ProdutoDao(new ProdutoTD(), dm.getDatabase());

        // Cleaning removes every product but keeps one "Consumidor Final" client.
        clica(tela, R.id.lnLimparBD);
        confirma();
        assertTrue(produtoDao.getAll().isEmpty());
        assertEquals(Integer.valueOf(1), produtoDao.executaQueryInt("SELECT COUNT(_ID) FROM CLIENTE WHERE nomecli = 'Consumidor Final'"));

        // Restore runs on the cleaned database and brings back the 16 demo products, so the order
        // clean then restore is what the counts check.
        clica(tela, R.id.lnRestBD);
        confirma();
        assertEquals(16, produtoDao.getAll().size());

        // The checkbox writes 1 to the backupAutomatico column as soon as it is tapped.
        clica(tela, R.id.ckBackupAutomatico);
        assertEquals(Integer.valueOf(1), new ConfiguracaoDao(new ConfiguracaoTD(), dm.getDatabase())
                .executaQueryInt("SELECT backupAutomatico FROM CONFIGURACAO"));

        clica(tela, R.id.lnEnviaEmailBD);
        // Again a chooser; the send intent inside it has the backup file attached.
        Intent escolha = shadowOf(tela).getNextStartedActivity();
        Intent email = escolha.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("ana@example.com", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(((Uri) email.getParcelableExtra(Intent.EXTRA_STREAM)).toString().endsWith("brasalio.db"));
    }
}
