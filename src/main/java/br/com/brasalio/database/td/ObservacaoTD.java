/*
 * Gives droidpersistence a TableDefinition for Observacao by passing Observacao.class to its
 * constructor.
 */
package br.com.brasalio.database.td;

import br.com.brasalio.database.model.Observacao;

import droidpersistence.dao.TableDefinition;

public class ObservacaoTD extends TableDefinition<Observacao> {
    public ObservacaoTD() {
        super(Observacao.class);
    }
}
