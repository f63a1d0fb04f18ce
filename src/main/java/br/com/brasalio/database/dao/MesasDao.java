/*
 * Binds the Mesas entity to the DroidDao base by passing its class, a table definition and an
 * SQLiteDatabase handle, and adds no methods of its own.
 */
package br.com.brasalio.database.dao;

import android.database.sqlite.SQLiteDatabase;

import br.com.brasalio.database.model.Mesas;

import droidpersistence.dao.DroidDao;
import droidpersistence.dao.TableDefinition;

public class MesasDao extends DroidDao<Mesas, Long, Long> {

    public MesasDao(TableDefinition<Mesas> definition, SQLiteDatabase db) {
        super(Mesas.class, definition, db);
    }
}
