/*
 * Drives sales from the table map, the counter and delivery through to payment, and checks the
 * database and the printed text. setUp starts a NetworkPrinter that writes into a temp file,
 * points demo printer 1 at its port on localhost with payment printing on, and opens the register.
 * The tests move between screens with the Telas helpers; impresso polls the file until the
 * expected text appears, and mesa finds a table's tile on the map. tearDown closes the printer
 * after each test.
 */
package br.com.brasalio;

import static br.com.brasalio.Telas.clica;
import static br.com.brasalio.Telas.menu;
import static br.com.brasalio.Telas.proxima;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import br.com.brasalio.database.dao.CaixaDao;
import br.com.brasalio.database.dao.ImpressoraDao;
import br.com.brasalio.database.dao.IngreitpedDao;
import br.com.brasalio.database.dao.ItensPedidoDao;
import br.com.brasalio.database.dao.MesasDao;
import br.com.brasalio.database.dao.ObsItPedDao;
import br.com.brasalio.database.dao.PagCaixaDao;
import br.com.brasalio.database.dao.PedidoDao;
import br.com.brasalio.database.model.Impressora;
import br.com.brasalio.database.model.ItensPedido;
import br.com.brasalio.database.model.PagCaixa;
import br.com.brasalio.database.model.Pedido;
import br.com.brasalio.database.td.CaixaTD;
import br.com.brasalio.database.td.ImpressoraTD;
import br.com.brasalio.database.td.IngreitpedTD;
import br.com.brasalio.database.td.ItensPedidoTD;
import br.com.brasalio.database.td.MesasTD;
import br.com.brasalio.database.td.ObsItPedTD;
import br.com.brasalio.database.td.PagCaixaTD;
import br.com.brasalio.database.td.PedidoTD;
import br.com.brasalio.ui.mapaMesa.MesaActivity;
import br.com.brasalio.ui.menu.MenuExpress;
import br.com.brasalio.ui.pagamento.PagamentoActivity;
import br.com.brasalio.ui.pedido.CriaPedidoActivity;
import br.com.brasalio.ui.pedido.PedConfirma;
import br.util.DataManager;

import com.talsavia.printerapi.enums.PrintEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import standin.NetworkPrinter;

/** Jobs 6-12: table map, taking and confirming an order, kitchen ticket, payment, counter and delivery. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "pt-rBR")
public class VendasTest {

    /**
     * Printer endpoint that the app sends its tickets to; all the bytes it receives end up in
     * impresso.
     */
    private NetworkPrinter impressora;
    /**
     * Accumulates every print of a test, so later reads also contain the earlier tickets.
     */
    private File impresso;
    private DataManager dm;
    private MenuExpress menu;

    @Before
    public void setUp() throws Exception {
        impresso = File.createTempFile("cupom", ".txt");
        // The app is given the port read back from getPort(), not the 0 passed here.
        impressora = new NetworkPrinter(0, impresso);
        menu = Telas.entraNoMenu();
        dm = new DataManager(menu);
        Telas.abreCaixa();
        ImpressoraDao impressoraDao = new ImpressoraDao(new ImpressoraTD(), dm.getDatabase());
        // Printer 1 comes from the demo data; it is switched on, aimed at the local printer and
        // set to print payments, then written back with merge.
        Impressora imp = impressoraDao.get(1L);
        imp.setStatusimp(1);
        imp.setIpimp("127.0.0.1");
        imp.setPortaimp(String.valueOf(impressora.getPort()));
        imp.setFabricanteimp(PrintEnum.ELGIN.getTipo());
        imp.setImppagamento(true);
        impressoraDao.merge(imp, 1L);
    }

    @After
    public void tearDown() throws Exception {
        impressora.close();
    }

    /** What reached the printer, once it holds the expected text (or after 5 s of the app's work). */
    private String impresso(String esperado) throws Exception {
        // Each pass idles the main looper and then re-reads the whole file as ISO-8859-1, which
        // maps every byte to one char. The loop gives up after 50 passes of 100 ms and returns
        // what was printed, so the caller's assertion reports the missing text.
        String texto = "";
        for (int i = 0; i < 50 && !texto.contains(esperado); i++) {
            Thread.sleep(100);
            Telas.espera();
            texto = new String(Files.readAllBytes(impresso.toPath()), StandardCharsets.ISO_8859_1);
        }
        return texto;
    }

    /** The tappable square of the named table on the table map. */
    private static View mesa(MesaActivity mapa, String nome) {
        // getView builds a new tile from the adapter with its listeners, so clicking it acts like
        // tapping the one on the map; names are matched ignoring case.
        android.widget.GridView grade = mapa.findViewById(R.id.grid_mesas);
        for (int i = 0; i < grade.getAdapter().getCount(); i++) {
            View mesa = grade.getAdapter().getView(i, null, grade);
            if (nome.equalsIgnoreCase(((android.widget.TextView) mesa.findViewById(R.id.tv_nome_mesa)).getText().toString())) {
                return mesa.findViewById(R.id.linear_mesa);
            }
        }
        throw new AssertionError("no table " + nome);
    }

    private static void clicaMesa(MesaActivity mapa, String nome) {
        clica(mesa(mapa, nome));
    }

    @Test
    public void tableOrderIsTakenConfirmedPrintedToTheKitchenAndPaid() throws Exception {
        clica(menu, R.id.btVendaMenuExp);
        MesaActivity mapa = proxima(menu, MesaActivity.class);
        clicaMesa(mapa, "Mesa 3");
        CriaPedidoActivity pedido = proxima(mapa, CriaPedidoActivity.class);
        // X Bacon with Tomate added, Alface removed and the "Bem Passado" note; then Água from the
        // drinks tab.
        Telas.adiciona(pedido, "Lanches", "X Bacon", "Tomate", "sem Alface", "Bem Passado");
        Telas.adiciona(pedido, "Bebidas", "Água");
        menu(pedido, "fechar");

        PedConfirma confirma = proxima(pedido, PedConfirma.class);
        ItensPedidoDao itensDao = new ItensPedidoDao(new ItensPedidoTD(), dm.getDatabase());
        PedidoDao pedidoDao = new PedidoDao(new PedidoTD(), dm.getDatabase());
        // This is the only order at this point, so get(0) is the table's order.
        Pedido aberto = pedidoDao.getAll().get(0);
        List<ItensPedido> itens = itensDao.getAllbyClause("codped = " + aberto.getCodped(), null, null, null, "coditped");
        assertEquals(2, itens.size());
        // Items are ordered by coditped, so item 0 is the X Bacon added first.
        assertEquals(8.0, itens.get(0).getTotalitped(), 0.001);   // 7.00 + Tomate 1.00
        // 8.00 for the burger plus 3.00 for Água gives 11.00.
        assertEquals(11.0, pedidoDao.get(aberto.getCodped()).getTotalped(), 0.001);
        // One row for the added Tomate and one for the removed Alface.
        assertEquals(2, new IngreitpedDao(new IngreitpedTD(), dm.getDatabase()).getAll().size());
        assertEquals("Bem Passado", new ObsItPedDao(new ObsItPedTD(), dm.getDatabase()).getAll().get(0).getNomeObs());

        // The screens tell menu items apart by title, so the title is taken from the confirmar
        // string resource.
        menu(confirma, menu.getString(R.string.confirmar));
        Telas.espera();
        String cozinha = impresso("Bem Passado");
        assertTrue(cozinha, cozinha.contains("X Bacon"));
        assertTrue(cozinha, cozinha.contains("Tomate"));
        assertTrue(cozinha, cozinha.contains("Bem Passado"));
        // Once the kitchen ticket has printed, the first item has status 1.
        assertEquals(Integer.valueOf(1), itensDao.get(itens.get(0).getCoditped()).getStatusitped());

        // After the ticket, the app opens another PedConfirma for the table's items, and
        // confirming that one leads to payment.
        PedConfirma itensMesa = proxima(confirma, PedConfirma.class);
        menu(itensMesa, menu.getString(R.string.confirmar));
        PagamentoActivity pagamento = proxima(itensMesa, PagamentoActivity.class);
        // Keys enter cents: 1, 0 and 00 make 1000, so 10.00 in cash; Exact then puts the remaining
        // 1.00 on credit.
        clica(pagamento, R.id.btPagUm);
        clica(pagamento, R.id.btPagZero);
        clica(pagamento, R.id.btPagDoisZero);
        clica(pagamento, R.id.btDinheiroPag);
        clica(pagamento, R.id.btPagExato);
        clica(pagamento, R.id.btCredPag);
        clica(pagamento, R.id.btPagPagar);
        Telas.espera();

        // Status 2 marks the order as paid; the table goes back to status 0 and one CAIXA row of
        // type 1 holds the 11.00.
        assertEquals(Integer.valueOf(2), pedidoDao.get(aberto.getCodped()).getStatusped());
        List<br.com.brasalio.database.model.PagCaixa> pagamentos = new PagCaixaDao(new PagCaixaTD(), dm.getDatabase()).getAll();
        assertEquals(2, pagamentos.size());
        assertEquals(10.0, pagamentos.get(0).getVlrpag(), 0.001);
        assertEquals(1.0, pagamentos.get(1).getVlrpag(), 0.001);
        assertEquals(Integer.valueOf(0), new MesasDao(new MesasTD(), dm.getDatabase()).get(3L).getStatusmesa());
        assertEquals(Double.valueOf(11.0), new CaixaDao(new CaixaTD(), dm.getDatabase())
                .executaQueryDouble("SELECT valormovcaixa FROM CAIXA WHERE tipomovcaixa = 1"));
        // The file holds the kitchen ticket first, so cutting its length off leaves only the
        // receipt.
        String recibo = impresso("R$ 11,00").substring(cozinha.length());
        assertTrue(recibo, recibo.contains("Mesa 3"));
        // The spaces are part of the receipt's column layout and are compared exactly.
        assertTrue(recibo, recibo.contains("Total:          R$ 11,00"));
        proxima(pagamento, MenuExpress.class);
    }

    /** Menu, table map, table: the order screen of a new order on that table. */
    private CriaPedidoActivity abreMesa(String mesa) {
        // A fresh menu is opened each time, so the helper does not depend on which screen the test
        // is on.
        MenuExpress inicio = Telas.abre(MenuExpress.class);
        clica(inicio, R.id.btVendaMenuExp);
        MesaActivity mapa = proxima(inicio, MesaActivity.class);
        clicaMesa(mapa, mesa);
        return proxima(mapa, CriaPedidoActivity.class);
    }

    @Test
    public void counterSalePrintsTheOrderTicketAndThenTheReceipt() throws Exception {
        PagamentoActivity pagamento = Telas.vendaBalcao("Salgados", "Coxinha");
        clica(pagamento, R.id.btPagExato);
        clica(pagamento, R.id.btDebPag);
        clica(pagamento, R.id.btPagPagar);
        Telas.espera();

        Pedido venda = new PedidoDao(new PedidoTD(), dm.getDatabase()).getAll().get(0);
        assertEquals(Integer.valueOf(2), venda.getStatusped());
        // Counter sales are stored with table code 0, and the debit payment with type 2.
        assertEquals(Long.valueOf(0), venda.getCodmesa());
        assertEquals(Integer.valueOf(2), new PagCaixaDao(new PagCaixaTD(), dm.getDatabase()).getAll().get(0).getTipopag());
        String texto = impresso("EXTRATO DE PAGAMENTO");
        // The order ticket is printed before the payment extract.
        assertTrue(texto, texto.indexOf("Coxinha") < texto.indexOf("EXTRATO DE PAGAMENTO"));
        assertEquals("Pedido " + venda.getCodped() + " - Balcao", new CaixaDao(new CaixaTD(), dm.getDatabase())
                .executaQueryString("SELECT descrimovcaixa FROM CAIXA WHERE tipomovcaixa = 1"));
    }

    @Test
    public void paymentTakesADiscountAClientAndGivesChange() {
        PagamentoActivity pagamento = Telas.vendaBalcao("Lanches", "X Salada");
        menu(pagamento, "cliente");
        androidx.recyclerview.widget.RecyclerView clientes = Telas.dialogo().findViewById(R.id.lvPagCliente);
        // The RecyclerView makes no child views until it is measured and laid out, so
        // getChildAt(0) would be null without these steps.
        clientes.measure(1000, 1000);
        clientes.layout(0, 0, 1000, 1000);
        clica(clientes.getChildAt(0));

        clica(pagamento, R.id.btPagDesc);
        android.app.Dialog desconto = Telas.dialogo();
        ((android.widget.EditText) desconto.findViewById(R.id.etValorDescDin)).setText("100");
        clica(desconto.findViewById(R.id.btSalvarDialogDesc));
        // 2, 0, 0 and debit put 2.00 on debit; then 2, 0, 00 types 2000, the 20.00 that the cash
        // tap below applies.
        for (int id : new int[]{R.id.btPagDois, R.id.btPagZero, R.id.btPagZero, R.id.btDebPag, R.id.btPagDois, R.id.btPagZero, R.id.btPagDoisZero}) {
            clica(pagamento, id);
        }
        clica(pagamento, R.id.btDinheiroPag);
        // Paying 22.00 against 5.00 turns the balance label into change.
        assertEquals("Troco", ((android.widget.TextView) pagamento.findViewById(R.id.tvTrocoPagTxt)).getText().toString());
        // Position 0 of the payment grid is the debit entry added first.
        View debito = ((android.widget.GridView) pagamento.findViewById(R.id.gvTipoPagRec)).getAdapter().getView(0, null, null);
        assertEquals("R$ 2,00", ((android.widget.TextView) debito.findViewById(R.id.tvPagcaivlr)).getText().toString());
        clica(pagamento, R.id.btPagPagar);
        Telas.espera();

        Pedido venda = new PedidoDao(new PedidoTD(), dm.getDatabase()).getAll().get(0);
        assertEquals(1.0, venda.getDescontoped(), 0.001);
        assertEquals(5.0, venda.getTotalped(), 0.001);   // 6.00 less 1.00
        assertEquals(Long.valueOf(1), venda.getCodcli());
        // 2.00 by debit, then 20.00 in cash and 17.00 back: the change comes off the cash
        List<PagCaixa> pagos = new PagCaixaDao(new PagCaixaTD(), dm.getDatabase()).getAll("codpag");
        assertEquals(2.0, pagos.get(0).getVlrpag(), 0.001);
        assertEquals(3.0, pagos.get(1).getVlrpag(), 0.001);
    }

    @Test
    public void payingLessThanTheTotalIsRefusedAndTheOrderCanBeMailed() throws Exception {
        PagamentoActivity pagamento = Telas.vendaBalcao("Bebidas", "Refri Lata");
        // 1 and 00 make 100, so 1.00 in cash, which is below the total; the order stays at status
        // 1.
        clica(pagamento, R.id.btPagUm);
        clica(pagamento, R.id.btPagDoisZero);
        clica(pagamento, R.id.btDinheiroPag);
        clica(pagamento, R.id.btPagPagar);
        assertEquals(pagamento.getString(R.string.valorInferior), Telas.toast());
        assertEquals(Integer.valueOf(1), new PedidoDao(new PedidoTD(), dm.getDatabase()).getAll().get(0).getStatusped());

        // The e-mail work runs off the main thread, so the loop sleeps without idling until the
        // screen is finishing, for at most about 5 s.
        menu(pagamento, "email");
        for (int i = 0; i < 50 && !pagamento.isFinishing(); i++) {
            Thread.sleep(100);
        }
        android.content.Intent email = org.robolectric.Shadows.shadowOf(pagamento).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_SEND, email.getAction());
        assertTrue(email.getStringExtra(android.content.Intent.EXTRA_TEXT).contains("Refri Lata"));
    }

    @Test
    public void closingAnOrderWithNoItemIsRefused() {
        CriaPedidoActivity pedido = abreMesa("Mesa 2");
        menu(pedido, "fechar");
        assertEquals(pedido.getString(R.string.additemfin), Telas.toast());
        // No next screen was started, so the order stays on the order screen.
        assertEquals(null, org.robolectric.Shadows.shadowOf(pedido).getNextStartedActivity());
    }

    @Test
    public void receiptUnitPriceOfAThirdIsRoundedToCents() {
        // 10.00 for 3 units: the receipt's unit price column
        assertEquals("  3.33", br.util.PrinterUtils.espacamentoValUnit(10.0 / 3));
    }

    @Test
    public void deliveryOrderForANewClientToPickUp() throws Exception {
        // Delivery starts from the "delivery" item on the table map's menu, with pickup chosen
        // instead of delivery to an address.
        MenuExpress inicio = Telas.abre(MenuExpress.class);
        clica(inicio, R.id.btVendaMenuExp);
        MesaActivity mapa = proxima(inicio, MesaActivity.class);
        menu(mapa, "delivery");
        br.com.brasalio.ui.delivery.DeliveryActivity delivery = proxima(mapa, br.com.brasalio.ui.delivery.DeliveryActivity.class);
        Telas.digita(delivery, R.id.etNomeDelivery, "Carla Dias");
        Telas.digita(delivery, R.id.etEndDelivery, "Rua das Flores, 10");
        Telas.digita(delivery, R.id.etFoneDelivery, "41999990000");
        clica(delivery, R.id.rbtRetiradaDelivery);
        menu(delivery, "confirm");
        CriaPedidoActivity pedido = proxima(delivery, CriaPedidoActivity.class);
        Telas.adiciona(pedido, "Porções", "Batata Frita");
        PedConfirma itens = proxima(Telas.fechaEConfirma(pedido), PedConfirma.class);
        // After the ticket, the items screen shows the delivery title.
        assertEquals(itens.getString(R.string.itensdel), itens.getTitle().toString());

        br.com.brasalio.database.model.Cliente carla = new br.com.brasalio.database.dao.ClienteDao(
                new br.com.brasalio.database.td.ClienteTD(), dm.getDatabase()).getAllbyClause("nomecli = ?", new String[]{"Carla Dias"}, null, null, null).get(0);
        Pedido delivered = new PedidoDao(new PedidoTD(), dm.getDatabase()).getAll().get(0);
        // The order is stored with these table and type codes and linked to the new client.
        assertEquals(Long.valueOf(2000), delivered.getCodmesa());
        assertEquals(Integer.valueOf(22), delivered.getTipoped());
        assertEquals(carla.getCodcli(), delivered.getCodcli());
        // The kitchen ticket still prints for a pickup order.
        assertTrue(impresso("Batata Frita").contains("Batata Frita"));
    }

    @Test
    public void pendingOrdersListTheOpenTablesAndOpenTheirItems() {
        CriaPedidoActivity pedido = abreMesa("Mesa 5");
        Telas.adiciona(pedido, "Bebidas", "Cerveja Lata");
        Telas.fechaEConfirma(pedido);

        MesaActivity mapa = Telas.abre(MesaActivity.class);
        menu(mapa, "pedidospend");
        br.com.brasalio.ui.pedido.PedPendentes pendentes = proxima(mapa, br.com.brasalio.ui.pedido.PedPendentes.class);
        android.widget.GridView grade = pendentes.findViewById(R.id.gvPedPen);
        // Only Mesa 5 has an open order, so the pending grid shows one card.
        assertEquals(1, grade.getAdapter().getCount());
        View cartao = grade.getAdapter().getView(0, null, grade);
        java.util.List<String> textos = new java.util.ArrayList<>();
        // Collects the card's texts; the item line reads as quantity, then product.
        AppStartTest.textos(cartao, textos);
        assertTrue(textos.toString(), textos.contains("Mesa 5"));
        assertTrue(textos.toString(), textos.contains("1 - Cerveja Lata"));
        // The card's select button opens the order's items in PedConfirma.
        clica(cartao.findViewById(R.id.btSelectItem));
        proxima(pendentes, PedConfirma.class);
    }

    @Test
    public void aTableIsTransferredAndItsSaleReversedFromTheLongPress() {
        // Water is added first because an order with no item cannot be closed.
        Telas.fechaEConfirma(comItem(abreMesa("Mesa 2")));
        Long codped = new PedidoDao(new PedidoTD(), dm.getDatabase()).getAll().get(0).getCodped();

        MesaActivity mapa = Telas.abre(MesaActivity.class);
        segura(mapa, "Mesa 2");
        // Transfer mode is chosen in the long-press dialog, and the next tap on a table is the
        // destination.
        clica(Telas.dialogo().findViewById(R.id.btTransfereMesa));
        clicaMesa(mapa, "Mesa 4");
        MesasDao mesasDao = new MesasDao(new MesasTD(), dm.getDatabase());
        PedidoDao pedidoDao = new PedidoDao(new PedidoTD(), dm.getDatabase());
        assertEquals(Long.valueOf(4), pedidoDao.get(codped).getCodmesa());
        // The old table is freed (0) and the new one is marked occupied (1).
        assertEquals(Integer.valueOf(0), mesasDao.get(2L).getStatusmesa());
        assertEquals(Integer.valueOf(1), mesasDao.get(4L).getStatusmesa());

        segura(mapa, "Mesa 4");
        clica(Telas.dialogo().findViewById(R.id.btEstornaVenda));
        // The reversal asks for confirmation in an AlertDialog; its positive button runs it.
        clica(((android.app.AlertDialog) Telas.dialogo()).getButton(android.app.AlertDialog.BUTTON_POSITIVE));
        // The order goes to status 3, its item to 2, and table 4 is freed.
        assertEquals(Integer.valueOf(3), pedidoDao.get(codped).getStatusped());
        assertEquals(Integer.valueOf(2), new ItensPedidoDao(new ItensPedidoTD(), dm.getDatabase()).getAll().get(0).getStatusitped());
        assertEquals(Integer.valueOf(0), mesasDao.get(4L).getStatusmesa());
    }

    @Test
    public void theRatePromptShowsAfterFifteenVisitsToTheTableMap() {
        // Fourteen visits do not show the rate prompt; the fifteenth does.
        for (int i = 0; i < 14; i++) {
            Telas.abre(MesaActivity.class);
        }
        android.app.Dialog antes = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        Telas.abre(MesaActivity.class);
        android.app.AlertDialog avaliar = (android.app.AlertDialog) Telas.dialogo();
        // The dialog must be a new one and not the one that was latest before the fifteenth visit.
        assertTrue(antes != avaliar);
        assertTrue(avaliar.isShowing());
    }

    private static CriaPedidoActivity comItem(CriaPedidoActivity pedido) {
        Telas.adiciona(pedido, "Bebidas", "Água");
        return pedido;
    }

    private static void segura(MesaActivity mapa, String nome) {
        // The long press opens the table's options dialog; idling lets it show before the test
        // reads it.
        mesa(mapa, nome).performLongClick();
        Telas.ocioso();
    }
}
