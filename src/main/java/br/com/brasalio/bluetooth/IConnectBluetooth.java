package br.com.brasalio.bluetooth;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Conexao com a impressora Bluetooth ou de rede usada pelos presenters.
 */
public interface IConnectBluetooth {

    void initPrinter(InputStream iS, OutputStream oS) throws IOException;

    void waitForConnection();

    void establishNetworkConnection(String address);

    void establishBluetoothConnection(String address);

    void closeNetworkConnection();

    void closePrinterServer();
}
