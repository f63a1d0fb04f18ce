/*
 * Holds one row of the Pedido table as a mutable bean with fourteen fields. These are a primary
 * key, the codped code, a Date, four Double amounts, three Integer codes, the obsped text and the
 * codusu, codmesa and codcli references. Plain accessors read and write each field on its own, and
 * getCodigo and setCodigo delegate to getCodped and setCodped. Nothing links the amounts: setting
 * one never recomputes another. equals, hashCode and toString each use all fourteen fields.
 */
package br.com.brasalio.database.model;

import br.componentes.Entidade;

import droidpersistence.annotation.Codigo;
import droidpersistence.annotation.Column;
import droidpersistence.annotation.PrimaryKey;
import droidpersistence.annotation.Table;

import java.io.Serializable;
import java.util.Date;

@Table(name = "Pedido")
public class Pedido extends Entidade implements Serializable {

    /**
     * Primary key "_ID" with no accessor. It is compared in equals, so a saved row with an id
     * never equals the same data still holding a null id.
     */
    @PrimaryKey
    @Column(name = "_ID")
    public Long id;

    /**
     * Code column, reached either through getCodped and setCodped or through getCodigo and
     * setCodigo, which call them.
     */
    @Codigo
    @Column(name = "codped")
    public Long codped;

    /**
     * java.util.Date is mutable, and getDataped and setDataped pass the same object through
     * without copying. Changing a Date after handing it in therefore changes this row and its
     * hash.
     */
    @Column(name = "dataped")
    public Date dataped;

    /**
     * subtotalped, totalped, descontoped and vlracresped are stored independently. This class
     * enforces no arithmetic between them, so whoever sets one must keep the others consistent.
     */
    @Column(name = "subtotalped")
    public Double subtotalped;

    @Column(name = "totalped")
    public Double totalped;

    @Column(name = "descontoped")
    public Double descontoped;

    /**
     * statusped, tipoped and tiporecped are kept exactly as given, with no range check here, and
     * each may be null.
     */
    @Column(name = "statusped")
    public Integer statusped;

    @Column(name = "tipoped")
    public Integer tipoped;

    @Column(name = "tiporecped")
    public Integer tiporecped;

    /**
     * Free text, quoted by toString, so an empty string prints as obsped=''.
     */
    @Column(name = "obsped")
    public String obsped;

    @Column(name = "vlracresped")
    public Double vlracresped;

    @Column(name = "codusu")
    public Long codusu;

    @Column(name = "codmesa")
    public Long codmesa;

    @Column(name = "codcli")
    public Long codcli;


    public Long getCodped() {
        return codped;
    }

    public void setCodped(Long codped) {
        this.codped = codped;
    }

    public Date getDataped() {
        return dataped;
    }

    public void setDataped(Date dataped) {
        this.dataped = dataped;
    }

    public Double getSubtotalped() {
        return subtotalped;
    }

    public void setSubtotalped(Double subtotalped) {
        this.subtotalped = subtotalped;
    }

    public Double getTotalped() {
        return totalped;
    }

    public void setTotalped(Double totalped) {
        this.totalped = totalped;
    }

    public Double getDescontoped() {
        return descontoped;
    }

    public void setDescontoped(Double descontoped) {
        this.descontoped = descontoped;
    }

    public Integer getStatusped() {
        return statusped;
    }

    public void setStatusped(Integer statusped) {
        this.statusped = statusped;
    }

    public Integer getTipoped() {
        return tipoped;
    }

    public void setTipoped(Integer tipoped) {
        this.tipoped = tipoped;
    }

    public Integer getTiporecped() {
        return tiporecped;
    }

    public void setTiporecped(Integer tiporecped) {
        this.tiporecped = tiporecped;
    }

    public String getObsped() {
        return obsped;
    }

    public void setObsped(String obsped) {
        this.obsped = obsped;
    }

    public Double getVlracresped() {
        return vlracresped;
    }

    public void setVlracresped(Double vlracresped) {
        this.vlracresped = vlracresped;
    }

    public Long getCodusu() {
        return codusu;
    }

    public void setCodusu(Long codusu) {
        this.codusu = codusu;
    }

    public Long getCodmesa() {
        return codmesa;
    }

    public void setCodmesa(Long codmesa) {
        this.codmesa = codmesa;
    }

    public Long getCodcli() {
        return codcli;
    }

    public void setCodcli(Long codcli) {
        this.codcli = codcli;
    }

    @Override
    public Long getCodigo() {
        // Delegates to getCodped, so any logic later added to that accessor also applies to code
        // that reads the value through Entidade.
        return getCodped();
    }

    @Override
    public void setCodigo(Long codigo) {
        // Delegates to setCodped, keeping both write paths identical.
        setCodped(codigo);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof test returns false for null and accepts subclasses, which are then
        // compared field by field.
        if (!(o instanceof Pedido)) return false;

        Pedido pedido = (Pedido) o;

        if (codcli != null ? !codcli.equals(pedido.codcli) : pedido.codcli != null) return false;
        if (codmesa != null ? !codmesa.equals(pedido.codmesa) : pedido.codmesa != null)
            return false;
        if (codped != null ? !codped.equals(pedido.codped) : pedido.codped != null) return false;
        if (codusu != null ? !codusu.equals(pedido.codusu) : pedido.codusu != null) return false;
        // Date.equals compares the millisecond value, so two dates on the same day but one second
        // apart do not match.
        if (dataped != null ? !dataped.equals(pedido.dataped) : pedido.dataped != null)
            return false;
        // The Double fields use Double.equals, which compares bit patterns: NaN matches NaN, but
        // 0.0 does not match -0.0.
        if (descontoped != null ? !descontoped.equals(pedido.descontoped) : pedido.descontoped != null)
            return false;
        if (id != null ? !id.equals(pedido.id) : pedido.id != null) return false;
        if (obsped != null ? !obsped.equals(pedido.obsped) : pedido.obsped != null) return false;
        if (statusped != null ? !statusped.equals(pedido.statusped) : pedido.statusped != null)
            return false;
        if (subtotalped != null ? !subtotalped.equals(pedido.subtotalped) : pedido.subtotalped != null)
            return false;
        if (tipoped != null ? !tipoped.equals(pedido.tipoped) : pedido.tipoped != null)
            return false;
        if (tiporecped != null ? !tiporecped.equals(pedido.tiporecped) : pedido.tiporecped != null)
            return false;
        if (totalped != null ? !totalped.equals(pedido.totalped) : pedido.totalped != null)
            return false;
        if (vlracresped != null ? !vlracresped.equals(pedido.vlracresped) : pedido.vlracresped != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds in the same fourteen fields that equals checks, so equal orders hash alike. The
        // repeated multiply by 31 overflows int for most non-null values and wraps silently, which
        // Java defines. Because dataped enters through Date.hashCode, mutating the stored Date
        // changes the result.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (codped != null ? codped.hashCode() : 0);
        result = 31 * result + (dataped != null ? dataped.hashCode() : 0);
        result = 31 * result + (subtotalped != null ? subtotalped.hashCode() : 0);
        result = 31 * result + (totalped != null ? totalped.hashCode() : 0);
        result = 31 * result + (descontoped != null ? descontoped.hashCode() : 0);
        result = 31 * result + (statusped != null ? statusped.hashCode() : 0);
        result = 31 * result + (tipoped != null ? tipoped.hashCode() : 0);
        result = 31 * result + (tiporecped != null ? tiporecped.hashCode() : 0);
        result = 31 * result + (obsped != null ? obsped.hashCode() : 0);
        result = 31 * result + (vlracresped != null ? vlracresped.hashCode() : 0);
        result = 31 * result + (codusu != null ? codusu.hashCode() : 0);
        result = 31 * result + (codmesa != null ? codmesa.hashCode() : 0);
        result = 31 * result + (codcli != null ? codcli.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Only obsped is quoted. The other fields, including the Date, use their own toString
        // output.
        return "Pedido{" +
                "id=" + id +
                ", codped=" + codped +
                ", dataped=" + dataped +
                ", subtotalped=" + subtotalped +
                ", totalped=" + totalped +
                ", descontoped=" + descontoped +
                ", statusped=" + statusped +
                ", tipoped=" + tipoped +
                ", tiporecped=" + tiporecped +
                ", obsped='" + obsped + '\'' +
                ", vlracresped=" + vlracresped +
                ", codusu=" + codusu +
                ", codmesa=" + codmesa +
                ", codcli=" + codcli +
                '}';
    }
}
