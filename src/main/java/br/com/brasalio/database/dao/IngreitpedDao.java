/*
 * Binds the Ingreitped entity to the DroidDao base by passing its class, a table definition and an
 * SQLiteDatabase handle, and adds no methods of its own.
 */
package br.com.brasalio.database.dao;

import android.database.sqlite.SQLiteDatabase;

import br.com.brasalio.database.model.Ingreitped;

import droidpersistence.dao.DroidDao;
import droidpersistence.dao.TableDefinition;

public class IngreitpedDao extends DroidDao<Ingreitped, Long, Long> {

    public IngreitpedDao(TableDefinition<Ingreitped> definition, SQLiteDatabase db) {
        super(Ingreitped.class, definition, db);
    }
}
