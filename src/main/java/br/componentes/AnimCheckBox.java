/*
 * Checkbox form field that carries a required flag, a hint string and a model reference, all set
 * together through setParametros, and reports its state through the DroidComp methods. The hint
 * also picks the value type, so getValor and setValor read or write either a Boolean or a 0/1
 * integer.
 */
package br.componentes;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class AnimCheckBox extends CheckBox implements DroidComp{

	public boolean obrigatorio;
	public String dica,nomeObjeto; 
	public Entidade model;
	public AnimCheckBox(Context context) {
		super(context);
	}
	
	public AnimCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public AnimCheckBox(Context context, AttributeSet attrs, int defStyle) {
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
		// An unticked box counts as empty, so a required checkbox only passes an emptiness check
		// once it is ticked.
		if(!this.isChecked())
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
		this.model = ent;
	}


	@Override
	public Object getValor() {
		// dica must be set before this call. When it is exactly "boolean" a Boolean comes back,
		// and any other hint yields Integer 1 or 0.
		if(getDica().equals("boolean")){
			if(isChecked())
				return true;
			else
				return false;
		}
		else{
			if(isChecked()){
				return 1;
			}else
			{ return 0;}
		}
		
	}

	public void setValor(Object valor) {
			// Mirrors getValor. With the "boolean" hint only Boolean.TRUE ticks the box. Otherwise
			// the value's text is parsed as an int, so 2 ticks it, 0, -1 or null untick it, and
			// non-numeric text throws NumberFormatException.
			if(getDica().equals("boolean")){
				setChecked(Boolean.TRUE.equals(valor));
			}else
				if(valor != null && Integer.parseInt(String.valueOf(valor)) > 0)
					this.setChecked(true);
				else
					this.setChecked(false);
	};
	
	public boolean isObrigatorio() {
		return obrigatorio;
	}



	

	public String getNomeObjeto() {
		return nomeObjeto;
	}

	public void setNomeObjeto(String nomeObjeto) {
		this.nomeObjeto = nomeObjeto;
	}

	public void setDica(String dica) {
		this.dica = dica;
	}

	@Override
	public boolean eValido() {
		return true;
	}

	@Override
	public void limpar() {
		// Clearing leaves the box unticked, which eVazio then reports as empty.
		this.setChecked(false);
		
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

	public void setModel(Entidade model) {
		this.model = model;
	}
	public void setObrigatorio(boolean obrigatorio) {
		this.obrigatorio = obrigatorio;
	}
}
