/*
 * Edits one table record in a dialog. It has a visible description field plus code, status, active
 * and order fields built in code, all registered in the parent's compo list. The one-argument
 * constructor opens it for a new table, prefilling code and order from the DAO's max() and status
 * 0. The two-argument one loads the given table for editing. Saving goes through incluirBdDialog
 * and deleting through excluirBdDialog, and each reopens the table screen on success.
 */
package br.com.brasalio.ui.dialogs;

import android.os.Bundle;
import android.widget.Button;

import br.com.brasalio.R;
import br.com.brasalio.database.dao.MesasDao;
import br.com.brasalio.database.model.Mesas;
import br.com.brasalio.database.td.MesasTD;
import br.com.brasalio.mvp.view.ViewMesaCad;
import br.componentes.AnimEdittext;
import br.componentes.CustomLong;
import br.componentes.CustomSwitch;
import br.componentes.DroidDialog;
import br.util.DataManager;

public class DialogNovaMesa extends DroidDialog {

    private CustomLong codMesas;
    private AnimEdittext etDialog;
    private CustomLong statusMesas;
    private CustomSwitch ativoMesa;
    private CustomLong ordemMesa;
    private Button btCancelarDialog;
    private Button btDeleteDialog;
    private Button btSalvarDialog;
    public  Mesas mesas;
    /**
     * True only when built with an existing Mesas. It decides whether onCreate loads that record
     * or fills in defaults.
     */
    private Boolean atualizar;
    public  DataManager dataManager;
    private MesasDao mesasDaoDialog;
    private final ViewMesaCad viewMesaCad;

    public DialogNovaMesa(ViewMesaCad viewMesaCad) {
        super(viewMesaCad.getContext(), R.string.mesa);
        dataManager = new DataManager(viewMesaCad.getContext());
        atualizar = false;
        this.viewMesaCad = viewMesaCad;
    }

    public DialogNovaMesa(ViewMesaCad viewMesaCad,Mesas mesas){
        super(viewMesaCad.getContext(), R.string.mesa);
        dataManager = new DataManager(viewMesaCad.getContext());
        this.mesas = mesas;
        atualizar = true;
        this.viewMesaCad = viewMesaCad;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_generico);
        setTitle(viewMesaCad.getContext().getString(R.string.mesa));
        // The DAO is built here rather than in the constructor, so it is null until onCreate runs.
        mesasDaoDialog = new MesasDao(new MesasTD(),dataManager.getDatabase());
        // Apart from etDialog, these fields are created in code instead of taken from the layout.
        // Each is tied by setParametros to a name such as codmesa.
        codMesas = new CustomLong(viewMesaCad.getContext());
        codMesas.setParametros(true,"long","codmesa",new Mesas());
        etDialog = (AnimEdittext) findViewById(R.id.etDialog);
        etDialog.setParametros(true,viewMesaCad.getContext().getString(R.string.mesa),"descmesa",new Mesas());
        statusMesas = new CustomLong(viewMesaCad.getContext());
        statusMesas.setParametros(true,"inteiro","statusmesa",new Mesas());
        ativoMesa = new CustomSwitch(viewMesaCad.getContext());
        ativoMesa.setParametros(true,"boolean","ativomesa",new Mesas());
        ativoMesa.setValor(true);
        ordemMesa = new CustomLong(viewMesaCad.getContext());
        ordemMesa.setParametros(true,"inteiro","ordemmesa",new Mesas());
        btCancelarDialog = (Button) findViewById(R.id.btCancelarDialog);
        btDeleteDialog = (Button) findViewById(R.id.btDeleteDialog);
        btSalvarDialog = (Button) findViewById(R.id.btSalvarDialog);
        btCancelarDialog.setOnClickListener(view -> dismiss());
        // Delete does nothing when no table was loaded. A table with status 1 goes through a
        // confirmation on the view. Any other status is handed to atualizaMesas, and the list is
        // refilled at once. Either way the dialog closes.
        btDeleteDialog.setOnClickListener(view -> {
            if(mesas!=null){
                System.out.println("Mesas :"+mesas.getStatusmesa());
                if(mesas.getStatusmesa().intValue()==1){
                    viewMesaCad.dialogConfirmarDeletar(viewMesaCad.getContext().getString(R.string.app_name),viewMesaCad.getContext().getString(R.string.men_conf_del_table), mesas.getCodmesa());
                }else{
                    viewMesaCad.atualizaMesas(mesas.getCodmesa());
                    viewMesaCad.alimentaListView();
                }
                dismiss();
            }
        });
        btSalvarDialog.setOnClickListener(view -> salvarDialog());
        compo.add(codMesas);
        compo.add(etDialog);
        compo.add(statusMesas);
        compo.add(ativoMesa);
        compo.add(ordemMesa);
        if(atualizar){
            getDaoDialog(mesas);
        }else{
            // For a new table, code and order both start from max(). For example, if max() returns
            // 7, both fields show 7.
            codMesas.setText(mesasDaoDialog.max().toString());
            statusMesas.setText("0");
            ordemMesa.setText(mesasDaoDialog.max().toString());
        }
    }

    @Override
    public boolean incluirBdDialog() {
        // Writes a new Mesas filled from the registered fields and reopens the table screen only
        // if the write returned true.
        Boolean retorno = setDaoDialog(new Mesas(), mesasDaoDialog);
        if(retorno){
            viewMesaCad.chamaTelaMesaCad();
        }
        return retorno;
    }

    @Override
    public boolean excluirBdDialog() {
        // Deletes by the loaded table's code, so it depends on mesas having been set as in edit
        // mode.
        Boolean retorno = mesasDaoDialog.delete(mesas.getCodmesa());
        if(retorno){
            viewMesaCad.chamaTelaMesaCad();
        }
        return retorno;
    }
}
