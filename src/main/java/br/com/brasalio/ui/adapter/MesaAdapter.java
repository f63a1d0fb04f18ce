/*
 * Fills the table map grid for ViewMesaActivity, one cell per Mesas. Each cell shows the table
 * description in upper case using a font from the assets, colored by the table's status. Taps and
 * long presses are sent back to the activity with that cell's Mesas.
 */
package br.com.brasalio.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.brasalio.R;
import br.com.brasalio.database.model.Mesas;
import br.com.brasalio.ui.mapaMesa.ViewMesaActivity;

import java.util.List;

public class MesaAdapter extends BaseAdapter {

    /**
     * Provides the Context for inflating and for assets, and receives the click callbacks.
     */
    private ViewMesaActivity viewMesaActivity;
    public List<Mesas> mesas;

    public MesaAdapter(ViewMesaActivity viewMesaActivity, List<Mesas> mesas) {
        this.viewMesaActivity = viewMesaActivity;
        this.mesas = mesas;
    }

    @Override
    public int getCount() {
        return mesas.size();
    }

    @Override
    public Object getItem(int position) {
        return mesas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Mesas mesa = mesas.get(position);

        LayoutInflater inflater = (LayoutInflater) viewMesaActivity.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = inflater.inflate(R.layout.grade_mesa, null);

        LinearLayout linearMesa = convertView.findViewById(R.id.linear_mesa);
        TextView tvNomeMesa = convertView.findViewById(R.id.tv_nome_mesa);

        // The typeface is loaded from the assets file on every getView call.
        tvNomeMesa.setTypeface(Typeface.createFromAsset(viewMesaActivity.getContext().getAssets(), "fonts/LeGourmetScript.otf"));
        tvNomeMesa.setText(mesa.getDescmesa().toUpperCase());

        // status 1 = mesa ocupada
        if (mesa.getStatusmesa() == 1) {
            linearMesa.setBackgroundResource(R.drawable.cor_mesa_selecionada);
            tvNomeMesa.setTextColor(Color.WHITE);
        } else {
            linearMesa.setBackgroundResource(R.drawable.cor_mesa_naoselecionada);
            tvNomeMesa.setTextColor(Color.BLACK);
        }

        // The listener captures this row's final mesa, so each cell reports its own table.
        linearMesa.setOnClickListener(view -> viewMesaActivity.mesaClick(mesa));
        linearMesa.setOnLongClickListener(view -> {
            viewMesaActivity.mesaLongClick(mesa);
            // Returning true consumes the long press, so the ordinary click handler does not also
            // run.
            return true;
        });


        return convertView;
    }
}
