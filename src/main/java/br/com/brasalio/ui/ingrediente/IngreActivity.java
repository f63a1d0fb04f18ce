/*
 * Edits one ingredient group and the ingredients listed under it. onCreate reads the group and an
 * edit flag from the intent extras and builds the form fields in initUi. It then loads the group's
 * ingredients into the RecyclerView through the presenter, which forwards every query and delete
 * to a Repository. Tapping a row or the plus item opens the inner DialogCadIngre, which writes one
 * ingredient and reloads the list. Leaving by back or up first calls removeDadosSemSalvar with the
 * highest ingredient code seen at start-up.
 */
package br.com.brasalio.ui.ingrediente;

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
import br.com.brasalio.database.dao.GrupoIngreDao;
import br.com.brasalio.database.dao.IngredientesDao;
import br.com.brasalio.database.model.GrupoIngre;
import br.com.brasalio.database.model.Ingredientes;
import br.com.brasalio.database.td.GrupoIngreTD;
import br.com.brasalio.database.td.IngredientesTD;
import br.com.brasalio.ui.adapter.IngreAdapter;
import br.com.brasalio.ui.adapter.OnClickAdapter;
import br.com.brasalio.ui.cadastros.CadastroActivity;
import br.com.brasalio.ui.grupoIngrediente.GrupoIngredienteActivity;
import br.componentes.AnimEdittext;
import br.componentes.CustomLong;
import br.componentes.CustomSwitch;
import br.componentes.DroidActivity;
import br.componentes.DroidDialog;
import br.componentes.MoneyEdittext;
import br.componentes.UiActivity;
import br.util.GourmetLibrary;

import java.util.List;

/**
 * Acts as the presenter's view and as the adapter's click handler, so both IngrePresenterImpl and
 * IngreAdapter call back into this same instance.
 */
public class IngreActivity extends DroidActivity implements UiActivity, ViewIngreActivity, OnClickAdapter {

    RecyclerView lvIngre;
    TextView tvStatusGruIngre;
    CustomSwitch ckGrupoIngre;
    CustomLong codGruIngre;
    AnimEdittext etNomeGrupoIngre;
    GrupoIngre grupoIngre;
    /**
     * True when editing an existing group and false for a new one; it is set from the extra named
     * controle.
     */
    Boolean tipoAtualiza;
    GrupoIngreDao grupoIngreDao;
    GourmetLibrary gourmetLibrary;
    List<Ingredientes> ingredientesList;
    /**
     * Highest ingredient code, read in onCreate after the list is filled; it is handed to
     * removeDadosSemSalvar whenever the screen is left by back or up.
     */
    Long ultimoCodIngre;

    IngrePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ingre);
        presenter = new IngrePresenterImpl(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        gourmetLibrary = GourmetLibrary.getInstance();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        grupoIngreDao = new GrupoIngreDao(new GrupoIngreTD(), dataManager.getDatabase());
        // The group and the edit flag arrive in the extras under the keys grupoIngre and controle.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            grupoIngre = (GrupoIngre) bundle.getSerializable("grupoIngre");
            tipoAtualiza = bundle.getBoolean("controle");
        }
        // initUi must run after tipoAtualiza is set, because it uses the flag to decide whether to
        // pre-fill the group code.
        initUi(this);
        // New group: start from an empty GrupoIngre and default the status switch to on, so the
        // listener set in initUi relabels the status.
        if (!tipoAtualiza) {
            grupoIngre = new GrupoIngre();
            ckGrupoIngre.setChecked(true);
        }
        // Edit mode: hands the group passed in the intent to the inherited getDao.
        if (tipoAtualiza) getDao(grupoIngre);

        addComps();
        // Needs codGruIngre from initUi, because the list is filtered by that group code.
        alimentaListView();
        ultimoCodIngre = presenter.selectMaxCodIngre();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cleans up after the base back handling, then opens CadastroActivity instead of only
        // returning.
        removeDadosSemSalvar();
        startActivity(new Intent(IngreActivity.this , CadastroActivity.class));
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The items have no ids, so onOptionsItemSelected tells them apart by these exact titles;
        // renaming a title here means renaming it there too.
        menu.add("plus").setIcon(R.drawable.ic_add).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // The delete item appears only for a group whose codgringre is set.
        if (grupoIngre.codgringre != null)
            menu.add("delete").setIcon(R.drawable.ic_delete).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add("confirm").setIcon(R.drawable.ic_done).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes to GrupoIngredienteActivity rather than CadastroActivity, after the
        // same cleanup as back.
        if (item.getItemId() == android.R.id.home) {
            removeDadosSemSalvar();
            startActivity(new Intent(IngreActivity.this , GrupoIngredienteActivity.class));
            finish();
            return true;
        } else if (item.getTitle().equals("plus")) {
            // The plus item opens a blank ingredient dialog.
            new DialogCadIngre(this, R.string.observacao).show();
        } else if (item.getTitle().equals("delete")) {
            excluir();
        } else if (item.getTitle().equals("confirm")) {
            if (etNomeGrupoIngre.getText().equals("")) etNomeGrupoIngre.setEnabled(false);
            // salvar leaves the screen only when the base save succeeds.
            salvar();
        }
        return super.onOptionsItemSelected(item);
    }

    private void alimentaListView() {
        // Clearing the adapter first drops the old one before the refreshed list is attached; the
        // dialog calls this again after every save or delete.
        lvIngre.setAdapter(null);
        // The group code is read back as text and parsed, so a non-numeric value would throw
        // NumberFormatException.
        ingredientesList = presenter.findIngreByCod(Long.valueOf(codGruIngre.getValor().toString()));
        // Passing this as the click listener routes row taps to onClick.
        lvIngre.setAdapter(new IngreAdapter(this , ingredientesList , this));
    }

    private void removeDadosSemSalvar() {
        presenter.removeDadosSemSalvar(ultimoCodIngre);
    }

    @Override
    public void addComps() {

    }

    /**
     * Maps the switch value: 1 shows the active label, any other number the inactive one, and null
     * the plain status label; for example, value 0 gives inativo.
     */
    public void verificaStatus() {
        if (ckGrupoIngre.getValor() != null) {
            if (Integer.parseInt(ckGrupoIngre.getValor().toString()) == 1) {
                tvStatusGruIngre.setText(R.string.ativo);
            } else {
                tvStatusGruIngre.setText(R.string.inativo);
            }
        } else tvStatusGruIngre.setText(R.string.status);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void initUi(Context context) {
        lvIngre = findViewById(R.id.lvIngre);
        lvIngre.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        DividerItemDecoration itemDecorator = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        lvIngre.addItemDecoration(itemDecorator);
        lvIngre.setHasFixedSize(true);
        tvStatusGruIngre = findViewById(R.id.tvStatusGruIngrediente);
        // The group code field is built in code rather than found in the layout, and it is bound
        // to codgringre of GrupoIngre the same way the other fields are bound to their names.
        codGruIngre = new CustomLong(this);
        codGruIngre.setParametros(true , "long" , "codgringre" , new GrupoIngre());
        // Only a new group gets its code pre-filled, using the text from selectMaxCodGrupoIngre.
        if (!tipoAtualiza) {
            codGruIngre.setText(presenter.selectMaxCodGrupoIngre());
        }
        etNomeGrupoIngre = findViewById(R.id.etNomeGrupoIngre);
        etNomeGrupoIngre.setParametros(true , getString(R.string.nomeGruIng) , "descgringre" , new GrupoIngre());
        ckGrupoIngre = findViewById(R.id.ckbStatusGruIngrediente);
        ckGrupoIngre.setParametros(true, "", "statusgringre", new GrupoIngre());
        // Sets the label once, before the switch listener is attached.
        verificaStatus();
        comps.add(codGruIngre);
        comps.add(etNomeGrupoIngre);
        comps.add(ckGrupoIngre);
        // From here on, every toggle refreshes the status label.
        ckGrupoIngre.setOnCheckedChangeListener((buttonView, isChecked) -> verificaStatus());
    }

    @Override
    public boolean salvar() {
        // On success it returns to the group list and closes this screen; on failure it stays open
        // so the form can be corrected.
        if(super.salvar()){
            startActivity(new Intent(IngreActivity.this, GrupoIngredienteActivity.class));
            finish();
            return true;
        }
        return false;
    }

    @Override
    public void excluir() {
        super.excluir();
    }

    @Override
    public void alterar() {
        super.alterar();
    }

    @Override
    public boolean incluirBd() {
        // Saves through a fresh GrupoIngre and the group DAO, using the inherited setDao.
        return setDao(new GrupoIngre() , grupoIngreDao);
    }

    @Override
    public boolean excluirBd() {
            // A group without codgringre is not deleted, yet true is still returned.
            if (grupoIngre.codgringre != null) {
                // Removes the group by getCodigo and then its ingredients by getCodgringre,
                // reloads the list and returns to the group list.
                presenter.deleteGrupoIngre(grupoIngre.getCodigo());
                presenter.deleteIngre(grupoIngre.getCodgringre());
                alimentaListView();
                startActivity(new Intent(IngreActivity.this , GrupoIngredienteActivity.class));
                finish();
            }

        return true;
    }

    @Override
    public void onClick(Object object) {
        // The adapter hands back the tapped Ingredientes, which opens the dialog in edit mode.
        Ingredientes ingredientes = (Ingredientes) object;
        new DialogCadIngre(this, R.string.ingrediente, ingredientes).show();
    }

    /**
     * Form dialog for one ingredient; it reads the outer activity's codGruIngre and calls its
     * alimentaListView.
     */
    public class DialogCadIngre extends DroidDialog {

        CustomLong codIngre, codGrupoIngre;
        AnimEdittext etNOmeIngre;
        MoneyEdittext etValorIngre;
        Button btSalvar, btCancelar, btDeletar;
        /**
         * False for a new ingredient, true when an existing one was passed to the constructor.
         */
        boolean atualizar = false;
        Context context;
        GrupoIngreDao grupoIngreDao;
        Ingredientes ingredientes;
        IngredientesDao ingredientesDao;

        DialogCadIngre(Context context, int title) {
            super(context, title);
            this.context = context;
            atualizar = false;
            init();
        }

        DialogCadIngre(Context context, int title, Ingredientes ingredientes) {
            super(context, title);
            this.context = context;
            this.ingredientes = ingredientes;
            atualizar = true;
            init();
        }

        @Override
        public void init() {
            setContentView(R.layout.dialog_generico_ingre);
            setTitle(R.string.ingrediente);
            // Not cancelable, so back presses and outside taps do not dismiss it; the cancel
            // button does.
            setCancelable(false);
            ingredientesDao = new IngredientesDao(new IngredientesTD(), dataManager.getDatabase());
            grupoIngreDao = new GrupoIngreDao(new GrupoIngreTD(), dataManager.getDatabase());
            btSalvar = findViewById(R.id.btSalvarIngre);
            btCancelar = findViewById(R.id.btCancelarIngre);
            btDeletar = findViewById(R.id.btDeleteIngre);
            etNOmeIngre = findViewById(R.id.etDialogNomeIngre);
            etNOmeIngre.setParametros(true , getString(R.string.nomeIng) , "descingre" , new Ingredientes());
            etValorIngre = findViewById(R.id.etDialogValorIngre);
            etValorIngre.setParametros(true , getString(R.string.valorIngre) , "valoringre" , new Ingredientes());
            codIngre = new CustomLong(getContext());
            codIngre.setParametros(true , "long" , "codingre" , new Ingredientes());
            // The code field starts at whatever ingredientesDao.max() returns, even in edit mode,
            // because it is set before getDaoDialog runs.
            codIngre.setText(ingredientesDao.max().toString());
            codGrupoIngre = new CustomLong(getContext());
            codGrupoIngre.setParametros(true , "long" , "codgringre" , new Ingredientes());
            // Copies the outer group code so the ingredient is stored under the group on screen.
            codGrupoIngre.setText(codGruIngre.getText().toString());
            compo.add(etNOmeIngre);
            compo.add(etValorIngre);
            compo.add(codIngre);
            compo.add(codGrupoIngre);
            // A new ingredient starts blank and has no delete button.
            if (!atualizar) {
                ingredientes = new Ingredientes();
                btDeletar.setVisibility(View.GONE);
            }
            // Edit mode hands the tapped ingredient to getDaoDialog.
            if (atualizar) getDaoDialog(ingredientes);
            btSalvar.setOnClickListener(v -> salvarDialog());
            btCancelar.setOnClickListener(v -> dismiss());
            btDeletar.setOnClickListener(v -> excluirDialog());
        }

        @Override
        public void excluirDialog() {
            super.excluirDialog();
        }

        @Override
        public void salvarDialog() {
            super.salvarDialog();
            // Reloads the outer list after the base save so the new or changed row shows.
            alimentaListView();
        }

        @Override
        public void alterarDialog() {
            super.alterarDialog();
        }

        @Override
        public boolean incluirBdDialog() {
            return setDaoDialog(new Ingredientes() , ingredientesDao);
        }

        @Override
        public boolean excluirBdDialog() {
            // Deletes by the ingredient's getCodigo and refreshes the outer list; it always
            // reports success.
            ingredientesDao.delete(ingredientes.getCodigo());
            alimentaListView();
            return true;
        }
    }
}
