/*
 * Maps one row of the "Usuario" table to a Java object through droidpersistence annotations, with
 * _ID as the primary key and codusu marked @Codigo. The Entidade hooks getCodigo and setCodigo
 * read and write codusu. Every column is a boxed or String field, so any of them may be null.
 * equals and hashCode both cover all nine fields and treat null as a value of its own.
 */
package br.com.brasalio.database.model;

import br.componentes.Entidade;

import droidpersistence.annotation.Codigo;
import droidpersistence.annotation.Column;
import droidpersistence.annotation.PrimaryKey;
import droidpersistence.annotation.Table;

import java.io.Serializable;

@Table(name = "Usuario")
public class Usuario extends Entidade implements Serializable {
    /**
     * Boxed Long, unlike Produto's primitive id, so it stays null until assigned.
     */
    @PrimaryKey
    @Column(name = "_ID")
    public Long id;

    @Codigo
    @Column(name = "codusu")
    public Long codusu;

    /**
     * Returned as a raw Integer, so callers that unbox it must check for null first.
     */
    @Column(name = "autologin")
    public Integer autologin;
    @Column(name = "userid")
    public String userid;

    @Column(name = "nome")
    public String nome;

    @Column(name = "email")
    public String email;

    /**
     * Kept as plain text; nothing here parses it or checks its format.
     */
    @Column(name = "datanasc")
    public String datanasc;

    @Column(name = "cidade")
    public String cidade;

    @Column(name = "urlimagem")
    public String urlimagem;

    public Long getCodusu() {
        return codusu;
    }

    public void setCodusu(Long codusu) {
        this.codusu = codusu;
    }

    public Integer getAutologin() {
        return autologin;
    }

    public void setAutologin(Integer autologin) {
        this.autologin = autologin;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDatanasc() {
        return datanasc;
    }

    public void setDatanasc(String datanasc) {
        this.datanasc = datanasc;
    }

    public String getCidade() {
        return cidade;
    }

    public void setCidade(String cidade) {
        this.cidade = cidade;
    }

    public String getUrlimagem() {
        return urlimagem;
    }

    public void setUrlimagem(String urlimagem) {
        this.urlimagem = urlimagem;
    }

    @Override
    public Long getCodigo() {
        // Delegates to getCodusu and can return null.
        return getCodusu();
    }

    @Override
    public void setCodigo(Long codigo) {
        // Writes codusu directly, with the same effect as setCodusu.
        this.codusu = codigo;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Usuario usuario = (Usuario) o;

        if (autologin != null ? !autologin.equals(usuario.autologin) : usuario.autologin != null)
            return false;
        if (cidade != null ? !cidade.equals(usuario.cidade) : usuario.cidade != null) return false;
        if (codusu != null ? !codusu.equals(usuario.codusu) : usuario.codusu != null) return false;
        if (datanasc != null ? !datanasc.equals(usuario.datanasc) : usuario.datanasc != null)
            return false;
        if (email != null ? !email.equals(usuario.email) : usuario.email != null) return false;
        if (id != null ? !id.equals(usuario.id) : usuario.id != null) return false;
        if (nome != null ? !nome.equals(usuario.nome) : usuario.nome != null) return false;
        if (urlimagem != null ? !urlimagem.equals(usuario.urlimagem) : usuario.urlimagem != null)
            return false;
        return userid != null ? userid.equals(usuario.userid) : usuario.userid == null;

    }

    @Override
    public int hashCode() {
        // Each null field adds 0; a Usuario with every field null hashes to 0.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (codusu != null ? codusu.hashCode() : 0);
        result = 31 * result + (autologin != null ? autologin.hashCode() : 0);
        result = 31 * result + (userid != null ? userid.hashCode() : 0);
        result = 31 * result + (nome != null ? nome.hashCode() : 0);
        result = 31 * result + (email != null ? email.hashCode() : 0);
        result = 31 * result + (datanasc != null ? datanasc.hashCode() : 0);
        result = 31 * result + (cidade != null ? cidade.hashCode() : 0);
        result = 31 * result + (urlimagem != null ? urlimagem.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // String fields are wrapped in quotes and the numeric ones are not.
        return "Usuario{" +
                "id=" + id +
                ", codusu=" + codusu +
                ", autologin=" + autologin +
                ", userid='" + userid + '\'' +
                ", nome='" + nome + '\'' +
                ", email='" + email + '\'' +
                ", datanasc='" + datanasc + '\'' +
                ", cidade='" + cidade + '\'' +
                ", urlimagem='" + urlimagem + '\'' +
                '}';
    }
}
