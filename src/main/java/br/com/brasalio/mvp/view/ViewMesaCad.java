/*
 * View contract to fill the list, refresh by a Long code, open the form and ask before deleting an
 * object.
 */
package br.com.brasalio.mvp.view;

import android.content.Context;

public interface ViewMesaCad {

    void alimentaListView();

    Context getContext();

    void atualizaMesas(Long codMesa);

    void chamaTelaMesaCad();

    void dialogConfirmarDeletar(String titulo, String detalhe, Long idObj);

}
