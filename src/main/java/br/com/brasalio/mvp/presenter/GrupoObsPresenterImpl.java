/*
 * Looks up observation groups by code through a repository created from the view's context,
 * passing the code through unchanged.
 */
package br.com.brasalio.mvp.presenter;

import br.com.brasalio.database.model.GrupoObs;
import br.com.brasalio.mvp.model.Repository;
import br.com.brasalio.mvp.model.RepositoryDroidImpl;
import br.com.brasalio.mvp.view.ViewGrupoObs;

import java.util.List;

public class GrupoObsPresenterImpl implements GrupoObsPresenter {

    private final Repository repository;
    private ViewGrupoObs viewGrupoObs;

    public GrupoObsPresenterImpl(ViewGrupoObs viewGrupoObs) {
        this.repository = new RepositoryDroidImpl(viewGrupoObs.getContext());
        this.viewGrupoObs = viewGrupoObs;

    }

    @Override
    public List<GrupoObs> getAllGrupoObs(String cod) { return repository.getAllGrupoObs(cod); }

}
