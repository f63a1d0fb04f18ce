/*
 * Static helpers that build fixed-width, column-aligned text by padding, truncating or
 * right-aligning strings and numbers with spaces or tabs. Each method picks its padding from the
 * input's length through a chain of comparisons. The methods share no state, and tamanhoNomeCaixa
 * is the only one that calls another (espDescCaixa). Most of them read the current default Locale
 * or the argument's length each time they run. The tabulacao methods other than tabulacaoE return
 * only the padding, which the caller appends after its text; the rest return the text with the
 * padding applied. Most methods call length() or toString() on the argument first, so null throws
 * NullPointerException, while identaQtd turns null into the text null.
 */
package br.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

public class PrinterUtils {

    /**
     * Cuts product text to at most 14 characters, then pads it on the right with a number of
     * spaces chosen by the original length; lengths 0 and 14 or more get no padding.
     */
    public static final String identaProd(String value) {
        Integer size = value.length();

        // size keeps the length from before truncation, so a 20-character value becomes its first
        // 14 characters and then matches none of the branches below.
        if (size > 14) {

            value = value.substring(0, 14);
        }

        // Each length adds its own fixed number of spaces. For example, 13 characters plus one
        // space and 12 plus two both end at 14 wide, while 11 plus four ends at 15.
        if (size.equals(13)) {
            value = value + " ";
        } else if (size.equals(12)) {
            value = value + "  ";
        } else if (size.equals(11)) {
            value = value + "    ";
        } else if (size.equals(10)) {
            value = value + "       ";
        } else if (size.equals(9)) {
            value = value + "        ";
        } else if (size.equals(8)) {
            value = value + "           ";
        } else if (size.equals(7)) {
            value = value + "              ";
        } else if (size.equals(6)) {
            value = value + "                ";
        } else if (size.equals(5)) {
            value = value + "                   ";
        } else if (size.equals(4)) {
            value = value + "                     ";
        } else if (size.equals(3)) {
            value = value + "                        ";
        } else if (size.equals(2)) {
            value = value + "                           ";
        } else if (size.equals(1)) {
            value = value + "                              ";
        }
        return value;
    }

    /**
     * Left-pads the value so it lines up on the right, with widths that depend on the language of
     * the JVM default locale. Lengths outside the listed cases are returned unchanged.
     */
    public static final String espacamentoRdp(String value) {

        String val = "";

        // The locale is read on every call, so changing the default locale changes the result of
        // later calls. For Portuguese, lengths 7 to 11 all end at 13, for example "1234567" plus
        // six spaces.
        if (Locale.getDefault().getLanguage().equals("pt")) {

            if (value.length() == 7) {
                val = "      ";
            } else if (value.length() == 8) {
                val = "     ";
            } else if (value.length() == 9) {
                val = "    ";
            } else if (value.length() == 10) {
                val = "   ";
            } else if (value.length() == 11) {
                val = "  ";
            } else {
                val = "";
            }

            value = val + value;

            return value;

        } else if (Locale.getDefault().getLanguage().equals("es")) {

            // For Spanish, lengths 6 to 11 are right-aligned to 13 characters.
            if (value.length() == 6) {
                val = "       ";
            } else if (value.length() == 7) {
                val = "      ";
            } else if (value.length() == 8) {
                val = "     ";
            } else if (value.length() == 9) {
                val = "    ";
            } else if (value.length() == 10) {
                val = "   ";
            } else if (value.length() == 11) {
                val = "  ";
            } else {
                val = "";
            }

            value = val + value;

            return value;

        } else {
            // Any other language right-aligns lengths 7 to 11 to 14 characters. Length 6 gets
            // seven spaces and reaches only 13.
            if (value.length() == 6) {
                val = "       ";
            } else if (value.length() == 7) {
                val = "       ";
            } else if (value.length() == 8) {
                val = "      ";
            } else if (value.length() == 9) {
                val = "     ";
            } else if (value.length() == 10) {
                val = "    ";
            } else if (value.length() == 11) {
                val = "   ";
            } else {
                val = "";
            }

            value = val + value;

            return value;
        }
    }

    /**
     * Returns only the gap to append after the text, not the text itself. Lengths up to 6 get
     * three tabs plus three spaces, 7 to 14 get two tabs, and 15 to 22 get one tab, each followed
     * by three spaces. Lengths 23, 24 and 25 get three, two and one space, and longer text gets
     * nothing.
     */
    public static final String tabulacaoD(String screem) {

        String row = "";

        if (screem.length() <= 6) {
            row = "\t" + "\t" + "\t" + "   ";
            return row;

        } else if (screem.length() <= 14) {

            row = "\t" + "\t" + "   ";
            return row;

        } else if (screem.length() <= 22) {

            row = "\t" + "   ";
            return row;

        } else if (screem.length() <= 23) {

            row = "   ";
            return row;

        } else if (screem.length() <= 24) {

            row = "  ";
            return row;

        } else if (screem.length() <= 25) {

            row = " ";
            return row;

        } else {

            row = "";
            return row;
        }

    }

    /**
     * Returns only trailing padding, so that the text plus the padding reaches 35 characters for
     * lengths 2 to 34. For example, a 10-character string gets 25 spaces. Lengths 0 and 1 both get
     * 33 spaces, and anything over 34 gets an empty string.
     */
    public static final String tabulacao(String screem) {

        String row = "";

        if (screem.length() <= 2) {

            row = "                                 ";
            return row;

        } else if (screem.length() <= 3) {

            row = "                                ";
            return row;

        } else if (screem.length() <= 4) {

            row = "                               ";
            return row;

        } else if (screem.length() <= 5) {

            row = "                              ";
            return row;

        } else if (screem.length() <= 6) {

            row = "                             ";
            return row;


        } else if (screem.length() <= 7) {

            row = "                            ";
            return row;

        } else if (screem.length() <= 8) {

            row = "                           ";
            return row;

        } else if (screem.length() <= 9) {

            row = "                          ";
            return row;

        } else if (screem.length() <= 10) {

            row = "                         ";
            return row;

        } else if (screem.length() <= 11) {

            row = "                        ";
            return row;


        } else if (screem.length() <= 12) {

            row = "                       ";
            return row;

        } else if (screem.length() <= 13) {

            row = "                      ";
            return row;

        } else if (screem.length() <= 14) {

            row = "                     ";
            return row;

        } else if (screem.length() <= 15) {

            row = "                    ";
            return row;

        } else if (screem.length() <= 16) {

            row = "                   ";
            return row;

        } else if (screem.length() <= 17) {

            row = "                  ";
            return row;

        } else if (screem.length() <= 18) {

            row = "                 ";
            return row;

        } else if (screem.length() <= 19) {

            row = "                ";
            return row;

        } else if (screem.length() <= 20) {

            row = "               ";
            return row;

        } else if (screem.length() <= 21) {

            row = "              ";
            return row;

        } else if (screem.length() <= 22) {

            row = "             ";
            return row;

        } else if (screem.length() <= 23) {

            row = "            ";
            return row;

        } else if (screem.length() <= 24) {

            row = "           ";
            return row;

        } else if (screem.length() <= 25) {

            row = "          ";
            return row;

        } else if (screem.length() <= 26) {

            row = "         ";
            return row;

        } else if (screem.length() <= 27) {

            row = "        ";
            return row;

        } else if (screem.length() <= 28) {

            row = "       ";
            return row;

        } else if (screem.length() <= 29) {

            row = "      ";
            return row;

        } else if (screem.length() <= 30) {

            row = "     ";
            return row;

        } else if (screem.length() <= 31) {

            row = "    ";
            return row;

        } else if (screem.length() <= 32) {

            row = "   ";
            return row;

        } else if (screem.length() <= 33) {

            row = "  ";
            return row;

        } else if (screem.length() <= 34) {

            row = " ";
            return row;

        } else {
            // The final case falls through to the shared return below instead of returning here.
            row = "";
        }
        return row;

    }

    /**
     * Returns only the gap to append after the text. Lengths up to 7 get two tabs plus ten spaces,
     * and 8 to 15 get one tab plus ten spaces. From 16 to 25 the spaces shrink by one per
     * character, so text plus padding is 26 wide, for example 16 plus 10. Anything longer gets
     * nothing.
     */
    public static final String tabulacaoBlueT(String screem) {

        String row = "";

        if (screem.length() <= 7) {
            row = "\t" + "\t" + "          ";
            return row;

        } else if (screem.length() <= 15) {

            row = "\t" + "          ";
            return row;


        } else if (screem.length() <= 16) {

            row = "          ";
            return row;


        } else if (screem.length() <= 17) {

            row = "         ";
            return row;


        } else if (screem.length() <= 18) {

            row = "        ";
            return row;


        } else if (screem.length() <= 19) {

            row = "       ";
            return row;


        } else if (screem.length() <= 20) {

            row = "      ";
            return row;


        } else if (screem.length() <= 21) {

            row = "     ";
            return row;


        } else if (screem.length() <= 22) {

            row = "    ";
            return row;


        } else if (screem.length() <= 23) {

            row = "   ";
            return row;


        } else if (screem.length() <= 24) {

            row = "  ";
            return row;


        } else if (screem.length() <= 25) {

            row = " ";
            return row;


        } else {
            row = "";
        }
        return row;

    }

    /**
     * Uses the same thresholds and returns the same padding as tabulacaoBlueT for every length.
     */
    public static final String tabulacaoI(String screem) {

        String row = "";

        if (screem.length() <= 7) {
            row = "\t" + "\t" + "          ";
            return row;

        } else if (screem.length() <= 15) {

            row = "\t" + "          ";
            return row;


        } else if (screem.length() <= 16) {

            row = "          ";
            return row;


        } else if (screem.length() <= 17) {

            row = "         ";
            return row;


        } else if (screem.length() <= 18) {

            row = "        ";
            return row;


        } else if (screem.length() <= 19) {

            row = "       ";
            return row;


        } else if (screem.length() <= 20) {

            row = "      ";
            return row;


        } else if (screem.length() <= 21) {

            row = "     ";
            return row;


        } else if (screem.length() <= 22) {

            row = "    ";
            return row;


        } else if (screem.length() <= 23) {

            row = "   ";
            return row;


        } else if (screem.length() <= 24) {

            row = "  ";
            return row;


        } else if (screem.length() <= 25) {

            row = " ";
            return row;


        } else {
            row = "";
        }
        return row;

    }

    /**
     * Appends spaces to the number so that values of one to three characters all come out three
     * wide: 5 becomes "5  ", 42 becomes "42 " and 123 stays "123". Four or more characters get one
     * trailing space. The minus sign counts, so -5 is handled like a two-digit number.
     */
    public static final String espacamentoInt(Integer value) {

        Integer size = value.toString().length();

        String val = " ";

        if (size < 2) {
            val = "  ";
        } else {
            // With integer lengths this test holds only for exactly three characters.
            if (value.toString().length() >= 3 && value.toString().length() < 4) {
                val = "";
            }
        }
        return value + val;

    }

    /**
     * Replaces the listed accented vowels, ç and ñ with their plain ASCII letters, keeping the
     * case. Each call to replaceAll runs a regex character class over the whole string, and
     * characters not listed pass through unchanged.
     */
    public static final String substitui(String value) {

        value = value.replaceAll("[ãâàáä]", "a");
        value = value.replaceAll("[êèéë]", "e");
        value = value.replaceAll("[îìíï]", "i");
        value = value.replaceAll("[õôòóö]", "o");
        value = value.replaceAll("[ûúùü]", "u");

        value = value.replaceAll("[ÃÂÀÁÄ]", "A");
        value = value.replaceAll("[ÊÈÉË]", "E");
        value = value.replaceAll("[ÎÌÍÏ]", "I");
        value = value.replaceAll("[ÕÔÒÓÖ]", "O");
        value = value.replaceAll("[ÛÙÚÜ]", "U");

        value = value.replaceAll("ç", "c");
        value = value.replaceAll("Ç", "C");
        value = value.replaceAll("ñ", "n");
        value = value.replaceAll("Ñ", "N");

        return value;
    }

    /**
     * Truncates the text to its first 26 characters; shorter text is returned as it is.
     */
    public static final String tamanhoNome(String value) {
        String val;
        if (value.length() <= 26) {
            return value;
        } else {
            val = value.subSequence(0, 26).toString();
            return val;
        }
    }

    /**
     * Gives a single-character quantity two leading spaces, so 7 becomes "  7". Longer values,
     * including negatives such as -1, are returned unchanged. A null quantity becomes the
     * four-character string null and is also unchanged.
     */
    public static final String identaQtd(Integer qtd) {
        String value = "" + qtd;
        Integer size = Integer.valueOf(value.length());

        if (size.equals(1)) {
            value = "  " + value;
        }

        return value;

    }

    /**
     * Left-pads a 4-character value with five spaces, making 9, and a 5-character value with three
     * spaces, making 8. Other lengths are returned unchanged.
     */
    public static final String identaValor(String str) {

        Integer size = str.length();

        if (size.equals(4)) {
            str = "     " + str;
        } else if (size.equals(5)) {
            str = "   " + str;
        }

        return str;
    }


    /**
     * Rounds the value half-up to two decimals and left-pads the result to six characters. For
     * example, 1.5 becomes "  1.50", 12.345 becomes " 12.35" and 123.4 stays "123.40". A null
     * argument fails when it is unboxed.
     */
    public static final String espacamentoValUnit(Double value) {

        String val = "";

        if ((BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP)).toString().length() < 5) {
            val = "  ";
        } else {
            if ((BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP)).toString().length() < 6) {
                val = " ";
            } else {
                // Results longer than six characters keep the empty padding and come back
                // unpadded.
                if ((BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP)).toString().length() == 6) {
                    val = "";
                }
            }
        }

        return val + (BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP)).toString();

    }

    /**
     * Appends a colon to the label, followed by a number of spaces that depends on the default
     * locale's language: one space for pt, none for es, and two for en and every other language.
     */
    public static final String getAcrescimo(String v) {

        if (Locale.getDefault().getLanguage().equals("pt")) {
            v = v + ": ";
        } else if (Locale.getDefault().getLanguage().equals("en")) {
            v = v + ":  ";
        } else if (Locale.getDefault().getLanguage().equals("es")) {
            v = v + ":";
        } else {
            v = v + ":  ";
        }

        return v;

    }

    /**
     * Like getAcrescimo but with different spacing: es gets a colon and one space, and pt, en and
     * every other language get a colon and two spaces.
     */
    public static String getDesconto(String v) {

        if (Locale.getDefault().getLanguage().equals("pt")) {
            v = v + ":  ";
        } else if (Locale.getDefault().getLanguage().equals("en")) {
            v = v + ":  ";
        } else if (Locale.getDefault().getLanguage().equals("es")) {
            v = v + ": ";
        } else {
            v = v + ":  ";
        }

        return v;

    }

    //Espacamento Nome Caixa
    public static String tamanhoNomeCaixa(String value) {
        // Truncates the name to 23 characters and then passes it to espDescCaixa. Lengths 1 to 21
        // therefore come out 22 wide, while 0, 22 and 23 pass through without padding.
        String val;
        if (value.length() <= 23) {
            value = espDescCaixa(value);
            return value;

        } else {
            val = value.subSequence(0, 23).toString();
            val = espDescCaixa(val);
            return val;
        }
    }

    /**
     * Right-pads text of 1 to 21 characters to exactly 22, for example 6 characters plus 16
     * spaces. Empty text and text of 22 or more characters are returned unchanged.
     */
    public static String espDescCaixa(String str) {

        if (str.length() == 21) {
            str = str + " ";
        } else if (str.length() == 20) {
            str = str + "  ";
        } else if (str.length() == 19) {
            str = str + "   ";
        } else if (str.length() == 18) {
            str = str + "    ";
        } else if (str.length() == 17) {
            str = str + "     ";
        } else if (str.length() == 16) {
            str = str + "      ";
        } else if (str.length() == 15) {
            str = str + "       ";
        } else if (str.length() == 14) {
            str = str + "        ";
        } else if (str.length() == 13) {
            str = str + "         ";
        } else if (str.length() == 12) {
            str = str + "          ";
        } else if (str.length() == 11) {
            str = str + "           ";
        } else if (str.length() == 10) {
            str = str + "            ";
        } else if (str.length() == 9) {
            str = str + "             ";
        } else if (str.length() == 8) {
            str = str + "              ";
        } else if (str.length() == 7) {
            str = str + "               ";
        } else if (str.length() == 6) {
            str = str + "                ";
        } else if (str.length() == 5) {
            str = str + "                 ";
        } else if (str.length() == 4) {
            str = str + "                  ";
        } else if (str.length() == 3) {
            str = str + "                   ";
        } else if (str.length() == 2) {
            str = str + "                    ";
        } else if (str.length() == 1) {
            str = str + "                     ";
        }
        str = "" + str;

        return str;
    }

    // Espacamento Valor Unitário Caixa
    public static String espacamentoCaixa(String value) {

        // Left-pads values of 7 to 11 characters to a total width of 15 and returns other lengths
        // unchanged. For example, 7 characters get 8 spaces.
        String ind = "";

        if (value.length() == 7) {
            ind = "        ";
        } else if (value.length() == 8) {
            ind = "       ";
        } else if (value.length() == 9) {
            ind = "      ";
        } else if (value.length() == 10) {
            // For 10 characters a '.' is inserted after the fourth, giving 11, and four spaces
            // bring the total to 15. The 11-character case inserts the '.' after the fifth, giving
            // 12 plus three spaces.
            value = value.substring(0, 4) + "." + value.substring(4);
            ind = "    ";
        } else if (value.length() == 11) {
            value = value.substring(0, 5) + "." + value.substring(5);
            ind = "   ";
        } else {
            ind = "";
        }
        String aux = ind + value;
        return aux;
    }

    /**
     * Left-pads the value based on its trimmed length: a trimmed length of 7 gets one space and 4
     * gets four. Untrimmed input with no surrounding whitespace therefore ends at 8 characters.
     */
    public static String espValorCaixa(String str) {

        // Writes the trimmed length to standard output on every call, as a side effect of
        // formatting.
        System.out.println("Qtd casas :" + str.trim().length());

        String s = str;

        // The test uses the trimmed copy, but the spaces are prepended to the untrimmed original,
        // so any surrounding whitespace stays and adds to the width.
        if (s.trim().length() == 7) {
            str = " " + str;
        } else if (s.trim().length() == 6) {
            str = "  " + str;
        } else if (s.trim().length() == 5) {
            str = "   " + str;
        } else if (s.trim().length() == 4) {
            str = "    " + str;
        }

        return str;
    }

    /**
     * Right-aligns the value to 11 characters by prepending spaces, so "9,99" gets seven. Empty
     * values and values of 11 or more characters are returned unchanged.
     */
    public static String tabulacaoValor(String valor) {
        int size = valor.length();

        String value = "";

        if (size == 11) {
            value = "" + valor;

        } else if (size == 10) {
            value = " " + valor;

        } else if (size == 9) {
            value = "  " + valor;

        } else if (size == 8) {
            value = "   " + valor;

        } else if (size == 7) {
            value = "    " + valor;

        } else if (size == 6) {

            value = "     " + valor;

        } else if (size == 5) {
            value = "      " + valor;

        } else if (size == 4) {

            value = "       " + valor;

        } else if (size == 3) {

            value = "        " + valor;

        } else if (size == 2) {

            value = "         " + valor;

        } else if (size == 1) {

            value = "          " + valor;

        } else {
            value = valor;
        }
        return value;
    }

    /**
     * Right-aligns the quantity to 4 characters, so 7 becomes "   7" and -5 becomes "  -5". Five
     * or more characters are returned as they are.
     */
    public static String tabulacaoQtd(Integer qtd) {

        int size = qtd.toString().length();

        String value = "";

        if (size == 4) {
            value = "" + qtd.toString();

        } else if (size == 3) {
            value = " " + qtd.toString();

        } else if (size == 2) {
            value = "  " + qtd.toString();

        } else if (size == 1) {
            value = "   " + qtd.toString();

        } else {
            value = qtd.toString();
        }
        return value;

    }

    /**
     * Unlike the other tabulacao methods, returns the text together with its padding. Lengths up
     * to 7 get two tabs plus eleven spaces, and 8 to 15 get one tab plus eleven. From 16 to 26 the
     * spaces reach 27 in total, for example 16 plus 11. Longer text is returned with nothing
     * appended.
     */
    public static String tabulacaoE(String screem) {

        String row = "";

        if (screem.length() <= 7) {
            row = screem + "\t" + "\t" + "           ";
            return row;

        } else if (screem.length() <= 15) {

            row = screem + "\t" + "           ";
            return row;

        } else if (screem.length() <= 16) {

            row = screem + "           ";
            return row;

        } else if (screem.length() <= 17) {

            row = screem + "          ";
            return row;

        } else if (screem.length() <= 18) {

            row = screem + "         ";
            return row;

        } else if (screem.length() <= 19) {

            row = screem + "        ";
            return row;

        } else if (screem.length() <= 20) {

            row = screem + "       ";
            return row;

        } else if (screem.length() <= 21) {

            row = screem + "      ";
            return row;

        } else if (screem.length() <= 22) {

            row = screem + "     ";
            return row;

        } else if (screem.length() <= 23) {

            row = screem + "    ";
            return row;

        } else if (screem.length() <= 24) {

            row = screem + "   ";
            return row;

        } else if (screem.length() <= 25) {

            row = screem + "  ";
            return row;

        } else if (screem.length() <= 26) {

            row = screem + " ";
            return row;

        } else {
            row = screem + "";
        }
        return row;

    }

    // Espaçamento Nome do Produto Receita
    public static String tamanhoNomeR(String value) {
        // Truncates the product name to its first 28 characters; shorter names are returned
        // unchanged.
        String val;
        if (value.length() <= 28) {
            return value;
        } else {
            val = value.subSequence(0, 28).toString();
            return val;
        }
    }

}
