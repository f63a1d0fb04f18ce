/*
 * Operations the table screen asks of its presenter: table and order queries, state changes for
 * activating, transferring and reversing sales, and printer connection setup.
 */
package br.com.brasalio.ui.mapaMesa;

import br.com.brasalio.database.model.Mesas;

import java.util.List;

public interface MesaPresenter {

    List<Mesas> findAllMesasAtivas();

    int findStatusMesa(int codmesa);

    Long findCodPedido(Mesas mesas);

    void estornarVenda(Long codPedido, Long codMesa);

    Long transfereMesa(Mesas mesas);

    void mesaLongClick(Mesas mesas);
    void updateMesasAtivas(Long codMesa);
    void updateMesasInativas(Long codMesa);
    void updateMesas(Long codMesa, Long codMesaAntiga);
    void deletePedido(Long codPedido);
    /**
     * Items move from codPedidoOrigem into codPedidoDestino; MesaActivity passes the source order
     * second.
     */
    void updateItensPedido(Long codPedidoDestino, Long codPedidoOrigem);

    boolean findEhbluetooth();
    void waitForConnection();
    void establishBluetoothConnection(String path);
    void establishNetworkConnection(String path);
}
