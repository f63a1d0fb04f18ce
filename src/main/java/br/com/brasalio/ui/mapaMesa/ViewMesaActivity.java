/*
 * Callbacks for the table screen, implemented by MesaActivity; the presenter uses
 * showDialogOpcaoMesa and getContext.
 */
package br.com.brasalio.ui.mapaMesa;

import android.content.Context;

import br.com.brasalio.database.model.Mesas;

public interface ViewMesaActivity {
    // Clique curto: abrir mesa ocupada, ou ativar mesa e abrir tela de pedido
    void mesaClick(Mesas mesa);
    // Clique longo: mostrar opções da mesa, se ocupada
    void mesaLongClick(Mesas mesa);
    void estornaVenda(Long codMesa, Long codPedido);
    Long findCodPedido(Mesas mesa);
    void showDialogOpcaoMesa(Mesas mesa);
    /**
     * Starts a transfer whose destination is the next mesaClick.
     */
    void transfereMesa(Mesas mesa);
    void zeraTransferencia();
    Context getContext();
}
