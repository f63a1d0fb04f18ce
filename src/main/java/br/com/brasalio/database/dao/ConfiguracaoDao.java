/*
 * Binds the Configuracao entity to the DroidDao base by passing its class, a table definition and
 * an SQLiteDatabase handle, and adds no methods of its own.
 */
package br.com.brasalio.database.dao;

import android.database.sqlite.SQLiteDatabase;

import br.com.brasalio.database.model.Configuracao;

import droidpersistence.dao.DroidDao;
import droidpersistence.dao.TableDefinition;

public class ConfiguracaoDao extends DroidDao<Configuracao, Long, Long> {

    public ConfiguracaoDao(TableDefinition<Configuracao> definition, SQLiteDatabase db) {
        super(Configuracao.class, definition, db);
    }
}
