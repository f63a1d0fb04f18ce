/*
 * View contract that gives a Context, receives the clicked Cliente and shows toast messages.
 */
package br.com.brasalio.mvp.view;

import android.content.Context;

import br.com.brasalio.database.model.Cliente;

public interface ViewDelivery {

    Context getContext();

    void setClienteClicado(Cliente cliente);

    void showToast(String msg);
}
