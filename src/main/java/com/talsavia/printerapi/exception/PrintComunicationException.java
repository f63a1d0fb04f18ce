/*
 * Unchecked exception carrying only a message, so throwers need not declare it.
 */
package com.talsavia.printerapi.exception;

public class PrintComunicationException extends RuntimeException {
	
	private static final long serialVersionUID = -2049049236221294040L;

	public PrintComunicationException(String mensagem) {
        super(mensagem);
    }
}
