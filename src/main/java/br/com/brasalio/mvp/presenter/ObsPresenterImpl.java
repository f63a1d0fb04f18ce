/*
 * Forwards observation queries and deletions to a repository built from the view's context; each
 * method is a single repository call.
 */
package br.com.brasalio.mvp.presenter;

import br.com.brasalio.database.model.Observacao;
import br.com.brasalio.mvp.model.Repository;
import br.com.brasalio.mvp.model.RepositoryDroidImpl;
import br.com.brasalio.mvp.view.ViewObs;

import java.util.List;

public class ObsPresenterImpl implements ObsPresenter {

    private ViewObs viewObs;
    private final Repository repository;

    public ObsPresenterImpl(ViewObs viewObs) {
        this.repository = new RepositoryDroidImpl(viewObs.getContext());
    }

    @Override
    public List<Observacao> buscaObsPorCodigo(String cod) { return repository.buscaObsPorCodigo(cod); }

    @Override
    public Long getCodMaxObs() { return repository.getCodMaxObs(); }

    /**
     * Deletes by code with no return value and no view feedback, so failures are not reported from
     * here.
     */
    @Override
    public void deleteObs(final Long cod) {
        repository.deleteObs(cod);
    }

    /**
     * Same pattern as deleteObs, but for a whole observation group identified by its code.
     */
    @Override
    public void deleteGrupoObs(Long cod) {
        repository.deleteGrupoObs(cod);
    }
}
