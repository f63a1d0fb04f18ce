/*
 * Carries one row of the Impressora table: each public field maps to the column named in its
 * @Column annotation, and codimp is exposed to Entidade as the code via getCodigo and setCodigo.
 * The class does no validation or conversion; strings, wrapper integers and wrapper booleans are
 * held exactly as set, so any of them may be null. equals and hashCode both draw on all thirteen
 * fields, and toString prints them in declaration order.
 */
package br.com.brasalio.database.model;

import br.componentes.Entidade;

import droidpersistence.annotation.Codigo;
import droidpersistence.annotation.Column;
import droidpersistence.annotation.PrimaryKey;
import droidpersistence.annotation.Table;

import java.io.Serializable;

@Table(name = "Impressora")
public class Impressora extends Entidade implements Serializable {

    /**
     * Part of equality like every other field, so two objects with the same codimp are unequal if
     * their ids differ.
     */
    @Column(name = "_ID")
    @PrimaryKey
    public Long id;

    @Column(name = "codimp")
    @Codigo
    public Long codimp;

    /**
     * Kept as raw text, like portaimp; nothing in this class parses or checks its format.
     */
    @Column(name = "ipimp")
    public String ipimp;

    @Column(name = "portaimp")
    public String portaimp;

    @Column(name = "fabricanteimp")
    public Integer fabricanteimp;

    @Column(name = "statusimp")
    public Integer statusimp;

    /**
     * cabimp and rodimp are free text with no length limit in this class, and toString prints them
     * in full.
     */
    @Column(name = "cabimp")
    public String cabimp;

    @Column(name = "rodimp")
    public String rodimp;

    @Column(name = "assuntoemail")
    public String assuntoemail;

    /**
     * This and the two Boolean fields below are wrappers, so each has three states, null, true and
     * false, and equals and hashCode tell all three apart.
     */
    @Column(name = "itensseparados")
    public Boolean itensseparados;

    @Column(name = "ehbluetooth")
    public Boolean ehbluetooth;

    @Column(name = "imppagamento")
    public Boolean imppagamento;

    /**
     * Stored as a plain Integer; no set of allowed values is enforced in this class, and the same
     * holds for fabricanteimp and statusimp.
     */
    @Column(name = "modeloimpblu")
    public Integer modeloimpblu;

    public Impressora() {
    }

    public Long getCodimp() {
        return codimp;
    }

    public void setCodimp(Long codimp) {
        this.codimp = codimp;
    }

    public String getIpimp() {
        return ipimp;
    }

    public void setIpimp(String ipimp) {
        this.ipimp = ipimp;
    }

    public String getPortaimp() {
        return portaimp;
    }

    public void setPortaimp(String portaimp) {
        this.portaimp = portaimp;
    }

    public Integer getFabricanteimp() {
        return fabricanteimp;
    }

    public void setFabricanteimp(Integer fabricanteimp) {
        this.fabricanteimp = fabricanteimp;
    }

    public Integer getStatusimp() {
        return statusimp;
    }

    public void setStatusimp(Integer statusimp) {
        this.statusimp = statusimp;
    }

    public String getCabimp() {
        return cabimp;
    }

    public void setCabimp(String cabimp) {
        this.cabimp = cabimp;
    }

    public String getRodimp() {
        return rodimp;
    }

    public void setRodimp(String rodimp) {
        this.rodimp = rodimp;
    }

    public String getAssuntoemail() {
        return assuntoemail;
    }

    public void setAssuntoemail(String assuntoemail) {
        this.assuntoemail = assuntoemail;
    }

    public Boolean getItensseparados() {
        return itensseparados;
    }

    public void setItensseparados(Boolean itensseparados) {
        this.itensseparados = itensseparados;
    }

    public Boolean getEhbluetooth() {
        return ehbluetooth;
    }

    public void setEhbluetooth(Boolean ehbluetooth) {
        this.ehbluetooth = ehbluetooth;
    }

    public Boolean getImppagamento() {
        return imppagamento;
    }

    public void setImppagamento(Boolean imppagamento) {
        this.imppagamento = imppagamento;
    }

    public Integer getModeloimpblu() {
        return modeloimpblu;
    }

    public void setModeloimpblu(Integer modeloimpblu) {
        this.modeloimpblu = modeloimpblu;
    }

    /**
     * Returns codimp through its getter; setCodigo assigns the same field, so the code accessors
     * and the codimp accessors stay in step.
     */
    @Override
    public Long getCodigo() {
        return this.getCodimp();
    }

    @Override
    public void setCodigo(Long codigo) {
        this.codimp = codigo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Impressora impressora = (Impressora) o;

        // Checks run from id down to modeloimpblu and stop at the first mismatch; each pair is
        // compared null-safely, treating two nulls as equal.
        if (id != null ? !id.equals(impressora.id) : impressora.id != null) return false;
        if (codimp != null ? !codimp.equals(impressora.codimp) : impressora.codimp != null)
            return false;
        if (ipimp != null ? !ipimp.equals(impressora.ipimp) : impressora.ipimp != null)
            return false;
        if (portaimp != null ? !portaimp.equals(impressora.portaimp) : impressora.portaimp != null)
            return false;
        if (fabricanteimp != null ? !fabricanteimp.equals(impressora.fabricanteimp) : impressora.fabricanteimp != null)
            return false;
        if (statusimp != null ? !statusimp.equals(impressora.statusimp) : impressora.statusimp != null)
            return false;
        if (cabimp != null ? !cabimp.equals(impressora.cabimp) : impressora.cabimp != null)
            return false;
        if (rodimp != null ? !rodimp.equals(impressora.rodimp) : impressora.rodimp != null)
            return false;
        if (assuntoemail != null ? !assuntoemail.equals(impressora.assuntoemail) : impressora.assuntoemail != null)
            return false;
        if (itensseparados != null ? !itensseparados.equals(impressora.itensseparados) : impressora.itensseparados != null)
            return false;
        if (ehbluetooth != null ? !ehbluetooth.equals(impressora.ehbluetooth) : impressora.ehbluetooth != null)
            return false;
        if (imppagamento != null ? !imppagamento.equals(impressora.imppagamento) : impressora.imppagamento != null)
            return false;
        return modeloimpblu != null ? modeloimpblu.equals(impressora.modeloimpblu) : impressora.modeloimpblu == null;

    }

    @Override
    public int hashCode() {
        // Thirteen terms in int arithmetic wrap silently on overflow, which keeps the result
        // deterministic. Null adds 0 while Boolean adds 1231 for true and 1237 for false, so with
        // only ehbluetooth = true set the result is 1231 × 31 × 31 = 1182991, since two more
        // fields follow it.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (codimp != null ? codimp.hashCode() : 0);
        result = 31 * result + (ipimp != null ? ipimp.hashCode() : 0);
        result = 31 * result + (portaimp != null ? portaimp.hashCode() : 0);
        result = 31 * result + (fabricanteimp != null ? fabricanteimp.hashCode() : 0);
        result = 31 * result + (statusimp != null ? statusimp.hashCode() : 0);
        result = 31 * result + (cabimp != null ? cabimp.hashCode() : 0);
        result = 31 * result + (rodimp != null ? rodimp.hashCode() : 0);
        result = 31 * result + (assuntoemail != null ? assuntoemail.hashCode() : 0);
        result = 31 * result + (itensseparados != null ? itensseparados.hashCode() : 0);
        result = 31 * result + (ehbluetooth != null ? ehbluetooth.hashCode() : 0);
        result = 31 * result + (imppagamento != null ? imppagamento.hashCode() : 0);
        result = 31 * result + (modeloimpblu != null ? modeloimpblu.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null one prints as 'null', the same as
        // the literal text null; the other fields print without quotes.
        return "Impressora{" +
                "id=" + id +
                ", codimp=" + codimp +
                ", ipimp='" + ipimp + '\'' +
                ", portaimp='" + portaimp + '\'' +
                ", fabricanteimp=" + fabricanteimp +
                ", statusimp=" + statusimp +
                ", cabimp='" + cabimp + '\'' +
                ", rodimp='" + rodimp + '\'' +
                ", assuntoemail='" + assuntoemail + '\'' +
                ", itensseparados=" + itensseparados +
                ", ehbluetooth=" + ehbluetooth +
                ", imppagamento=" + imppagamento +
                ", modeloimpblu=" + modeloimpblu +
                '}';
    }
}
