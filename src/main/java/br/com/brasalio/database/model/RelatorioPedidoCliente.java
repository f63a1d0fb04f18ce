/*
 * Pairs one customer with that customer's order entries, each a RelatorioPedido; the list is
 * stored as passed and the getters return the same references.
 */
package br.com.brasalio.database.model;

import java.util.List;

/**
 * Um cliente do relatorio com os seus pedidos no periodo.
 */
public class RelatorioPedidoCliente {

    private final Cliente cliente;
    private final List<RelatorioPedido> pedidos;

    public RelatorioPedidoCliente(Cliente cliente, List<RelatorioPedido> pedidos) {
        this.cliente = cliente;
        this.pedidos = pedidos;
    }

    public Cliente getCliente() {
        return cliente;
    }

    public List<RelatorioPedido> getPedidos() {
        return pedidos;
    }
}
