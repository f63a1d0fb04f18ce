/*
 * Adapts a ListView to the DroidComp contract so DroidActivity and DroidDialog can keep it in
 * their component lists. Its value sits in the value field, reached through getValue and setValue,
 * and getValor returns that field. setValor and setParametros store nothing, so dica, obrigatorio,
 * model and nomeObjeto come only from the separate setters. limpar empties the rows by removing
 * the adapter but leaves value untouched.
 */
package br.componentes;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class CustomListView extends ListView implements DroidComp {
    public String dica;
    public boolean obrigatorio;
    /**
     * Compared by class with the entity handed to setDao or setDaoDialog; a null model makes those
     * loops throw on getClass.
     */
    public Entidade model;
    /**
     * Must be non-empty, because its first letter is capitalised to build the set/get method
     * names.
     */
    public String nomeObjeto;
    public Object value;

    // region Getters & Setters
    @Override
    public Entidade getModel() {
        return model;
    }

    public void setModel(Entidade model) {
        this.model = model;
    }

    public boolean isObrigatorio() {
        return obrigatorio;
    }

    public void setObrigatorio(boolean obrigatorio) {
        this.obrigatorio = obrigatorio;
    }
    // endregion

    public CustomListView(Context context) {
        super(context);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void limpar() {
        setAdapter(null);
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
        // True in every state, so with obrigatorio set the validation loops list this dica as
        // missing, and they never reach eValido for it.
        return true;
    }

    @Override
    public String getDica() {
        return dica;
    }

    public void setDica(String dica) {
        this.dica = dica;
    }

    public String getNomeObjeto() {
        return nomeObjeto;
    }

    public void setNomeObjeto(String nomeObjeto) {
        this.nomeObjeto = nomeObjeto;
    }

    @Override
    public Object getValor() {
        return this.getValue();
    }

    @Override
    public void setValor(Object valor) {
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    @Override
    public void habilitar(boolean habilita) {
    }

    @Override
    public void editar(boolean editar) {
    }

    @Override
    public void setParametros(boolean obrigatorio, String dica, String nomeObjeto, Entidade entidade) {
    }
}
