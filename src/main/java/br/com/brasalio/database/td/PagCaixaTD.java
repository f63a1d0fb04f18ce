/*
 * Gives droidpersistence a TableDefinition for PagCaixa by passing PagCaixa.class to its
 * constructor.
 */
package br.com.brasalio.database.td;

import br.com.brasalio.database.model.PagCaixa;

import droidpersistence.dao.TableDefinition;

public class PagCaixaTD extends TableDefinition<PagCaixa> {
    public PagCaixaTD() {
        super(PagCaixa.class);
    }
}
