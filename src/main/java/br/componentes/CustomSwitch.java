/*
 * Turns a SwitchButton into a DroidComp that stores either a Boolean or a numeric 1/0 flag, chosen
 * by dica. Under dica "boolean", getValor and setValor exchange true and false; under any other
 * dica they exchange 1 and 0, with any positive number counting as on. dica must be set through
 * setParametros or setDica before either call, since both call equals on it. limpar switches it
 * off and habilitar maps onto setEnabled.
 */
package br.componentes;

import android.content.Context;
import android.util.AttributeSet;

public class CustomSwitch extends SwitchButton implements DroidComp {

    public boolean obrigatorio;
    public String dica;
    public String nomeObjeto;

    public Entidade model;


    // region Getters & Setters
    public boolean isObrigatorio() {
        return obrigatorio;
    }

    public void setObrigatorio(boolean obrigatorio) {
        this.obrigatorio = obrigatorio;
    }

    @Override
    public Entidade getModel() {
        return model;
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

    public CustomSwitch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSwitch(Context context) {
        super(context);
    }

    @Override
    public void limpar() {
        this.setChecked(false);
    }

    @Override
    public void habilitar(boolean habilita) {
        this.setEnabled(habilita);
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
        // Uses the view's selected state rather than isChecked, which getValor reads, so the
        // switch position alone does not decide this result.
        if (isSelected()) {
            return true;
        } else {
            return false;
        }

    }


    @Override
    public void setParametros(boolean obrigatorio, String dica, String nomeObjeto, Entidade model) {
        this.obrigatorio = obrigatorio;
        this.dica = dica;
        this.nomeObjeto = nomeObjeto;
        this.model = model;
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
        // The entity setter matched by nomeObjeto must accept the type returned here: Boolean for
        // dica "boolean", otherwise Integer.
        if (this.getDica().equals("boolean")) {
            if (this.isChecked()) {
                return true;
            } else {
                return false;
            }
        } else {
            if (this.isChecked()) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    @Override
    public void setValor(Object valor) {
        if (getDica().equals("boolean")) {
            // Boolean.TRUE.equals leaves the switch off for null and for any non-Boolean value,
            // including the String "true".
            setChecked(Boolean.TRUE.equals(valor));
        } else {
            // Null counts as 0 and other values go through their string form, so Integer 2 turns
            // it on, -1 turns it off, and text like "sim" makes parseInt throw
            // NumberFormatException.
            int valorInt = valor == null ? 0 : Integer.parseInt(String.valueOf(valor));
            if (valorInt > 0) {
                setChecked(true);
            } else {
                setChecked(false);
            }
        }
    }

    @Override
    public void editar(boolean editar) {

    }

}
