/*
 * Lists clients and lets the user filter them by name, add one, or open one for editing. The
 * activity is the ViewClientes for ClientesPresenterImpl. The presenter supplies the client lists
 * and is given chamaCadCli and chamaCadCliAltera, which start ClienteCadAct and finish this
 * screen. Every reload replaces the adapter with a new ClienteAdapterList built over the
 * presenter's result.
 */
package br.com.brasalio.ui.cliente;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import br.com.brasalio.R;
import br.com.brasalio.database.dao.ClienteDao;
import br.com.brasalio.database.model.Cliente;
import br.com.brasalio.database.td.ClienteTD;
import br.com.brasalio.mvp.presenter.ClientesPresenter;
import br.com.brasalio.mvp.presenter.ClientesPresenterImpl;
import br.com.brasalio.mvp.view.ViewClientes;
import br.com.brasalio.ui.adapter.ClienteAdapterList;
import br.com.brasalio.ui.cadastros.CadastroActivity;
import br.componentes.AnimEdittext;
import br.componentes.DroidActivity;
import br.componentes.UiActivity;
import br.util.GourmetLibrary;

public class ClientesListActivity extends DroidActivity
		implements UiActivity, ViewClientes {

	GourmetLibrary gourmetLibrary;
	ListView lvClientes;
	AnimEdittext etPesquisaNomeCli;
	private ClientesPresenter presenter;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_cliente);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		gourmetLibrary = GourmetLibrary.getInstance();

		// initUi must run first because lvClientes and the search field are looked up there, and
		// the presenter must exist before alimentaListView calls it.
		initUi(this);
		presenter = new ClientesPresenterImpl(this);
		alimentaListView();

		// Each text change rebuilds the adapter from buscaClientePorNome with the full current
		// text; the other two callbacks are left empty.
		etPesquisaNomeCli.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				lvClientes.setAdapter(null);
				lvClientes.setAdapter(new ClienteAdapterList(presenter.buscaClientePorNome(s), ClientesListActivity.this));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// The list reloads on every resume, so on first start it is filled twice: once in onCreate
		// and once here.
		alimentaListView();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add("search").setIcon(R.drawable.ic_lupa)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		menu.add("plus").setIcon(R.drawable.ic_add)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(menu);
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		} else if(item.getTitle().equals("search")){
			etPesquisaNomeCli.setVisibility(View.VISIBLE);
		} else if(item.getTitle().equals("plus")){
			chamaCadCli();
		}
		return super.onOptionsItemSelected(item);
	}


	@Override
	public void onBackPressed() {
		// Back always starts CadastroActivity as a new screen and closes this one, rather than
		// returning to the previous activity.
		startActivity(new Intent(this, CadastroActivity.class));
		finish();
	}

	public void alimentaListView(){
		lvClientes.setAdapter(null);
		lvClientes.setAdapter(new ClienteAdapterList(presenter.buscaClientes(), this));
	}

	@Override
	public void initUi(Context context) {
		lvClientes = (ListView) findViewById(R.id.lvClientes);
		etPesquisaNomeCli = (AnimEdittext) findViewById(R.id.etPesquisaNomeCli);
		etPesquisaNomeCli.setParametros(false, getString(R.string.nome), "",
				new Cliente());
		etPesquisaNomeCli.setVisibility(View.GONE);
	}

	@Override
	public void addComps() {
		
	}


	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public ClienteDao getDaoCliente() {
		return new ClienteDao(new ClienteTD(),
				 dataManager.getDatabase());
	}

	@Override
	public WindowManager getTamanhoTela() {
		return this.getWindowManager();
	}

	@Override
	public void chamaCadCli() {
		startActivity(new Intent(this, ClienteCadAct.class));
		finish();
	}

	@Override
	public void chamaCadCliAltera(Cliente cli) {
		Intent intent = new Intent(this, ClienteCadAct.class);
		Bundle bundle = new Bundle();
		// "objeto" is the key ClienteCadAct reads, and its presence there switches that screen
		// into editing the given client.
		bundle.putSerializable("objeto", cli);
		intent.putExtras(bundle);
		startActivity(intent);
		finish();
	}
}
