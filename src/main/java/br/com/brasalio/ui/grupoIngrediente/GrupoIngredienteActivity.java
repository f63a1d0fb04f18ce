/*
 * Shows the ingredient groups in a vertical RecyclerView that the presenter fills, and leaves this
 * screen every time it navigates by starting the next activity and finishing itself. The plus
 * action opens IngreActivity with no group and a false "controle" flag. Tapping a row reaches
 * onClick through the adapter and opens the same screen with that group and a true flag. Back,
 * from the key or the home arrow, always starts CadastroActivity rather than popping the stack.
 */
package br.com.brasalio.ui.grupoIngrediente;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brasalio.R;
import br.com.brasalio.database.model.GrupoIngre;
import br.com.brasalio.mvp.presenter.GrupoIngrePresenter;
import br.com.brasalio.mvp.presenter.GrupoIngrePresenterImpl;
import br.com.brasalio.mvp.view.ViewGrupoIngre;
import br.com.brasalio.ui.adapter.GrupoIngreAdapter;
import br.com.brasalio.ui.adapter.OnClickAdapter;
import br.com.brasalio.ui.cadastros.CadastroActivity;
import br.com.brasalio.ui.ingrediente.IngreActivity;
import br.componentes.DroidActivity;
import br.componentes.UiActivity;
import br.util.GourmetLibrary;

public class GrupoIngredienteActivity extends DroidActivity implements UiActivity, ViewGrupoIngre, OnClickAdapter {

    private GrupoIngrePresenter presenter;
    private GourmetLibrary gourmetLibrary;
    private RecyclerView lvGruIng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grupo_ingrediente);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        gourmetLibrary = GourmetLibrary.getInstance();
        // The presenter gets this activity as its view, and it must exist before initUi runs,
        // because initUi already loads the list from it.
        presenter = new GrupoIngrePresenterImpl(this);

        //inicialização da tela
        initUi(this);
        // addComps does nothing here; initUi has already set an adapter, so the next call queries
        // the presenter a second time and replaces that adapter with a fresh one.
        addComps();
        alimentaListView();
    }

    //insere o item que chama a tela do ingrediente
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item has no id and is recognised only by its title "plus", so onOptionsItemSelected
        // must compare against the same string.
        menu.add("plus")
                .setIcon(R.drawable.ic_add)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    //inicia a tela de ingrediente, passando os parametros de inclusao e visualizacao do usuario
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow goes through onBackPressed so both back paths end on CadastroActivity;
        // returning true stops any further handling of the item.
        if(item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        if (item.getTitle().equals("plus")) {
            chamaIngredientes(null, false);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, CadastroActivity.class);
        startActivity(intent);
        finish();
    }

    //carrega a lista de grupos de ingredientes na tela
    private void alimentaListView(){
        // The old adapter is detached before a new one is built from whatever the presenter
        // returns at this moment.
        lvGruIng.setAdapter(null);
        lvGruIng.setAdapter(new GrupoIngreAdapter(presenter.getAllGruposIngre(),this));
    }

    /**
     * A null grupoIngre means a new entry; the group travels as a Serializable under "grupoIngre"
     * and the flag under "controle", and IngreActivity has to read those same keys.
     */
    public void chamaIngredientes(GrupoIngre grupoIngre, Boolean isVisualizar){
        Intent it = new Intent(this, IngreActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("grupoIngre", grupoIngre);
        it.putExtra("controle", isVisualizar);
        it.putExtras(bundle);
        startActivity(it);
        finish();
    }

    //abre o grupo selecionado na lista para visualização
    @Override
    public void onClick(Object o) {
        // The cast relies on the adapter passing a GrupoIngre; any other object throws
        // ClassCastException.
        GrupoIngre grupoIngre = (GrupoIngre) o;
        chamaIngredientes(grupoIngre, true);
    }

    @Override
    public void initUi(Context context) {
        lvGruIng = (RecyclerView) findViewById(R.id.lvGrupoIngre);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        lvGruIng.setLayoutManager(layoutManager);
        lvGruIng.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The RecyclerView is told its own size does not depend on the adapter's contents, so
        // changes to the items do not trigger a relayout of the list itself.
        lvGruIng.setHasFixedSize(true);
        alimentaListView();
    }

    @Override
    public void addComps(){}

    @Override
    public Context getContext() {
        return this;
    }
}
