/*
 * Pairs one order with its item list for reports; both are stored as passed and returned by the
 * getters with no copying or checks.
 */
package br.com.brasalio.database.model;

import java.util.List;

/**
 * Um pedido do relatorio com os seus itens.
 */
public class RelatorioPedido {

    private final Pedido pedido;
    private final List<ItensPedido> itensPedidos;

    public RelatorioPedido(Pedido pedido, List<ItensPedido> itensPedidos) {
        this.pedido = pedido;
        this.itensPedidos = itensPedidos;
    }

    public Pedido getPedido() {
        return pedido;
    }

    public List<ItensPedido> getItensPedidos() {
        return itensPedidos;
    }
}
