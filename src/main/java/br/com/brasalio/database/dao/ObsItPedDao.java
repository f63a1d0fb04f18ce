/*
 * Binds the ObsItPed entity to the DroidDao base by passing its class, a table definition and an
 * SQLiteDatabase handle, and adds no methods of its own.
 */
package br.com.brasalio.database.dao;

import android.database.sqlite.SQLiteDatabase;

import br.com.brasalio.database.model.ObsItPed;

import droidpersistence.dao.DroidDao;
import droidpersistence.dao.TableDefinition;

public class ObsItPedDao extends DroidDao<ObsItPed, Long, Long> {

    public ObsItPedDao(TableDefinition<ObsItPed> definition, SQLiteDatabase db) {
        super(ObsItPed.class, definition, db);
    }

}
