/*
 * Checks that every activity in the manifest can be created, and that every layout file inflates.
 * The first test signs in so the demo data exists, then builds one intent per screen with the
 * extras its callers pass, reading DAO rows where an extra must be a stored object. It opens each
 * intent through Telas.abre and compares the set of opened class names with the activities the
 * package manager reports. The second test lists the layout folder and inflates each file by its
 * R.layout field.
 */
package br.com.brasalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import br.com.brasalio.bluetooth.DeviceListActivity;
import br.com.brasalio.database.dao.ClienteDao;
import br.com.brasalio.database.dao.GrupoIngreDao;
import br.com.brasalio.database.dao.GrupoObsDao;
import br.com.brasalio.database.td.ClienteTD;
import br.com.brasalio.database.td.GrupoIngreTD;
import br.com.brasalio.database.td.GrupoObsTD;
import br.com.brasalio.enums.TipoRelEnum;
import br.com.brasalio.ui.backup.BDActivity;
import br.com.brasalio.ui.cadastros.CadastroActivity;
import br.com.brasalio.ui.caixa.CaixaActivity;
import br.com.brasalio.ui.cliente.ClienteCadAct;
import br.com.brasalio.ui.cliente.ClientesListActivity;
import br.com.brasalio.ui.delivery.DeliveryActivity;
import br.com.brasalio.ui.grupoIngrediente.GrupoIngredienteActivity;
import br.com.brasalio.ui.grupoObservacao.GrupoObsActivity;
import br.com.brasalio.ui.grupoProduto.GrupoProActivity;
import br.com.brasalio.ui.impressora.ImpressoraActivity;
import br.com.brasalio.ui.ingrediente.IngreActivity;
import br.com.brasalio.ui.login.ConcluiActivity;
import br.com.brasalio.ui.login.LoginActivity;
import br.com.brasalio.ui.mapaMesa.MesaActivity;
import br.com.brasalio.ui.menu.MenuExpress;
import br.com.brasalio.ui.mesa.MesaCadActivity;
import br.com.brasalio.ui.observacao.ObsActivity;
import br.com.brasalio.ui.pagamento.PagamentoActivity;
import br.com.brasalio.ui.pedido.CriaPedidoActivity;
import br.com.brasalio.ui.pedido.PedConfirma;
import br.com.brasalio.ui.pedido.PedPendentes;
import br.com.brasalio.ui.produto.NovoProdutoActivity;
import br.com.brasalio.ui.produto.ProdutoActivity;
import br.com.brasalio.ui.relatorio.RelatorioActivity;
import br.com.brasalio.ui.relatorio.RelatoriosOpcAct;
import br.com.brasalio.ui.slide.SlidesActivity;
import br.util.DataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Every activity of the manifest is created with the extras its callers give it. */
@RunWith(RobolectricTestRunner.class)
public class TodasAsTelasTest {

    @Test
    public void everyManifestActivityStartsWithItsCallersExtras() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        // The demo data loaded at sign-in is needed: get(1L) and getAll().get(0) below read stored
        // rows, and get(0) throws on an empty list.
        Telas.entraNoMenu();
        DataManager dm = new DataManager(c);

        List<Intent> intents = new ArrayList<>();
        // These screens are opened with a bare intent and no extras.
        for (Class<?> classe : new Class<?>[]{SlidesActivity.class, LoginActivity.class, MenuExpress.class,
                CaixaActivity.class, MesaActivity.class, PedPendentes.class, DeliveryActivity.class, CadastroActivity.class,
                ClientesListActivity.class, ClienteCadAct.class, GrupoProActivity.class, ProdutoActivity.class,
                GrupoIngredienteActivity.class, GrupoObsActivity.class,
                MesaCadActivity.class, RelatoriosOpcAct.class, BDActivity.class, ImpressoraActivity.class,
                DeviceListActivity.class}) {
            intents.add(new Intent(c, classe));
        }
        // With controle false, IngreActivity and ObsActivity are opened with no group; the true
        // cases below are given one.
        intents.add(new Intent(c, IngreActivity.class).putExtra("controle", false));
        intents.add(new Intent(c, ObsActivity.class).putExtra("controle", false));
        // ConcluiActivity is opened with the "chamado" extra set.
        intents.add(new Intent(c, ConcluiActivity.class).putExtra("chamado", "mocked"));
        // A second ClienteCadAct, this time editing stored client 1; the set below keeps each
        // class name once.
        intents.add(new Intent(c, ClienteCadAct.class).putExtra("objeto", new ClienteDao(new ClienteTD(), dm.getDatabase()).get(1L)));
        intents.add(new Intent(c, IngreActivity.class).putExtra("controle", true)
                .putExtra("grupoIngre", new GrupoIngreDao(new GrupoIngreTD(), dm.getDatabase()).getAll().get(0)));
        intents.add(new Intent(c, ObsActivity.class).putExtra("controle", true)
                .putExtra("info", new GrupoObsDao(new GrupoObsTD(), dm.getDatabase()).getAll().get(0)));
        // Once with int zero codes, and once with long codes of the demo group 2 and product 5.
        intents.add(new Intent(c, NovoProdutoActivity.class).putExtra("codgrupo", 0).putExtra("codpro", 0));
        intents.add(new Intent(c, NovoProdutoActivity.class).putExtra("codgrupo", 2L).putExtra("codpro", 5L));
        // Counter order with no table; the next intent is a table order on table 3.
        intents.add(new Intent(c, CriaPedidoActivity.class).putExtra("aberta", false).putExtra("balcao", true));
        intents.add(new Intent(c, CriaPedidoActivity.class).putExtra("codmesa", 3L).putExtra("nomemesa", "Mesa 3")
                .putExtra("aberta", false).putExtra("balcao", false));
        // Two PedConfirma variants, with tipotela 0 and with tipotela 1, on demo order codes.
        intents.add(new Intent(c, PedConfirma.class).putExtra("codped", 1L).putExtra("tipotela", 0)
                .putExtra("ultimoCodPedAntesAbrirTela", 0L).putExtra("balcao", true));
        intents.add(new Intent(c, PedConfirma.class).putExtra("codped", 2L).putExtra("tipotela", 1).putExtra("balcao", false));
        intents.add(new Intent(c, PagamentoActivity.class).putExtra("codPedido", 2L).putExtra("balcao", false));
        // The date extras cover 2000 to 2100, so any stored order falls inside the range.
        intents.add(new Intent(c, RelatorioActivity.class).putExtra("mesas", true).putExtra("pedido", true)
                .putExtra("databetween", "between '2000-01-01 00:00:00' and '2100-01-01 23:59:59'")
                .putExtra("datade", "01/01/2000 00:00:00").putExtra("dataate", "01/01/2100 23:59:59")
                .putExtra("tiporelenum", TipoRelEnum.PDF));

        Set<String> abertas = new HashSet<>();
        for (Intent intent : intents) {
            // abre runs create, start and resume, and then idles the main looper, so a crash in
            // any of those steps fails the test.
            Telas.abre(intent);
            abertas.add(intent.getComponent().getClassName());
        }

        Set<String> doManifesto = new HashSet<>();
        // GET_ACTIVITIES fills the activities array of the app's own package.
        for (ActivityInfo info : c.getPackageManager().getPackageInfo(c.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            doManifesto.add(info.name);
        }
        // Set equality fails both when a manifest activity has no intent above and when an opened
        // class is not in the manifest.
        assertEquals(doManifesto, abertas);
        // With fewer than 21 activities read the test fails, so two empty sets cannot pass.
        assertTrue(doManifesto.size() > 20);
    }

    @Test
    public void everyLayoutInflates() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        android.view.ViewGroup pai = new android.widget.LinearLayout(c);
        // The path is relative to the working directory; list() returns null if the folder is not
        // found there, and the loop then throws.
        String[] layouts = new java.io.File("src/main/res/layout").list();
        for (String layout : layouts) {
            // A file named main.xml maps to the field R.layout.main; getField throws if no such
            // field exists.
            String nome = layout.replace(".xml", "");
            int id = R.layout.class.getField(nome).getInt(null);
            // attachToRoot is false: the parent is used only to build the layout params, and the
            // view is not added to it.
            assertTrue(nome, android.view.LayoutInflater.from(c).inflate(id, pai, false) != null);
        }
        // Guards against an almost empty folder list passing.
        assertTrue(layouts.length > 60);
    }
}
