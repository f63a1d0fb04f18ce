/*
 * Replacement of the droidpersistence library (not served): reads and writes the entities of one
 * TableDefinition on a SQLiteDatabase. Rows are keyed by the @Codigo field; _ID is left to SQLite.
 * Dates are stored as "yyyy-MM-dd HH:mm:ss" text and Booleans as 'true'/'false', as the app's SQL
 * reads them. A NULL column reads as the cursor gives it: 0 for numbers, false for Booleans, null
 * for text and dates.
 */
package droidpersistence.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DroidDao<T, ID, X> {

    private static final String FORMATO_DATA = "yyyy-MM-dd HH:mm:ss";

    private final Class<T> classe;
    private final TableDefinition<T> definicao;
    private final SQLiteDatabase db;

    public DroidDao(Class<T> classe, TableDefinition<T> definicao, SQLiteDatabase db) {
        this.classe = classe;
        this.definicao = definicao;
        this.db = db;
    }

    private String colunaCodigo() {
        return TableDefinition.coluna(definicao.codigo);
    }

    private ContentValues valores(T entidade) throws IllegalAccessException {
        ContentValues cv = new ContentValues();
        for (Field f : definicao.campos) {
            if (f == definicao.chave) continue;
            Object v = f.get(entidade);
            String coluna = TableDefinition.coluna(f);
            if (v == null) cv.putNull(coluna);
            else if (v instanceof Date) cv.put(coluna, new SimpleDateFormat(FORMATO_DATA, Locale.US).format((Date) v));
            else if (v instanceof Number) cv.put(coluna, v instanceof Double ? (Double) v : ((Number) v).longValue());
            else cv.put(coluna, v.toString());
        }
        return cv;
    }

    private T ler(Cursor c) throws Exception {
        T entidade = classe.getDeclaredConstructor().newInstance();
        for (Field f : definicao.campos) {
            int i = c.getColumnIndex(TableDefinition.coluna(f));
            if (i < 0) continue;
            Class<?> t = f.getType();
            if (t == Long.class || t == long.class) f.set(entidade, c.getLong(i));
            else if (t == Integer.class || t == int.class) f.set(entidade, c.getInt(i));
            else if (t == Double.class || t == double.class) f.set(entidade, c.getDouble(i));
            else if (t == Boolean.class) f.set(entidade, "true".equalsIgnoreCase(c.getString(i)) || "1".equals(c.getString(i)));
            else if (t == Date.class) f.set(entidade, c.isNull(i) ? null : lerData(c.getString(i)));
            else f.set(entidade, c.getString(i));
        }
        return entidade;
    }

    private static Date lerData(String texto) throws ParseException {
        return new SimpleDateFormat(FORMATO_DATA.substring(0, Math.min(texto.length(), FORMATO_DATA.length())), Locale.US).parse(texto);
    }

    private List<T> lista(Cursor c) {
        List<T> lista = new ArrayList<>();
        try {
            while (c.moveToNext()) lista.add(ler(c));
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            c.close();
        }
        return lista;
    }

    public long save(T entidade) {
        try {
            long id = db.insertOrThrow(definicao.tabela, null, valores(entidade));
            if (definicao.chave != null) {
                definicao.chave.set(entidade, id);
            }
            return id;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public void merge(T entidade, ID codigo) {
        try {
            String[] args = {String.valueOf(codigo)};
            if (codigo != null && db.update(definicao.tabela, valores(entidade), colunaCodigo() + " = ?", args) > 0) return;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        save(entidade);
    }

    public T get(ID codigo) {
        List<T> lista = getAllbyClause(colunaCodigo() + " = ?", new String[]{String.valueOf(codigo)}, null, null, null);
        return lista.isEmpty() ? null : lista.get(0);
    }

    public List<T> getAll() {
        return getAll(null);
    }

    public List<T> getAll(String orderBy) {
        return getAllbyClause(null, null, null, null, orderBy);
    }

    public List<T> getAllbyClause(String where, String[] args, String groupBy, String having, String orderBy) {
        return lista(db.query(definicao.tabela, null, where, args, groupBy, having, orderBy));
    }

    public Long max() {
        return executaQueryLong("SELECT MAX(" + colunaCodigo() + ") FROM " + definicao.tabela) + 1;
    }

    public Boolean delete(ID codigo) {
        return db.delete(definicao.tabela, colunaCodigo() + " = ?", new String[]{String.valueOf(codigo)}) > 0;
    }

    public void executaSql(String sql) {
        db.execSQL(sql);
    }

    public void deletarTudo(String tabela) {
        db.delete(tabela, null, null);
    }

    private Cursor consulta(String sql) {
        Cursor c = db.rawQuery(sql, null);
        c.moveToFirst();
        return c;
    }

    public Integer executaQueryInt(String sql) {
        try (Cursor c = consulta(sql)) {
            return c.getCount() == 0 ? 0 : c.getInt(0);
        }
    }

    public Long executaQueryLong(String sql) {
        try (Cursor c = consulta(sql)) {
            return c.getCount() == 0 ? 0L : c.getLong(0);
        }
    }

    public Double executaQueryDouble(String sql) {
        try (Cursor c = consulta(sql)) {
            return c.getCount() == 0 ? 0.0 : c.getDouble(0);
        }
    }

    public String executaQueryString(String sql) {
        try (Cursor c = consulta(sql)) {
            return c.getCount() == 0 ? null : c.getString(0);
        }
    }
}
