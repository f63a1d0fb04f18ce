/*
 * Robolectric tests for the printer settings screen, the device list, the cash register screen and
 * printer library calls. Output goes to a NetworkPrinter on a free local port that records the
 * bytes it gets to a temp file. setUp and tearDown create and delete that file, open and close the
 * listener, and clear the static ImpressoraBluetooth.mPrinter, so a connection made in one test
 * does not reach the next. The helpers open screens from the menu, fill in the network settings
 * and record register movements through the dialogs. impresso polls the file, since printing runs
 * in the background.
 */
package br.com.brasalio;

import static br.com.brasalio.Telas.clica;
import static br.com.brasalio.Telas.digita;
import static br.com.brasalio.Telas.proxima;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import br.com.brasalio.bluetooth.DeviceListActivity;
import br.com.brasalio.database.dao.CaixaDao;
import br.com.brasalio.database.dao.ImpressoraDao;
import br.com.brasalio.database.model.Caixa;
import br.com.brasalio.database.model.Impressora;
import br.com.brasalio.database.td.CaixaTD;
import br.com.brasalio.database.td.ImpressoraTD;
import br.com.brasalio.mvp.model.RepositoryDroidImpl;
import br.com.brasalio.ui.caixa.CaixaActivity;
import br.com.brasalio.ui.impressora.ImpressoraActivity;
import br.com.brasalio.ui.menu.MenuExpress;
import br.util.ImpressoraBluetooth;
import br.util.DataManager;

import com.datecs.api.printer.Printer;
import com.talsavia.printerapi.comunicacao.impl.PrintSocket;
import com.talsavia.printerapi.daruma.PrintObject;
import com.talsavia.printerapi.enums.BluetoothEnum;
import com.talsavia.printerapi.enums.PrintEnum;
import com.talsavia.printerapi.printers.PrinterInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import standin.NetworkPrinter;

/** Jobs 22 and 5: printer setup and test print (network and Bluetooth), and the cash register. */
@RunWith(RobolectricTestRunner.class)
public class ImpressoraCaixaTest {

    private File saida;
    /**
     * Listens on a port picked by the system; getPort gives the value the screens are told to use.
     */
    private NetworkPrinter impressora;

    @Before
    public void setUp() throws Exception {
        saida = File.createTempFile("impressora", ".txt");
        impressora = new NetworkPrinter(0, saida);
        // Static and shared by all tests, so it is cleared before and after each one.
        ImpressoraBluetooth.mPrinter = null;
    }

    @After
    public void tearDown() throws Exception {
        impressora.close();
        ImpressoraBluetooth.mPrinter = null;
        saida.delete();
    }

    @Test
    public void networkPrinterIsSavedAndTheTestPrintReachesIt() throws Exception {
        ImpressoraActivity tela = abreImpressora(Telas.entraNoMenu());
        configuraRede(tela);
        digita(tela, R.id.etCabecalhoImp, "Restaurante Teste");
        digita(tela, R.id.etRodapeImp, "Volte sempre");
        clica(tela, R.id.cbImpPagamento);

        // The test button prints "IMPRESSORA ONLINE" to the printer just configured, before
        // anything is saved.
        clica(tela, R.id.btTestarImp);
        assertTrue(impresso("IMPRESSORA ONLINE"));

        // The "confirm" action bar item saves the settings and returns to the menu.
        Telas.menu(tela, "confirm");
        proxima(tela, MenuExpress.class);
        Impressora salva = new ImpressoraDao(new ImpressoraTD(), new DataManager(tela).getDatabase()).get(1L);
        assertEquals("127.0.0.1", salva.getIpimp());
        assertEquals(String.valueOf(impressora.getPort()), salva.getPortaimp());
        // The Daruma radio button ticked in configuraRede is stored as manufacturer 1; the ticked
        // status box is stored as 1.
        assertEquals(Integer.valueOf(1), salva.getFabricanteimp());
        assertEquals(Integer.valueOf(1), salva.getStatusimp());
        assertEquals("Restaurante Teste", salva.getCabimp());
        assertEquals("Volte sempre", salva.getRodimp());
        assertTrue(salva.getImppagamento());
        assertFalse(salva.getEhbluetooth());
    }

    /** Types the address in the device list that the test button opened, and hands its answer back. */
    private static void escolheNaLista(ImpressoraActivity tela, String endereco) {
        // The request the test button started for a result; it opens the device list.
        Intent pedido = Telas.pedidoDeResultado(tela);
        DeviceListActivity lista = Telas.abre(pedido);
        digita(lista, R.id.etEnderecoRede, endereco);
        clica(lista, R.id.btConectarRede);
        assertTrue(lista.isFinishing());
        // The list's result is passed back by hand, because the test delivers it to the settings
        // screen itself.
        shadowOf(tela).receiveResult(pedido, shadowOf(lista).getResultCode(), shadowOf(lista).getResultIntent());
    }

    @Test
    public void bluetoothPrinterPickedInTheDeviceListPrintsTheTest() throws Exception {
        ImpressoraActivity tela = abreImpressora(Telas.entraNoMenu());
        clica(tela, R.id.cbStatusImp);
        clica(tela, R.id.cbEhBluetooth);
        // 60 mm model, stored below as modeloimpblu 1.
        clica(tela, R.id.rb_impressora_60);

        // no printer connected yet: the test button asks for one in the device list
        clica(tela, R.id.btTestarImp);
        // A host:port address makes the list connect over a socket to the local listener.
        escolheNaLista(tela, "127.0.0.1:" + impressora.getPort());
        // The connection is made in the background; waits up to 5 s for the shared printer to be
        // set.
        for (int i = 0; i < 50 && ImpressoraBluetooth.mPrinter == null; i++) {
            Thread.sleep(100);
        }
        assertNotNull(ImpressoraBluetooth.mPrinter);

        // With a printer now connected, the same button prints instead of asking for a device.
        clica(tela, R.id.btTestarImp);
        assertTrue(impresso("IMPRESSORA ONLINE"));

        Telas.menu(tela, "confirm");
        Impressora salva = new ImpressoraDao(new ImpressoraTD(), new DataManager(tela).getDatabase()).get(1L);
        assertTrue(salva.getEhbluetooth());
        assertEquals(Integer.valueOf(1), salva.getModeloimpblu());
    }

    @Test
    public void bluetoothDeviceWithNoSocketRegistersNoPrinterAndAsksAgain() throws Exception {
        ImpressoraActivity tela = abreImpressora(Telas.entraNoMenu());
        clica(tela, R.id.cbStatusImp);
        clica(tela, R.id.cbEhBluetooth);
        clica(tela, R.id.btTestarImp);
        escolheNaLista(tela, "00:11:22:33:44:55");   // Bluetooth is off here
        // Stops early when either a printer appears or a new device-list request is started.
        for (int i = 0; i < 50 && ImpressoraBluetooth.mPrinter == null && shadowOf(tela).peekNextStartedActivityForResult() == null; i++) {
            Thread.sleep(100);
        }
        assertTrue(ImpressoraBluetooth.mPrinter == null);
        assertNotNull(shadowOf(tela).peekNextStartedActivityForResult());
    }

    @Test
    public void registerOpensTakesMoneyInAndOutClosesAndShowsTheTotals() {
        CaixaActivity caixa = abreCaixa(Telas.entraNoMenu());
        // Amounts are in cents: opens with 100.00, takes in 50.00, takes out 20.00 by card and
        // 5.00 by the default kind.
        movimenta(caixa, "abrirfechar", "10000", 0);
        movimenta(caixa, "credito", "5000", 0);
        movimenta(caixa, "debito", "2000", R.id.rbtCarDlgMov);
        movimenta(caixa, "debito", "500", 0);

        Telas.menu(caixa, "abrirfechar");
        clica(((AlertDialog) Telas.dialogo()).getButton(AlertDialog.BUTTON_POSITIVE));

        List<Caixa> movimentos = new CaixaDao(new CaixaTD(), new DataManager(caixa).getDatabase()).getAll();
        // Five rows: opening, credit, card debit, debit and closing; the card debit at index 2 has
        // receipt kind 1; the closing row has type 41.
        assertEquals(5, movimentos.size());
        assertEquals(Integer.valueOf(40), movimentos.get(0).getTipomovcaixa());
        assertEquals(100.0, movimentos.get(0).getValormovcaixa(), 0.001);
        assertEquals(Integer.valueOf(1), movimentos.get(2).getTiporecmovcaixa());
        assertEquals(Integer.valueOf(41), movimentos.get(4).getTipomovcaixa());
        assertEquals(5, ((ListView) caixa.findViewById(R.id.lvMovCaixa)).getAdapter().getCount());
        // Supplements 50.00, withdrawals 20 + 5 = 25.00, balance 100 + 50 − 25 = 125.00.
        assertEquals("R$ 50,00", texto(caixa, R.id.tvSupCaixa));
        assertEquals("R$ 25,00", texto(caixa, R.id.tvSangriacaixa));
        assertEquals("R$ 125,00", texto(caixa, R.id.tvSaldoCaixa));

        // closed: no more movements
        Telas.menu(caixa, "credito");
        assertEquals(caixa.getString(R.string.men_closedcaixa), Telas.toast());
    }

    @Test
    public void statementPrintsToTheConfiguredPrinter() throws Exception {
        MenuExpress menu = Telas.entraNoMenu();
        ImpressoraActivity tela = abreImpressora(menu);
        configuraRede(tela);
        digita(tela, R.id.etCabecalhoImp, "Restaurante Teste");
        Telas.menu(tela, "confirm");

        // proxima returns the menu reached after saving, and the register is opened from it.
        CaixaActivity caixa = abreCaixa(proxima(tela, MenuExpress.class));
        movimenta(caixa, "abrirfechar", "10000", 0);
        // Opening 100.00 plus 20.00 in, nothing out: the statement total is 120.00.
        movimenta(caixa, "credito", "2000", 0);
        Telas.menu(caixa, "impressao");

        // Waits for the last line, then reads the whole file.
        assertTrue(impresso("R$ 120,00"));
        String texto = lido();
        // \s+ accepts whatever padding lines up the label and value columns.
        for (String linha : new String[]{"EXTRATO DE CAIXA", "Restaurante Teste", "Abertura:\\s+R\\$ 100,00",
                "Suplemento:\\s+R\\$ 20,00", "Sangria:\\s+R\\$ 0,00", "TOTAL:\\s+R\\$ 120,00"}) {
            assertTrue(linha + " in " + texto, Pattern.compile(linha).matcher(texto).find());
        }
    }

    @Test
    public void registerDoesNotCloseWhileATableIsOpen() {
        CaixaActivity caixa = abreCaixa(Telas.entraNoMenu());
        movimenta(caixa, "abrirfechar", "10000", 0);
        // Leaves table 3 open, which must block closing.
        new RepositoryDroidImpl(caixa).updateMesasAtivas(3L);

        Telas.menu(caixa, "abrirfechar");
        assertEquals(caixa.getString(R.string.mesasabertas), Telas.toast());
        CaixaDao dao = new CaixaDao(new CaixaTD(), new DataManager(caixa).getDatabase());
        // No closing row of type 41 was written.
        assertEquals(Integer.valueOf(0), dao.executaQueryInt("SELECT COUNT(_ID) FROM CAIXA WHERE TIPOMOVCAIXA = 41"));
    }

    @Test
    public void drawerPulseGoesAsOneByteAndASentBitmapReportsSuccess() throws Exception {
        PrinterInterface epson = PrintEnum.EPSON.criar("127.0.0.1", String.valueOf(impressora.getPort()));
        // 0 means the connection opened.
        assertEquals(Integer.valueOf(0), epson.iniciaComunicacao());
        epson.abre_gaveta().fechaComunicacao();
        // The file is read as ISO-8859-1, so bytes above 0x7F stay single chars and the command is
        // matched exactly as written.
        assertTrue(impresso("\33p\0%\372"));

        // The connection is given as @SOCKET(HOST=...;PORT=...).
        PrintObject conexao = PrintObject.inicializar("@SOCKET(HOST=127.0.0.1;PORT=" + impressora.getPort() + ")");
        assertEquals(0, conexao.iniciarComunicacao());
        // 0 reports the bitmap as sent.
        assertEquals(0, conexao.enviarBitMapNonus("logo.bmp"));
        conexao.fecharComunicacao();
    }

    @Test
    public void bluetoothPrinterThatFailsToResetIsNotReady() {
        // A printer whose reset always fails, to make both Bluetooth models fail to start.
        Printer semLink = new Printer(null, null) {
            @Override
            public void reset() throws IOException {
                throw new IOException("link perdido");
            }
        };
        // Both models report -1 instead of throwing when reset fails.
        assertEquals(Integer.valueOf(-1), BluetoothEnum.MM60.criar(semLink).iniciaComunicacao());
        assertEquals(Integer.valueOf(-1), BluetoothEnum.MM80.criar(semLink).iniciaComunicacao());
    }

    @Test
    public void socketReadWaitsForTheDeviceReply() throws Exception {
        try (ServerSocket dispositivo = new ServerSocket(0)) {
            // The device waits 500 ms before replying, then reads one byte, so lerDados must block
            // until the reply arrives.
            new Thread(() -> {
                try (Socket s = dispositivo.accept()) {
                    Thread.sleep(500);
                    s.getOutputStream().write('A');
                    s.getInputStream().read();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();
            Map<String, String> param = new HashMap<>();
            param.put("HOST", "127.0.0.1");
            param.put("PORT", String.valueOf(dispositivo.getLocalPort()));
            PrintSocket socket = new PrintSocket(param);
            socket.iniciar();
            char[] resposta = new char[1];
            socket.lerDados(resposta);
            socket.fechar();
            assertEquals('A', resposta[0]);
        }
    }

    private static ImpressoraActivity abreImpressora(MenuExpress menu) {
        // The printer screen opens from an options item rather than a button.
        menu.onOptionsItemSelected(new RoboMenuItem(R.id.action_impressora));
        Telas.ocioso();
        return proxima(menu, ImpressoraActivity.class);
    }

    private static CaixaActivity abreCaixa(MenuExpress menu) {
        clica(menu, R.id.btCaixaMenuExp);
        return proxima(menu, CaixaActivity.class);
    }

    private void configuraRede(ImpressoraActivity tela) {
        clica(tela, R.id.cbStatusImp);
        digita(tela, R.id.etIpImp, "127.0.0.1");
        digita(tela, R.id.etPortaImp, String.valueOf(impressora.getPort()));
        // Daruma, the make stored as manufacturer 1.
        clica(tela, R.id.rbtDarumaImp);
    }

    /** Taps the action bar item, types the amount (in cents, as the money field takes it) and a description, picks the kind and saves. */
    private static void movimenta(CaixaActivity caixa, String item, String centavos, int tipo) {
        Telas.menu(caixa, item);
        Dialog dialogo = Telas.dialogo();
        ((TextView) dialogo.findViewById(R.id.etValorMovCaixa)).setText(centavos);
        // The open/close dialog is saved without filling the description field.
        if (!"abrirfechar".equals(item)) {
            ((TextView) dialogo.findViewById(R.id.etDescMovCaixa)).setText("Troco " + item);
        }
        // 0 keeps the dialog's default kind of movement.
        if (tipo != 0) {
            clica(dialogo.findViewById(tipo));
        }
        clica(dialogo.findViewById(R.id.btSalvarMovCaixa));
        // The dialog closes only after a save is accepted.
        assertFalse(dialogo.isShowing());
    }

    private static String texto(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String lido() throws Exception {
        // ISO-8859-1 so that each received byte reads as one char.
        return new String(Files.readAllBytes(saida.toPath()), StandardCharsets.ISO_8859_1);
    }

    /** The print runs in the background: waits a few seconds for the text at the stand-in. */
    private boolean impresso(String esperado) throws Exception {
        // 50 rounds of 100 ms, about 5 s; Telas.ocioso runs each round so UI-thread work can move
        // on between checks.
        for (int i = 0; i < 50; i++) {
            Telas.ocioso();
            if (lido().contains(esperado)) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }
}
