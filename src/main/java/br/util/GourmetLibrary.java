package br.util;

import android.app.Application;

/**
 * Application do app: guarda a instancia para as telas.
 */
public class GourmetLibrary extends Application {

    private static GourmetLibrary instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static GourmetLibrary getInstance() {
        return instance;
    }
}
