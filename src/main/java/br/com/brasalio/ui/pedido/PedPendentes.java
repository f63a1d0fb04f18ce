/*
 * Lists the orders matching statusped = 1 and codmesa > 0 as cards in a staggered grid and lets
 * the user reopen one. onCreate builds the order DAO and repository, then initUi must find
 * gvPedPen before alimentaGridView loads the rows into a PedPenAdaptador. Each card runs further
 * queries for the order's items, their ingredient choices and observations, and for the client
 * when the table code is 2000. Selecting a card opens CriaPedidoActivity or PedConfirma depending
 * on a screen-size reading, and both Up and Back go to MesaActivity and finish this screen.
 */
package br.com.brasalio.ui.pedido;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.brasalio.R;
import br.com.brasalio.database.dao.IngreitpedDao;
import br.com.brasalio.database.dao.ItensPedidoDao;
import br.com.brasalio.database.dao.ObsItPedDao;
import br.com.brasalio.database.dao.PedidoDao;
import br.com.brasalio.database.model.Cliente;
import br.com.brasalio.database.model.Ingreitped;
import br.com.brasalio.database.model.ItensPedido;
import br.com.brasalio.database.model.ObsItPed;
import br.com.brasalio.database.model.Pedido;
import br.com.brasalio.database.td.IngreitpedTD;
import br.com.brasalio.database.td.ItensPedidoTD;
import br.com.brasalio.database.td.ObsItPedTD;
import br.com.brasalio.database.td.PedidoTD;
import br.com.brasalio.repositorys.PedidoRepository;
import br.com.brasalio.ui.mapaMesa.MesaActivity;
import br.componentes.DroidActivity;
import br.componentes.UiActivity;
import br.util.NewMG;

import com.etsy.android.grid.StaggeredGridView;

import java.util.ArrayList;
import java.util.List;

public class PedPendentes extends DroidActivity implements UiActivity{
    public StaggeredGridView gvPedPen;
    List<Pedido> listPedido = new ArrayList<>();
    public PedidoDao pedidoDao;
    public PedPenAdaptador adapterPedPen;
    public PedidoRepository pedidoRepository;
    public Pedido pedido;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pedpend);
        // dataManager is inherited; this DAO and the repository built next are what every card
        // reads from, so both must exist before alimentaGridView runs.
        pedidoDao = new PedidoDao(new PedidoTD(), dataManager.getDatabase());
        pedidoRepository = new PedidoRepository(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initUi(this);
        alimentaGridView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow is routed through voltar, the same path as the Back key, instead of the
        // default Up handling.
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                voltar();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; voltar starts MesaActivity and finishes this activity
        // instead.
        voltar();
    }

    private void alimentaGridView(){
        gvPedPen.setAdapter(null);
        // The result replaces listPedido entirely, ordered by dataped; an empty result gives an
        // empty grid because getCount then returns 0.
        listPedido = pedidoDao.getAllbyClause("statusped = 1 and codmesa > 0",null,null,null,"dataped");
        System.out.println("List pedido " + listPedido);
        adapterPedPen = new PedPenAdaptador(this,listPedido);
        gvPedPen.setAdapter(adapterPedPen);
    }

    @Override
    public boolean incluirBd() {
        return setDao(new Pedido(),pedidoDao);
    }

    @Override
    public boolean excluirBd() {
        // pedido must be assigned before this is called, since its codped selects the row to
        // delete.
        return pedidoDao.delete(pedido.getCodped());
    }

    @Override
    public void addComps() {

    }

    @Override
    public void initUi(Context context) {
        gvPedPen = (StaggeredGridView) findViewById(R.id.gvPedPen);
    }

    public void voltar(){
        // Calling finish after opening MesaActivity takes this screen off the back stack, so going
        // back from the tables does not return here.
        startActivity(new Intent(this, MesaActivity.class));
        finish();
    }

    /**
     * Builds one card per order; the three item-level DAOs are created once in the constructor on
     * the same database and reused by every getView call.
     */
    public class PedPenAdaptador extends BaseAdapter {
        public List<Pedido> lista;
        private Context context;
        IngreitpedDao itensIngreItDao;
        ItensPedidoDao itensPedidoDao;
        ObsItPedDao itensObsItDao;

        public PedPenAdaptador(Context c, List<Pedido> lista) {
            this.context = c;
            this.lista = lista;
            itensPedidoDao = new ItensPedidoDao(new ItensPedidoTD(), dataManager.getDatabase());
            itensIngreItDao = new IngreitpedDao(new IngreitpedTD(),dataManager.getDatabase());
            itensObsItDao = new ObsItPedDao(new ObsItPedTD(),dataManager.getDatabase());
        }

        @Override
        public int getCount() {
            return lista.size();
        }

        @Override
        public Object getItem(int position) {
            return lista.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the list position, not codped, so it changes if the list is reloaded in a
            // different order.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Pedido ped = lista.get(position);
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // convertView is ignored and a new card is inflated on every call, so the TextViews
            // added below never pile onto a recycled card; the cost is one inflation plus all the
            // queries below each time a card is shown.
            View view = layoutInflater.inflate(R.layout.item_pedpen, null);
            TextView tvNomeMesa = (TextView) view.findViewById(R.id.tvNomeMesaPedPen);
            TextView tvData = (TextView)view.findViewById(R.id.tvDataPedPen);
            LinearLayout llDelivery = (LinearLayout)view.findViewById(R.id.llDeliveryPedPen);
            LinearLayout linearItens = (LinearLayout)view.findViewById(R.id.linearItensPed);
            LinearLayout linearObs = (LinearLayout)view.findViewById(R.id.linearObsPed);
            TextView tvTotal =(TextView) view.findViewById(R.id.tvTotalPedPen);
            Button btSelect = (Button)view.findViewById(R.id.btSelectItem);
            // mesa 2000: mostra os dados do cliente do delivery
            if(ped.getCodmesa().equals(2000l)){
                Cliente cli = pedidoRepository.getCli(ped.getCodcli());
                TextView tvNome = new TextView(PedPendentes.this);
                TextView tvFone = new TextView(PedPendentes.this);
                TextView tvEndereco = new TextView(PedPendentes.this);
                TextView separador = new TextView(PedPendentes.this);
                llDelivery.addView(tvNome);
                llDelivery.addView(tvFone);
                llDelivery.addView(tvEndereco);
                // The separator is added with an explicit layout width of 550 and height of 2, in
                // pixels, and takes its look from bg_separador below.
                llDelivery.addView(separador,550,2);
                tvNome.setText(getString(R.string.nome)+": "+cli.getNomecli());
                tvFone.setText(getString(R.string.fone)+": "+cli.getTelefonecli());
                // An empty complement prints only the address; otherwise both are joined, so
                // address "Rua A" with complement "Apto 3" shows "Rua A - Apto 3" after the label.
                if(cli.getCompcli().equals("")){
                    tvEndereco.setText(getString(R.string.endereco)+": "+cli.getEndcli());
                }else{
                    tvEndereco.setText(getString(R.string.endereco)+": "+cli.getEndcli() + " - " + cli.getCompcli());
                }
                separador.setBackgroundResource(R.drawable.bg_separador);
            }
            // The order code is concatenated into the clause; an order with N items costs this
            // card 1 + 2N queries, since each item adds one ingredient query and one observation
            // query.
            List<ItensPedido> listItensPedido = itensPedidoDao.getAllbyClause("codped = "+ped.getCodped(),null,null,null,null);
            for (ItensPedido itensPedido:listItensPedido) {
                TextView tvItem = new TextView(PedPendentes.this);
                linearItens.addView(tvItem);
                tvItem.setText(itensPedido.getQtdeitped() + " - " + pedidoRepository.getDescProd(itensPedido.getCodprod()));
                List<Ingreitped> listItemIngreItens = itensIngreItDao.getAllbyClause("coditped = "+ itensPedido.getCoditped(), null, null, null, null);
                for (Ingreitped ingreitped:listItemIngreItens) {
                    TextView tvIngre = new TextView(PedPendentes.this);
                    linearItens.addView(tvIngre);
                    // tipoIngre 1 puts the R.string.com text before the ingredient and any other
                    // value puts R.string.sem, both indented by nine spaces under their item.
                    if(ingreitped.getTipoIngre().equals(1)){
                        tvIngre.setText("         "+ getString(R.string.com) + " " + pedidoRepository.getDescIngre(ingreitped.getCodingre()));
                    }else{
                        tvIngre.setText("         "+  getString(R.string.sem) + " " + pedidoRepository.getDescIngre(ingreitped.getCodingre()));
                    }
                }
                List<ObsItPed> listItemObsItPed = itensObsItDao.getAllbyClause("coditped = "+ itensPedido.getCoditped(), null, null, null, null);
                for (ObsItPed obsItPed:listItemObsItPed) {
                    TextView tvObs= new TextView(PedPendentes.this);
                    // Observations go into linearObs, not linearItens, so all of an order's
                    // observations appear together in their own block rather than under the item
                    // they belong to.
                    linearObs.addView(tvObs);
                    tvObs.setText("      Obs: "+obsItPed.getNomeObs());
                }
            }
            tvNomeMesa.setText(pedidoRepository.getDescMesa(ped.getCodmesa()));
            tvData.setText(NewMG.pegaHoraData(ped.getDataped()));
            tvTotal.setText(NewMG.doubleParaStringTextMoney(PedPendentes.this, ped.getTotalped()));
            btSelect.setOnClickListener(v -> {
                // When pegaPolegadasDisp reports 10, the order is reopened in CriaPedidoActivity
                // with aberta true, statusmesa false and the table code and name; any other value
                // sends only codped to PedConfirma with tipotela 1 and balcao false. The listener
                // captures position, so the order it reads is whatever sits at that index at click
                // time.
                if(NewMG.pegaPolegadasDisp(getWindowManager()).equals(10)){
                    Intent intent = new Intent(v.getContext(), CriaPedidoActivity.class);
                    intent.putExtra("aberta",true);
                    intent.putExtra("codped", lista.get(position).getCodped());
                    intent.putExtra("codmesa", lista.get(position).getCodmesa());
                    intent.putExtra("nomemesa", pedidoRepository.getDescMesa(lista.get(position).getCodmesa()));
                    intent.putExtra("statusmesa",false);
                    startActivity(intent);
                    finish();
                }else{
                    Intent intent = new Intent(v.getContext(), PedConfirma.class);
                    System.out.println("Codigo Pedido pendentes "+lista.get(position).getCodped());
                    intent.putExtra("codped", lista.get(position).getCodped());
                    intent.putExtra("tipotela", 1);
                    intent.putExtra("balcao",false);
                    startActivity(intent);
                    finish();
                }
            });
            return view;
        }
    }
}
