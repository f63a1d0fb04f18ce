/*
 * Presents a whole number as TextView text and hands it to the form logic as a Long or Integer,
 * choosing the type by the dica string. setParametros, or setDica, must run before getValor,
 * because getValor calls equals on dica and a null dica throws NullPointerException. setValor
 * writes the value's string form, so Long 7 shows as "7" and reads back as 7 under dica "long".
 */
package br.componentes;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomLong extends TextView implements DroidComp {
    public String dica;

    public boolean obrigatorio;
    public Entidade model;
    public String nomeObjeto;


    // region Getters & Setters
    @Override
    public Entidade getModel() {
        return model;
    }

    @Override
    public void setParametros(boolean obrigatorio, String dica, String nomeObjeto, Entidade model) {
        this.obrigatorio = obrigatorio;
        this.dica = dica;
        this.model = model;
        this.nomeObjeto = nomeObjeto;
    }

    public boolean isObrigatorio() {
        return obrigatorio;
    }

    public void setObrigatorio(boolean obrigatorio) {
        this.obrigatorio = obrigatorio;
    }

    public void setModel(Entidade model) {
        this.model = model;
    }

    public void setDica(String dica) {
        this.dica = dica;
    }

    public void setNomeObjeto(String nomeObjeto) {
        this.nomeObjeto = nomeObjeto;
    }
    // endregion

    public CustomLong(Context context) {
        super(context);
    }

    public CustomLong(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLong(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void limpar() {
        this.setText("");
    }

    @Override
    public boolean eObrigatorio() {
        if (obrigatorio) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean eValido() {
        return true;
    }

    @Override
    public boolean eVazio() {
        // False in every state, so the required-field check never lists this view and eValido is
        // always consulted for it.
        return false;
    }

    @Override
    public String getDica() {
        return dica;
    }


    @Override
    public String getNomeObjeto() {
        return nomeObjeto;
    }


    @Override
    public Object getValor() {

        // dica acts as a type selector: "long" gives Long, "inteiro" gives Integer, and any other
        // dica gives Integer 0 whatever the text holds.
        if (this.getDica().equals("long")) {

            // Empty text, as left by limpar, yields null; text that is not a number, such as
            // "12a", makes valueOf throw NumberFormatException, which is not caught here.
            return this.getText().toString().isEmpty() ? null : Long.valueOf(this.getText().toString());

        } else if (this.getDica().equals("inteiro")) {

            return this.getText().toString().isEmpty() ? null : Integer.valueOf(this.getText().toString());

        } else {

            return 0;
        }

    }

    @Override
    public void setValor(Object valor) {
        this.setText(String.valueOf(valor));
    }

    @Override
    public void habilitar(boolean habilita) {

    }

    @Override
    public void editar(boolean editar) {

    }
}
