/*
 * Renders cash movement entries, each row showing the date and time, the description and the
 * amount formatted as money. Entries whose type is 0 show the amount in red, and all others keep
 * the layout's color.
 */
package br.com.brasalio.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.brasalio.R;
import br.com.brasalio.database.model.Caixa;
import br.util.NewMG;

import java.util.List;

public class MovCaixaAdapter extends BaseAdapter {

    private List<Caixa> lista;
    public Context context;

    public MovCaixaAdapter(List<Caixa> lista, Context context) {
        this.lista = lista;
        this.context = context;
    }

    @Override
    public int getCount() {
        return lista.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; rows are read directly from lista in getView.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Caixa caixa = lista.get(position);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.item_mov_caixa, null);

        TextView tvData = view.findViewById(R.id.tvDataMov);
        TextView tvDescri = view.findViewById(R.id.tvDescMov);
        TextView tvValor = view.findViewById(R.id.tvValorMov);

        // Uses pegaHoraData for the date, unlike the money fields, which need the context.
        tvData.setText(NewMG.pegaHoraData(caixa.getDatamovcaixa()));
        tvDescri.setText(caixa.getDescrimovcaixa());
        tvValor.setText(NewMG.doubleParaStringTextMoney(context, caixa.getValormovcaixa()));

        // tipo 0 = saída de caixa
        if (caixa.getTipomovcaixa().equals(0)) {
            tvValor.setTextColor(Color.RED);
        }

        return view;
    }
}
