/*
 * Each of the two constants overrides criar to wrap the given Printer in its own PrinterInterface
 * implementation: MM80 uses Bluetooth80Impl and MM60 uses Bluetooth60Impl.
 */
package com.talsavia.printerapi.enums;

import com.talsavia.printerapi.printers.Bluetooth60Impl;
import com.talsavia.printerapi.printers.Bluetooth80Impl;
import com.talsavia.printerapi.printers.PrinterInterface;
import com.datecs.api.printer.Printer;

public enum BluetoothEnum implements PrinterType {

	MM80 {		
		@Override
		public PrinterInterface criar(Printer printer) {
			return new Bluetooth80Impl(printer);
			}
		},
		
	MM60 {		
		@Override
		public PrinterInterface criar(Printer printer) {
			return new Bluetooth60Impl(printer);
			}
		};
	
		
	public abstract PrinterInterface criar(Printer printer);			
		
}
