/*
 * Gives droidpersistence a TableDefinition for ObsItPed by passing ObsItPed.class to its
 * constructor.
 */
package br.com.brasalio.database.td;

import br.com.brasalio.database.model.ObsItPed;

import droidpersistence.dao.TableDefinition;

public class ObsItPedTD extends TableDefinition<ObsItPed> {
    public ObsItPedTD() {
        super(ObsItPed.class);
    }
}
