/*
 * Returns the client list for report options from a repository created from the view's context.
 */
package br.com.brasalio.mvp.presenter;

import br.com.brasalio.database.model.Cliente;
import br.com.brasalio.mvp.model.Repository;
import br.com.brasalio.mvp.model.RepositoryDroidImpl;
import br.com.brasalio.mvp.view.ViewRelatoriosOpcAct;

import java.util.List;

public class RelatoriosOpcPresenterImpl implements RelatoriosOpcPresenter {

    private final Repository repository;
    private ViewRelatoriosOpcAct viewRelatoriosOpcAct;

    public RelatoriosOpcPresenterImpl(ViewRelatoriosOpcAct viewRelatoriosOpcAct) {
        this.repository = new RepositoryDroidImpl(viewRelatoriosOpcAct.getContext());
        this.viewRelatoriosOpcAct = viewRelatoriosOpcAct;

    }

    /**
     * A direct pass-through: whatever list the repository returns, including an empty one, reaches
     * the caller as is.
     */
    @Override
    public List<Cliente> buscaClientes() { return this.repository.buscaClientes(); }
}
