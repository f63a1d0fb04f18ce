/*
 * Opens an order screen for a table or the counter and lets the user add items through
 * product-group tabs. When the table is not yet open it creates a new order row; otherwise it
 * reuses the order code passed in. Before anything is added it records the highest item code, and
 * on leaving it uses that boundary to delete items and ingredient rows added in this session and
 * to free the table when the order ends up empty. The "fechar" action recalculates item totals and
 * passes the order to PedConfirma.
 */
package br.com.brasalio.ui.pedido;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import br.com.brasalio.R;
import br.com.brasalio.database.dao.GrupoProdDao;
import br.com.brasalio.database.dao.ItensPedidoDao;
import br.com.brasalio.database.dao.PedidoDao;
import br.com.brasalio.database.model.GrupoProd;
import br.com.brasalio.database.model.ItensPedido;
import br.com.brasalio.database.model.Pedido;
import br.com.brasalio.database.td.GrupoProdTD;
import br.com.brasalio.database.td.ItensPedidoTD;
import br.com.brasalio.database.td.PedidoTD;
import br.com.brasalio.ui.menu.MenuExpress;
import br.componentes.DroidActivity;
import br.componentes.SweetAlertDialog;
import br.util.GourmetLibrary;
import br.util.NewMG;

import com.astuetz.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CriaPedidoActivity extends DroidActivity {

    /**
     * ultimoCodPedAntesAbrirTela holds MAX(CODITPED) from ITENSPEDIDO at opening; item codes above
     * it count as added on this screen.
     */
    Long codMesa,codPedido,ultimoCodPedAntesAbrirTela;
    String nomeMesa;
    /**
     * Static, so its value is shared by every instance and remains after this activity finishes.
     */
    static Boolean aberta;
    GrupoProdDao grupoProdDao;
    PedidoDao pedidoDao;
    ItensPedidoDao itensPedidoDao;
    boolean balcao;
    //variaveis para pintar a action bar e faixa de abas
    private Drawable oldBackground = null;
    /**
     * Opaque grey used as the starting tab and action bar color; it is saved and restored across
     * recreation.
     */
    private int currentColor = 0xFF666666;
    private PagerSlidingTabStrip tabs;
    private ViewPager pager;
    private MyPagerAdapter adapter;
    /**
     * Only read from the extras when pegaPolegadasDisp returns 10, otherwise it keeps its last
     * static value; it is passed to every tab fragment.
     */
    static Boolean statusmesa = false;
    static List<SuperAwesomeCardFragment.MyExpandableItemAdapter.MyGroupViewHolder> listGroupHolder = new ArrayList<>();
    static List<SuperAwesomeCardFragment.MyExpandableItemAdapter.MyChildViewHolder> listGroupChildHolder = new ArrayList<>();
    static int lastGroupPosition = 0;
    ImageButton ibVoltarMesaMenu;
    GourmetLibrary gourmetLibrary;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_menu);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        gourmetLibrary = GourmetLibrary.getInstance();
        grupoProdDao     = new GrupoProdDao(new GrupoProdTD(),dataManager.getDatabase());
        pedidoDao        = new PedidoDao(new PedidoTD(),dataManager.getDatabase());
        itensPedidoDao   = new ItensPedidoDao(new ItensPedidoTD(),dataManager.getDatabase());

        // Inicializa as Tabbs de Grupo
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabsprod);
        ibVoltarMesaMenu = (ImageButton) findViewById(R.id.ibVoltarMesaMenu);
        tabs.setTextColor(Color.WHITE);
        tabs.setIndicatorColor(Color.WHITE);
        tabs.setDividerColor(Color.WHITE);

        pager = (ViewPager) findViewById(R.id.pager);

        // Groups are ordered by ordemgrupo; with an empty list no adapter is set and the screen
        // shows no tabs.
        List<GrupoProd> lista = grupoProdDao.getAllbyClause(null,null,null,null,"ordemgrupo");
        // Read before any item can be added here, so it marks the boundary used by voltar.
        ultimoCodPedAntesAbrirTela = itensPedidoDao.executaQueryLong("SELECT MAX(CODITPED) FROM ITENSPEDIDO");
        if(!lista.isEmpty()){
            adapter = new MyPagerAdapter(getSupportFragmentManager(),   lista);
            pager.setAdapter(adapter);
            tabs.setViewPager(pager);
        }
        //recupera codigo e nome da mesa
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            codMesa     = bundle.getLong("codmesa");
            nomeMesa    = bundle.getString("nomemesa");
            aberta      = bundle.getBoolean("aberta");
            balcao      = bundle.getBoolean("balcao");
            if(!aberta){
                //caso a mesa esteja livre, cria um pedido e seta a mesa como aberta
                codPedido  = (long) pedidoDao.max().intValue();
                Pedido pedido = new Pedido();
                pedido.setCodped(codPedido);
                // Client, user, status and type are fixed values for every order created here.
                pedido.setCodcli(1L);
                pedido.setCodmesa(codMesa);
                pedido.setCodusu(1L);
                pedido.setDataped(new Date());
                pedido.setObsped("");
                pedido.setStatusped(1);
                pedido.setTipoped(1);
                // If the save throws, the error is only printed and aberta stays false.
                try {
                    //insere o pedido
                    pedidoDao.save(pedido);
                    aberta = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }else{
                // For an open table the existing order code comes from the "codped" extra.
                codPedido   = bundle.getLong("codped");
            }
            if(NewMG.pegaPolegadasDisp(getWindowManager()).equals(10)){
                statusmesa  = bundle.getBoolean("statusmesa");
            }

        }
        // With no table name the title shows the counter label.
        if(nomeMesa == null || nomeMesa.equals(""))
            setTitle("Pedido "+"Balc\u00e3o");
        else
            setTitle("Pedido "+this.nomeMesa);
        if (NewMG.pegaPolegadasDisp(getWindowManager()).equals(10))
            ibVoltarMesaMenu.setOnClickListener(view -> voltar());
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The close action is added only when pegaPolegadasDisp does not return 10; true is always
        // returned so the menu is shown.
        if(!NewMG.pegaPolegadasDisp(getWindowManager()).equals(10))
            menu.add("fechar").setIcon(R.drawable.ic_action).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
        // Runs on every menu click, home included: each open item (statusitped = 0) gets its
        // ingredient sum as the surcharge and total = subtotal + surcharge, then is merged.
        // Example: subtotal 20.0 with ingredients 2.0 and 1.5 gives surcharge 3.5 and total 23.5.
        Double acrescimo = 0.0D;
        List<ItensPedido> itens = itensPedidoDao.getAllbyClause("statusitped = 0 and codped = "+codPedido,null,null,null,null);
        for(ItensPedido ip : itens){
            try {
                acrescimo = itensPedidoDao.executaQueryDouble("SELECT SUM(VALORINGREIT) FROM INGREITPED WHERE CODITPED = "+ip.getCoditped());
                ip.setVlracresitped(acrescimo);
                ip.setTotalitped(ip.getSubtotalitped()+ip.getVlracresitped());
                itensPedidoDao.merge(ip, ip.getCoditped());
            }catch(Exception e){
                e.printStackTrace();
            }
        }
		if (item.getItemId() == android.R.id.home) {
			voltar();
		} else if (item.getTitle().equals("fechar")) {
            // Moves to confirmation only when the order has at least one open item; otherwise a
            // toast asks for an item.
            if(!itens.isEmpty()){
                Intent it = new Intent(this, PedConfirma.class);
                it.putExtra("codped", codPedido);
                it.putExtra("tipotela", 0);
                // The item-code boundary goes along so PedConfirma can use it too.
                it.putExtra("ultimoCodPedAntesAbrirTela",ultimoCodPedAntesAbrirTela);
                it.putExtra("balcao",balcao);
                startActivity(it);
                finish();
            }else{
                mensagemToast(getString(R.string.additemfin));
            }

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        voltar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putInt("currentColor", currentColor);
    }
    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        currentColor = bundle.getInt("currentColor");
        // Restoring the saved color repaints the tabs and action bar.
        changeColor(currentColor);
    }
    /**
     * Puts the color over a transparent layer; if there was an earlier background it fades from it
     * over 200 ms, and the new layer becomes the starting point for the next change.
     */
    private void changeColor(int newColor) {
        tabs.setBackgroundColor(newColor);
        ColorDrawable[] color = {new ColorDrawable(newColor), new ColorDrawable(getResources().getColor(android.R.color.transparent))};
        LayerDrawable ld = new LayerDrawable(color);
        if (oldBackground == null)
            getSupportActionBar().setBackgroundDrawable(ld);
        else {
            TransitionDrawable td = new TransitionDrawable(new Drawable[]{oldBackground, ld});
            getSupportActionBar().setBackgroundDrawable(td);
            td.startTransition(200);
        }
        oldBackground = ld;
        currentColor = newColor;
    }
    /**
     * With no items at all the order is deleted and its table freed at once; otherwise the user
     * must confirm before items are discarded.
     */
    public void voltar() {
        List<ItensPedido> itens = itensPedidoDao.getAllbyClause("codped = " + codPedido, null, null, null, null);
        if(itens.isEmpty()){
            itensPedidoDao.executaSql("delete from pedido where codped= " + codPedido);
            itensPedidoDao.executaSql("update mesas set statusmesa = 0 where codmesa = "+codMesa);
            Intent intent = new Intent(this, MenuExpress.class);
            startActivity(intent);
            finish();
        }else{
            new SweetAlertDialog(this, 3,getWindowManager())
                    .setTitleText(getString(R.string.desejasair))
                    .setContentText(getString(R.string.pedidosexcluidos))
                    .setConfirmText(getString(R.string.simdesejo))
                    .setCancelText(getString(R.string.cancelar))
                    .setConfirmClickListener(sDialog -> {
                        // Counts again at confirmation time; if the order is still empty it
                        // deletes the order, its items and every ingredient row above the
                        // boundary, and frees the table.
                        if(itensPedidoDao.executaQueryInt("SELECT COUNT(_ID) FROM ITENSPEDIDO WHERE CODPED = "+codPedido) == 0){
                            itensPedidoDao.executaSql("delete from pedido where codped= " + codPedido);
                            itensPedidoDao.executaSql("delete from itenspedido where codped= "+codPedido);
                            itensPedidoDao.executaSql("delete from ingreitped where coditped > "+ultimoCodPedAntesAbrirTela);
                            itensPedidoDao.executaSql("update mesas set statusmesa = 0 where codmesa = "+codMesa);
                       }
                       else{
                           // Deletes only items above the boundary and ingredient rows above it in
                           // all orders. Example: boundary 40 with items 12 and 41 deletes 41 and
                           // keeps 12 and the order.
                           itensPedidoDao.executaSql("delete from itenspedido where codped= " + codPedido+" and coditped > "+ultimoCodPedAntesAbrirTela);
                           itensPedidoDao.executaSql("delete from ingreitped where coditped > "+ultimoCodPedAntesAbrirTela);
                           // If that leaves no items, the order is reloaded to get its table code,
                           // then deleted and that table freed.
                           if(itensPedidoDao.executaQueryInt("SELECT COUNT(_ID) FROM ITENSPEDIDO WHERE CODPED = "+codPedido) == 0){
                               Pedido pedido = pedidoDao.get(codPedido);
                               Long codigoUltimaMesa = pedido.codmesa;
                               itensPedidoDao.executaSql("delete from pedido where codped= " + codPedido);
                               itensPedidoDao.executaSql("update mesas set statusmesa = 0 where codmesa = "+codigoUltimaMesa);
                       }
                        }
                        Intent intent = new Intent(this, MenuExpress.class);
                        startActivity(intent);
                        finish();
                        sDialog.dismissWithAnimation();
                    }).show();
        }
    }
    /*
     * Classe adaptadora para inserir grupos nas tabs (PagerSlidingTabStrip).
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        List<GrupoProd> lista;
        int count;

        /**
         * The page count is fixed from the list size when the adapter is built.
         */
        MyPagerAdapter(FragmentManager fm,   List<GrupoProd> lista) {
            super(fm);
            this.lista =lista;
            count = lista.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return lista.get(position).getDescgrupo();
        }
        @Override
        public int getCount() {
            return count;
        }
        @Override
        public Fragment getItem(int position) {
            // Each page gets its position, the group code, the current order, statusmesa and the
            // table code.
            return SuperAwesomeCardFragment.newInstance(position,lista.get(position).getCodgrupo(),codPedido,statusmesa,codMesa);
        }
    }
}
