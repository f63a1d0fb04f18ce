/*
 * Shows the delivery presenter's clients in a vertical list inside a cancelable dialog and reports
 * the one tapped back to the presenter. onCreate builds the list and fills it through
 * alimentaListView. The adapter calls onClick with the chosen item, which hands it to the
 * presenter and closes the dialog.
 */
package br.com.brasalio.ui.dialogs;

import android.os.Bundle;
import android.widget.Button;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brasalio.R;
import br.com.brasalio.database.model.Cliente;
import br.com.brasalio.mvp.presenter.DeliveryPresenter;
import br.com.brasalio.ui.adapter.ClienteAdapterPagamento;
import br.com.brasalio.ui.adapter.OnClickAdapter;
import br.componentes.DroidDialog;

public class DialogAdapterDelivery extends DroidDialog implements OnClickAdapter{

    private DeliveryPresenter presenter;
    private RecyclerView lvCliente;
    /**
     * The presenter supplies both the dialog's context and the client list, so it must be non-null
     * before super is called.
     */
    public DialogAdapterDelivery(DeliveryPresenter presenter, int themeResId) {
        super(presenter.getContext(), themeResId);
        this.presenter = presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cliente_pag);
        setTitle(R.string.cliente);
        setCancelable(true);

        lvCliente = (RecyclerView) findViewById(R.id.lvPagCliente);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        lvCliente.setLayoutManager(layoutManager);
        RecyclerView.ItemDecoration divider = new DividerItemDecoration(presenter.getContext(),DividerItemDecoration.VERTICAL);
        lvCliente.addItemDecoration(divider);
        // Fixed size tells the RecyclerView that adapter changes never alter its own dimensions.
        lvCliente.setHasFixedSize(true);

        Button btCancelar = (Button) findViewById(R.id.btCancelarDialogPag);

        alimentaListView();

        btCancelar.setOnClickListener(view -> dismiss());

    }

    /**
     * Rebuilds the adapter from a fresh getAllClientes() call. It reads lvCliente, so it only
     * works after onCreate has run.
     */
    public void alimentaListView(){
        lvCliente.setAdapter(null);
        ClienteAdapterPagamento adapterPagamento = new ClienteAdapterPagamento(presenter.getAllClientes(), this);
        lvCliente.setAdapter(adapterPagamento);
    }

    @Override
    public void onClick(Object object) {
        // The adapter passes the item as Object, so anything other than a Cliente here throws
        // ClassCastException.
        Cliente cliente = (Cliente) object;
        presenter.setClienteClicado(cliente);
        this.dismiss();
    }
}
