/*
 * Gives droidpersistence a TableDefinition for Mesas by passing Mesas.class to its constructor.
 */
package br.com.brasalio.database.td;

import br.com.brasalio.database.model.Mesas;

import droidpersistence.dao.TableDefinition;

public class MesasTD extends TableDefinition<Mesas> {
    public MesasTD() {
        super(Mesas.class);
    }
}
