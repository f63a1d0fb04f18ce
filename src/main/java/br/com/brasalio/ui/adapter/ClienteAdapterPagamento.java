/*
 * RecyclerView adapter that shows each client's name in the shared item_gen_um layout and reports
 * the tapped Cliente to an OnClickAdapter. Each holder sets its click listener once, when it is
 * created. The listener looks up the client at getLayoutPosition when the tap happens, so a holder
 * rebound to another row reports the client it currently shows.
 */
package br.com.brasalio.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.brasalio.R;
import br.com.brasalio.database.model.Cliente;

import java.util.List;

public class ClienteAdapterPagamento extends RecyclerView.Adapter<ClienteAdapterPagamento.MyViewHolder> {

    private List<Cliente> clientes;
    private OnClickAdapter onClickAdapter;

    public ClienteAdapterPagamento(List<Cliente> clientes, OnClickAdapter onClickAdapter) {
        this.clientes = clientes;
        this.onClickAdapter = onClickAdapter;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the parent's layout params apply and
        // RecyclerView adds the view itself.
        View itemLista = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gen_um, parent, false);
        return new MyViewHolder(itemLista);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Cliente cliente = clientes.get(position);
        holder.tvItemUm.setText(cliente.getNomecli());
    }

    @Override
    public int getItemCount() {
        return clientes.size();
    }

    /**
     * Holds the single name TextView, so onBindViewHolder only sets text and never searches the
     * view again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvItemUm;

        MyViewHolder(View itemView) {
            super(itemView);
            tvItemUm = itemView.findViewById(R.id.tvItemUmGenUm);
            itemView.setOnClickListener(view -> onClickAdapter.onClick(clientes.get(getLayoutPosition())));
        }
    }
}
