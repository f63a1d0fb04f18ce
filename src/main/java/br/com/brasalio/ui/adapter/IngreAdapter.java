/*
 * Shows Ingredientes in a RecyclerView, with the description and the money-formatted value in two
 * text views of the shared item_gen_dois layout. Tapping a row passes that row's Ingredientes to
 * the OnClickAdapter given to the constructor.
 */
package br.com.brasalio.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brasalio.R;
import br.com.brasalio.database.model.Ingredientes;
import br.util.NewMG;

import java.util.List;

public class IngreAdapter extends RecyclerView.Adapter<IngreAdapter.MyViewHolder> {

    private List<Ingredientes> ingreList;
    private final Context context;
    private OnClickAdapter onClickAdapter;

    public IngreAdapter(final Context context, List<Ingredientes> ingreList, OnClickAdapter onClickAdapter) {
        this.ingreList = ingreList;
        this.context = context;
        this.onClickAdapter = onClickAdapter;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gen_dois, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Ingredientes ingredientes = ingreList.get(position);

        holder.tvItemUm.setText(ingredientes.getDescingre());
        // The context from the constructor is used only to format the value as money.
        holder.tvItemDois.setText(NewMG.doubleParaStringTextMoney(context, ingredientes.getValoringre()));
    }

    @Override
    public int getItemCount() {
        return ingreList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvItemUm;
        TextView tvItemDois;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tvItemUm = itemView.findViewById(R.id.tvItemDoisGenUm);
            tvItemDois = itemView.findViewById(R.id.tvItemDoisGenDois);

            // The position is read when the click happens, so the callback receives the ingredient
            // shown in that row at that moment, even after rebinding.
            itemView.setOnClickListener(v -> onClickAdapter.onClick(ingreList.get(getLayoutPosition())));
        }
    }
}
