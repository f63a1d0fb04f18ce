/*
 * Binds the Obsprod entity to the DroidDao base by passing its class, a table definition and an
 * SQLiteDatabase handle, and adds no methods of its own.
 */
package br.com.brasalio.database.dao;

import android.database.sqlite.SQLiteDatabase;

import br.com.brasalio.database.model.Obsprod;

import droidpersistence.dao.DroidDao;
import droidpersistence.dao.TableDefinition;

public class ObsproDao extends DroidDao<Obsprod, Long, Long> {

    public ObsproDao(TableDefinition<Obsprod> definition, SQLiteDatabase db) {
        super(Obsprod.class, definition, db);
    }
}
