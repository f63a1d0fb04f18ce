/*
 * Callbacks that report whether a text is invalid, partially valid or fully valid.
 */
package br.com.dalbenex.canarinho.watcher.evento;

public interface EventoDeValidacao {

  void invalido(String texto, String mensagem);

  void parcialmenteValido(String texto);

  void totalmenteValido(String texto);

}
