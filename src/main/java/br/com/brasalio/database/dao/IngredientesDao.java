/*
 * Binds the Ingredientes entity to the DroidDao base by passing its class, a table definition and
 * an SQLiteDatabase handle, and adds no methods of its own.
 */
package br.com.brasalio.database.dao;

import android.database.sqlite.SQLiteDatabase;

import br.com.brasalio.database.model.Ingredientes;

import droidpersistence.dao.DroidDao;
import droidpersistence.dao.TableDefinition;

public class IngredientesDao extends DroidDao<Ingredientes, Long, Long> {

    public IngredientesDao(TableDefinition<Ingredientes> definition, SQLiteDatabase db) {
        super(Ingredientes.class, definition, db);
    }
}
