/*
 * Shows Observacao descriptions in a RecyclerView using item_gen_um. Tapping a row passes its
 * Observacao to the OnClickAdapter callback.
 */
package br.com.brasalio.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brasalio.R;
import br.com.brasalio.database.model.Observacao;

import java.util.List;

public class ObsAdapter extends RecyclerView.Adapter<ObsAdapter.MyViewHolder> {

    private List<Observacao> observacaoList;
    private OnClickAdapter onClickAdapter;

    public ObsAdapter(List<Observacao> observacaoList, OnClickAdapter onClickAdapter) {
        this.observacaoList = observacaoList;
        this.onClickAdapter = onClickAdapter;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attach set to false gives the row the RecyclerView's
        // layout parameters but leaves attaching to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gen_um, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Observacao observacao = observacaoList.get(position);

        holder.tvItemUm.setText(observacao.getDescobs());
    }

    @Override
    public int getItemCount() {
        return observacaoList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvItemUm;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tvItemUm = itemView.findViewById(R.id.tvItemUmGenUm);

            // The item is looked up at click time from getLayoutPosition, so the callback gets the
            // observation currently shown in that row.
            itemView.setOnClickListener(v ->
                    onClickAdapter.onClick(observacaoList.get(getLayoutPosition())));
        }
    }
}
