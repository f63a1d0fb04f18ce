/*
 * Maps one row of the Ingreprod table as a serializable Entidade, binding four Long fields to
 * columns through the droidpersistence annotations. codingreprod is the @Codigo field and backs
 * the inherited getCodigo/setCodigo, while the _ID key lives only in the public id field. equals
 * and hashCode both use all four fields, so two instances match only when every code, including
 * id, agrees or is null on both sides.
 */
package br.com.brasalio.database.model;

import br.componentes.Entidade;

import droidpersistence.annotation.Codigo;
import droidpersistence.annotation.Column;
import droidpersistence.annotation.PrimaryKey;
import droidpersistence.annotation.Table;

import java.io.Serializable;

@Table(name = "Ingreprod")
public class Ingreprod extends Entidade implements Serializable {

    /**
     * No getter or setter exists for id; callers use the field itself.
     */
    @PrimaryKey
    @Column(name = "_ID")
    public Long id;
    @Codigo
    @Column(name = "codingreprod")
    public Long codingreprod;
    @Column(name = "codgringre")
    public Long codgringre;
    @Column(name = "codpro")
    public Long codpro;

    public Long getCodingreprod() {
        return codingreprod;
    }

    public void setCodingreprod(Long codingreprod) {
        this.codingreprod = codingreprod;
    }

    public Long getCodgringre() {
        return codgringre;
    }

    public void setCodgringre(Long codgringre) {
        this.codgringre = codgringre;
    }

    public Long getCodpro() {
        return codpro;
    }

    public void setCodpro(Long codpro) {
        this.codpro = codpro;
    }

    /**
     * Returns the same value as getCodingreprod. setCodigo below assigns that same field, so the
     * two pairs stay interchangeable.
     */
    @Override
    public Long getCodigo() {
        return getCodingreprod();
    }

    @Override
    public void setCodigo(Long codigo) {
        this.codingreprod = codigo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Ingreprod ingreprod = (Ingreprod) o;

        // Each code is compared null-aware: two nulls match, one null fails, otherwise Long.equals
        // decides.
        if (codgringre != null ? !codgringre.equals(ingreprod.codgringre) : ingreprod.codgringre != null)
            return false;
        if (codingreprod != null ? !codingreprod.equals(ingreprod.codingreprod) : ingreprod.codingreprod != null)
            return false;
        if (codpro != null ? !codpro.equals(ingreprod.codpro) : ingreprod.codpro != null)
            return false;
        if (id != null ? !id.equals(ingreprod.id) : ingreprod.id != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result;
        // Starts from id and folds in each code with the multiplier 31. With id 1, codingreprod 2
        // and the rest null this gives ((1*31+2)*31+0)*31+0 = 31713.
        result = id != null ? id.hashCode() : 0;
        result = 31 * result + (codingreprod != null ? codingreprod.hashCode() : 0);
        result = 31 * result + (codgringre != null ? codgringre.hashCode() : 0);
        result = 31 * result + (codpro != null ? codpro.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Ingreprod{" +
                "id=" + id +
                ", codingreprod=" + codingreprod +
                ", codgringre=" + codgringre +
                ", codpro=" + codpro +
                '}';
    }
}
