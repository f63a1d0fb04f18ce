/*
 * Thin presenter that forwards every table and order call to a RepositoryDroidImpl and every
 * connection call to a ConnectBluetooth. Its only logic of its own is the status check in
 * mesaLongClick. Both collaborators are created in the constructor, so the view must already be
 * able to return its context when the presenter is built.
 */
package br.com.brasalio.ui.mapaMesa;

import br.com.brasalio.bluetooth.ConnectBluetooth;
import br.com.brasalio.bluetooth.IConnectBluetooth;
import br.com.brasalio.bluetooth.ViewBluetooth;
import br.com.brasalio.database.model.Mesas;
import br.com.brasalio.mvp.model.Repository;
import br.com.brasalio.mvp.model.RepositoryDroidImpl;

import java.util.List;

public class MesaPresenterImpl implements MesaPresenter {

    private final ViewMesaActivity viewMesaActivity;
    private final Repository repository;
    private final IConnectBluetooth bluetooth;
    /**
     * viewMesaActivity.getContext() is called during construction, inside MesaActivity.onCreate;
     * there it returns the activity itself.
     */
    MesaPresenterImpl(ViewMesaActivity viewMesaActivity, ViewBluetooth viewBluetooth) {
        this.viewMesaActivity = viewMesaActivity;
        repository = new RepositoryDroidImpl(viewMesaActivity.getContext());
        bluetooth = new ConnectBluetooth(viewBluetooth);
    }

    @Override
    public List<Mesas> findAllMesasAtivas() {
        return  repository.getAllMesasAtivas();
    }
    @Override
    public int findStatusMesa(int codmesa) {
        return  repository.findStatusMesa(codmesa);
    }

    @Override
    public Long findCodPedido(Mesas mesa) {
        return repository.findCodPedido(mesa);
    }

    @Override
    public void estornarVenda(Long codPedido, Long codMesa) {
        repository.estornarVenda(codPedido, codMesa);
    }
    @Override
    public Long transfereMesa(Mesas mesa){
        return repository.transfereMesa(mesa);
    }

    @Override
    public void mesaLongClick(Mesas mesa) {
        // Only status 1 opens the options dialog. Status 0, which mesaClick treats as a free
        // table, and any other value do nothing.
        if (findStatusMesa(mesa.getCodmesa().intValue()) == 1)
            viewMesaActivity.showDialogOpcaoMesa(mesa);
    }

    @Override
    public void updateMesasAtivas(Long codMesa) {
        repository.updateMesasAtivas(codMesa);
    }

    @Override
    public void updateMesasInativas(Long codMesa) {
        repository.updateMesasInativas(codMesa);
    }

    @Override
    public void updateMesas(Long codMesa, Long codMesaAntiga) {
        repository.updateMesas(codMesa, codMesaAntiga);
    }

    @Override
    public void deletePedido(Long codPedido) {
        repository.deletePedido(codPedido);
    }

    @Override
    public void updateItensPedido(Long codPedidoDestino, Long codPedidoOrigem) {
        repository.updateItensPedido(codPedidoDestino, codPedidoOrigem);
    }
    @Override
    public boolean findEhbluetooth(){
        // A true result makes MesaActivity.onCreate call waitForConnection when
        // ImpressoraBluetooth.mPrinter is null.
        return repository.findImpBluetooth();
    }

    @Override
    public void waitForConnection(){
        bluetooth.waitForConnection();
    }
    @Override
    public void establishBluetoothConnection(String path){
        bluetooth.establishBluetoothConnection(path);
    }
    @Override
    public void establishNetworkConnection(String path){
        bluetooth.establishNetworkConnection(path);
    }

}
