/*
 * Gives droidpersistence a TableDefinition for GrupoIngre by passing GrupoIngre.class to its
 * constructor.
 */
package br.com.brasalio.database.td;

import br.com.brasalio.database.model.GrupoIngre;

import droidpersistence.dao.TableDefinition;

public class GrupoIngreTD extends TableDefinition<GrupoIngre> {
    public GrupoIngreTD() {
        super(GrupoIngre.class);
    }
}
