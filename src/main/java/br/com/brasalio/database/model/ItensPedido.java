/*
 * Maps one row of the ItensPedido table to a serializable Entidade, binding twelve public fields
 * to columns through the droidpersistence annotations and giving every field except id a
 * getter/setter pair. coditped is the @Codigo field behind the inherited getCodigo/setCodigo, and
 * its column name matches the coditped column in Ingreitped; codped and codprod hold further Long
 * codes. The amount fields are separate Double columns: no method here computes subtotalitped,
 * totalitped, vlracresitped or precoitped from one another or from qtdeitped. equals, hashCode and
 * toString each cover every field.
 */
package br.com.brasalio.database.model;

import br.componentes.Entidade;

import droidpersistence.annotation.Codigo;
import droidpersistence.annotation.Column;
import droidpersistence.annotation.PrimaryKey;
import droidpersistence.annotation.Table;

import java.io.Serializable;
import java.util.Date;

@Table(name = "ItensPedido")
public class ItensPedido extends Entidade implements Serializable {
    /**
     * The _ID key is reached only through the public field and is null until assigned.
     */
    @PrimaryKey
    @Column(name = "_ID")
    public Long id;
    @Codigo
    @Column(name = "coditped")
    public Long coditped;
    /**
     * java.util.Date is mutable, and the getter and setter pass the same instance in and out, so
     * changing a returned Date changes this entity and its hash.
     */
    @Column(name = "dataitped")
    public Date dataitped;
    /**
     * All amount and count fields are boxed, so an unset column reads as null, and unboxing it in
     * arithmetic throws NullPointerException.
     */
    @Column(name = "subtotalitped")
    public Double subtotalitped;
    @Column(name = "totalitped")
    public Double totalitped;
    @Column(name = "qtdeitped")
    public Integer qtdeitped;
    @Column(name = "vlracresitped")
    public Double vlracresitped;
    @Column(name = "precoitped")
    public Double precoitped;
    @Column(name = "obsitped")
    public String obsitped;
    @Column(name = "codped")
    public Long codped;
    @Column(name = "codprod")
    public Long codprod;
    /**
     * The status is an Integer code whose values this class never interprets or checks.
     */
    @Column(name = "statusitped")
    public Integer statusitped;

    public Long getCodprod() {
        return codprod;
    }

    public void setCodprod(Long codprod) {
        this.codprod = codprod;
    }

    public Long getCoditped() {
        return coditped;
    }

    public void setCoditped(Long coditped) {
        this.coditped = coditped;
    }

    public Date getDataitped() {
        return dataitped;
    }

    public void setDataitped(Date dataitped) {
        this.dataitped = dataitped;
    }

    public Double getSubtotalitped() {
        return subtotalitped;
    }

    public void setSubtotalitped(Double subtotalitped) {
        this.subtotalitped = subtotalitped;
    }

    public Double getTotalitped() {
        return totalitped;
    }

    public void setTotalitped(Double totalitped) {
        this.totalitped = totalitped;
    }

    public Integer getQtdeitped() {
        return qtdeitped;
    }

    public void setQtdeitped(Integer qtdeitped) {
        this.qtdeitped = qtdeitped;
    }

    public Double getVlracresitped() {
        return vlracresitped;
    }

    public void setVlracresitped(Double vlracresitped) {
        this.vlracresitped = vlracresitped;
    }

    public Double getPrecoitped() {
        return precoitped;
    }

    public void setPrecoitped(Double precoitped) {
        this.precoitped = precoitped;
    }

    public String getObsitped() {
        return obsitped;
    }

    public void setObsitped(String obsitped) {
        this.obsitped = obsitped;
    }

    public Long getCodped() {
        return codped;
    }

    public void setCodped(Long codped) {
        this.codped = codped;
    }

    public Integer getStatusitped() {
        return statusitped;
    }

    public void setStatusitped(Integer statusitped) {
        this.statusitped = statusitped;
    }

    /**
     * Returns coditped through its getter. setCodigo below writes the same field directly, so the
     * generic code and coditped never diverge.
     */
    @Override
    public Long getCodigo() {
        return getCoditped();
    }

    @Override
    public void setCodigo(Long codigo) {
        this.coditped = codigo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ItensPedido that = (ItensPedido) o;

        // The foreign codes are checked first and the remaining fields after them. The order only
        // decides how soon a mismatch returns, since every field must match for true.
        if (codped != null ? !codped.equals(that.codped) : that.codped != null) return false;
        if (codprod != null ? !codprod.equals(that.codprod) : that.codprod != null) return false;
        if (coditped != null ? !coditped.equals(that.coditped) : that.coditped != null) return false;
        if (dataitped != null ? !dataitped.equals(that.dataitped) : that.dataitped != null)
            return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (obsitped != null ? !obsitped.equals(that.obsitped) : that.obsitped != null)
            return false;
        // Double.equals compares bit patterns, so NaN equals NaN but 0.0 and -0.0 differ, which
        // keeps equals in step with Double.hashCode.
        if (precoitped != null ? !precoitped.equals(that.precoitped) : that.precoitped != null)
            return false;
        if (qtdeitped != null ? !qtdeitped.equals(that.qtdeitped) : that.qtdeitped != null)
            return false;
        if (statusitped != null ? !statusitped.equals(that.statusitped) : that.statusitped != null)
            return false;
        if (subtotalitped != null ? !subtotalitped.equals(that.subtotalitped) : that.subtotalitped != null)
            return false;
        if (totalitped != null ? !totalitped.equals(that.totalitped) : that.totalitped != null)
            return false;
        if (vlracresitped != null ? !vlracresitped.equals(that.vlracresitped) : that.vlracresitped != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result;
        // Folds the fields in declaration order with the multiplier 31 in int arithmetic, where
        // overflow wraps silently. A null field adds 0 but still multiplies the running value by
        // 31; with only statusitped = 4 set, every earlier step stays 0 and the result is 4.
        result = id != null ? id.hashCode() : 0;
        result = 31 * result + (coditped != null ? coditped.hashCode() : 0);
        result = 31 * result + (dataitped != null ? dataitped.hashCode() : 0);
        result = 31 * result + (subtotalitped != null ? subtotalitped.hashCode() : 0);
        result = 31 * result + (totalitped != null ? totalitped.hashCode() : 0);
        result = 31 * result + (qtdeitped != null ? qtdeitped.hashCode() : 0);
        result = 31 * result + (vlracresitped != null ? vlracresitped.hashCode() : 0);
        result = 31 * result + (precoitped != null ? precoitped.hashCode() : 0);
        result = 31 * result + (obsitped != null ? obsitped.hashCode() : 0);
        result = 31 * result + (codped != null ? codped.hashCode() : 0);
        result = 31 * result + (codprod != null ? codprod.hashCode() : 0);
        result = 31 * result + (statusitped != null ? statusitped.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // obsitped is the only value wrapped in quotes. dataitped prints through Date.toString,
        // which uses the default time zone.
        return "ItensPedido{" +
                "id=" + id +
                ", coditped=" + coditped +
                ", dataitped=" + dataitped +
                ", subtotalitped=" + subtotalitped +
                ", totalitped=" + totalitped +
                ", qtdeitped=" + qtdeitped +
                ", vlracresitped=" + vlracresitped +
                ", precoitped=" + precoitped +
                ", obsitped='" + obsitped + '\'' +
                ", codped=" + codped +
                ", codprod=" + codprod +
                ", statusitped=" + statusitped +
                '}';
    }
}
