/*
 * Gives droidpersistence a TableDefinition for Produto by passing Produto.class to its
 * constructor.
 */
package br.com.brasalio.database.td;

import br.com.brasalio.database.model.Produto;

import droidpersistence.dao.TableDefinition;

public class ProdutoTD extends TableDefinition<Produto> {
    public ProdutoTD() {
        super(Produto.class);
    }
}
