/*
 * Collects the options for the report screen: which report sections to include, a date-time range,
 * an optional customer filter and PDF or Excel output. onCreate ties each checkbox to a Boolean
 * field through change listeners, fills the customer spinner from the presenter and sets the
 * default range. The confirm menu item builds an SQL-style between clause from the date and hour
 * pickers. chamaRelatorioActivity then checks that at least one section is selected and forwards
 * every field as Intent extras to RelatorioActivity. Back and the up arrow both lead to
 * MenuExpress instead of the caller.
 */
package br.com.brasalio.ui.relatorio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import br.com.brasalio.R;
import br.com.brasalio.database.model.Cliente;
import br.com.brasalio.enums.TipoRelEnum;
import br.com.brasalio.mvp.presenter.RelatoriosOpcPresenter;
import br.com.brasalio.mvp.presenter.RelatoriosOpcPresenterImpl;
import br.com.brasalio.mvp.view.ViewRelatoriosOpcAct;
import br.com.brasalio.ui.menu.MenuExpress;
import br.componentes.DataDialog;
import br.componentes.DroidActivity;
import br.componentes.HoraDialog;
import br.util.MetodosGenericos;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RelatoriosOpcAct extends DroidActivity implements ViewRelatoriosOpcAct {

    CheckBox cbMesasRel, cbProdSaldoRel, cbPedidosRel, cbPedidosCanRel, cbTipoPedRel, cbItensRel,
            cbIngreRel, cbValGruRel, cbQtdGruRel, cbCaixaRel, cbClienteRel, cbClienteTodos;
    DataDialog etDataDeRel, etDataAteRel;
    HoraDialog hdHoraDeRel, hdHoraAteRel;
    RadioGroup radioGroup;
    RadioButton radioButtonExcel, radioButtonPdf;
    Spinner spinnerCliente;

    /**
     * Only its checkbox listener writes each flag, so a flag stays null until its box is first
     * toggled and is sent in the Intent as null in that case.
     */
    Boolean mesas, prodsaldo, pedido, pedidocan, tipoped, itens, ingre, valgru, qtdgru, caixa,
            pedidoPorCliente, todosClientes;
    /**
     * Defaults to PDF, and only the radio group listener changes it.
     */
    TipoRelEnum tipoRelEnum = TipoRelEnum.PDF;

    /**
     * Set on confirm just before chamaRelatorioActivity runs, and null before that.
     */
    private String databetween;

    SimpleDateFormat dateFormatter;
    private RelatoriosOpcPresenter presenter;

    List<Cliente> clienteList = new ArrayList<>();
    /**
     * Customer code of the latest spinner selection, and null until the spinner reports one.
     */
    Long codCliSelecionado;
    private AdView adViewBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_relatorio);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        presenter = new RelatoriosOpcPresenterImpl(this);
        clienteList = presenter.buscaClientes();
        dateFormatter = new SimpleDateFormat("dd/MM/yyyy");
        cbMesasRel = findViewById(R.id.cbMesasRel);
        cbProdSaldoRel = findViewById(R.id.cbProdSaldoRel);
        cbPedidosRel = findViewById(R.id.cbPedidosRel);
        cbPedidosCanRel = findViewById(R.id.cbPedidosCanRel);
        cbTipoPedRel = findViewById(R.id.cbTipoPedRel);
        cbItensRel = findViewById(R.id.cbItensRel);
        cbIngreRel = findViewById(R.id.cbIngreRel);
        cbValGruRel = findViewById(R.id.cbValGruRel);
        cbQtdGruRel = findViewById(R.id.cbQtdGruRel);
        cbCaixaRel = findViewById(R.id.cbCaixaRel);
        cbClienteRel = findViewById(R.id.cbClienteRel);
        cbClienteTodos = findViewById(R.id.cbClienteTodos);

        etDataDeRel = findViewById(R.id.etDataDeRel);
        // Both dates start on today, the start hour gets parameters 0, 0 and the end hour 23, 59.
        // With the seconds added on confirm, the default range therefore spans the whole current
        // day.
        etDataDeRel.setEtData(new Date());
        hdHoraDeRel = findViewById(R.id.hdHoraDeRel);
        hdHoraDeRel.setParametros(0, 0);

        etDataAteRel = findViewById(R.id.etDataAteRel);
        etDataAteRel.setEtData(new Date());
        hdHoraAteRel = findViewById(R.id.hdHoraAteRel);
        hdHoraAteRel.setParametros(23, 59);

        spinnerCliente = findViewById(R.id.spinnerClientes);
        ArrayAdapter<Cliente> adapter = new ArrayAdapter<Cliente>(this, android.R.layout.simple_spinner_dropdown_item, clienteList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerCliente.setAdapter(adapter);
        spinnerCliente.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The adapter was built on this same clienteList instance, so the spinner position
                // indexes it directly.
                codCliSelecionado = clienteList.get(position).getCodcli();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        radioGroup = (RadioGroup) findViewById(R.id.radioGroupTipoDoc);
        radioButtonPdf = (RadioButton) findViewById(R.id.radioPdf);
        radioButtonExcel = (RadioButton) findViewById(R.id.radioExcel);

        // The customer spinner and the all-customers box stay disabled until cbClienteRel is
        // checked, and updateSpinnerClientes toggles both together.
        spinnerCliente.setEnabled(false);
        cbClienteTodos.setEnabled(false);

        cbClienteRel.setOnCheckedChangeListener((buttonView, isChecked) -> {
            updateSpinnerClientes(isChecked);
        });
        cbClienteTodos.setOnCheckedChangeListener((buttonView, isChecked) -> {
            todosClientes = isChecked;
        });
        cbMesasRel.setOnCheckedChangeListener((buttonView,isChecked) -> {
            mesas = isChecked;
        });

        cbProdSaldoRel.setOnCheckedChangeListener((buttonView,isChecked) -> {
            prodsaldo = isChecked;
        });

        cbPedidosRel.setOnCheckedChangeListener((buttonView,isChecked) -> {
            pedido = isChecked;

        });

        cbPedidosCanRel.setOnCheckedChangeListener((buttonView,isChecked) -> {
            pedidocan = isChecked;
        });
        cbTipoPedRel.setOnCheckedChangeListener((buttonView,isChecked) -> {
            tipoped = isChecked;
        });

        cbItensRel.setOnCheckedChangeListener((buttonView,isChecked) -> {
            itens = isChecked;
        });

        cbIngreRel.setOnCheckedChangeListener((buttonView,isChecked) -> {
            ingre = isChecked;
        });

        cbValGruRel.setOnCheckedChangeListener((buttonView,isChecked) -> {
            valgru = isChecked;
        });

        cbQtdGruRel.setOnCheckedChangeListener((buttonView,isChecked) -> {
            qtdgru = isChecked;
        });

        cbCaixaRel.setOnCheckedChangeListener((buttonView,isChecked) -> {
            caixa = isChecked;
        });

        // Keeps the soft keyboard hidden when the screen opens, since no field needs typing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Any checked id other than the two radios leaves tipoRelEnum unchanged.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if(checkedId == R.id.radioPdf) {
                tipoRelEnum = TipoRelEnum.PDF;
            }else if(checkedId == R.id.radioExcel) {
                tipoRelEnum = TipoRelEnum.EXCEL;
            }
        });

        setupAdmob();
    }

    private void setupAdmob() {
        adViewBanner = findViewById(R.id.adBanner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adViewBanner.loadAd(adRequest);
    }

    /**
     * Enables or disables both customer controls along with cbClienteRel, and pedidoPorCliente
     * follows the box.
     */
    private void updateSpinnerClientes(boolean isChecked) {
        if(isChecked){
            spinnerCliente.setEnabled(isChecked);
            cbClienteTodos.setEnabled(isChecked);
            pedidoPorCliente = isChecked;
        }else{
            spinnerCliente.setEnabled(isChecked);
            cbClienteTodos.setEnabled(isChecked);
            pedidoPorCliente = isChecked;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onPause() {
        // The banner is paused before super.onPause, resumed after super.onResume and destroyed
        // before super.onDestroy, so the ad follows the activity lifecycle.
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
        if (adViewBanner!= null) {
            adViewBanner.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // menu.add with only a title gives the item the id Menu.NONE, so the confirm action can
        // only be told apart by its title.
        menu.add("confirm").setIcon(R.drawable.ic_done).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The up arrow goes through onBackPressed, so it also opens MenuExpress.
            case android.R.id.home: {
                onBackPressed();
                return true;
            }

        }

        // Matched by title because the item has no id of its own, and any other item falls through
        // to super.
        if(item.getTitle().equals("confirm")){
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            // The start time gets ":00" seconds and the end time ":59", so the final minute is
            // fully included. For example, if both pickers are on day D and getTextoHora yields
            // 00:00 and 23:59, the result is between 'D 00:00:00' and 'D 23:59:59', with D written
            // as yyyy-MM-dd.
            databetween = "between "
                    +"'"+ sdf.format(etDataDeRel.getEtData()) + " "
                    + hdHoraDeRel.getTextoHora() + ":00'" + " and "
                    +"'"+ sdf.format(etDataAteRel.getEtData())
                    + " " + hdHoraAteRel.getTextoHora() + ":59'";
             // databetween has to be set before this call because the extras read the field.
             chamaRelatorioActivity();
        }
        return super.onOptionsItemSelected(item);


    }

    public void chamaRelatorioActivity() {

        // The check reads the checkboxes themselves, not the Boolean flags, and cbClienteTodos on
        // its own does not count as a selection.
        if(!cbMesasRel.isChecked() && !cbProdSaldoRel.isChecked()
                && !cbPedidosRel.isChecked() && !cbPedidosCanRel.isChecked()
                && !cbTipoPedRel.isChecked() && !cbItensRel.isChecked()
                && !cbIngreRel.isChecked() && !cbValGruRel.isChecked()
                && !cbQtdGruRel.isChecked() && !cbCaixaRel.isChecked()
                && !cbClienteRel.isChecked()) {
            mensagemToast("Selecione um item.");
        } else {
            Intent it = new Intent(RelatoriosOpcAct.this, RelatorioActivity.class);

            // These key names must match the ones RelatorioActivity reads. A Boolean or Long value
            // here is null when its control was never touched.
            it.putExtra("mesas", mesas);
            it.putExtra("prodsaldo", prodsaldo);
            it.putExtra("pedido", pedido);
            it.putExtra("pedidocan", pedidocan);
            it.putExtra("tipoped", tipoped);
            it.putExtra("itens", itens);
            it.putExtra("ingre", ingre);
            it.putExtra("valgru", valgru);
            it.putExtra("qtdgru", qtdgru);
            it.putExtra("caixa", caixa);
            it.putExtra("databetween", databetween);
            it.putExtra("pedidoporcliente", pedidoPorCliente);
            it.putExtra("codcliselecionado", codCliSelecionado);
            it.putExtra("todosclientes", todosClientes);
            // Enums are Serializable, so this uses the Serializable overload of putExtra.
            it.putExtra("tiporelenum", tipoRelEnum);
            // datade and dataate repeat the range in MetodosGenericos.dataParaString format
            // instead of yyyy-MM-dd, with the same ":00" and ":59" seconds.
            it.putExtra("datade", MetodosGenericos.dataParaString(etDataDeRel.getEtData()) + " " + hdHoraDeRel.getTextoHora() + ":00");
            it.putExtra("dataate", MetodosGenericos.dataParaString(etDataAteRel.getEtData()) + " " + hdHoraAteRel.getTextoHora() + ":59");
            startActivity(it);
            // Finishing means this options screen is not kept beneath the report.
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back always starts a new MenuExpress and finishes this screen instead of popping to
        // whatever launched it.
        Intent itMenu = new Intent(RelatoriosOpcAct.this,
                MenuExpress.class);
        startActivity(itMenu);
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
