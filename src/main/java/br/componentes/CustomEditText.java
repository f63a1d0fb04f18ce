/*
 * Compound form field: a horizontal LinearLayout holding an EditText and a "?" button that pops
 * the hint up in a centred short Toast. Each constructor runs init to build both children, and
 * setParametros must follow to supply the flag, hint, name and model. Value, emptiness, clearing
 * and enabling all act on the inner EditText.
 */
package br.componentes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import br.com.brasalio.R;

public class CustomEditText extends LinearLayout implements DroidComp{
	public boolean obrigatorio;
	public String dica , nomeObjeto;
	public EditText editText;
	public Button btInt;
    public CustomEditText(Context context) {
        super(context);
        init();
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init(){
    	setOrientation(HORIZONTAL);
    	setGravity(Gravity.END);
    	editText = new EditText(getContext());
    	btInt = new Button(getContext());
    	btInt.setText("?");
    	btInt.setBackgroundResource(R.drawable.fundobotao);
    	// The edit box takes FILL_PARENT width and the button a fixed 90 pixels.
    	addView(editText,new ViewGroup.MarginLayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
    	addView(btInt,new ViewGroup.MarginLayoutParams(90, LayoutParams.WRAP_CONTENT));
    	// The cast holds because addView converts plain MarginLayoutParams into
    	// LinearLayout.LayoutParams when attaching a child to a LinearLayout.
    	LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) editText.getLayoutParams();
    	// Gives the edit box a 90-pixel left margin, matching the button's width.
    	params.setMargins(90, 0, 0, 0);
    	editText.setLayoutParams(params);
    	btInt.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// dica is read at click time, so the Toast shows whatever hint setParametros set
				// most recently.
				final Toast toast = Toast.makeText(getContext(), dica, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();	
				
			}
		});
    	
    }

	
	
	
    
    

	@Override
	public void setParametros(boolean obrigatorio, String dica,
			String nomeObjeto, Entidade ent) {
		this.obrigatorio = obrigatorio;
		this.dica = dica;
		this.nomeObjeto =nomeObjeto;
		model = ent;
		editText.setHint(dica);
	}

	@Override
	public void limpar() {
		editText.setText("");
		
	}

	@Override
	public void habilitar(boolean habilitado) {
		// Only the text box is toggled, and the help button stays clickable.
		editText.setEnabled(habilitado);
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
		if(editText.getText().toString().equals(""))
			return true;
		else
			return false;
	}

	@Override
	public String getDica() {
		return dica;
	}

	@Override
	public void editar(boolean editavel) {
		
	}

	@Override
	public Object getValor() {
		// Returns the raw text, with no trailing-whitespace trimming.
		return editText.getText().toString();
	}

	@Override
	public void setValor(Object valor) {
		editText.setText(String.valueOf(valor));
		
	}

	@Override
	public String getNomeObjeto() {
		return nomeObjeto;
	}

	@Override
	public boolean eValido() {
		return true;
	}

public	Entidade model;

@Override
public Entidade getModel() {
	return model;
}

public void setModel(Entidade model) {
	this.model = model;
}
}
