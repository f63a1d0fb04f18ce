/*
 * Models one Ingredientes table row, binding each public field to the column named by its @Column
 * annotation and exposing codingre to Entidade as the code. It also holds a Double value and a
 * codgringre column, and equals, hashCode and toString use all five fields.
 */
package br.com.brasalio.database.model;

import br.componentes.Entidade;

import droidpersistence.annotation.Codigo;
import droidpersistence.annotation.Column;
import droidpersistence.annotation.PrimaryKey;
import droidpersistence.annotation.Table;

import java.io.Serializable;

@Table(name = "Ingredientes")
public class Ingredientes extends Entidade implements Serializable {

    @Column(name = "_ID")
    @PrimaryKey
    public Long id;

    @Column(name = "codingre")
    @Codigo
    public Long codingre;

    @Column(name = "descingre")
    public String descingre;

    /**
     * Double.equals compares bit patterns, so NaN matches NaN and 0.0 does not match -0.0;
     * hashCode uses the same bits, keeping the two consistent.
     */
    @Column(name = "valoringre")
    public Double valoringre;

    @Column(name = "codgringre")
    public Long codgringre;

    public Ingredientes() {
    }

    public Long getCodingre() {
        return codingre;
    }

    public void setCodingre(Long codingre) {
        this.codingre = codingre;
    }

    public String getDescingre() {
        return descingre;
    }

    public void setDescingre(String descingre) {
        this.descingre = descingre;
    }

    public Double getValoringre() {
        return valoringre;
    }

    public void setValoringre(Double valoringre) {
        this.valoringre = valoringre;
    }

    public Long getCodgringre() {
        return codgringre;
    }

    public void setCodgringre(Long codgringre) {
        this.codgringre = codgringre;
    }

    /**
     * Returns codingre, so Entidade callers get codingre as the code and never codgringre.
     */
    @Override
    public Long getCodigo() {
        return this.getCodingre();
    }

    @Override
    public void setCodigo(Long codigo) {
        this.codingre = codigo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Ingredientes that = (Ingredientes) o;

        if (codgringre != null ? !codgringre.equals(that.codgringre) : that.codgringre != null)
            return false;
        if (codingre != null ? !codingre.equals(that.codingre) : that.codingre != null)
            return false;
        if (descingre != null ? !descingre.equals(that.descingre) : that.descingre != null)
            return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        return valoringre != null ? valoringre.equals(that.valoringre) : that.valoringre == null;

    }

    @Override
    public int hashCode() {
        // Null fields add 0; with only id = 1 set the result runs 1, 31, 961, 29791, 923521, and
        // with only codgringre = 5 set it is just 5, since that term comes last.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (codingre != null ? codingre.hashCode() : 0);
        result = 31 * result + (descingre != null ? descingre.hashCode() : 0);
        result = 31 * result + (valoringre != null ? valoringre.hashCode() : 0);
        result = 31 * result + (codgringre != null ? codgringre.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Ingredientes{" +
                "id=" + id +
                ", codingre=" + codingre +
                ", descingre='" + descingre + '\'' +
                ", valoringre=" + valoringre +
                ", codgringre=" + codgringre +
                '}';
    }
}
