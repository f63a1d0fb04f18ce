/*
 * Lists clients by name. Each row has an edit button that hands the client to
 * ViewClientes.chamaCadCliAltera. Tapping the name text or its surrounding layout opens
 * DialogPedidosCliente with that client's code, name and the screen WindowManager. The Context and
 * screen size both come from ViewClientes, so the adapter holds no Context of its own.
 */
package br.com.brasalio.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.brasalio.R;
import br.com.brasalio.database.model.Cliente;
import br.com.brasalio.mvp.view.ViewClientes;
import br.com.brasalio.ui.dialogs.DialogPedidosCliente;

import java.util.List;

public class ClienteAdapterList extends BaseAdapter {

    private final ViewClientes viewClientes;
    private List<Cliente> lista;

    public ClienteAdapterList(List<Cliente> lista, ViewClientes viewClientes) {
        this.lista = lista;
        this.viewClientes = viewClientes;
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
        final Cliente cliente = lista.get(position);

        // A new view is inflated on every call and convertView is ignored, so listeners are always
        // bound to the current position.
        View v = ((LayoutInflater) viewClientes.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_cliente, null);

        ImageButton ibEditarCliente = v.findViewById(R.id.ibEditarCliente);
        TextView tvNomeClienteList = v.findViewById(R.id.tvNomeClienteList);
        RelativeLayout layoutNomeCli = v.findViewById(R.id.rlNomeCliList);

        tvNomeClienteList.setText(cliente.getNomecli());

        ibEditarCliente.setOnClickListener(v1 -> {
            // The list element is read again at click time. Its codcli is copied into codigo on
            // that same object, which mutates the element held in lista before it is passed on for
            // editing.
            Cliente clienteCliente = lista.get(position);
            clienteCliente.setCodigo(lista.get(position).getCodcli());
            viewClientes.chamaCadCliAltera(clienteCliente);
        });

        // The name text and the layout around it open the same dialog, so a tap anywhere in the
        // name area lists that client's orders.
        tvNomeClienteList.setOnClickListener(view -> {
            DialogPedidosCliente dialogPedidosCliente = new DialogPedidosCliente(viewClientes.getContext(), lista.get(position).getCodcli(), lista.get(position).getNomecli(), viewClientes.getTamanhoTela());
            dialogPedidosCliente.show();
        });

        layoutNomeCli.setOnClickListener(view -> {
            DialogPedidosCliente dialogPedidosCliente = new DialogPedidosCliente(viewClientes.getContext(), lista.get(position).getCodcli(), lista.get(position).getNomecli(), viewClientes.getTamanhoTela());
            dialogPedidosCliente.show();
        });

        return v;
    }
}
