/*
 * Lets the user build order items from one product group's tab. onCreateView reads the order and
 * group codes from the arguments, opens the DAOs kept in fields, and loads the group's products
 * into an ExpandableListView. For each product, the adapter loads its ingredients followed by its
 * observations, and it keeps per-product Com and Sem sets of ticked options. The add button turns
 * those sets into lists and calls adicionaItem, which saves the ITENSPEDIDO row first and then the
 * rows that point to it.
 */
package br.com.brasalio.ui.pedido;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import br.com.brasalio.R;
import br.com.brasalio.database.dao.IngredientesDao;
import br.com.brasalio.database.dao.IngreitpedDao;
import br.com.brasalio.database.dao.ItensPedidoDao;
import br.com.brasalio.database.dao.ObsItPedDao;
import br.com.brasalio.database.dao.ObservacaoDao;
import br.com.brasalio.database.dao.ProdutoDao;
import br.com.brasalio.database.model.Ingredientes;
import br.com.brasalio.database.model.Ingreitped;
import br.com.brasalio.database.model.ItensPedido;
import br.com.brasalio.database.model.ObsItPed;
import br.com.brasalio.database.model.Observacao;
import br.com.brasalio.database.model.Produto;
import br.com.brasalio.database.td.IngredientesTD;
import br.com.brasalio.database.td.IngreitpedTD;
import br.com.brasalio.database.td.ItensPedidoTD;
import br.com.brasalio.database.td.ObsItPedTD;
import br.com.brasalio.database.td.ObservacaoTD;
import br.com.brasalio.database.td.ProdutoTD;
import br.componentes.DroidFragment;
import br.util.NewMG;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Aba de um grupo de produtos na tela do pedido: lista os produtos do grupo e, ao abrir um
 * produto, os ingredientes (com ou sem) e as observacoes ligados a ele. O botao adicionar grava
 * um item no pedido aberto (ITENSPEDIDO, status 0) com os ingredientes marcados (INGREITPED) e as
 * observacoes marcadas (OBSITPED).
 */
public class SuperAwesomeCardFragment extends DroidFragment {

    /**
     * Codes saved in tipoIngre of each INGREITPED row; only COM adds the ingredient's price to the
     * item.
     */
    static final int COM = 1, SEM = 2;

    private Long codPedido;
    /**
     * Set in onCreateView, so adicionaItem may only run once the view has been built.
     */
    private ItensPedidoDao itensPedidoDao;
    private IngreitpedDao ingreitpedDao;
    private ObsItPedDao obsItPedDao;

    /**
     * codgrupo and codPedido are passed to putLong as long values, so neither may be null;
     * onCreateView reads both back from these arguments.
     */
    public static SuperAwesomeCardFragment newInstance(int position, Long codgrupo, Long codPedido, Boolean statusmesa, Long codMesa) {
        SuperAwesomeCardFragment fragment = new SuperAwesomeCardFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putLong("codgrupo", codgrupo);
        args.putLong("codped", codPedido);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        codPedido = getArguments().getLong("codped");
        itensPedidoDao = new ItensPedidoDao(new ItensPedidoTD(), dataManager.getDatabase());
        ingreitpedDao = new IngreitpedDao(new IngreitpedTD(), dataManager.getDatabase());
        obsItPedDao = new ObsItPedDao(new ObsItPedTD(), dataManager.getDatabase());
        ProdutoDao produtoDao = new ProdutoDao(new ProdutoTD(), dataManager.getDatabase());
        // The products come ordered by ordemprod and are read once, so changes made elsewhere show
        // only when the view is created again.
        List<Produto> produtos = produtoDao.getAllbyClause("codgrupo = ?",
                new String[]{String.valueOf(getArguments().getLong("codgrupo"))}, null, null, "ordemprod");

        // The list is built in code rather than inflated; its adapter needs only the inflater and
        // the products.
        ExpandableListView elvProdutos = new ExpandableListView(getLifecycleActivity());
        elvProdutos.setAdapter(new MyExpandableItemAdapter(inflater, produtos));
        return elvProdutos;
    }

    /** O preco promocional, quando houver, senao o preco do produto. */
    static double preco(Produto produto) {
        // A promotional price of 0 or less counts as none: promo 8.50 over price 10.00 gives 8.50,
        // and promo 0 gives 10.00.
        return produto.getPrecopromoprod() > 0 ? produto.getPrecopromoprod() : produto.getPrecoprod();
    }

    /**
     * Grava um item do produto com os ingredientes e observacoes escolhidos; o acrescimo e o total
     * do item sao a soma dos ingredientes com e o preco (promocional, quando houver).
     */
    void adicionaItem(Produto produto, List<Ingredientes> ingredientes, List<Integer> tipos, List<Observacao> observacoes) {
        double preco = preco(produto);
        ItensPedido item = new ItensPedido();
        // The key comes from the DAO's max() and is set before the ingredient loop, because every
        // INGREITPED and OBSITPED row copies it from item.
        item.setCoditped(itensPedidoDao.max());
        item.setCodped(codPedido);
        item.setCodprod(produto.getCodprod());
        item.setDataitped(new Date());
        // Each add is one unit. Price and subtotal both hold the unit price, and the extras go
        // only into vlracresitped and totalitped.
        item.setQtdeitped(1);
        item.setPrecoitped(preco);
        item.setSubtotalitped(preco);
        item.setObsitped("");
        item.setStatusitped(0);

        double acrescimo = 0;
        List<Ingreitped> escolhidos = new ArrayList<>();
        // ingredientes and tipos are parallel: index i of tipos is the type of ingredient i, so
        // both lists must have the same length.
        for (int i = 0; i < ingredientes.size(); i++) {
            Ingreitped ingreitped = new Ingreitped();
            ingreitped.setCoditped(item.getCoditped());
            ingreitped.setCodingre(ingredientes.get(i).getCodingre());
            ingreitped.setQtdIngre(1);
            ingreitped.setTipoIngre(tipos.get(i));
            // A Sem ingredient is recorded with value 0. For example, price 20.00 with bacon Com
            // at 3.00 and onion Sem at 2.00 gives acrescimo 3.00 and totalitped 23.00.
            ingreitped.setValoringreit(tipos.get(i) == COM ? ingredientes.get(i).getValoringre() : 0);
            acrescimo += ingreitped.getValoringreit();
            escolhidos.add(ingreitped);
        }
        item.setVlracresitped(acrescimo);
        item.setTotalitped(preco + acrescimo);
        // The item is saved before its ingredient and observation rows, which refer to it by
        // coditped.
        itensPedidoDao.save(item);

        for (Ingreitped ingreitped : escolhidos) {
            // Each key is read from max() right before its save, so each call sees the rows saved
            // before it.
            ingreitped.setCodingreit(ingreitpedDao.max());
            ingreitpedDao.save(ingreitped);
        }
        for (Observacao observacao : observacoes) {
            ObsItPed obsItPed = new ObsItPed();
            obsItPed.setCodObsItPed(obsItPedDao.max());
            obsItPed.setCodItped(item.getCoditped());
            obsItPed.setCodObs(observacao.getCodobs());
            // The observation's text is copied into the row next to its code.
            obsItPed.setNomeObs(observacao.getDescobs());
            obsItPedDao.save(obsItPed);
        }
        mensagemToast(getString(R.string.item_adicionado, produto.getDescrprod()));
    }

    /**
     * Grupos: os produtos. Filhos de cada produto: seus ingredientes e depois suas observacoes.
     */
    public class MyExpandableItemAdapter extends BaseExpandableListAdapter {

        private final LayoutInflater inflater;
        private final List<Produto> produtos;
        /**
         * The list holds one entry per product, by group position. opcoes holds ingredients first
         * and then observations in a single Object list, and the two sets hold the options ticked
         * Com and Sem.
         */
        private final List<List<Object>> opcoes = new ArrayList<>();
        private final List<Set<Object>> marcadosCom = new ArrayList<>();
        private final List<Set<Object>> marcadosSem = new ArrayList<>();

        MyExpandableItemAdapter(LayoutInflater inflater, List<Produto> produtos) {
            this.inflater = inflater;
            this.produtos = produtos;
            IngredientesDao ingredientesDao = new IngredientesDao(new IngredientesTD(), dataManager.getDatabase());
            ObservacaoDao observacaoDao = new ObservacaoDao(new ObservacaoTD(), dataManager.getDatabase());
            for (Produto produto : produtos) {
                String[] codpro = {String.valueOf(produto.getCodprod())};
                // Ingredients reach a product through its ingredient groups in INGREPROD, ordered
                // by name; the observations below come the same way through OBSPROD.
                List<Object> lista = new ArrayList<>(ingredientesDao.getAllbyClause(
                        "codgringre IN (SELECT codgringre FROM INGREPROD WHERE codpro = ?)", codpro, null, null, "descingre"));
                lista.addAll(observacaoDao.getAllbyClause(
                        "codgrobs IN (SELECT codgrobs FROM OBSPROD WHERE codpro = ?)", codpro, null, null, "descobs"));
                opcoes.add(lista);
                // Both sets start empty and live as long as the adapter, so ticks survive
                // collapsing and reopening a product.
                marcadosCom.add(new HashSet<>());
                marcadosSem.add(new HashSet<>());
            }
        }

        @Override
        public int getGroupCount() {
            return produtos.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return opcoes.get(groupPosition).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return produtos.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return opcoes.get(groupPosition).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are just positions and hasStableIds is false, so the list does not rely on them
            // to match rows across changes.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            View view = inflater.inflate(R.layout.item_produto_pedido, parent, false);
            MyGroupViewHolder holder = new MyGroupViewHolder(view);
            Produto produto = produtos.get(groupPosition);
            holder.tvNome.setText(produto.getDescrprod());
            holder.tvPreco.setText(NewMG.doubleParaStringTextMoney(getLifecycleActivity(), preco(produto)));
            // A focusable button inside a group row would keep the row from receiving clicks, so
            // touching the product could not expand it.
            holder.btAdicionar.setFocusable(false);
            holder.btAdicionar.setOnClickListener(v -> {
                List<Ingredientes> ingredientes = new ArrayList<>();
                List<Integer> tipos = new ArrayList<>();
                List<Observacao> observacoes = new ArrayList<>();
                // Options are read in list order. An observation is taken only when it is in the
                // Com set. An ingredient is taken when it is in either set, with type COM if it is
                // in Com and SEM otherwise.
                for (Object opcao : opcoes.get(groupPosition)) {
                    if (opcao instanceof Observacao) {
                        if (marcadosCom.get(groupPosition).contains(opcao)) observacoes.add((Observacao) opcao);
                    } else if (marcadosCom.get(groupPosition).contains(opcao) || marcadosSem.get(groupPosition).contains(opcao)) {
                        ingredientes.add((Ingredientes) opcao);
                        tipos.add(marcadosCom.get(groupPosition).contains(opcao) ? COM : SEM);
                    }
                }
                adicionaItem(produto, ingredientes, tipos, observacoes);
                // Both sets are cleared after saving and the list is refreshed, so the boxes show
                // unticked for the next item of the same product.
                marcadosCom.get(groupPosition).clear();
                marcadosSem.get(groupPosition).clear();
                notifyDataSetChanged();
            });
            return view;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            View view = inflater.inflate(R.layout.item_opcao_pedido, parent, false);
            MyChildViewHolder holder = new MyChildViewHolder(view);
            Object opcao = opcoes.get(groupPosition).get(childPosition);
            Set<Object> com = marcadosCom.get(groupPosition);
            Set<Object> sem = marcadosSem.get(groupPosition);
            // Rows are built anew on each call, so the boxes are restored from the sets, not from
            // the old view.
            holder.cbCom.setChecked(com.contains(opcao));
            holder.cbSem.setChecked(sem.contains(opcao));
            if (opcao instanceof Observacao) {
                holder.tvNome.setText("Obs: " + ((Observacao) opcao).getDescobs());
                // An observation shows one unlabeled box, the Com one, so its choice lives only in
                // marcadosCom.
                holder.cbCom.setText("");
                holder.cbSem.setVisibility(View.GONE);
            } else {
                Ingredientes ingrediente = (Ingredientes) opcao;
                holder.tvNome.setText(ingrediente.getDescingre() + " (+"
                        + NewMG.doubleParaStringTextMoney(getLifecycleActivity(), ingrediente.getValoringre()) + ")");
            }
            // Each box passes its own set first, so the same escolhe serves both directions.
            holder.cbCom.setOnClickListener(v -> escolhe(opcao, holder.cbCom, com, holder.cbSem, sem));
            holder.cbSem.setOnClickListener(v -> escolhe(opcao, holder.cbSem, sem, holder.cbCom, com));
            return view;
        }

        /** Com and sem exclude each other: ticking one clears the other. */
        private void escolhe(Object opcao, CheckBox marcado, Set<Object> marcados, CheckBox outro, Set<Object> outros) {
            // Android toggles the clicked box before calling the listener, so isChecked already
            // holds its new state. For example, with onion in Sem, tapping Com drops it from Sem,
            // unticks Sem and adds it to Com; tapping Com again removes it, leaving it in neither
            // set.
            outros.remove(opcao);
            outro.setChecked(false);
            if (marcado.isChecked()) marcados.add(opcao); else marcados.remove(opcao);
        }

        public class MyGroupViewHolder {
            final TextView tvNome;
            final TextView tvPreco;
            final Button btAdicionar;

            MyGroupViewHolder(View view) {
                tvNome = view.findViewById(R.id.tvNomeProdPed);
                tvPreco = view.findViewById(R.id.tvPrecoProdPed);
                btAdicionar = view.findViewById(R.id.btAdicionarProdPed);
            }
        }

        public class MyChildViewHolder {
            final TextView tvNome;
            final CheckBox cbCom;
            final CheckBox cbSem;

            MyChildViewHolder(View view) {
                tvNome = view.findViewById(R.id.tvNomeOpcaoPed);
                cbCom = view.findViewById(R.id.cbComOpcaoPed);
                cbSem = view.findViewById(R.id.cbSemOpcaoPed);
            }
        }
    }
}
