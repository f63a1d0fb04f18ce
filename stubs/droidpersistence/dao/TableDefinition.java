/*
 * Replacement of the droidpersistence library (not served): describes the table of an entity from
 * its @Table, @Column, @PrimaryKey and @Codigo annotations. The static onCreate/onUpgrade act on the
 * definition constructed last, as br.util.OpenHelper calls them.
 */
package droidpersistence.dao;

import android.database.sqlite.SQLiteDatabase;

import droidpersistence.annotation.Codigo;
import droidpersistence.annotation.Column;
import droidpersistence.annotation.PrimaryKey;
import droidpersistence.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class TableDefinition<T> {

    private static TableDefinition<?> ultima;

    final String tabela;
    final List<Field> campos = new ArrayList<>();
    Field chave;
    Field codigo;

    public TableDefinition(Class<T> classe) {
        tabela = classe.getAnnotation(Table.class).name();
        for (Field f : classe.getDeclaredFields()) {
            if (f.isAnnotationPresent(Column.class)) {
                f.setAccessible(true);
                campos.add(f);
                if (f.isAnnotationPresent(PrimaryKey.class)) chave = f;
                if (f.isAnnotationPresent(Codigo.class)) codigo = f;
            }
        }
        ultima = this;
    }

    static String coluna(Field f) {
        return f.getAnnotation(Column.class).name();
    }

    private static String tipo(Class<?> c) {
        if (c == Long.class || c == long.class || c == Integer.class || c == int.class) return "INTEGER";
        if (c == Double.class || c == double.class) return "REAL";
        return "TEXT";
    }

    String createSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + tabela + " (");
        for (int i = 0; i < campos.size(); i++) {
            Field f = campos.get(i);
            sql.append(i > 0 ? ", " : "").append(coluna(f)).append(' ').append(tipo(f.getType()));
            if (f == chave) sql.append(" PRIMARY KEY AUTOINCREMENT");
        }
        return sql.append(")").toString();
    }

    public static void onCreate(SQLiteDatabase db) {
        db.execSQL(ultima.createSql());
    }

    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
