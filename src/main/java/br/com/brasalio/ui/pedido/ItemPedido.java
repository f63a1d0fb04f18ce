/*
 * Holds one order line: product code, quantity, name, regular and promotional price, item code and
 * a list of Ingredientes. Every field can be null, and each is read and written only through plain
 * accessors. equals and hashCode both use all seven fields, so two items are equal only when every
 * field matches, and equal items always get the same hash.
 */
package br.com.brasalio.ui.pedido;

import br.com.brasalio.database.model.Ingredientes;

import java.util.ArrayList;

public class ItemPedido {
    Long codprod;
    Integer qtProd;
    String nomeprod;
    Double precoProd;
    Double precoPromo;
    Long codItem;
    /**
     * The setter keeps the caller's list and the getter hands back that same list, so edits
     * through either reference change this item's contents, equality and hash.
     */
    ArrayList<Ingredientes> ingredienteses;

    public Long getCodItem() {
        return codItem;
    }

    public void setCodItem(Long codItem) {
        this.codItem = codItem;
    }

    public Long getCodprod() {
        return codprod;
    }

    public void setCodprod(Long codprod) {
        this.codprod = codprod;
    }

    public Integer getQtProd() {
        return qtProd;
    }

    public void setQtProd(Integer qtProd) {
        this.qtProd = qtProd;
    }

    public String getNomeprod() {
        return nomeprod;
    }

    public void setNomeprod(String nomeprod) {
        this.nomeprod = nomeprod;
    }

    public Double getPrecoProd() {
        return precoProd;
    }

    public void setPrecoProd(Double precoProd) {
        this.precoProd = precoProd;
    }

    public Double getPrecoPromo() {
        return precoPromo;
    }

    public void setPrecoPromo(Double precoPromo) {
        this.precoPromo = precoPromo;
    }

    public ArrayList<Ingredientes> getIngredienteses() {
        return ingredienteses;
    }

    public void setIngredienteses(ArrayList<Ingredientes> ingredienteses) {
        this.ingredienteses = ingredienteses;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ItemPedido that = (ItemPedido) o;

        // Each check treats two nulls as equal and a null against a non-null as different; the
        // list comparison follows ArrayList.equals, so element order matters and elements are
        // compared with Ingredientes' own equals.
        if (codItem != null ? !codItem.equals(that.codItem) : that.codItem != null) return false;
        if (codprod != null ? !codprod.equals(that.codprod) : that.codprod != null) return false;
        if (ingredienteses != null ? !ingredienteses.equals(that.ingredienteses) : that.ingredienteses != null)
            return false;
        if (nomeprod != null ? !nomeprod.equals(that.nomeprod) : that.nomeprod != null) return false;
        // Double.equals compares bit patterns, so prices of 0.0 and -0.0 differ while two NaN
        // prices count as equal.
        if (precoProd != null ? !precoProd.equals(that.precoProd) : that.precoProd != null) return false;
        if (precoPromo != null ? !precoPromo.equals(that.precoPromo) : that.precoPromo != null) return false;
        if (qtProd != null ? !qtProd.equals(that.qtProd) : that.qtProd != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // A null field adds 0 at its step, so an item with every field null hashes to 0; changing
        // a field after the item is stored in a hash-based collection gives it a different hash.
        int result = codprod != null ? codprod.hashCode() : 0;
        result = 31 * result + (qtProd != null ? qtProd.hashCode() : 0);
        result = 31 * result + (nomeprod != null ? nomeprod.hashCode() : 0);
        result = 31 * result + (precoProd != null ? precoProd.hashCode() : 0);
        result = 31 * result + (precoPromo != null ? precoPromo.hashCode() : 0);
        result = 31 * result + (codItem != null ? codItem.hashCode() : 0);
        result = 31 * result + (ingredienteses != null ? ingredienteses.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ItemPedido{" +
                "codprod=" + codprod +
                ", qtProd=" + qtProd +
                ", nomeprod='" + nomeprod + '\'' +
                ", precoProd=" + precoProd +
                ", precoPromo=" + precoPromo +
                ", codItem=" + codItem +
                ", ingredienteses=" + ingredienteses +
                '}';
    }
}
