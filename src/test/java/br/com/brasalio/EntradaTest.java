/*
 * Robolectric tests that drive the entry screens: the slides, Google and Facebook sign-in, the
 * profile form, and the main menu, mostly through the Telas helpers. setUp starts a
 * RegistrationServer on a free local port and points the brasalio.ws.usuario system property at
 * its insert URL, so the profile upload reaches it. tearDown puts the property back as it was and
 * closes the server. usuarioDao reads the users the screens write to the app database.
 */
package br.com.brasalio;

import static br.com.brasalio.Telas.abre;
import static br.com.brasalio.Telas.clica;
import static br.com.brasalio.Telas.digita;
import static br.com.brasalio.Telas.proxima;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import br.com.brasalio.database.dao.ImpressoraDao;
import br.com.brasalio.database.dao.ProdutoDao;
import br.com.brasalio.database.dao.UsuarioDao;
import br.com.brasalio.database.model.Usuario;
import br.com.brasalio.database.td.ImpressoraTD;
import br.com.brasalio.database.td.ProdutoTD;
import br.com.brasalio.database.td.UsuarioTD;
import br.com.brasalio.ui.cadastros.CadastroActivity;
import br.com.brasalio.ui.caixa.CaixaActivity;
import br.com.brasalio.ui.login.ConcluiActivity;
import br.com.brasalio.ui.login.LoginActivity;
import br.com.brasalio.ui.menu.MenuExpress;
import br.com.brasalio.ui.slide.SlidesActivity;
import br.util.DataManager;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import standin.RegistrationServer;

/** Jobs 1-4: slides, sign-in, profile with the demo data, main menu. */
@RunWith(RobolectricTestRunner.class)
public class EntradaTest {

    private RegistrationServer servidor;
    private UsuarioDao usuarioDao;
    /**
     * Previous value of the upload URL property, null when it was unset.
     */
    private String url;

    @Before
    public void setUp() throws Exception {
        servidor = new RegistrationServer(0);
        url = System.getProperty("brasalio.ws.usuario");
        // Set before any screen opens, so the upload goes to the local server.
        System.setProperty("brasalio.ws.usuario", "http://127.0.0.1:" + servidor.getPort() + "/rest/usuario/inserir");
        usuarioDao = new UsuarioDao(new UsuarioTD(), new DataManager(RuntimeEnvironment.getApplication()).getDatabase());
    }

    @After
    public void tearDown() {
        // System.setProperty rejects a null value, so a property that was absent is cleared
        // instead.
        if (url == null) {
            System.clearProperty("brasalio.ws.usuario");
        } else {
            System.setProperty("brasalio.ws.usuario", url);
        }
        servidor.close();
    }

    @Test
    public void slidesInstallTheShortcutOnceAndConcludeOpensSignIn() {
        SlidesActivity slides = abre(SlidesActivity.class);
        // The first open sends exactly one shortcut-install broadcast and sets the isAppInstalled
        // flag.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())).count());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(slides).getBoolean("isAppInstalled", false));

        ViewPager pager = slides.findViewById(R.id.viewpager_default);
        // Four pages; index 3 is the last, where Conclude shows and Skip is hidden.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        Telas.ocioso();
        View concluir = slides.findViewById(R.id.btConcluirSlide);
        assertEquals(View.VISIBLE, concluir.getVisibility());
        assertEquals(View.GONE, slides.findViewById(R.id.btPularSlide).getVisibility());
        clica(concluir);
        proxima(slides, LoginActivity.class);

        abre(SlidesActivity.class);
        // Broadcasts add up over the test, so a count still at 1 means the second open sent none,
        // because of the saved flag.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())).count());
    }

    @Test
    public void googleSignInFillsTheProfileFormAndWritesThePrinterRow() {
        ConcluiActivity conclui = Telas.entraComGoogle("Ana Souza", "ana@example.com");
        assertEquals("Ana Souza", ((EditText) conclui.findViewById(R.id.etNomeUsu)).getText().toString());
        assertEquals("ana@example.com", ((EditText) conclui.findViewById(R.id.etEmailUsu)).getText().toString());
        // The printer settings row with code 1 is already written by the time the profile form
        // shows.
        assertEquals(Long.valueOf(1), new ImpressoraDao(new ImpressoraTD(), new DataManager(conclui).getDatabase()).get(1L).getCodimp());
    }

    @Test
    public void facebookLoginRunsTheCallbackAndSavesTheUser() {
        LoginActivity login = abre(LoginActivity.class);
        clica(login, R.id.btFacebook);
        // The Facebook button starts the login activity for a result; that request is taken so a
        // result can be sent back to it.
        Intent pedido = Telas.pedidoDeResultado(login);
        assertEquals(LoginManager.ACTION_LOGIN, pedido.getAction());
        // Result extras carry id, name, email, a MM/dd/yyyy birthday and location.
        shadowOf(login).receiveResult(pedido, Activity.RESULT_OK, new Intent()
                .putExtra(AccessToken.EXTRA_USER_ID, "10001")
                .putExtra(AccessToken.EXTRA_NAME, "Bruno Lima")
                .putExtra(AccessToken.EXTRA_EMAIL, "bruno@example.com")
                .putExtra(AccessToken.EXTRA_BIRTHDAY, "07/15/1990")
                .putExtra(AccessToken.EXTRA_LOCATION, "Curitiba"));
        Telas.ocioso();

        ConcluiActivity conclui = proxima(login, ConcluiActivity.class);
        // The birthday 07/15/1990 is shown as 15/07/1990.
        assertEquals("15/07/1990", ((EditText) conclui.findViewById(R.id.etDataNascUsu)).getText().toString());
        // The user is saved under code 1 before the profile form is concluded.
        Usuario salvo = usuarioDao.get(1L);
        assertEquals("Bruno Lima", salvo.getNome());
        assertEquals("10001", salvo.getUserid());
    }

    @Test
    public void savingTheProfileStoresTheUserLoadsTheDemoDataAndRegistersIt() throws Exception {
        ConcluiActivity conclui = Telas.entraComGoogle("Ana Souza", "ana@example.com");
        // The field formats the plain digits 15071990 into 15/07/1990.
        digita(conclui, R.id.etDataNascUsu, "15071990");
        assertEquals("15/07/1990", ((EditText) conclui.findViewById(R.id.etDataNascUsu)).getText().toString());
        digita(conclui, R.id.etCidadeUsu, "Curitiba");
        clica(conclui, R.id.btConclui);
        proxima(conclui, MenuExpress.class);

        Usuario usuario = usuarioDao.getAll().get(0);
        assertEquals("Curitiba", usuario.getCidade());
        // Saving the profile loaded the demo data; product 5 is X Bacon.
        assertEquals("X Bacon", new ProdutoDao(new ProdutoTD(), new DataManager(conclui).getDatabase()).get(5L).getDescrprod());

        // the upload runs in the background; the server's id becomes the user's code
        for (int i = 0; i < 50 && usuarioDao.get(1001L) == null; i++) {
            Thread.sleep(100);
        }
        assertEquals(1, servidor.getUsuarios().size());
        // Exactly one upload reached the server, and it carries the user's email.
        assertTrue(servidor.getUsuarios().get(0).contains("ana@example.com"));
        assertEquals("Ana Souza", usuarioDao.get(1001L).getNome());
    }

    @Test
    public void anEmptyRequiredFieldIsRefused() {
        // City is left empty here, so the form must refuse to save.
        ConcluiActivity conclui = Telas.entraComGoogle("Ana Souza", "ana@example.com");
        digita(conclui, R.id.etDataNascUsu, "15071990");
        clica(conclui, R.id.btConclui);
        // No screen starts and no user is stored.
        assertNull(shadowOf(conclui).getNextStartedActivity());
        assertTrue(usuarioDao.getAll().isEmpty());
    }

    @Test
    public void returningUserWithAutologinGoesStraightToTheMenu() {
        // Getting to the menu leaves a stored user, so opening sign-in again moves straight on to
        // the menu.
        Telas.entraNoMenu();
        LoginActivity login = abre(LoginActivity.class);
        proxima(login, MenuExpress.class);
    }

    @Test
    public void menuGatesSalesOnAClosedRegisterAndRecordsTheUser() throws Exception {
        // Phone-state permission and ANDROID_ID "aparelho1" are set before the menu opens; the
        // menu records the user under that id as a child key.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "aparelho1");
        MenuExpress menu = Telas.entraNoMenu();

        Map<String, Object> gravado = new HashMap<>();
        // The assertion follows at once, so the listener must already have run when the assertion
        // is reached.
        FirebaseDatabase.getInstance().getReference().child("aparelho1").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                gravado.put("email", snapshot.child("email").getValue());
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        assertEquals("ana@example.com", gravado.get("email"));

        // With the register closed, Sales shows a dialog; its positive button leads to the
        // register screen.
        clica(menu, R.id.btVendaMenuExp);
        AlertDialog fechado = (AlertDialog) Telas.dialogo();
        clica(fechado.getButton(AlertDialog.BUTTON_POSITIVE));
        proxima(menu, CaixaActivity.class);

        // A fresh menu instance, so Registrations is checked apart from the first menu.
        MenuExpress outro = abre(MenuExpress.class);
        clica(outro, R.id.btCadastrosMenuExp);
        proxima(outro, CadastroActivity.class);
    }
}
