/*
 * Forwards table queries and updates to a repository built from the view's context. The view is
 * needed only for that context and is not stored.
 */
package br.com.brasalio.mvp.presenter;

import br.com.brasalio.database.model.Mesas;
import br.com.brasalio.mvp.model.Repository;
import br.com.brasalio.mvp.model.RepositoryDroidImpl;
import br.com.brasalio.mvp.view.ViewMesaCad;

import java.util.List;

public class MesaCadPresenterImpl implements MesaCadPresenter {
    private final Repository repository;

    public MesaCadPresenterImpl(ViewMesaCad viewMesaCad) {
        this.repository = new RepositoryDroidImpl(viewMesaCad.getContext());
    }

    @Override
    public List<Mesas> buscaMesasAtivas() { return repository.buscaMesasAtivas(); }

    @Override
    public void atualizaMesas(Long codMesa) {
        // No result comes back, so the caller gets no signal about whether the update took effect.
        repository.atualizaMesas(codMesa);
    }
}
