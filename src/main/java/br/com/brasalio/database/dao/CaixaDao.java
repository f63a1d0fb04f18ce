/*
 * Binds the Caixa entity to the DroidDao base by passing its class, a table definition and an
 * SQLiteDatabase handle, and adds no methods of its own.
 */
package br.com.brasalio.database.dao;

import android.database.sqlite.SQLiteDatabase;

import br.com.brasalio.database.model.Caixa;

import droidpersistence.dao.DroidDao;
import droidpersistence.dao.TableDefinition;

public class CaixaDao extends DroidDao<Caixa, Long, Long> {

    public CaixaDao(final TableDefinition<Caixa> definition, final SQLiteDatabase db) {
        super(Caixa.class, definition, db);
    }
}
