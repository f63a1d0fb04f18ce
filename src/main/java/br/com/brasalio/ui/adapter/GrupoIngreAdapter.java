package br.com.brasalio.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.brasalio.R;
import br.com.brasalio.database.model.GrupoIngre;

import java.util.List;

/**
 * RecyclerView adapter that lists ingredient groups by their description in the shared item_gen_um
 * layout. A tapped row's GrupoIngre goes to the OnClickAdapter. The click listener is bound once
 * per holder, and the group is taken from the list at the holder's layout position when tapped, so
 * it follows whatever row the holder is bound to at that moment.
 */
public class GrupoIngreAdapter extends RecyclerView.Adapter<GrupoIngreAdapter.MyViewHolder> {

    private List<GrupoIngre> grupoIngreList;
    private OnClickAdapter onClikAdapter;

    public GrupoIngreAdapter(List<GrupoIngre> grupoIngreList, OnClickAdapter onClickAdapter) {
        this.grupoIngreList = grupoIngreList;
        this.onClikAdapter = onClickAdapter;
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
        GrupoIngre ingre = grupoIngreList.get(position);
        holder.tvItem.setText(ingre.getDescgringre());
    }

    @Override
    public int getItemCount() {
        return grupoIngreList.size();
    }

    /**
     * Caches the text view found once at creation; binding then only replaces its text with the
     * group description.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvItem;

        MyViewHolder(View itemView) {
            super(itemView);
            tvItem = itemView.findViewById(R.id.tvItemUmGenUm);
            itemView.setOnClickListener(view -> onClikAdapter.onClick(grupoIngreList.get(getLayoutPosition())));
        }
    }
}
