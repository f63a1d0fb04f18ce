/*
 * Lookup contract keyed by numeric codes: it returns descriptions of products, ingredients, tables
 * and clients, separate printer-facing descriptions, a client record, address and phone, checks an
 * order item's promotion and updates ingredient quantities.
 */
package br.com.brasalio.interfaces;

import br.com.brasalio.database.model.Cliente;
import br.com.brasalio.database.model.ItensPedido;

public interface PedidoDescricao {
    Boolean verificaPromoProduto(ItensPedido itemPedido);

    String getEnderecoCli(Long codCli);

    Boolean getImpProd(Long codProd);

    String getDescIngre(Long codIngre);

    void atualizaIngreItPed(Long codItPed, Integer qtd);

    String getDescProd(Long codProd);

    String getDescIngreImpressora(Long codIngre);

    String getDescProdImpressora(Long codProd);

    String getDescMesa(Long codMesa);

    String getDesCli(Long codCli);

    String getTipoIngre(Integer tipoIngre);

    String getTelCli(Long codCli);

    Cliente getCli(Long codCli);
}
