/*
 * Holds one row of the Observacao table as a mutable bean: the primary key id, the codobs code,
 * the descobs text and the codgrobs reference. getCodigo and setCodigo route the Entidade code
 * through codobs. equals, hashCode and toString each use all four fields.
 */
package br.com.brasalio.database.model;

import br.componentes.Entidade;

import droidpersistence.annotation.Codigo;
import droidpersistence.annotation.Column;
import droidpersistence.annotation.PrimaryKey;
import droidpersistence.annotation.Table;

import java.io.Serializable;

@Table(name = "Observacao")
public class Observacao extends Entidade implements Serializable {

    /**
     * Primary key column "_ID" with no accessor. It is still compared in equals, so a loaded row
     * and a fresh copy with a null id are not equal.
     */
    @PrimaryKey
    @Column(name = "_ID")
    public Long id;

    /**
     * Backs getCodigo and setCodigo as well as its own accessors, so getCodigo and getCodobs
     * return the same value.
     */
    @Codigo
    @Column(name = "codobs")
    public Long codobs;

    @Column(name = "descobs")
    public String descobs;

    @Column(name = "codgrobs")
    public Long codgrobs;

    public Long getCodobs() {
        return codobs;
    }

    public void setCodobs(Long codobs) {
        this.codobs = codobs;
    }

    public String getDescobs() {
        return descobs;
    }

    public void setDescobs(String descobs) {
        this.descobs = descobs;
    }

    public Long getCodgrobs() {
        return codgrobs;
    }

    public void setCodgrobs(Long codgrobs) {
        this.codgrobs = codgrobs;
    }

    @Override
    public Long getCodigo() {
        // Reads through getCodobs, while setCodigo writes the field directly, so a subclass
        // override of setCodobs would not run on the setCodigo path.
        return getCodobs();
    }

    @Override
    public void setCodigo(Long codigo) {
        this.codobs = codigo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means only exact Observacao instances can be equal, never
        // subclasses, and null is rejected before the cast.
        if (o == null || getClass() != o.getClass()) return false;

        Observacao that = (Observacao) o;

        if (codgrobs != null ? !codgrobs.equals(that.codgrobs) : that.codgrobs != null)
            return false;
        if (codobs != null ? !codobs.equals(that.codobs) : that.codobs != null) return false;
        if (descobs != null ? !descobs.equals(that.descobs) : that.descobs != null) return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Combines id, codobs, descobs and codgrobs with the multiplier 31. Equal objects
        // therefore share a hash, and an instance with every field null hashes to 0.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (codobs != null ? codobs.hashCode() : 0);
        result = 31 * result + (descobs != null ? descobs.hashCode() : 0);
        result = 31 * result + (codgrobs != null ? codgrobs.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // descobs is quoted, so an empty text prints as descobs='' and a null one as
        // descobs='null'.
        return "Observacao{" +
                "id=" + id +
                ", codobs=" + codobs +
                ", descobs='" + descobs + '\'' +
                ", codgrobs=" + codgrobs +
                '}';
    }
}
