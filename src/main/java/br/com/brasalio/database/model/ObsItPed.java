/*
 * Holds one row of the Obsitped table as a mutable bean whose public fields carry column
 * annotations. Four Long fields and the String nomeObs are read and written through plain
 * accessors. getCodigo and setCodigo expose codObsItPed to code that works with the Entidade base
 * type. equals, hashCode and toString all cover the same five fields, id included, so two
 * instances match only when every field matches.
 */
package br.com.brasalio.database.model;

import br.componentes.Entidade;

import droidpersistence.annotation.Codigo;
import droidpersistence.annotation.Column;
import droidpersistence.annotation.PrimaryKey;
import droidpersistence.annotation.Table;

import java.io.Serializable;

@Table(name = "Obsitped")
public class ObsItPed extends Entidade implements Serializable {

    /**
     * Primary key column "_ID". It has no accessor here, so other code reaches it directly, yet it
     * still takes part in equality and hashing.
     */
    @PrimaryKey
    @Column(name = "_ID")
    public Long id;

    /**
     * Marked as the code column, and setCodigo writes it too, so setCodigo(5L) and
     * setCodObsItPed(5L) leave the object in the same state.
     */
    @Codigo
    @Column(name = "codObsItPed")
    public Long codObsItPed;

    @Column(name = "codItped")
    public Long codItped;

    @Column(name = "codObs")
    public Long codObs;

    @Column(name = "nomeObs")
    public String nomeObs;


    public Long getCodObsItPed() {
        return codObsItPed;
    }

    public void setCodObsItPed(Long codObsItPed) {
        this.codObsItPed = codObsItPed;
    }

    public Long getCodItped() {
        return codItped;
    }

    public void setCodItped(Long codItped) {
        this.codItped = codItped;
    }

    public Long getCodObs() {
        return codObs;
    }

    public void setCodObs(Long codObs) {
        this.codObs = codObs;
    }

    @Override
    public Long getCodigo() {
        return codObsItPed;
    }


    @Override
    public void setCodigo(Long codigo) {
        this.codObsItPed = codigo;
    }

    public String getNomeObs() {
        return nomeObs;
    }

    public void setNomeObs(String nomeObs) {
        this.nomeObs = nomeObs;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof test also returns false for null, and it lets an instance of a subclass
        // be compared field by field.
        if (!(o instanceof ObsItPed)) return false;

        ObsItPed that = (ObsItPed) o;

        // Each test is null-safe: two nulls count as equal, while a null against a value does not.
        if (codItped != null ? !codItped.equals(that.codItped) : that.codItped != null) return false;
        if (codObs != null ? !codObs.equals(that.codObs) : that.codObs != null) return false;
        if (codObsItPed != null ? !codObsItPed.equals(that.codObsItPed) : that.codObsItPed != null)
            return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (nomeObs != null ? !nomeObs.equals(that.nomeObs) : that.nomeObs != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds in the same five fields that equals uses, so equal objects hash alike. With id 1,
        // codObsItPed 2 and the rest null, the steps give 1, 33, 1023, 31713 and then 983103.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (codObsItPed != null ? codObsItPed.hashCode() : 0);
        result = 31 * result + (codItped != null ? codItped.hashCode() : 0);
        result = 31 * result + (codObs != null ? codObs.hashCode() : 0);
        result = 31 * result + (nomeObs != null ? nomeObs.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // nomeObs is printed without quotes, so a null name and the text "null" look the same in
        // this output.
        return "ObsItPed{" +
                "id=" + id +
                ", codObsItPed=" + codObsItPed +
                ", codItped=" + codItped +
                ", codObs=" + codObs +
                ", nomeObs=" + nomeObs +
                '}';
    }
}
