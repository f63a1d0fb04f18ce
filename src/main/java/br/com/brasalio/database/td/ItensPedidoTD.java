/*
 * Gives droidpersistence a TableDefinition for ItensPedido by passing ItensPedido.class to its
 * constructor.
 */
package br.com.brasalio.database.td;

import br.com.brasalio.database.model.ItensPedido;

import droidpersistence.dao.TableDefinition;

public class ItensPedidoTD extends TableDefinition<ItensPedido> {
    public ItensPedidoTD() {
        super(ItensPedido.class);
    }
}
