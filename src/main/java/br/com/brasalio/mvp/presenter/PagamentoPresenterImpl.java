/*
 * Serves the payment screen's client list from a repository built from the view's context. It also
 * exposes that same context to callers through getContext.
 */
package br.com.brasalio.mvp.presenter;

import android.content.Context;

import br.com.brasalio.database.model.Cliente;
import br.com.brasalio.mvp.model.Repository;
import br.com.brasalio.mvp.model.RepositoryDroidImpl;
import br.com.brasalio.mvp.view.ViewPagamento;

import java.util.List;

public class PagamentoPresenterImpl implements PagamentoPresenter {

    private final Repository repository;
    private ViewPagamento viewPagamento;

    public PagamentoPresenterImpl(ViewPagamento viewPagamento) {
        this.repository = new RepositoryDroidImpl(viewPagamento.getContext());
        this.viewPagamento = viewPagamento;

    }

    /**
     * Reads the context from the view on each call instead of caching it.
     */
    @Override
    public Context getContext() {
        return viewPagamento.getContext();
    }

    @Override
    public List<Cliente> getAllClientes() { return repository.getAllClientes(); }
}
