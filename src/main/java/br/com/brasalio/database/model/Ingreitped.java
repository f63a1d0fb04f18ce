/*
 * Maps one row of the Ingreitped table to a serializable Entidade subclass, binding each public
 * field to a column through the droidpersistence annotations and wrapping most fields in plain
 * getters and setters. The field marked @Codigo, codingreit, is also the value behind the
 * inherited getCodigo/setCodigo pair, while the _ID key is held separately in id. coditped uses
 * the same column name as the @Codigo field of ItensPedido. equals, hashCode and toString all
 * cover the full set of seven fields.
 */
package br.com.brasalio.database.model;

import br.componentes.Entidade;

import droidpersistence.annotation.Codigo;
import droidpersistence.annotation.Column;
import droidpersistence.annotation.PrimaryKey;
import droidpersistence.annotation.Table;

import java.io.Serializable;

@Table(name = "Ingreitped")
public class Ingreitped extends Entidade implements Serializable {
    /**
     * The _ID key has no getter or setter, so it is read and written only through the public
     * field, and it stays null until something assigns it.
     */
    @PrimaryKey
    @Column(name = "_ID")
    public Long id;
    @Codigo
    @Column(name = "codingreit")
    public Long codingreit;
    /**
     * Primitive double, so an unset value reads as 0.0 rather than null, unlike the boxed fields
     * around it.
     */
    @Column(name = "valoringreit")
    public double valoringreit;

    @Column(name = "coditped")
    public Long coditped;
    @Column(name = "codingre")
    public Long codingre;
    @Column(name = "qtdIngre")
    public Integer qtdIngre;
    @Column(name = "tipoIngre")
    public Integer tipoIngre;

    public Long getCodingreit() {
        return codingreit;
    }

    public void setCodingreit(Long codingreit) {
        this.codingreit = codingreit;
    }

    public double getValoringreit() {
        return valoringreit;
    }

    public void setValoringreit(double valoringreit) {
        this.valoringreit = valoringreit;
    }

    public Long getCoditped() {
        return coditped;
    }

    public void setCoditped(Long coditped) {
        this.coditped = coditped;
    }

    /**
     * Bridges the inherited code to codingreit, so getCodigo and getCodingreit always return the
     * same value.
     */
    @Override
    public Long getCodigo() {
        return getCodingreit();
    }

    /**
     * Writes the field directly, with the same effect as setCodingreit(codigo); a null codigo
     * clears the code.
     */
    @Override
    public void setCodigo(Long codigo) {
        this.codingreit = codigo;
    }

    public Long getCodingre() {
        return codingre;
    }

    public void setCodingre(Long codingre) {
        this.codingre = codingre;
    }

    public Integer getQtdIngre() {
        return qtdIngre;
    }

    public void setQtdIngre(Integer qtdIngre) {
        this.qtdIngre = qtdIngre;
    }

    public Integer getTipoIngre() {
        return tipoIngre;
    }

    public void setTipoIngre(Integer tipoIngre) {
        this.tipoIngre = tipoIngre;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Ingreitped ingreitped = (Ingreitped) o;

        // Double.compare rather than == makes NaN equal to NaN and keeps 0.0 and -0.0 apart, which
        // matches the bit-based hash below.
        if (Double.compare(ingreitped.valoringreit, valoringreit) != 0) return false;
        // Every boxed field follows the same pattern: two nulls match, one null fails, otherwise
        // equals decides. Because id takes part, a copy whose id is null never equals one with an
        // assigned id.
        if (codingre != null ? !codingre.equals(ingreitped.codingre) : ingreitped.codingre != null)
            return false;
        if (codingreit != null ? !codingreit.equals(ingreitped.codingreit) : ingreitped.codingreit != null)
            return false;
        if (coditped != null ? !coditped.equals(ingreitped.coditped) : ingreitped.coditped != null)
            return false;
        if (id != null ? !id.equals(ingreitped.id) : ingreitped.id != null) return false;
        if (qtdIngre != null ? !qtdIngre.equals(ingreitped.qtdIngre) : ingreitped.qtdIngre != null)
            return false;
        if (tipoIngre != null ? !tipoIngre.equals(ingreitped.tipoIngre) : ingreitped.tipoIngre != null)
            return false;

        return true;
    }

    /**
     * Combines the fields in declaration order with the multiplier 31. Every field feeds the
     * result, so changing any of them after the object is placed in a hash-based collection moves
     * it to another hash.
     */
    @Override
    public int hashCode() {
        int result;
        long temp;
        result = id != null ? id.hashCode() : 0;
        result = 31 * result + (codingreit != null ? codingreit.hashCode() : 0);
        // Folds the 64 bits of the double into an int. For 1.0 the bits are 0x3FF0000000000000,
        // the xor with the shifted high half gives 0x3FF000003FF00000, and the cast keeps
        // 0x3FF00000.
        temp = Double.doubleToLongBits(valoringreit);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (coditped != null ? coditped.hashCode() : 0);
        result = 31 * result + (codingre != null ? codingre.hashCode() : 0);
        result = 31 * result + (qtdIngre != null ? qtdIngre.hashCode() : 0);
        result = 31 * result + (tipoIngre != null ? tipoIngre.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Ingreitped{" +
                "id=" + id +
                ", codingreit=" + codingreit +
                ", valoringreit=" + valoringreit +
                ", coditped=" + coditped +
                ", codingre=" + codingre +
                ", qtdIngre=" + qtdIngre +
                ", tipoIngre=" + tipoIngre +
                '}';
    }
}
