/*
 * Maps one row of the "Produto" table to a Java object through droidpersistence annotations, with
 * _ID as the primary key and codprod marked @Codigo. The Entidade hooks getCodigo and setCodigo
 * read and write codprod, so code that works on any Entidade reaches the product code through
 * them. equals and hashCode both cover the same eleven fields, id included, so the two stay
 * consistent.
 */
package br.com.brasalio.database.model;

import br.componentes.Entidade;

import droidpersistence.annotation.Codigo;
import droidpersistence.annotation.Column;
import droidpersistence.annotation.PrimaryKey;
import droidpersistence.annotation.Table;

import java.io.Serializable;

/**
 * Modelo que guarda todos os Produtos
 *
 */

@Table(name = "Produto")
public class Produto extends Entidade implements Serializable {
    /**
     * Primitive long, so it reads 0 until a value is assigned; equals and hashCode still compare
     * it.
     */
    @PrimaryKey
    @Column(name = "_ID")
    public long id;

    @Codigo
    @Column(name = "codprod")
    public Long codprod;

    @Column(name = "descrprod")
    public String descrprod;

    @Column(name = "precoprod")
    public double precoprod;

    @Column(name = "custoprod")
    public double custoprod;

    @Column(name = "precopromoprod")
    public double precopromoprod;

    /**
     * Boxed, so the column can be null here; getImprimeprod turns that null into 0.
     */
    @Column(name = "imprimeprod")
    public Integer imprimeprod;

    @Column(name = "codgrupo")
    public Long codgrupo;

    @Column(name = "codimp")
    public Long codimp;

    @Column(name = "ordemprod")
    public Integer ordemprod;

    @Column(name = "entradaprod")
    public Integer entradaprod;

    public Long getCodprod() {
        return codprod;
    }

    public void setCodprod(Long codprod) {
        this.codprod = codprod;
    }

    public String getDescrprod() {
        return descrprod;
    }

    public void setDescrprod(String descrprod) {
        this.descrprod = descrprod;
    }

    public double getPrecoprod() {
        return precoprod;
    }

    public void setPrecoprod(double precoprod) {
        this.precoprod = precoprod;
    }

    public double getCustoprod() {
        return custoprod;
    }

    public void setCustoprod(double custoprod) {
        this.custoprod = custoprod;

    }

    public double getPrecopromoprod() {
        return precopromoprod;
    }

    public void setPrecopromoprod(double precopromoprod) {
        this.precopromoprod = precopromoprod;
    }

    /**
     * Returns int while the setter takes Integer, so a stored null reads back as 0 and callers
     * never unbox a null.
     */
    public int getImprimeprod() {
        return imprimeprod != null ? imprimeprod : 0;
    }

    public void setImprimeprod(Integer imprimeprod) {
        this.imprimeprod = imprimeprod;
    }

    public Long getCodgrupo() {
        return codgrupo;
    }

    public void setCodgrupo(Long codgrupo) {
        this.codgrupo = codgrupo;
    }

    public Long getCodimp() {
        return codimp;
    }

    public void setCodimp(Long codimp) {
        this.codimp = codimp;
    }

    public Integer getOrdemprod() {
        return ordemprod;
    }

    public void setOrdemprod(Integer ordemprod) {
        this.ordemprod = ordemprod;
    }

    public Integer getEntradaprod() {
        return entradaprod;
    }

    public void setEntradaprod(Integer entradaprod) {
        this.entradaprod = entradaprod;
    }

    @Override
    public Long getCodigo() {
        // Delegates to getCodprod, so it can return null when no code is set.
        return getCodprod();
    }

    @Override
    public void setCodigo(Long codigo) {
        // Writes codprod directly, with the same effect as setCodprod.
        this.codprod = codigo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Produto produto = (Produto) o;

        if (id != produto.id) return false;
        if (Double.compare(produto.precoprod, precoprod) != 0) return false;
        if (Double.compare(produto.custoprod, custoprod) != 0) return false;
        if (Double.compare(produto.precopromoprod, precopromoprod) != 0) return false;
        if (codprod != null ? !codprod.equals(produto.codprod) : produto.codprod != null)
            return false;
        if (descrprod != null ? !descrprod.equals(produto.descrprod) : produto.descrprod != null)
            return false;
        if (imprimeprod != null ? !imprimeprod.equals(produto.imprimeprod) : produto.imprimeprod != null)
            return false;
        if (codgrupo != null ? !codgrupo.equals(produto.codgrupo) : produto.codgrupo != null)
            return false;
        if (codimp != null ? !codimp.equals(produto.codimp) : produto.codimp != null) return false;
        if (ordemprod != null ? !ordemprod.equals(produto.ordemprod) : produto.ordemprod != null)
            return false;
        return entradaprod != null ? entradaprod.equals(produto.entradaprod) : produto.entradaprod == null;

    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        // Folds the 64-bit id into an int by XOR of its high and low halves; id 5 gives 5. Each
        // later field multiplies the running value by 31 before adding its own hash.
        result = (int) (id ^ (id >>> 32));
        result = 31 * result + (codprod != null ? codprod.hashCode() : 0);
        result = 31 * result + (descrprod != null ? descrprod.hashCode() : 0);
        // doubleToLongBits matches the Double.compare rule used in equals, so equal prices always
        // hash alike.
        temp = Double.doubleToLongBits(precoprod);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(custoprod);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(precopromoprod);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (imprimeprod != null ? imprimeprod.hashCode() : 0);
        result = 31 * result + (codgrupo != null ? codgrupo.hashCode() : 0);
        result = 31 * result + (codimp != null ? codimp.hashCode() : 0);
        result = 31 * result + (ordemprod != null ? ordemprod.hashCode() : 0);
        result = 31 * result + (entradaprod != null ? entradaprod.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Only descrprod is wrapped in quotes; nulls print as "null".
        return "Produto{" +
                "id=" + id +
                ", codprod=" + codprod +
                ", descrprod='" + descrprod + '\'' +
                ", precoprod=" + precoprod +
                ", custoprod=" + custoprod +
                ", precopromoprod=" + precopromoprod +
                ", imprimeprod=" + imprimeprod +
                ", codgrupo=" + codgrupo +
                ", codimp=" + codimp +
                ", ordemprod=" + ordemprod +
                ", entradaprod=" + entradaprod +
                '}';
    }
}
