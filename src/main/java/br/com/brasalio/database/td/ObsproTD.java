/*
 * Gives droidpersistence a TableDefinition for Obsprod, which is passed as Obsprod.class.
 */
package br.com.brasalio.database.td;

import br.com.brasalio.database.model.Obsprod;

import droidpersistence.dao.TableDefinition;

public class ObsproTD extends TableDefinition<Obsprod> {
    public ObsproTD() {
        super(Obsprod.class);
    }
}
