/*
 * Binds the Observacao entity to the DroidDao base by passing its class, a table definition and an
 * SQLiteDatabase handle, and adds no methods of its own.
 */
package br.com.brasalio.database.dao;

import android.database.sqlite.SQLiteDatabase;

import br.com.brasalio.database.model.Observacao;

import droidpersistence.dao.DroidDao;
import droidpersistence.dao.TableDefinition;

public class ObservacaoDao extends DroidDao<Observacao, Long, Long> {

    public ObservacaoDao(TableDefinition<Observacao> definition, SQLiteDatabase db) {
        super(Observacao.class, definition, db);
    }

}
