/*
 * Text field with the same required flag, hint and model reference as the other form fields.
 * setParametros also shows the hint as the field's placeholder, and values pass in and out as
 * strings.
 */
package br.componentes;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class AnimEdittext extends EditText implements DroidComp{

	public boolean obrigatorio;
	public String dica,nomeObjeto; 
	public Entidade model;
	
	public AnimEdittext(Context context) {
		super(context);
	}
	
	public AnimEdittext(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public AnimEdittext(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean eObrigatorio() {
		if(obrigatorio)
			return true;
		else
			return false;
	}

	@Override
	public boolean eVazio() {
		// Checks the raw text, so whitespace-only input is not empty even though getValor would
		// return an empty string for it.
		if(getText().toString().equals(""))
			return true;
		else
			return false;
	}


	
	@Override
	public String getDica() {
		return dica;
	}

	@Override
	public void setParametros(boolean obrigatorio, String dica,
			String nomeObjeto, Entidade ent) {
		this.obrigatorio = obrigatorio;
		this.dica = dica;
		this.nomeObjeto =nomeObjeto;
		model = ent;
		setHint(dica);
	}

	
	public Object getValor() {
		// Only trailing whitespace is removed, so " ab  " becomes " ab".
		return getText().toString().replaceAll("\\s+$", "");
	}
	
	public void setValor(Object valor) {
		// String.valueOf turns null into the text "null".
		setText(String.valueOf(valor));
			
	}



	public String getNomeObjeto() {
		return nomeObjeto;
	}

	

	@Override
	public boolean eValido() {
		return true;
	}

	@Override
	public void limpar() {
		setText("");
		
	}

	@Override
	public void habilitar(boolean habilitado) {
		setEnabled(habilitado);
		
	}

	@Override
	public void editar(boolean editavel) {
		
		
	}

	public Entidade getModel() {
		return model;
	}

	
}
