/*
 * Renders a per-client order report row by row. Each row shows the client's name, the summed total
 * of that client's orders and, beneath it, every order item with its ingredient additions or
 * removals and its observations. getView inflates a fresh layout and adds TextViews in code. For
 * each item it queries the ingredient and observation DAOs and resolves product and ingredient
 * names through PedidoRepository. Text sizes depend on the inch figure NewMG.pegaPolegadasDisp
 * reports for the WindowManager: 10 and 7 get enlarged text, anything else keeps the default.
 */
package br.com.brasalio.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.brasalio.R;
import br.com.brasalio.database.dao.IngreitpedDao;
import br.com.brasalio.database.dao.ObsItPedDao;
import br.com.brasalio.database.model.Ingreitped;
import br.com.brasalio.database.model.ItensPedido;
import br.com.brasalio.database.model.ObsItPed;
import br.com.brasalio.database.model.RelatorioPedidoCliente;
import br.com.brasalio.database.td.IngreitpedTD;
import br.com.brasalio.database.td.ObsItPedTD;
import br.com.brasalio.repositorys.PedidoRepository;
import br.util.DataManager;
import br.util.NewMG;

import com.annimon.stream.Stream;

import java.util.List;

public class AdapterPedidoPorClienteRel extends BaseAdapter {

    private List<RelatorioPedidoCliente> lista;
    private PedidoRepository pedidoRepository;
    private WindowManager tamanhoTela;
    public DataManager dataManager;
    public Context context;
    private IngreitpedDao itensIngreItDao;
    private ObsItPedDao itensObsItDao;

    /**
     * The adapter keeps its own DataManager, and PedidoRepository builds another from the same
     * Context. The two DAOs created here share the adapter's database.
     */
    public AdapterPedidoPorClienteRel(List<RelatorioPedidoCliente> lista, Context context, WindowManager tamanhoTela) {
        this.dataManager = new DataManager(context);
        this.lista = lista;
        this.context = context;
        this.tamanhoTela = tamanhoTela;
        pedidoRepository = new PedidoRepository(context);
        itensIngreItDao = new IngreitpedDao(new IngreitpedTD(), dataManager.getDatabase());
        itensObsItDao = new ObsItPedDao(new ObsItPedTD(), dataManager.getDatabase());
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
        final RelatorioPedidoCliente pedidoCliente = lista.get(position);
        // convertView is never reused, so every call starts from an empty llItens. Reusing a
        // recycled view would append item lines on top of the old ones.
        View v = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_hpedclirel, null);

        TextView tvNomeCliente = (TextView) v.findViewById(R.id.nomeCliente);
        TextView tvNonePedidos = (TextView) v.findViewById(R.id.tvNonePedidos);
        LinearLayout llItens = (LinearLayout) v.findViewById(R.id.llItensHPC);
        TextView tvTotal = (TextView) v.findViewById(R.id.tvTotalHPC);

        tvNomeCliente.setText(pedidoCliente.getCliente().getNomecli());

        // The "no orders" notice is only made visible here, never hidden, which relies on the
        // fresh inflation above.
        if (pedidoCliente.getPedidos().size() == 0) {
            tvNonePedidos.setVisibility(View.VISIBLE);
        }

        // Sums getTotalped across the client's orders, so 12.5 and 30.0 show as the
        // money-formatted 42.5. An empty order list sums to 0.
        tvTotal.setText(context.getString(R.string.total) + ": " + NewMG.doubleParaStringTextMoney(context,
                Double.valueOf(Stream.of(pedidoCliente.getPedidos()).mapToDouble(p -> p.getPedido().getTotalped()).sum())));

        // Items of all orders are flattened into one sequence, so lines from different orders
        // follow each other with no separator.
        Stream.of(pedidoCliente.getPedidos()).flatMap(p -> Stream.of(p.getItensPedidos())).forEach(i -> {
            RelativeLayout rlItemPedido = new RelativeLayout(context);
            TextView tvQtdProd = new TextView(context);
            TextView tvValorItem = new TextView(context);

            // Quantity and value texts get size 27 on 10, 25 on 7, otherwise the default size.
            if (NewMG.pegaPolegadasDisp(tamanhoTela).equals(10)) {
                tvQtdProd.setTextSize(27);
                tvValorItem.setTextSize(27);
            } else if (NewMG.pegaPolegadasDisp(tamanhoTela).equals(7)) {
                tvQtdProd.setTextSize(25);
                tvValorItem.setTextSize(25);
            }

            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Pins the value text to the right edge of the item row while the quantity-and-name
            // text stays at the left.
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, tvQtdProd.getId());
            tvValorItem.setLayoutParams(relativeParams);

            rlItemPedido.addView(tvQtdProd);
            rlItemPedido.addView(tvValorItem);
            llItens.addView(rlItemPedido);

            // Reads like "2 - " followed by the product description looked up by codprod.
            tvQtdProd.setText(i.getQtdeitped() + " - " + pedidoRepository.getDescProd(i.getCodprod()));
            tvValorItem.setText(NewMG.doubleParaStringTextMoney(context, i.getTotalitped()));

            // Ingredient lines are added to llItens after the item row, so they appear beneath it.
            // They are indented with spaces and prefixed "com" for tipo 1, "sem" otherwise, at
            // size 27 or 23.
            Stream.of(getIngredientes(i)).forEach(ingredi -> {
                TextView tvIngredi = new TextView(context);
                llItens.addView(tvIngredi);

                if (NewMG.pegaPolegadasDisp(tamanhoTela).equals(10)) {
                    tvIngredi.setTextSize(27);
                } else if (NewMG.pegaPolegadasDisp(tamanhoTela).equals(7)) {
                    tvIngredi.setTextSize(23);
                }

                tvIngredi.setText( "         "+context.getString(ingredi.getTipoIngre().equals(1) ? R.string.com : R.string.sem) + " "
                        + pedidoRepository.getDescIngre(ingredi.getCodingre()));
            });

            // Observation lines come after the ingredient lines with a shorter indent and an
            // "Obs:" prefix.
            Stream.of(getObservacoes(i)).forEach(o -> {
                TextView tvObs = new TextView(context);
                llItens.addView(tvObs);

                if (NewMG.pegaPolegadasDisp(tamanhoTela).equals(10)) {
                    tvObs.setTextSize(27);
                } else if (NewMG.pegaPolegadasDisp(tamanhoTela).equals(7)) {
                    tvObs.setTextSize(23);
                }

                tvObs.setText("      Obs: " + o.getNomeObs());
            });
        });
        return v;
    }

    private List<ObsItPed> getObservacoes(ItensPedido ip) {
        // Both helpers filter by the item's coditped through a string clause, which means two
        // queries per item on every getView.
        return itensObsItDao.getAllbyClause("coditped = " + ip.getCoditped(), null, null, null, null);
    }

    private List<Ingreitped> getIngredientes(ItensPedido ip) {
        return itensIngreItDao.getAllbyClause("coditped = " + ip.getCoditped(), null, null, null, null);
    }
}
