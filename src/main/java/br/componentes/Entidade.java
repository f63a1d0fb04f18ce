/*
 * Serializable base for persisted entities: codigo is the key DroidFragment.setDao passes to
 * DroidDao.merge, and asobjeto holds the last component value copied in.
 */
package br.componentes;

import java.io.Serializable;

public class Entidade implements Serializable {

    public Object asobjeto;

    //definimos o nosso código primário
    public Long codigo;

    public Entidade() {
    }

    public Object getAsobjeto() {
        return asobjeto;
    }

    public void setAsobjeto(Object asobjeto) {
        this.asobjeto = asobjeto;
    }

    public Long getCodigo() {
        return codigo;
    }

    public void setCodigo(Long codigo) {
        this.codigo = codigo;
    }
}
