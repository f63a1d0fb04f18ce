/*
 * Lets the presenter obtain the screen's Context without depending on the activity class.
 */
package br.com.brasalio.ui.impressora;

import android.content.Context;

public interface ViewImpressoraActivity {
    Context getContext();
}
