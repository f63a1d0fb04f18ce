/*
 * Implements IngrePresenter by passing each call unchanged to a RepositoryDroidImpl built from the
 * view's Context. It keeps no state beyond the repository and the view reference.
 */
package br.com.brasalio.ui.ingrediente;

import br.com.brasalio.database.model.Ingredientes;
import br.com.brasalio.mvp.model.Repository;
import br.com.brasalio.mvp.model.RepositoryDroidImpl;

import java.util.List;

public class IngrePresenterImpl implements IngrePresenter{

    private final Repository repository;
    private final ViewIngreActivity viewIngreActivity;

    IngrePresenterImpl(ViewIngreActivity view) {
        repository = new RepositoryDroidImpl(view.getContext());
        viewIngreActivity = view;
    }

    @Override
    public Long selectMaxCodIngre() {
        return repository.selectMaxCodIngre();
    }

    @Override
    public List<Ingredientes> findIngreByCod(Long codigo) {
        return repository.findIngreByCod(codigo);
    }

    @Override
    public void removeDadosSemSalvar(Long codigo) {
        // The activity passes in the highest ingredient code it captured at start-up.
        repository.removeIngreSemSalvar(codigo);
    }

    @Override
    public void deleteIngre(Long codigo) {
        repository.deleteIngre(codigo);
    }

    @Override
    public void deleteGrupoIngre(long codigo) {
        repository.deleteGrupoIngre(codigo);
    }

    @Override
    public String selectMaxCodGrupoIngre() {
        return repository.selectMaxCodGrupoIngre();
    }
}
