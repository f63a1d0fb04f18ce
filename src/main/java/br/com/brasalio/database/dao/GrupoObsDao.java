/*
 * Binds the GrupoObs entity to the DroidDao base by passing its class, a table definition and an
 * SQLiteDatabase handle, and adds no methods of its own.
 */
package br.com.brasalio.database.dao;

import android.database.sqlite.SQLiteDatabase;

import br.com.brasalio.database.model.GrupoObs;

import droidpersistence.dao.DroidDao;
import droidpersistence.dao.TableDefinition;

public class GrupoObsDao extends DroidDao<GrupoObs, Long, Long> {

    public GrupoObsDao(TableDefinition<GrupoObs> definition, SQLiteDatabase db) {
        super(GrupoObs.class, definition, db);
    }
}
