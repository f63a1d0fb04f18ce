package br.componentes;

import android.content.Context;

/**
 * Telas que montam seus componentes: initUi liga as views e addComps registra os DroidComp.
 */
public interface UiActivity {

    void initUi(Context context);

    void addComps();
}
