/*
 * Edits one client record, which is either new or passed in for editing. onCreate builds the
 * fields, registers them in the inherited comps list, and then takes one of two paths. With
 * extras, it hands the Cliente under "objeto" to getDao. Without extras, it shows clienteDao.max()
 * as the code and turns off deletion. The confirm and delete items go through the inherited salvar
 * and excluir, and the database work lives in incluirBd and excluirBd.
 */
package br.com.brasalio.ui.cliente;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import br.com.brasalio.R;
import br.com.brasalio.database.dao.ClienteDao;
import br.com.brasalio.database.model.Cliente;
import br.com.brasalio.database.td.ClienteTD;
import br.componentes.AnimEdittext;
import br.componentes.CustomLong;
import br.componentes.DroidActivity;
import br.componentes.UiActivity;
import br.util.GourmetLibrary;

public class ClienteCadAct extends DroidActivity
		implements UiActivity{

	GourmetLibrary gourmetLibrary;
	ClienteDao clienteDao;
	CustomLong tvCodigo;
	AnimEdittext etFoneCli;
	AnimEdittext etNomeCli;
	AnimEdittext etEndCli;
	AnimEdittext etCompCli;
	AnimEdittext etCidadeCli;
	AnimEdittext etEmailCli;
	/**
	 * This is cleared only for a new record, so the delete item does nothing unless cli came from
	 * the extras; excluirBd reads cli.getCodcli() and depends on that.
	 */
	Boolean deletar = true;
	Cliente cli;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_cad_cliente);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		gourmetLibrary = GourmetLibrary.getInstance();

		initUi(this);
		addComps();
		clienteDao = new ClienteDao(new ClienteTD(),
				dataManager.getDatabase());

		if (getIntent().getExtras() != null) {
			cli = (Cliente) getIntent().getExtras().getSerializable("objeto");
			getDao(cli);
		} else {
			deletar = false;
			// For a new record the code field shows clienteDao.max() as text, and cli stays null.
			tvCodigo.setText(clienteDao.max().toString());
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		menu.add("delete").setIcon(R.drawable.ic_delete)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

		menu.add("confirm").setIcon(R.drawable.ic_done)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		} else if(item.getTitle().equals("delete")){
			if(deletar){
				excluir();
			}
		} else if(item.getTitle().equals("confirm")){
			salvar();
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onBackPressed() {
		// This starts a fresh list screen instead of returning down the stack, because
		// ClientesListActivity finishes itself when it opens this screen.
		startActivity(new Intent(this, ClientesListActivity.class));
		finish();
	}

	@Override
	public void initUi(Context context) {
		// The code field is built in code rather than found in the layout, but it is still
		// registered in comps and bound to codcli.
		tvCodigo = new CustomLong(this);
		tvCodigo.setParametros(true, "long", "codcli", new Cliente());
		etFoneCli = (AnimEdittext) findViewById(R.id.etFoneCli);
		etFoneCli.setParametros(false, getString(R.string.fone), "telefonecli",
				new Cliente());
		etNomeCli = (AnimEdittext) findViewById(R.id.etNomeCli);
		etNomeCli.setParametros(true, getString(R.string.nome), "nomecli",
				new Cliente());
		etEndCli = (AnimEdittext) findViewById(R.id.etEndCli);
		etEndCli.setParametros(true, getString(R.string.endereco), "endcli",
				new Cliente());
		etCompCli = (AnimEdittext) findViewById(R.id.etCompCli);
		etCompCli.setParametros(false, getString(R.string.complemento),
				"compcli", new Cliente());
		etCidadeCli = (AnimEdittext) findViewById(R.id.etCidadeCli);
		etCidadeCli.setParametros(false, getString(R.string.cidade),
				"cidadecli", new Cliente());
		etEmailCli = (AnimEdittext) findViewById(R.id.etEmailCli);
		etEmailCli.setParametros(false, getString(R.string.email), "emailcli",
				new Cliente());

	}

	@Override
	public void addComps() {
		comps.add(tvCodigo);
		comps.add(etFoneCli);
		comps.add(etNomeCli);
		comps.add(etEndCli);
		comps.add(etCompCli);
		comps.add(etCidadeCli);
		comps.add(etEmailCli);
	}

	public void excluir() {
		super.excluir();
	}

	public boolean salvar() {
		// The screen is left only when the inherited save reports success; on false the user stays
		// on the form.
		if (super.salvar()) {
			onBackPressed();
			return true;
		}
		return false;
	}

	public void alterar() {
		super.alterar();
	}

	@Override
	public boolean incluirBd() {
		Boolean retorno;
		// A blank Cliente is given to setDao with the DAO; salvar goes back to the list.
		Cliente cli = new Cliente();
		retorno = setDao(cli, clienteDao);
		return retorno;
	}

	@Override
	public boolean excluirBd() {
		Boolean retorno;
		retorno = clienteDao.delete(cli.getCodcli());
		if (retorno)
			onBackPressed();
		return retorno;
	}

	@Override
	public void mensagemToast(String texto) {
		super.mensagemToast(texto);
	}

	@Override
	protected boolean validarCampos() {
		return super.validarCampos();
	}
}
