/*
 * Declares a single query returning every ingredient group.
 */
package br.com.brasalio.mvp.presenter;

import br.com.brasalio.database.model.GrupoIngre;

import java.util.List;

public interface GrupoIngrePresenter {

    List<GrupoIngre> getAllGruposIngre();
}
