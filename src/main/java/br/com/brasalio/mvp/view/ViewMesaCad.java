package br.com.brasalio.mvp.view;

import android.content.Context;

public interface ViewMesaCad {

    void alimentaListView();

    Context getContext();

    void atualizaMesas(Long aLong);

    void chamaTelaMesaCad();

    void dialogConfirmarDeletar(String msg, String title, Long aLong);

}
