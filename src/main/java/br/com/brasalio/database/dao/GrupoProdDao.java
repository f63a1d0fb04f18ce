/*
 * Binds the GrupoProd entity to the DroidDao base by passing its class, a table definition and an
 * SQLiteDatabase handle, and adds no methods of its own.
 */
package br.com.brasalio.database.dao;

import android.database.sqlite.SQLiteDatabase;

import br.com.brasalio.database.model.GrupoProd;

import droidpersistence.dao.DroidDao;
import droidpersistence.dao.TableDefinition;

public class GrupoProdDao extends DroidDao<GrupoProd, Long, Long> {

    public GrupoProdDao(TableDefinition<GrupoProd> definition, SQLiteDatabase db) {
        super(GrupoProd.class, definition, db);
    }
}
