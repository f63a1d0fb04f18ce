/*
 * Binds the Impressora entity to the DroidDao base by passing its class, a table definition and an
 * SQLiteDatabase handle, and adds no methods of its own.
 */
package br.com.brasalio.database.dao;

import android.database.sqlite.SQLiteDatabase;

import br.com.brasalio.database.model.Impressora;

import droidpersistence.dao.DroidDao;
import droidpersistence.dao.TableDefinition;

public class ImpressoraDao extends DroidDao<Impressora, Long, Long> {

    public ImpressoraDao(TableDefinition<Impressora> definition, SQLiteDatabase db) {
        super(Impressora.class, definition, db);
    }

}
