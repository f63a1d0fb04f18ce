/*
 * Represents a GrupoProd table row, with each public field tied to the column named by its @Column
 * annotation and codgrupo handed to Entidade as the code through getCodigo and setCodigo. Besides
 * id, codgrupo, descgrupo and statusgrupo it carries ordemgrupo, and equals, hashCode and toString
 * cover all five fields.
 */
package br.com.brasalio.database.model;

import br.componentes.Entidade;

import droidpersistence.annotation.Codigo;
import droidpersistence.annotation.Column;
import droidpersistence.annotation.PrimaryKey;
import droidpersistence.annotation.Table;

import java.io.Serializable;

@Table(name = "GrupoProd")
public class GrupoProd extends Entidade implements Serializable {

    @Column(name = "_ID")
    @PrimaryKey
    public Long id;

    @Column(name = "codgrupo")
    @Codigo
    public Long codgrupo;

    @Column(name = "descgrupo")
    public String descgrupo;

    @Column(name = "statusgrupo")
    public Integer statusgrupo;

    /**
     * Stored as given with no range or uniqueness check in this class; it takes part in equality,
     * so two rows differing only here are unequal.
     */
    @Column(name = "ordemgrupo")
    public Integer ordemgrupo;

    public GrupoProd() {
    }

    public Long getCodgrupo() {
        return codgrupo;
    }

    public void setCodgrupo(Long codgrupo) {
        this.codgrupo = codgrupo;
    }

    public String getDescgrupo() {
        return descgrupo;
    }

    public void setDescgrupo(String descgrupo) {
        this.descgrupo = descgrupo;
    }

    public Integer getStatusgrupo() {
        return statusgrupo;
    }

    public void setStatusgrupo(Integer statusgrupo) {
        this.statusgrupo = statusgrupo;
    }

    public Integer getOrdemgrupo() {
        return ordemgrupo;
    }

    public void setOrdemgrupo(Integer ordemgrupo) {
        this.ordemgrupo = ordemgrupo;
    }

    @Override
    public Long getCodigo() {
        return this.getCodgrupo();
    }

    @Override
    public void setCodigo(Long codigo) {
        this.codgrupo = codigo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing runtime classes means a subclass instance is never equal to a GrupoProd, which
        // keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        GrupoProd grupoProd = (GrupoProd) o;

        if (codgrupo != null ? !codgrupo.equals(grupoProd.codgrupo) : grupoProd.codgrupo != null)
            return false;
        if (descgrupo != null ? !descgrupo.equals(grupoProd.descgrupo) : grupoProd.descgrupo != null)
            return false;
        if (id != null ? !id.equals(grupoProd.id) : grupoProd.id != null) return false;
        if (ordemgrupo != null ? !ordemgrupo.equals(grupoProd.ordemgrupo) : grupoProd.ordemgrupo != null)
            return false;
        return statusgrupo != null ? statusgrupo.equals(grupoProd.statusgrupo) : grupoProd.statusgrupo == null;

    }

    @Override
    public int hashCode() {
        // Terms are mixed in a different order from the equals checks, which changes only the hash
        // value, not which objects are equal. Null fields add 0; with only id = 1 set, the result
        // runs 1, 31, 961, 29791, 923521.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (codgrupo != null ? codgrupo.hashCode() : 0);
        result = 31 * result + (descgrupo != null ? descgrupo.hashCode() : 0);
        result = 31 * result + (statusgrupo != null ? statusgrupo.hashCode() : 0);
        result = 31 * result + (ordemgrupo != null ? ordemgrupo.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "GrupoProd{" +
                "id=" + id +
                ", codgrupo=" + codgrupo +
                ", descgrupo='" + descgrupo + '\'' +
                ", statusgrupo=" + statusgrupo +
                ", ordemgrupo=" + ordemgrupo +
                '}';
    }
}
