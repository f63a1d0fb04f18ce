/*
 * Lists Mesas for the table registration screen, showing only each description in the shared
 * item_gen_um layout. Unlike the map grid it applies no styling and sets no listeners. getItem
 * returns the Mesas and getItemId returns the position.
 */
package br.com.brasalio.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.brasalio.R;
import br.com.brasalio.database.model.Mesas;

import java.util.List;

public class MesaCadastroAdapter extends BaseAdapter {

    /**
     * Public, so the owner can read the backing list; getCount reflects its current size.
     */
    public List<Mesas> mesas;
    private Context context;

    public MesaCadastroAdapter(List<Mesas> mesas, Context context) {
        this.context = context;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Mesas mesa = mesas.get(position);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Reuses the generic one-text layout, so only tvItemUmGenUm is filled.
        convertView = inflater.inflate(R.layout.item_gen_um, null);

        TextView tvNomeMesa = convertView.findViewById(R.id.tvItemUmGenUm);

        tvNomeMesa.setText(mesa.getDescmesa());

        return convertView;
    }
}
