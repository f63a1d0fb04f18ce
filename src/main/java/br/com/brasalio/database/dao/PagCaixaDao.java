/*
 * Binds the PagCaixa entity to the DroidDao base by passing its class, a table definition and an
 * SQLiteDatabase handle, and adds no methods of its own.
 */
package br.com.brasalio.database.dao;

import android.database.sqlite.SQLiteDatabase;

import br.com.brasalio.database.model.PagCaixa;

import droidpersistence.dao.DroidDao;
import droidpersistence.dao.TableDefinition;

public class PagCaixaDao extends DroidDao<PagCaixa, Long, Long> {
    public PagCaixaDao(TableDefinition<PagCaixa> definition, SQLiteDatabase db) {
        super(PagCaixa.class, definition, db);
    }
}
