/*
 * Declares what the delivery screen needs: the client list, the context, forwarding a selected
 * client, and saving an order.
 */
package br.com.brasalio.mvp.presenter;

import android.content.Context;

import br.com.brasalio.database.model.Cliente;
import br.com.brasalio.database.model.Pedido;

import java.util.List;

public interface DeliveryPresenter {

    List<Cliente> getAllClientes();

    Context getContext();

    void setClienteClicado(Cliente c);

    void savePedido(Pedido p);
}
