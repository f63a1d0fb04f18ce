/*
 * Unannotated holder outside Entidade that carries codItPed with the descProd text, the qtdIt
 * count and the imprimeProd flag, and prints them through toString.
 */
package br.com.brasalio.database.model;

public class ItemPedidoDesc {

    private Long codItPed;
    private String descProd;
    private Integer qtdIt;
    /**
     * Boxed Boolean, so it can be null; unboxing it in a condition while it is null throws
     * NullPointerException.
     */
    private Boolean imprimeProd;

    public Long getCodItPed() {
        return codItPed;
    }

    public void setCodItPed(Long codItPed) {
        this.codItPed = codItPed;
    }

    public String getDescProd() {
        return descProd;
    }

    public void setDescProd(String descProd) {
        this.descProd = descProd;
    }

    public Integer getQtdIt() {
        return qtdIt;
    }

    public void setQtdIt(Integer qtdIt) {
        this.qtdIt = qtdIt;
    }

    public Boolean getImprimeProd() {
        return imprimeProd;
    }

    public void setImprimeProd(Boolean imprimeProd) {
        this.imprimeProd = imprimeProd;
    }

    /**
     * Only descProd is quoted in the output, so a null description prints as 'null' inside the
     * quotes.
     */
    @Override
    public String toString() {
        return "ItemPedidoDesc{" +
                "codItPed=" + codItPed +
                ", descProd='" + descProd + '\'' +
                ", qtdIt=" + qtdIt +
                ", imprimeProd=" + imprimeProd +
                '}';
    }
}
