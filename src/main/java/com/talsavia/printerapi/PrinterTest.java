/*
 * Sends a short test printout to one network printer: main builds an EpsonElginImpl target and
 * print drives it through a single chained command sequence.
 */
package com.talsavia.printerapi;

import com.talsavia.printerapi.printers.EpsonElginImpl;
import com.talsavia.printerapi.printers.PrinterInterface;

public class PrinterTest {

	public static void main(String[] args) {
		PrinterTest test = new PrinterTest();
		test.print(new EpsonElginImpl("192.168.0.30", "9100"));
	}

	public void print(PrinterInterface printer) {
		// Communication is started before the chain, and the chain ends with fechaComunicacao.
		printer.iniciaComunicacao();

		printer
		.reinicia_impressora()
		.centraliza()
		.separador()
		.enter()
		.tam_fonte16()
		.env_texto("IMPRESSORA ONLINE")
		.enter()
		.diminui_tam_fonte()
		.separador()
		.guilhotina()
		.fechaComunicacao();
	}

}
