/*
 * Binds the GrupoIngre entity to the DroidDao base by passing its class, a table definition and an
 * SQLiteDatabase handle, and adds no methods of its own.
 */
package br.com.brasalio.database.dao;

import android.database.sqlite.SQLiteDatabase;

import br.com.brasalio.database.model.GrupoIngre;

import droidpersistence.dao.DroidDao;
import droidpersistence.dao.TableDefinition;

public class GrupoIngreDao extends DroidDao<GrupoIngre, Long, Long> {

    public GrupoIngreDao(TableDefinition<GrupoIngre> definition, SQLiteDatabase db) {
        super(GrupoIngre.class, definition, db);
    }

}
