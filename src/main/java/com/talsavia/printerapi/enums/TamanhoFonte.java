/*
 * Three font size constants carrying no data beyond their names.
 */
package com.talsavia.printerapi.enums;

public enum TamanhoFonte {
	TAM_14,
	TAM_16,
	TAM_18
}
