/*
 * Signs the user in with Google or Facebook, turns the returned profile into a Usuario with key 1,
 * writes a default printer row, and hands the user to ConcluiActivity. onCreate goes straight to
 * MenuExpress when the stored user has autologin 1. Google results arrive either through
 * onActivityResult after the sign-in screen or through the silent sign-in in onStart; both end in
 * handleSignInResult. Facebook profile fields are read by a Graph "me" request in resultFaceLogin
 * and stored by createAndSaveUsu. CONTROLE records which sign-in button was pressed last.
 */
package br.com.brasalio.ui.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import br.com.brasalio.R;
import br.com.brasalio.database.dao.ImpressoraDao;
import br.com.brasalio.database.dao.UsuarioDao;
import br.com.brasalio.database.model.Impressora;
import br.com.brasalio.database.model.Usuario;
import br.com.brasalio.database.td.ImpressoraTD;
import br.com.brasalio.database.td.UsuarioTD;
import br.com.brasalio.ui.menu.MenuExpress;
import br.componentes.DroidActivity;
import br.util.GourmetLibrary;
import br.util.NewMG;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;

import java.util.Arrays;

import org.json.JSONException;

public class LoginActivity extends DroidActivity implements GoogleApiClient.OnConnectionFailedListener {

    private static final String TAG = "LoginActivity";
    UsuarioDao usuarioDao;
    GourmetLibrary gourmetLibrary;
    TextView tvGourmetPDV, tvExpress;
    Button btFacebook, btGoogle;
    /* Facebook */
    CallbackManager callbackManager;
    /* Google */
    private static final int RC_SIGN_IN = 7;
    private GoogleApiClient mGoogleApiClient;
    private ProgressDialog mProgressDialog;

    Integer FACE = 0;
    Integer GOOGLE = 1;
    Integer CONTROLE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The Facebook SDK is initialised before the CallbackManager and LoginManager are used.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                resultFaceLogin();
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "Login com facebook cancelado.");
            }

            @Override
            public void onError(FacebookException error) {
                Log.d(TAG, "Erro ao conectar com facebook.", error);
            }
        });

        setContentView(R.layout.activity_login);

        gourmetLibrary = (GourmetLibrary) getApplication();
        usuarioDao = new UsuarioDao(new UsuarioTD(), dataManager.getDatabase());

        tvGourmetPDV = findViewById(R.id.tvGourmetPDVLog);
        tvExpress = findViewById(R.id.tvExpressLog);
        btFacebook = findViewById(R.id.btFacebook);
        btGoogle = findViewById(R.id.btGoogle);

        Typeface fonteCustomizada = Typeface.createFromAsset(getAssets(), "fonts/LeGourmetScript.otf");
        tvGourmetPDV.setTypeface(fonteCustomizada);
        tvExpress.setTypeface(fonteCustomizada);

        // Autologin is 1 for every user created by either sign-in path, unless the ConcluiActivity
        // switch later stored 0.
        Usuario usu = usuarioDao.get(NewMG.getFirstUsu(usuarioDao));
        if (usu != null) {
            if (usu.getAutologin() == 1) {
                chamaMain();
            }
        }

        // requestEmail is what makes getEmail return the address in handleSignInResult.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle
        // and reports connection errors it cannot resolve to onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        btFacebook.setOnClickListener(v -> {
            LoginManager.getInstance().logInWithReadPermissions(LoginActivity.this, Arrays.asList("public_profile", "email", "user_birthday", "user_location"));
            CONTROLE = FACE;
        });

        btGoogle.setOnClickListener(v -> {
            signIn();
            CONTROLE = GOOGLE;
        });
    }

    private void signIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * The display name goes into nome and the email into email. userid is
     * set to "" so ConcluiActivity downloads the photo, and a missing photo becomes "". This path
     * does not save the user itself; it writes the printer row and then opens ConcluiActivity. A
     * failed result is only logged.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            String nome = acct.getDisplayName();
            String url_imagem;
            if (acct.getPhotoUrl() != null) {
                url_imagem = acct.getPhotoUrl().toString();
            } else {
                url_imagem = "";
            }
            String email = acct.getEmail();

            Usuario usuario = new Usuario();
            usuario.setCodusu(1L);
            usuario.setUserid("");
            usuario.setNome(nome);
            usuario.setEmail(email);
            usuario.setDatanasc("");
            usuario.setCidade("");
            usuario.setUrlimagem(url_imagem);
            usuario.setAutologin(1);

            criaImp();

            chamaConclui(usuario);

        } else {

            Log.d(TAG, "Erro ao conectar com google.");

        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

        Log.d(TAG, "onConnectionFailed:" + connectionResult);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Facebook result goes to callbackManager; the Google request code is handled here.
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);

        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // A cached Google sign-in completes immediately, so a returning Google user goes straight
        // to ConcluiActivity on every start; otherwise a progress dialog shows until the callback
        // delivers the result.
        OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(mGoogleApiClient);
        if (opr.isDone()) {
            // If the user's cached credentials are valid, the OptionalPendingResult will be "done"
            // and the GoogleSignInResult will be available instantly.

            GoogleSignInResult result = opr.get();
            handleSignInResult(result);

        } else {
            // If the user has not previously signed in on this device or the sign-in has expired,
            // this asynchronous branch will attempt to sign in the user silently. Cross-device
            // single sign-on will occur in this branch.
            showProgressDialog();
            opr.setResultCallback(googleSignInResult -> {
                hideProgressDialog();
                handleSignInResult(googleSignInResult);
            });
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Disconnects only a client that is connected.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage(getString(R.string.carregando));
            mProgressDialog.setIndeterminate(true);
        }
        mProgressDialog.show();
    }

    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            // dismiss releases the window; showProgressDialog can show the same instance again.
            mProgressDialog.dismiss();
        }
    }

    private void resultFaceLogin() {
        // Each getString throws JSONException when its field is absent, e.g. birthday or location
        // not granted; in that case no user is created and the error is only printed. A non-empty
        // birthday is reformatted with NewMG.dataMesDiaToDiaMes before saving.
        GraphRequest request = GraphRequest.newMeRequest(

                AccessToken.getCurrentAccessToken(),

                (object, response) -> {

                    if (object != null) {

                        try {

                            String userid = object.getString("id");
                            String nome = object.getString("name");
                            String email = object.getString("email");
                            String datanasc = object.getString("birthday");
                            String city = object.getJSONObject("location").getString("name");

                            if (!datanasc.isEmpty()) {
                                datanasc = NewMG.dataMesDiaToDiaMes(datanasc);
                            }

                            createAndSaveUsu(userid, nome, email, datanasc, city);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

        Bundle parameters = new Bundle();

        // The fields list must include every key read in the callback above.
        parameters.putString("fields", "id,name,email,birthday,location");

        request.setParameters(parameters);

        request.executeAsync();

    }

    /**
     * The fixed key 1 makes merge replace the single local user row. A failed merge is only
     * printed, and the flow still continues to ConcluiActivity and the printer row.
     */
    private void createAndSaveUsu(String userid, String nome, String email, String datanasc, String cidade) {

        System.out.println("Entrou createAndSaveUsu");
        Usuario usuario = new Usuario();
        usuario.setCodusu(1L);
        usuario.setUserid(userid);
        usuario.setNome(nome);
        usuario.setEmail(email);
        usuario.setDatanasc(datanasc);
        usuario.setCidade(cidade);
        usuario.setUrlimagem("");
        usuario.setAutologin(1);

        try {
            usuarioDao.merge(usuario, usuario.getCodusu());
        } catch (Exception e) {

            e.printStackTrace();
        }

        chamaConclui(usuario);

        criaImp();
    }

    public void chamaConclui(Usuario usuario) {
        Intent it = new Intent(LoginActivity.this, ConcluiActivity.class);
        // Any value other than "mocked" makes ConcluiActivity read the serialized user instead of
        // the database.
        it.putExtra("chamado", "login");
        Bundle bundle = new Bundle();
        bundle.putSerializable("usuario", usuario);
        it.putExtras(bundle);
        startActivity(it);
        finish();
    }

    public void chamaMain() {
        Intent it = new Intent(LoginActivity.this, MenuExpress.class);
        startActivity(it);
        finish();
    }

    /**
     * Expects year-month-day with separators, e.g. "1990-07-15" → "15/07/1990"; strings shorter
     * than 10 characters throw StringIndexOutOfBoundsException.
     */
    public String converteDataGoogle(String dataGoogle) {

        StringBuilder dataNova = new StringBuilder();

        String anoGoogle = dataGoogle.substring(0, 4);
        String mesGoogle = dataGoogle.substring(5, 7);
        String diaGoogle = dataGoogle.substring(8, 10);

        dataNova.append(diaGoogle);
        dataNova.append("/");
        dataNova.append(mesGoogle);
        dataNova.append("/");
        dataNova.append(anoGoogle);

        return dataNova.toString();
    }

    /**
     * Expects month/day/year, e.g. "07/15/1990" → "15/07/1990"; strings shorter than 10 characters
     * throw.
     */
    public String converteDataFace(String dataFace) {

        StringBuilder dataNova = new StringBuilder();

        String mesFace = dataFace.substring(0, 2);
        String diaFace = dataFace.substring(3, 5);
        String anoFace = dataFace.substring(6, 10);

        dataNova.append(diaFace);
        dataNova.append("/");
        dataNova.append(mesFace);
        dataNova.append("/");
        dataNova.append(anoFace);

        return dataNova.toString();
    }

    /**
     * Uses the fixed key 1, so each sign-in overwrites the same printer row. IP, port, status and
     * maker are reset to empty or 0, and the header and footer to the localized default strings. A
     * failed merge is only printed.
     */
    public void criaImp() {
        ImpressoraDao impressoraDao = new ImpressoraDao(new ImpressoraTD(), dataManager.getDatabase());
        Impressora imp = new Impressora();

        imp.setCodigo(1L);
        imp.setCodimp(1L);
        imp.setFabricanteimp(0);
        imp.setIpimp("");
        imp.setPortaimp("");
        imp.setStatusimp(0);
        imp.setCabimp(getString(R.string.inscab));
        imp.setRodimp(getString(R.string.insrod));
        imp.setAssuntoemail("");

        try {
            impressoraDao.merge(imp, imp.getCodimp());
        } catch (Exception e) {

            e.printStackTrace();
        }
    }
}
