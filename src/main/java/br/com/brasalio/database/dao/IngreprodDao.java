/*
 * Binds the Ingreprod entity to the DroidDao base by passing its class, a table definition and an
 * SQLiteDatabase handle, and adds no methods of its own.
 */
package br.com.brasalio.database.dao;

import android.database.sqlite.SQLiteDatabase;

import br.com.brasalio.database.model.Ingreprod;

import droidpersistence.dao.DroidDao;
import droidpersistence.dao.TableDefinition;

public class IngreprodDao extends DroidDao<Ingreprod, Long, Long> {

    public IngreprodDao(TableDefinition<Ingreprod> definition, SQLiteDatabase db) {
        super(Ingreprod.class, definition, db);
    }
}
