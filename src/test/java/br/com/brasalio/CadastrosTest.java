/*
 * Drives the registration screens through their UI under Robolectric with Brazilian Portuguese
 * resources, then checks both what the lists show and the rows stored in the database. Each test
 * starts at the hub that setUp reaches from the menu. Navigation goes through vai, which takes the
 * one intent the current screen started and hands it to Telas.abre, so a screen must be obtained
 * again after any action that restarts it. Rows are read and tapped after laying lists out at a
 * fixed size, so that their child views exist. Some tests seed rows directly through the DAOs and
 * rely on seeded codes, such as product 5 "X Bacon" in group 2.
 */
package br.com.brasalio;

import static br.com.brasalio.Telas.clica;
import static br.com.brasalio.Telas.digita;
import static br.com.brasalio.Telas.menu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import br.com.brasalio.database.dao.ClienteDao;
import br.com.brasalio.database.dao.GrupoIngreDao;
import br.com.brasalio.database.dao.GrupoObsDao;
import br.com.brasalio.database.dao.GrupoProdDao;
import br.com.brasalio.database.dao.IngredientesDao;
import br.com.brasalio.database.dao.IngreprodDao;
import br.com.brasalio.database.dao.ItensPedidoDao;
import br.com.brasalio.database.dao.MesasDao;
import br.com.brasalio.database.dao.ObservacaoDao;
import br.com.brasalio.database.dao.ObsproDao;
import br.com.brasalio.database.dao.PedidoDao;
import br.com.brasalio.database.dao.ProdutoDao;
import br.com.brasalio.database.model.Cliente;
import br.com.brasalio.database.model.GrupoIngre;
import br.com.brasalio.database.model.GrupoObs;
import br.com.brasalio.database.model.Ingredientes;
import br.com.brasalio.database.model.ItensPedido;
import br.com.brasalio.database.model.Mesas;
import br.com.brasalio.database.model.Observacao;
import br.com.brasalio.database.model.Pedido;
import br.com.brasalio.database.model.Produto;
import br.com.brasalio.database.td.ClienteTD;
import br.com.brasalio.database.td.GrupoIngreTD;
import br.com.brasalio.database.td.GrupoObsTD;
import br.com.brasalio.database.td.GrupoProdTD;
import br.com.brasalio.database.td.IngredientesTD;
import br.com.brasalio.database.td.IngreprodTD;
import br.com.brasalio.database.td.ItensPedidoTD;
import br.com.brasalio.database.td.MesasTD;
import br.com.brasalio.database.td.ObservacaoTD;
import br.com.brasalio.database.td.ObsproTD;
import br.com.brasalio.database.td.PedidoTD;
import br.com.brasalio.database.td.ProdutoTD;
import br.com.brasalio.ui.cadastros.CadastroActivity;
import br.com.brasalio.ui.cliente.ClienteCadAct;
import br.com.brasalio.ui.cliente.ClientesListActivity;
import br.com.brasalio.ui.grupoIngrediente.GrupoIngredienteActivity;
import br.com.brasalio.ui.grupoObservacao.GrupoObsActivity;
import br.com.brasalio.ui.grupoProduto.GrupoProActivity;
import br.com.brasalio.ui.ingrediente.IngreActivity;
import br.com.brasalio.ui.menu.MenuExpress;
import br.com.brasalio.ui.mesa.MesaCadActivity;
import br.com.brasalio.ui.observacao.ObsActivity;
import br.com.brasalio.ui.produto.ListaProdFrag;
import br.com.brasalio.ui.produto.NovoProdutoActivity;
import br.com.brasalio.ui.produto.ProdutoActivity;
import br.componentes.AnimCheckBox;
import br.componentes.CustomLong;
import br.componentes.CustomSwitch;
import br.componentes.DroidDialog;
import br.componentes.IntEdittext;
import br.componentes.SpinnerCustom;
import br.util.DataManager;
import br.util.NewMG;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Jobs 13-19: every registration screen, reached from the menu's Registrations button (the hub, job 13). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "pt-rBR")
public class CadastrosTest {

    /**
     * Set by setUp before every test; each test begins its clicks on this screen.
     */
    private CadastroActivity hub;
    /**
     * The database the DataManager opens, used both to seed rows before the clicks and to read the
     * stored results after them.
     */
    private SQLiteDatabase db;

    @Before
    public void setUp() {
        MenuExpress menu = Telas.entraNoMenu();
        clica(menu, R.id.btCadastrosMenuExp);
        hub = Telas.proxima(menu, CadastroActivity.class);
        db = new DataManager(RuntimeEnvironment.getApplication()).getDatabase();
    }

    // ---- job 14: clients

    @Test
    public void clientsAreAddedEditedListedAndDeleted() {
        clica(hub, R.id.btCadCli);
        ClientesListActivity lista = vai(hub, ClientesListActivity.class);
        lista = novoCliente(lista, "Bruno Lima", "Rua A, 10");
        lista = novoCliente(lista, "Carla Dias", "Rua B, 20");
        // Each client row yields a single text, its name, so the list equals the two names in the
        // order they were added.
        assertEquals(List.of("Bruno Lima", "Carla Dias"), linhas(lista.findViewById(R.id.lvClientes)));

        // Row 0 is Bruno; his edit button opens a form filled from the stored row, which the
        // address check confirms.
        clica(linha(lista.findViewById(R.id.lvClientes), 0).findViewById(R.id.ibEditarCliente));
        ClienteCadAct cad = vai(lista, ClienteCadAct.class);
        assertEquals("Rua A, 10", texto(cad, R.id.etEndCli));
        digita(cad, R.id.etNomeCli, "Bruno Lima Neto");
        menu(cad, "confirm");
        lista = vai(cad, ClientesListActivity.class);

        // After the rename, row 1 is still Carla, whose form is opened only to delete her.
        clica(linha(lista.findViewById(R.id.lvClientes), 1).findViewById(R.id.ibEditarCliente));
        cad = vai(lista, ClienteCadAct.class);
        menu(cad, "delete");
        lista = vai(cad, ClientesListActivity.class);

        assertEquals(List.of("Bruno Lima Neto"), linhas(lista.findViewById(R.id.lvClientes)));
        // Sorted by codcli, the table holds "Consumidor Final" ahead of the clients added here. So
        // Bruno got code 2, and Carla, code 3, is gone; the edit kept Bruno's code and address.
        List<Cliente> clientes = new ClienteDao(new ClienteTD(), db).getAll("codcli");
        assertEquals(2, clientes.size());
        assertEquals("Consumidor Final", clientes.get(0).getNomecli());
        assertEquals(Long.valueOf(2), clientes.get(1).getCodcli());
        assertEquals("Bruno Lima Neto", clientes.get(1).getNomecli());
        assertEquals("Rua A, 10", clientes.get(1).getEndcli());
    }

    @Test
    public void aClientWithoutAddressIsRefused() {
        clica(hub, R.id.btCadCli);
        ClientesListActivity lista = vai(hub, ClientesListActivity.class);
        menu(lista, "plus");
        ClienteCadAct cad = vai(lista, ClienteCadAct.class);
        digita(cad, R.id.etNomeCli, "Bruno Lima");
        menu(cad, "confirm");
        // With the address empty, confirming starts no screen, and the toast names the missing
        // field through the endereco string.
        assertNull(shadowOf(cad).getNextStartedActivity());
        assertTrue(toast().contains(cad.getString(R.string.endereco)));
        // Only the "Consumidor Final" row remains.
        assertEquals(1, new ClienteDao(new ClienteTD(), db).getAll().size());
    }

    @Test
    public void clientSearchFiltersByNameAndTheNameOpensItsOrderHistory() {
        clica(hub, R.id.btCadCli);
        ClientesListActivity lista = vai(hub, ClientesListActivity.class);
        lista = novoCliente(lista, "Bruno Lima", "Rua A, 10");
        lista = novoCliente(lista, "Carla Dias", "Rua B, 20");
        Pedido pedido = new Pedido();
        pedido.setCodped(1L);
        // Code 3 is the one Carla receives after "Consumidor Final" (1) and Bruno (2), so this
        // order is hers.
        pedido.setCodcli(3L);
        pedido.setDataped(new Date());
        pedido.setTotalped(7.0);
        new PedidoDao(new PedidoTD(), db).save(pedido);
        // An item of order 1 for product 5, which is "X Bacon".
        pedeItem(1L, 5L);

        menu(lista, "search");
        assertEquals(View.VISIBLE, lista.findViewById(R.id.etPesquisaNomeCli).getVisibility());
        // The lowercase "carla" still matches "Carla Dias".
        digita(lista, R.id.etPesquisaNomeCli, "carla");
        assertEquals(List.of("Carla Dias"), linhas(lista.findViewById(R.id.lvClientes)));

        // Tapping the name, not the edit button, opens a dialog with the client's order history.
        clica(linha(lista.findViewById(R.id.lvClientes), 0).findViewById(R.id.tvNomeClienteList));
        Dialog historico = Telas.dialogo();
        assertEquals("Carla Dias", ((TextView) historico.findViewById(R.id.tvNomeCliHPC)).getText().toString());
        ListView pedidos = historico.findViewById(R.id.lvHistPedCli);
        assertEquals(1, pedidos.getAdapter().getCount());
        // The one order row must contain the text "1 - X Bacon" among the texts it shows.
        assertTrue(textos(linha(pedidos, 0)).contains("1 - X Bacon"));
    }

    @Test
    public void aClientTheDatabaseRefusesStaysOnTheForm() {
        // The trigger aborts every insert into Cliente, so saving fails inside the database.
        db.execSQL("CREATE TRIGGER recusa BEFORE INSERT ON Cliente BEGIN SELECT RAISE(ABORT, 'recusa'); END");
        clica(hub, R.id.btCadCli);
        ClientesListActivity lista = vai(hub, ClientesListActivity.class);
        menu(lista, "plus");
        ClienteCadAct cad = vai(lista, ClienteCadAct.class);
        digita(cad, R.id.etNomeCli, "Bruno Lima");
        digita(cad, R.id.etEndCli, "Rua A, 10");
        menu(cad, "confirm");
        // The failed save starts no screen and leaves the typed name in the field.
        assertNull(shadowOf(cad).getNextStartedActivity());
        assertEquals("Bruno Lima", texto(cad, R.id.etNomeCli));
    }

    // ---- job 15: product groups

    @Test
    public void productGroupsAreAddedEditedListedAndDeleted() {
        clica(hub, R.id.btCadGrupo);
        GrupoProActivity grupos = vai(hub, GrupoProActivity.class);
        // The two new groups take codes 6 and 7, as the checks at the end confirm.
        grupos = novoGrupoProd(grupos, "Pizzas");
        grupos = novoGrupoProd(grupos, "Massas");

        // Tapping a row opens an edit dialog. Saving it restarts the group screen, which is why
        // grupos is taken again through vai.
        clicaItem(grupos.findViewById(R.id.lvGrupoPro), "Pizzas");
        Dialog dialogo = Telas.dialogo();
        ((TextView) dialogo.findViewById(R.id.etDialogGruPro)).setText("Pizzas Doces");
        clica(dialogo.findViewById(R.id.btSalvarDialogGruPro));
        grupos = vai(grupos, GrupoProActivity.class);

        clicaItem(grupos.findViewById(R.id.lvGrupoPro), "Massas");
        clica(Telas.dialogo().findViewById(R.id.btDeleteDialogGruPro));
        grupos = vai(grupos, GrupoProActivity.class);

        List<String> nomes = linhas(grupos.findViewById(R.id.lvGrupoPro));
        assertTrue(nomes.contains("Pizzas Doces"));
        assertFalse(nomes.contains("Massas"));
        GrupoProdDao dao = new GrupoProdDao(new GrupoProdTD(), db);
        // Group 6 keeps its code after the rename and has status 1. Group 7's row is removed, not
        // just flagged, leaving six groups in all.
        assertEquals("Pizzas Doces", dao.get(6L).getDescgrupo());
        assertEquals(Integer.valueOf(1), dao.get(6L).getStatusgrupo());
        assertNull(dao.get(7L));
        assertEquals(6, dao.getAll().size());
    }

    @Test
    public void aGroupWithOrderedProductsIsNotDeleted() {
        // Puts product 5, of group 2 ("Lanches"), into an order, which makes the group in use.
        pedeItem(1L, 5L);
        clica(hub, R.id.btCadGrupo);
        GrupoProActivity grupos = vai(hub, GrupoProActivity.class);
        clicaItem(grupos.findViewById(R.id.lvGrupoPro), "Lanches");
        clica(Telas.dialogo().findViewById(R.id.btDeleteDialogGruPro));

        // The refusal only shows the grprodemuso toast. No screen restarts, and group 2 keeps its
        // seven products.
        assertEquals(grupos.getString(R.string.grprodemuso), toast());
        assertNull(shadowOf(grupos).getNextStartedActivity());
        assertNotNull(new GrupoProdDao(new GrupoProdTD(), db).get(2L));
        assertEquals(7, new ProdutoDao(new ProdutoTD(), db).getAllbyClause("codgrupo = ?", new String[]{"2"}, null, null, null).size());
    }

    // ---- job 16: products

    @Test
    public void productsAreAddedWithIngredientAndNoteGroupsEditedListedByGroupAndDeleted() {
        clica(hub, R.id.btCadProd);
        ProdutoActivity produtos = vai(hub, ProdutoActivity.class);
        ViewPager pager = produtos.findViewById(R.id.pagerprod);
        // Page 1 of the pager is the "Lanches" group, whose first product is "X Bacon".
        assertEquals("Lanches", pager.getAdapter().getPageTitle(1));
        assertEquals("X Bacon", aba(produtos, 1).get(0));

        // Prices are typed as digits of cents: "5990" reads back as "R$ 59,90" and is stored as
        // 59.9. The boolean decides whether the Lanches ingredient and note groups get linked.
        produtos = novoProduto(produtos, "X Tudo", "5990", true);
        produtos = novoProduto(produtos, "X Egg", "1100", false);
        assertTrue(aba(produtos, 1).containsAll(List.of("X Tudo", "X Egg")));

        IngreprodDao ligacoes = new IngreprodDao(new IngreprodTD(), db);
        // Product 17, which is X Tudo as checked at the end, and ingredient group 1, the Lanches
        // group.
        String[] lanchesDoXTudo = {"17", "1"};
        assertEquals(1, ligacoes.getAllbyClause("codpro = ? and codgringre = ?", lanchesDoXTudo, null, null, null).size());
        NovoProdutoActivity cad = abreProduto(produtos, "X Tudo");
        assertEquals("R$ 59,90", texto(cad, R.id.etPrecoPro));
        // Spinner position 1 is the Lanches group chosen when the product was created.
        assertEquals(1, ((Spinner) cad.findViewById(R.id.spGrupo)).getSelectedItemPosition());
        // The cost "650" replaces the 600 typed at creation and is stored as 6.5.
        digita(cad, R.id.etCustoProd, "650");
        // an unlinked ingredient group stays unlinked when its row is drawn again
        clica(cad, R.id.bt_ingrepro);
        // The row is found by its text rather than by a fixed position.
        ListView grupos = Telas.dialogo().findViewById(R.id.lvDlgGrInPr);
        int linhaLanches = linhas(grupos).indexOf("Lanches");
        // Unchecks Lanches, which novoProduto checked for X Tudo.
        clica(linha(grupos, linhaLanches).findViewById(R.id.ckItemCheckUm));
        // getView with a null convertView makes the adapter bind this row afresh; the ingredient
        // link count checked at the end must still be 0 after it.
        grupos.getAdapter().getView(linhaLanches, null, grupos);
        clica(Telas.dialogo().findViewById(R.id.btSalvarGrIngreP));
        // Confirming saves the change: the ingredient link (17, 1) goes away, while the note link
        // (17, 1) stays.
        menu(cad, "confirm");
        produtos = vai(cad, ProdutoActivity.class);

        // X Egg was created without links and is deleted outright, so code 18 has no row
        // afterwards.
        cad = abreProduto(produtos, "X Egg");
        menu(cad, "delete");
        produtos = vai(cad, ProdutoActivity.class);

        List<String> lanches = aba(produtos, 1);
        assertTrue(lanches.contains("X Tudo"));
        assertFalse(lanches.contains("X Egg"));
        ProdutoDao dao = new ProdutoDao(new ProdutoTD(), db);
        Produto xTudo = dao.get(17L);
        assertEquals("X Tudo", xTudo.getDescrprod());
        assertEquals(Long.valueOf(2), xTudo.getCodgrupo());
        assertEquals(59.9, xTudo.getPrecoprod(), 0.001);
        assertEquals(6.5, xTudo.getCustoprod(), 0.001);
        assertNull(dao.get(18L));
        assertEquals(0, ligacoes.getAllbyClause("codpro = ? and codgringre = ?", lanchesDoXTudo, null, null, null).size());
        assertEquals(1, new ObsproDao(new ObsproTD(), db).getAllbyClause("codpro = ? and codgrobs = ?", new String[]{"17", "1"}, null, null, null).size());
    }

    @Test
    public void anOrderedProductIsNotDeleted() {
        // Product 5 in an order blocks its deletion with the prodemuso toast; the form stays open
        // and the row keeps its name.
        pedeItem(1L, 5L);
        clica(hub, R.id.btCadProd);
        NovoProdutoActivity cad = abreProduto(vai(hub, ProdutoActivity.class), "X Bacon");
        menu(cad, "delete");

        assertEquals(cad.getString(R.string.prodemuso), toast());
        assertNull(shadowOf(cad).getNextStartedActivity());
        assertEquals("X Bacon", new ProdutoDao(new ProdutoTD(), db).get(5L).getDescrprod());
    }

    // ---- job 17: ingredient groups and ingredients

    @Test
    public void ingredientGroupsAndTheirIngredientsAreAddedEditedListedAndDeleted() {
        clica(hub, R.id.btCadIngre);
        GrupoIngredienteActivity grupos = vai(hub, GrupoIngredienteActivity.class);
        // "plus" opens an empty ingredient screen, where the group name and its ingredients are
        // typed.
        menu(grupos, "plus");
        IngreActivity ingre = vai(grupos, IngreActivity.class);
        digita(ingre, R.id.etNomeGrupoIngre, "Pizzas");
        // Values are cents as digits: "150" shows as "R$ 1,50" and is stored as 1.5.
        novoIngrediente(ingre, "Azeitona", "150");
        novoIngrediente(ingre, "Cebola", "100");
        menu(ingre, "confirm");
        grupos = vai(ingre, GrupoIngredienteActivity.class);

        clicaItem(grupos.findViewById(R.id.lvGrupoIngre), "Pizzas");
        ingre = vai(grupos, IngreActivity.class);
        assertEquals("Pizzas", texto(ingre, R.id.etNomeGrupoIngre));
        // Editing and deleting ingredients use dialogs over the same screen, so ingre stays valid
        // without vai.
        clicaItem(ingre.findViewById(R.id.lvIngre), "Azeitona");
        Dialog dialogo = Telas.dialogo();
        ((TextView) dialogo.findViewById(R.id.etDialogNomeIngre)).setText("Azeitona Preta");
        clica(dialogo.findViewById(R.id.btSalvarIngre));
        clicaItem(ingre.findViewById(R.id.lvIngre), "Cebola");
        clica(Telas.dialogo().findViewById(R.id.btDeleteIngre));
        // Each ingredient row yields its name and its price text, hence two entries for the one
        // remaining ingredient.
        assertEquals(List.of("Azeitona Preta", "R$ 1,50"), linhas(ingre.findViewById(R.id.lvIngre)));
        menu(ingre, "confirm");
        grupos = vai(ingre, GrupoIngredienteActivity.class);
        // "Bebidas" is ingredient group 2; deleting it also removes its ingredients, as the empty
        // query for code 2 shows.
        clicaItem(grupos.findViewById(R.id.lvGrupoIngre), "Bebidas");
        ingre = vai(grupos, IngreActivity.class);
        menu(ingre, "delete");
        grupos = vai(ingre, GrupoIngredienteActivity.class);

        assertEquals(List.of("Lanches", "Pizzas"), linhas(grupos.findViewById(R.id.lvGrupoIngre)));
        assertEquals(List.of(), new IngredientesDao(new IngredientesTD(), db).getAllbyClause("codgringre = ?", new String[]{"2"}, null, null, null));
        assertEquals(Integer.valueOf(1), new GrupoIngreDao(new GrupoIngreTD(), db).get(3L).getStatusgringre());
        // The new "Pizzas" group got code 3 and keeps only Azeitona, code 5, renamed; Cebola was
        // deleted.
        List<Ingredientes> doGrupo = new IngredientesDao(new IngredientesTD(), db).getAllbyClause("codgringre = ?", new String[]{"3"}, null, null, null);
        assertEquals(1, doGrupo.size());
        assertEquals(Long.valueOf(5), doGrupo.get(0).getCodingre());
        assertEquals("Azeitona Preta", doGrupo.get(0).getDescingre());
        assertEquals(1.5, doGrupo.get(0).getValoringre(), 0.001);
    }

    @Test
    public void leavingTheIngredientScreenDropsOnlyItsUnsavedIngredients() {
        // a group whose code equals the highest ingredient code when the screen opens
        GrupoIngre molhos = new GrupoIngre();
        molhos.setCodgringre(5L);
        molhos.setDescgringre("Molhos");
        molhos.setStatusgringre(1);
        new GrupoIngreDao(new GrupoIngreTD(), db).save(molhos);
        Ingredientes maionese = new Ingredientes();
        maionese.setCodingre(5L);
        maionese.setDescingre("Maionese");
        maionese.setValoringre(0.5);
        maionese.setCodgringre(5L);
        IngredientesDao dao = new IngredientesDao(new IngredientesTD(), db);
        // Both the group and Maionese are saved before the screen opens, so ingredient 5 predates
        // the visit and must survive it.
        dao.save(maionese);

        clica(hub, R.id.btCadIngre);
        GrupoIngredienteActivity grupos = vai(hub, GrupoIngredienteActivity.class);
        clicaItem(grupos.findViewById(R.id.lvGrupoIngre), "Lanches");
        IngreActivity ingre = vai(grupos, IngreActivity.class);
        novoIngrediente(ingre, "Bacon", "200");
        // An ingredient is written to the database as soon as its dialog is saved, before the
        // screen is confirmed; Bacon gets code 6.
        assertEquals("Bacon", dao.get(6L).getDescingre());
        // Leaving with back, without confirming, returns to the hub. It must delete only code 6
        // and keep Maionese, whose code 5 equals the group's, leaving five ingredients.
        ingre.onBackPressed();
        vai(ingre, CadastroActivity.class);

        assertNull(dao.get(6L));
        assertEquals("Maionese", dao.get(5L).getDescingre());
        assertEquals(5, dao.getAll().size());
    }

    // ---- job 18: observation groups and observations

    @Test
    public void observationGroupsAndTheirObservationsAreAddedEditedListedAndDeleted() {
        clica(hub, R.id.btCadObs);
        GrupoObsActivity grupos = vai(hub, GrupoObsActivity.class);
        menu(grupos, "plus");
        ObsActivity obs = vai(grupos, ObsActivity.class);
        digita(obs, R.id.etNomeGrupoObs, "Pizzas");
        // The two observations typed on the new group get codes 6 and 7.
        novaObservacao(obs, "Sem cebola");
        novaObservacao(obs, "Borda fina");
        menu(obs, "confirm");
        grupos = vai(obs, GrupoObsActivity.class);

        clicaItem(grupos.findViewById(R.id.lvGrupoObs), "Pizzas");
        obs = vai(grupos, ObsActivity.class);
        clicaItem(obs.findViewById(R.id.lvObs), "Sem cebola");
        Dialog dialogo = Telas.dialogo();
        ((TextView) dialogo.findViewById(R.id.etDialog)).setText("Sem cebola roxa");
        clica(dialogo.findViewById(R.id.btSalvarDialog));
        clicaItem(obs.findViewById(R.id.lvObs), "Borda fina");
        clica(Telas.dialogo().findViewById(R.id.btDeleteDialog));
        assertEquals(List.of("Sem cebola roxa"), linhas(obs.findViewById(R.id.lvObs)));
        menu(obs, "confirm");
        grupos = vai(obs, GrupoObsActivity.class);
        // "Lanches" is observation group 1, so deleting it empties codgrobs 1. "Pizzas" got code 2
        // with status 1.
        clicaItem(grupos.findViewById(R.id.lvGrupoObs), "Lanches");
        obs = vai(grupos, ObsActivity.class);
        menu(obs, "delete");
        grupos = vai(obs, GrupoObsActivity.class);

        assertEquals(List.of("Pizzas"), linhas(grupos.findViewById(R.id.lvGrupoObs)));
        assertEquals(List.of(), new ObservacaoDao(new ObservacaoTD(), db).getAllbyClause("codgrobs = ?", new String[]{"1"}, null, null, null));
        GrupoObs pizzas = new GrupoObsDao(new GrupoObsTD(), db).get(2L);
        assertEquals("Pizzas", pizzas.getDescgrobs());
        assertEquals(Integer.valueOf(1), pizzas.getStatusobs());
        List<Observacao> doGrupo = new ObservacaoDao(new ObservacaoTD(), db).getAllbyClause("codgrobs = ?", new String[]{"2"}, null, null, null);
        assertEquals(1, doGrupo.size());
        assertEquals(Long.valueOf(6), doGrupo.get(0).getCodobs());
        assertEquals("Sem cebola roxa", doGrupo.get(0).getDescobs());
    }

    // ---- job 19: tables

    @Test
    public void tablesAreAddedRenamedListedAndDeactivated() {
        clica(hub, R.id.btCadMesa);
        MesaCadActivity mesas = vai(hub, MesaCadActivity.class);
        // The new tables take codes 17 and 18.
        mesas = novaMesa(mesas, "Varanda 1");
        mesas = novaMesa(mesas, "Varanda 2");

        clicaItem(mesas.findViewById(R.id.lvMesaCad), "Varanda 1");
        Dialog dialogo = Telas.dialogo();
        ((TextView) dialogo.findViewById(R.id.etDialog)).setText("Varanda A");
        clica(dialogo.findViewById(R.id.btSalvarDialog));
        mesas = vai(mesas, MesaCadActivity.class);

        clicaItem(mesas.findViewById(R.id.lvMesaCad), "Varanda 2");
        // Deleting only deactivates: table 18 keeps its row with ativomesa false but leaves the
        // list. No screen restarts, so the same mesas is read next.
        clica(Telas.dialogo().findViewById(R.id.btDeleteDialog));

        List<String> nomes = linhas(mesas.findViewById(R.id.lvMesaCad));
        assertEquals(17, nomes.size());
        assertTrue(nomes.contains("Varanda A"));
        assertFalse(nomes.contains("Varanda 2"));
        MesasDao dao = new MesasDao(new MesasTD(), db);
        Mesas varanda = dao.get(17L);
        assertEquals("Varanda A", varanda.getDescmesa());
        assertTrue(varanda.getAtivomesa());
        // The order number follows the code: 17.
        assertEquals(Integer.valueOf(17), varanda.getOrdemmesa());
        assertFalse(dao.get(18L).getAtivomesa());
    }

    @Test
    public void aTableInUseAsksBeforeItIsDeactivated() {
        MesasDao dao = new MesasDao(new MesasTD(), db);
        Mesas mesa3 = dao.get(3L);
        // statusmesa 1 marks table 3 as in use, which makes its delete ask for confirmation first.
        mesa3.setStatusmesa(1);
        dao.merge(mesa3, 3L);

        clica(hub, R.id.btCadMesa);
        MesaCadActivity mesas = vai(hub, MesaCadActivity.class);
        clicaItem(mesas.findViewById(R.id.lvMesaCad), "Mesa 3");
        clica(Telas.dialogo().findViewById(R.id.btDeleteDialog));
        Dialog pergunta = Telas.dialogo();
        assertEquals(mesas.getString(R.string.men_conf_del_table), ((TextView) pergunta.findViewById(R.id.tvDialogConfirmDetalhe)).getText().toString());
        // Answering no leaves the table active; the dialog must be opened again for a second try.
        clica(pergunta.findViewById(R.id.btDialogConfirmNao));
        assertTrue(dao.get(3L).getAtivomesa());

        clicaItem(mesas.findViewById(R.id.lvMesaCad), "Mesa 3");
        clica(Telas.dialogo().findViewById(R.id.btDeleteDialog));
        // Yes deactivates table 3 and drops it from the list without restarting the screen.
        clica(Telas.dialogo().findViewById(R.id.btDialogConfirmSim));
        assertFalse(dao.get(3L).getAtivomesa());
        assertFalse(linhas(mesas.findViewById(R.id.lvMesaCad)).contains("Mesa 3"));
    }

    // ---- the form components these screens are built of

    @Test
    public void formComponentsReadEmptyUncheckedAndClearedValues() {
        IntEdittext inteiro = new IntEdittext(hub);
        // An empty IntEdittext reads as 0, and the leading space in " 12" is ignored.
        assertEquals(0, inteiro.getValor());
        inteiro.setText(" 12");
        assertEquals(12, inteiro.getValor());
        CustomLong codigo = new CustomLong(hub);
        // Bound to codcli of a new Cliente, an empty CustomLong reads null rather than 0.
        codigo.setParametros(true, "long", "codcli", new Cliente());
        assertNull(codigo.getValor());
        CustomSwitch ativo = new CustomSwitch(hub);
        ativo.setParametros(true, "boolean", "ativomesa", new Mesas());
        // A switch of type "boolean" reads false when unchecked, and setValor(null) must not
        // throw.
        assertEquals(false, ativo.getValor());
        ativo.setValor(null);
        CustomSwitch status = new CustomSwitch(hub);
        // With an empty type, the switch reads as an int, which is 0 after clearing it with null.
        status.setParametros(true, "", "statusgrupo", new Mesas());
        status.setValor(null);
        assertEquals(0, status.getValor());
        AnimCheckBox marca = new AnimCheckBox(hub);
        marca.setParametros(true, "boolean", "ativomesa", new Mesas());
        // A new AnimCheckBox counts as empty and reads false.
        assertTrue(marca.eVazio());
        assertEquals(false, marca.getValor());
        marca.setValor(null);
        SpinnerCustom tipo = new SpinnerCustom(hub);
        tipo.setAdapter(hub, List.of("Entrega", "Retirada"));
        // setValor takes the position as a long, so 1 selects "Retirada"; limpar goes back to
        // position 0.
        tipo.setValor(1L);
        assertEquals("Retirada", tipo.getValorString());
        tipo.limpar();
        assertEquals("Entrega", tipo.getValorString());
        // Both constructors must build and initialise the dialog without throwing.
        new DroidDialog(hub).init();
        new DroidDialog(hub, R.style.AppTheme, "").init();
        // 0.29 reais becomes the cents text "29.00". MaskMonetary.inserirTexto would round that to
        // 29 and show it as "R$ 0,29".
        assertEquals("29.00", NewMG.doubleParaStringMaskMoney(0.29));
    }

    // ---- the user's steps

    private ClientesListActivity novoCliente(ClientesListActivity lista, String nome, String endereco) {
        // Confirming restarts the list, so callers must go on with the returned instance, not the
        // one they passed.
        menu(lista, "plus");
        ClienteCadAct cad = vai(lista, ClienteCadAct.class);
        digita(cad, R.id.etNomeCli, nome);
        digita(cad, R.id.etEndCli, endereco);
        menu(cad, "confirm");
        return vai(cad, ClientesListActivity.class);
    }

    private GrupoProActivity novoGrupoProd(GrupoProActivity grupos, String nome) {
        menu(grupos, "plus");
        Dialog dialogo = Telas.dialogo();
        ((TextView) dialogo.findViewById(R.id.etDialogGruPro)).setText(nome);
        // Saving the dialog restarts the group screen, which is returned in place of the old one.
        clica(dialogo.findViewById(R.id.btSalvarDialogGruPro));
        return vai(grupos, GrupoProActivity.class);
    }

    /** A new product of the "Lanches" group; with links, it gets the "Lanches" ingredient and note groups. */
    private ProdutoActivity novoProduto(ProdutoActivity produtos, String nome, String preco, boolean comGrupos) {
        menu(produtos, "plus");
        NovoProdutoActivity cad = vai(produtos, NovoProdutoActivity.class);
        ((Spinner) cad.findViewById(R.id.spGrupo)).setSelection(1);
        // The selection just made, position 1, is the "Lanches" group, the same group as pager
        // page 1.
        Telas.ocioso();
        digita(cad, R.id.etNopmePro, nome);
        digita(cad, R.id.etPrecoPro, preco);
        digita(cad, R.id.et_preco_promo, "0");
        // Every new product costs "600", which is 6.0 once stored.
        digita(cad, R.id.etCustoProd, "600");
        digita(cad, R.id.etEntradaProd, "0");
        if (comGrupos) {
            // Both buttons open the same kind of dialog, with the list lvDlgGrInPr and the save
            // button btSalvarGrIngreP. One loop therefore links the Lanches ingredient group and
            // then the Lanches note group.
            for (int botao : new int[]{R.id.bt_ingrepro, R.id.bt_obspro}) {
                clica(cad, botao);
                Dialog dialogo = Telas.dialogo();
                ListView grupos = dialogo.findViewById(R.id.lvDlgGrInPr);
                clica(linha(grupos, linhas(grupos).indexOf("Lanches")).findViewById(R.id.ckItemCheckUm));
                clica(dialogo.findViewById(R.id.btSalvarGrIngreP));
            }
        }
        menu(cad, "confirm");
        return vai(cad, ProdutoActivity.class);
    }

    /** Opens a product of the "Lanches" tab by tapping its row. */
    private NovoProdutoActivity abreProduto(ProdutoActivity produtos, String nome) {
        // Showing tab 1 first makes its fragment and list exist for lista; the names it returns
        // are not needed here.
        aba(produtos, 1);
        clicaItem(lista(produtos, 1), nome);
        return vai(produtos, NovoProdutoActivity.class);
    }

    private void novoIngrediente(IngreActivity ingre, String nome, String valor) {
        menu(ingre, "plus");
        Dialog dialogo = Telas.dialogo();
        ((TextView) dialogo.findViewById(R.id.etDialogNomeIngre)).setText(nome);
        ((TextView) dialogo.findViewById(R.id.etDialogValorIngre)).setText(valor);
        clica(dialogo.findViewById(R.id.btSalvarIngre));
    }

    private void novaObservacao(ObsActivity obs, String nome) {
        menu(obs, "plus");
        Dialog dialogo = Telas.dialogo();
        ((TextView) dialogo.findViewById(R.id.etDialog)).setText(nome);
        clica(dialogo.findViewById(R.id.btSalvarDialog));
    }

    private MesaCadActivity novaMesa(MesaCadActivity mesas, String nome) {
        menu(mesas, "plus");
        Dialog dialogo = Telas.dialogo();
        ((TextView) dialogo.findViewById(R.id.etDialog)).setText(nome);
        clica(dialogo.findViewById(R.id.btSalvarDialog));
        return vai(mesas, MesaCadActivity.class);
    }

    /** An order item for the product, as a sale leaves it. */
    private void pedeItem(long codped, long codprod) {
        ItensPedidoDao dao = new ItensPedidoDao(new ItensPedidoTD(), db);
        ItensPedido item = new ItensPedido();
        item.setCoditped(dao.max());
        item.setCodped(codped);
        item.setCodprod(codprod);
        item.setQtdeitped(1);
        item.setTotalitped(7.0);
        item.setDataitped(new Date());
        dao.save(item);
    }

    // ---- reading the screens

    /** Opens the screen the given one started, checking that it started exactly one. */
    private static <T extends Activity> T vai(Activity de, Class<T> classe) {
        // getNextStartedActivity removes the intent it returns. The second call therefore finds
        // nothing when the screen started just one, and a followed intent cannot be followed
        // again.
        Intent intent = shadowOf(de).getNextStartedActivity();
        assertNotNull("nothing started from " + de.getClass().getSimpleName(), intent);
        assertNull("started twice", shadowOf(de).getNextStartedActivity());
        // The started class must be the expected one before the intent goes to Telas.abre.
        assertEquals(classe.getName(), intent.getComponent().getClassName());
        return Telas.abre(intent);
    }

    /** Shows the products tab at the position and gives the names its list shows. */
    private static List<String> aba(ProdutoActivity produtos, int posicao) {
        ((ViewPager) produtos.findViewById(R.id.pagerprod)).setCurrentItem(posicao);
        Telas.ocioso();
        List<String> nomes = new ArrayList<>();
        List<String> linhas = linhas(lista(produtos, posicao));
        // Each product row is taken to yield two texts, its name first, so every even index is a
        // name: [a, pa, b, pb] gives [a, b].
        for (int i = 0; i < linhas.size(); i += 2) {
            nomes.add(linhas.get(i));
        }
        return nomes;
    }

    private static ListView lista(ProdutoActivity produtos, int posicao) {
        for (Fragment f : produtos.getSupportFragmentManager().getFragments()) {
            // Tabs are told apart by the "position" argument of each ListaProdFrag, whose root
            // view is the list itself.
            if (f instanceof ListaProdFrag && f.requireArguments().getInt("position") == posicao) {
                return (ListView) f.requireView();
            }
        }
        throw new AssertionError("no tab " + posicao);
    }

    /** Lays the list out as the screen does and returns the row at the position. */
    private static View linha(ViewGroup lista, int posicao) {
        // An exact 480 by 4000 measure and layout make the list create its row views. Children
        // count from the first visible row, so a position equals the adapter position only while
        // the list is at the top.
        lista.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        lista.layout(0, 0, 480, 4000);
        Telas.ocioso();
        // Null when the list has fewer rows than the position, or when that row lies below the
        // 4000 pixel height.
        return lista.getChildAt(posicao);
    }

    /** The texts of every row of the list, row after row. */
    private static List<String> linhas(ViewGroup lista) {
        // Lays the list out first so its rows exist. Texts are split per line, and empty ones,
        // such as blank fields, are dropped.
        linha(lista, 0);
        List<String> textos = new ArrayList<>();
        for (int i = 0; i < lista.getChildCount(); i++) {
            for (String t : textos(lista.getChildAt(i)).split("\n")) {
                if (!t.isEmpty()) {
                    textos.add(t);
                }
            }
        }
        return textos;
    }

    /** Taps the row that shows the text. */
    private static void clicaItem(ViewGroup lista, String texto) {
        linha(lista, 0);
        for (int i = 0; i < lista.getChildCount(); i++) {
            View linha = lista.getChildAt(i);
            // A row matches when one of its texts equals the given text as a whole, not as a part
            // of it.
            if (List.of(textos(linha).split("\n")).contains(texto)) {
                // ListView rows go through performItemClick, so the list's item listener fires
                // with both position and id set to i. Other groups just click the row.
                if (lista instanceof ListView) {
                    ((ListView) lista).performItemClick(linha, i, i);
                } else {
                    linha.performClick();
                }
                Telas.ocioso();
                return;
            }
        }
        // The failure message lists what the rows show.
        throw new AssertionError("no row " + texto + " in " + linhas(lista));
    }

    private static String textos(View view) {
        // Any TextView, edit fields and buttons included, ends the walk with its text and a
        // newline, even when empty. Unlike the launcher test's walk, hidden views are read too.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(textos(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    private static String texto(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the last toast: the screens show theirs in a view of their own. */
    private static String toast() {
        // The screens' toasts carry a view of their own, whose tvToastUm holds the message.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvToastUm)).getText().toString();
    }
}
