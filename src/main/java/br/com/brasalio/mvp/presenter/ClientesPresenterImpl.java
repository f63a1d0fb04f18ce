/*
 * Delegates client listing and name search to a repository created from the view's context. The
 * view is used only to obtain that context and is not kept.
 */
package br.com.brasalio.mvp.presenter;

import br.com.brasalio.database.model.Cliente;
import br.com.brasalio.mvp.model.Repository;
import br.com.brasalio.mvp.model.RepositoryDroidImpl;
import br.com.brasalio.mvp.view.ViewClientes;

import java.util.List;

public class ClientesPresenterImpl implements ClientesPresenter {

    private final Repository repository;

    public ClientesPresenterImpl(ViewClientes viewClientes) {
        this.repository = new RepositoryDroidImpl(viewClientes.getContext());
    }


    @Override
    public List<Cliente> buscaClientes() {
        return repository.buscaClientes();
    }

    @Override
    public List<Cliente> buscaClientePorNome(CharSequence s) {
        // The CharSequence is forwarded untouched, so any trimming or empty-input handling is left
        // to the repository.
        return repository.buscaClientePorNome(s);
    }
}
