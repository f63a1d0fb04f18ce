/*
 * Shows the items of one order and lets the operator confirm, edit, reverse, print or pay for
 * them, or leave and discard changes. The "tipotela" extra picks one of two modes. Mode 0
 * (confPed) lists only items still at status 0 and allows quantity changes. Mode 1 (itensMesa)
 * lists every item of the order and greys out reversed ones. Every edit ends in alimentaListView,
 * which calls atualizaSubTotPedConf to reload itensPedidoList and write the summed totals back to
 * the order, and then rebuilds the adapter. Confirming moves pending items to status 1 and then
 * opens payment, or prints and restarts this screen in mode 1.
 */
package br.com.brasalio.ui.pedido;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import br.com.brasalio.R;
import br.com.brasalio.database.dao.ImpressoraDao;
import br.com.brasalio.database.dao.IngredientesDao;
import br.com.brasalio.database.dao.IngreitpedDao;
import br.com.brasalio.database.dao.ItensPedidoDao;
import br.com.brasalio.database.dao.MesasDao;
import br.com.brasalio.database.dao.ObsItPedDao;
import br.com.brasalio.database.dao.PedidoDao;
import br.com.brasalio.database.model.Impressora;
import br.com.brasalio.database.model.Ingreitped;
import br.com.brasalio.database.model.ItemIngreDesc;
import br.com.brasalio.database.model.ItemPedidoDesc;
import br.com.brasalio.database.model.ItensPedido;
import br.com.brasalio.database.model.ObsItPed;
import br.com.brasalio.database.model.Pedido;
import br.com.brasalio.database.td.ImpressoraTD;
import br.com.brasalio.database.td.IngreitpedTD;
import br.com.brasalio.database.td.ItensPedidoTD;
import br.com.brasalio.database.td.MesasTD;
import br.com.brasalio.database.td.ObsItPedTD;
import br.com.brasalio.database.td.PedidoTD;
import br.com.brasalio.printer.PrintPedido;
import br.com.brasalio.repositorys.PedidoRepository;
import br.com.brasalio.ui.menu.MenuExpress;
import br.com.brasalio.ui.pagamento.PagamentoActivity;
import br.componentes.DroidActivity;
import br.componentes.SweetAlertDialog;
import br.util.ImpressoraBluetooth;
import br.util.NewMG;

import com.talsavia.printerapi.enums.BluetoothEnum;
import com.talsavia.printerapi.enums.PrintEnum;
import com.talsavia.printerapi.printers.PrinterInterface;
import com.datecs.api.printer.Printer;

import java.util.ArrayList;
import java.util.List;

/**
 * Database access goes through DAOs built over dataManager's database. Most writes are raw SQL
 * strings sent through itensPedidoDao, whatever table they touch.
 */
public class PedConfirma extends DroidActivity {

    /**
     * Order whose items are shown; it stays 1 when the activity starts without extras.
     */
    Long codPed;
    /**
     * Current screen mode. Titles and menu actions handle only 0 (confPed) and 1 (itensMesa), and
     * the adapter treats any value other than 0 like mode 1.
     */
    Integer tipoTela;
    /**
     * Mode values that are read but never changed; chamaTelaPedConfirma also puts itensMesa into
     * the "tipotela" extra.
     */
    Integer confPed = 0;
    Integer itensMesa = 1;
    /**
     * True for counter sales. It hides the Mesas menu entry, loads every item of the order even in
     * mode 0, and sends confirmation straight to payment instead of printing.
     */
    boolean balcao;
    /**
     * Shown by imprimir and dismissed by imprimirPedido on the paths that skip printing.
     */
    ProgressDialog progressPed;

    public PedidoRepository pedidoRepository;

    /**
     * Item code boundary, read only in mode 0. voltar deletes items of this order, and ingredient
     * rows of any order, whose coditped is above it. When the extra is absent, Bundle.getLong
     * yields 0, so every item would fall above the boundary.
     */
    private Long ultimoCodPedAntesAbrirTela;

    ListView lvPedConf;
    TextView tvSubTotPedConf;

    /**
     * Replaced, never mutated, by atualizaSubTotPedConf. The row click listener, menu checks and
     * printing all read whichever list was loaded last.
     */
    List<ItensPedido> itensPedidoList = new ArrayList<>();
    ItensPedidoDao itensPedidoDao;
    PedidoDao pedidoDao;
    MesasDao mesasDao;
    ImpressoraDao impDao;
    IngreitpedDao ingreItPedDao;
    ObsItPedDao obsItPedDao;
    /**
     * Copied from ImpressoraBluetooth.mPrinter once in onCreate; when it is null, bluetooth
     * printing is skipped.
     */
    private Printer mPrinter;

    /**
     * Loaded in onCreate after the mode checks and handed to the print task.
     */
    Pedido pedido;
    IngredientesDao ingreDao;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pedconfirma);

        itensPedidoDao = new ItensPedidoDao(new ItensPedidoTD(), dataManager.getDatabase());
        pedidoDao = new PedidoDao(new PedidoTD(), dataManager.getDatabase());
        mesasDao = new MesasDao(new MesasTD(), dataManager.getDatabase());
        impDao = new ImpressoraDao(new ImpressoraTD(), dataManager.getDatabase());
        ingreItPedDao = new IngreitpedDao(new IngreitpedTD(), dataManager.getDatabase());
        obsItPedDao = new ObsItPedDao(new ObsItPedTD(), dataManager.getDatabase());
        mPrinter = ImpressoraBluetooth.mPrinter;

        pedido = new Pedido();
        pedidoRepository = new PedidoRepository(this);

        /**
         * Define as views pelo ID
         */
        lvPedConf = (ListView) findViewById(R.id.lvPedConf);
        tvSubTotPedConf = (TextView) findViewById(R.id.tvSubTotPedConf);
        // Defaults used when no extras arrive: order 1 in confirmation mode.
        codPed = 1L;
        tipoTela = confPed;

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            codPed = bundle.getLong("codped");
            // Bundle.getInt yields 0 for a missing key, so an absent "tipotela" means confirmation
            // mode.
            tipoTela = bundle.getInt("tipotela");
            balcao = bundle.getBoolean("balcao");

            if (tipoTela == 0) {
                ultimoCodPedAntesAbrirTela = bundle.getLong("ultimoCodPedAntesAbrirTela");
            }
        }
        System.out.println("Codigo do pedido " + codPed);

        // In item mode the title depends on the order's table. Table code 2000 uses the itensdel
        // string. Other tables show their description with "Mesa" removed, so "Mesa 12" becomes "
        // 12". Counter sales fall back to the confirmation title.
        if (tipoTela.equals(itensMesa)) {
            if (pedidoDao.get(codPed).getCodmesa() == 2000l) {
                setTitle(getString(R.string.itensdel));
            } else {
                if (!balcao) {
                    setTitle(getString(R.string.itensmesa) + " " + itensPedidoDao.executaQueryString("SELECT DESCMESA FROM MESAS WHERE CODMESA = (SELECT CODMESA FROM PEDIDO WHERE CODPED = " + codPed + ")").replace("Mesa", ""));
                } else {
                    setTitle(R.string.confped);
                }
            }

        } else if (tipoTela.equals(confPed)) {

            setTitle(R.string.confped);
        }

        pedido = pedidoDao.get(codPed);

        // Tapping any row asks to reverse that item. The position indexes itensPedidoList, which
        // matches the adapter because alimentaListView sets both together.
        lvPedConf.setOnItemClickListener((parent, view, position, id) -> {
            ItensPedido item = itensPedidoList.get(position);
            estorno(item.getCoditped());
        });
        // Loads the items and totals and attaches the first adapter.
        alimentaListView();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Renders each order item with its ingredient and observation lines. Layout and controls are
     * chosen from tipoTela each time a row is built.
     */
    public class PedConfAdaptador extends BaseAdapter {
        private Context context;
        public List<ItensPedido> lista;
        ItensPedidoDao itensPedidoDao;
        IngreitpedDao itensIngreItDao;
        ObsItPedDao itensObsItDao;

        /**
         * Keeps the given list by reference. After every reload, alimentaListView builds a new
         * adapter rather than updating this one.
         */
        public PedConfAdaptador(Context context, List<ItensPedido> lista) {
            this.context = context;
            this.lista = lista;
            itensPedidoDao = new ItensPedidoDao(new ItensPedidoTD(), dataManager.getDatabase());
            itensIngreItDao = new IngreitpedDao(new IngreitpedTD(), dataManager.getDatabase());
            itensObsItDao = new ObsItPedDao(new ObsItPedTD(), dataManager.getDatabase());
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
            // Uses the position as the id, matching how the click listener looks rows up.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ItensPedido itemPed = lista.get(position);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (tipoTela.equals(confPed)) {
                // A fresh row is inflated on every call and convertView is ignored, so the
                // ingredient and observation TextViews added below never pile up on a recycled
                // row.
                convertView = inflater.inflate(R.layout.item_pedcon, null);
                final TextView tvQtd = (TextView) convertView.findViewById(R.id.tvQtdPedCon);
                TextView tvNome = (TextView) convertView.findViewById(R.id.tvNomeProPedCon);
                TextView tvValor = (TextView) convertView.findViewById(R.id.tvValorPedCon);
                Button ibMenos = (Button) convertView.findViewById(R.id.ibMenosPedCon);

                LinearLayout llIngre = (LinearLayout) convertView.findViewById(R.id.llIngreItensCon);
                LinearLayout llObs = (LinearLayout) convertView.findViewById(R.id.llObsItensCon);
                tvQtd.setText(itemPed.getQtdeitped().toString());
                tvNome.setText(pedidoRepository.getDescProd(itemPed.getCodprod()));
                tvValor.setText(NewMG.doubleParaStringTextMoney(PedConfirma.this, itemPed.getTotalitped()));

                List<Ingreitped> cIngreItPed = itensIngreItDao.getAllbyClause("coditped = " + itemPed.getCoditped(), null, null, null, null);
                for (Ingreitped c : cIngreItPed) {
                    TextView x = new TextView(PedConfirma.this);
                    llIngre.addView(x);
                    // The com string is used when getTipoIngre is 1 and the sem string for any
                    // other value, followed by the ingredient name.
                    if (c.getTipoIngre().equals(1)) {
                        x.setText("      " + getString(R.string.com) + " " + pedidoRepository.getDescIngre(c.getCodingre()));
                    } else{
                        x.setText("      " + getString(R.string.sem) + " " + pedidoRepository.getDescIngre(c.getCodingre()));
                    }
                }
                List<ObsItPed> cObsIt = itensObsItDao.getAllbyClause("coditped = " + itemPed.getCoditped(), null, null, null, null);
                for (ObsItPed o : cObsIt) {
                    TextView x = new TextView(PedConfirma.this);
                    llObs.addView(x);
                    x.setText("      Obs: " + o.getNomeObs());
                }
                // The price turns to the promotion colour when the repository reports the product
                // as on promotion.
                if (pedidoRepository.verificaPromoProduto(itemPed)) {
                    tvValor.setTextColor(getResources().getColor(R.color.proempromocao));
                }

                // Tapping the quantity adds one unit. The surcharge is scaled per unit: with
                // quantity 2, price 10.0 and surcharge 3.0, the unit surcharge is 1.5, so quantity
                // 3 gives subtotal 30.0, surcharge 4.5 and total 34.5.
                tvQtd.setOnClickListener(v -> {
                    if (tipoTela.equals(confPed)) {
                        // The new quantity is read from the label text, not from the model, so the
                        // label has to show the stored quantity.
                        Integer x = Integer.valueOf(tvQtd.getText().toString()) + 1;
                        tvQtd.setText(x + "");
                        Double vlrAcres = itemPed.getVlracresitped() / itemPed.getQtdeitped();
                        itemPed.setQtdeitped(x);
                        itemPed.setSubtotalitped(itemPed.getPrecoitped() * x);
                        itemPed.setVlracresitped(vlrAcres * x);
                        itemPed.setTotalitped(itemPed.getSubtotalitped() + itemPed.getVlracresitped());
                        try {
                            // The item row is saved first. atualizaSubTotPedConf then recomputes
                            // the footer and order totals from the database, so they include this
                            // change only if the merge succeeded.
                            itensPedidoDao.merge(itemPed, itemPed.getCoditped());
                            tvValor.setText(NewMG.doubleParaStringTextMoney(PedConfirma.this, itemPed.getTotalitped()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        atualizaSubTotPedConf();
                        // The item's ingredient rows are updated through the repository with the
                        // new quantity.
                        pedidoRepository.atualizaIngreItPed(itemPed.getCoditped(), x);
                    }
                });

                // Minus lowers the quantity by one with the same per-unit surcharge scaling. That
                // branch runs only when the label shows at least 2.
                ibMenos.setOnClickListener(v -> {
                    Integer x = Integer.valueOf(tvQtd.getText().toString());
                    if (x > 1) {
                        x = x - 1;
                        tvQtd.setText(x + "");
                        Double vlrAcres = itemPed.getVlracresitped() / itemPed.getQtdeitped();
                        itemPed.setQtdeitped(x);
                        itemPed.setSubtotalitped(itemPed.getPrecoitped() * x);
                        itemPed.setVlracresitped(vlrAcres * x);
                        itemPed.setTotalitped(itemPed.getSubtotalitped() + itemPed.getVlracresitped());
                        try {
                            itensPedidoDao.merge(itemPed, itemPed.getCoditped());
                            tvValor.setText(NewMG.doubleParaStringTextMoney(PedConfirma.this, itemPed.getTotalitped()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        atualizaSubTotPedConf();
                        pedidoRepository.atualizaIngreItPed(itemPed.getCoditped(), x);
                    } else if (x == 1)  {
                        itensPedidoDao.delete(itemPed.getCoditped());
                        alimentaListView();
                    }
                });

            } else {
                // Item-mode row: read-only, with no quantity controls.
                convertView = inflater.inflate(R.layout.item_mesaitens, null);
                TextView tvQtd = (TextView) convertView.findViewById(R.id.tvQtdMesaItens);
                TextView tvNome = (TextView) convertView.findViewById(R.id.tvNomeProMesaItens);
                TextView tvValor = (TextView) convertView.findViewById(R.id.tvValorMesaItens);

                LinearLayout llIngre = (LinearLayout) convertView.findViewById(R.id.llIngreItensMI);
                LinearLayout llObs = (LinearLayout) convertView.findViewById(R.id.llObsItensMI);

                tvQtd.setText(itemPed.getQtdeitped() + "");
                tvNome.setText(pedidoRepository.getDescProd(itemPed.getCodprod()));
                tvValor.setText(NewMG.doubleParaStringTextMoney(PedConfirma.this, itemPed.getTotalitped()));
                List<Ingreitped> cIngreItPed = itensIngreItDao.getAllbyClause("coditped = " + itemPed.getCoditped(), null, null, null, null);
                for (Ingreitped c : cIngreItPed) {
                    TextView x = new TextView(PedConfirma.this);
                    llIngre.addView(x);
                    if (c.getTipoIngre().equals(1)) {
                        x.setText("      " + getString(R.string.com) + " " + pedidoRepository.getDescIngre(c.getCodingre()));
                    } else{
                        x.setText("      " + getString(R.string.sem) + " " + pedidoRepository.getDescIngre(c.getCodingre()));
                    }
                }

                itensObsItDao = new ObsItPedDao(new ObsItPedTD(), dataManager.getDatabase());

                List<ObsItPed> cObsIt = itensObsItDao.getAllbyClause("coditped = " + itemPed.getCoditped(), null, null, null, null);
                for (ObsItPed o : cObsIt) {
                    TextView x = new TextView(PedConfirma.this);
                    llObs.addView(x);
                    x.setText("      Obs: " + o.getNomeObs());
                }

                if (pedidoRepository.verificaPromoProduto(itemPed)) {
                    tvValor.setTextColor(getResources().getColor(R.color.proempromocao));
                }

                // Status 2, which estorno writes, shows the row in the reversed colour with the
                // price struck through.
                if (itemPed.getStatusitped() == 2) {
                    tvQtd.setTextColor(getResources().getColor(R.color.estornado));
                    tvNome.setTextColor(getResources().getColor(R.color.estornado));
                    tvValor.setTextColor(getResources().getColor(R.color.estornado));
                    tvValor.setPaintFlags(tvValor.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }

            }
            return convertView;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Menu items are added without ids, so onOptionsItemSelected tells them apart by title
        // text.
        if (!balcao)
            menu.add(getString(R.string.mesas)).setIcon(R.drawable.ic_mesaswh).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menu.add(getString(R.string.adicionar)).setIcon(R.drawable.ic_add).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menu.add(getString(R.string.confirmar)).setIcon(R.drawable.ic_action).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public void onBackPressed() {
        voltar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            voltar();
            return true;
        }

        // Mesas: if any loaded item is already at status 1, leave through voltar. Otherwise the
        // database is asked how many items of this order have status 1.
        if (item.getTitle().equals(getString(R.string.mesas))) {
            Boolean temConf = false;
            for (ItensPedido iP : itensPedidoList) {
                if (iP.getStatusitped().equals(1)) {
                    temConf = true;
                    break;
                }
            }
            if (temConf) {
                voltar();
            } else {
                Integer qtdItensZeros = pedidoDao.executaQueryInt("select count(coditped) from ItensPedido where STATUSITPED = 1 " + "and CODPED = " + codPed);
                // When that count is above zero, the dialog deletes the order's status 0 items and
                // opens MenuExpress. When it is zero, the dialog sets statusped 3 on the order and
                // statusmesa 0 on its table.
                if (qtdItensZeros > 0) {
                    (Build.VERSION.SDK_INT >= 21 ? new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert) : new AlertDialog.Builder(this, android.R.style.Theme_Holo_Dialog))
                            .setCancelable(false)
                            .setTitle(getString(R.string.desejasair))
                            .setMessage(getString(R.string.itensserdel))
                            .setPositiveButton(getString(R.string.simdesejo), (dialog, which) -> {
                                itensPedidoDao.executaSql("delete from itenspedido where statusitped = 0 and codped = " + codPed);
                                Intent it = new Intent(PedConfirma.this, MenuExpress.class);
                                startActivity(it);
                                finish();
                                dialog.dismiss();
                            })
                            .setNegativeButton(getString(R.string.cancelar), null)
                            .show();
                } else {
                    (Build.VERSION.SDK_INT >= 21 ? new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert) : new AlertDialog.Builder(this, android.R.style.Theme_Holo_Dialog))
                            .setCancelable(false)
                            .setTitle(getString(R.string.desejasair))
                            .setMessage(getString(R.string.vendacan))
                            .setPositiveButton(getString(R.string.simdesejo), (dialog, which) -> {
                                // The table code is read from the order before the updates, so the
                                // right table row is changed.
                                Pedido ped = pedidoDao.get(codPed);
                                Long codmesa = ped.getCodmesa();
                                itensPedidoDao.executaSql("update pedido set statusped = 3 where codped= " + codPed);
                                itensPedidoDao.executaSql("update mesas set statusmesa = 0 where codmesa = " + codmesa);
                                Intent it = new Intent(PedConfirma.this, MenuExpress.class);
                                startActivity(it);
                                finish();
                                dialog.dismiss();
                            }).setNegativeButton(getString(R.string.cancelar), null)
                            .show();
                }
            }
        }

        // Adicionar passes the table code, its description, the order and balcao to
        // CriaPedidoActivity and closes this screen.
        if (item.getTitle().equals(getString(R.string.adicionar))) {
            Intent in = new Intent(PedConfirma.this, CriaPedidoActivity.class);
            in.putExtra("codmesa", pedidoDao.get(codPed).getCodmesa());
            in.putExtra("nomemesa", pedidoRepository.getDescMesa(pedidoDao.get(codPed).getCodmesa()));
            in.putExtra("aberta", true);
            in.putExtra("delivery", false);
            in.putExtra("codped", codPed);
            in.putExtra("balcao", balcao);
            startActivity(in);
            finish();
        }

        if (item.getTitle().equals(getString(R.string.confirmar))) {
            // In item mode, payment opens only if at least one loaded item has status 1; otherwise
            // a toast is shown.
            if (tipoTela.equals(itensMesa)) {
                Boolean temConf = false;
                for (ItensPedido iP : itensPedidoList) {
                    if (iP.getStatusitped().equals(1)) {
                        temConf = true;
                        break;
                    }
                }
                if (temConf) {
                    chamaPagamento();
                } else {

                    mensagemToast(getString(R.string.vendavalorzero));
                }

            } else if (tipoTela.equals(confPed)) {
                // Moves every pending item of the order to status 1 before the size check.
                // itensPedidoList is not reloaded, so the check still counts the items that were
                // pending on screen.
                String sql = "UPDATE ITENSPEDIDO SET STATUSITPED = 1 WHERE STATUSITPED = 0 AND CODPED = " + codPed;
                itensPedidoDao.executaSql(sql);

                if (itensPedidoList.size() > 0) {

                    // Counter sales go to payment; table orders are printed first.
                    if (balcao) {
                        chamaPagamento();
                    } else {
                        imprimir();
                    }

                } else {
                    mensagemToast(getString(R.string.additemfin));
                }
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Reopens this activity in item mode for the same order. No balcao extra is set, so the new
     * instance reads balcao as false.
     */
    public void chamaTelaPedConfirma() {
        Intent it = new Intent(PedConfirma.this, PedConfirma.class);
        it.putExtra("codped", codPed);
        it.putExtra("tipotela", itensMesa);
        startActivity(it);
        finish();
    }

    /**
     * Payment receives the order under the key "codPedido" together with balcao. This screen
     * finishes, so Back does not return to it.
     */
    public void chamaPagamento() {
        Intent it = new Intent(PedConfirma.this, PagamentoActivity.class);
        it.putExtra("codPedido", codPed);
        it.putExtra("balcao", balcao);
        startActivity(it);
        finish();
    }

    /**
     * Item mode leaves directly. In confirmation mode the dialog discards what was added on this
     * screen. An order with no items is deleted and its table's statusmesa set to 0. Otherwise
     * only items and ingredient rows above ultimoCodPedAntesAbrirTela are removed, and the order
     * is deleted and its table released if that empties it.
     */
    public void voltar() {
        if (tipoTela.equals(itensMesa)) {
            voltaMenuXpress();
        } else {
            new SweetAlertDialog(this, 3, getWindowManager())
                    .setTitleText(getString(R.string.desejasair))
                    .setContentText(getString(R.string.pedidosexcluidos))
                    .setConfirmText(getString(R.string.simdesejo))
                    .setCancelText(getString(R.string.cancelar))
                    .setConfirmClickListener(sweetAlertDialog -> {
                        // The count covers items of every status.
                        int qtd = itensPedidoDao.executaQueryInt("SELECT COUNT(_ID) FROM ITENSPEDIDO WHERE CODPED = " + codPed);
                        if (qtd == 0) {
                            // The table code is read before the order row is deleted; afterwards
                            // it could no longer be looked up.
                            Long codmesa = pedidoDao.get(codPed).getCodmesa();
                            itensPedidoDao.executaSql("delete from pedido where codped= " + codPed);
                            itensPedidoDao.executaSql("delete from itenspedido where codped= " + codPed);
                            itensPedidoDao.executaSql("delete from ingreitped where coditped > " + ultimoCodPedAntesAbrirTela);
                            itensPedidoDao.executaSql("update mesas set statusmesa = 0 where codmesa = " + codmesa);
                        } else {
                            itensPedidoDao.executaSql("delete from itenspedido where codped= " + codPed + " and coditped > " + ultimoCodPedAntesAbrirTela);
                            itensPedidoDao.executaSql("delete from ingreitped where coditped > " + ultimoCodPedAntesAbrirTela);
                            // Re-counted after the delete: an order holding only two items, both
                            // added on this screen, drops to 0 and is removed too.
                            if (itensPedidoDao.executaQueryInt("SELECT COUNT(_ID) FROM ITENSPEDIDO WHERE CODPED = " + codPed) == 0) {
                                Long codmesa = pedidoDao.get(codPed).getCodmesa();
                                itensPedidoDao.executaSql("delete from pedido where codped= " + codPed);
                                itensPedidoDao.executaSql("update mesas set statusmesa = 0 where codmesa = " + codmesa);
                            }
                        }
                        Intent it = new Intent(PedConfirma.this, MenuExpress.class);
                        startActivity(it);
                        finish();
                        sweetAlertDialog.dismissWithAnimation();
                    }).show();
        }
    }

    /**
     * Reversal keeps the item row but sets its status to 2 and removes its ingredient and
     * observation rows. In mode 0 the reversed item disappears on reload, because only status 0 is
     * loaded. In mode 1 it stays, struck through, and is left out of the totals.
     */
    public void estorno(final Long codItPed) {
        new SweetAlertDialog(this, 3, getWindowManager())
                .setTitleText(getString(R.string.estorno))
                .setContentText(getString(R.string.desexclui))
                .setConfirmText(getString(R.string.simdesejo))
                .setCancelText(getString(R.string.cancelar))
                .setConfirmClickListener(sweetAlertDialog -> {

                    String sqlEstorno = "update itenspedido set statusitped = 2 where codItPed = " + codItPed;
                    itensPedidoDao.executaSql(sqlEstorno);
                    sqlEstorno = "delete from ingreitped where codItPed = " + codItPed;
                    itensPedidoDao.executaSql(sqlEstorno);
                    sqlEstorno = "delete from obsitped where codItPed = " + codItPed;
                    itensPedidoDao.executaSql(sqlEstorno);
                    sweetAlertDialog.dismiss();
                    alimentaListView();
                })
                .show();
    }

    /**
     * Totals run first because atualizaSubTotPedConf replaces itensPedidoList; the new adapter is
     * then built on the fresh list. The old adapter is detached before the new one is attached.
     */
    public void alimentaListView() {
        atualizaSubTotPedConf();
        lvPedConf.setAdapter(null);
        PedConfAdaptador a = new PedConfAdaptador(this, itensPedidoList);
        lvPedConf.setAdapter(a);
    }

    /**
     * A new DAO over the same database is built on each call.
     */
    public void atualizaSubTotPedConf() {
        itensPedidoDao = new ItensPedidoDao(new ItensPedidoTD(), dataManager.getDatabase());

        // Item mode and counter sales load every item of the order; confirmation mode loads only
        // status 0 items.
        if (tipoTela.equals(itensMesa) || balcao) {
            itensPedidoList = itensPedidoDao.getAllbyClause("codped = " + codPed, null, null, null, null);
        } else if (tipoTela.equals(confPed)) {
            itensPedidoList = itensPedidoDao.getAllbyClause("codped = " + codPed + " AND STATUSITPED = 0", null, null, null, null);
        }

        Double subt = 0.0;
        Double tot = 0.0;
        Double acres = 0.0;
        // Only status 0 and 1 count, so reversed items are left out: items of 20.0 at status 1 and
        // 15.0 at status 2 total 20.0.
        for (ItensPedido ip : itensPedidoList) {
            if (ip.getStatusitped() == 1 || ip.getStatusitped() == 0) {
                acres += ip.getVlracresitped();
                subt += ip.getSubtotalitped();
                tot += ip.getTotalitped();
            }
        }
        // The footer shows the total including surcharges, not the subtotal.
        tvSubTotPedConf.setText(NewMG.doubleParaStringTextMoney(PedConfirma.this, tot));
        try {
            // The order row's subtotal, total and surcharge are overwritten with sums over the
            // loaded list. A failure is only logged, leaving the footer updated but the order row
            // unchanged.
            Pedido p = pedidoDao.get(codPed);
            p.setSubtotalped(subt);
            p.setTotalped(tot);
            p.setVlracresped(acres);
            pedidoDao.merge(p, p.getCodped());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses printer configuration row 1. The progress dialog can't be cancelled, and printing is
     * posted 200 ms later so the dialog can be drawn first. Nothing is posted for counter sales.
     */
    private void imprimir() {
        Impressora impressora = impDao.get(1l);
        progressPed = ProgressDialog.show(this, getString(R.string.app_name), getString(R.string.aguardimpped), false, false);
        new Handler().postDelayed(() -> {
            if (!balcao)
                imprimirPedido(impressora);
        }, 200);

    }

    /**
     * Builds print descriptors from itensPedidoList, then picks a bluetooth or network printer
     * from the configuration. When that printer is not enabled or not set up, the progress dialog
     * closes and the screen reopens in item mode without printing.
     */
    private void imprimirPedido(Impressora impressora) {
        List<Ingreitped> cIngreItPed = new ArrayList<>();
        List<ObsItPed> cObsIt = new ArrayList<>();
        List<ItemPedidoDesc> iPedDesc = new ArrayList<>();
        List<ItemIngreDesc> iIngreitPedDesc = new ArrayList<>();
        Integer un = 1;

        // Without itensseparados, each item gives one descriptor carrying its full quantity, and
        // its ingredient and observation rows are collected.
        if (!impressora.getItensseparados()) {
            for (ItensPedido iPed : itensPedidoList) {
                ItemPedidoDesc ipd = new ItemPedidoDesc();
                ipd.setCodItPed(iPed.getCoditped());
                ipd.setQtdIt(iPed.getQtdeitped());
                ipd.setDescProd(pedidoRepository.getDescProd(iPed.getCodprod()));
                ipd.setImprimeProd(pedidoRepository.getImpProd(iPed.getCodprod()));
                iPedDesc.add(ipd);
                cIngreItPed.addAll(ingreItPedDao.getAllbyClause("coditped = " + iPed.getCoditped(), null, null, null, null));
                cObsIt.addAll(obsItPedDao.getAllbyClause("coditped = " + iPed.getCoditped(), null, null, null, null));
            }
        } else {
            // With itensseparados, the descriptor is added once per unit with quantity un, so an
            // item of quantity 3 yields three entries in iPedDesc.
            for (ItensPedido iPed : itensPedidoList) {
                ItemPedidoDesc ipd = new ItemPedidoDesc();
                for (int j = 0; j < iPed.getQtdeitped(); j++) {
                    ipd.setCodItPed(iPed.getCoditped());
                    ipd.setQtdIt(un);
                    ipd.setDescProd(pedidoRepository.getDescProd(iPed.getCodprod()));
                    ipd.setImprimeProd(pedidoRepository.getImpProd(iPed.getCodprod()));
                    iPedDesc.add(ipd);
                }
                cIngreItPed.addAll(ingreItPedDao.getAllbyClause("coditped = " + iPed.getCoditped(), null, null, null, null));
                cObsIt.addAll(obsItPedDao.getAllbyClause("coditped = " + iPed.getCoditped(), null, null, null, null));
            }
        }
        // Ingredient descriptors stay linked to their item through coditped and take their
        // description and type text from the repository.
        for (Ingreitped cI : cIngreItPed) {
            ItemIngreDesc iid = new ItemIngreDesc();
            iid.setCodItPed(cI.getCoditped());
            iid.setDescIngre(pedidoRepository.getDescIngre(cI.getCodingre()));
            iid.setTipoIngre(pedidoRepository.getTipoIngre(cI.getTipoIngre()));
            iIngreitPedDesc.add(iid);
        }

        // Bluetooth needs statusimp equal to 1 and a printer from ImpressoraBluetooth. A
        // modeloimpblu of 0 selects MM80 and any other value MM60.
        if (impressora.getEhbluetooth()) {
            if (impressora.getStatusimp().equals(un) && mPrinter != null) {
                BluetoothEnum bluetoothEnum = impressora.getModeloimpblu() == 0 ? BluetoothEnum.MM80 : BluetoothEnum.MM60;
                printPedido(bluetoothEnum.criar(mPrinter), impressora, pedido, itensPedidoList, iPedDesc, iIngreitPedDesc, cObsIt);
            } else {
                progressPed.dismiss();
                chamaTelaPedConfirma();
            }
        } else if (impressora.getStatusimp().equals(un) && !impressora.getIpimp().isEmpty() && !impressora.getPortaimp().isEmpty()) {
            printPedido(PrintEnum.getPrintEnum(impressora.getFabricanteimp()).criar(impressora.getIpimp(), impressora.getPortaimp()), impressora, pedido, itensPedidoList, iPedDesc, iIngreitPedDesc, cObsIt);
        } else {
            progressPed.dismiss();
            chamaTelaPedConfirma();
        }

    }

    /**
     * Runs the PrintPedido task in the background; when it ends, the progress dialog closes. True
     * reopens the screen in item mode, and false or a failure of the task offers a reprint.
     */
    public void printPedido(PrinterInterface printer, Impressora impressora, Pedido pedido,
                            List<ItensPedido> itenPeds, List<ItemPedidoDesc> itensPedidos,
                            List<ItemIngreDesc> itensIngredientes, List<ObsItPed> itensObservacoes) {
        new PrintPedido(printer, impressora, pedido, this, itenPeds, itensPedidos, itensIngredientes, itensObservacoes) {
            @Override
            protected void onPostExecute(Boolean b) {
                progressPed.dismiss();
                if (b) {
                    chamaTelaPedConfirma();
                } else {
                    dialogErrorPrint(PedConfirma.this, PedConfirma.this.getString(R.string.impnotresp));
                }
            }
        }.execute();
    }

    /**
     * The message is the given text followed by the reprintpedido string. Yes runs imprimir again,
     * showing a fresh progress dialog. No reopens the screen in item mode without printing.
     */
    private void dialogErrorPrint(Activity act, String msg) {
        try {
            AlertDialog.Builder builder = Build.VERSION.SDK_INT >= 21 ? new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert) : new AlertDialog.Builder(this, android.R.style.Theme_Holo_Dialog);
            builder.setTitle(R.string.app_name);
            builder.setMessage(msg + " " + act.getString(R.string.reprintpedido));
            builder.setPositiveButton(R.string.sim, (dialog, which) -> imprimir());
            builder.setNegativeButton(R.string.nao, (dialog, which) -> chamaTelaPedConfirma());
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Opens MenuExpress and finishes without touching the database.
     */
    private void voltaMenuXpress() {
        Intent i = new Intent(PedConfirma.this, MenuExpress.class);
        startActivity(i);
        finish();
    }
}
