/*
 * Lists the observation groups in a vertical RecyclerView built from the presenter's
 * getAllGrupoObs result, called with the string "codgrobs". The plus action opens ObsActivity with
 * no group and a false "controle" flag. A row tap comes back through onClick and opens that group
 * with a true flag. Every exit, including back and the home arrow, starts the target activity and
 * then finishes this one, so the return to CadastroActivity is a new start.
 */
package br.com.brasalio.ui.grupoObservacao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brasalio.R;
import br.com.brasalio.database.model.GrupoObs;
import br.com.brasalio.mvp.presenter.GrupoObsPresenter;
import br.com.brasalio.mvp.presenter.GrupoObsPresenterImpl;
import br.com.brasalio.mvp.view.ViewGrupoObs;
import br.com.brasalio.ui.adapter.GrupoObsAdapter;
import br.com.brasalio.ui.adapter.OnClickAdapter;
import br.com.brasalio.ui.cadastros.CadastroActivity;
import br.com.brasalio.ui.observacao.ObsActivity;
import br.componentes.DroidActivity;
import br.componentes.UiActivity;
import br.util.GourmetLibrary;

public class GrupoObsActivity extends DroidActivity implements UiActivity, ViewGrupoObs, OnClickAdapter {

    GourmetLibrary gourmetLibrary;
    private GrupoObsPresenter presenter;
    RecyclerView lvGrupoObs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grupo_obs);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        gourmetLibrary = GourmetLibrary.getInstance();
        // The presenter must be created before initUi, since initUi already fills the list through
        // it.
        presenter = new GrupoObsPresenterImpl(this);

        //inicialização da tela
        initUi(this);
        addComps();
        // This is the second load on creation, because initUi also calls alimentaListView; the
        // adapter from that first call is replaced here.
        alimentaListView();
    }

    @Override
    public void initUi(Context context) {
        // initUi is the only place the list field is assigned, so alimentaListView cannot run
        // before it.
        lvGrupoObs = (RecyclerView) findViewById(R.id.lvGrupoObs);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        lvGrupoObs.setLayoutManager(layoutManager);
        lvGrupoObs.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        lvGrupoObs.setHasFixedSize(true);
        alimentaListView();
    }

    @Override
    public void addComps(){}

    //insere o item que chama a tela da observacao
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The action is identified by its title "plus" alone, matched again in
        // onOptionsItemSelected.
        menu.add("plus")
                .setIcon(R.drawable.ic_add)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    //inicia a tela de observacao, passando os parametros de inclusao e visualizacao do usuario
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Routing home through onBackPressed keeps a single exit path; true marks the item as
        // handled.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        if (item.getTitle().equals("plus")) {
            chamaObservacao(null, false);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, CadastroActivity.class);
        startActivity(intent);
        finish();
    }

    public void alimentaListView(){
        // The current adapter is cleared, then a new one is built from a fresh query and this
        // activity as its click listener.
        lvGrupoObs.setAdapter(null);
        lvGrupoObs.setAdapter(new GrupoObsAdapter(presenter.getAllGrupoObs("codgrobs"),this));
    }

    /**
     * The group goes under the key "info" and the flag under "controle"; null means a new
     * observation and true means viewing an existing group.
     */
    public void chamaObservacao(GrupoObs grupoObs, Boolean isVisu){
        Intent it = new Intent(this, ObsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", grupoObs);
        it.putExtra("controle", isVisu);
        it.putExtras(bundle);
        startActivity(it);
        finish();
    }

    //abre o grupo selecionado na lista para visualização
    @Override
    public void onClick(Object o) {
        // The cast assumes the adapter hands back a GrupoObs; another type throws
        // ClassCastException.
        GrupoObs grupoObs = (GrupoObs) o;
        chamaObservacao(grupoObs, true);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
