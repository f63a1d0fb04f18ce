/*
 * Builds one history row per Pedido, showing its date and total, with a list of its items built in
 * code underneath. The constructor opens three DAOs on the same DataManager database and creates a
 * PedidoRepository. For each row, getView queries the order's items by codped. For each item it
 * queries that item's ingredients and then its observations by coditped, and fetches descriptions
 * through the repository. Because every call inflates a fresh layout, llItens starts empty and
 * each order's items are appended only once.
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
import br.com.brasalio.database.dao.ItensPedidoDao;
import br.com.brasalio.database.dao.ObsItPedDao;
import br.com.brasalio.database.model.Ingreitped;
import br.com.brasalio.database.model.ItensPedido;
import br.com.brasalio.database.model.ObsItPed;
import br.com.brasalio.database.model.Pedido;
import br.com.brasalio.database.td.IngreitpedTD;
import br.com.brasalio.database.td.ItensPedidoTD;
import br.com.brasalio.database.td.ObsItPedTD;
import br.com.brasalio.repositorys.PedidoRepository;
import br.util.DataManager;
import br.util.NewMG;

import java.util.List;

public class HPedCliAdapter extends BaseAdapter {

    private List<Pedido> lista;
    public Context context;
    public DataManager dataManager;

    /**
     * The repository supplies product and ingredient descriptions, and the three DAOs below read
     * items, ingredient changes and observations. All the DAOs share the handle from
     * dataManager.getDatabase().
     */
    private PedidoRepository pedidoRepository;
    private ItensPedidoDao itensPedidoDao;
    private IngreitpedDao itensIngreItDao;
    private ObsItPedDao itensObsItDao;

    /**
     * Passed to NewMG.pegaPolegadasDisp to choose font sizes for the views created in code.
     */
    private WindowManager tamanhoTela;

    public HPedCliAdapter(List<Pedido> lista, Context context, WindowManager tamanhoTela) {
        dataManager = new DataManager(context);
        this.lista = lista;
        this.context = context;
        this.tamanhoTela = tamanhoTela;
        pedidoRepository = new PedidoRepository(context);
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
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Pedido pedido = lista.get(position);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new layout is inflated on every call, so the views added to llItens below never build
        // up across rows.
        view = inflater.inflate(R.layout.item_hpedcli, null);

        TextView tvData = view.findViewById(R.id.tvDataHPC);
        LinearLayout llItens = view.findViewById(R.id.llItensHPC);
        TextView tvTotal = view.findViewById(R.id.tvTotalHPC);

        tvData.setText(NewMG.dataHoraImp(context, pedido.getDataped()));
        tvTotal.setText(context.getString(R.string.total) + ": " + NewMG.doubleParaStringTextMoney(context, pedido.getTotalped()));

        // Only this order's items are fetched, filtered by its codped. The query and its nested
        // queries run on each getView call.
        List<ItensPedido> itensPedidos = itensPedidoDao.getAllbyClause("codped = " + pedido.getCodped(),
                null, null, null, null);

        for (ItensPedido itPed : itensPedidos) {

            RelativeLayout relativeLayout = new RelativeLayout(context);

            TextView tvQtdDesc = new TextView(context);
            TextView tvValor = new TextView(context);

            // When the helper reports 10 the text size is set to 27, and when it reports 7 it is
            // set to 25. Any other value keeps the TextView default.
            if (NewMG.pegaPolegadasDisp(tamanhoTela).equals(10)) {
                tvQtdDesc.setTextSize(27);
                tvValor.setTextSize(27);
            } else if (NewMG.pegaPolegadasDisp(tamanhoTela).equals(7)) {
                tvQtdDesc.setTextSize(25);
                tvValor.setTextSize(25);
            }

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Pins tvValor to the row's right edge while tvQtdDesc keeps the default left
            // position, so description and price share one line.
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, tvQtdDesc.getId());

            tvValor.setLayoutParams(params);

            relativeLayout.addView(tvQtdDesc);
            relativeLayout.addView(tvValor);

            llItens.addView(relativeLayout);

            // Quantity, a dash, then the product description, for example "2 - " followed by the
            // name from getDescProd.
            tvQtdDesc.setText(itPed.getQtdeitped() + " - " + pedidoRepository.getDescProd(itPed.getCodprod()));
            tvValor.setText(NewMG.doubleParaStringTextMoney(context, itPed.getTotalitped()));

            // The ingredient lines are added to llItens right after this item's row, so they
            // appear under the item they belong to.
            List<Ingreitped> ingreitpeds = itensIngreItDao.getAllbyClause("coditped = " + itPed.getCoditped(),
                    null, null, null, null);

            for (Ingreitped ingreitped : ingreitpeds) {
                TextView tvIngre = new TextView(context);

                llItens.addView(tvIngre);

                // Same size rule as the item row, except that a 7 gives 23 instead of 25, so
                // ingredient lines are slightly smaller than the item line.
                if (NewMG.pegaPolegadasDisp(tamanhoTela).equals(10)) {
                    tvIngre.setTextSize(27);
                } else if (NewMG.pegaPolegadasDisp(tamanhoTela).equals(7)) {
                    tvIngre.setTextSize(23);
                }

                // tipo 1 = ingrediente adicionado, outros = ingrediente removido
                String tipo = ingreitped.getTipoIngre().equals(1) ?
                        "         " + context.getString(R.string.com) + " " :
                        "         " + context.getString(R.string.sem) + " ";

                // The nine-space prefix indents the ingredient under its item, followed by the
                // localized "with" or "without" word and the ingredient description.
                tvIngre.setText(tipo + pedidoRepository.getDescIngre(ingreitped.getCodingre()));
            }

            // Observations are added after all of the item's ingredient lines, so they come last
            // under that item.
            List<ObsItPed> obsItPeds = itensObsItDao.getAllbyClause("coditped = " + itPed.getCoditped(),
                    null, null, null, null);

            for (ObsItPed obsItPed : obsItPeds) {
                TextView tvObs = new TextView(context);

                llItens.addView(tvObs);

                if (NewMG.pegaPolegadasDisp(tamanhoTela).equals(10)) {
                    tvObs.setTextSize(27);
                } else if (NewMG.pegaPolegadasDisp(tamanhoTela).equals(7)) {
                    tvObs.setTextSize(23);
                }

                // Observations use a six-space indent, which is shallower than the nine spaces
                // used for ingredients.
                tvObs.setText("      Obs: " + obsItPed.getNomeObs());

            }
        }

        return view;
    }
}
