/*
 * Gives droidpersistence a TableDefinition for Caixa by passing Caixa.class to its constructor.
 */
package br.com.brasalio.database.td;

import br.com.brasalio.database.model.Caixa;

import droidpersistence.dao.TableDefinition;

public class CaixaTD extends TableDefinition<Caixa> {
    public CaixaTD() {
        super(Caixa.class);
    }
}
