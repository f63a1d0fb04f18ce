/*
 * Gives droidpersistence a TableDefinition for Ingreitped by passing Ingreitped.class to its
 * constructor.
 */
package br.com.brasalio.database.td;

import br.com.brasalio.database.model.Ingreitped;

import droidpersistence.dao.TableDefinition;

public class IngreitpedTD extends TableDefinition<Ingreitped> {
    public IngreitpedTD() {
        super(Ingreitped.class);
    }
}
