package br.com.brasalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import br.com.brasalio.database.dao.CaixaDao;
import br.com.brasalio.database.model.Caixa;
import br.com.brasalio.database.td.CaixaTD;
import br.com.brasalio.ui.login.ConcluiActivity;
import br.com.brasalio.ui.login.LoginActivity;
import br.com.brasalio.ui.menu.MenuExpress;
import br.com.brasalio.ui.pagamento.PagamentoActivity;
import br.com.brasalio.ui.pedido.CriaPedidoActivity;
import br.com.brasalio.ui.pedido.PedConfirma;
import br.com.brasalio.ui.slide.SlidesActivity;
import br.util.DataManager;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

/** Drives the app's screens the way a user does: from the launcher, by taps and typing. */
final class Telas {

    private Telas() {
    }

    /** Creates, starts and resumes the activity that the intent names. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T abre(Intent intent) {
        try {
            Class<? extends Activity> classe = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            T activity = (T) Robolectric.buildActivity(classe, intent).setup().get();
            ocioso();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static <T extends Activity> T abre(Class<T> classe) {
        return abre(new Intent(RuntimeEnvironment.getApplication(), classe));
    }

    /** Opens the screen that the given one started last, checking that it is of the given class. */
    static <T extends Activity> T proxima(Activity de, Class<T> esperada) {
        Intent intent = shadowOf(de).getNextStartedActivity();
        assertNotNull("nothing started from " + de.getClass().getSimpleName(), intent);
        shadowOf(de).clearNextStartedActivities();
        assertEquals(esperada.getName(), intent.getComponent().getClassName());
        return abre(intent);
    }

    /** The intent that the activity started for a result last (a sign-in, a device list...). */
    static Intent pedidoDeResultado(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).clearNextStartedActivities();
        return intent;
    }

    static void ocioso() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets delayed work on the main thread run too (the screens post printing 200 ms later). */
    static void espera() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    static void clica(View view) {
        view.performClick();
        ocioso();
    }

    static void clica(Activity activity, int id) {
        clica(activity.findViewById(id));
    }

    static void digita(Activity activity, int id, String texto) {
        EditText campo = activity.findViewById(id);
        campo.setText(texto);
    }

    /** Taps an action bar item by its title, as the screens tell their items apart. */
    static boolean menu(Activity activity, String titulo) {
        org.robolectric.fakes.RoboMenu menu = new org.robolectric.fakes.RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            if (titulo.contentEquals(menu.getItem(i).getTitle())) {
                boolean tratado = activity.onOptionsItemSelected(menu.getItem(i));
                ocioso();
                return tratado;
            }
        }
        throw new AssertionError("no menu item " + titulo);
    }

    static Dialog dialogo() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        return dialog;
    }

    /** The text of the last toast: the screens show theirs in the custom_toast view. */
    static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        return view == null ? ShadowToast.getTextOfLatestToast()
                : ((android.widget.TextView) view.findViewById(R.id.tvToastUm)).getText().toString();
    }

    /** Launcher, slides skipped, Google sign-in with the given account. */
    static ConcluiActivity entraComGoogle(String nome, String email) {
        SlidesActivity slides = abre(SlidesActivity.class);
        clica(slides, R.id.btPularSlide);
        LoginActivity login = proxima(slides, LoginActivity.class);
        clica(login, R.id.btGoogle);
        Intent pedido = pedidoDeResultado(login);
        shadowOf(login).receiveResult(pedido, Activity.RESULT_OK, new Intent()
                .putExtra(GoogleSignInAccount.EXTRA_DISPLAY_NAME, nome)
                .putExtra(GoogleSignInAccount.EXTRA_EMAIL, email));
        return proxima(login, ConcluiActivity.class);
    }

    /** A new user's way in: sign-in, profile completed and saved (which loads the demo data), menu. */
    static MenuExpress entraNoMenu() {
        ConcluiActivity conclui = entraComGoogle("Ana Souza", "ana@example.com");
        digita(conclui, R.id.etDataNascUsu, "15071990");
        digita(conclui, R.id.etCidadeUsu, "Curitiba");
        clica(conclui, R.id.btConclui);
        return proxima(conclui, MenuExpress.class);
    }

    /** The register opened with 100.00, as the sales need. */
    static void abreCaixa() {
        CaixaDao caixaDao = new CaixaDao(new CaixaTD(), new DataManager(RuntimeEnvironment.getApplication()).getDatabase());
        Caixa abertura = new Caixa();
        abertura.setCodmovcaixa(caixaDao.max());
        abertura.setDescrimovcaixa("Abertura");
        abertura.setDatamovcaixa(new Date());
        abertura.setValormovcaixa(100.0);
        abertura.setTipomovcaixa(40);
        abertura.setTiporecmovcaixa(0);
        caixaDao.save(abertura);
    }

    /** On the order screen, opens the group's tab and adds the product with the options ticked. */
    static void adiciona(CriaPedidoActivity pedido, String grupo, String produto, String... opcoes) {
        ViewPager pager = pedido.findViewById(R.id.pager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (grupo.contentEquals(pager.getAdapter().getPageTitle(i))) {
                pager.setCurrentItem(i);
            }
        }
        Telas.ocioso();
        ExpandableListView lista = null;
        for (Fragment f : pedido.getSupportFragmentManager().getFragments()) {
            if (f.getView() instanceof ExpandableListView && f.isResumed() && f.getView().getParent() != null
                    && pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString().equals(grupo)
                    && f.getArguments().getInt("position") == pager.getCurrentItem()) {
                lista = (ExpandableListView) f.getView();
            }
        }
        android.widget.ExpandableListAdapter adapter = lista.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            View linha = adapter.getGroupView(g, true, null, lista);
            if (!produto.equals(((android.widget.TextView) linha.findViewById(R.id.tvNomeProdPed)).getText().toString())) {
                continue;
            }
            for (String opcao : opcoes) {
                boolean sem = opcao.startsWith("sem ");
                String nome = sem ? opcao.substring(4) : opcao;
                boolean achou = false;
                for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                    View filho = adapter.getChildView(g, c, false, null, lista);
                    String texto = ((android.widget.TextView) filho.findViewById(R.id.tvNomeOpcaoPed)).getText().toString();
                    if (texto.startsWith(nome) || texto.equals("Obs: " + nome)) {
                        clica(filho.findViewById(sem ? R.id.cbSemOpcaoPed : R.id.cbComOpcaoPed));
                        achou = true;
                    }
                }
                assertTrue("no option " + opcao, achou);
            }
            clica(linha.findViewById(R.id.btAdicionarProdPed));
            return;
        }
        throw new AssertionError("no product " + produto);
    }

    /** Closes the order and confirms it (kitchen ticket), landing on the order's items. */
    static PedConfirma fechaEConfirma(CriaPedidoActivity pedido) {
        menu(pedido, "fechar");
        PedConfirma confirma = proxima(pedido, PedConfirma.class);
        menu(confirma, confirma.getString(R.string.confirmar));
        Telas.espera();
        // the kitchen ticket prints in the background; the next screen opens when it ends
        for (int i = 0; i < 50 && shadowOf(confirma).peekNextStartedActivity() == null; i++) {
            java.util.concurrent.locks.LockSupport.parkNanos(100_000_000L);
            Telas.espera();
        }
        return confirma;
    }

    /** A counter sale of one product, up to the payment screen. */
    static PagamentoActivity vendaBalcao(String grupo, String produto) {
        MenuExpress inicio = Telas.abre(MenuExpress.class);
        clica(inicio, R.id.btVendaBalcao);
        CriaPedidoActivity pedido = proxima(inicio, CriaPedidoActivity.class);
        adiciona(pedido, grupo, produto);
        PedConfirma confirma = fechaEConfirma(pedido);
        return proxima(confirma, PagamentoActivity.class);
    }
}
