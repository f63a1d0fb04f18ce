/*
 * Answers the PedidoDescricao lookups for orders: client name, address and phone, ingredient,
 * table and product descriptions, and product flags, each fetched by code. It builds its DAOs over
 * one shared DataManager database. Most methods call a DAO's get and read one field from the
 * record. The printer variants pass descriptions through PrinterUtils.substitui.
 * atualizaIngreItPed is the only method that writes: it rewrites quantity and value for every
 * ingredient row of an order item.
 */
package br.com.brasalio.repositorys;

import android.content.Context;

import br.com.brasalio.R;
import br.com.brasalio.database.dao.CaixaDao;
import br.com.brasalio.database.dao.ClienteDao;
import br.com.brasalio.database.dao.IngredientesDao;
import br.com.brasalio.database.dao.IngreitpedDao;
import br.com.brasalio.database.dao.MesasDao;
import br.com.brasalio.database.dao.ProdutoDao;
import br.com.brasalio.database.model.Cliente;
import br.com.brasalio.database.model.Ingreitped;
import br.com.brasalio.database.model.ItensPedido;
import br.com.brasalio.database.td.CaixaTD;
import br.com.brasalio.database.td.ClienteTD;
import br.com.brasalio.database.td.IngredientesTD;
import br.com.brasalio.database.td.IngreitpedTD;
import br.com.brasalio.database.td.MesasTD;
import br.com.brasalio.database.td.ProdutoTD;
import br.com.brasalio.interfaces.PedidoDescricao;
import br.util.DataManager;
import br.util.PrinterUtils;

import java.util.List;

public class PedidoRepository implements PedidoDescricao {

    public Context context;
    public DataManager dataManager;
    private final CaixaDao caixaDao;
    private final ClienteDao clienteDao;
    private final MesasDao mesasDao;
    private final IngredientesDao ingredientesDao;
    private final IngreitpedDao ingreitpedDao;
    private final ProdutoDao produtoDao;

    /**
     * The Context is kept because getTipoIngre resolves its labels from string resources.
     */
    public PedidoRepository(Context context) {
        dataManager = new DataManager(context);

        caixaDao = new CaixaDao(new CaixaTD(), dataManager.getDatabase());
        clienteDao = new ClienteDao(new ClienteTD(), dataManager.getDatabase());
        mesasDao = new MesasDao(new MesasTD(), dataManager.getDatabase());
        ingredientesDao = new IngredientesDao(new IngredientesTD(), dataManager.getDatabase());
        ingreitpedDao = new IngreitpedDao(new IngreitpedTD(), dataManager.getDatabase());
        produtoDao = new ProdutoDao(new ProdutoTD(), dataManager.getDatabase());
        this.context = context;
    }

    @Override
    public String getDesCli(Long codigo) {
        return clienteDao.get(codigo).getNomecli();
    }

    @Override
    public String getEnderecoCli(Long codigo) {
        // Fetches the client twice and joins street and complement with " - ", so "Rua A" and
        // "Apto 2" become "Rua A - Apto 2".
        return clienteDao.get(codigo).getEndcli() + " - " + clienteDao.get(codigo).getCompcli();
    }

    @Override
    public String getTelCli(Long codigo) {
        return clienteDao.get(codigo).getTelefonecli();
    }

    @Override
    public String getDescIngre(Long codigo) {
        return ingredientesDao.get(codigo).getDescingre();
    }

    @Override
    public String getDescIngreImpressora(Long codigo) {
        return PrinterUtils.substitui(ingredientesDao.get(codigo).getDescingre());
    }

    @Override
    public String getDescMesa(Long codigo) {
        // Code 2000 returns the literal "Delivery" without touching the table DAO. A code with no
        // table record yields an empty string instead of a description.
        if (codigo == 2000) return "Delivery";
        return mesasDao.get(codigo) != null ? mesasDao.get(codigo).getDescmesa() : "";
    }

    @Override
    public String getDescProd(Long codigo) {
        return produtoDao.get(codigo).getDescrprod();
    }

    @Override
    public String getDescProdImpressora(Long codigo) {
        return PrinterUtils.substitui(produtoDao.get(codigo).getDescrprod());
    }

    @Override
    public Cliente getCli(Long codigo) {
        return clienteDao.get(codigo);
    }

    @Override
    public String getTipoIngre(Integer tipo) {
        // Only tipo 1 maps to the "com" label; every other value, 0 included, maps to "sem".
        return tipo == 1 ? context.getString(R.string.com) : context.getString(R.string.sem);
    }

    @Override
    public Boolean getImpProd(Long codigoProduto) {
        // Printing is on only when imprimeprod equals exactly 1; any other stored value counts as
        // off.
        return produtoDao.get(codigoProduto).getImprimeprod() == 1;
    }

    @Override
    public void atualizaIngreItPed(Long codigoItem, Integer qtd) {
        // Selects every ingredient row of the item by building the coditped clause from the code;
        // the other query arguments are left null.
        List<Ingreitped> ingreitpeds = ingreitpedDao.getAllbyClause("coditped = " + codigoItem, null, null, null, null);
        for (Ingreitped ingreitped : ingreitpeds) {
            try {
                ingreitped.setQtdIngre(qtd);
                // The row value is recomputed from the ingredient's unit value times the new
                // quantity. For example, 2.5 with qtd 3 gives 7.5, which is then merged back under
                // the row's codingreit.
                double valor = ingredientesDao.get(ingreitped.getCodingre()).getValoringre() * qtd;
                ingreitped.setValoringreit(valor);
                ingreitpedDao.merge(ingreitped, ingreitped.getCodingreit());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public Boolean verificaPromoProduto(ItensPedido itensPedido) {
        // Counts as a promotion only when the promotional price is strictly above zero; zero or
        // negative means none.
        return produtoDao.get(itensPedido.getCodprod()).getPrecopromoprod() > 0;
    }
}
