/*
 * View contract that gives the ConfiguracaoDao and Context, sets a checkbox from a Boolean status
 * and shows toast messages.
 */
package br.com.brasalio.mvp.view;

import android.content.Context;

import br.com.brasalio.database.dao.ConfiguracaoDao;

public interface ViewConfig {

    void atualizaCheckBox(Boolean status);

    ConfiguracaoDao getDaoConfig();

    Context getContext();

    void showToast(String msg);

}
