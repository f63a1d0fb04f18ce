/*
 * Gives droidpersistence a TableDefinition for GrupoProd by passing GrupoProd.class to its
 * constructor.
 */
package br.com.brasalio.database.td;

import br.com.brasalio.database.model.GrupoProd;

import droidpersistence.dao.TableDefinition;

public class GrupoProdTD extends TableDefinition<GrupoProd> {
    public GrupoProdTD() {
        super(GrupoProd.class);
    }
}
