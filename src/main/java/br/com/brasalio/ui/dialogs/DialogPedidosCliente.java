/*
 * Lists a client's order history in an untitled dialog. onCreate queries the orders whose codcli
 * matches the given code and feeds them to an adapter along with the supplied WindowManager. It
 * shows a no-orders message when the list is empty.
 */
package br.com.brasalio.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import br.com.brasalio.R;
import br.com.brasalio.database.dao.PedidoDao;
import br.com.brasalio.database.model.Pedido;
import br.com.brasalio.database.td.PedidoTD;
import br.com.brasalio.ui.adapter.HPedCliAdapter;
import br.util.DataManager;

import java.util.List;

public class DialogPedidosCliente extends Dialog {


    /**
     * Not used here except to be passed unchanged to HPedCliAdapter.
     */
    private WindowManager tamanhoTela;
    private String nomeCli;
    private Long codCli;
    public DataManager dataManager;
    public Context context;

    public DialogPedidosCliente(Context context,Long codCli,String nomeCli,WindowManager tamanhoTela) {
        super(context);
        dataManager = new DataManager(context);
        this.context=context;
        this.codCli=codCli;
        this.nomeCli=nomeCli;
        this.tamanhoTela=tamanhoTela;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called before setContentView because window features cannot be requested after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_histpedcli);

        TextView tvNomeCliHPC = (TextView)findViewById(R.id.tvNomeCliHPC);
        TextView tvNotPedCli = (TextView)findViewById(R.id.tvNotPedCli);
        ListView lvHistPedCli = (ListView)findViewById(R.id.lvHistPedCli);
        PedidoDao dao = new PedidoDao(new PedidoTD(), dataManager.getDatabase());

        tvNomeCliHPC.setText(nomeCli);
        // The clause is built by joining the code into the text. For example, codCli 42 gives
        // codcli = 42. The remaining query arguments are left null.
        List<Pedido> lPedido = dao.getAllbyClause("codcli = "+codCli,null,null, null, null );
        lvHistPedCli.setAdapter(new HPedCliAdapter(lPedido, context, tamanhoTela));
        //se não tiver pedidos para o cliente ta lá a mensagem esperando.
        if(lPedido.isEmpty()){
            tvNotPedCli.setVisibility(View.VISIBLE);
        }


    }

}
