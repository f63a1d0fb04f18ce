/*
 * Captures or picks the customer for a delivery or pickup order and then opens that order. The
 * form mirrors the client screen: initUi builds the fields, fills the code with clienteDao.max(),
 * and wires a client dialog to the presenter. setClienteClicado takes a chosen client's code and
 * passes the client to getDao. On confirm, the inherited salvar must succeed. After that,
 * abrePedido fills a Pedido and hands it to the presenter, and CriaPedidoActivity is started with
 * that order's code. Up and back both return to MesaActivity.
 */
package br.com.brasalio.ui.delivery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import br.com.brasalio.R;
import br.com.brasalio.database.dao.ClienteDao;
import br.com.brasalio.database.dao.PedidoDao;
import br.com.brasalio.database.model.Cliente;
import br.com.brasalio.database.model.Pedido;
import br.com.brasalio.database.td.ClienteTD;
import br.com.brasalio.database.td.PedidoTD;
import br.com.brasalio.mvp.presenter.DeliveryPresenter;
import br.com.brasalio.mvp.presenter.DeliveryPresenterImpl;
import br.com.brasalio.mvp.view.ViewDelivery;
import br.com.brasalio.ui.dialogs.DialogAdapterDelivery;
import br.com.brasalio.ui.mapaMesa.MesaActivity;
import br.com.brasalio.ui.pedido.CriaPedidoActivity;
import br.componentes.AnimEdittext;
import br.componentes.CustomLong;
import br.componentes.DroidActivity;
import br.componentes.UiActivity;
import br.util.GourmetLibrary;

import java.util.Date;

public class DeliveryActivity extends DroidActivity
		implements UiActivity, ViewDelivery {

	private GourmetLibrary gourmetLibrary;
	private PedidoDao pedidoDao;
	private ClienteDao clienteDao;
	private CustomLong tvCodigo;
	private AnimEdittext etFoneCliDelivery;
	private AnimEdittext etNomeCliDelivery;
	private AnimEdittext etEndCliDelivery;
	private AnimEdittext etCompCliDelivery;
	private AnimEdittext etCidadeCliDelivery;
	private AnimEdittext etEmailCliDelivery;
	private RadioGroup rgpDelivery;
	private RadioButton rbtEntregaDelivery;
	private RadioButton rbtRetiradaDelivery;
	private ImageButton imgClienteDelivery;
	/**
	 * A single Pedido is created with the activity and filled by abrePedido.
	 */
	private Pedido ped = new Pedido();
	/**
	 * This is the client code stamped on the order: at first the code shown in tvCodigo, and later
	 * that of any client chosen through setClienteClicado.
	 */
	private Long codCli;
	/**
	 * It is set by abrePedido and sent as the codped extra, so it stays null until abrePedido has
	 * run.
	 */
	private Long codPedido;
	/**
	 * It starts at the delivery value, and the radio group listener keeps it in step with the
	 * selection.
	 */
	public int tipoPedDelivery = 21;
	public DeliveryPresenter presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_delivery);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		gourmetLibrary = GourmetLibrary.getInstance();
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// The DAOs and the presenter are made before initUi, which reads clienteDao.max() and
		// hands the presenter to the client dialog.
		clienteDao = new ClienteDao(new ClienteTD(),
				dataManager.getDatabase());
		pedidoDao = new PedidoDao(new PedidoTD(),
				dataManager.getDatabase());

		presenter = new DeliveryPresenterImpl(this);
		initUi(this);
		addComps();
	}

	@Override
    public boolean onCreateOptionsMenu(Menu menu) {

        menu.add("confirm").setIcon(R.drawable.ic_done)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == android.R.id.home) {
			startActivity(new Intent(this, MesaActivity.class));
			finish();
		} else if(item.getTitle().equals("confirm")){
			salvar();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		startActivity(new Intent(this, MesaActivity.class));
		finish();
	}

	public void abrePedido(){

		//Número e Data
		codPedido = (long) pedidoDao.max().intValue();
		ped.setCodped(codPedido);
		ped.setDataped(new Date());
		// A new order starts with all amounts at zero and status 1. It takes the selected
		// tipoPedDelivery and the current codCli. Its codmesa is 2000, the same value salvar sends
		// as the codmesa extra.
		ped.setSubtotalped(0.00);
		ped.setTotalped(0.00);
		ped.setDescontoped(0.00);
		ped.setStatusped(1);
		ped.setTipoped(tipoPedDelivery);
		ped.setCodcli(codCli);
		ped.setTiporecped(0);
		ped.setCodusu(1L);
		ped.setObsped("");
		ped.setVlracresped(0.00);
		ped.setCodmesa(2000L);
		// Persisting is left to the presenter; abrePedido returns nothing, so salvar opens the
		// order screen whatever the outcome.
		presenter.savePedido(ped);

	}

	@Override
	public void showToast(String msg) {
		mensagemToast(msg);
	}

	@Override
	public void setClienteClicado(Cliente cliente) {
		codCli = cliente.getCodcli();
		// The chosen client is passed to the inherited getDao, the same call ClienteCadAct makes
		// for a record it is editing.
		getDao(cliente);
	}

	@Override
    public void initUi(Context context) {
        tvCodigo = new CustomLong(this);
        tvCodigo.setParametros(true, "long", "codcli", new Cliente());
        tvCodigo.setText(clienteDao.max().toString());
        // codCli is read back from the field's value, so an order confirmed without picking a
        // client carries the code shown here.
        codCli = Long.valueOf(tvCodigo.getValor().toString());
        etFoneCliDelivery = (AnimEdittext) findViewById(R.id.etFoneDelivery);
        etFoneCliDelivery.setParametros(false, getString(R.string.fone), "telefonecli",
                new Cliente());
        etNomeCliDelivery = (AnimEdittext) findViewById(R.id.etNomeDelivery);
        etNomeCliDelivery.setParametros(true, getString(R.string.nome), "nomecli",
                new Cliente());
        etEndCliDelivery = (AnimEdittext) findViewById(R.id.etEndDelivery);
        etEndCliDelivery.setParametros(true, getString(R.string.endereco), "endcli",
                new Cliente());
        etCompCliDelivery = (AnimEdittext) findViewById(R.id.etCompDelivery);
        etCompCliDelivery.setParametros(false, getString(R.string.complemento),
                "compcli", new Cliente());
        etCidadeCliDelivery = (AnimEdittext) findViewById(R.id.etCidadeDelivery);
        etCidadeCliDelivery.setParametros(false, getString(R.string.cidade),
                "cidadecli", new Cliente());
        etEmailCliDelivery = (AnimEdittext) findViewById(R.id.etEmailDelivery);
        etEmailCliDelivery.setParametros(false, getString(R.string.email), "emailcli",
                new Cliente());
		rgpDelivery = (RadioGroup) findViewById(R.id.rgpDelivery);
		rbtEntregaDelivery = (RadioButton) findViewById(R.id.rbtEntregaDelivery);
		rbtRetiradaDelivery = (RadioButton) findViewById(R.id.rbtRetiradaDelivery);
        imgClienteDelivery = (ImageButton) findViewById(R.id.imbClienteDelivery);
        imgClienteDelivery.setOnClickListener(view -> {
            new DialogAdapterDelivery(presenter, R.string.clientes).show();
        });
		// 21 = entrega, 22 = retirada
		rgpDelivery.setOnCheckedChangeListener((group, checkedId) -> {
            int checkedRadioButtonId = group.getCheckedRadioButtonId();
            if (checkedRadioButtonId == rbtEntregaDelivery.getId()) {
                tipoPedDelivery = 21;
            } else if (checkedRadioButtonId == rbtRetiradaDelivery.getId()) {
                tipoPedDelivery = 22;
            }
        });
		// The button is checked after the listener is attached, so the listener runs once and sets
		// tipoPedDelivery from the selection.
		rbtEntregaDelivery.setChecked(true);
    }

    @Override
    public void addComps() {
        comps.add(tvCodigo);
        comps.add(etFoneCliDelivery);
        comps.add(etNomeCliDelivery);
        comps.add(etEndCliDelivery);
        comps.add(etCompCliDelivery);
        comps.add(etCidadeCliDelivery);
        comps.add(etEmailCliDelivery);
    }

    @Override
	public boolean incluirBd() {
        Boolean retorno;
        Cliente cli = new Cliente();
        retorno = setDao(cli, clienteDao);
        return retorno;
    }

    @Override
	public boolean salvar() {
        if (super.salvar()){
			// abrePedido must run before the extras are built, because it sets the codPedido sent
			// as codped.
			abrePedido();
			Intent intent = new Intent(this, CriaPedidoActivity.class);
			// These extras match the values stamped on the order: table 2000, named "Delivery",
			// with the aberta and delivery flags set to true.
			intent.putExtra("codmesa", 2000L);
			intent.putExtra("nomemesa", "Delivery");
			intent.putExtra("aberta", true);
			intent.putExtra("delivery", true);
			intent.putExtra("codped", codPedido);
			startActivity(intent);
			finish();
            return true;
		}
        return false;
    }

    @Override
	public void alterar() {
        super.alterar();
    }

	@Override
	public void excluir() {
		super.excluir();
	}

	@Override
	public Context getContext() {
		return this;
	}
}
