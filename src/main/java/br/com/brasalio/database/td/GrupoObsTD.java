/*
 * Gives droidpersistence a TableDefinition for GrupoObs by passing GrupoObs.class to its
 * constructor.
 */
package br.com.brasalio.database.td;

import br.com.brasalio.database.model.GrupoObs;

import droidpersistence.dao.TableDefinition;

public class GrupoObsTD extends TableDefinition<GrupoObs> {
    public GrupoObsTD() {
        super(GrupoObs.class);
    }
}
