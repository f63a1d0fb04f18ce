/*
 * Operations the ingredient screen needs: the highest codes for new rows, the ingredients of one
 * group, and deletes of groups and ingredients.
 */
package br.com.brasalio.ui.ingrediente;

import br.com.brasalio.database.model.Ingredientes;

import java.util.List;

public interface IngrePresenter {

    void deleteGrupoIngre(long codigo);
    Long selectMaxCodIngre();
    String selectMaxCodGrupoIngre();
    List<Ingredientes> findIngreByCod(Long codigo);
    void removeDadosSemSalvar(Long codigo);
    void deleteIngre(Long codigo);

}
