/*
 * Wraps AlertDialog in chainable setters. The setters only store the texts and the listener, and
 * show() turns them into buttons.
 */
package br.componentes;

import android.app.AlertDialog;
import android.content.Context;
import android.view.WindowManager;

/**
 * Dialogo de confirmacao (o tipo e o WindowManager do chamador nao mudam sua aparencia) com titulo, texto, botao de confirmar (que chama o listener) e de cancelar.
 */
public class SweetAlertDialog extends AlertDialog {

    private String confirmText;
    private String cancelText;
    private OnSweetClickListener confirmClickListener;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    public SweetAlertDialog(Context context, int alertType, WindowManager windowManager) {
        super(context);
    }

    public SweetAlertDialog setTitleText(String text) {
        setTitle(text);
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        setMessage(text);
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirmText = text;
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        cancelText = text;
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmClickListener = listener;
        return this;
    }

    @Override
    public void show() {
        // The buttons are set here rather than in the setters, so the texts and the listener must
        // be given before show(); a setter called later has no effect until show() runs again.
        setButton(BUTTON_POSITIVE, confirmText, (dialog, which) -> {
            if (confirmClickListener != null) {
                // The listener receives the dialog itself so it can close it, for example with
                // dismissWithAnimation, which here is a plain dismiss.
                confirmClickListener.onClick(this);
            }
        });
        setButton(BUTTON_NEGATIVE, cancelText, (dialog, which) -> dismiss());
        super.show();
    }

    public void dismissWithAnimation() {
        dismiss();
    }
}
