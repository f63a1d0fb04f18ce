/*
 * Date subclass used as a form field. It keeps the required flag, hint and model reference, and
 * derives its value from the hint text rather than from its own stored time.
 */
package br.componentes;

import br.util.MetodosGenericos;

import java.util.Date;

public class CustomData extends Date implements DroidComp {
	public boolean obrigatorio;
	public String nomeObjeto,dica;
	public Entidade model;
	@Override
	public void limpar() {
		
		
	}

	@Override
	public void habilitar(boolean habilitado) {
		
		
	}

	@Override
	public String getNomeObjeto() {
		return nomeObjeto;
	}

	public void setNomeObjeto(String nomeObjeto) {
		this.nomeObjeto = nomeObjeto;
	}

	@Override
	public boolean eValido() {
		
		return true;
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
		
		return true;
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
		// An empty hint yields a new Date for the current moment, and any other hint is handed to
		// MetodosGenericos.stringParaData. dica must be non-null for the equals call.
		if(getDica().equals(""))
			return new Date();
		else
			return MetodosGenericos.stringParaData(getDica());
	}

	public void setDica(String dica) {
		this.dica = dica;
	}

	@Override
	public void setValor(Object valor) {
		
	}

	public Entidade getModel() {
		return model;
	}

	@Override
	public void setParametros(boolean obrigatorio, String dica,
			String nomeObjeto, Entidade ent) {
		// This and setDica are the two members that set dica, which getValor depends on.
		this.obrigatorio = obrigatorio;
		this.dica = dica;
		this.nomeObjeto =nomeObjeto;
		model = ent;
		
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
	
}
