/*
 * Gives droidpersistence a TableDefinition for Ingreprod by passing Ingreprod.class to its
 * constructor.
 */
package br.com.brasalio.database.td;

import br.com.brasalio.database.model.Ingreprod;

import droidpersistence.dao.TableDefinition;

public class IngreprodTD extends TableDefinition<Ingreprod> {
    public IngreprodTD() {
        super(Ingreprod.class);
    }
}
