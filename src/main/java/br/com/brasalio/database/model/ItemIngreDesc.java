/*
 * Plain holder pairing codItPed with the descIngre and tipoIngre strings. It has no table
 * annotations, does not extend Entidade and keeps identity equality; tipoIngre is a String here
 * but an Integer in Ingreitped.
 */
package br.com.brasalio.database.model;

public class ItemIngreDesc {

    private Long codItPed;
    private String descIngre;
    private String tipoIngre;

    public Long getCodItPed() {
        return codItPed;
    }

    public void setCodItPed(Long codItPed) {
        this.codItPed = codItPed;
    }

    public String getDescIngre() {
        return descIngre;
    }

    public void setDescIngre(String descIngre) {
        this.descIngre = descIngre;
    }

    public String getTipoIngre() {
        return tipoIngre;
    }

    public void setTipoIngre(String tipoIngre) {
        this.tipoIngre = tipoIngre;
    }
}
