/*
 * Interface declaring no methods, so implementing it adds no behavior.
 */
package br.com.brasalio.interfaces;

public interface CaixaValores {
}
