/*
 * Binds the Cliente entity to the DroidDao base by passing its class, a table definition and an
 * SQLiteDatabase handle, and adds no methods of its own.
 */
package br.com.brasalio.database.dao;

import android.database.sqlite.SQLiteDatabase;

import br.com.brasalio.database.model.Cliente;

import droidpersistence.dao.DroidDao;
import droidpersistence.dao.TableDefinition;

public class ClienteDao extends DroidDao<Cliente, Long, Long> {

    public ClienteDao(TableDefinition<Cliente> definition, SQLiteDatabase db) {
        super(Cliente.class, definition, db);
    }

}
