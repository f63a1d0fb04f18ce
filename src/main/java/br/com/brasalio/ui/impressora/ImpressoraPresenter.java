/*
 * Requests the printer screen delegates: Bluetooth-flag lookup and starting printer connections.
 */
package br.com.brasalio.ui.impressora;

public interface ImpressoraPresenter {
    boolean findEhbluetooth();
    void waitForConnection();
    void establishBluetoothConnection(String address);
    void establishNetworkConnection(String address);
}
