/*
 * Gives droidpersistence a TableDefinition for Pedido by passing Pedido.class to its constructor.
 */
package br.com.brasalio.database.td;

import br.com.brasalio.database.model.Pedido;

import droidpersistence.dao.TableDefinition;

public class PedidoTD extends TableDefinition<Pedido> {
    public PedidoTD() {
        super(Pedido.class);
    }
}
