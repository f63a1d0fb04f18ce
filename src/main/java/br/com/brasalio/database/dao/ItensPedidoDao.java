/*
 * Binds the ItensPedido entity to the DroidDao base by passing its class, a table definition and
 * an SQLiteDatabase handle, and adds no methods of its own.
 */
package br.com.brasalio.database.dao;

import android.database.sqlite.SQLiteDatabase;

import br.com.brasalio.database.model.ItensPedido;

import droidpersistence.dao.DroidDao;
import droidpersistence.dao.TableDefinition;

public class ItensPedidoDao extends DroidDao<ItensPedido, Long, Long> {

    public ItensPedidoDao(TableDefinition<ItensPedido> definition, SQLiteDatabase db) {
        super(ItensPedido.class, definition, db);
    }

}
