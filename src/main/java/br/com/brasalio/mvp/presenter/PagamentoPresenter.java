/*
 * Declares what the payment screen needs: all clients and the view's context.
 */
package br.com.brasalio.mvp.presenter;

import android.content.Context;

import br.com.brasalio.database.model.Cliente;

import java.util.List;

public interface PagamentoPresenter {

    List<Cliente> getAllClientes();

    Context getContext();
}
