/*
 * Contract shared by form inputs so DroidActivity and DroidDialog can validate and clear them, and
 * move values between them and the entity properties named by getNomeObjeto.
 */
package br.componentes;

public interface DroidComp {

    boolean eObrigatorio();

    boolean eValido();

    boolean eVazio();

    void editar(boolean editar);

    String getDica();

    Entidade getModel();

    String getNomeObjeto();

    Object getValor();

    void habilitar(boolean habilitar);

    void limpar();

    void setParametros(boolean obrigatorio, String dica, String nomeObjeto, Entidade model);

    void setValor(Object valor);

}
