/*
 * Holds one row of the PagCaixa table as a mutable bean. It has a primary key, the codpag code,
 * the codmovcaixa and codpedido references, an Integer tipopag, a Double vlrpag and a Boolean
 * statuspag. Every field is a boxed type, so each may be null. Plain accessors read and write the
 * fields one at a time, and equals, hashCode and toString each cover all seven fields, so two
 * payments are equal only when every column matches.
 */
package br.com.brasalio.database.model;

import br.componentes.Entidade;

import droidpersistence.annotation.Codigo;
import droidpersistence.annotation.Column;
import droidpersistence.annotation.PrimaryKey;
import droidpersistence.annotation.Table;

import java.io.Serializable;

@Table(name = "PagCaixa")
public class PagCaixa extends Entidade implements Serializable {

    /**
     * Primary key "_ID". It has no accessor, and it is included in equals and hashCode.
     */
    @PrimaryKey
    @Column(name = "_ID")
    public Long id;

    /**
     * Marked as the code column. In this class it is read and written only through getCodpag and
     * setCodpag.
     */
    @Codigo
    @Column(name = "codpag")
    public Long codpag;

    @Column(name = "codmovcaixa")
    public Long codmovcaixa;

    /**
     * Stored as given, with no range check in this class; any Integer, or null, is accepted.
     */
    @Column(name = "tipopag")
    public Integer tipopag;

    /**
     * Stored as a Double, so amounts carry binary rounding. For example, 0.1 + 0.2 yields
     * 0.30000000000000004, which equals would not match against a stored 0.3.
     */
    @Column(name = "vlrpag")
    public Double vlrpag;

    /**
     * A Boolean rather than boolean, so the column can hold null. Callers that unbox getStatuspag
     * into a boolean get a NullPointerException in that case.
     */
    @Column(name = "statuspag")
    public Boolean statuspag;

    @Column(name = "codpedido")
    public Long codpedido;

    public Long getCodpag() {
        return codpag;
    }

    public void setCodpag(Long codpag) {
        this.codpag = codpag;
    }

    public Long getCodmovcaixa() {
        return codmovcaixa;
    }

    public void setCodmovcaixa(Long codmovcaixa) {
        this.codmovcaixa = codmovcaixa;
    }

    public Integer getTipopag() {
        return tipopag;
    }

    public void setTipopag(Integer tipopag) {
        this.tipopag = tipopag;
    }

    public Double getVlrpag() {
        return vlrpag;
    }

    public void setVlrpag(Double vlrpag) {
        this.vlrpag = vlrpag;
    }

    public Boolean getStatuspag() {
        return statuspag;
    }

    public void setStatuspag(Boolean statuspag) {
        this.statuspag = statuspag;
    }

    public Long getCodpedido() {
        return codpedido;
    }

    public void setCodpedido(Long codpedido) {
        this.codpedido = codpedido;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only exact PagCaixa instances can match. Null and subclasses are refused before the
        // cast.
        if (o == null || getClass() != o.getClass()) return false;

        PagCaixa pagCaixa = (PagCaixa) o;

        if (codmovcaixa != null ? !codmovcaixa.equals(pagCaixa.codmovcaixa) : pagCaixa.codmovcaixa != null)
            return false;
        if (codpag != null ? !codpag.equals(pagCaixa.codpag) : pagCaixa.codpag != null)
            return false;
        if (codpedido != null ? !codpedido.equals(pagCaixa.codpedido) : pagCaixa.codpedido != null)
            return false;
        if (id != null ? !id.equals(pagCaixa.id) : pagCaixa.id != null) return false;
        if (statuspag != null ? !statuspag.equals(pagCaixa.statuspag) : pagCaixa.statuspag != null)
            return false;
        if (tipopag != null ? !tipopag.equals(pagCaixa.tipopag) : pagCaixa.tipopag != null)
            return false;
        // Double.equals compares bit patterns, so NaN matches NaN while 0.0 and -0.0 do not,
        // unlike the == operator.
        if (vlrpag != null ? !vlrpag.equals(pagCaixa.vlrpag) : pagCaixa.vlrpag != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same seven fields as equals, though in a different order. The order only
        // changes the resulting number, not the rule that equal objects hash alike. The int
        // arithmetic wraps silently on overflow.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (codpag != null ? codpag.hashCode() : 0);
        result = 31 * result + (codmovcaixa != null ? codmovcaixa.hashCode() : 0);
        result = 31 * result + (codpedido != null ? codpedido.hashCode() : 0);
        result = 31 * result + (tipopag != null ? tipopag.hashCode() : 0);
        result = 31 * result + (vlrpag != null ? vlrpag.hashCode() : 0);
        result = 31 * result + (statuspag != null ? statuspag.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PagCaixa{" +
                "id=" + id +
                ", codpag=" + codpag +
                ", codmovcaixa=" + codmovcaixa +
                ", codpedido=" + codpedido +
                ", tipopag=" + tipopag +
                ", vlrpag=" + vlrpag +
                ", statuspag=" + statuspag +
                '}';
    }
}
