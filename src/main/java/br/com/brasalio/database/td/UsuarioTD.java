/*
 * Gives droidpersistence a TableDefinition for Usuario by passing Usuario.class to its
 * constructor.
 */
package br.com.brasalio.database.td;

import br.com.brasalio.database.model.Usuario;

import droidpersistence.dao.TableDefinition;

public class UsuarioTD extends TableDefinition<Usuario> {
    public UsuarioTD() {

        super(Usuario.class);
    }
}
