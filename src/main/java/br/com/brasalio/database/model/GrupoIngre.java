/*
 * Maps one row of the GrupoIngre table to an object whose public fields are bound to columns by
 * their @Column names, and offers codgringre to the Entidade base type as its code. Getters,
 * setters and direct field access reach the same four fields, and equals, hashCode and toString
 * use all of them.
 */
package br.com.brasalio.database.model;

import br.componentes.Entidade;

import droidpersistence.annotation.Codigo;
import droidpersistence.annotation.Column;
import droidpersistence.annotation.PrimaryKey;
import droidpersistence.annotation.Table;

import java.io.Serializable;

@Table(name = "GrupoIngre")
public class GrupoIngre extends Entidade implements Serializable {

    /**
     * Kept separate from codgringre; because equals and hashCode include it, two objects with the
     * same codgringre but different ids are unequal.
     */
    @Column(name = "_ID")
    @PrimaryKey
    public Long id;

    @Column(name = "codgringre")
    @Codigo
    public Long codgringre;

    @Column(name = "descgringre")
    public String descgringre;

    @Column(name = "statusgringre")
    public Integer statusgringre;

    public GrupoIngre() {
    }

    public Long getCodgringre() {
        return codgringre;
    }

    public void setCodgringre(Long codgringre) {
        this.codgringre = codgringre;
    }

    public String getDescgringre() {
        return descgringre;
    }

    public void setDescgringre(String descgringre) {
        this.descgringre = descgringre;
    }

    public Integer getStatusgringre() {
        return statusgringre;
    }

    public void setStatusgringre(Integer statusgringre) {
        this.statusgringre = statusgringre;
    }

    /**
     * Reads through getCodgringre while setCodigo writes the field directly; either way codgringre
     * is the value Entidade callers see as the code.
     */
    @Override
    public Long getCodigo() {
        return this.getCodgringre();
    }

    @Override
    public void setCodigo(Long codigo) {
        this.codgringre = codigo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass instead of instanceof, so an instance of any subclass is never equal to a
        // plain GrupoIngre.
        if (o == null || getClass() != o.getClass()) return false;

        GrupoIngre grupoIngre = (GrupoIngre) o;

        if (codgringre != null ? !codgringre.equals(grupoIngre.codgringre) : grupoIngre.codgringre != null)
            return false;
        if (descgringre != null ? !descgringre.equals(grupoIngre.descgringre) : grupoIngre.descgringre != null)
            return false;
        if (id != null ? !id.equals(grupoIngre.id) : grupoIngre.id != null) return false;
        return statusgringre != null ? statusgringre.equals(grupoIngre.statusgringre) : grupoIngre.statusgringre == null;

    }

    @Override
    public int hashCode() {
        // Null fields add 0; with only id = 1 set, the result runs 1, 31, 961, 29791. Every field
        // feeds the hash, so changing one while the object is a hash set member or map key strands
        // it in the wrong bucket.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (codgringre != null ? codgringre.hashCode() : 0);
        result = 31 * result + (descgringre != null ? descgringre.hashCode() : 0);
        result = 31 * result + (statusgringre != null ? statusgringre.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "GrupoIngre{" +
                "id=" + id +
                ", codgringre=" + codgringre +
                ", descgringre='" + descgringre + '\'' +
                ", statusgringre=" + statusgringre +
                '}';
    }
}
