/*
 * Declares a single query returning the client list used by report options.
 */
package br.com.brasalio.mvp.presenter;

import br.com.brasalio.database.model.Cliente;

import java.util.List;

public interface RelatoriosOpcPresenter {

    List<Cliente> buscaClientes();

}
