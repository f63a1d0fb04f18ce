package br.com.brasalio.bluetooth;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Monta o bloco de troca de chave carregado no leitor magnetico: id da chave de cifragem, id e
 * versao da chave nova e a chave, cifrada em AES quando uma chave de cifragem e dada.
 */
public class CryptographyHelper {

    public static final byte[] AES_DATA_KEY_BYTES = "brasalio-dados16".getBytes(StandardCharsets.US_ASCII);

    public static byte[] createKeyExchangeBlock(int kekId, int keyId, int keyVersion, byte[] key, byte[] kek) {
        byte[] dados = key;
        if (kek != null) {
            try {
                Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
                cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(kek, "AES"));
                dados = cipher.doFinal(key);
            } catch (GeneralSecurityException e) {
                throw new IllegalArgumentException(e);
            }
        }
        byte[] bloco = new byte[3 + dados.length];
        bloco[0] = (byte) kekId;
        bloco[1] = (byte) keyId;
        bloco[2] = (byte) keyVersion;
        System.arraycopy(dados, 0, bloco, 3, dados.length);
        return bloco;
    }
}
