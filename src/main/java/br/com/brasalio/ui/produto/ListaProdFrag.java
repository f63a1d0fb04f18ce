/*
 * Shows one product group's products as a plain list inside a tab. onCreateView reads codgrupo
 * from the arguments set by newInstance and loads that group's products once. An inline adapter
 * backs the ListView over that fixed list, and a tap opens NovoProdutoActivity for the product and
 * closes the hosting screen.
 */
package br.com.brasalio.ui.produto;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import br.com.brasalio.R;
import br.com.brasalio.database.dao.ProdutoDao;
import br.com.brasalio.database.model.Produto;
import br.com.brasalio.database.td.ProdutoTD;
import br.componentes.DroidFragment;
import br.util.NewMG;

import java.util.List;

/**
 * Aba de um grupo na tela de produtos: lista os produtos do grupo e, num toque, abre o produto
 * para edicao.
 */
public class ListaProdFrag extends DroidFragment {

    /**
     * The arguments must be set here before the fragment is shown, because onCreateView reads
     * codgrupo from them; codgrupo is passed as a long, so it must not be null.
     */
    public static ListaProdFrag newInstance(int position, Long codgrupo) {
        ListaProdFrag fragment = new ListaProdFrag();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putLong("codgrupo", codgrupo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        long codgrupo = getArguments().getLong("codgrupo");
        ProdutoDao produtoDao = new ProdutoDao(new ProdutoTD(), dataManager.getDatabase());
        // Sorted by ordemprod, with lower(descrprod) breaking ties so that names differing only in
        // case sort together, for example "bolo" before "Pao".
        List<Produto> produtos = produtoDao.getAllbyClause("codgrupo = ?", new String[]{String.valueOf(codgrupo)},
                null, null, "ordemprod, lower(descrprod)");

        ListView lvProdutos = new ListView(getLifecycleActivity());
        lvProdutos.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return produtos.size();
            }

            @Override
            public Object getItem(int position) {
                return produtos.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled rows are reused and only their two texts are rewritten; the price shown
                // is precoprod, not the promotional price.
                View row = convertView != null ? convertView : inflater.inflate(R.layout.item_gen_dois, parent, false);
                Produto produto = produtos.get(position);
                ((TextView) row.findViewById(R.id.tvItemDoisGenUm)).setText(produto.getDescrprod());
                ((TextView) row.findViewById(R.id.tvItemDoisGenDois)).setText(
                        NewMG.doubleParaStringTextMoney(getLifecycleActivity(), produto.getPrecoprod()));
                return row;
            }
        });
        lvProdutos.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(getLifecycleActivity(), NovoProdutoActivity.class);
            intent.putExtra("codgrupo", codgrupo);
            intent.putExtra("codpro", produtos.get(position).getCodprod());
            startActivity(intent);
            // The host activity is finished right after the start, so returning from the editor
            // does not come back to this list.
            getLifecycleActivity().finish();
        });
        return lvProdutos;
    }
}
