/*
 * View contract that gives the ClienteDao, WindowManager and Context, and opens the Cliente form
 * either empty or for editing a given Cliente.
 */
package br.com.brasalio.mvp.view;

import android.content.Context;
import android.view.WindowManager;

import br.com.brasalio.database.dao.ClienteDao;
import br.com.brasalio.database.model.Cliente;

public interface ViewClientes {

    ClienteDao getDaoCliente();

    WindowManager getTamanhoTela();

    Context getContext();

    void chamaCadCli();

    void chamaCadCliAltera(Cliente cliente);
}
