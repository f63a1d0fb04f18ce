/*
 * Runs the printer library's PrinterTest print on the given printer off the UI thread. It returns
 * no result and does not itself open or close the printer link.
 */
package br.com.brasalio.printer;

import android.os.AsyncTask;

import com.talsavia.printerapi.PrinterTest;
import com.talsavia.printerapi.printers.PrinterInterface;

public class TesteImpressao extends AsyncTask<Void, Void, Void> {

    private final PrinterInterface printer;

    public TesteImpressao(PrinterInterface printer) {

        this.printer = printer;
    }

    @Override
    protected Void doInBackground(Void... voids) {

        new PrinterTest().print(printer);

        return null;
    }
}
