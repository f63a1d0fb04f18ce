package br.util;

import java.math.BigDecimal;

/**
 * Converte entre o texto de um campo monetario ("R$ 1.234,56") e o valor decimal ("1234.56").
 */
public class MaskMonetary {

    /** Recebe o valor em centavos (como NewMG.doubleParaStringMaskMoney o da), arredonda ao centavo e o formata em reais. */
    public static String inserirTexto(String centavos) {
        BigDecimal valor = new BigDecimal(centavos).setScale(0, BigDecimal.ROUND_HALF_UP);
        return "R$ " + (valor.signum() < 0 ? "-" : "") + emReais(valor.abs().toPlainString());
    }

    /** Digitos em centavos, sem sinal, como reais: "123456" da "1.234,56" e "" da "0,00". */
    public static String emReais(String digitos) {
        StringBuilder texto = new StringBuilder(digitos);
        while (texto.length() < 3) {
            texto.insert(0, '0');
        }
        texto.insert(texto.length() - 2, ',');
        for (int i = texto.length() - 6; i > 0; i -= 3) {
            texto.insert(i, '.');
        }
        return texto.toString();
    }

    /** Tira o simbolo, os espacos e os pontos de milhar e troca a virgula decimal por ponto. */
    public static String unmask(String texto) {
        return texto.replace("R$", "").replace(" ", "").replace(".", "").replace(",", ".");
    }
}
