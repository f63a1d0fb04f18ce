/*
 * Holds one row of the Obsprod table as a mutable bean with four Long fields: the primary key id,
 * the codobsprod code, and the codgrobs and codpro references. The Entidade code is codobsprod,
 * read through getCodobsprod and written directly by setCodigo. Equality, hashing and the text
 * form all use the four fields.
 */
package br.com.brasalio.database.model;

import br.componentes.Entidade;

import droidpersistence.annotation.Codigo;
import droidpersistence.annotation.Column;
import droidpersistence.annotation.PrimaryKey;
import droidpersistence.annotation.Table;

import java.io.Serializable;

@Table(name = "Obsprod")
public class Obsprod extends Entidade implements Serializable {

    /**
     * Primary key "_ID" with no accessor. It is part of equals and hashCode, so a row loaded with
     * an id never equals a new instance whose id is still null.
     */
    @PrimaryKey
    @Column(name = "_ID")
    public Long id;

    /**
     * Code column returned by getCodigo and getCodobsprod. Setting it through setCodigo or
     * setCodobsprod gives the same result.
     */
    @Codigo
    @Column(name = "codobsprod")
    public Long codobsprod;

    @Column(name = "codgrobs")
    public Long codgrobs;

    @Column(name = "codpro")
    public Long codpro;

    public Long getCodobsprod() {
        return codobsprod;
    }

    public void setCodobsprod(Long codobsprod) {
        this.codobsprod = codobsprod;
    }

    public Long getCodgrobs() {
        return codgrobs;
    }

    public void setCodgrobs(Long codgrobs) {
        this.codgrobs = codgrobs;
    }

    public Long getCodpro() {
        return codpro;
    }

    public void setCodpro(Long codpro) {
        this.codpro = codpro;
    }

    @Override
    public Long getCodigo() {
        return getCodobsprod();
    }

    @Override
    public void setCodigo(Long codigo) {
        // Writes the field directly instead of calling setCodobsprod, so only the field assignment
        // happens here.
        this.codobsprod = codigo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Rejects null and every other runtime class, subclasses included, before the cast.
        if (o == null || getClass() != o.getClass()) return false;

        Obsprod obsprod = (Obsprod) o;

        // Null-safe comparison: two nulls match, but a null against a value fails.
        if (codgrobs != null ? !codgrobs.equals(obsprod.codgrobs) : obsprod.codgrobs != null)
            return false;
        if (codobsprod != null ? !codobsprod.equals(obsprod.codobsprod) : obsprod.codobsprod != null)
            return false;
        if (codpro != null ? !codpro.equals(obsprod.codpro) : obsprod.codpro != null) return false;
        if (id != null ? !id.equals(obsprod.id) : obsprod.id != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // With id 1, codobsprod 2, codgrobs 3 and codpro 4, the steps give 1, 33, 1026 and then
        // 31810. The fields match the ones equals checks, so equal objects hash alike.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (codobsprod != null ? codobsprod.hashCode() : 0);
        result = 31 * result + (codgrobs != null ? codgrobs.hashCode() : 0);
        result = 31 * result + (codpro != null ? codpro.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Obsprod{" +
                "id=" + id +
                ", codobsprod=" + codobsprod +
                ", codgrobs=" + codgrobs +
                ", codpro=" + codpro +
                '}';
    }
}
