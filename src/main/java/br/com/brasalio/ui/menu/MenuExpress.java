/*
 * Main menu screen that sends the user to sales, counter sales, cash register, registrations,
 * reports, backup and printer screens, finishing itself after each hand-off. onCreate binds the
 * views, applies one asset font, builds the order and user DAOs from the inherited dataManager
 * database, loads the first user and pushes that user's data to Firebase once the phone-state
 * permission is held. Both sales entries are gated by NewMG.statusCaixa on pedidoDao, with a
 * dialog that leads to the cash register as the fallback. Registrations, reports, backup and
 * printer go through showInterstitial, which first shows an AdMob interstitial when setupAdmob has
 * one ready.
 */
package br.com.brasalio.ui.menu;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import br.com.brasalio.R;
import br.com.brasalio.database.dao.PedidoDao;
import br.com.brasalio.database.dao.UsuarioDao;
import br.com.brasalio.database.model.Usuario;
import br.com.brasalio.database.td.PedidoTD;
import br.com.brasalio.database.td.UsuarioTD;
import br.com.brasalio.ui.backup.BDActivity;
import br.com.brasalio.ui.cadastros.CadastroActivity;
import br.com.brasalio.ui.caixa.CaixaActivity;
import br.com.brasalio.ui.dialogs.DialogMessagePermission;
import br.com.brasalio.ui.impressora.ImpressoraActivity;
import br.com.brasalio.ui.mapaMesa.MesaActivity;
import br.com.brasalio.ui.pedido.CriaPedidoActivity;
import br.com.brasalio.ui.relatorio.RelatoriosOpcAct;
import br.componentes.DroidActivity;
import br.util.NewMG;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class MenuExpress extends DroidActivity{

    TextView tvGourmet, tvpdv;
    Button btVendaMenuExp, btCaixaMenuExp, btVendaBalcaoMenuExp, btCadastros, btRelatoriosMenuExp,btBackupMenuExp;
    /**
     * Root reference of the default Firebase database, taken when the field is initialised;
     * pushInfoFirebase writes under a child keyed by NewMG.getImei.
     */
    DatabaseReference mRootRef = FirebaseDatabase.getInstance().getReference();

    PedidoDao pedidoDao;
    Usuario usu;
    UsuarioDao usuarioDao;

    //AdMob
    private InterstitialAd mInterstitialAd;
    private AdView adViewBanner;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        setContentView(R.layout.activity_menu_express);

        tvGourmet = (TextView) findViewById(R.id.tvGourmet);
        tvpdv = (TextView) findViewById(R.id.tvPDV);
        btVendaMenuExp = (Button) findViewById(R.id.btVendaMenuExp);
        btCaixaMenuExp = (Button) findViewById(R.id.btCaixaMenuExp);
        btVendaBalcaoMenuExp = (Button) findViewById(R.id.btVendaBalcao);
        btCadastros = (Button) findViewById(R.id.btCadastrosMenuExp);
        btRelatoriosMenuExp = (Button) findViewById(R.id.btRelatoriosMenuExp);
        btBackupMenuExp = (Button) findViewById(R.id.btBackupMenuExp);
        adViewBanner = (AdView) findViewById(R.id.adBanner);

        // One font from the assets folder is applied to both title texts and to all six menu
        // buttons.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/LeGourmetScript.otf");
        tvGourmet.setTypeface(font);

        tvpdv.setTypeface(font);
        btVendaMenuExp.setTypeface(font);
        btCaixaMenuExp.setTypeface(font);
        btVendaBalcaoMenuExp.setTypeface(font);
        btCadastros.setTypeface(font);
        btRelatoriosMenuExp.setTypeface(font);
        btBackupMenuExp.setTypeface(font);

        pedidoDao = new PedidoDao(new PedidoTD(), dataManager.getDatabase());
        usuarioDao = new UsuarioDao(new UsuarioTD(), dataManager.getDatabase());
        // usu must be loaded before pushInfoFirebase runs, because that method reads its name and
        // email.
        usu = usuarioDao.get(NewMG.getFirstUsu(usuarioDao));
        // Either writes to Firebase now or asks for READ_PHONE_STATE; a grant arrives in
        // onRequestPermissionsResult, which calls this again.
        pushInfoFirebase();

        // setupAdmob starts the interstitial load asynchronously, so a button clicked before it
        // finishes opens its screen without an ad.
        setupAdmob();
        acoesBotoesMenu();


    }//onCreate

    /**
     * Request code 128 is the one pushInfoFirebase uses. Each granted READ_PHONE_STATE entry in
     * the result retries the Firebase push; a denial triggers nothing further.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 128: {
                for (int i = 0; i < permissions.length; i++) {
                    if (permissions[i].equalsIgnoreCase(android.Manifest.permission.READ_PHONE_STATE)  && grantResults[i] == PackageManager.PERMISSION_GRANTED)
                        pushInfoFirebase();
                }
               }

        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_config, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the printer item is handled, but any other item is still reported as consumed by
        // returning true.
        if (item.getItemId() == R.id.action_impressora) {
            showInterstitial(new Intent(MenuExpress.this, ImpressoraActivity.class));

        }


        return true;
    }

    private void acoesBotoesMenu() {

        // Table sales open MesaActivity only when NewMG.statusCaixa returns false; when it returns
        // true, the closed-register dialog is shown instead.
        btVendaMenuExp.setOnClickListener(v -> {
            if (!NewMG.statusCaixa(pedidoDao)) {
                //nao deixa acessar o modulo de pedido se o caixa estiver fechado
                startActivity(new Intent(MenuExpress.this, MesaActivity.class));
                MenuExpress.this.finish();
            } else {
                dialogCaixaFechado();
            }
        });

        // Counter sale starts CriaPedidoActivity with the extras aberta=false and balcao=true,
        // under the same statusCaixa gate as table sales.
        btVendaBalcaoMenuExp.setOnClickListener(v -> {
            if (!NewMG.statusCaixa(pedidoDao)) {
                Intent it = new Intent(MenuExpress.this, CriaPedidoActivity.class);
                it.putExtra("aberta", false);
                it.putExtra("balcao", true);
                startActivity(it);
                MenuExpress.this.finish();
            } else {
                dialogCaixaFechado();
            }
        });

        // The cash register screen is always reachable, with no status check.
        btCaixaMenuExp.setOnClickListener(v -> {
            startActivity(new Intent(MenuExpress.this, CaixaActivity.class));
            MenuExpress.this.finish();
        });

        //botoes para telas com anuncio
        btCadastros.setOnClickListener(v -> showInterstitial(new Intent(MenuExpress.this, CadastroActivity.class)));
        btRelatoriosMenuExp.setOnClickListener(v -> showInterstitial(new Intent(MenuExpress.this, RelatoriosOpcAct.class)));
        btBackupMenuExp.setOnClickListener(v -> showInterstitial(new Intent(MenuExpress.this, BDActivity.class)));

    }

    /**
     * Without READ_PHONE_STATE it writes nothing: it either shows DialogMessagePermission with a
     * rationale or requests the permission directly, both under request code 128. With the
     * permission it writes name, email, telephone and the status "NaoContactado" under the device
     * key.
     */
    private void pushInfoFirebase() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.READ_PHONE_STATE)) {
                new DialogMessagePermission(this,"É preciso a permissão para verificar o status do SMARTPHONE.", new String[]{Manifest.permission.READ_PHONE_STATE}, 128);

            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_PHONE_STATE},
                        128);

            }
        } else {
            String telefone;
            try {
                TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                // Any exception while reading the line number is logged and leaves telephone as an
                // empty string, so the other fields are still written.
                telefone = manager.getLine1Number();
            } catch (Exception e) {
                Log.d("TAG", e.getMessage());
                telefone = "";
            }

            // Each setValue overwrites its field, so a repeated call, such as one after a
            // permission grant, rewrites the same four values and resets status to
            // "NaoContactado".
            DatabaseReference userRef = mRootRef.child(NewMG.getImei(this));
            userRef.child("name").setValue(usu.getNome());
            userRef.child("email").setValue(usu.getEmail());
            userRef.child("telephone").setValue(telefone);
            userRef.child("status").setValue("NaoContactado");
        }
    }


    /**
     * When an ad is loaded, navigation waits until the ad is dismissed or fails to show; in either
     * case startIntent opens the target and finishes this menu. Without a loaded ad it navigates
     * at once.
     */
    public void showInterstitial(Intent intent) {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    startIntent(intent);

                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when ad fails to show.
                    startIntent(intent);

                }

                // Clearing the field once the ad shows makes later clicks navigate without an ad,
                // since setupAdmob runs only from onCreate.
                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when ad is showing.
                    mInterstitialAd = null;

                }
            });
        }else{
            startIntent(intent);

        }

    }

    /**
     * Every ad-routed navigation finishes this activity, so the menu is not kept beneath the
     * opened screen.
     */
    private void startIntent(Intent intent){
        startActivity(intent);
        finish();
    }


    public void setupAdmob() {

        // One AdRequest serves both the banner load and the interstitial load.
        AdRequest adRequest = new AdRequest.Builder().build();
        adViewBanner.loadAd(adRequest);

        InterstitialAd.load(this, getString(R.string.admob_insterstitial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
    }


    /**
     * The positive button opens CaixaActivity and finishes the menu; the negative button only
     * closes the dialog. The dialog cannot be cancelled by back or an outside touch, so the user
     * must pick one button.
     */
    public void dialogCaixaFechado() {
        AlertDialog alertDialog;
        // API 21 and above get the Material alert theme; older versions use the builder's default
        // theme.
        if (Build.VERSION.SDK_INT >= 21) {
            alertDialog = new AlertDialog.Builder(this,
                    android.R.style.Theme_Material_Dialog_Alert).create();
        } else
            alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setCancelable(false);
        alertDialog.setIcon(R.drawable.ic_launcher);
        alertDialog.setMessage(getString(R.string.caixafechado));
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.abrircaixa),
                (dialog, which) -> {
                    startActivity(new Intent(MenuExpress.this, CaixaActivity.class));
                    MenuExpress.this.finish();
        });

        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancelar),
                (dialog, which) -> {

        });

        alertDialog.show();

    }




}
