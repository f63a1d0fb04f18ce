/*
 * View contract for its presenter: show and hide progress, give the CaixaDao and Context, show an
 * error dialog, return to a menu.
 */
package br.com.brasalio.mvp.view;

import android.app.Activity;
import android.content.Context;

import br.com.brasalio.database.dao.CaixaDao;

public interface ViewCaixa {


    void closeProgress();

    void showProgress();

    CaixaDao getDaoCaixa();

    void dialogErrorPrint(Activity acti, String msg);

    Context getContext();

    void voltaMenuXpress();

}
