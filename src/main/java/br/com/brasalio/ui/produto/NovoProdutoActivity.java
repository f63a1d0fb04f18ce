/*
 * Edits or creates one product. onCreate reads the product and group codes from the intent, then
 * either loads the stored product into the fields or draws a new code from the DAO, and finally
 * fills the group spinner and preselects a group. The input fields are registered in the inherited
 * comps list, and the group spinner writes its choice into a hidden group-code holder. Two inner
 * dialogs link ingredient groups or observation groups to the product, and they write each switch
 * change straight to the database instead of waiting for the dialog to close. Confirm and delete
 * both end by reopening ProdutoActivity with a return flag and finishing this screen.
 */
package br.com.brasalio.ui.produto;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.brasalio.R;
import br.com.brasalio.database.dao.GrupoIngreDao;
import br.com.brasalio.database.dao.GrupoObsDao;
import br.com.brasalio.database.dao.GrupoProdDao;
import br.com.brasalio.database.dao.IngreprodDao;
import br.com.brasalio.database.dao.ObsproDao;
import br.com.brasalio.database.dao.ProdutoDao;
import br.com.brasalio.database.model.GrupoIngre;
import br.com.brasalio.database.model.GrupoObs;
import br.com.brasalio.database.model.GrupoProd;
import br.com.brasalio.database.model.Ingreprod;
import br.com.brasalio.database.model.Obsprod;
import br.com.brasalio.database.model.Produto;
import br.com.brasalio.database.td.GrupoIngreTD;
import br.com.brasalio.database.td.GrupoObsTD;
import br.com.brasalio.database.td.GrupoProdTD;
import br.com.brasalio.database.td.IngreprodTD;
import br.com.brasalio.database.td.ObsproTD;
import br.com.brasalio.database.td.ProdutoTD;
import br.componentes.AnimEdittext;
import br.componentes.CustomLong;
import br.componentes.CustomSwitch;
import br.componentes.DroidActivity;
import br.componentes.DroidDialog;
import br.componentes.IntEdittext;
import br.componentes.MoneyEdittext;
import br.componentes.UiActivity;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements UiActivity, so initUi builds the fields and addComps registers them before onCreate
 * touches any DAO.
 */
public class NovoProdutoActivity extends DroidActivity implements UiActivity {

    Spinner spGrupo;
    AnimEdittext etNomepro;
    MoneyEdittext etPreco, etPrecoPromo;
    MoneyEdittext etCusto;
    IntEdittext etEntradaProd;
    CustomSwitch customSwitch;
    /**
     * These hidden long holders are registered under the Produto field names codgrupo, codimp and
     * codprod, the same way as the visible fields.
     */
    CustomLong codgrupo, codimp, codprod;

    /**
     * Codes taken from the intent extras; zero in codProduto means a new product, and zero in
     * codGrupo means no group is preselected.
     */
    Long codGrupo, codProduto;

    ProdutoDao produtoDao;
    GrupoProdDao gruProDao;

    /**
     * Groups in spinner order, so a spinner position is an index into this list.
     */
    List<GrupoProd> listGrpProd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_novo_produto);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // initUi must run before addComps, which adds the fields it creates, and both must run
        // before getDao receives the stored product below.
        initUi(this);
        addComps();
        produtoDao = new ProdutoDao(new ProdutoTD(), dataManager.getDatabase());
        gruProDao = new GrupoProdDao(new GrupoProdTD(), dataManager.getDatabase());
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            codGrupo = extras.getLong("codgrupo");
            codProduto = extras.getLong("codpro");
            // Mirrors both codes into the hidden holders so they are kept with the other
            // components.
            codprod.setText(String.valueOf(codProduto));
            codgrupo.setText(String.valueOf(codGrupo));
        }

        // A zero code means a new product: its code comes from produtoDao.max(), narrowed through
        // int, and is written to the hidden holder; otherwise the stored product is loaded into
        // the fields.
        if (codProduto == 0) {
            codProduto = (long) produtoDao.max().intValue();
            codprod.setText(String.valueOf(codProduto));
        } else {
            getDao(produtoDao.get(codProduto));
        }
        // codimp is set to 1 here for both new and existing products.
        codimp.setText(String.valueOf(1));

        final Button btIngrediente = (Button) findViewById(R.id.bt_ingrepro);
        // Each dialog uses the codProduto held when the button is clicked; for a new product that
        // is the drawn code, so links can be stored before the product itself is saved.
        btIngrediente.setOnClickListener(v -> {
            final DialogGruIngrePro dialogGruIngrePro = new DialogGruIngrePro(NovoProdutoActivity.this, R.string.ingrediente, codProduto);
            dialogGruIngrePro.show();
        });
        final Button btObservacao = (Button) findViewById(R.id.bt_obspro);
        btObservacao.setOnClickListener(v -> {
            final DialogGruObsPro dialogGruObsPro = new DialogGruObsPro(NovoProdutoActivity.this, R.string.observacao, codProduto);
            dialogGruObsPro.show();
        });
        setTitle("Produto");
        // The spinner must be filled before preselecting, because the selection index comes from
        // listGrpProd.
        alimentaSpinner();
        if (!codGrupo.equals(0L)) {
            // indexOf compares with equals, so the match depends on how GrupoProd defines equality
            // against the object returned by get.
            spGrupo.setSelection(listGrpProd.indexOf(gruProDao.get(codGrupo)));
        }
    }

    /**
     * Rebuilds the spinner from all groups, sorted case-insensitively by description; the adapter
     * shows only descriptions, so positions map back to listGrpProd for the codes.
     */
    public void alimentaSpinner() {
        spGrupo.setAdapter(null);
        listGrpProd = gruProDao.getAllbyClause(
                null,
                null,
                null,
                null,
                "lower(descgrupo)");
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(NovoProdutoActivity.this, R.layout.item_sp_um, Stream.of(listGrpProd).map(GrupoProd::getDescgrupo).collect(Collectors.toList()));
        adapter.setDropDownViewResource(R.layout.item_spinner);
        spGrupo.setAdapter(adapter);

        spGrupo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Copies the chosen group's code into the hidden holder; for example, picking
                // position 2 stores the code of listGrpProd.get(2), not the adapter row id.
                codgrupo.setText(String.valueOf(listGrpProd.get(position).getCodgrupo()));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Items are told apart by their titles in onOptionsItemSelected, so these strings must
        // match the ones compared there.
        menu.add("delete").setIcon(R.drawable.ic_delete).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add("confirm").setIcon(R.drawable.ic_done).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getTitle().equals("delete")) {
            // Deletion is allowed only when no ITENSPEDIDO row references this product; a count of
            // 3, for example, shows the in-use message and leaves the screen open.
            if (produtoDao.executaQueryInt("SELECT COUNT(_ID) FROM ITENSPEDIDO WHERE CODPROD = " + codProduto) == 0) {
                excluir();
                voltarRetorno();
            } else {
                mensagemToast(getString(R.string.prodemuso));
            }
        } else if (item.getTitle().equals("confirm")) {
            // Leaves the screen only when salvar reports success, so the user can correct the
            // fields after a failed save.
            final boolean salvar = salvar();
            if (salvar) {
                voltarRetorno();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns to the product list with the retorno flag set; it is used after both a save and a
     * delete.
     */
    public void voltarRetorno() {
        final Intent intent = new Intent(NovoProdutoActivity.this, ProdutoActivity.class);
        intent.putExtra("retorno", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back and the home button both come here and return to the list without the retorno flag.
        startActivity(new Intent(NovoProdutoActivity.this, ProdutoActivity.class));
        finish();
    }

    @Override
    public void initUi(Context context) {
        // Each setParametros call ties a field to a label and to the Produto field name it maps
        // to; the first argument is true for every component in this method.
        etNomepro = (AnimEdittext) findViewById(R.id.etNopmePro);
        etNomepro.setParametros(true, getString(R.string.nomepro), "descrprod", new Produto());

        etPreco = (MoneyEdittext) findViewById(R.id.etPrecoPro);
        etPreco.setParametros(true, getString(R.string.prepro), "precoprod", new Produto());

        etPrecoPromo = (MoneyEdittext) findViewById(R.id.et_preco_promo);
        etPrecoPromo.setParametros(true, getString(R.string.prepromopro), "precopromoprod", new Produto());

        etCusto = (MoneyEdittext) findViewById(R.id.etCustoProd);
        etCusto.setParametros(true, getString(R.string.precusto), "custoprod", new Produto());

        etEntradaProd = (IntEdittext) findViewById(R.id.etEntradaProd);
        etEntradaProd.setParametros(true, getString(R.string.entrada), "entradaprod", new Produto());

        customSwitch = (CustomSwitch) findViewById(R.id.st_imprime);
        customSwitch.setParametros(true, "", "imprimeprod", new Produto());

        // These CustomLong holders are created in code rather than found in the layout, and each
        // carries the label long.
        codgrupo = new CustomLong(NovoProdutoActivity.this);
        codgrupo.setParametros(true, "long", "codgrupo", new Produto());

        codimp = new CustomLong(NovoProdutoActivity.this);
        codimp.setParametros(true, "long", "codimp", new Produto());

        codprod = new CustomLong(NovoProdutoActivity.this);
        codprod.setParametros(true, "long", "codprod", new Produto());

        spGrupo = (Spinner)findViewById(R.id.spGrupo);
    }

    @Override
    public void addComps() {
        // Registers every component built in initUi except the spinner, whose choice reaches the
        // product only through codgrupo.
        comps.add(etNomepro);
        comps.add(etPrecoPromo);
        comps.add(etCusto);
        comps.add(customSwitch);
        comps.add(codgrupo);
        comps.add(codimp);
        comps.add(codprod);
        comps.add(etPreco);
        comps.add(etEntradaProd);
    }

    @Override
    public void excluir() {
        super.excluir();
    }

    @Override
    public boolean salvar() {
        return super.salvar();
    }

    @Override
    public boolean incluirBd() {
        return super.setDao(new Produto(), produtoDao);
    }

    @Override
    public boolean excluirBd() {
        // Deletes by the code held in codProduto, which for a new product is the code drawn in
        // onCreate.
        return produtoDao.delete(codProduto);
    }

    @Override
    public void alterar() {
        super.alterar();
    }

    /**
     * The View parameter matches the signature Android requires for handlers named in a layout
     * onClick attribute.
     */
    public void msgprecopromo(View view) {
        mensagemToast(getString(R.string.msgprecopromo));
    }

    /**
     * Dialog listing every ingredient group with a switch; a switch that is on means an INGREPROD
     * row links that group to product codPro.
     */
    public class DialogGruIngrePro extends DroidDialog {

        CustomSwitch ckItemCheckUm;
        Button btSalvarGrIngreP;
        ListView lvDlgGrInPr;

        List<GrupoIngre> listGrpIngre = new ArrayList<>();
        /**
         * Links already stored for the product, loaded in init and kept in step with each toggle;
         * getView reads this list to set the switches.
         */
        List<Ingreprod> listIngrePro = new ArrayList<>();

        GruIngreProAdapter AdapterGrpIngrePro;
        GrupoIngreDao gruIngDao;
        IngreprodDao ingreprodDao;
        Long codPro;

        public DialogGruIngrePro(Context context, int titleId, Long codPro) {
            super(context, titleId);
            this.codPro = codPro;
            init();
        }

        @Override
        public void init() {
            super.init();
            setContentView(R.layout.dialog_grpingrepro);
            // Not cancelable, so only the button closes it; nothing is pending at that point,
            // because each toggle has already written to the database.
            setCancelable(false);
            lvDlgGrInPr = (ListView) findViewById(R.id.lvDlgGrInPr);
            btSalvarGrIngreP = (Button) findViewById(R.id.btSalvarGrIngreP);
            gruIngDao = new GrupoIngreDao(new GrupoIngreTD(), NovoProdutoActivity.this.dataManager.getDatabase());
            ingreprodDao = new IngreprodDao(new IngreprodTD(), NovoProdutoActivity.this.dataManager.getDatabase());
            // Must load before alimentaListView so that the first rows show the existing links.
            listIngrePro = ingreprodDao.getAllbyClause("codpro = " + codPro, null, null, null, null);
            btSalvarGrIngreP.setOnClickListener(v -> dismiss());
            alimentaListView();
        }

        public void alimentaListView() {
            lvDlgGrInPr.setAdapter(null);
            // Rows cover all ingredient groups, not only the linked ones.
            listGrpIngre = gruIngDao.getAll();
            AdapterGrpIngrePro = new GruIngreProAdapter(listGrpIngre);
            lvDlgGrInPr.setAdapter(AdapterGrpIngrePro);
        }

        public class GruIngreProAdapter extends BaseAdapter {
            private List<GrupoIngre> lista;

            public GruIngreProAdapter(List<GrupoIngre> lista) {
                this.lista = lista;
            }

            @Override
            public int getCount() {
                return lista.size();
            }

            /**
             * getItem and getItemId return placeholders; getView reads lista directly by position.
             */
            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                final GrupoIngre ingre = lista.get(position);
                final LayoutInflater inflater = (LayoutInflater) NovoProdutoActivity.this.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                View row;

                // A new row is inflated on every call and convertView is ignored, so each redraw
                // attaches a fresh listener.
                row = inflater.inflate(R.layout.item_check_um, null);
                // This field is overwritten for each row and ends up pointing at the last row
                // built; the listener below does not read it.
                ckItemCheckUm = (CustomSwitch) row.findViewById(R.id.ckItemCheckUm);
                final TextView tvItemCheckUm = (TextView) row.findViewById(R.id.tvItemCheckUm);
                tvItemCheckUm.setText(ingre.getDescgringre());
                // The listener is attached before the loop that sets the initial state, so
                // setChecked(true) for an existing link also runs the checked branch; the count
                // query then finds that link and skips the insert.
                ckItemCheckUm.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        try {
                            final int queryInt = ingreprodDao.executaQueryInt("SELECT COUNT(_ID) FROM INGREPROD WHERE CODPRO = " + codPro + " AND CODGRINGRE = " + ingre.getCodgringre());
                            if (queryInt == 0) {
                                final Ingreprod ingreprod = new Ingreprod();
                                // The new link's code comes from ingreprodDao.max(), narrowed
                                // through int.
                                ingreprod.setCodingreprod((long) ingreprodDao.max().intValue());
                                ingreprod.setCodgringre(ingre.getCodgringre());
                                ingreprod.setCodpro(codPro);
                                ingreprodDao.save(ingreprod);
                                // Added to the in-memory list so a redrawn row shows the switch on
                                // without reloading from the database.
                                listIngrePro.add(ingreprod);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Looks up the link's code and deletes only a positive one, so switching
                        // off a group with no stored row changes nothing in the database.
                        final Long queryLong = ingreprodDao.executaQueryLong("SELECT CODINGREPROD FROM INGREPROD WHERE CODPRO = " + codPro + " AND CODGRINGRE = " + ingre.getCodgringre());
                        if (queryLong > 0) {
                            ingreprodDao.delete(queryLong);
                        }
                        // the redrawn row reads this list, so it must not keep the removed link
                        listIngrePro = Stream.of(listIngrePro).filter(ip -> !ip.getCodgringre().equals(ingre.getCodgringre())).collect(Collectors.toList());
                    }
                });

                // Turns the switch on when any stored link has this row's group code; with no
                // match, the switch keeps its layout default.
                for (int i = 0; i < listIngrePro.size(); i++) {
                    if (listIngrePro.get(i).getCodgringre().equals(ingre.getCodgringre())) {
                        ckItemCheckUm.setChecked(true);
                    }
                }
                return row;
            }
        }
    }

    /**
     * Same pattern as DialogGruIngrePro, applied to observation groups and OBSPROD rows.
     */
    public class DialogGruObsPro extends DroidDialog {

        CustomSwitch ckItemCheckUm;
        Button btSalvarGrObsP;
        ListView lvDlgGrObsPr;

        List<GrupoObs> listGrpObs = new ArrayList<>();
        List<Obsprod> listObsPro = new ArrayList<>();

        GruObsProAdapter AdapterGrpObsPro;
        GrupoObsDao gruObsDao;
        ObsproDao obsProDao;
        Long codPro;

        public DialogGruObsPro(Context context, int titleId, Long codPro) {
            super(context, titleId);
            this.codPro = codPro;
            init();
        }

        @Override
        public void init() {
            super.init();
            // The layout and view ids are shared with the ingredient dialog; only the DAOs and the
            // row data differ.
            setContentView(R.layout.dialog_grpingrepro);
            setCancelable(false);
            lvDlgGrObsPr = (ListView) findViewById(R.id.lvDlgGrInPr);
            btSalvarGrObsP = (Button) findViewById(R.id.btSalvarGrIngreP);
            gruObsDao = new GrupoObsDao(new GrupoObsTD(), NovoProdutoActivity.this.dataManager.getDatabase());
            obsProDao = new ObsproDao(new ObsproTD(), NovoProdutoActivity.this.dataManager.getDatabase());
            // Loaded before the list is built so that the first rows reflect the stored links.
            listObsPro = obsProDao.getAllbyClause("codpro = " + codPro, null, null, null, null);
            btSalvarGrObsP.setOnClickListener(v -> dismiss());
            alimentaListView();
        }

        public void alimentaListView() {
            lvDlgGrObsPr.setAdapter(null);
            listGrpObs = gruObsDao.getAll();
            AdapterGrpObsPro = new GruObsProAdapter(listGrpObs);
            lvDlgGrObsPr.setAdapter(AdapterGrpObsPro);
        }

        public class GruObsProAdapter extends BaseAdapter {
            private List<GrupoObs> lista;

            public GruObsProAdapter(List<GrupoObs> lista) {
                this.lista = lista;
            }

            @Override
            public int getCount() {
                return lista.size();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                final GrupoObs obs = lista.get(position);
                final LayoutInflater inflater = (LayoutInflater) NovoProdutoActivity.this.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                View row;

                row = inflater.inflate(R.layout.item_check_um, null);
                ckItemCheckUm = (CustomSwitch) row.findViewById(R.id.ckItemCheckUm);
                final TextView tvItemCheckUm = (TextView) row.findViewById(R.id.tvItemCheckUm);
                tvItemCheckUm.setText(obs.getDescgrobs());
                // As in the ingredient adapter, the listener also runs for the initial
                // setChecked(true), and the count check stops that from inserting a duplicate
                // OBSPROD row.
                ckItemCheckUm.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        try {
                            int queryInt = obsProDao.executaQueryInt("SELECT COUNT(_ID) FROM OBSPROD WHERE CODPRO = " + codPro + " AND CODGROBS = " + obs.getCodgrobs());
                            if (queryInt == 0) {
                                Obsprod obsprod = new Obsprod();
                                obsprod.setCodobsprod((long) obsProDao.max().intValue());
                                obsprod.setCodgrobs(obs.getCodgrobs());
                                obsprod.setCodpro(codPro);
                                obsProDao.save(obsprod);
                                listObsPro.add(obsprod);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Only a positive code is deleted, but the in-memory list is filtered
                        // either way so that redrawn rows show the switch off.
                        Long queryLong = obsProDao.executaQueryLong("SELECT CODOBSPROD FROM OBSPROD WHERE CODPRO = " + codPro + " AND CODGROBS = " + obs.getCodgrobs());
                        if (queryLong > 0) {
                            obsProDao.delete(queryLong);
                        }
                        listObsPro = Stream.of(listObsPro).filter(op -> !op.getCodgrobs().equals(obs.getCodgrobs())).collect(Collectors.toList());
                    }
                });
                // Checks the switch when a stored link has this observation group's code.
                for (int i = 0; i < listObsPro.size(); i++) {
                    if (listObsPro.get(i).getCodgrobs().equals(obs.getCodgrobs())) {
                        ckItemCheckUm.setChecked(true);
                    }
                }
                return row;
            }
        }
    }
}
