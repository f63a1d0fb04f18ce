/*
 * Lists active tables for registration, with MesaCadPresenterImpl supplying the data while this
 * class implements ViewMesaCad so the presenter and dialogs can call back into it. onCreate builds
 * the presenter before initUi and alimentaListView, because both read from it. Tapping a row opens
 * DialogNovaMesa for that table, the add action opens it empty, and a confirmed delete calls
 * atualizaMesas and then reloads the list. Back and up navigation both return to CadastroActivity.
 */
package br.com.brasalio.ui.mesa;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import br.com.brasalio.R;
import br.com.brasalio.mvp.presenter.MesaCadPresenter;
import br.com.brasalio.mvp.presenter.MesaCadPresenterImpl;
import br.com.brasalio.mvp.view.ViewMesaCad;
import br.com.brasalio.ui.adapter.MesaCadastroAdapter;
import br.com.brasalio.ui.cadastros.CadastroActivity;
import br.com.brasalio.ui.dialogs.DialogNovaMesa;
import br.componentes.DroidActivity;
import br.componentes.UiActivity;

public class MesaCadActivity extends DroidActivity implements UiActivity, ViewMesaCad {

    private ListView lvMesaCad;

    //MVP
    public MesaCadPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mesacad);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        presenter = new MesaCadPresenterImpl(this);
        initUi(this);
        alimentaListView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The add item has no id and is recognised only by its title "plus", which
        // onOptionsItemSelected matches.
        menu.add("plus")
                .setIcon(R.drawable.ic_add)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        switch (item.getTitle().toString()) {
            case "plus":
                new DialogNovaMesa(this).show();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back always starts CadastroActivity and finishes this screen instead of popping the back
     * stack.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(MesaCadActivity.this, CadastroActivity.class));
        finish();
    }

    /**
     * Only the yes button acts: it passes idObj to atualizaMesas, rebuilds the list and dismisses.
     * The dialog cannot be cancelled any other way than through its two buttons.
     */
    @Override
    public void dialogConfirmarDeletar(String titulo, String detalhe, Long idObj) {
        Dialog dialog = new Dialog(MesaCadActivity.this);
        dialog.setContentView(R.layout.dialog_generico_confirmacao);
        dialog.setCancelable(false);
        dialog.setTitle(titulo);

        TextView tvDetalhe = (TextView) dialog.findViewById(R.id.tvDialogConfirmDetalhe);
        Button btSim = (Button) dialog.findViewById(R.id.btDialogConfirmSim);
        Button btNao = (Button) dialog.findViewById(R.id.btDialogConfirmNao);

        tvDetalhe.setText(detalhe);

        btSim.setOnClickListener(v -> {
            atualizaMesas(idObj);
            alimentaListView();
            dialog.dismiss();
        });

        btNao.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    @Override
    public void alimentaListView() {
        // Each call queries presenter.buscaMesasAtivas again and installs a new adapter, so the
        // list reflects the tables stored at that moment.
        lvMesaCad.setAdapter(null);
        lvMesaCad.setAdapter(new MesaCadastroAdapter(presenter.buscaMesasAtivas(), this));
    }

    @Override
    public void atualizaMesas(Long id) {
        presenter.atualizaMesas(id);
    }

    /**
     * Restarts this same activity and finishes the current instance, so the screen is rebuilt from
     * scratch.
     */
    @Override
    public void chamaTelaMesaCad() {
        startActivity(new Intent(MesaCadActivity.this, MesaCadActivity.class));
        finish();
    }

//inicia tela

    @Override
    public void addComps() {

    }

    @Override
    public void initUi(Context context) {
        lvMesaCad = (ListView) findViewById(R.id.lvMesaCad);

        // The click handler queries buscaMesasAtivas again and indexes it by row position, so it
        // relies on that query returning the same order the adapter received.
        lvMesaCad.setOnItemClickListener((adapterView, view, pos, id) -> new DialogNovaMesa(MesaCadActivity.this, presenter.buscaMesasAtivas().get(pos)).show());
    }

    @Override
    public Context getContext() {
        return this;
    }
}
