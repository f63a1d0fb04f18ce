package br.com.brasalio.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.brasalio.R;
import br.com.brasalio.database.model.GrupoObs;

import java.util.List;

/**
 * RecyclerView adapter that lists observation groups by their description in the shared
 * item_gen_um layout. Each holder installs one click listener when it is created. On a tap, that
 * listener reads the GrupoObs at the holder's current layout position and passes it to the
 * OnClickAdapter, so recycled holders report their present row.
 */
public class GrupoObsAdapter extends RecyclerView.Adapter<GrupoObsAdapter.MyViewHolder> {

    private List<GrupoObs> grupoObsList;
    private OnClickAdapter onClickAdapter;

    public GrupoObsAdapter(List<GrupoObs> grupoObsList, OnClickAdapter onClickAdapter) {
        this.grupoObsList = grupoObsList;
        this.onClickAdapter = onClickAdapter;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with the parent for its layout params but not attached;
        // RecyclerView attaches it.
        View itemLista = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gen_um, parent, false);
        return new MyViewHolder(itemLista);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        GrupoObs grupoObs = grupoObsList.get(position);
        holder.tvItemUm.setText(grupoObs.getDescgrobs());
    }

    @Override
    public int getItemCount() {
        return grupoObsList.size();
    }

    /**
     * Keeps the one text view found at creation, so binding a new row only swaps in that row's
     * description.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvItemUm;

        MyViewHolder(View itemView) {
            super(itemView);
            tvItemUm = itemView.findViewById(R.id.tvItemUmGenUm);
            itemView.setOnClickListener(view -> onClickAdapter.onClick(grupoObsList.get(getLayoutPosition())));
        }
    }
}
