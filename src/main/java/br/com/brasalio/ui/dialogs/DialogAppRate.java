/*
 * Sets up an app rating prompt. It builds an alert dialog with the app icon, a message and three
 * buttons, then hands it to the AppRate library to decide when to show it.
 */
package br.com.brasalio.ui.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;

import br.com.brasalio.R;

import com.tjeannin.apprate.AppRate;

public class DialogAppRate {

    private Activity context;
    public DialogAppRate(Activity context) {
        this.context = context;
    }

    public void builderDialog() {

        AlertDialog.Builder builder;
        // The Material alert theme exists only from API 21, so older devices get the builder's
        // default theme.
        if (Build.VERSION.SDK_INT >= 21) {
            builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(context);
        }

        builder.setCancelable(false).setIcon(R.drawable.ic_launcher).setMessage(context.getString(R.string.mensagem_msgav)).
                setPositiveButton(context.getString(R.string.agora_msgav), null).
                setNegativeButton(context.getString(R.string.nao_msgav), null).
                setNeutralButton(context.getString(R.string.maistarde_msgav), null);


        // The button listeners are left null in the builder. AppRate receives it with a minimum of
        // 15 launches before prompting.
        AppRate appRate = new AppRate(context).setCustomDialog(builder).setMinLaunchesUntilPrompt(15);

        appRate.init();
    }



}
