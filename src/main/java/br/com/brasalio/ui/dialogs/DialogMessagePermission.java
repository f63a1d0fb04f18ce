/*
 * Explains why permissions are needed and, if the user taps Ok, asks Android for them. The
 * constructor stores its arguments and shows the dialog immediately, so creating the object is
 * enough to display it.
 */
package br.com.brasalio.ui.dialogs;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;

import me.drakeet.materialdialog.MaterialDialog;

public class DialogMessagePermission {

    private MaterialDialog mMaterialDialog;

    /**
     * Passed to requestPermissions so the caller can match the answer in its permission-result
     * callback.
     */
    public int REQUEST_PERMISSIONS_CODE;
    private Context context;
    private String message;
    private final String[] permissions;

    public DialogMessagePermission(Context context, String message, String[] permissions, int REQUEST_PERMISSIONS_CODE) {
        this.context = context;
        this.message = message;
        this.permissions = permissions;
        this.REQUEST_PERMISSIONS_CODE = REQUEST_PERMISSIONS_CODE;
        callDialog();
    }

    private void callDialog() {
        mMaterialDialog = new MaterialDialog(context)
                .setTitle("Permission")
                .setMessage(message)
                .setPositiveButton("Ok", view -> {
                    // The cast requires the supplied context to be an Activity. Otherwise this
                    // throws ClassCastException when Ok is tapped.
                    ActivityCompat.requestPermissions((Activity) context,
                            permissions,
                            REQUEST_PERMISSIONS_CODE);

                    mMaterialDialog.dismiss();

                }).setNegativeButton("Cancel", view -> mMaterialDialog.dismiss());

        mMaterialDialog.show();

    }


}
