/*
 * Shows the signed-in user's profile form, seeds the local database on first use, and saves the
 * form locally and to a web service. onCreate loads the user either from the database (when the
 * "chamado" extra is "mocked", i.e. editing) or from the serialized "usuario" extra sent by
 * LoginActivity. It then builds the fields in initUi and registers them in the inherited comps
 * list in addComps; both must run before getDao fills the form from usu. Saving goes through
 * incluirBd, which persists, starts the upload in envia on a background thread, and opens
 * MenuExpress without waiting for it.
 */
package br.com.brasalio.ui.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import br.com.brasalio.R;
import br.com.brasalio.database.dao.UsuarioDao;
import br.com.brasalio.database.model.Usuario;
import br.com.brasalio.database.td.UsuarioTD;
import br.com.brasalio.ui.menu.MenuExpress;
import br.componentes.AnimEdittext;
import br.componentes.CustomLong;
import br.componentes.CustomSwitch;
import br.componentes.DroidActivity;
import br.componentes.UiActivity;
import br.util.Mask;
import br.util.NewMG;
import br.util.Scripts;
import br.util.ScriptsEsp;
import br.util.ScriptsIngles;
import br.util.WebService;

import com.google.gson.Gson;

import java.io.InputStream;
import java.net.URL;
import java.util.Locale;

public class ConcluiActivity extends DroidActivity implements UiActivity {

    /**
     * Created in code rather than taken from the layout, so the user's key travels with the form
     * without being shown; etUrlImagem and etUserId are built the same way.
     */
    CustomLong codUsu;
    CustomSwitch ckAutoLogin;
    AnimEdittext etNomeUsu, etEmailUsu, etDataNascUsu, etCidadeUsu, etUrlImagem, etUserId;
    ImageView imgProfilePic;
    Button btConclui;
    Usuario usu;
    UsuarioDao usuarioDao;

    Integer FACE = 0;
    Integer GOOGLE = 1;
    Integer CONTROLE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_concdados);

        // The DAO is built from the inherited dataManager's database and must exist before the
        // "mocked" lookup and the seeding check below use it.
        usuarioDao = new UsuarioDao(new UsuarioTD(), dataManager.getDatabase());

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            // "mocked" means the stored user is being edited, so it is reloaded by the key
            // NewMG.getFirstUsu returns; initUi repeats this check to relabel the screen.
            if (extras.getString("chamado").equals("mocked")) {
                usu = usuarioDao.get(NewMG.getFirstUsu(usuarioDao));
            } else {
                usu = (Usuario) getIntent().getExtras().getSerializable("usuario");
            }
        }

        initUi(this);
        addComps();

        // A client named 'Consumidor Final' serves as the marker that seeding already ran; only a
        // count of 0 runs the scripts, always INICIAL before ATUALIZACAO.
        if(usuarioDao.executaQueryInt("select count(_id) from cliente where nomecli = 'Consumidor Final'") == 0) {
            // Picks the script set by the default locale's language code; any other language, e.g.
            // "fr", falls to the final branch and gets the English scripts.
            if (Locale.getDefault().getLanguage().equals("pt")) {
                for (String script : Scripts.INICIAL) {
                    usuarioDao.executaSql(script);
                }
                for (String script : Scripts.ATUALIZACAO) {
                    usuarioDao.executaSql(script);
                }
            } else if (Locale.getDefault().getLanguage().equals("en")) {
                for (String script : ScriptsIngles.INICIAL) {
                    usuarioDao.executaSql(script);
                }
                for (String script : ScriptsIngles.ATUALIZACAO) {
                    usuarioDao.executaSql(script);
                }
            } else if (Locale.getDefault().getLanguage().equals("es")) {
                for (String script : ScriptsEsp.INICIAL) {
                    usuarioDao.executaSql(script);
                }
                for (String script : ScriptsEsp.ATUALIZACAO) {
                    usuarioDao.executaSql(script);
                }
            } else {
                for (String script : ScriptsIngles.INICIAL) {
                    usuarioDao.executaSql(script);
                }
                for (String script : ScriptsIngles.ATUALIZACAO) {
                    usuarioDao.executaSql(script);
                }
            }
        }

        // usu stays null when the activity starts without extras, and then the form keeps its
        // empty values.
        if (usu != null) {
            getDao(usu);
            // An empty userid is what LoginActivity sets for Google users, whose photo URL is then
            // downloaded; Facebook users carry their id here and an empty URL, so the image is
            // hidden.
            if (usu.getUserid().equals("")) {
                String url_imagem = usu.getUrlimagem();
                System.out.println("IMG " + url_imagem);
                LoadProfileImage lpi = new LoadProfileImage(imgProfilePic);
                lpi.execute(url_imagem);
            } else {
                imgProfilePic.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The Up button goes to MenuExpress and finishes this screen so Back does not return
            // to the form.
            case android.R.id.home:
                Intent it = new Intent(this, MenuExpress.class);
                startActivity(it);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void initUi(Context ctx) {
        codUsu = new CustomLong(this);
        codUsu.setParametros(true, "long", "codusu", new Usuario());

        ckAutoLogin = (CustomSwitch) findViewById(R.id.ckLoginAuto);
        ckAutoLogin.setParametros(true, "", "autologin", new Usuario());

        etNomeUsu = findViewById(R.id.etNomeUsu);
        etNomeUsu.setParametros(true, getString(R.string.nome), "nome", new Usuario());

        etEmailUsu = findViewById(R.id.etEmailUsu);
        etEmailUsu.setParametros(true, getString(R.string.email), "email", new Usuario());

        etDataNascUsu = findViewById(R.id.etDataNascUsu);
        etDataNascUsu.setParametros(true, getString(R.string.datanasc), "datanasc", new Usuario());

        //Masc√°ra!!
        etDataNascUsu.addTextChangedListener(Mask.insert("##/##/####", etDataNascUsu));

        etCidadeUsu = findViewById(R.id.etCidadeUsu);
        etCidadeUsu.setParametros(true, getString(R.string.cidade), "cidade", new Usuario());

        etUrlImagem = new AnimEdittext(this);
        etUrlImagem.setParametros(false, "", "urlimagem", new Usuario());

        etUserId = new AnimEdittext(this);
        etUserId.setParametros(false, "", "userid", new Usuario());

        imgProfilePic = findViewById(R.id.imgProfilePic);

        btConclui = (Button) findViewById(R.id.btConclui);


        // Same "chamado" test as onCreate: when editing, the title and button text change to the
        // edit and save labels.
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            if (extras.getString("chamado").equals("mocked")) {
                setTitle(getString(R.string.altdadoscad));
                btConclui.setText(getString(R.string.salvar));
            }
        }
    }

    @Override
    public void addComps() {
        comps.add(codUsu);
        comps.add(ckAutoLogin);
        comps.add(etNomeUsu);
        comps.add(etEmailUsu);
        comps.add(etDataNascUsu);
        comps.add(etCidadeUsu);
        comps.add(etUrlImagem);
        comps.add(etUserId);

        btConclui.setOnClickListener(v -> {
            salvar();
        });

        // Stores 1 or 0 as the autologin value; LoginActivity skips sign-in when the stored user
        // has autologin 1.
        ckAutoLogin.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                ckAutoLogin.setValor(1);
            } else {
                ckAutoLogin.setValor(0);
            }
        });

    }
    @Override
    public boolean incluirBd() {
        boolean conseguiuSalvar = setDao(new Usuario(), usuarioDao);
        if (conseguiuSalvar) {

            envia(System.getProperty("brasalio.ws.usuario", "https://pdv-ws.example/rest/usuario/inserir"));

            chamaMain();
        }

        return conseguiuSalvar;
    }

    public void chamaMain() {
        Intent it = new Intent();
        it.setClass(this, MenuExpress.class);
        startActivity(it);
        finish();
    }

    /**
     * Posts the stored user, not the form, as JSON. It reloads the first user from the database,
     * keeps the old key, and if the response's second element is non-empty adopts it as the new
     * codusu. Example: local key 1, response "57" → usu gets 57 and merge(usu, 1) rewrites the
     * row. Any exception is only printed, and nothing runs on the UI thread afterwards.
     */
    public void envia(final String url) {

        AsyncTask<Void, Void, String> backGround = new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {
                try {

                    usu = usuarioDao.get(NewMG.getFirstUsu(usuarioDao));
                    Long old = usu.getCodusu();

                    Gson gson = new Gson();
                    String usuString = gson.toJson(usu);


                    WebService ws = new WebService();
                    String[] values = ws.post(url, usuString);

                    if (!values[1].equals("")) {
                        usu.setCodusu(Long.valueOf(values[1]));
                        usuarioDao.merge(usu, old);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }
        };
        backGround.execute();
    }

    //Baixa imagem do perfil
    private class LoadProfileImage extends AsyncTask<String, Void, Bitmap> {

        ImageView bmImage;

        public LoadProfileImage(ImageView bmImage) {

            this.bmImage = bmImage;

        }

        /**
         * Only the first URL is used. Any failure, including an empty URL, leaves bmp null, and
         * onPostExecute then clears the image.
         */
        protected Bitmap doInBackground(String... urls) {

            String url = urls[0];
            Bitmap bmp = null;

            try {

                try (InputStream input = new URL(url).openStream()) {
                    bmp = BitmapFactory.decodeStream(input);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return bmp;

        }

        protected void onPostExecute(Bitmap result) {

            bmImage.setImageBitmap(result);

        }

    }
}
