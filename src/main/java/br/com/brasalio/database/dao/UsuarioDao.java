/*
 * Binds the Usuario entity to the DroidDao base by passing its class, a table definition and an
 * SQLiteDatabase handle, and adds no methods of its own.
 */
package br.com.brasalio.database.dao;

import android.database.sqlite.SQLiteDatabase;

import br.com.brasalio.database.model.Usuario;

import droidpersistence.dao.DroidDao;
import droidpersistence.dao.TableDefinition;

public class UsuarioDao extends DroidDao<Usuario, Long, Long> {

    public UsuarioDao(TableDefinition<Usuario> definition, SQLiteDatabase db) {
        super(Usuario.class, definition, db);
    }
}
