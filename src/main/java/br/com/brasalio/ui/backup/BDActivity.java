/*
 * Screen that offers export, import, factory restore, clearing and e-mail sending of the app's
 * data through BdPresenter, plus an automatic-backup switch and a banner ad. In onCreate each
 * option row gets a click listener, and the import, restore and clear rows first open a
 * non-cancelable confirmation dialog whose Yes button calls the matching presenter method. The
 * activity passes itself to BdPresenterImpl as the ViewConfig, so the presenter reports back
 * through atualizaCheckBox, showToast and getDaoConfig. The export row is wired only once
 * write-storage permission is granted, possibly later through onRequestPermissionsResult with
 * request code 128. Back and Up both return to MenuExpress.
 */
package br.com.brasalio.ui.backup;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import br.com.brasalio.R;
import br.com.brasalio.database.dao.ConfiguracaoDao;
import br.com.brasalio.database.model.Configuracao;
import br.com.brasalio.database.td.ConfiguracaoTD;
import br.com.brasalio.mvp.presenter.BdPresenter;
import br.com.brasalio.mvp.presenter.BdPresenterImpl;
import br.com.brasalio.mvp.view.ViewConfig;
import br.com.brasalio.ui.dialogs.DialogMessagePermission;
import br.com.brasalio.ui.menu.MenuExpress;
import br.componentes.CustomSwitch;
import br.componentes.DroidActivity;
import br.componentes.UiActivity;
import br.util.EnviarBdEmail;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class BDActivity extends DroidActivity implements UiActivity, ViewConfig {
    private LinearLayout lnBackupBancoSD, lnImportBancoSD, lnRestBD, lnLimpaBD, lnEnviaEmailBD;
    private CustomSwitch ckBackupAutom;
    private AdView adViewBanner;
    /**
     * Starts with a newline so that, when appended to the import dialog text in importaBD, the
     * path shows on its own line.
     */
    private String caminhoRest = "\n" + "/Download/brasalio.db";
    private BdPresenter presenter;
    private ConfiguracaoDao configuracaoDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_bd);
        //habilita o botao voltar na action bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Field DAO used by incluirBd; getDaoConfig builds a separate instance on each call
        // instead of returning this one.
        configuracaoDao = new ConfiguracaoDao(new ConfiguracaoTD(), dataManager.getDatabase());
        // The presenter gets this activity as its ViewConfig, so it must exist before
        // verificaStatusBackupAutom below calls back into the view.
        presenter = new BdPresenterImpl(this);

        initUi(this);
        addComps();

        lnBackupBancoSD = findViewById(R.id.lnbackBancoSD);
        lnImportBancoSD = findViewById(R.id.lnImportBancoSD);
        lnRestBD = findViewById(R.id.lnRestBD);
        lnLimpaBD = findViewById(R.id.lnLimparBD);
        lnEnviaEmailBD = findViewById(R.id.lnEnviaEmailBD);

        ckBackupAutom = findViewById(R.id.ckBackupAutomatico);
        // ckBackupAutom must be assigned before this call because atualizaCheckBox sets it; the
        // listener is attached only afterwards, so if atualizaCheckBox runs during this call the
        // switch changes without calling setBackAutomatico.
        presenter.verificaStatusBackupAutom();
        ckBackupAutom.setOnCheckedChangeListener((buttonView, isChecked) ->
                // repassa a opcao de backup automatico ao presenter
                presenter.setBackAutomatico(isChecked));

        // Wires each option row; fazBackupBanco may instead start a permission request, leaving
        // the export row without a listener until permission is granted.
        fazBackupBanco();
        importaBD();
        restauraAppFabrica();
        limpaBD();
        enviaBDEmail();
        setupAdmob();
    }

    private void setupAdmob() {
        //admob
        adViewBanner = findViewById(R.id.adBanner);
        AdRequest adRequestBanner = new AdRequest.Builder().build();
        adViewBanner.loadAd(adRequestBanner);
    }

    private void enviaBDEmail() {
        lnEnviaEmailBD.setOnClickListener(view -> enviaEmailBd());
    }

    private void limpaBD() {
        lnLimpaBD.setOnClickListener(view -> dialogLimparBD(getString(R.string.txLimpBD),
                getString(R.string.bdLimpaTudo)));
    }

    private void restauraAppFabrica() {
        lnRestBD.setOnClickListener(view -> dialogRestauraFabricBD(getString(R.string.restaurarBDPadrao),
                getString(R.string.txRestaurarBDPadrao)));
    }

    private void importaBD() {
        lnImportBancoSD.setOnClickListener(view -> dialogRestauraBD(getString(R.string.restaurarBD),
                getString(R.string.txRestaurarBD) + caminhoRest));
    }

    /**
     * Attaches the export listener only when WRITE_EXTERNAL_STORAGE is already granted; otherwise
     * it shows an explanation dialog or requests the permission directly, both with request code
     * 128, and the row gets no listener from this call.
     */
    private void fazBackupBanco() {
        //permissao de escrita
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            //descrição permissao para usuario
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                new DialogMessagePermission(this,
                        "É preciso a permissão para ESCRITA no SMARTPHONE.", new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 128);
            } else {
                //solistar a permissao
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 128);
            }
        } else {
            lnBackupBancoSD.setOnClickListener(view -> presenter.exportBd());
        }
    }

    //resultado da permissao do usuario
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only request code 128 from fazBackupBanco is handled; a grant re-runs fazBackupBanco,
        // which now passes the check and attaches the export listener, while a denial leaves the
        // row unwired.
        if (requestCode == 128) {
            for (int i = 0; i < permissions.length; i++) {
                // permissions and grantResults are parallel arrays, so grantResults[i] answers
                // permissions[i]; the name is compared ignoring case.
                if (permissions[i].equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        && grantResults[i] == PackageManager.PERMISSION_GRANTED) {

                    fazBackupBanco();
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPause() {
        // The null check covers a banner not yet assigned by setupAdmob; the ad is paused before
        // super.onPause and resumed after super.onResume, and destroyed before super.onDestroy.
        if (adViewBanner != null) {
            adViewBanner.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adViewBanner != null) {
            adViewBanner.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (adViewBanner != null) {
            adViewBanner.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behavior: opens MenuExpress and finishes this screen so it is
        // not kept in the back stack.
        startActivity(new Intent(this, MenuExpress.class));
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Ação quando o icone Up/Home for precionado
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up goes through the same path as Back and reports the item as handled.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void atualizaCheckBox(Boolean status) {
        ckBackupAutom.setChecked(status);
    }

    @Override
    public ConfiguracaoDao getDaoConfig() {
        // Builds a new DAO on every call, on the same database as the configuracaoDao field.
        return new ConfiguracaoDao(new ConfiguracaoTD(), dataManager.getDatabase());
    }

    @Override
    public void showToast(String message) {
        mensagemToast(message);
    }

    public void enviaEmailBd() {
        // Export is requested before the e-mail sender is started with this activity as its
        // context.
        presenter.exportBd();
        new EnviarBdEmail().enviaEmail(BDActivity.this);
    }

    public void dialogLimparBD(String Titulo, String Mensagem) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_generico_confirmacao);
        // Not cancelable, so Back or taps outside cannot close it; only the two buttons dismiss
        // it.
        dialog.setCancelable(false);
        dialog.setTitle(Titulo);

        TextView tvMsg = dialog.findViewById(R.id.tvDialogConfirmDetalhe);
        //botões
        Button btnSim = dialog.findViewById(R.id.btDialogConfirmSim);
        Button btnNao = dialog.findViewById(R.id.btDialogConfirmNao);

        tvMsg.setText(Mensagem);

        // ** botões **
        btnSim.setOnClickListener(v -> {
            // Passes false here, whereas the factory-restore dialog passes true and then calls
            // restauraBd.
            presenter.limpaBd(false);
            dialog.dismiss();
        });

        //botao nao
        btnNao.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    public void dialogRestauraFabricBD(String Titulo, String Mensagem) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_generico_confirmacao);
        dialog.setCancelable(false);
        dialog.setTitle(Titulo);

        TextView tvMsg = dialog.findViewById(R.id.tvDialogConfirmDetalhe);
        //botões
        Button btnSim = dialog.findViewById(R.id.btDialogConfirmSim);
        Button btnNao = dialog.findViewById(R.id.btDialogConfirmNao);
        tvMsg.setText(Mensagem);

        // ** botões **
        btnSim.setOnClickListener(v -> {
            // Clears with true first, then restores, in this order, before the dialog closes.
            presenter.limpaBd(true);
            presenter.restauraBd();
            dialog.dismiss();
        });

        //botao nao
        btnNao.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    public void dialogRestauraBD(String Titulo, String Mensagem) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_generico_confirmacao);
        dialog.setCancelable(false);
        dialog.setTitle(Titulo);

        TextView tvMsg = dialog.findViewById(R.id.tvDialogConfirmDetalhe);
        //botões
        Button btnSim = dialog.findViewById(R.id.btDialogConfirmSim);
        Button btnNao = dialog.findViewById(R.id.btDialogConfirmNao);
        tvMsg.setText(Mensagem);

        // ** botões **
        btnSim.setOnClickListener(v -> {
            // The message shown above ends with caminhoRest, the path the user is told this import
            // uses.
            presenter.importBd();
            dialog.dismiss();
        });

        //botao nao
        btnNao.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    @Override
    public boolean salvar() {
        return super.salvar();
    }

    @Override
    public void alterar() {
        super.alterar();
    }

    @Override
    public boolean incluirBd() {
        // Saves a new Configuracao through the inherited setDao, using the field DAO built in
        // onCreate.
        return setDao(new Configuracao(), configuracaoDao);
    }

    @Override
    public boolean excluirBd() {
        return super.excluirBd();
    }

    @Override
    public void excluir() {
        super.excluir();
    }

    @Override
    public void initUi(Context context) {
    }

    @Override
    public void addComps() {

    }

    @Override
    public Context getContext() {
        return this;
    }
}
