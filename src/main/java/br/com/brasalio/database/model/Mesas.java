/*
 * Maps one row of the Mesas table to a serializable Entidade, binding the public fields to columns
 * through the droidpersistence annotations and giving every field except id a getter and setter.
 * codmesa is the @Codigo field and backs the inherited getCodigo/setCodigo. Unlike the other
 * entities in this package, the _ID key here is a primitive long, so it starts at 0 rather than
 * null, and equals and hashCode handle it as a primitive.
 */
package br.com.brasalio.database.model;

import br.componentes.Entidade;

import droidpersistence.annotation.Codigo;
import droidpersistence.annotation.Column;
import droidpersistence.annotation.PrimaryKey;
import droidpersistence.annotation.Table;

import java.io.Serializable;

@Table(name = "Mesas")
public class Mesas extends Entidade implements Serializable {

    /**
     * A primitive long can never be null, and a fresh instance holds 0 until a value is assigned.
     */
    @PrimaryKey
    @Column(name = "_ID")
    public long id;
    @Codigo
    @Column(name = "codmesa")
    public Long codmesa;
    @Column(name = "descmesa")
    public String descmesa;
    @Column(name = "statusmesa")
    public Integer statusmesa;
    /**
     * The value is stored as given; nothing in this class sorts by it or checks its range.
     */
    @Column(name = "ordemmesa")
    public Integer ordemmesa;
    /**
     * Boxed Boolean, so besides true and false the flag may be null; unboxing a null in a
     * condition throws NullPointerException.
     */
    @Column(name = "ativomesa")
    public Boolean ativomesa;

    /**
     * Returns codmesa through its getter, and setCodigo below writes the same field, so both pairs
     * always agree.
     */
    @Override
    public Long getCodigo() {
        return getCodmesa();
    }

    @Override
    public void setCodigo(Long codigo) {
        this.codmesa = codigo;
    }

    public Long getCodmesa() {
        return codmesa;
    }

    public void setCodmesa(Long codmesa) {
        this.codmesa = codmesa;
    }

    public String getDescmesa() {
        return descmesa;
    }

    public void setDescmesa(String descmesa) {
        this.descmesa = descmesa;
    }

    public Integer getStatusmesa() {
        return statusmesa;
    }

    public void setStatusmesa(Integer statusmesa) {
        this.statusmesa = statusmesa;
    }

    public Integer getOrdemmesa() {
        return ordemmesa;
    }

    public void setOrdemmesa(Integer ordemmesa) {
        this.ordemmesa = ordemmesa;
    }

    public Boolean getAtivomesa() {
        return ativomesa;
    }

    public void setAtivomesa(Boolean ativomesa) {
        this.ativomesa = ativomesa;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Mesas mesas = (Mesas) o;

        // id is primitive, so a plain != comparison is enough; the boxed fields below need the
        // null-aware equals pattern.
        if (id != mesas.id) return false;
        if (ativomesa != null ? !ativomesa.equals(mesas.ativomesa) : mesas.ativomesa != null)
            return false;
        if (codmesa != null ? !codmesa.equals(mesas.codmesa) : mesas.codmesa != null) return false;
        if (descmesa != null ? !descmesa.equals(mesas.descmesa) : mesas.descmesa != null)
            return false;
        if (ordemmesa != null ? !ordemmesa.equals(mesas.ordemmesa) : mesas.ordemmesa != null)
            return false;
        if (statusmesa != null ? !statusmesa.equals(mesas.statusmesa) : mesas.statusmesa != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the long into an int by xoring its two halves. For id 5 the high half is 0, giving
        // 5, and with every other field null the result is 5 * 31^5 = 143145755.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (codmesa != null ? codmesa.hashCode() : 0);
        result = 31 * result + (descmesa != null ? descmesa.hashCode() : 0);
        result = 31 * result + (statusmesa != null ? statusmesa.hashCode() : 0);
        result = 31 * result + (ordemmesa != null ? ordemmesa.hashCode() : 0);
        result = 31 * result + (ativomesa != null ? ativomesa.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // descmesa is the only value wrapped in quotes; id always prints a number because it
        // cannot be null.
        return "Mesas{" +
                "id=" + id +
                ", codmesa=" + codmesa +
                ", descmesa='" + descmesa + '\'' +
                ", statusmesa=" + statusmesa +
                ", ordemmesa=" + ordemmesa +
                ", ativomesa=" + ativomesa +
                '}';
    }
}
