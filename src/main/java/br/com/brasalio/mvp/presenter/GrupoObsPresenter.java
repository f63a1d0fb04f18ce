/*
 * Declares a query for observation groups filtered by a string code.
 */
package br.com.brasalio.mvp.presenter;

import br.com.brasalio.database.model.GrupoObs;

import java.util.List;

public interface GrupoObsPresenter {

    List<GrupoObs> getAllGrupoObs(String cod);
}
