/*
 * Opens the app database through a DataManager built from the given Context and exposes two public
 * DAOs, one over CaixaTD and one over PagCaixaTD. Both DAOs share that same database handle. They
 * are created in the constructor, so they are ready as soon as the repository exists.
 */
package br.com.brasalio.repositorys;

import android.content.Context;

import br.com.brasalio.database.dao.CaixaDao;
import br.com.brasalio.database.dao.PagCaixaDao;
import br.com.brasalio.database.td.CaixaTD;
import br.com.brasalio.database.td.PagCaixaTD;
import br.com.brasalio.interfaces.CaixaValores;
import br.util.DataManager;

public class CaixaRepository implements CaixaValores {

    public DataManager dataManager;
    public final CaixaDao caixaDao;
    public final PagCaixaDao pagCaixaDao;

    public CaixaRepository(Context context) {
        dataManager = new DataManager(context);

        caixaDao = new CaixaDao(new CaixaTD(), dataManager.getDatabase());
        pagCaixaDao = new PagCaixaDao(new PagCaixaTD(), dataManager.getDatabase());
    }
}
