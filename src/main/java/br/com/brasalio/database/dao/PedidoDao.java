/*
 * Binds the Pedido entity to the DroidDao base by passing its class, a table definition and an
 * SQLiteDatabase handle, and adds no methods of its own.
 */
package br.com.brasalio.database.dao;

import android.database.sqlite.SQLiteDatabase;

import br.com.brasalio.database.model.Pedido;

import droidpersistence.dao.DroidDao;
import droidpersistence.dao.TableDefinition;

public class PedidoDao extends DroidDao<Pedido, Long, Long> {

    public PedidoDao(TableDefinition<Pedido> definition, SQLiteDatabase db) {
        super(Pedido.class, definition, db);
    }
}
