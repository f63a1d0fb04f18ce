/*
 * Maps one row of the Cliente table to a Serializable entity. Its codcli field is the @Codigo
 * value exposed through getCodigo and setCodigo, and _ID is the primary key. Both equals and
 * hashCode use the seven data fields but leave out id, and toString yields only the name.
 */
package br.com.brasalio.database.model;

import br.componentes.Entidade;

import droidpersistence.annotation.Codigo;
import droidpersistence.annotation.Column;
import droidpersistence.annotation.PrimaryKey;
import droidpersistence.annotation.Table;

import java.io.Serializable;

@Table(name = Cliente.TABLE_NAME)
public class Cliente extends Entidade implements Serializable {

    public static final String TABLE_NAME = "Cliente";

    @Codigo
    @Column(name = "codcli")
    public Long codcli;

    @Column(name = "nomecli")
    public String nomecli;

    @Column(name = "endcli")
    public String endcli;

    @Column(name = "cidadecli")
    public String cidadecli;

    @Column(name = "telefonecli")
    public String telefonecli;

    @Column(name = "emailcli")
    public String emailcli;

    @Column(name = "compcli")
    public String compcli;

    /**
     * This primary key is left out of equals and hashCode. Two objects with the same content but
     * different _ID values therefore compare equal and hash alike.
     */
    @PrimaryKey
    @Column(name = "_ID")
    public Long id;


    public Long getCodcli() {
        return codcli;
    }

    public void setCodcli(Long codcli) {
        this.codcli = codcli;
    }

    public String getNomecli() {
        return nomecli;
    }

    public void setNomecli(String nomecli) {
        this.nomecli = nomecli;
    }

    public String getEndcli() {
        return endcli;
    }

    public void setEndcli(String endcli) {
        this.endcli = endcli;
    }

    public String getCidadecli() {
        return cidadecli;
    }

    public void setCidadecli(String cidadecli) {
        this.cidadecli = cidadecli;
    }

    public String getTelefonecli() {
        return telefonecli;
    }

    public void setTelefonecli(String telefonecli) {
        this.telefonecli = telefonecli;
    }

    public String getEmailcli() {
        return emailcli;
    }

    public void setEmailcli(String emailcli) {
        this.emailcli = emailcli;
    }

    public String getCompcli() {
        return compcli;
    }

    public void setCompcli(String compcli) {
        this.compcli = compcli;
    }

    /**
     * Returns codcli, or null while no code has been set.
     */
    @Override
    public Long getCodigo() {
        return getCodcli();
    }

    /**
     * Writes codcli directly, which has the same effect as setCodcli.
     */
    @Override
    public void setCodigo(Long codigo) {
        this.codcli = codigo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Cliente cliente = (Cliente) o;

        // The null-safe pattern treats two nulls as equal. The fields are checked in alphabetical
        // order, and the first mismatch returns false.
        if (cidadecli != null ? !cidadecli.equals(cliente.cidadecli) : cliente.cidadecli != null)
            return false;
        if (codcli != null ? !codcli.equals(cliente.codcli) : cliente.codcli != null)
            return false;
        if (compcli != null ? !compcli.equals(cliente.compcli) : cliente.compcli != null)
            return false;
        if (emailcli != null ? !emailcli.equals(cliente.emailcli) : cliente.emailcli != null)
            return false;
        if (endcli != null ? !endcli.equals(cliente.endcli) : cliente.endcli != null) return false;
        if (nomecli != null ? !nomecli.equals(cliente.nomecli) : cliente.nomecli != null)
            return false;
        return !(telefonecli != null ? !telefonecli.equals(cliente.telefonecli) : cliente.telefonecli != null);

    }

    @Override
    public int hashCode() {
        // Starts from codcli and folds in six more fields as 31*result + hash, with null counting
        // as 0. With codcli=5 and the rest null, the value is 5*31^6 = 4437518405, which wraps in
        // int arithmetic to 142551109.
        int result = codcli != null ? codcli.hashCode() : 0;
        result = 31 * result + (nomecli != null ? nomecli.hashCode() : 0);
        result = 31 * result + (endcli != null ? endcli.hashCode() : 0);
        result = 31 * result + (cidadecli != null ? cidadecli.hashCode() : 0);
        result = 31 * result + (telefonecli != null ? telefonecli.hashCode() : 0);
        result = 31 * result + (emailcli != null ? emailcli.hashCode() : 0);
        result = 31 * result + (compcli != null ? compcli.hashCode() : 0);
        return result;
    }

    /**
     * Returns only nomecli, so an object with no name yields null, and concatenating it prints the
     * text null.
     */
    @Override
    public String toString() {
        return nomecli;
    }
}
