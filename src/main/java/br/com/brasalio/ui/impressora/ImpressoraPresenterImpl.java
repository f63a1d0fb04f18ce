/*
 * Forwards the printer screen's connection requests to a ConnectBluetooth that reports back
 * through the given ViewBluetooth, and answers findEhbluetooth from a repository opened on the
 * view's context. It holds no state beyond these collaborators, and each method is a single
 * delegation.
 */
package br.com.brasalio.ui.impressora;

import br.com.brasalio.bluetooth.ConnectBluetooth;
import br.com.brasalio.bluetooth.IConnectBluetooth;
import br.com.brasalio.bluetooth.ViewBluetooth;
import br.com.brasalio.mvp.model.Repository;
import br.com.brasalio.mvp.model.RepositoryDroidImpl;

public class ImpressoraPresenterImpl implements ImpressoraPresenter {

    private final ViewImpressoraActivity viewImpressoraActivity;
    private final Repository repository;
    private final IConnectBluetooth bluetooth;

    ImpressoraPresenterImpl(ViewImpressoraActivity activity, ViewBluetooth viewBluetooth) {
        this.viewImpressoraActivity = activity;
        // getContext must already return a usable context when the presenter is constructed,
        // because the repository is created immediately here.
        this.repository = new RepositoryDroidImpl(viewImpressoraActivity.getContext());
        this.bluetooth = new ConnectBluetooth(viewBluetooth);
    }

    @Override
    public boolean findEhbluetooth() {
         return this.repository.findImpBluetooth();
    }

    @Override
    public void waitForConnection() {
        this.bluetooth.waitForConnection();
    }

    @Override
    public void establishBluetoothConnection(String address) {
        this.bluetooth.establishBluetoothConnection(address);
    }

    @Override
    public void establishNetworkConnection(String address) {
        this.bluetooth.establishNetworkConnection(address);
    }
}
