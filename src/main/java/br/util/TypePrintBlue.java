package br.util;

/**
 * Largura do papel da impressora Bluetooth, como gravada em Impressora.modeloimpblu.
 */
public enum TypePrintBlue {

    MOD_IMP_BLUETOOTH_80MM(0),
    MOD_IMP_BLUETOOTH_60MM(1);

    private final Integer status;

    TypePrintBlue(Integer status) {
        this.status = status;
    }

    public Integer getStatus() {
        return status;
    }
}
