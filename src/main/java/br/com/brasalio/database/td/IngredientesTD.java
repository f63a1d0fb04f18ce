/*
 * Gives droidpersistence a TableDefinition for Ingredientes by passing Ingredientes.class to its
 * constructor.
 */
package br.com.brasalio.database.td;

import br.com.brasalio.database.model.Ingredientes;

import droidpersistence.dao.TableDefinition;

public class IngredientesTD extends TableDefinition<Ingredientes> {
    public IngredientesTD() {

        super(Ingredientes.class);
    }
}
