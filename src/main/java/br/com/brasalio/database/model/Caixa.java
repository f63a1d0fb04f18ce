/*
 * Maps one row of the Caixa table to a Serializable entity, where each annotated public field is a
 * column. The _ID field carries @PrimaryKey, while codmovcaixa carries @Codigo and is the value
 * that the overridden getCodigo and setCodigo read and write. Both equals and hashCode use all
 * seven fields, id included, so two objects with the same codmovcaixa but any other differing
 * field are not equal.
 */
package br.com.brasalio.database.model;

import br.componentes.Entidade;

import droidpersistence.annotation.Codigo;
import droidpersistence.annotation.Column;
import droidpersistence.annotation.PrimaryKey;
import droidpersistence.annotation.Table;

import java.io.Serializable;
import java.util.Date;

@Table(name = Caixa.TABLE_NAME)
public class Caixa extends Entidade implements Serializable {

    public static final String TABLE_NAME = "Caixa";

    @Codigo
    @Column(name = "codmovcaixa")
    public Long codmovcaixa;

    @Column(name = "descrimovcaixa")
    public String descrimovcaixa;

    @Column(name = "datamovcaixa")
    public Date datamovcaixa;

    @Column(name = "valormovcaixa")
    public Double valormovcaixa;

    @Column(name = "tipomovcaixa")
    public Integer tipomovcaixa;

    @Column(name = "tiporecmovcaixa")
    public Integer tiporecmovcaixa;


    @PrimaryKey
    @Column(name = "_ID")
    public Long id;


    public Long getCodmovcaixa() {
        return codmovcaixa;
    }

    public void setCodmovcaixa(Long codmovcaixa) {
        this.codmovcaixa = codmovcaixa;
    }

    public String getDescrimovcaixa() {
        return descrimovcaixa;
    }

    public void setDescrimovcaixa(String descrimovcaixa) {
        this.descrimovcaixa = descrimovcaixa;
    }

    public Date getDatamovcaixa() {
        return datamovcaixa;
    }

    public void setDatamovcaixa(Date datamovcaixa) {
        this.datamovcaixa = datamovcaixa;
    }

    public Double getValormovcaixa() {
        return valormovcaixa;
    }

    public void setValormovcaixa(Double valormovcaixa) {
        this.valormovcaixa = valormovcaixa;
    }

    public Integer getTipomovcaixa() {
        return tipomovcaixa;
    }

    public void setTipomovcaixa(final Integer tipomovcaixa) {
        this.tipomovcaixa = tipomovcaixa;
    }

    public Integer getTiporecmovcaixa() {
        return tiporecmovcaixa;
    }

    public void setTiporecmovcaixa(final Integer tiporecmovcaixa) {
        this.tiporecmovcaixa = tiporecmovcaixa;
    }

    /**
     * Returns codmovcaixa through its getter, so code that works on any Entidade sees this field
     * as the code. It returns null when the field is unset.
     */
    @Override
    public Long getCodigo() {
        return getCodmovcaixa();
    }

    /**
     * Writes the field directly, which has the same effect as setCodmovcaixa.
     */
    @Override
    public void setCodigo(Long codigo) {
        this.codmovcaixa = codigo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Caixa caixa = (Caixa) o;

        // Each check treats two nulls as a match and otherwise delegates to the field's own
        // equals. One mismatch returns false right away.
        if (codmovcaixa != null ? !codmovcaixa.equals(caixa.codmovcaixa) : caixa.codmovcaixa != null)
            return false;
        if (datamovcaixa != null ? !datamovcaixa.equals(caixa.datamovcaixa) : caixa.datamovcaixa != null)
            return false;
        if (descrimovcaixa != null ? !descrimovcaixa.equals(caixa.descrimovcaixa) : caixa.descrimovcaixa != null)
            return false;
        if (id != null ? !id.equals(caixa.id) : caixa.id != null) return false;
        if (tipomovcaixa != null ? !tipomovcaixa.equals(caixa.tipomovcaixa) : caixa.tipomovcaixa != null)
            return false;
        if (tiporecmovcaixa != null ? !tiporecmovcaixa.equals(caixa.tiporecmovcaixa) : caixa.tiporecmovcaixa != null)
            return false;
        // Negating the last comparison yields true only when valormovcaixa also matches.
        // Double.equals compares bit patterns, so NaN equals NaN but 0.0 differs from -0.0.
        return !(valormovcaixa != null ? !valormovcaixa.equals(caixa.valormovcaixa) : caixa.valormovcaixa != null);

    }

    @Override
    public int hashCode() {
        // Starts from id and folds in each field as 31*result + hash, with null counting as 0.
        // With id=1, codmovcaixa=2 and the rest null, the result goes 1, 33, 1023, 31713, 983103,
        // 30476193, 944761983. Since every field is public and mutable, changing one after the
        // object is placed in a hash-based collection changes its hash.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (codmovcaixa != null ? codmovcaixa.hashCode() : 0);
        result = 31 * result + (descrimovcaixa != null ? descrimovcaixa.hashCode() : 0);
        result = 31 * result + (datamovcaixa != null ? datamovcaixa.hashCode() : 0);
        result = 31 * result + (valormovcaixa != null ? valormovcaixa.hashCode() : 0);
        result = 31 * result + (tipomovcaixa != null ? tipomovcaixa.hashCode() : 0);
        result = 31 * result + (tiporecmovcaixa != null ? tiporecmovcaixa.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists every field, with descrimovcaixa wrapped in single quotes. A null field prints as
        // the text null.
        return "Caixa{" +
                "id=" + id +
                ", codmovcaixa=" + codmovcaixa +
                ", descrimovcaixa='" + descrimovcaixa + '\'' +
                ", datamovcaixa=" + datamovcaixa +
                ", valormovcaixa=" + valormovcaixa +
                ", tipomovcaixa=" + tipomovcaixa +
                ", tiporecmovcaixa=" + tiporecmovcaixa +
                '}';
    }
}
