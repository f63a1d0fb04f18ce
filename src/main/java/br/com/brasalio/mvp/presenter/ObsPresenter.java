/*
 * Declares observation lookups by code, the highest observation code, and deletion of an
 * observation or group.
 */
package br.com.brasalio.mvp.presenter;

import br.com.brasalio.database.model.Observacao;

import java.util.List;

public interface ObsPresenter {

    List<Observacao> buscaObsPorCodigo(String cod);

    Long getCodMaxObs();

    void deleteObs(final Long cod);

    void deleteGrupoObs(Long cod);
}
