/*
 * Adds an invalid-text callback that also carries an integer verification digit.
 */
package br.com.dalbenex.canarinho.watcher.evento;

public interface EventoDeValidacaoDeBoleto extends EventoDeValidacao {

  void invalido(String texto, int digitoVerificacao);

}
