/*
 * Gives the presenter the Context it needs to build its repository.
 */
package br.com.brasalio.ui.ingrediente;

import android.content.Context;

public interface ViewIngreActivity {

    Context getContext();
}
