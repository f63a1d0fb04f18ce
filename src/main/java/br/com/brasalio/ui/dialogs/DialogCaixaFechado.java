/*
 * Shows an uncancelable alert with the app icon and the caixafechado message. builder() creates
 * and shows it at once, using the Material alert theme from API 21.
 */
package br.com.brasalio.ui.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;

import br.com.brasalio.R;

public class DialogCaixaFechado {

    private Context context;

    public DialogCaixaFechado(Context context) {
        this.context = context;
    }

    public void builder() {
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= 21) {
            builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(context);
        }
        builder.setCancelable(false).setIcon(R.drawable.ic_launcher).setMessage(context.getString(R.string.caixafechado)).show();
    }

}
