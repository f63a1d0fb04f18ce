/*
 * Converts timestamps between the stored yyyy-MM-dd HH:mm:ss text and a day-first Brazilian
 * display. Parsing returns null for null or unparsable input. When that happens, dateFormater
 * gives back the input unchanged instead of failing.
 */
package br.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Conversoes de data entre o formato gravado no banco (yyyy-MM-dd HH:mm:ss) e o brasileiro.
 */
public class MetodosGenericos {

    private static final String FORMATO_BANCO = "yyyy-MM-dd HH:mm:ss";
    private static final String FORMATO_BR = "dd/MM/yyyy HH:mm:ss";

    public static Date stringParaData(String data) {
        if (data == null) {
            return null;
        }
        try {
            // A new SimpleDateFormat is built on each call, so no formatter instance is shared
            // between threads.
            return new SimpleDateFormat(FORMATO_BANCO).parse(data);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String dataParaString(Date data) {
        return new SimpleDateFormat("dd/MM/yyyy").format(data);
    }

    public static String formatoBrasileiro(Date data) {
        return new SimpleDateFormat(FORMATO_BR).format(data);
    }

    public static String dateFormater(String data) {
        Date date = stringParaData(data);
        return date == null ? data : formatoBrasileiro(date);
    }
}
