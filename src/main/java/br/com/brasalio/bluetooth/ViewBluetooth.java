package br.com.brasalio.bluetooth;

import android.app.Activity;

/**
 * Tela que recebe os avisos da conexao com a impressora.
 */
public interface ViewBluetooth {

    void statusBluetooth(String title);

    void showToast(String message);

    Activity getContext();
}
