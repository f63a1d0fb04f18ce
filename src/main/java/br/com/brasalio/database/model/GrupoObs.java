/*
 * Holds one GrupoObs table row as an object, binding each public field to the column named in its
 * @Column annotation and exposing codgrobs to Entidade as the code. State lives only in the four
 * public fields, which equals, hashCode and toString all read.
 */
package br.com.brasalio.database.model;

import br.componentes.Entidade;

import droidpersistence.annotation.Codigo;
import droidpersistence.annotation.Column;
import droidpersistence.annotation.PrimaryKey;
import droidpersistence.annotation.Table;

import java.io.Serializable;

@Table(name = "GrupoObs")
public class GrupoObs extends Entidade implements Serializable {

    /**
     * Included in equals and hashCode, so a copy whose id is null never equals one whose id is
     * set, even when the other three fields match.
     */
    @Column(name = "_ID")
    @PrimaryKey
    public Long id;

    @Column(name = "codgrobs")
    @Codigo
    public Long codgrobs;

    @Column(name = "descgrobs")
    public String descgrobs;

    @Column(name = "statusobs")
    public Integer statusobs;

    public GrupoObs() {
    }

    public Long getCodgrobs() {
        return codgrobs;
    }

    public void setCodgrobs(Long codgrobs) {
        this.codgrobs = codgrobs;
    }

    public String getDescgrobs() {
        return descgrobs;
    }

    public void setDescgrobs(String descgrobs) {
        this.descgrobs = descgrobs;
    }

    public Integer getStatusobs() {
        return statusobs;
    }

    public void setStatusobs(Integer statusobs) {
        this.statusobs = statusobs;
    }

    @Override
    public Long getCodigo() {
        return this.getCodgrobs();
    }

    /**
     * Writes codgrobs directly, so setCodigo and setCodgrobs have the same effect and getCodigo
     * returns whichever value was set last.
     */
    @Override
    public void setCodigo(Long codigo) {
        this.codgrobs = codigo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GrupoObs grupoObs = (GrupoObs) o;

        // Each field check treats null on both sides as a match and null on one side as a
        // mismatch, so a null field is never dereferenced.
        if (codgrobs != null ? !codgrobs.equals(grupoObs.codgrobs) : grupoObs.codgrobs != null)
            return false;
        if (descgrobs != null ? !descgrobs.equals(grupoObs.descgrobs) : grupoObs.descgrobs != null)
            return false;
        if (id != null ? !id.equals(grupoObs.id) : grupoObs.id != null) return false;
        return statusobs != null ? statusobs.equals(grupoObs.statusobs) : grupoObs.statusobs == null;

    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (codgrobs != null ? codgrobs.hashCode() : 0);
        result = 31 * result + (descgrobs != null ? descgrobs.hashCode() : 0);
        result = 31 * result + (statusobs != null ? statusobs.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "GrupoObs{" +
                "id=" + id +
                ", codgrobs=" + codgrobs +
                ", descgrobs='" + descgrobs + '\'' +
                ", statusobs=" + statusobs +
                '}';
    }
}
