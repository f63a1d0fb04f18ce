/*
 * Turns typed text into a fixed pattern: on each change, the watcher from insert strips everything
 * but digits and lays them over the mask.
 */
package br.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Mascara de digitacao: cada # da mascara recebe um digito e os demais caracteres sao fixos,
 * por exemplo "##/##/####" para datas.
 */
public abstract class Mask {

    private static String unmask(String s) {
        return s.replaceAll("[^0-9]", "");
    }

    public static TextWatcher insert(final String mask, final EditText ediTxt) {
        return new TextWatcher() {
            boolean isUpdating;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isUpdating) {
                    return;
                }
                String digitos = unmask(s.toString());
                StringBuilder mascara = new StringBuilder();
                int i = 0;
                // Each '#' consumes one digit, and a fixed character is written only while a digit
                // is still left. With "##/##/####", input "1203" becomes "12/03" with no trailing
                // slash, and digits beyond the last '#' are dropped.
                for (char m : mask.toCharArray()) {
                    if (i >= digitos.length()) {
                        break;
                    }
                    mascara.append(m == '#' ? digitos.charAt(i++) : m);
                }
                // setText fires afterTextChanged again, and this flag makes that nested call
                // return at once; the cursor is then moved to the end.
                isUpdating = true;
                ediTxt.setText(mascara);
                ediTxt.setSelection(mascara.length());
                isUpdating = false;
            }
        };
    }
}
