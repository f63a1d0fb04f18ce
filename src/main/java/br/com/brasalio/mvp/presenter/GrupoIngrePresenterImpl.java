/*
 * Returns all ingredient groups from a repository built with the view's context; the stored view
 * plays no further part.
 */
package br.com.brasalio.mvp.presenter;

import br.com.brasalio.database.model.GrupoIngre;
import br.com.brasalio.mvp.model.Repository;
import br.com.brasalio.mvp.model.RepositoryDroidImpl;
import br.com.brasalio.mvp.view.ViewGrupoIngre;

import java.util.List;

public class GrupoIngrePresenterImpl implements GrupoIngrePresenter {

    private final Repository repository;
    private ViewGrupoIngre viewGrupoIngre;

    public GrupoIngrePresenterImpl(ViewGrupoIngre viewGrupoIngre) {
        this.repository = new RepositoryDroidImpl(viewGrupoIngre.getContext());
        this.viewGrupoIngre = viewGrupoIngre;

    }

    @Override
    public List<GrupoIngre> getAllGruposIngre() { return repository.getAllGruposIngre(); }

}
