package br.util;

import java.math.BigDecimal;

/**
 * Converte entre o texto de um campo monetario ("R$ 1.234,56") e o valor decimal ("1234.56").
 */
public class MaskMonetary {

    /** Recebe o valor em centavos (como NewMG.doubleParaStringMaskMoney o da) e o formata em reais. */
    public static String inserirTexto(String centavos) {
        BigDecimal valor = new BigDecimal(centavos).movePointLeft(2).setScale(2, BigDecimal.ROUND_DOWN);
        String[] partes = valor.abs().toPlainString().split("\\.");
        StringBuilder inteiro = new StringBuilder(partes[0]);
        for (int i = inteiro.length() - 3; i > 0; i -= 3) {
            inteiro.insert(i, '.');
        }
        return "R$ " + (valor.signum() < 0 ? "-" : "") + inteiro + "," + partes[1];
    }

    /** Tira o simbolo, os espacos e os pontos de milhar e troca a virgula decimal por ponto. */
    public static String unmask(String texto) {
        return texto.replace("R$", "").replace(" ", "").replace(".", "").replace(",", ".");
    }
}
