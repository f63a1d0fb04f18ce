/*
 * Declares listing active tables and updating one table by its code.
 */
package br.com.brasalio.mvp.presenter;

import br.com.brasalio.database.model.Mesas;

import java.util.List;

public interface MesaCadPresenter {

    List<Mesas> buscaMesasAtivas();

    void atualizaMesas(Long codMesa);
}
