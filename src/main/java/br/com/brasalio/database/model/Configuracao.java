/*
 * Maps one row of the configuracao table to a Serializable entity with three columns: the _ID
 * primary key, the @Codigo field codconf, and an Integer backupautomatico column. Both equals and
 * hashCode use all three fields, id included.
 */
package br.com.brasalio.database.model;

import br.componentes.Entidade;

import droidpersistence.annotation.Codigo;
import droidpersistence.annotation.Column;
import droidpersistence.annotation.PrimaryKey;
import droidpersistence.annotation.Table;

import java.io.Serializable;

@Table(name = Configuracao.TABLE_NAME)
public class Configuracao extends Entidade implements Serializable {

    public static final String TABLE_NAME = "configuracao";

    @PrimaryKey
    @Column(name = "_ID")
    public Long id;

    @Codigo
    @Column(name = "codconf")
    public Long codconf;

    /**
     * Stored as a nullable Integer, so an unset value stays null rather than 0.
     */
    @Column(name = "backupautomatico")
    public Integer backupAutomatico;

    public Long getCodconf() {
        return codconf;
    }

    public void setCodconf(final Long codconf) {
        this.codconf = codconf;
    }

    public Integer getBackupAutomatico() {
        return backupAutomatico;
    }

    public void setBackupAutomatico(final Integer backupAutomatico) {
        this.backupAutomatico = backupAutomatico;
    }

    @Override
    public Long getCodigo() {
        return getCodconf();
    }

    @Override
    public void setCodigo(Long codigo) {
        this.codconf = codigo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Configuracao that = (Configuracao) o;

        // Each check treats two nulls as a match and otherwise uses the field's equals. The first
        // mismatch returns false.
        if (backupAutomatico != null ? !backupAutomatico.equals(that.backupAutomatico) : that.backupAutomatico != null)
            return false;
        if (codconf != null ? !codconf.equals(that.codconf) : that.codconf != null)
            return false;
        return !(id != null ? !id.equals(that.id) : that.id != null);

    }

    @Override
    public int hashCode() {
        // Folds the fields as 31*result + hash, with null counting as 0. With id=1, codconf=1 and
        // backupAutomatico null, the result goes 1, 32, 992.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (codconf != null ? codconf.hashCode() : 0);
        result = 31 * result + (backupAutomatico != null ? backupAutomatico.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints all three fields, and null ones appear as the text null.
        return "Configuracao{" +
                "id=" + id +
                ", codconf=" + codconf +
                ", backupAutomatico=" + backupAutomatico +
                '}';
    }
}
