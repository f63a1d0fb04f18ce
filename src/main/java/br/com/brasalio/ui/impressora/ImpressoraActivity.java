/*
 * Edits the single stored printer configuration (the record with key 1) and can send a test print
 * to it. onCreate loads the record, binds the form components and registers them with the base
 * class's comps list, fills them through getDao, and then checks the radio buttons that match the
 * stored manufacturer and Bluetooth paper width. The radio groups are not in comps. Their
 * listeners copy the choice into hidden CustomLong fields, and those fields are saved with the
 * rest of the form. Bluetooth connection work goes through the presenter. Its feedback comes back
 * as toasts and a status panel, both posted to the UI thread.
 */
package br.com.brasalio.ui.impressora;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import br.com.brasalio.R;
import br.com.brasalio.bluetooth.DeviceListActivity;
import br.com.brasalio.bluetooth.ViewBluetooth;
import br.com.brasalio.database.dao.ImpressoraDao;
import br.com.brasalio.database.model.Impressora;
import br.com.brasalio.database.td.ImpressoraTD;
import br.com.brasalio.printer.TesteImpressao;
import br.com.brasalio.ui.menu.MenuExpress;
import br.componentes.AnimEdittext;
import br.componentes.CustomLong;
import br.componentes.CustomSwitch;
import br.componentes.DroidActivity;
import br.componentes.UiActivity;
import br.util.ImpressoraBluetooth;
import br.util.TypePrintBlue;

import com.talsavia.printerapi.enums.BluetoothEnum;
import com.talsavia.printerapi.enums.PrintEnum;
import com.talsavia.printerapi.printers.PrinterInterface;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Objects;

/**
 * Implements UiActivity for form binding (initUi, addComps, incluirBd), ViewImpressoraActivity to
 * give the presenter a context, and ViewBluetooth to receive connection feedback.
 */
public class ImpressoraActivity extends DroidActivity implements UiActivity, ViewImpressoraActivity, ViewBluetooth {

    private AdView adViewBanner;
    /**
     * The record loaded in onCreate. It only fills the form and picks the initial radio buttons,
     * because saving builds a fresh Impressora from the components.
     */
    Impressora imp;
    CustomLong codImp;
    AnimEdittext etIpImp;
    AnimEdittext etPortaImp;
    RadioGroup rgpFabricanteImp;
    RadioButton rbtBematechImp, rbtDarumaImp, rbtElginImp, rbTipo80, rbTipo60;
    RadioGroup rgTipoImpressaoBlutooth;
    CustomSwitch cbStatusImp;
    CustomSwitch cbItensSeparadosImp;
    CustomSwitch cbImpPagamento;
    CustomSwitch cbEhBluetooth;
    /**
     * Not taken from the layout. The manufacturer radio listener sets its text to "0", "1" or "2",
     * and being in comps lets that choice be saved.
     */
    CustomLong fabricanteImp;
    /**
     * Not taken from the layout. The paper-width radio listener sets its text to the selected
     * TypePrintBlue status, so the width is saved with the form.
     */
    CustomLong modeloImpBlutooth;
    AnimEdittext etCabecalhoImp;
    AnimEdittext etRodapeImp;
    AnimEdittext etAssuntoEmail;
    TextView tvStatusImp;
    Button btTestarImp;
    /**
     * The PrintEnum type of the checked manufacturer, used by the test print to pick the network
     * driver. It stays null until a manufacturer button is checked.
     */
    public Integer modeloImp;
    /**
     * The paper-width status read by the test button: a value of 0 creates an MM80 printer and any
     * other value an MM60 one.
     */
    public Integer modeloImpBluetooth;
    ImpressoraDao impDao;
    ImpressoraPresenter presenter;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_impressora);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        presenter = new ImpressoraPresenterImpl(this, this);
        impDao = new ImpressoraDao(new ImpressoraTD(), dataManager.getDatabase());
        // The screen always edits the row with key 1. It is loaded before initUi so that getDao
        // can fill the new components from it.
        imp = impDao.get(1L);
        initUi(this);
        addComps();
        // getDao needs the components that addComps registered, so the order initUi, then
        // addComps, then getDao must be kept.
        getDao(imp);
        // Checking a button here runs the group listener attached in initUi, which fills modeloImp
        // and fabricanteImp. Any manufacturer other than Bematech or Daruma is shown as Elgin.
        if (imp.getFabricanteimp().equals(PrintEnum.BEMATECH.getTipo())) {
            rbtBematechImp.setChecked(true);
        } else if (imp.getFabricanteimp().equals(PrintEnum.DARUMA.getTipo())) {
            rbtDarumaImp.setChecked(true);
        } else {
            rbtElginImp.setChecked(true);
        }
        // Objects.equals tolerates a null stored width. Both a null and an unknown value fall back
        // to 80 mm.
        if (Objects.equals(imp.getModeloimpblu(), TypePrintBlue.MOD_IMP_BLUETOOTH_80MM.getStatus())) {
            rbTipo80.setChecked(true);
        } else if (Objects.equals(imp.getModeloimpblu(), TypePrintBlue.MOD_IMP_BLUETOOTH_60MM.getStatus())) {
            rbTipo60.setChecked(true);
        } else
            rbTipo80.setChecked(true);

        // Keeps the soft keyboard closed when the form opens, even though it starts with editable
        // fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        setupAdmob();
    }

    /**
     * Finds the banner in the layout and requests an ad with default targeting.
     */
    private void setupAdmob() {
        adViewBanner = (AdView) findViewById(R.id.adBanner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adViewBanner.loadAd(adRequest);
    }

    @Override
    public void onPause() {
        // The banner is paused before the activity pauses, resumed after it resumes, and destroyed
        // before it is torn down. The null checks cover callbacks that run before setupAdmob has
        // assigned the field.
        if (adViewBanner != null) adViewBanner.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adViewBanner != null) adViewBanner.resume();
    }

    @Override
    public void onDestroy() {
        if (adViewBanner != null) adViewBanner.destroy();
        super.onDestroy();
    }

    @Override
    public void initUi(Context ctx) {
        codImp = new CustomLong(this);
        // codImp is built in code rather than taken from the layout, so it carries the record key
        // through getDao and setDao without being shown.
        codImp.setParametros(true, "long", "codimp", new Impressora());
        etIpImp = (AnimEdittext) findViewById(R.id.etIpImp);
        etIpImp.setParametros(false, getString(R.string.ipimp), "ipimp", new Impressora());
        etPortaImp = (AnimEdittext) findViewById(R.id.etPortaImp);
        etPortaImp.setParametros(false, getString(R.string.portaimp), "portaimp", new Impressora());
        rgpFabricanteImp = (RadioGroup) findViewById(R.id.rgpFabricanteImp);
        rbtBematechImp = (RadioButton) findViewById(R.id.rbtBematechImp);
        rbtDarumaImp = (RadioButton) findViewById(R.id.rbtDarumaImp);
        rbtElginImp = (RadioButton) findViewById(R.id.rbtElginImp);
        rgTipoImpressaoBlutooth = (RadioGroup) findViewById(R.id.rg_impressora_blutooth);
        rbTipo80 = (RadioButton) findViewById(R.id.rb_impressora_80);
        rbTipo60 = (RadioButton) findViewById(R.id.rb_impressora_60);
        cbStatusImp = (CustomSwitch) findViewById(R.id.cbStatusImp);
        cbStatusImp.setParametros(true, getString(R.string.ativo), "statusimp", new Impressora());
        cbItensSeparadosImp = (CustomSwitch) findViewById(R.id.cbItensSeparadosImp);
        cbItensSeparadosImp.setParametros(true, "boolean", "itensseparados", new Impressora());
        cbImpPagamento = (CustomSwitch) findViewById(R.id.cbImpPagamento);
        cbImpPagamento.setParametros(true, "boolean", "imppagamento", new Impressora());
        cbEhBluetooth = (CustomSwitch) findViewById(R.id.cbEhBluetooth);
        cbEhBluetooth.setParametros(true, "boolean", "ehbluetooth", new Impressora());
        fabricanteImp = new CustomLong(this);
        fabricanteImp.setParametros(true, "inteiro", "fabricanteimp", new Impressora());
        modeloImpBlutooth = new CustomLong(this);
        modeloImpBlutooth.setParametros(true, "inteiro", "modeloimpblu", new Impressora());
        etCabecalhoImp = (AnimEdittext) findViewById(R.id.etCabecalhoImp);
        etCabecalhoImp.setParametros(false, getString(R.string.cabecalho), "cabimp", new Impressora());
        etRodapeImp = (AnimEdittext) findViewById(R.id.etRodapeImp);
        etRodapeImp.setParametros(false, getString(R.string.rodape), "rodimp", new Impressora());
        etAssuntoEmail = (AnimEdittext) findViewById(R.id.etAssuntoEmail);
        etAssuntoEmail.setParametros(false, getString(R.string.assuntoemail), "assuntoemail", new Impressora());
        tvStatusImp = (TextView) findViewById(R.id.tvStatusImp);
        btTestarImp = (Button) findViewById(R.id.btTestarImp);

        // Maps the checked manufacturer to two values: the PrintEnum type used for test prints,
        // and the text code ("0" Bematech, "1" Daruma, "2" Elgin) that gets saved. Both must
        // change together.
        rgpFabricanteImp.setOnCheckedChangeListener((group, checkedId) -> {
            int selectedId = group.getCheckedRadioButtonId();
            if (selectedId == rbtBematechImp.getId()) {
                modeloImp = PrintEnum.BEMATECH.getTipo();
                fabricanteImp.setText("0");
            } else if (selectedId == rbtDarumaImp.getId()) {
                modeloImp = PrintEnum.DARUMA.getTipo();
                fabricanteImp.setText("1");
            } else if (selectedId == rbtElginImp.getId()) {
                modeloImp = PrintEnum.ELGIN.getTipo();
                fabricanteImp.setText("2");
            }
        });
        // Writes the chosen width twice: as text in the saved hidden field and as an Integer for
        // the test button.
        rgTipoImpressaoBlutooth.setOnCheckedChangeListener((group, checkedId) -> {
            int selectedId = group.getCheckedRadioButtonId();
            if (selectedId == rbTipo80.getId()) {
                modeloImpBlutooth.setText(TypePrintBlue.MOD_IMP_BLUETOOTH_80MM.getStatus().toString());
                modeloImpBluetooth = TypePrintBlue.MOD_IMP_BLUETOOTH_80MM.getStatus();
            } else if (selectedId == rbTipo60.getId()) {
                modeloImpBlutooth.setText(TypePrintBlue.MOD_IMP_BLUETOOTH_60MM.getStatus().toString());
                modeloImpBluetooth = TypePrintBlue.MOD_IMP_BLUETOOTH_60MM.getStatus();
            }
        });
        // The status switch stores an integer, 1 for active and 0 for inactive, while the other
        // switches store booleans. The test button compares against 1, so an inactive printer
        // never test-prints.
        cbStatusImp.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                cbStatusImp.setValor(1);
                tvStatusImp.setText(getString(R.string.ativo));
            } else {
                cbStatusImp.setValor(0);
                tvStatusImp.setText(getString(R.string.inativo));
            }
        });
        cbItensSeparadosImp.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                cbItensSeparadosImp.setValor(true);
            } else {
                cbItensSeparadosImp.setValor(false);
            }
        });
        cbImpPagamento.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                cbImpPagamento.setValor(true);
            } else {
                cbImpPagamento.setValor(false);
            }
        });
        // Bluetooth mode hides the IP, port and manufacturer inputs and shows the paper-width
        // choice. Network mode does the reverse.
        cbEhBluetooth.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                cbEhBluetooth.setValor(true);
                etIpImp.setVisibility(View.GONE);
                etPortaImp.setVisibility(View.GONE);
                rgpFabricanteImp.setVisibility(View.GONE);
                rgTipoImpressaoBlutooth.setVisibility(View.VISIBLE);
            } else {
                cbEhBluetooth.setValor(false);
                etIpImp.setVisibility(View.VISIBLE);
                etPortaImp.setVisibility(View.VISIBLE);
                rgpFabricanteImp.setVisibility(View.VISIBLE);
                rgTipoImpressaoBlutooth.setVisibility(View.GONE);
            }
        });
        btTestarImp.setOnClickListener(v -> {
            Impressora tempImp = new Impressora();
            tempImp.setFabricanteimp(modeloImp);
            tempImp.setIpimp(etIpImp.getText().toString());
            tempImp.setPortaimp(etPortaImp.getText().toString());
            // In Bluetooth mode, if ImpressoraBluetooth.mPrinter is not set yet, the presenter
            // waits for a connection instead of printing. Once it is set, the printer is wrapped by
            // paper width.
            if (cbEhBluetooth.isChecked()) {
                if (cbStatusImp.getValor().equals(1)) {
                    if (ImpressoraBluetooth.mPrinter == null) {
                        //Selecionar dispositivo
                        presenter.waitForConnection();
                    } else {
                        PrinterInterface printer;
                        if (modeloImpBluetooth == 0) {
                            printer = BluetoothEnum.MM80.criar(ImpressoraBluetooth.mPrinter);
                        } else {
                            printer = BluetoothEnum.MM60.criar(ImpressoraBluetooth.mPrinter);
                        }
                        testeImpressao(printer);
                    }
                }
            } else {
                // In network mode, the test print needs an active printer plus a non-empty IP and
                // port. PrintEnum.getPrintEnum(modeloImp) then picks the driver.
                if (cbStatusImp.getValor().equals(1) && !etIpImp.getText().toString().isEmpty() && !etPortaImp.getText().toString().isEmpty()) {
                    PrinterInterface printer = PrintEnum.getPrintEnum(modeloImp).criar(etIpImp.getText().toString(), etPortaImp.getText().toString());
                    testeImpressao(printer);
                }
            }
        });
    }

    /**
     * Passes the printer to TesteImpressao and starts it with execute().
     */
    public void testeImpressao(PrinterInterface printer) {
        new TesteImpressao(printer).execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The confirm item is added without an id, so onOptionsItemSelected recognises it only by
        // the title "confirm". Renaming it means changing both places.
        menu.add("confirm")
                .setIcon(R.drawable.ic_done)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home acts like back. Confirm calls salvar from the base class, and then super still
        // handles the event.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        if (item.getTitle().equals("confirm")) {
            salvar();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the result of device selection. A valid Bluetooth MAC address opens a
        // Bluetooth connection, and any other address is treated as a network address. A cancelled
        // selection closes the screen.
        switch (requestCode) {
            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    String address = data.getStringExtra(DeviceListActivity.EXTRA_DEVICE_ADDRESS);
                    if (BluetoothAdapter.checkBluetoothAddress(address)) {
                        presenter.establishBluetoothConnection(address);
                    } else {
                        presenter.establishNetworkConnection(address);
                    }
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public boolean incluirBd() {
        // setDao fills a new Impressora from comps and persists it through impDao. The screen only
        // leaves for the main menu when this succeeds, and the flag is returned to the caller
        // either way.
        boolean sucesso = setDao(new Impressora(), impDao);
        if (sucesso) {
            chamaMain();
        }
        return sucesso;
    }

    /**
     * finish() removes this screen from the back stack after MenuExpress is opened.
     */
    private void chamaMain() {
        Intent intent = new Intent(this, MenuExpress.class);
        startActivity(intent);
        finish();
    }

    /**
     * Only these components take part in getDao and setDao. They must be registered after initUi
     * has created them, or the list would hold nulls.
     */
    @Override
    public void addComps() {
        comps.add(codImp);
        comps.add(etIpImp);
        comps.add(etPortaImp);
        comps.add(cbStatusImp);
        comps.add(cbItensSeparadosImp);
        comps.add(cbEhBluetooth);
        comps.add(cbImpPagamento);
        comps.add(fabricanteImp);
        comps.add(modeloImpBlutooth);
        comps.add(etCabecalhoImp);
        comps.add(etRodapeImp);
        comps.add(etAssuntoEmail);
    }

    /**
     * Back always reopens MenuExpress and finishes, instead of returning to the previous screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MenuExpress.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void showToast(String message) {
        // Posted to the UI thread so that presenter and connection callbacks can call it from
        // other threads.
        runOnUiThread(() -> Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show());
    }

    @Override
    public void statusBluetooth(final String title) {
        // A null title hides the status panel but keeps its space (INVISIBLE). Any other title
        // shows the panel with that text.
        runOnUiThread(() -> {
            if (title != null) {
                findViewById(R.id.panel_status).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.txt_status)).setText(title);
            } else {
                findViewById(R.id.panel_status).setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public Activity getContext() {
        return this;
    }
}
