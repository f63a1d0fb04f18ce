/*
 * Declares client lookups: the full list, or a search by a name fragment.
 */
package br.com.brasalio.mvp.presenter;

import br.com.brasalio.database.model.Cliente;

import java.util.List;

public interface ClientesPresenter {


    List<Cliente> buscaClientes();

    List<Cliente> buscaClientePorNome(CharSequence s);
}
