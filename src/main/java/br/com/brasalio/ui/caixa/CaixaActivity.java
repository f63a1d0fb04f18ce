/*
 * Shows the cash register screen: its list of movements, totals per payment kind, and a header
 * with the register's count and opening date. Action-bar items open or close the register, record
 * a credit or a debit, or print a report. Open, credit and debit each show the inner
 * DialogMovCaixa, which saves a Caixa row and then calls alimentaListView to redraw. Figures and
 * printing go through the presenter, which reaches back into the activity through the ViewCaixa
 * methods at the end. The print item shows an interstitial ad first when one has loaded.
 */
package br.com.brasalio.ui.caixa;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import br.com.brasalio.R;
import br.com.brasalio.database.dao.CaixaDao;
import br.com.brasalio.database.model.Caixa;
import br.com.brasalio.database.td.CaixaTD;
import br.com.brasalio.mvp.presenter.CaixaPresenter;
import br.com.brasalio.mvp.presenter.CaixaPresenterImpl;
import br.com.brasalio.mvp.view.ViewCaixa;
import br.com.brasalio.ui.adapter.MovCaixaAdapter;
import br.com.brasalio.ui.menu.MenuExpress;
import br.componentes.AnimEdittext;
import br.componentes.CustomData;
import br.componentes.CustomLong;
import br.componentes.DroidActivity;
import br.componentes.DroidDialog;
import br.componentes.MoneyEdittext;
import br.util.GourmetLibrary;
import br.util.MetodosGenericos;
import br.util.NewMG;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class CaixaActivity extends DroidActivity implements ViewCaixa {

    /**
     * Created in onCreate before alimentaListView runs, since every total and the header are read
     * through it.
     */
    private CaixaPresenter presenter;

    private ListView lvMovCaixa;
    private TextView tvNumCaixa;
    private TextView tvDataCaixa;

    private TextView tvDinheiroCaixa;
    private TextView tvCartaoCredCaixa;
    private TextView tvCartaoDebCaixa;

    private TextView tvSupCaixa;
    private TextView tvSangriacaixa;
    private TextView tvSaldoCaixa;

    /**
     * Shared by the open/close and credit/debit checks and by incluirBd; the dialog and
     * getDaoCaixa build their own instances instead.
     */
    private CaixaDao caixaDao;
    private ProgressDialog progressPed;

    private AdView adViewBanner;
    /**
     * Holds a loaded interstitial, or null when none has loaded, loading failed, or the last one
     * was already shown; the print item checks it for null.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_caixa);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle(R.string.caixa);

        // Built before the views and the presenter because statusCaixa and incluirBd depend on it;
        // dataManager comes from the DroidActivity base.
        caixaDao = new CaixaDao(new CaixaTD(), dataManager.getDatabase());

        lvMovCaixa = (ListView) findViewById(R.id.lvMovCaixa);
        tvNumCaixa = (TextView) findViewById(R.id.tvNumCaixa);
        tvDataCaixa = (TextView) findViewById(R.id.tvDataCaixa);

        tvDinheiroCaixa = (TextView) findViewById(R.id.tvDinheiroCaixa);
        tvCartaoCredCaixa = (TextView) findViewById(R.id.tvCartaoCaixa);
        tvCartaoDebCaixa = (TextView) findViewById(R.id.tvCartaoDebCaixa);

        tvSupCaixa = (TextView) findViewById(R.id.tvSupCaixa);
        tvSangriacaixa = (TextView) findViewById(R.id.tvSangriacaixa);
        tvSaldoCaixa = (TextView) findViewById(R.id.tvSaldoCaixa);

        presenter = new CaixaPresenterImpl(this);

        // Fills the list and all totals as soon as the views are bound, so the screen is complete
        // before any menu action.
        alimentaListView();

        setupAdmob();

    }

    private void setupAdmob() {

        adViewBanner = findViewById(R.id.adBanner);
        // The same request is used for the banner and the interstitial.
        AdRequest adRequest = new AdRequest.Builder().build();
        adViewBanner.loadAd(adRequest);

        InterstitialAd.load(this, getString(R.string.admob_insterstitial_id), adRequest, new InterstitialAdLoadCallback() {

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // Stored so that the next tap on the print item can show it before printing.
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Items get no ids, so onOptionsItemSelected tells them apart only by these title strings;
        // a changed title here must change there too.
        menu.add("abrirfechar").setIcon(R.drawable.ic_book_open)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        menu.add("credito").setIcon(R.drawable.ic_arrow_down)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        menu.add("debito").setIcon(R.drawable.ic_arrow_up)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        menu.add("impressao").setIcon(R.drawable.ic_print_white)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        // Back and the home arrow both leave through voltaMenuXpress rather than the default back
        // behaviour.
        voltaMenuXpress();
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        // When statusCaixa returns true, the opening dialog is shown with type 40; otherwise
        // closing is offered, and only if presenter.getMesaAberta() returns 0.
        if (item.getTitle().equals("abrirfechar")) {

            if (NewMG.statusCaixa(caixaDao)) {

                DialogMovCaixa dmc = new DialogMovCaixa(this, getString(R.string.abrircaixa), 40);
                dmc.show();

            } else {

                if (presenter.getMesaAberta() == 0) {

                    AlertDialog.Builder builder;

                    // Material alert themes exist only from API 21, so older devices fall back to
                    // the Holo dialog theme.
                    if (Build.VERSION.SDK_INT >= 21)
                        builder = new AlertDialog.Builder(CaixaActivity.this, android.R.style.Theme_Material_Dialog_Alert);
                    else
                        builder = new AlertDialog.Builder(CaixaActivity.this, android.R.style.Theme_Holo_Dialog);

                    // Not cancelable, so the user must choose yes or no; only yes closes the
                    // register and then redraws the list and totals.
                    builder.setCancelable(false)
                            .setMessage(getString(R.string.desejafechar))
                            .setPositiveButton(getString(R.string.sim), (dialog, which) -> {

                                presenter.fechaCaixa();
                                dialog.dismiss();
                                alimentaListView();
                            })
                            .setNegativeButton(getString(R.string.nao), null)
                            .show();
                } else {
                    // Closing is refused while getMesaAberta reports a nonzero count.
                    mensagemToast(getString(R.string.mesasabertas));
                }

            }
        }

        if (item.getTitle().equals("credito")) {

            // Credit and debit are allowed only in the case where statusCaixa returns false, the
            // same case in which closing is offered.
            if (!NewMG.statusCaixa(caixaDao)) {
                // Type 10 here and type 0 for debit are the same codes alimentaListView passes to
                // calculaSuplementoSangria for suplemento and sangria.
                DialogMovCaixa dmc = new DialogMovCaixa(this, getString(R.string.credito), 10);
                dmc.show();
            } else {
                mensagemToast(getString(R.string.men_closedcaixa));
            }
        }

        if (item.getTitle().equals("debito")) {

            if (!NewMG.statusCaixa(caixaDao)) {
                DialogMovCaixa dmc = new DialogMovCaixa(this, getString(R.string.debito), 0);
                dmc.show();
            } else {
                mensagemToast(getString(R.string.men_closedcaixa));
            }
        }

        if (item.getTitle().equals("impressao")) {

            if (mInterstitialAd != null) {

                // The callback is attached right after show, and printing is started only from it,
                // when the ad is dismissed or fails to show, so the report is not printed under
                // the ad.
                mInterstitialAd.show(CaixaActivity.this);

                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        presenter.imprimirCaixa();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        presenter.imprimirCaixa();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Cleared once shown, so the next print goes straight to imprimirCaixa
                        // unless another ad is stored.
                        mInterstitialAd = null;
                    }
                });

            } else {
                presenter.imprimirCaixa();
            }

        }

        // Returns true for every item, including titles that match none of the checks above.
        return true;
    }

    /**
     * Called after onCreate, after closing, and after each dialog save, so it redraws both the
     * list and every total.
     */
    public void alimentaListView() {

        // Clearing the adapter first makes the list drop its old rows before the new adapter is
        // attached.
        lvMovCaixa.setAdapter(null);
        lvMovCaixa.setAdapter(new MovCaixaAdapter(presenter.buscaMovCaixa(), this));

        // The codes 0, 1 and 2 match tipoRec as the dialog's radio buttons set it: 0 for
        // rbtDinDlgMov, 1 for rbtCarDlgMov, 2 for rbtCarDebDlgMov.
        Double dinheiro = presenter.calculaDinheiroCartao(0);
        Double cartaoCred = presenter.calculaDinheiroCartao(1);
        Double cartaoDeb = presenter.calculaDinheiroCartao(2);
        Double suplemento = presenter.calculaSuplementoSangria(10);
        Double sangria = presenter.calculaSuplementoSangria(0);

        tvDinheiroCaixa.setText(NewMG.doubleParaStringTextMoney(this, dinheiro));
        tvCartaoCredCaixa.setText(NewMG.doubleParaStringTextMoney(this, cartaoCred));
        tvCartaoDebCaixa.setText(NewMG.doubleParaStringTextMoney(this, cartaoDeb));
        tvSupCaixa.setText(NewMG.doubleParaStringTextMoney(this, suplemento));
        tvSangriacaixa.setText(NewMG.doubleParaStringTextMoney(this, sangria));
        // The balance comes from presenter.calculaTotal and not from adding the five values above
        // here.
        tvSaldoCaixa.setText(NewMG.doubleParaStringTextMoney(this, presenter.calculaTotal()));

        atualizaCabecalhoCaixa();

    }

    private void atualizaCabecalhoCaixa() {

        // A count of 0 or less hides the number; otherwise the text is the caixa string, a space,
        // and the count, e.g. count 3 gives that label followed by " 3".
        if (presenter.contagemCaixa() > 0) {
            tvNumCaixa.setVisibility(View.VISIBLE);
            tvNumCaixa.setText(getString(R.string.caixa) + " " + presenter.contagemCaixa());
        } else {
            tvNumCaixa.setVisibility(View.GONE);
        }

        // busca a data inicial do caixa aberto
        String date = presenter.getDataCaixaAtual();
        MetodosGenericos.stringParaData(date);

        // A null date hides the date view; any other value is passed to dataParaFormatoBr for
        // display.
        if (date != null) {
            tvDataCaixa.setVisibility(View.VISIBLE);
            tvDataCaixa.setText(NewMG.dataParaFormatoBr(date));
        } else {
            tvDataCaixa.setVisibility(View.GONE);
        }

    }

    /**
     * Inner, not static, class, so it can use the activity's dataManager, getString and
     * alimentaListView; tipoMov chooses the movement kind: 40 opening, 10 credit, 0 debit.
     */
    public class DialogMovCaixa extends DroidDialog {

        CaixaDao caixaDaoDlg;

        CustomLong clTipoMovCaixa;
        CustomLong clTipoRecMovCaixa;
        AnimEdittext etDescMovCaixa;
        CustomData cdDataMovCaixa;
        CustomLong clCodCaixa;
        MoneyEdittext etValorMovCaixa;

        TextView tvTituloDlgMovCaixa;

        Button btSalvarMovCaixa, btCancelMovCaixa;

        /**
         * Starts at 0, so a movement saved without touching the radio group, or an opening whose
         * group is hidden, is recorded with type 0.
         */
        Integer tipoRec = 0;
        Integer tipoMov;

        RadioButton rbtDinDlgMov;
        RadioButton rbtCarDlgMov;
        RadioButton rbtCarDebDlgMov;
        RadioGroup rgpDlgMov;

        GourmetLibrary gourmetLibraryDlg;

        public DialogMovCaixa(Context context, String titulo, Integer tipoMov) {
            super(context);

            this.tipoMov = tipoMov;

            setContentView(R.layout.dialog_movcaixa);

            setCancelable(false);

            gourmetLibraryDlg = GourmetLibrary.getInstance();

            tvTituloDlgMovCaixa = (TextView) findViewById(R.id.tvTituloDlgMovCaixa);

            if (titulo != null) {
                tvTituloDlgMovCaixa.setText(titulo);
            }

            // Must run before the type 40 block below, which uses etDescMovCaixa and rgpDlgMov
            // that init assigns.
            init();

            // For an opening, the description is filled with the abertura text and hidden along
            // with the payment choice, so the user enters only the value.
            if (tipoMov == 40) {
                etDescMovCaixa.setVisibility(View.GONE);
                etDescMovCaixa.setText(getString(R.string.abertura));
                rgpDlgMov.setVisibility(View.GONE);
            }

        }

        @Override
        public void init() {

            // A separate DAO built from the same database; incluirBdDialog saves through it.
            caixaDaoDlg = new CaixaDao(new CaixaTD(), dataManager.getDatabase());

            clCodCaixa = new CustomLong(CaixaActivity.this);
            // Fields built in code rather than found in the layout carry values the user never
            // edits: the next code from caixaDaoDlg.max(), the movement type, and the payment
            // type.
            clCodCaixa.setParametros(true, "long", "codmovcaixa", new Caixa());
            // max() is read once when the dialog is built, so the code shown is fixed for this
            // dialog's lifetime.
            clCodCaixa.setText(caixaDaoDlg.max().toString());

            etValorMovCaixa = (MoneyEdittext) findViewById(R.id.etValorMovCaixa);
            etValorMovCaixa.setParametros(true, getString(R.string.valor), "valormovcaixa", new Caixa());

            etDescMovCaixa = (AnimEdittext) findViewById(R.id.etDescMovCaixa);
            etDescMovCaixa.setParametros(true, getString(R.string.descricao), "descrimovcaixa", new Caixa());

            clTipoMovCaixa = new CustomLong(CaixaActivity.this);
            clTipoMovCaixa.setParametros(true, "inteiro", "tipomovcaixa", new Caixa());
            // Fixed from the constructor argument, so one dialog always saves the same movement
            // kind.
            clTipoMovCaixa.setText(tipoMov.toString());

            clTipoRecMovCaixa = new CustomLong(CaixaActivity.this);
            clTipoRecMovCaixa.setParametros(true, "inteiro", "tiporecmovcaixa", new Caixa());
            clTipoRecMovCaixa.setText(tipoRec.toString());

            cdDataMovCaixa = new CustomData();
            // Set up as not required with an empty label, unlike the other fields, which pass true
            // and a label.
            cdDataMovCaixa.setParametros(false, "", "datamovcaixa", new Caixa());

            rgpDlgMov = (RadioGroup) findViewById(R.id.rgpDlgMov);

            rbtDinDlgMov = (RadioButton) findViewById(R.id.rbtDinDlgMov);
            rbtCarDlgMov = (RadioButton) findViewById(R.id.rbtCarDlgMov);
            rbtCarDebDlgMov = (RadioButton) findViewById(R.id.rbtCarDebDlgMov);

            btSalvarMovCaixa = (Button) findViewById(R.id.btSalvarMovCaixa);
            btCancelMovCaixa = (Button) findViewById(R.id.btCancelMovCaixa);

            // The hidden fields and the visible value and description are all added to compo, the
            // same list.
            compo.add(clCodCaixa);
            compo.add(clTipoMovCaixa);
            compo.add(clTipoRecMovCaixa);
            compo.add(etDescMovCaixa);
            compo.add(cdDataMovCaixa);
            compo.add(etValorMovCaixa);

            btSalvarMovCaixa.setOnClickListener(view -> salvarDialog());

            btCancelMovCaixa.setOnClickListener(view -> dismiss());

            // Each change rewrites both tipoRec and the hidden field, keeping the value saved
            // equal to the checked button; an unmatched id leaves both unchanged.
            rgpDlgMov.setOnCheckedChangeListener((group, checkedId) -> {

                int checkedRadioButtonId = group.getCheckedRadioButtonId();

                if (checkedRadioButtonId == rbtDinDlgMov.getId()) {
                    tipoRec = 0;
                    clTipoRecMovCaixa.setText(tipoRec.toString());
                } else if (checkedRadioButtonId == rbtCarDlgMov.getId()) {
                    tipoRec = 1;
                    clTipoRecMovCaixa.setText(tipoRec.toString());
                } else if (checkedRadioButtonId == rbtCarDebDlgMov.getId()) {
                    tipoRec = 2;
                    clTipoRecMovCaixa.setText(tipoRec.toString());
                }

            });
        }

        @Override
        public void salvarDialog() {

            // The base save runs first, so the list and totals redrawn next include the new
            // movement.
            super.salvarDialog();

            alimentaListView();
        }

        @Override
        public boolean incluirBdDialog() {
            // Saves a new Caixa through the dialog's own DAO instead of the activity's caixaDao
            // field.
            return setDaoDialog(new Caixa(), caixaDaoDlg);
        }

    }

    @Override
    public void voltaMenuXpress() {
        // Starts the menu screen and finishes this one, so the cash screen is not left behind it.
        startActivity(new Intent(this, MenuExpress.class));
        finish();
    }

    @Override
    public CaixaDao getDaoCaixa() {
        // Returns a new DAO on every call rather than the activity's caixaDao field.
        return new CaixaDao(new CaixaTD(), dataManager.getDatabase());
    }

    @Override
    public void showProgress() {
        // Stored in progressPed so that closeProgress can dismiss it; it cannot be cancelled by
        // the user.
        progressPed = ProgressDialog.show(this, getString(R.string.app_name), getString(R.string.aguardimpped), false, false);
    }

    @Override
    public void closeProgress() {
        // Expects showProgress to have run first; before that progressPed is null.
        progressPed.dismiss();
    }

    /**
     * The message is msgError followed by the reprint question; yes tries to print again, no goes
     * back to the menu screen.
     */
    @Override
    public void dialogErrorPrint(Activity activity, String msgError) {

        try {

            AlertDialog.Builder builder;

            if (Build.VERSION.SDK_INT >= 21)
                builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
            else
                builder = new AlertDialog.Builder(this, android.R.style.Theme_Holo_Dialog);

            builder.setTitle(R.string.app_name);
            builder.setMessage(msgError + " " + activity.getString(R.string.reprintCaixa));
            builder.setPositiveButton(R.string.sim, (dialog, which) -> presenter.imprimirCaixa());

            builder.setNegativeButton(R.string.nao, (dialog, which) -> voltaMenuXpress());
            builder.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean salvar() {
        return super.salvar();
    }

    @Override
    public void alterar(){super.alterar();}

    @Override
    public boolean incluirBd(){
        // Saves through the activity's caixaDao field, unlike the dialog, which uses its own DAO.
        return setDao(new Caixa(), caixaDao);
    }

    @Override
    public Context getContext() {
        return this;
    }

}
