package com.talsavia.printerapi.enums;

public interface PrinterType {
	
	/*
	 *  Para incluir uma nova impressora -
	 *  crie uma classe que implementa PrinterInterface.java
	 *  coloque na o tipo em PrintEnum
	 *  codDarumaFramework pode ser -1 	 	 
	 */

}
