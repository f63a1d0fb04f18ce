/*
 * Shows the active tables in a staggered grid and decides what a tap does. A tap on a free table
 * activates it and opens a new order, and a tap on an occupied table opens its order. All data and
 * printer work goes through MesaPresenter, which calls back into this activity as both
 * ViewMesaActivity and ViewBluetooth. A table transfer has two steps: transfereMesa stores the
 * source table and order in fields, and the next mesaClick uses them as the destination tap. Every
 * navigation finishes this activity, so back leads to MenuExpress.
 */
package br.com.brasalio.ui.mapaMesa;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.com.brasalio.R;
import br.com.brasalio.bluetooth.DeviceListActivity;
import br.com.brasalio.bluetooth.ViewBluetooth;
import br.com.brasalio.database.dao.GrupoIngreDao;
import br.com.brasalio.database.dao.GrupoObsDao;
import br.com.brasalio.database.dao.GrupoProdDao;
import br.com.brasalio.database.dao.ImpressoraDao;
import br.com.brasalio.database.dao.IngredientesDao;
import br.com.brasalio.database.dao.MesasDao;
import br.com.brasalio.database.dao.ObservacaoDao;
import br.com.brasalio.database.dao.ProdutoDao;
import br.com.brasalio.database.model.Mesas;
import br.com.brasalio.database.td.GrupoIngreTD;
import br.com.brasalio.database.td.GrupoObsTD;
import br.com.brasalio.database.td.GrupoProdTD;
import br.com.brasalio.database.td.ImpressoraTD;
import br.com.brasalio.database.td.IngredientesTD;
import br.com.brasalio.database.td.MesasTD;
import br.com.brasalio.database.td.ObservacaoTD;
import br.com.brasalio.database.td.ProdutoTD;
import br.com.brasalio.ui.adapter.MesaAdapter;
import br.com.brasalio.ui.delivery.DeliveryActivity;
import br.com.brasalio.ui.dialogs.DialogAppRate;
import br.com.brasalio.ui.dialogs.DialogOpcoesMesa;
import br.com.brasalio.ui.menu.MenuExpress;
import br.com.brasalio.ui.pedido.CriaPedidoActivity;
import br.com.brasalio.ui.pedido.PedConfirma;
import br.com.brasalio.ui.pedido.PedPendentes;
import br.componentes.DroidActivity;
import br.componentes.SweetAlertDialog;
import br.componentes.UiActivity;
import br.util.ImpressoraBluetooth;
import br.util.NewMG;

import com.etsy.android.grid.StaggeredGridView;

public class MesaActivity extends DroidActivity implements UiActivity, ViewMesaActivity, ViewBluetooth {

    // Estado da transferência de mesa em andamento
    boolean transfereBoolean = false;
    /**
     * These only have meaning while transfereBoolean is true; zeraTransferencia resets them to 0L,
     * not null.
     */
    Long transfereCodPed, transfereCodMesaAntiga;
    /**
     * Banner shown while a transfer is pending and hidden again by zeraTransferencia.
     */
    RelativeLayout rlTransMesa;
    ImageButton btCancelaTransMesa;
    StaggeredGridView gridView;
    /**
     * Passed to NewMG.statusCaixa; a true result blocks table taps and the delivery menu item.
     */
    MesasDao mesaDao;
    GrupoProdDao grupoProdDao;
    ProdutoDao produtoDao;
    GrupoIngreDao grupoIngreDao;
    IngredientesDao ingredientesDao;
    ObservacaoDao observacaoDao;
    GrupoObsDao grupoObsDao;
    ImpressoraDao impressoraDao;
    MesaPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // visualiza layout da MesaActivity
        setContentView(R.layout.fragment_mesa);
        // habilita visibilidade do icone de retorno no actionbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The presenter is built first because alimentaGridView, below, queries it. Passing this
        // twice makes the activity both the table view and the bluetooth status view.
        presenter = new MesaPresenterImpl(this, this);
        mesaDao = new MesasDao(new MesasTD(), dataManager.getDatabase());
        grupoProdDao = new GrupoProdDao(new GrupoProdTD(), dataManager.getDatabase());
        produtoDao = new ProdutoDao(new ProdutoTD(), dataManager.getDatabase());
        grupoIngreDao = new GrupoIngreDao(new GrupoIngreTD(), dataManager.getDatabase());
        ingredientesDao = new IngredientesDao(new IngredientesTD(), dataManager.getDatabase());
        observacaoDao = new ObservacaoDao(new ObservacaoTD(), dataManager.getDatabase());
        grupoObsDao = new GrupoObsDao(new GrupoObsTD(), dataManager.getDatabase());
        impressoraDao = new ImpressoraDao(new ImpressoraTD(), dataManager.getDatabase());

        // intancia o stgv
        gridView = (StaggeredGridView) findViewById(R.id.grid_mesas);
        // The views must be looked up before alimentaGridView and the click listener below use
        // gridView and btCancelaTransMesa.
        rlTransMesa = (RelativeLayout) findViewById(R.id.rlTransMesa);
        btCancelaTransMesa = (ImageButton) findViewById(R.id.btCancelaTransMesa);

        // alimenta o gridview com as mesas que estão ativas
        alimentaGridView();
        // Dialog de para avaliar o app
        new DialogAppRate(this).builderDialog();
        // Botão para cancelar a transferencia da mesa
        btCancelaTransMesa.setOnClickListener(v -> zeraTransferencia());

        // Only when the repository reports a bluetooth printer and ImpressoraBluetooth.mPrinter is
        // still null does the presenter start waiting for a connection; otherwise nothing is
        // connected here.
        if (presenter.findEhbluetooth())
            if (ImpressoraBluetooth.mPrinter == null) presenter.waitForConnection();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the grid on every resume so that table states changed on other screens show up.
        // On first start this runs right after the load in onCreate.
        alimentaGridView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultcode, Intent returnIntent) {
        // Request code 0 returns a device picked in DeviceListActivity; any result other than
        // RESULT_OK closes this screen.
        switch (requestCode) {
            case 0:
                if (resultcode == Activity.RESULT_OK) {
                    String address = returnIntent.getStringExtra(DeviceListActivity.EXTRA_DEVICE_ADDRESS);
                    // A string that passes the Bluetooth MAC address check is connected over
                    // Bluetooth; any other string goes to the network connection.
                    if (BluetoothAdapter.checkBluetoothAddress(address)) presenter.establishBluetoothConnection(address);
                    else presenter.establishNetworkConnection(address);
                } else
                    finish();
                break;

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Items are matched by title in onOptionsItemSelected, so these strings must stay
        // identical there.
        MenuItem item = menu.add("pedidospend");
        item.setIcon(R.drawable.ic_pedidos);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        MenuItem delivery = menu.add("delivery");
        delivery.setIcon(R.drawable.ic_delivery);
        delivery.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home goes through onBackPressed, which opens MenuExpress instead of returning to the
        // previous screen.
        if (id == android.R.id.home)
            onBackPressed();
        else if (item.getTitle().equals("pedidospend")) {
                startActivity(new Intent(this, PedPendentes.class));
                finish();
        }
        else if (item.getTitle().equals("delivery")) {
                // Delivery opens only when NewMG.statusCaixa returns false, the same guard that
                // mesaClick uses.
                if (!NewMG.statusCaixa(mesaDao)) {
                    startActivity(new Intent(this, DeliveryActivity.class));
                    finish();
                }
            } else if (item.getTitle().equals("balcao")) {
                Intent i = new Intent(this, CriaPedidoActivity.class);
                i.putExtra("aberta", false);
                i.putExtra("balcao", true);
                startActivity(i);
                finish();
            }
        return true;
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MenuExpress.class));
        finish();
    }

    public void alimentaGridView() {
        // Builds a new adapter on every call from the presenter's list of active tables, replacing
        // the previous one.
        MesaAdapter adapter = new MesaAdapter(this, presenter.findAllMesasAtivas());
        gridView.setAdapter(adapter);
    }


    @Override
    public void mesaClick(Mesas mesa) {
        // When NewMG.statusCaixa returns true, the whole tap is ignored, including a pending
        // transfer.
        if (!NewMG.statusCaixa(mesaDao)) {
            if (transfereBoolean) {
                // This tap is the destination of a transfer. The Long code is turned into an int
                // through its string, which throws NumberFormatException outside int range. If the
                // destination has status 0, updateMesas(destination, source) moves the table and
                // the transfer ends.
                if (presenter.findStatusMesa(Integer.valueOf(mesa.getCodmesa().toString())) == 0) {
                    presenter.updateMesas(mesa.getCodmesa(), transfereCodMesaAntiga);
                    zeraTransferencia();

                } else {
                    // For an occupied destination, the source order's items go into the
                    // destination order, the source order is deleted and the source table is made
                    // inactive. Tapping the source table itself gives the same order code, so the
                    // transfer is only cancelled.
                    Long codPed = presenter.findCodPedido(mesa);
                    if (!codPed.equals(transfereCodPed)) {
                        presenter.updateItensPedido(codPed, transfereCodPed);
                        presenter.deletePedido(transfereCodPed);
                        presenter.updateMesasInativas(transfereCodMesaAntiga);
                    }
                    zeraTransferencia();
                }
            } else {
                // Normal tap: a table with status 0 is marked active before CriaPedidoActivity
                // opens with aberta false and statusmesa true.
                if (presenter.findStatusMesa(Integer.valueOf(mesa.getCodmesa().toString())) == 0) {
                    presenter.updateMesasAtivas(mesa.getCodmesa());
                    showMesaActivity(mesa.getCodmesa(), mesa.getDescmesa());
                } else if (NewMG.pegaPolegadasDisp(getWindowManager()).equals(10)) {
                    showMesaStatusActivity(mesa, presenter.findCodPedido(mesa));
                } else showPedConfirmaActivity(presenter.findCodPedido(mesa));
            }
        }
    }

    /**
     * Opens an existing order in PedConfirma with tipotela 1 and statusmesa false.
     */
    private void showPedConfirmaActivity(Long codPedido) {
        Intent i = new Intent(this, PedConfirma.class);
        i.putExtra("codped", codPedido);
        i.putExtra("tipotela", 1);
        i.putExtra("statusmesa", false);
        startActivity(i);
        finish();
    }

    /**
     * Same target as showMesaActivity, but with aberta true and the existing order code, so
     * CriaPedidoActivity loads that order instead of starting one.
     */
    private void showMesaStatusActivity(Mesas mesa, Long codPedido) {
        Intent intent = new Intent(this, CriaPedidoActivity.class);
        intent.putExtra("aberta", true);
        intent.putExtra("codped", codPedido);
        intent.putExtra("codmesa", mesa.getCodmesa());
        intent.putExtra("nomemesa", mesa.getDescmesa());
        intent.putExtra("statusmesa", false);
        startActivity(intent);
        finish();
    }

    private void showMesaActivity(Long codMesa, String descMesa) {
        Intent intent = new Intent(this, CriaPedidoActivity.class);
        intent.putExtra("codmesa", codMesa);
        intent.putExtra("nomemesa", descMesa);
        intent.putExtra("aberta", false);
        intent.putExtra("statusmesa", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void mesaLongClick(Mesas mesa) {
        // The presenter decides whether a long tap shows the options dialog.
        presenter.mesaLongClick(mesa);
    }

    @Override
    public void estornaVenda(Long codMesa, Long codPedido) {
        // Only the confirm button acts. It reverses the sale, closes the dialog and reloads the
        // grid so the table's new state appears; cancel changes nothing.
        SweetAlertDialog pDialog = new SweetAlertDialog(MesaActivity.this, 3, getWindowManager());
        pDialog.setTitleText(getString(R.string.estornavenda))
                .setContentText(getString(R.string.crtzestornavenda))
                .setConfirmText(getString(R.string.sim))
                .setCancelText(getString(R.string.cancelar))
                .setConfirmClickListener(sDialog -> {
                    presenter.estornarVenda(codPedido, codMesa);
                    sDialog.dismiss();
                    alimentaGridView();
                }).show();
    }

    @Override
    public Long findCodPedido(Mesas mesa) {
        return presenter.findCodPedido(mesa);
    }

    @Override
    public void showDialogOpcaoMesa(Mesas mesa) {
        DialogOpcoesMesa d = new DialogOpcoesMesa(this, mesa);
        d.show();
    }

    @Override
    public void transfereMesa(Mesas mesa) {
        // Enters transfer mode. transfereCodPed comes from presenter.transfereMesa, and the next
        // mesaClick is treated as the destination table.
        transfereBoolean = true;
        transfereCodMesaAntiga = mesa.getCodmesa();
        rlTransMesa.setVisibility(View.VISIBLE);
        transfereCodPed = presenter.transfereMesa(mesa);
    }

    @Override
    public void zeraTransferencia() {
        transfereBoolean = false;
        transfereCodMesaAntiga = 0L;
        transfereCodPed = 0L;
        alimentaGridView();
        rlTransMesa.setVisibility(View.GONE);
    }

    @Override
    public void showToast(final String message) {
        // Posted with runOnUiThread so that the presenter or connection code can call it from any
        // thread.
        runOnUiThread(() -> Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show());
    }

    @Override
    public void statusBluetooth(final String message) {
        // A null message hides the status panel with INVISIBLE, which keeps its layout space; any
        // other message shows the panel with that text.
        runOnUiThread(() -> {
            if (message != null) {
                findViewById(R.id.panel_status).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.txt_status)).setText(message);
            } else
                findViewById(R.id.panel_status).setVisibility(View.INVISIBLE);
        });
    }

    @Override
    public void addComps() {

    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public void initUi(Context context) {

    }
}
