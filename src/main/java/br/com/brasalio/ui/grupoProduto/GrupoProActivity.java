/*
 * Manages product groups: a ListView shows every group from GrupoProdDao ordered by "ordemgrupo
 * asc", and both a row tap and the plus action open the inner DialogCadGru. The dialog works in
 * one of two modes, editing a passed group or creating a new one, and binds its code, name and
 * status fields to the columns codgrupo, descgrupo and statusgrupo. Deleting a group first checks
 * whether any of its products appear in ITENSPEDIDO. A successful save or delete restarts this
 * activity, and that restart is how the list gets reloaded.
 */
package br.com.brasalio.ui.grupoProduto;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import br.com.brasalio.R;
import br.com.brasalio.database.dao.GrupoProdDao;
import br.com.brasalio.database.dao.ProdutoDao;
import br.com.brasalio.database.model.GrupoProd;
import br.com.brasalio.database.model.Produto;
import br.com.brasalio.database.td.GrupoProdTD;
import br.com.brasalio.database.td.ProdutoTD;
import br.com.brasalio.ui.cadastros.CadastroActivity;
import br.componentes.AnimEdittext;
import br.componentes.CustomLong;
import br.componentes.CustomSwitch;
import br.componentes.DroidActivity;
import br.componentes.DroidDialog;
import br.componentes.UiActivity;
import br.util.GourmetLibrary;

import java.util.List;

public class GrupoProActivity extends DroidActivity implements UiActivity {

    GourmetLibrary gourmetLibrary;
    GrupoProdDao grupoProdDao;
    ListView lvGrupoPro;
    ImageButton btNovoGrupoPro;
    List<GrupoProd> listGrupoProd;
    GrupoProAdaper grupoProAdaper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grupo_pro);
        lvGrupoPro = (ListView) findViewById(R.id.lvGrupoPro);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        gourmetLibrary = GourmetLibrary.getInstance();
        // The DAO works on the database of the inherited dataManager.
        grupoProdDao = new GrupoProdDao(new GrupoProdTD(), dataManager.getDatabase());
        // initUi only installs the click listener, which reads listGrupoProd when a row is tapped,
        // so filling the list afterwards is enough.
        initUi(this);
        alimentaListView();
    }

    @Override
    public void initUi(Context context) {
        // The position indexes listGrupoProd, the same list the adapter draws, so rows and groups
        // stay aligned because both come from one alimentaListView call.
        lvGrupoPro.setOnItemClickListener((parent, view, position, id) -> {
            GrupoProd gru = listGrupoProd.get(position);
            new DialogCadGru(GrupoProActivity.this, gru).show();
        });
    }

    @Override
    public void addComps() {

    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, CadastroActivity.class);
        startActivity(intent);
        finish();
    }

    private void alimentaListView() {
        // The list is kept in a field because the click listener looks groups up in it by
        // position.
        listGrupoProd = grupoProdDao.getAll("ordemgrupo asc");
        grupoProAdaper = new GrupoProAdaper(listGrupoProd);
        lvGrupoPro.setAdapter(grupoProAdaper);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add("plus")
                .setIcon(R.drawable.ic_add)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        // The action is matched by its title "plus"; the constructor without a group opens the
        // dialog in new-record mode.
        if (item.getTitle().equals("plus"))
            new DialogCadGru(GrupoProActivity.this).show();
        return super.onOptionsItemSelected(item);
    }

    /**
     * The constructor chosen sets atualiza before init runs, and init uses that flag to choose
     * between preparing an empty record and loading the given one.
     */
    public class DialogCadGru extends DroidDialog {

        CustomLong codGrupoPro;
        AnimEdittext etNomeGruPro;
        CustomSwitch ckStatusGruPro;
        GrupoProdDao grupoProdDao;
        ProdutoDao produtoDao;
        Button btSalvarGruPro;
        Button btCancelarGruPro;
        Button btDeletarGruPro;
        TextView tvStatusGruPro;
        Boolean atualiza;
        GrupoProd grupoProd;

        public DialogCadGru(Context context) {
            super(context, R.string.grupo);
            atualiza = false;
            init();
        }

        public DialogCadGru(Context context, GrupoProd grupoProd){
            super(context, R.string.grupo);
            this.grupoProd = grupoProd;
            atualiza = true;
            init();
        }

        @Override
        public void init() {
            setContentView(R.layout.dialog_generico_gru_pro);
            setTitle(R.string.grupo);
            setCancelable(false);
            // The dialog opens its own DAOs on the enclosing activity's database.
            grupoProdDao = new GrupoProdDao(new GrupoProdTD(), GrupoProActivity.this.dataManager.getDatabase());
            produtoDao = new ProdutoDao(new ProdutoTD(), GrupoProActivity.this.dataManager.getDatabase());
            btSalvarGruPro = (Button) findViewById(R.id.btSalvarDialogGruPro);
            btCancelarGruPro = (Button) findViewById(R.id.btCancelarDialogGruPro);
            btDeletarGruPro = (Button) findViewById(R.id.btDeleteDialogGruPro);
            tvStatusGruPro = (TextView) findViewById(R.id.tvStatusGruPro);
            // The code field is created in code, not looked up in the layout, so it is never shown
            // and only carries the value bound to "codgrupo".
            codGrupoPro = new CustomLong(getContext());
            codGrupoPro.setParametros(true, "long", "codgrupo", new GrupoProd());
            // The field is prefilled with grupoProdDao.max(); a null result there would throw on
            // toString.
            codGrupoPro.setText(grupoProdDao.max().toString());
            etNomeGruPro = (AnimEdittext) findViewById(R.id.etDialogGruPro);
            etNomeGruPro.setParametros(true, GrupoProActivity.this.getString(R.string.grupo), "descgrupo", new GrupoProd());
            ckStatusGruPro = (CustomSwitch) findViewById(R.id.ckStatusGruPro);
            ckStatusGruPro.setParametros(true, "", "statusgrupo", new GrupoProd());
            // All three fields are added to the inherited compo collection, each already tagged
            // with its column name by setParametros.
            compo.add(codGrupoPro);
            compo.add(etNomeGruPro);
            compo.add(ckStatusGruPro);

            // In new mode the dialog holds an empty GrupoProd, the status starts checked, and the
            // delete button is removed from the layout.
            if (!atualiza) {
                grupoProd = new GrupoProd();
                ckStatusGruPro.setChecked(true);
                btDeletarGruPro.setVisibility(View.GONE);
            }
            if (atualiza) {
                getDaoDialog(grupoProd);
            }
            // Running verificaStatus once makes the label match the switch's starting state, and
            // the listener keeps it in step after that.
            verificaStatus();

            ckStatusGruPro.setOnCheckedChangeListener((buttonView, isChecked) -> verificaStatus());

            btSalvarGruPro.setOnClickListener(v->{salvarDialog();});
            btDeletarGruPro.setOnClickListener(v->{

                // The clause is built by putting the dialog's code value directly into the string,
                // and it selects every product of this group.
                List<Produto> produtos = produtoDao.getAllbyClause("codgrupo = " + codGrupoPro.getValor(), null, null, null, null);
                // semUso stays true only if no product of the group has rows in ITENSPEDIDO. For
                // example, with products 10 and 11 where 10 has 3 order items, the loop sets false
                // at 10, stops, and only the toast is shown.
                boolean semUso=true;
                for(Produto produto: produtos){
                    int quantItens = produtoDao.executaQueryInt("SELECT COUNT(_ID) FROM ITENSPEDIDO WHERE CODPROD = "+produto.getCodprod());
                    if(quantItens!=0){
                        semUso = false;
                        break;
                    }
                }
                // The group's products are deleted right after excluirDialog returns, in a loop
                // that does not check the outcome of that call.
                if(semUso){
                    excluirDialog();
                    for(Produto produto: produtos){
                        produtoDao.delete(produto.getCodprod());
                    }
                }
                else{
                    GrupoProActivity.this.mensagemToast(GrupoProActivity.this.getString(R.string.grprodemuso));
                }


            });//deleta o registro corrente

            btCancelarGruPro.setOnClickListener(v->{
                dismiss();
            });
        }

        //função que verifica o status do registro
        public void verificaStatus(){
            // A null value shows the generic status label. A value that parses to 1 shows ativo,
            // and any other number shows inativo. Text that is not a number makes parseInt throw.
            if(ckStatusGruPro.getValor()!=null)
                if(Integer.parseInt(ckStatusGruPro.getValor().toString()) ==1)
                    tvStatusGruPro.setText(R.string.ativo);
                else
                    tvStatusGruPro.setText(R.string.inativo);
            else
                tvStatusGruPro.setText(R.string.status);
        }

        @Override
        public void salvarDialog() {
            // These overrides only delegate to DroidDialog.
            super.salvarDialog();
        }

        @Override
        public void alterarDialog() {
            super.alterarDialog();
        }

        @Override
        public void excluirDialog() {
            super.excluirDialog();
        }

        @Override
        public boolean incluirBdDialog() {
            // setDaoDialog receives a new GrupoProd and this DAO. On success the activity starts
            // itself again and finishes, so the list reloads with the saved group.
            Boolean retorno = setDaoDialog(new GrupoProd(), grupoProdDao);
            if (retorno) {
                Intent intent = new Intent(GrupoProActivity.this, GrupoProActivity.class);
                GrupoProActivity.this.startActivity(intent);
                GrupoProActivity.this.finish();
            }
            return retorno;
        }

        @Override
        public boolean excluirBdDialog() {
            // The delete uses the code of the group passed to the constructor. The button that
            // leads here is hidden in new mode, where grupoProd is an empty instance.
            Boolean retorno = grupoProdDao.delete(grupoProd.getCodigo());
            if (retorno) {
                Intent intent = new Intent(GrupoProActivity.this, GrupoProActivity.class);
                GrupoProActivity.this.startActivity(intent);
                GrupoProActivity.this.finish();
            }
            return retorno;
        }
    }

    /**
     * Rows are reached through listGrupoProd in the activity's click listener, not through getItem
     * or getItemId.
     */
    public class GrupoProAdaper extends BaseAdapter {

        private List<GrupoProd> lista;

        public GrupoProAdaper(List<GrupoProd> lista){
            this.lista = lista;
        }

        @Override
        public int getCount() {
            // The row count is the size of the list passed in, so a null list would throw here.
            return lista.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        //é chamado aqui, quando o parametro muda de posição,ou no carregamento inicial da listView
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            //recuperando grupo corrente
            GrupoProd grupo = lista.get(i);
            //inflando layout
            LayoutInflater inflater = (LayoutInflater) GrupoProActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated on each call instead of reusing the view argument, and it
            // shows only the group's descgrupo.
            View rowView = inflater.inflate(R.layout.item_gen_um, null);
            TextView tvNenGenUm = (TextView) rowView.findViewById(R.id.tvItemUmGenUm);
            //preenchendo campos com dados do grupo
            tvNenGenUm.setText(grupo.getDescgrupo());
            return rowView;
        }
    }
}
