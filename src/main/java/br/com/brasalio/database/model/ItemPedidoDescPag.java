/*
 * Unannotated holder that pairs codItPed with descProd, the qtdIt count and a totalIt amount. It
 * has no equals, hashCode or toString, so instances compare by identity.
 */
package br.com.brasalio.database.model;

public class ItemPedidoDescPag {

    private Long codItPed;
    private String descProd;
    private Integer qtdIt;
    /**
     * Boxed Double, null until set; nothing here derives it from qtdIt.
     */
    private Double totalIt;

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

    public Double getTotalIt() {
        return totalIt;
    }

    public void setTotalIt(Double totalIt) {
        this.totalIt = totalIt;
    }
}
