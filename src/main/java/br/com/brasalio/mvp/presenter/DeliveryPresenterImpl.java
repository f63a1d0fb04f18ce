/*
 * Connects the delivery view with the repository. Client data and order saving go to the
 * repository, while the context and client selection pass straight through to the view. Saving
 * reports failure only; a successful save gives no feedback from here.
 */
package br.com.brasalio.mvp.presenter;

import android.content.Context;

import br.com.brasalio.R;
import br.com.brasalio.database.model.Cliente;
import br.com.brasalio.database.model.Pedido;
import br.com.brasalio.mvp.model.Repository;
import br.com.brasalio.mvp.model.RepositoryDroidImpl;
import br.com.brasalio.mvp.view.ViewDelivery;

import java.util.List;

public class DeliveryPresenterImpl implements DeliveryPresenter {

    private final Repository repository;
    private ViewDelivery viewDelivery;

    public DeliveryPresenterImpl(ViewDelivery viewDelivery) {
        this.repository = new RepositoryDroidImpl(viewDelivery.getContext());
        this.viewDelivery = viewDelivery;

    }

    @Override
    public List<Cliente> getAllClientes() { return repository.getAllClientes(); }

    @Override
    public Context getContext() {
        return viewDelivery.getContext();
    }

    @Override
    public void setClienteClicado(Cliente c) { viewDelivery.setClienteClicado(c);}

    @Override
    public void savePedido(Pedido p) {
        // A toast appears only when the repository returns false; success is silent.
        if (!repository.savePedido(p)) {
            viewDelivery.showToast(viewDelivery.getContext().getString(R.string.erroPedido));
        }
    }
}
