/*
 * Button that remembers an operation code and a habilitar flag. setParametros stores both and
 * applies the flag as the enabled state.
 */
package br.componentes;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class CustomButon extends Button  {

	boolean habilitar;
	int operacao;
	public CustomButon(Context context) {
		super(context);
	}
	
	public CustomButon(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public CustomButon(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
	}



	

	public void setParametros(boolean habilitar,int op) {
		this.habilitar = habilitar;
		this.operacao = op;
		setEnabled(habilitar);
	}



	public boolean isHabilitar() {
		return habilitar;
	}

	public void setHabilitar(boolean habilitar) {
		// Unlike setParametros, this only updates the stored flag and leaves the button's enabled
		// state unchanged.
		this.habilitar = habilitar;
	}

	public int getOperacao() {
		return operacao;
	}

	public void setOperacao(int operacao) {
		this.operacao = operacao;
	}




	
	
	
}
