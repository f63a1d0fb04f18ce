/*
 * EditText bound to an integer entity field for DroidFragment's reflection copy. setParametros
 * records the field name, the model whose class selects it in setDao, the required flag and the
 * hint. getValor returns an Integer, and setValor writes the value's string form.
 */
package br.componentes;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class IntEdittext extends EditText implements DroidComp {

    public Entidade model;
    // nome do campo na entidade
    public String nomeObjeto;
    //Atributo para obrigatoriedade do campo
    public boolean obrigatorio;
    //Atributo para dica do campo
    public String dica;

    public IntEdittext(Context context) {
        super(context);
    }

    public IntEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IntEdittext(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }




    @Override
    public void setParametros(boolean obrigatorio, String dica, String nomeObjeto, Entidade model) {
        this.obrigatorio = obrigatorio;
        this.dica = dica;
        this.nomeObjeto = nomeObjeto;
        this.model = model;
        this.setHint(dica);
    }

    @Override
    public void editar(boolean habilitado) {

    }

    @Override
    public void limpar() {
        this.setText("");
    }

    @Override
    public void habilitar(boolean habilitar) {
        setEnabled(habilitar);
    }

    @Override
    public boolean eObrigatorio() {
        if (obrigatorio){
            return true;
        }else {
            return false;
        }
    }

    @Override
    public boolean eVazio() {
        // Tests the raw text, so spaces alone count as filled even though getValor then returns 0.
        if (getText().toString().equals("")){
            return true;
        }else {
            return false;
        }
    }

    @Override
    public boolean eValido() {
        //Chame o método que deseja fazer a validação do campo
        return true;
    }

    @Override
    public String getDica() {
        return dica;
    }

    @Override
    public Object getValor() {
        // Trimmed text is parsed: " 42 " gives 42 and empty text gives 0. Non-digit text makes
        // Integer.valueOf throw NumberFormatException, which is not caught here.
        String test = getText().toString().trim();
        int inteiro = 0;
        if (!test.isEmpty()) {
            inteiro = Integer.valueOf(test);
        }
        return inteiro;
    }

    @Override
    public void setValor(Object valor) {
        this.setText(String.valueOf(valor));
    }

    @Override
    public String getNomeObjeto() {
        return nomeObjeto;
    }

    @Override
    public Entidade getModel() {
        return model;
    }
}
