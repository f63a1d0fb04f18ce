/*
 * Formats what is typed as a money value: the digits are cents, grouped by thousands with '.',
 * with ',' before the cents and, when asked, the "R$ " symbol in front.
 */
package br.com.dalbenex.canarinho.watcher;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;

import br.util.MaskMonetary;

public final class ValorMonetarioWatcher implements TextWatcher {

  private final boolean simboloReal;
  private final boolean mantemZerosAoLimpar;
  private boolean mudancaInterna;

  private ValorMonetarioWatcher(Builder builder) {
    this.simboloReal = builder.simboloReal;
    this.mantemZerosAoLimpar = builder.mantemZerosAoLimpar;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    if (mudancaInterna) {
      return;
    }
    String digitos = s.toString().replaceAll("[^0-9]", "").replaceFirst("^0+", "");
    String formatado;
    if (digitos.isEmpty() && !mantemZerosAoLimpar) {
      formatado = "";
    } else {
      formatado = (simboloReal ? "R$ " : "") + MaskMonetary.emReais(digitos);
    }
    mudancaInterna = true;
    // a number field's key listener filters the Editable to digits: lift the filters for "R$ ,."
    InputFilter[] filtros = s.getFilters();
    s.setFilters(new InputFilter[0]);
    s.replace(0, s.length(), formatado);
    s.setFilters(filtros);
    mudancaInterna = false;
  }

  public static class Builder {

    private boolean simboloReal;
    private boolean mantemZerosAoLimpar;

    public Builder comSimboloReal() {
      this.simboloReal = true;
      return this;
    }

    public Builder comMantemZerosAoLimpar() {
      this.mantemZerosAoLimpar = true;
      return this;
    }

    public ValorMonetarioWatcher build() {
      return new ValorMonetarioWatcher(this);
    }
  }
}
