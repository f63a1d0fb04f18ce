/*
 * Edits one observation group and the observations that belong to it. onCreate reads the group and
 * an update flag from the intent, then builds the code, name and status components and registers
 * them in comps, which the DroidActivity base uses for save and delete through incluirBd and
 * excluirBd. Observations are created or edited in the inner DialogCadObs, which writes through
 * its own DAOs and then reloads the list, filtered by the current group code. Leaving by back or
 * home always calls removeDadosSemSalvar before returning to GrupoObsActivity.
 */
package br.com.brasalio.ui.observacao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brasalio.R;
import br.com.brasalio.database.dao.GrupoObsDao;
import br.com.brasalio.database.dao.ObservacaoDao;
import br.com.brasalio.database.model.GrupoObs;
import br.com.brasalio.database.model.Observacao;
import br.com.brasalio.database.td.GrupoObsTD;
import br.com.brasalio.database.td.ObservacaoTD;
import br.com.brasalio.mvp.presenter.ObsPresenter;
import br.com.brasalio.mvp.presenter.ObsPresenterImpl;
import br.com.brasalio.mvp.view.ViewObs;
import br.com.brasalio.ui.adapter.ObsAdapter;
import br.com.brasalio.ui.adapter.OnClickAdapter;
import br.com.brasalio.ui.grupoObservacao.GrupoObsActivity;
import br.componentes.AnimEdittext;
import br.componentes.CustomLong;
import br.componentes.CustomSwitch;
import br.componentes.DroidActivity;
import br.componentes.DroidDialog;
import br.componentes.UiActivity;
import br.util.GourmetLibrary;

import java.util.ArrayList;

public class ObsActivity extends DroidActivity implements UiActivity, ViewObs,OnClickAdapter {
    GrupoObsDao grupoObsDao;
    private ObsPresenter presenter;
    RecyclerView lvObs;
    GrupoObs grupoObs;
    TextView tvStatusGrupoObservacao;
    /**
     * Read from the "controle" extra: true edits an existing group, false creates one; initUi and
     * onCreate both branch on it.
     */
    Boolean tipoAcaoAtualiza;
    CustomLong codGruObs;
    AnimEdittext etNomeGrupoObs;
    CustomSwitch ckGrupoObservacao;
    /**
     * Receives the codObs value each time the dialog's save button is pressed, before the save
     * runs.
     */
    ArrayList<Long> arrayListCodObs = new ArrayList<Long>();
    /**
     * Value of presenter.getCodMaxObs() taken at the end of onCreate; removeDadosSemSalvar passes
     * it to presenter.deleteObs.
     */
    Long ultimoCodObs;
    GourmetLibrary gourmetLibrary;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_obs);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        gourmetLibrary = GourmetLibrary.getInstance();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        grupoObsDao = new GrupoObsDao(new GrupoObsTD(), dataManager.getDatabase());
        presenter = new ObsPresenterImpl(this);
        // The "info" extra carries the group to edit and "controle" carries the update flag.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            grupoObs = (GrupoObs) bundle.getSerializable("info");
            tipoAcaoAtualiza = bundle.getBoolean("controle");
        }
        // Must run after the extras are read, because initUi uses tipoAcaoAtualiza to decide
        // whether to fill codGruObs from grupoObsDao.max().
        initUi(this);
        if (!tipoAcaoAtualiza) {
            grupoObs = new GrupoObs();
            // The listener from initUi is already attached, so checking the switch also refreshes
            // the status label.
            ckGrupoObservacao.setChecked(true);
        }
        if (tipoAcaoAtualiza) {
            // Passes the received group to the base getDao only after initUi has registered the
            // components in comps.
            getDao(grupoObs);
        }
        addComps();
        // Depends on codGruObs holding a value, set either by initUi for a new group or by getDao
        // for an existing one.
        alimentaListView();
        ultimoCodObs = presenter.getCodMaxObs();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, then pending observations are removed and the group list
        // is reopened.
        super.onBackPressed();
        removeDadosSemSalvar();
        Intent intent = new Intent(this, GrupoObsActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // onOptionsItemSelected tells these actions apart by title, so the strings here and there
        // must match.
        menu.add("plus").setIcon(R.drawable.ic_add).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add("delete").setIcon(R.drawable.ic_delete).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add("confirm").setIcon(R.drawable.ic_done).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            removeDadosSemSalvar();
            Intent intent = new Intent(this, GrupoObsActivity.class);
            startActivity(intent);
            finish();
            return true;
        }
        if (item.getTitle().equals("plus")) {
            DialogCadObs dialogCadObs = new DialogCadObs(this, R.string.observacao);
            dialogCadObs.show();
        } else if (item.getTitle().equals("delete")) {
            excluir();
        } else if (item.getTitle().equals("confirm")) {
            if (etNomeGrupoObs.getText().equals("")) {
                etNomeGrupoObs.setEnabled(false);
            }
            salvar();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The adapter is cleared first, then rebuilt from a where clause made from codGruObs; for a
     * value of 5 the clause is "codgrobs = 5".
     */
    private void alimentaListView() {
        lvObs.setAdapter(null);
        ObsAdapter obsAdapter = new ObsAdapter(presenter.buscaObsPorCodigo("codgrobs = " + Long.valueOf(codGruObs.getValor().toString())), this);
        lvObs.setAdapter(obsAdapter);
    }

    private void removeDadosSemSalvar() {
        presenter.deleteObs(ultimoCodObs);
    }

    /**
     * A value of 1 shows the active label, any other number the inactive one, and null the generic
     * status label; a non-numeric value makes parseInt throw.
     */
    public void verificaStatus() {
        if (ckGrupoObservacao.getValor() != null) {
            int status = Integer.parseInt(ckGrupoObservacao.getValor().toString());
            if (status == 1) {
                tvStatusGrupoObservacao.setText(R.string.ativo);
            } else {
                tvStatusGrupoObservacao.setText(R.string.inativo);
            }
        } else {
            tvStatusGrupoObservacao.setText(R.string.status);
        }
    }
    @Override
    public void initUi(Context context) {
        lvObs = (RecyclerView) findViewById(R.id.lvObs);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        lvObs.setLayoutManager(mLayoutManager);
        lvObs.addItemDecoration(new DividerItemDecoration(getContext(),DividerItemDecoration.VERTICAL));
        lvObs.setHasFixedSize(true);
        tvStatusGrupoObservacao = (TextView) findViewById(R.id.tvStatusGruObservacao);

        // Built in code rather than taken from the layout; it has no place on screen but still
        // travels with the other components in comps.
        codGruObs = new CustomLong(this);
        codGruObs.setParametros(true, "long", "codgrobs", new GrupoObs());
        if (!tipoAcaoAtualiza) {
            codGruObs.setText(grupoObsDao.max().toString());
        }
        etNomeGrupoObs = (AnimEdittext) findViewById(R.id.etNomeGrupoObs);
        etNomeGrupoObs.setParametros(true, getString(R.string.nomeGruObs), "descgrobs", new GrupoObs());
        ckGrupoObservacao = (CustomSwitch) findViewById(R.id.ckbStatusGruObservacao);
        ckGrupoObservacao.setParametros(true, "", "statusobs", new GrupoObs());
        verificaStatus();

        // Registering here is what lets the base class read and write these three fields during
        // save and load.
        comps.add(codGruObs);
        comps.add(etNomeGrupoObs);
        comps.add(ckGrupoObservacao);

        ckGrupoObservacao.setOnCheckedChangeListener((compoundButton, b) -> verificaStatus());
    }



    @Override
    public void addComps() {

    }

    @Override
    public void excluir() {
        super.excluir();
    }

    @Override

    public boolean salvar() {
        if (super.salvar()) {
            Intent intent = new Intent(this, GrupoObsActivity.class);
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
    public boolean incluirBd() {
        return setDao(new GrupoObs(), grupoObsDao);
    }

    /**
     * Deletes the group row by getCodigo, then asks the presenter to delete by getCodgrobs,
     * refreshes the list and returns to the group list.
     */
    @Override
    public boolean excluirBd() {
        grupoObsDao.delete(grupoObs.getCodigo());
        presenter.deleteGrupoObs(grupoObs.getCodgrobs());
        alimentaListView();
        Intent intent = new Intent(this, GrupoObsActivity.class);
        startActivity(intent);
        finish();
        return true;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Adapter click on an observation opens the dialog in edit mode for that item.
     */
    @Override
    public void onClick(Object obj) {
        Observacao observacao = (Observacao) obj;
        DialogCadObs dialogCadObs = new DialogCadObs(this, R.string.observacao, observacao);
        dialogCadObs.show();
    }

    /**
     * Dialog for one observation; its components go into compo so the DroidDialog base can save,
     * load and delete it.
     */
    private class DialogCadObs extends DroidDialog {
        Observacao observacao;
        /**
         * True only when built with an existing Observacao; it hides or shows the delete button
         * and decides whether fields are loaded.
         */
        boolean atualizar = false;
        AnimEdittext etNomeObs;
        Button btsalvar;
        Button btCancelar;
        Button btDeletar;
        ObservacaoDao observacaoDao;
        GrupoObsDao grupoObsDao;
        CustomLong codObs;
        CustomLong codGrupoObs;

        DialogCadObs(Context contex, int idTitulo) {
            super(contex, idTitulo);
            atualizar = false;
            init();
        }

        DialogCadObs(Context contex, int idTitulo, Observacao observacao) {
            super(contex, idTitulo);
            this.observacao = observacao;
            atualizar = true;
            init();
        }

        @Override
        public void init() {
            super.init();
            // Opens its own DAOs on the outer activity's database instead of reusing the
            // activity's grupoObsDao.
            observacaoDao = new ObservacaoDao(new ObservacaoTD(), ObsActivity.this.dataManager.getDatabase());
            grupoObsDao = new GrupoObsDao(new GrupoObsTD(), ObsActivity.this.dataManager.getDatabase());
            btsalvar = (Button) findViewById(R.id.btSalvarDialog);
            btCancelar = (Button) findViewById(R.id.btCancelarDialog);
            btDeletar = (Button) findViewById(R.id.btDeleteDialog);
            etNomeObs = (AnimEdittext) findViewById(R.id.etDialog);
            etNomeObs.setParametros(true, ObsActivity.this.getString(R.string.nomeObs), "descobs", new Observacao());
            codObs = new CustomLong(getContext());
            codObs.setParametros(true, "long", "codobs", new Observacao());
            // The new observation code comes from observacaoDao.max() every time the dialog is
            // built, including in edit mode before getDaoDialog runs.
            codObs.setText(observacaoDao.max().toString());
            codGrupoObs = new CustomLong(getContext());
            codGrupoObs.setParametros(true, "long", "codgrobs", new Observacao());
            // Copies the group code from the outer screen so the observation is stored under the
            // group being edited.
            codGrupoObs.setText(codGruObs.getText().toString());
            compo.add(etNomeObs);
            compo.add(codObs);
            compo.add(codGrupoObs);

            if (!atualizar) {
                observacao = new Observacao();
                btDeletar.setVisibility(View.GONE);
            }
            if (atualizar) {
                // Loads the selected observation into the components, after the default codes
                // above were set.
                getDaoDialog(observacao);
            }
            btsalvar.setOnClickListener(v -> {
                arrayListCodObs.add(Long.valueOf(codObs.getValor().toString()));
                salvarDialog();
            });
            btCancelar.setOnClickListener(v -> dismiss());
            btDeletar.setOnClickListener(v -> excluirDialog());
        }

        @Override
        public void excluirDialog() {
            super.excluirDialog();
        }

        @Override
        public void salvarDialog() {
            // Reloads the outer list after the base save so the new or changed observation
            // appears.
            super.salvarDialog();
            alimentaListView();
        }

        @Override
        public void alterarDialog() {
            super.alterarDialog();

        }

        @Override
        public boolean incluirBdDialog() {
            return setDaoDialog(new Observacao(), observacaoDao);
        }

        /**
         * Deletes by the observation's getCodigo and reloads the list; always reports success.
         */
        @Override
        public boolean excluirBdDialog() {
            observacaoDao.delete(observacao.getCodigo());
            alimentaListView();
            return true;
        }
    }
}
