/*
 * Shows a small untitled menu for one table, with the table's description as the heading and two
 * actions: transfer the table or reverse its sale. Both actions delegate to the map activity and
 * then close the dialog.
 */
package br.com.brasalio.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import br.com.brasalio.R;
import br.com.brasalio.database.model.Mesas;
import br.com.brasalio.ui.mapaMesa.ViewMesaActivity;

public class DialogOpcoesMesa extends Dialog{

    private Mesas mesas;
    public ViewMesaActivity viewMesaActivity;

    public DialogOpcoesMesa(ViewMesaActivity viewMesaActivity, Mesas mesas){
        super(viewMesaActivity.getContext());
        this.mesas = mesas;
        this.viewMesaActivity = viewMesaActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_opcoesmesa);

        TextView tvTitleDlgMesa = (TextView) findViewById(R.id.tvTitleDlgMesa);
        Button btTransfereMesa = (Button) findViewById(R.id.btTransfereMesa);
        Button btEstornaMesa = (Button) findViewById(R.id.btEstornaVenda);


        tvTitleDlgMesa.setText(mesas.getDescmesa());


        btTransfereMesa.setOnClickListener(view -> {
            viewMesaActivity.transfereMesa(mesas);
            dismiss();

        });

        btEstornaMesa.setOnClickListener(view -> {
            // The order code is looked up from the activity at click time and then passed along
            // with the table code.
            viewMesaActivity.estornaVenda(viewMesaActivity.findCodPedido(mesas), mesas.getCodmesa() );
            dismiss();
        });

    }
}
