/*
 * Gives droidpersistence a TableDefinition for Cliente by passing Cliente.class to its
 * constructor.
 */
package br.com.brasalio.database.td;

import br.com.brasalio.database.model.Cliente;

import droidpersistence.dao.TableDefinition;

public class ClienteTD extends TableDefinition<Cliente> {
    public ClienteTD() {
        super(Cliente.class);
    }
}
