/*
 * Binds the Produto entity to the DroidDao base by passing its class, a table definition and an
 * SQLiteDatabase handle, and adds no methods of its own.
 */
package br.com.brasalio.database.dao;

import android.database.sqlite.SQLiteDatabase;

import br.com.brasalio.database.model.Produto;

import droidpersistence.dao.DroidDao;
import droidpersistence.dao.TableDefinition;

public class ProdutoDao extends DroidDao<Produto, Long, Long> {

    public ProdutoDao(TableDefinition<Produto> definition, SQLiteDatabase db) {
        super(Produto.class, definition, db);
    }
}
