package br.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Abre o banco brasalio.db pelo OpenHelper, que cria as tabelas na primeira vez. Todas as telas
 * do mesmo aplicativo usam a mesma conexao.
 */
public class DataManager {

    public static final String DATABASE_NAME = "brasalio.db";
    public static final int DATABASE_VERSION = 1;

    private static OpenHelper helper;
    private static Context dono;

    private final SQLiteDatabase database;

    public DataManager(Context context) {
        database = abre(context.getApplicationContext());
    }

    private static synchronized SQLiteDatabase abre(Context app) {
        if (helper == null || dono != app) {
            helper = new OpenHelper(app, DATABASE_NAME, null, DATABASE_VERSION);
            dono = app;
        }
        return helper.getWritableDatabase();
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }
}
