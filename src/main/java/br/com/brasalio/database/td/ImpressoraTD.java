/*
 * Gives droidpersistence a TableDefinition for Impressora by passing Impressora.class to its
 * constructor.
 */
package br.com.brasalio.database.td;

import br.com.brasalio.database.model.Impressora;

import droidpersistence.dao.TableDefinition;

public class ImpressoraTD extends TableDefinition<Impressora> {
    public ImpressoraTD() {
        super(Impressora.class);
    }
}
