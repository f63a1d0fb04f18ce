/*
 * Gives droidpersistence a TableDefinition for Configuracao by passing Configuracao.class to its
 * constructor.
 */
package br.com.brasalio.database.td;

import br.com.brasalio.database.model.Configuracao;

import droidpersistence.dao.TableDefinition;

public class ConfiguracaoTD extends TableDefinition<Configuracao> {
    public ConfiguracaoTD() {
        super(Configuracao.class);
    }
}
