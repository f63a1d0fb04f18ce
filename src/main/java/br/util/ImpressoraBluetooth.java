package br.util;

import com.datecs.api.printer.Printer;

/**
 * Guarda a impressora Bluetooth conectada, compartilhada entre as telas.
 */
public class ImpressoraBluetooth {

    public static Printer mPrinter;
}
