/*
 * EditText for currency values in the Real format, bound to an entity field like the other
 * DroidComp fields. setParametros attaches a ValorMonetarioWatcher that formats typing with the
 * currency symbol and keeps zeros when cleared, and it limits input to digits. getValor strips the
 * mask and returns a Double, setValor formats a number back into masked text, and gaining focus on
 * a zero value fills in a formatted zero.
 */
package br.componentes;

import android.content.Context;
import android.graphics.Rect;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

import br.com.dalbenex.canarinho.watcher.ValorMonetarioWatcher;
import br.util.MaskMonetary;
import br.util.NewMG;

public class MoneyEdittext extends EditText implements DroidComp {

    public Entidade model;
    // nome do campo na entidade
    public String nomeObjeto;
    //Atributo para obrigatoriedade do campo
    public boolean obrigatorio;
    //Atributo para dica do campo
    public String dica;

    public MoneyEdittext(Context context) {
        super(context);
    }

    public MoneyEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoneyEdittext(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setParametros(boolean obrigatorio, String dica, String nomeObjeto, Entidade model) {
        this.addTextChangedListener(new ValorMonetarioWatcher.Builder()
                .comSimboloReal()
                .comMantemZerosAoLimpar()
                .build());
        this.obrigatorio = obrigatorio;
        this.dica = dica;
        this.nomeObjeto = nomeObjeto;
        this.model = model;
        this.setHint(dica);
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Runs on every focus change. The formatted zero is written only when gaining focus with a
        // value of 0.00, and the cursor is always moved to the end so typing appends to the
        // amount.
        Double dbl = (Double) getValor();

        if (dbl.equals(0.00) && focused == true) {
            this.setText(MaskMonetary.inserirTexto(NewMG.doubleParaStringMaskMoney(0.00)));
        }

        setSelection(length());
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
        this.setEnabled(habilitar);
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
    public boolean eVazio() {
        if (getText().toString().equals("")) {
            return true;
        } else {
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
        String txValor = MaskMonetary.unmask(getText().toString());
        // An empty unmasked string becomes 0.00 before parsing, so a blank field yields 0.0.
        if (txValor.equals("")){
            txValor = "0.00";
        }
        return Double.parseDouble(txValor);
    }

    @Override
    public void setValor(Object valor) {
        // Goes through toString, so any number type is accepted (an Integer 5 becomes 5.0); a null
        // value would throw.
        this.setText(MaskMonetary.inserirTexto(NewMG.doubleParaStringMaskMoney(Double.parseDouble(valor.toString()))));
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
