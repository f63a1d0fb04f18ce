/*
 * Builds a report screen whose sections are switched on by boolean extras from the launching
 * Intent. onCreate shows each requested section's layout, creates the DAOs that section needs and
 * calls its alimenta* method. Each alimenta* method queries with the date fragment dataBetween and
 * fills a ListView or TextViews. Results stay in activity fields that the inner adapters read
 * while drawing rows, and that geraArquivoPdf and geraArquivoExcel read again later. An export
 * therefore only covers sections whose flag was on when onCreate ran. The "pdf" toolbar item
 * checks write permission, then geraRelatorio writes a PDF or an XLS into the public Downloads
 * folder and passes its name to enviarRelatorioEmail.
 */
package br.com.brasalio.ui.relatorio;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import br.com.brasalio.R;
import br.com.brasalio.database.dao.CaixaDao;
import br.com.brasalio.database.dao.ClienteDao;
import br.com.brasalio.database.dao.GrupoProdDao;
import br.com.brasalio.database.dao.ImpressoraDao;
import br.com.brasalio.database.dao.IngredientesDao;
import br.com.brasalio.database.dao.IngreitpedDao;
import br.com.brasalio.database.dao.ItensPedidoDao;
import br.com.brasalio.database.dao.ObsItPedDao;
import br.com.brasalio.database.dao.PagCaixaDao;
import br.com.brasalio.database.dao.PedidoDao;
import br.com.brasalio.database.dao.ProdutoDao;
import br.com.brasalio.database.dao.UsuarioDao;
import br.com.brasalio.database.model.Caixa;
import br.com.brasalio.database.model.Cliente;
import br.com.brasalio.database.model.GrupoProd;
import br.com.brasalio.database.model.Ingredientes;
import br.com.brasalio.database.model.Ingreitped;
import br.com.brasalio.database.model.ItensPedido;
import br.com.brasalio.database.model.ObsItPed;
import br.com.brasalio.database.model.Pedido;
import br.com.brasalio.database.model.Produto;
import br.com.brasalio.database.model.RelatorioPedido;
import br.com.brasalio.database.model.RelatorioPedidoCliente;
import br.com.brasalio.database.model.Usuario;
import br.com.brasalio.database.td.CaixaTD;
import br.com.brasalio.database.td.ClienteTD;
import br.com.brasalio.database.td.GrupoProdTD;
import br.com.brasalio.database.td.ImpressoraTD;
import br.com.brasalio.database.td.IngredientesTD;
import br.com.brasalio.database.td.IngreitpedTD;
import br.com.brasalio.database.td.ItensPedidoTD;
import br.com.brasalio.database.td.ObsItPedTD;
import br.com.brasalio.database.td.PagCaixaTD;
import br.com.brasalio.database.td.PedidoTD;
import br.com.brasalio.database.td.ProdutoTD;
import br.com.brasalio.database.td.UsuarioTD;
import br.com.brasalio.enums.TipoRelEnum;
import br.com.brasalio.mvp.model.Repository;
import br.com.brasalio.mvp.model.RepositoryDroidImpl;
import br.com.brasalio.repositorys.PedidoRepository;
import br.com.brasalio.ui.adapter.AdapterPedidoPorClienteRel;
import br.com.brasalio.ui.dialogs.DialogMessagePermission;
import br.componentes.DroidActivity;
import br.util.EnviarRelatorioEmail;
import br.util.NewMG;
import br.util.Utility;

import com.annimon.stream.Stream;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;

/**
 * Every list field below except listPedido starts as null. Each is filled only by the alimenta*
 * method of its own flag, so code that reads a list must run under the same flag that loaded it.
 */
public class RelatorioActivity extends DroidActivity
{
    // listas e adaptadores
    List<Pedido> listPedido = new ArrayList<>();
    /**
     * All products, assigned by both alimentaItens and alimentaItensEst through getAll. It is read
     * by ProdutoAdapter, ProdutoAdapterEstorno, the items and reversed-items PDF sections, and
     * geraExcelItens. Products with no sales still get a row, showing zero.
     */
    List<Produto> listProduto;
    /**
     * Product list used only by the product-balance section, on screen and in the PDF. It is
     * paired with listItensPedSaldo.
     */
    List<Produto> listProdutoSaldo;
    /**
     * Scratch list that holds the products of one group at a time. GrupoProdAdapter.getView and
     * both group loops of the PDF overwrite it on every group, so its content is whatever group
     * was processed last.
     */
    List<Produto> listProdutoForGru;
    /**
     * Items with statusitped 1 whose order has statusped 2, within dataBetween. alimentaItens,
     * alimentaIngre, alimentaValGru and alimentaQtdGru each reassign it with the same clause, so
     * the last one to run leaves an equivalent list.
     */
    List<ItensPedido> listItensPed;
    /**
     * Loaded with the same clause as listItensPed, but kept separate so the balance section does
     * not depend on which other flags are on.
     */
    List<ItensPedido> listItensPedSaldo;
    /**
     * Items with statusitped 2, filled by alimentaItensEst. Both the reversed-items adapter and
     * the PDF section read it.
     */
    List<ItensPedido> listItensPedEstorno;
    /**
     * Ingredient rows of every item in listItensPed, concatenated one item after another. Later
     * loops total them by codingre.
     */
    List<Ingreitped> listIngreItPed;
    List<GrupoProd> listGruProd;
    List<Caixa> listCaixa;
    List<Ingredientes> listIngre;

    /**
     * The DAOs are created in onCreate only when a flag needs them, and stay null otherwise.
     * Several flags recreate the same DAO, and each new instance replaces the previous one with
     * the same table and database.
     */
    PedidoDao pedidoDao;
    ProdutoDao produtoDao;
    IngreitpedDao ingreitpedDao;
    IngredientesDao ingredientesDao;
    GrupoProdDao grupoProdDao;
    /**
     * Adapter of the table-orders list. Its getView also updates the shared field totalMesa.
     */
    PedMesaRelAdaptador adapterPedMesaRel;
    ItensPedidoDao itensPedidoDao;
    CaixaDao caixaDao;
    PagCaixaDao pagCaixaDao;
    /**
     * Used for description lookups of products, ingredients, tables and clients, both while
     * drawing rows and while writing the PDF.
     */
    PedidoRepository pedidoRepository;
    /**
     * Supplies the cash-register totals for the screen and both exports through
     * calculaDinheiroCartao, calculaSuplementoSangria and getValorAbertura.
     */
    Repository repository;

    /**
     * Section switches read only from the Intent extras. onCreate tests each one as a plain
     * boolean, so the Intent must carry extras with every key it relies on. Bundle.getBoolean
     * returns false for a missing key.
     */
    Boolean mesas, prodsaldo, pedido, itens, pedidocan, tipoped, ingre, valgru, qtdgru, caixa, pedidoPorCliente, todosClientes;

    /**
     * Views of the sales, order-type, cash and customer sections. The PDF copies the sales and
     * order-type values back out of these views as text rather than recomputing them.
     */
    TextView tvVendasRel, tvVendasCanRel, tvDescRel, tvAcresRel, tvVendasTipoRel, tvDelivTipoRel, tvGeralTipoRel,
            tvCredCaixaRel, tvDebCaixaRel, tvAbCaixaRel, tvDinhCaixaRel, tvSupCaixaRel, tvSaldoCaixaRel, tvSangCaixaRel, tvTotalGeral;

    LinearLayout llMesasRel, llProdSaldoRel, llItensRel, llPedidoRel,
            llTipoPedRel, llPedidoCanRel, llIngreRel, llValGruRel, llQtdGruRel, llCaixaRel, llPedidoPorCliente;

    /**
     * Running total of the current table group, shared by successive PedMesaRelAdaptador.getView
     * calls. It only adds up correctly when rows are drawn in list order. For example, with orders
     * of 10.0 and 5.0 on table 1 and then 7.0 on table 2, row one adds 10.0 and hides its total,
     * row two shows 15.0 and resets, and row three shows 7.0.
     */
    Double totalMesa = 0.0;

    ListView lvMesasRel, lvProdSaldoRel, lvItensRel, lvPedidoCanRel, lvValGruRel, lvQtdGruRel, lvIngreRel, lvCaixaRel, lvHistPedCli;
    /**
     * Assigned a new Document and opened by the ProdutoSaldoAdapter and ProdutoAdapter
     * constructors.
     */
    Document documentItens;
    /**
     * Bundle.getLong yields 0 when the key is absent. The screen path treats values of 0 or less
     * as no customer chosen and then shows an empty list.
     */
    Long codCliSelecionado;
    /**
     * dataBetween is appended directly after a date column name in every where clause, so it must
     * start with the comparison itself. dataDe and dataAte are only printed in the export headers.
     */
    String dataBetween, dataDe, dataAte;
    /**
     * Chooses the export format in geraRelatorio and is also passed to enviarEmail together with
     * the file name.
     */
    TipoRelEnum tipoRelEnum;
    /**
     * The path to the Download folder with a trailing slash, computed for each screen: the same
     * folder geraArquivoPdf writes to. Only the Excel writer uses it.
     */
    private final String pastaDownload = Environment.getExternalStorageDirectory() + "/Download/";

    /**
     * Created on every launch, regardless of the flags, because getIngredientes and getObservacoes
     * use these two DAOs while writing the customer section of the PDF.
     */
    private IngreitpedDao itensIngreItDao;
    private ObsItPedDao itensObsItDao;
    private ClienteDao clienteDao;
    /**
     * Name of the last file generated, read by enviarRelatorioEmail. The PDF name has no extension
     * here, while the Excel name already ends in ".xls" or holds the marker "naoGerado".
     */
    String nomeArquivo;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_relatorio);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The repositories are built before the flag checks because several sections, and the PDF
        // writer, use them for description lookups.
        pedidoRepository = new PedidoRepository(this);
        repository = new RepositoryDroidImpl(this);
        itensIngreItDao = new IngreitpedDao(new IngreitpedTD(), dataManager.getDatabase());
        itensObsItDao = new ObsItPedDao(new ObsItPedTD(), dataManager.getDatabase());

        // Extras are copied into fields once, here. Later methods, including the export, rely on
        // these copies and never read the Intent again.
        Bundle extras   = getIntent().getExtras();

        if(extras != null)
        {
            mesas = extras.getBoolean("mesas");
            prodsaldo = extras.getBoolean("prodsaldo");
            pedido = extras.getBoolean("pedido");
            pedidocan = extras.getBoolean("pedidocan");
            tipoped = extras.getBoolean("tipoped");
            itens = extras.getBoolean("itens");
            ingre = extras.getBoolean("ingre");
            valgru = extras.getBoolean("valgru");
            qtdgru = extras.getBoolean("qtdgru");
            caixa = extras.getBoolean("caixa");
            pedidoPorCliente = extras.getBoolean("pedidoporcliente");
            // getLong returns 0 when the extra is missing, and alimentaPedidoPorClienteRel skips
            // the lookup in that case.
            codCliSelecionado = extras.getLong("codcliselecionado");
            todosClientes = extras.getBoolean("todosclientes");
            dataBetween = extras.getString("databetween");
            dataDe = extras.getString("datade");
            dataAte = extras.getString("dataate");
            // The enum travels as a serializable extra and is cast back here. geraRelatorio later
            // calls equals on it, so an export needs this extra to be set.
            tipoRelEnum = (TipoRelEnum) extras.get("tiporelenum");
        }

        // The flags are independent, and any combination can be on. Each block reveals only its
        // own layout, so sections whose flag is off stay hidden.
        if(mesas)
        {
            lvMesasRel = findViewById(R.id.lvMesasRel);
            llMesasRel = findViewById(R.id.llMesasRel);
            llMesasRel.setVisibility(View.VISIBLE);

            // The table section needs only PedidoDao. Items, ingredients and notes are loaded by
            // the adapter through its own DAOs.
            pedidoDao = new PedidoDao(new PedidoTD(), dataManager.getDatabase());

            // Fills the field listPedido, which the table section of the PDF reads later without
            // querying again.
            alimentaPedMesaRel();
        }

        if(prodsaldo)
        {
            llProdSaldoRel = findViewById(R.id.llProdSaldoRel);
            lvProdSaldoRel = findViewById(R.id.lvProdSaldoRel);

            // itensPedidoDao is needed here to count sold quantities per product for the balance.
            itensPedidoDao = new ItensPedidoDao(new ItensPedidoTD(), dataManager.getDatabase());

            produtoDao = new ProdutoDao(new ProdutoTD(), dataManager.getDatabase());

            llProdSaldoRel.setVisibility(View.VISIBLE);

            // Loads listItensPedSaldo and listProdutoSaldo before the adapter is attached, because
            // getView reads both fields.
            alimentaProdSaldo();
        }

        if(pedido)
        {
            llPedidoRel = findViewById(R.id.llPedidoRel);
            tvVendasRel = findViewById(R.id.tvVendasRel);
            tvVendasCanRel = findViewById(R.id.tvVendasCanRel);
            tvDescRel = findViewById(R.id.tvDescRel);
            tvAcresRel = findViewById(R.id.tvAcresRel);

            pedidoDao = new PedidoDao(new PedidoTD(), dataManager.getDatabase());
            itensPedidoDao = new ItensPedidoDao(new ItensPedidoTD(), dataManager.getDatabase());

            llPedidoRel.setVisibility(View.VISIBLE);

            // Writes the totals into the four TextViews, and the PDF sales section later copies
            // their text.
            alimentaPedido();
        }

        if(tipoped)
        {
            llTipoPedRel = findViewById(R.id.llTipoPedRel);
            tvVendasTipoRel = findViewById(R.id.tvVendasTipoRel);
            tvDelivTipoRel = findViewById(R.id.tvDelivTipoRel);
            tvGeralTipoRel = findViewById(R.id.tvGeralTipoRel);

            llTipoPedRel.setVisibility(View.VISIBLE);
            pedidoDao = new PedidoDao(new PedidoTD(), dataManager.getDatabase());

            // Like alimentaPedido, this leaves its results only in TextViews, which the PDF reads
            // back.
            alimentaTipoPed();
        }

        if(itens)
        {
            llItensRel = findViewById(R.id.llItensRel);
            lvItensRel = findViewById(R.id.lvItensRel);

            itensPedidoDao = new ItensPedidoDao(new ItensPedidoTD(), dataManager.getDatabase());
            produtoDao = new ProdutoDao(new ProdutoTD(), dataManager.getDatabase());

            llItensRel.setVisibility(View.VISIBLE);

            // Sets listItensPed and listProduto, which the screen adapter, the PDF items section
            // and geraExcelItens all read.
            alimentaItens();
        }

        if(pedidocan)
        {
            llPedidoCanRel = findViewById(R.id.llPedidoCanRel);
            lvPedidoCanRel = findViewById(R.id.lvPedidoCanRel);

            itensPedidoDao = new ItensPedidoDao(new ItensPedidoTD(), dataManager.getDatabase());
            produtoDao = new ProdutoDao(new ProdutoTD(), dataManager.getDatabase());

            llPedidoCanRel.setVisibility(View.VISIBLE);

            // Sets listItensPedEstorno and listProduto.
            alimentaItensEst();
        }

        if(ingre)
        {
            llIngreRel = findViewById(R.id.llIngreRel);
            lvIngreRel = findViewById(R.id.lvIngreRel);

            itensPedidoDao = new ItensPedidoDao(new ItensPedidoTD(), dataManager.getDatabase());
            ingredientesDao = new IngredientesDao(new IngredientesTD(), dataManager.getDatabase());
            ingreitpedDao = new IngreitpedDao(new IngreitpedTD(), dataManager.getDatabase());

            llIngreRel.setVisibility(View.VISIBLE);

            // The ingredient section needs the item list first and then one IngreitpedDao query
            // per item, so both DAOs must exist before alimentaIngre runs.
            alimentaIngre();
        }

        if(valgru)
        {
            llValGruRel = findViewById(R.id.llValGruRel);
            lvValGruRel = findViewById(R.id.lvValGruRel);

            itensPedidoDao = new ItensPedidoDao(new ItensPedidoTD(), dataManager.getDatabase());
            grupoProdDao = new GrupoProdDao(new GrupoProdTD(), dataManager.getDatabase());
            produtoDao = new ProdutoDao(new ProdutoTD(), dataManager.getDatabase());

            llValGruRel.setVisibility(View.VISIBLE);

            // The value-per-group and quantity-per-group sections share GrupoProdAdapter, which
            // switches on its mode argument: 0 for value and 1 for quantity.
            alimentaValGru();
        }

        if(qtdgru)
        {
            llQtdGruRel = findViewById(R.id.llQtdGruRel);
            lvQtdGruRel = findViewById(R.id.lvQtdGruRel);

            itensPedidoDao = new ItensPedidoDao(new ItensPedidoTD(), dataManager.getDatabase());
            grupoProdDao = new GrupoProdDao(new GrupoProdTD(), dataManager.getDatabase());
            produtoDao = new ProdutoDao(new ProdutoTD(), dataManager.getDatabase());

            llQtdGruRel.setVisibility(View.VISIBLE);

            // alimentaQtdGru reloads listItensPed with the same clause that alimentaValGru uses,
            // so running both leaves the same content.
            alimentaQtdGru();
        }

        if(caixa)
        {
            llCaixaRel = findViewById(R.id.llCaixaRel);
            lvCaixaRel = findViewById(R.id.lvCaixaRel);
            tvCredCaixaRel = findViewById(R.id.tvCredCaixaRel);
            tvDebCaixaRel = findViewById(R.id.tvDebCaixaRel);
            tvAbCaixaRel = findViewById(R.id.tvAbCaixaRel);
            tvSaldoCaixaRel = findViewById(R.id.tvSaldoCaixaRel);
            tvDinhCaixaRel = findViewById(R.id.tvDinhCaixaRel);
            tvSupCaixaRel = findViewById(R.id.tvSupCaixaRel);
            tvSangCaixaRel = findViewById(R.id.tvSangCaixaRel);

            caixaDao = new CaixaDao(new CaixaTD(), dataManager.getDatabase());
            pagCaixaDao = new PagCaixaDao(new PagCaixaTD(), dataManager.getDatabase());

            llCaixaRel.setVisibility(View.VISIBLE);

            // Loads listCaixa and fills the summary TextViews. The PDF and geraExcelCaixa call the
            // repository again instead of reading these views.
            alimentaCaixa();
        }

        if (pedidoPorCliente) {
            lvHistPedCli = findViewById(R.id.lvHistPedCli);
            llPedidoPorCliente = findViewById(R.id.llPedidoPorCliente);
            tvTotalGeral = findViewById(R.id.tv_total_geral);
            llPedidoPorCliente.setVisibility(View.VISIBLE);

            itensPedidoDao = new ItensPedidoDao(new ItensPedidoTD(), dataManager.getDatabase());
            pedidoDao = new PedidoDao(new PedidoTD(), dataManager.getDatabase());
            clienteDao = new ClienteDao(new ClienteTD(), dataManager.getDatabase());

            // clienteDao is created just before this call because this section alone needs
            // customer rows.
            alimentaPedidoPorClienteRel();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // The item gets no id, so onOptionsItemSelected recognises it by its title "pdf". The same
        // item exports Excel when tipoRelEnum is EXCEL.
        MenuItem email = menu.add("pdf");
        email.setIcon(R.drawable.ic_email).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // Up navigation goes through onBackPressed, which opens RelatoriosOpcAct.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        // Matched by title because the menu item was added without an id. Renaming the title here
        // requires changing onCreateOptionsMenu as well.
        if(item.getTitle().equals("pdf"))
        {
            // If write permission is missing, this tap only shows the explanation dialog or the
            // system prompt, with request code 128. The report is generated only on a tap where
            // the permission is already granted.
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED)
            {
                // shouldShowRequestPermissionRationale is true after an earlier refusal, so in
                // that case the custom dialog explains the request before asking again.
                if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                {
                    // Caso o usuário negue a permissão pela primeira vez, nunca com a caixa de "Não me pergunte novamente" marcada
                    String mensagem = "É preciso a permissão para ESCRITA no SMARTPHONE.";
                    String[] permissionsArrays = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    // The dialog receives the same request code, 128, as the direct request below.
                    new DialogMessagePermission(RelatorioActivity.this, mensagem, permissionsArrays, 128);
                }
                else
                {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 128);
                }
            }
            else
            {
                geraRelatorio();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed()
    {
        // Back always opens RelatoriosOpcAct and finishes this activity, so it never returns to
        // whatever screen lay underneath.
        startActivity(new Intent(this, RelatoriosOpcAct.class));

        finish();
    }

    private void alimentaPedMesaRel()
    {
        // The old adapter is detached before the list is rebuilt, so rows of a previous load are
        // not shown together with the new ones.
        lvMesasRel.setAdapter(null);

        // Orders whose statusped differs from 1 within the range, sorted by codmesa. Both the
        // adapter and the PDF find a table's first and last order by comparing neighbouring rows,
        // so this sort order is required.
        listPedido = pedidoDao.getAllbyClause("statusped != 1 and dataped " + dataBetween, null, null, null, "codmesa");

        adapterPedMesaRel = new PedMesaRelAdaptador(this, listPedido);

        lvMesasRel.setAdapter(adapterPedMesaRel);

        // Called after setAdapter, so the helper works on the rows of the new adapter.
        Utility.setListViewHeightBasedOnChildren(lvMesasRel);
    }

    // alimenta valores do relatorio de vendas básico
    public void alimentaPedido()
    {
        // Orders with statusped 2 in the range. This is the same clause alimentaTipoPed uses, so
        // the general sales total matches the order-type total.
        String clausulaPed = "dataped " + dataBetween + " AND STATUSPED = 2";
        // Same condition as in alimentaItensEst, so the reversed total shown here equals the sum
        // of the reversed-items list on the same screen.
        String clausulaItPed = "dataitped " + dataBetween + " AND STATUSITPED = 2 AND (" +
                "(SELECT STATUSPED FROM PEDIDO WHERE CODPED = ITENSPEDIDO.CODPED) = 2 OR " +
                "(SELECT STATUSPED FROM PEDIDO WHERE CODPED = ITENSPEDIDO.CODPED) = 3)";

        // This local variable hides the field listPedido, so the sales section never changes the
        // list the table section and its PDF use.
        List<Pedido> listPedido = pedidoDao.getAllbyClause(clausulaPed, null, null, null, null);
        List<ItensPedido> listItensPedidos = itensPedidoDao.getAllbyClause(clausulaItPed, null, null, null, null);

        Double totalGeral = 0.0;
        Double descontoGeral = 0.0;
        Double acrescimoGeral = 0.0;
        Double totalCancelado = 0.0;
        // Totals come from the stored order fields totalped, descontoped and vlracresped, not from
        // summing the items. No orders gives 0.0 for each.
        for (Pedido ped : listPedido) {
            totalGeral += ped.getTotalped();
            descontoGeral += ped.getDescontoped();
            acrescimoGeral += ped.getVlracresped();
        }
        for (ItensPedido itp : listItensPedidos) {
            totalCancelado += itp.getTotalitped();
        }

        // The formatted text is kept in the views, and the PDF sales section later copies it
        // unchanged.
        tvVendasRel.setText(NewMG.doubleParaStringTextMoney(this, totalGeral));
        tvVendasCanRel.setText(NewMG.doubleParaStringTextMoney(this, totalCancelado));
        tvDescRel.setText(NewMG.doubleParaStringTextMoney(this, descontoGeral));
        tvAcresRel.setText(NewMG.doubleParaStringTextMoney(this, acrescimoGeral));
    }

    private void alimentaPedidoPorClienteRel() {
        List<RelatorioPedidoCliente> relatorioPedidoCliente = new ArrayList<>();

        if (todosClientes) {
            relatorioPedidoCliente = findPedidosCliente(clienteDao.getAll());
        } else {
            if (codCliSelecionado > 0) {
                // Arrays.asList wraps the single customer so the same stream code handles one
                // customer or all of them.
                relatorioPedidoCliente = findPedidosCliente(Arrays.asList(clienteDao.get(codCliSelecionado)));
            }
        }
        lvHistPedCli.setAdapter(new AdapterPedidoPorClienteRel(relatorioPedidoCliente, this, getWindowManager()));
        // The grand total is derived from the same list given to the adapter, so it always matches
        // the rows shown.
        tvTotalGeral.setText(NewMG.doubleParaStringTextMoney(this, getValorTotalPedidos(relatorioPedidoCliente)));

        Utility.setListViewHeightBasedOnChildren(lvHistPedCli);
    }

    /**
     * Flattens every customer's RelatorioPedido entries into their Pedido and sums totalped. For
     * example, a customer with orders of 10.0 and 5.5 and another with 4.5 give 20.0. An empty
     * list gives 0.0.
     */
    private Double getValorTotalPedidos(List<RelatorioPedidoCliente> clientes) {
        return Stream.of(clientes)
                .flatMap(c -> Stream.of(c.getPedidos()))
                .map(RelatorioPedido::getPedido)
                .mapToDouble(Pedido::getTotalped)
                .sum();
    }

    /**
     * Produces one entry per customer, including customers with no orders in the range, and each
     * entry carries its orders with their items. This costs one query per customer plus one per
     * order.
     */
    private List<RelatorioPedidoCliente> findPedidosCliente(List<Cliente> clientes) {
        return Stream.of(clientes)
                .map(c -> new RelatorioPedidoCliente(c, getPedidoPorCliente(c)))
                .toList();
    }

    /**
     * A customer with a null code gets an empty list without any query being made. Otherwise the
     * customer's status-2 orders in the range are loaded and each is paired with its items.
     */
    private List<RelatorioPedido> getPedidoPorCliente(Cliente cli) {
        List<Pedido> pedidos = new ArrayList<>();

        if (cli.getCodigo() != null) {
            String where = "codcli = " + cli.getCodigo() + " AND  dataped " + dataBetween + " AND STATUSPED = 2";
            pedidos = pedidoDao.getAllbyClause(where, null, null, null, null);
        }
        return Stream.of(pedidos)
                .map(pedido -> new RelatorioPedido(pedido, getItensPedidos(pedido)))
                .toList();
    }

    /**
     * Loads every item of the order with no filter on statusitped, so the customer section lists
     * reversed items too.
     */
    private List<ItensPedido> getItensPedidos(Pedido pedido) {
        String whereItensPedidos = "codped = " + pedido.getCodped();
        return itensPedidoDao.getAllbyClause(whereItensPedidos, null, null, null, null);
    }

    /**
     * Splits status-2 orders by tipoped. A value of 1 adds to the first total and any other value
     * to the second. The general total is their sum, so 30.0 and 12.0 show 42.0.
     */
    private void alimentaTipoPed()
    {
        String clausulaTipo = "dataped " + dataBetween + " AND STATUSPED = 2";
        List<Pedido> listPedido = pedidoDao.getAllbyClause(clausulaTipo, null, null, null, null);

        Double totalBalcao = 0.0;
        Double totalDeliv = 0.0;

        for(Pedido pedido : listPedido)
        {
            // Integer.equals compares by value, so only tipoped 1 reaches the first total and
            // every other type falls into the else branch.
            if(pedido.getTipoped().equals(1))
            {
                totalBalcao = totalBalcao + pedido.getTotalped();
            }
            else
            {
                totalDeliv = totalDeliv + pedido.getTotalped();
            }
        }

        Double totalGeral = totalBalcao + totalDeliv;

        tvVendasTipoRel.setText(NewMG.doubleParaStringTextMoney(this, totalBalcao));
        tvDelivTipoRel.setText(NewMG.doubleParaStringTextMoney(this, totalDeliv));
        tvGeralTipoRel.setText(NewMG.doubleParaStringTextMoney(this, totalGeral));
    }

    private void alimentaProdSaldo()
    {
        // Sold items of status-2 orders in the range. Only statusitped 1 counts as sold, so
        // reversed items do not lower the balance.
        listItensPedSaldo = itensPedidoDao.getAllbyClause("(select statusped from pedido where pedido.codped = itenspedido.codped) = 2 and dataitped " + dataBetween + " and statusitped = 1", null, null, null, null);
        // Every product is listed, so products without sales show their full entrada as balance.
        listProdutoSaldo = produtoDao.getAll();

        // alimenta listView de saldo dos produtos
        ProdutoSaldoAdapter psAdapter = new ProdutoSaldoAdapter(listProdutoSaldo);
        lvProdSaldoRel.setAdapter(psAdapter);
        Utility.setListViewHeightBasedOnChildren(lvProdSaldoRel);
    }

    // alimenta o adaptador de produtos
    private void alimentaItens()
    {
        // Same clause as the balance section, so the quantities here agree with the "sold" column
        // there.
        listItensPed = itensPedidoDao.getAllbyClause("(select statusped from pedido where pedido.codped = itenspedido.codped) = 2 and dataitped " + dataBetween + " and statusitped = 1", null, null, null, null);
        listProduto = produtoDao.getAll();

        // alimenta listView produtos
        ProdutoAdapter pAdapter = new ProdutoAdapter(listProduto);
        lvItensRel.setAdapter(pAdapter);
        Utility.setListViewHeightBasedOnChildren(lvItensRel);
    }

    // alimenta o adaptador de produtos para estorno
    private void alimentaItensEst()
    {
        // Reversed items, statusitped 2. The same string appears in alimentaPedido, and changing
        // one without the other makes the reversed total differ from this list.
        String whereCondition = "dataitped " + dataBetween + " AND STATUSITPED = 2 AND (" +
                "(SELECT STATUSPED FROM PEDIDO WHERE CODPED = ITENSPEDIDO.CODPED) = 2 OR " +
                "(SELECT STATUSPED FROM PEDIDO WHERE CODPED = ITENSPEDIDO.CODPED) = 3)";

        listItensPedEstorno = itensPedidoDao.getAllbyClause(whereCondition, null, null, null, null);
        // This overwrites listProduto even if alimentaItens already loaded it. Both use getAll, so
        // the content is the same.
        listProduto = produtoDao.getAll();

        // alimenta listView produtos
        ProdutoAdapterEstorno peAdapter = new ProdutoAdapterEstorno(listProduto);
        lvPedidoCanRel.setAdapter(peAdapter);
        Utility.setListViewHeightBasedOnChildren(lvPedidoCanRel);
    }

    // alimenta o adaptador de ingredientes
    private void alimentaIngre()
    {
        listItensPed = itensPedidoDao.getAllbyClause("(select statusped from pedido where pedido.codped = itenspedido.codped) = 2 and dataitped " + dataBetween + " and statusitped = 1", null, null, null, null);
        listIngreItPed = new ArrayList<>();

        // Runs one query per sold item, so the number of queries grows with the number of items in
        // the range.
        for(ItensPedido ped : listItensPed)
        {
            // Rows are appended as they come, so the same ingredient in several items stays in
            // several rows. The adapter and the PDF total them by codingre.
            listIngreItPed.addAll(ingreitpedDao.getAllbyClause("coditped = " + ped.getCoditped(), null, null, null, null));
        }

        // All ingredients are listed, including those never used in the range, which then show
        // zero.
        listIngre = ingredientesDao.getAll();

        // alimenta listView ingredientes
        IngreAdapter iAdapter = new IngreAdapter(listIngre);
        lvIngreRel.setAdapter(iAdapter);
        Utility.setListViewHeightBasedOnChildren(lvIngreRel);
    }

    private void alimentaValGru()
    {
        // Loads the sold items whose summed value becomes the base for each group's percentage.
        listItensPed = itensPedidoDao.getAllbyClause("(select statusped from pedido where pedido.codped = itenspedido.codped) = 2 and dataitped " + dataBetween + " and statusitped = 1", null, null, null, null);
        listProdutoForGru = new ArrayList<>();
        listGruProd = grupoProdDao.getAll();

        // For example, items of 40.0, 35.0 and 25.0 give a total of 100.0, and a group with 35.0
        // then shows its share of that 100.0.
        Double total = 0.0;

        // total de vendas
        for(ItensPedido ped : listItensPed)
        {
            total = total + ped.getTotalitped();
        }

        // Mode 0 tells GrupoProdAdapter to sum item values per group and compare them with this
        // total.
        GrupoProdAdapter gpAdapter = new GrupoProdAdapter(listGruProd, 0, total);
        lvValGruRel.setAdapter(gpAdapter);
        Utility.setListViewHeightBasedOnChildren(lvValGruRel);
    }

    private void alimentaQtdGru()
    {
        listItensPed = itensPedidoDao.getAllbyClause("(select statusped from pedido where pedido.codped = itenspedido.codped) = 2 and dataitped " + dataBetween + " and statusitped = 1", null, null, null, null);
        listProdutoForGru = new ArrayList<>();
        listGruProd = grupoProdDao.getAll();

        // Sums quantities as Integer, then passes the sum as a double because GrupoProdAdapter
        // takes a Double base in both modes.
        Integer total = 0;

        // quantidade total vendida
        for(ItensPedido ped : listItensPed)
        {
            total = total + ped.getQtdeitped();
        }

        // Mode 1 makes the adapter sum quantities per group against this total quantity.
        GrupoProdAdapter gpAdapter = new GrupoProdAdapter(listGruProd, 1, total.doubleValue());
        lvQtdGruRel.setAdapter(gpAdapter);
        Utility.setListViewHeightBasedOnChildren(lvQtdGruRel);
    }

    private void alimentaCaixa()
    {
        // Cash movements in the range, leaving out tipomovcaixa 41. The same list feeds the screen
        // list, the PDF table and the Excel sheet.
        listCaixa = caixaDao.getAllbyClause("tipomovcaixa <> 41 and datamovcaixa " + dataBetween, null, null, null, null);

        // The summary figures come from repository calls that receive no date range, unlike
        // listCaixa above.
        Double dinheiro = repository.calculaDinheiroCartao(0);
        Double credito = repository.calculaDinheiroCartao(1);
        Double debito = repository.calculaDinheiroCartao(2);
        Double suplemento = repository.calculaSuplementoSangria(10);
        Double sangria = repository.calculaSuplementoSangria(0);
        Double abertura = repository.getValorAbertura();

        tvDinhCaixaRel.setText(NewMG.doubleParaStringTextMoney(this, dinheiro));
        tvCredCaixaRel.setText(NewMG.doubleParaStringTextMoney(this, credito));
        tvDebCaixaRel.setText(NewMG.doubleParaStringTextMoney(this, debito));
        tvAbCaixaRel.setText(NewMG.doubleParaStringTextMoney(this, abertura));
        tvSangCaixaRel.setText(NewMG.doubleParaStringTextMoney(this, sangria));
        tvSupCaixaRel.setText(NewMG.doubleParaStringTextMoney(this, suplemento));

        // The balance is dinheiro plus credito, debito, abertura and suplemento, minus sangria.
        // For example, 100 + 50 + 30 + 20 + 10 - 40 gives 170. The PDF uses the same formula.
        tvSaldoCaixaRel.setText(NewMG.doubleParaStringTextMoney(this, (dinheiro + credito + debito + abertura + suplemento - sangria)));

        CaixaRelAdapter caAdapter = new CaixaRelAdapter(listCaixa);
        lvCaixaRel.setAdapter(caAdapter);
        Utility.setListViewHeightBasedOnChildren(lvCaixaRel);
    }

    /**
     * Notes of one item, loaded one query per item. Only the customer section of the PDF calls
     * this.
     */
    private List<ObsItPed> getObservacoes(ItensPedido itensPed) {
        return itensObsItDao.getAllbyClause("coditped = " + itensPed.getCoditped(), null, null, null, null);
    }

    /**
     * Ingredient rows of one item through itensIngreItDao, the DAO created in onCreate for all
     * flags.
     */
    private List<Ingreitped> getIngredientes(ItensPedido itensPed) {
        return itensIngreItDao.getAllbyClause("coditped = " + itensPed.getCoditped(), null, null, null, null);
    }

    /**
     * Dispatches on tipoRelEnum. Any value other than PDF or EXCEL generates nothing and sends no
     * e-mail.
     */
    private void geraRelatorio() {

        if (tipoRelEnum.equals(TipoRelEnum.PDF))
        {
            geraArquivoPdf();
        } else if (tipoRelEnum.equals(TipoRelEnum.EXCEL))
        {
            geraArquivoExcel();
        }
    }

    /**
     * Appends sections in a fixed order: customers, tables, product balance, sales, order types,
     * items, reversed items, ingredients, value per group, quantity per group and cash. Each
     * section after the first reads data that onCreate loaded under the same flag, while the
     * customer section queries again. On DocumentException the document is closed, and on
     * FileNotFoundException it was never opened; either way no e-mail is sent.
     */
    private void geraArquivoPdf()
    {
        // The 14-point font is used for order headers and totals, and the 16-point font for
        // customer names and table descriptions.
        Font tituloRel = new Font(Font.TIMES_ROMAN, 14, Font.BOLD);
        Font categoriaRel = new Font(Font.TIMES_ROMAN, 16, Font.BOLD);

        // The file goes in the Download folder under external storage. The name carries the
        // timestamp from NewMG.dataHoraTraco and gets its ".pdf" extension only here, while
        // nomeArquivo keeps the bare name.
        File root = Environment.getExternalStorageDirectory();
        nomeArquivo = "relatorio_gourmetPdv_" + NewMG.dataHoraTraco(new Date());
        File file = new File(root, "/Download/" + nomeArquivo + ".pdf");


        Document document = new Document();
        try {
            // The writer must be attached before open, otherwise nothing added afterwards reaches
            // the file.
            PdfWriter.getInstance(document, new FileOutputStream(file));
            document.open();
            Paragraph p = new Paragraph(getString(R.string.relatorio));
            p.setAlignment(Paragraph.ALIGN_CENTER);
            document.add(p);
            document.add(new Paragraph(getString(R.string.de) + dataDe));
            document.add(new Paragraph(getString(R.string.ate) + dataAte));


            if (pedidoPorCliente) {
                List<RelatorioPedidoCliente> relatorioPedidoClientes;

                if (todosClientes) {
                    relatorioPedidoClientes = findPedidosCliente(clienteDao.getAll());
                } else {
                    // The customer list is rebuilt from the database here instead of reusing the
                    // one built for the screen; with no customer chosen the section stays empty.
                    relatorioPedidoClientes = new ArrayList<>();
                    if (codCliSelecionado > 0) {
                        relatorioPedidoClientes = findPedidosCliente(Arrays.asList(clienteDao.get(codCliSelecionado)));
                    }
                }

                document.add(new Paragraph("----------------------------------------------------------------------------------------------------------------------------------"));

                Paragraph pedidoPorUsuario = new Paragraph("Pedidos por Usuário");
                pedidoPorUsuario.setAlignment(Paragraph.ALIGN_CENTER);
                document.add(pedidoPorUsuario);

                // One borderless empty cell is reused to fill the unused column of two-column
                // rows, so later cells stay in their columns.
                PdfPCell vazio = new PdfPCell();
                vazio.setBorder(0);

                for (RelatorioPedidoCliente pc : relatorioPedidoClientes) {
                    document.add(new Phrase("----------------------------------------------------------------------------------------------------------------------------------"));

                    String nomeCliente = pc.getCliente().getNomecli();

                    document.add(new Paragraph(nomeCliente, categoriaRel));

                    document.add(new Phrase("----------------------------------------------------------------------------------------------------------------------------------"));

                    // The table has two columns, description and value. Ingredient and note rows
                    // take the left cell and pad the right one with vazio, which keeps every item
                    // row aligned.
                    PdfPTable tabelaPedidosCliente = new PdfPTable(2);

                    Stream.of(pc.getPedidos())
                            .flatMap(relPed -> Stream.of(relPed.getItensPedidos()))
                            .forEach(itensPed -> {
                                // Each item row shows the quantity and the product description
                                // from pedidoRepository, beside the item total.
                                String str = itensPed.getQtdeitped() + " - " + pedidoRepository.getDescProd(itensPed.getCodprod());
                                PdfPCell itemProd = new PdfPCell(new Phrase(str));
                                itemProd.setBorder(0);
                                tabelaPedidosCliente.addCell(itemProd);

                                PdfPCell valorItemProd = new PdfPCell(new Phrase(" " + NewMG.doubleParaStringTextMoney(this, itensPed.getTotalitped())));
                                valorItemProd.setHorizontalAlignment(Element.ALIGN_CENTER);
                                valorItemProd.setBorder(0);
                                tabelaPedidosCliente.addCell(valorItemProd);

                                // Ingredients of type 1 are written with R.string.com and all
                                // others with R.string.sem, indented under their item.
                                Stream.of(getIngredientes(itensPed))
                                        .forEach(ingre -> {
                                            String op = ingre.getTipoIngre().equals(1) ?
                                                    getString(R.string.com) :
                                                    getString(R.string.sem);
                                            PdfPCell desc = new PdfPCell(new Phrase("         " + op + " " + pedidoRepository.getDescIngre(ingre.getCodingre())));
                                            desc.setBorder(0);
                                            tabelaPedidosCliente.addCell(desc);
                                            tabelaPedidosCliente.addCell(vazio);
                                        });

                                Stream.of(getObservacoes(itensPed))
                                        .forEach(obs -> {
                                            PdfPCell desc = new PdfPCell(new Phrase("      Obs: "
                                                    + obs.getNomeObs()));
                                            desc.setBorder(0);
                                            tabelaPedidosCliente.addCell(desc);
                                            tabelaPedidosCliente.addCell(vazio);
                                        });
                            });

                    // A customer's total comes from the orders' totalped, not from the item totals
                    // listed above it.
                    String text = "                 " + getString(R.string.total) + ": "
                            + NewMG.doubleParaStringTextMoney(this, Stream.of(pc.getPedidos()).mapToDouble(pedido -> pedido.getPedido().getTotalped()).sum());

                    Phrase totalPedidosCliente = new Phrase(text);
                    PdfPCell totalPed = new PdfPCell(totalPedidosCliente);

                    // An empty cell goes first so that the total lands in the value column.
                    tabelaPedidosCliente.addCell(vazio);
                    totalPed.setBorder(0);
                    tabelaPedidosCliente.addCell(totalPed);

                    document.add(tabelaPedidosCliente);
                }

                // The grand total uses the same stream sum as the screen, over the list just
                // rebuilt.
                String txt = "                 " + getString(R.string.total) + ": "
                        + NewMG.doubleParaStringTextMoney(this, getValorTotalPedidos(relatorioPedidoClientes));

                Phrase totalGeral = new Phrase(txt);
                Paragraph totalRelPedidoPorCliente = new Paragraph(totalGeral);
                totalRelPedidoPorCliente.setAlignment(Paragraph.ALIGN_RIGHT);
                document.add(totalRelPedidoPorCliente);
            }

            // Reads the field listPedido, loaded by alimentaPedMesaRel in codmesa order. The local
            // totalMesa hides the field, so the PDF does not disturb the running total of the
            // screen adapter.
            if(mesas)
            {
                Double totalMesa = 0.0;

                // Local DAOs are created because the ones used for the screen belong to the
                // adapter.
                IngreitpedDao ingreitpedDao = new IngreitpedDao(new IngreitpedTD(), dataManager.getDatabase());
                ObsItPedDao obsItPedDao = new ObsItPedDao(new ObsItPedTD(), dataManager.getDatabase());
                ItensPedidoDao itensPedidoDao = new ItensPedidoDao(new ItensPedidoTD(), dataManager.getDatabase());

                document.add(new Paragraph("----------------------------------------------------------------------------------------------------------------------------------"));

                // Single-column table in which table headers, order lines, items, totals and
                // separators all stack as rows.
                PdfPTable tabelaRelPedMesas = new PdfPTable(1);
                Phrase titRelMesas = new Phrase(getString(R.string.mesas));
                PdfPCell celula = new PdfPCell(titRelMesas);

                celula.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                celula.setBorder(0);

                tabelaRelPedMesas.addCell(celula);

                for(Pedido ped : listPedido)
                {
                    // indexOf returns the position of the first element equal to ped. The grouping
                    // compares ped with the neighbours at that position.
                    int index = listPedido.indexOf(ped);

                    // A table header is written for the first order, and again whenever codmesa
                    // changes from the previous order.
                    if(index > 0)
                    {
                        if(!listPedido.get(index - 1).getCodmesa().equals(ped.getCodmesa()))
                        {
                            String str = pedidoRepository.getDescMesa(ped.getCodmesa());
                            Phrase pedMesas = new Phrase(str, categoriaRel);
                            PdfPCell numMesa = new PdfPCell(pedMesas);

                            numMesa.setBorder(0);
                            tabelaRelPedMesas.addCell(numMesa);
                        }
                    }
                    else
                    {
                        String str2 = pedidoRepository.getDescMesa(ped.getCodmesa());
                        Phrase pedMesas2 = new Phrase(str2, categoriaRel);
                        PdfPCell numMesa2 = new PdfPCell(pedMesas2);
                        numMesa2.setBorder(0);
                        tabelaRelPedMesas.addCell(numMesa2);
                    }

                    // Order line: the R.string.ped label, then the order code and the time taken
                    // from dataped by NewMG.pegaHoraData.
                    String strPed = (getString(R.string.ped).concat(" ")).concat(ped.getCodped().toString()).concat("  ").concat(NewMG.pegaHoraData(ped.getDataped()));
                    Phrase data = new Phrase(strPed, tituloRel);
                    PdfPCell celData = new PdfPCell(data);
                    celData.setBorder(0);

                    tabelaRelPedMesas.addCell(celData);

                    // Every item of the order, with no status filter, each followed by its
                    // ingredients and notes.
                    for(ItensPedido itensPed : itensPedidoDao.getAllbyClause("codped = " + ped.getCodped(), null, null, null, null))
                    {
                        String strIt = "   " + itensPed.getQtdeitped() + " - " + pedidoRepository.getDescProd(itensPed.getCodprod());
                        Phrase itensPedidos = new Phrase(strIt);
                        PdfPCell celItens = new PdfPCell(itensPedidos);

                        celItens.setBorder(0);
                        tabelaRelPedMesas.addCell(celItens);

                        for(Ingreitped ingre : ingreitpedDao.getAllbyClause("coditped = " + itensPed.getCoditped(), null, null, null, null))
                        {
                            if(ingre.getTipoIngre().equals(1))
                            {
                                String strIngre = "         " + getString(R.string.com) + " " + pedidoRepository.getDescIngre(ingre.getCodingre());
                                Phrase itensIngre = new Phrase(strIngre);
                                PdfPCell celIngre = new PdfPCell(itensIngre);

                                celIngre.setBorder(0);
                                tabelaRelPedMesas.addCell(celIngre);
                            }
                            else
                            {
                                String strIngre = "         " + getString(R.string.sem) + " " + pedidoRepository.getDescIngre(ingre.getCodingre());
                                Phrase itensIngre = new Phrase(strIngre);
                                PdfPCell celIngre = new PdfPCell(itensIngre);

                                celIngre.setBorder(0);
                                tabelaRelPedMesas.addCell(celIngre);
                            }
                        }

                        for(ObsItPed obs : obsItPedDao.getAllbyClause("coditped = " + itensPed.getCoditped(), null, null, null, null))
                        {
                            String strObs = "      Obs: " + obs.getNomeObs();

                            Phrase itensObs = new Phrase(strObs);
                            PdfPCell celObs = new PdfPCell(itensObs);

                            celObs.setBorder(0);
                            tabelaRelPedMesas.addCell(celObs);
                        }
                    }

                    String strPedMesa = NewMG.doubleParaStringTextMoney(this, ped.getTotalped());
                    Phrase pedMesa = new Phrase(strPedMesa, tituloRel);
                    PdfPCell celPedMesa = new PdfPCell(pedMesa);

                    celPedMesa.setBorder(0);
                    tabelaRelPedMesas.addCell(celPedMesa);

                    // Looks ahead one position to see whether the next order belongs to another
                    // table.
                    index = index + 1;

                    // If the next order is on another table, this order closes its group: the
                    // total including it is printed, followed by a separator, and the total
                    // resets. Otherwise the order's total is only accumulated. For example, 10.0
                    // and 5.0 on one table print 15.0 after the second order.
                    if(index < listPedido.size())
                    {
                        if(!listPedido.get(index).getCodmesa().equals(ped.getCodmesa()))
                        {
                            Double somaTotal = totalMesa + ped.getTotalped();
                            String strTotMesa = getString(R.string.total).concat(": ").concat(NewMG.doubleParaStringTextMoney(this, somaTotal));
                            Phrase totMesa = new Phrase(strTotMesa, tituloRel);
                            PdfPCell celTotMesa = new PdfPCell(totMesa);

                            celTotMesa.setBorder(0);
                            tabelaRelPedMesas.addCell(celTotMesa);

                            String strLinha = "------------------------------------------";
                            Phrase linha = new Phrase(strLinha);
                            PdfPCell celLinha = new PdfPCell(linha);

                            celLinha.setBorder(0);
                            tabelaRelPedMesas.addCell(celLinha);

                            totalMesa = 0.0;
                        }
                        else
                        {
                            totalMesa = totalMesa + ped.getTotalped();
                        }
                    }
                    else
                    {
                        // The last order of the list always closes its group, whatever the table.
                        Double somaTotal = totalMesa + ped.getTotalped();
                        String strTotMesa =  getString(R.string.total).concat(": ").concat(NewMG.doubleParaStringTextMoney(this, somaTotal));
                        Phrase totMesa = new Phrase(strTotMesa, tituloRel);
                        PdfPCell celTotMesa = new PdfPCell(totMesa);

                        celTotMesa.setBorder(0);
                        tabelaRelPedMesas.addCell(celTotMesa);

                        String strLinha = "------------------------------------------";
                        Phrase linha = new Phrase(strLinha);
                        PdfPCell celLinha = new PdfPCell(linha);

                        celLinha.setBorder(0);
                        tabelaRelPedMesas.addCell(celLinha);

                        totalMesa = 0.0;
                    }
                }

                document.add(tabelaRelPedMesas);
            }

            if(prodsaldo)
            {
                // Four columns: description, entrada, sold and balance. setHeaderRows(1) repeats
                // the header row when the table breaks across pages.
                PdfPTable tabelaItens = new PdfPTable(4);
                Phrase col1 = new Phrase(getString(R.string.descricao));
                PdfPCell coluna1 = new PdfPCell(col1);
                coluna1.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                tabelaItens.addCell(coluna1);
                Phrase col2 = new Phrase(getString(R.string.entrada));
                PdfPCell coluna2 = new PdfPCell(col2);
                coluna2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                tabelaItens.addCell(coluna2);
                Phrase col3 = new Phrase(getString(R.string.ven));
                PdfPCell coluna3 = new PdfPCell(col3);
                coluna3.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                tabelaItens.addCell(coluna3);
                Phrase col4 = new Phrase(getString(R.string.saldo));
                PdfPCell coluna4 = new PdfPCell(col4);
                coluna4.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                tabelaItens.addCell(coluna4);
                tabelaItens.setHeaderRows(1);

                document.add(new Paragraph("----------------------------------------------------------------------------------------------------------------------------------"));
                Paragraph pedidos = new Paragraph(getString(R.string.itens));
                pedidos.setAlignment(Paragraph.ALIGN_CENTER);
                document.add(pedidos);
                Paragraph p3 = new Paragraph(" ");
                p3.setAlignment(Paragraph.ALIGN_CENTER);
                document.add(p3);

                for(Produto prod : listProdutoSaldo)
                {
                    // Sold quantity counts only the rows of listItensPedSaldo. For example,
                    // entrada 20 with sales of 3 and 4 gives a balance of 13, and the balance can
                    // go negative.
                    int entrada = prod.getEntradaprod();
                    int venda = 0;


                    for (ItensPedido itPed : listItensPedSaldo) {
                        if (itPed.getCodprod().equals(prod.getCodprod())) {
                            venda = venda + itPed.getQtdeitped();
                        }
                    }

                    int saldo = entrada - venda;

                    tabelaItens.addCell(prod.getDescrprod());
                    Phrase valEntr = new Phrase(prod.getEntradaprod().toString());
                    PdfPCell celEntr = new PdfPCell(valEntr);
                    celEntr.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                    tabelaItens.addCell(celEntr);

                    Phrase valQtdVend = new Phrase(Integer.toString(venda));
                    PdfPCell celQtdVend = new PdfPCell(valQtdVend);
                    celQtdVend.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                    tabelaItens.addCell(celQtdVend);

                    Phrase valSaldo = new Phrase(saldo + "");
                    PdfPCell celSaldo = new PdfPCell(valSaldo);
                    celSaldo.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                    tabelaItens.addCell(celSaldo);
                }
                document.add(tabelaItens);
            }

            // Copies the text already shown in the sales TextViews, so the PDF matches the screen
            // exactly.
            if(pedido)
            {
                // inclui dados de vendas
                document.add(new Paragraph("----------------------------------------------------------------------------------------------------------------------------------"));
                PdfPTable tabelaPedidos = new PdfPTable(2);
                Paragraph pedidos = new Paragraph(getString(R.string.pedidos));
                pedidos.setAlignment(Paragraph.ALIGN_CENTER);
                document.add(pedidos);
                Paragraph p2 = new Paragraph(" ");
                p2.setAlignment(Paragraph.ALIGN_CENTER);
                document.add(p2);
                Phrase col1 = new Phrase(getString(R.string.vendas));
                PdfPCell linha1 = new PdfPCell(col1);
                linha1.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
                linha1.setBorder(0);
                tabelaPedidos.addCell(linha1);
                Phrase col2 = new Phrase(tvVendasRel.getText().toString());
                PdfPCell celCol2 = new PdfPCell(col2);
                celCol2.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                celCol2.setBorder(0);
                tabelaPedidos.addCell(celCol2);

                Phrase col3 = new Phrase(getString(R.string.itensestornados));
                PdfPCell linha2 = new PdfPCell(col3);
                linha2.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
                linha2.setBorder(0);
                tabelaPedidos.addCell(linha2);
                Phrase col4 = new Phrase(tvVendasCanRel.getText().toString());
                PdfPCell celCol4 = new PdfPCell(col4);
                celCol4.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                celCol4.setBorder(0);
                tabelaPedidos.addCell(celCol4);

                Phrase col5 = new Phrase(getString(R.string.descontosp));
                PdfPCell linha3 = new PdfPCell(col5);
                linha3.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
                linha3.setBorder(0);
                tabelaPedidos.addCell(linha3);
                Phrase col6 = new Phrase(tvDescRel.getText().toString());
                PdfPCell celCol6 = new PdfPCell(col6);
                celCol6.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                celCol6.setBorder(0);
                tabelaPedidos.addCell(celCol6);

                Phrase col7 = new Phrase(getString(R.string.acrescimo));
                PdfPCell linha4 = new PdfPCell(col7);
                linha4.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
                linha4.setBorder(0);
                tabelaPedidos.addCell(linha4);
                Phrase col8 = new Phrase(tvAcresRel.getText().toString());
                PdfPCell celCol8 = new PdfPCell(col8);
                celCol8.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                celCol8.setBorder(0);
                tabelaPedidos.addCell(celCol8);

                document.add(tabelaPedidos);
                // fim dados de vendas
            }

            // The order-type figures come from the TextViews filled by alimentaTipoPed.
            if(tipoped)
            {
                //inclui dados de tipos de pedidos
                document.add(new Paragraph("----------------------------------------------------------------------------------------------------------------------------------"));

                PdfPTable tabelaTipos = new PdfPTable(2);
                Paragraph tipos = new Paragraph(getString(R.string.tipoped));
                tipos.setAlignment(Paragraph.ALIGN_CENTER);
                document.add(tipos);
                Paragraph p3 = new Paragraph(" ");
                p3.setAlignment(Paragraph.ALIGN_CENTER);
                document.add(p3);
                Phrase col1 = new Phrase(getString(R.string.vendas));
                PdfPCell linha1 = new PdfPCell(col1);
                linha1.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
                linha1.setBorder(0);
                tabelaTipos.addCell(linha1);
                Phrase col2 = new Phrase(tvVendasTipoRel.getText().toString());
                PdfPCell linha2 = new PdfPCell(col2);
                linha2.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                linha2.setBorder(0);
                tabelaTipos.addCell(linha2);

                Phrase col3 = new Phrase(getString(R.string.title_activity_delivery));
                PdfPCell linha3 = new PdfPCell(col3);
                linha3.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
                linha3.setBorder(0);
                tabelaTipos.addCell(linha3);
                Phrase col4 = new Phrase(tvDelivTipoRel.getText().toString());
                PdfPCell linha4 = new PdfPCell(col4);
                linha4.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                linha4.setBorder(0);
                tabelaTipos.addCell(linha4);

                Phrase col5 = new Phrase(getString(R.string.geral));
                PdfPCell linha5 = new PdfPCell(col5);
                linha5.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
                linha5.setBorder(0);
                tabelaTipos.addCell(linha5);
                Phrase col6 = new Phrase(tvGeralTipoRel.getText().toString());
                PdfPCell linha6 = new PdfPCell(col6);
                linha6.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                linha6.setBorder(0);
                tabelaTipos.addCell(linha6);

                document.add(tabelaTipos);
                //fim dados tipos de pedido
            }

            // The per-product quantity and value are recomputed from listItensPed and listProduto,
            // the same way ProdutoAdapter does it.
            if(itens)
            {
                // inclui dados de itens pedidos
                PdfPTable tabelaItens = new PdfPTable(3);
                Phrase col1 = new Phrase(getString(R.string.descricao));
                PdfPCell coluna1 = new PdfPCell(col1);
                coluna1.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                tabelaItens.addCell(coluna1);
                Phrase col2 = new Phrase(getString(R.string.qtd));
                PdfPCell coluna2 = new PdfPCell(col2);
                coluna2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                tabelaItens.addCell(coluna2);
                Phrase col3 = new Phrase(getString(R.string.valor));
                PdfPCell coluna3 = new PdfPCell(col3);
                coluna3.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                tabelaItens.addCell(coluna3);

                tabelaItens.setHeaderRows(1);

                document.add(new Paragraph("----------------------------------------------------------------------------------------------------------------------------------"));
                Paragraph pedidos = new Paragraph(getString(R.string.itens));
                pedidos.setAlignment(Paragraph.ALIGN_CENTER);
                document.add(pedidos);
                Paragraph p3 = new Paragraph(" ");
                p3.setAlignment(Paragraph.ALIGN_CENTER);
                document.add(p3);

                // One row per product, including products with zero sales. Each product scans the
                // whole item list, so the work grows as products times items.
                for(Produto prod : listProduto)
                {
                    Double valorItem = 0.0;
                    int valQtd = 0;
                    for(ItensPedido itensPed : listItensPed)
                    {
                        if(itensPed.getCodprod().equals(prod.getCodprod()))
                        {
                            valQtd = valQtd + itensPed.getQtdeitped();
                            valorItem = valorItem + itensPed.getTotalitped();
                        }
                    }

                    String qtd = Integer.toString(valQtd);

                    tabelaItens.addCell(prod.getDescrprod());
                    Phrase valQtdTot = new Phrase(qtd);
                    PdfPCell celQtd = new PdfPCell(valQtdTot);
                    celQtd.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                    tabelaItens.addCell(celQtd);

                    String vlr = NewMG.doubleParaStringTextMoney(this, valorItem);
                    Phrase valProd = new Phrase(vlr);
                    PdfPCell celVal = new PdfPCell(valProd);
                    celVal.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                    tabelaItens.addCell(celVal);
                }

                document.add(tabelaItens);
                // fim de itens pedidos
            }

            // Uses listProduto and listItensPedEstorno as loaded by alimentaItensEst.
            if(pedidocan)
            {
                // inclui dados de itens estornados
                PdfPTable tabelaItens = new PdfPTable(3);
                Phrase col1 = new Phrase(getString(R.string.descricao));
                PdfPCell coluna1 = new PdfPCell(col1);
                coluna1.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                tabelaItens.addCell(coluna1);
                Phrase col2 = new Phrase(getString(R.string.qtd));
                PdfPCell coluna2 = new PdfPCell(col2);
                coluna2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                tabelaItens.addCell(coluna2);
                Phrase col3 = new Phrase(getString(R.string.valor));
                PdfPCell coluna3 = new PdfPCell(col3);
                coluna3.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                tabelaItens.addCell(coluna3);

                tabelaItens.setHeaderRows(1);

                document.add(new Paragraph("----------------------------------------------------------------------------------------------------------------------------------"));
                Paragraph pedidos = new Paragraph(getString(R.string.itensestornados));
                pedidos.setAlignment(Paragraph.ALIGN_CENTER);
                document.add(pedidos);
                Paragraph p3 = new Paragraph(" ");
                p3.setAlignment(Paragraph.ALIGN_CENTER);
                document.add(p3);

                for(Produto prod : listProduto)
                {
                    Double valorItem = 0.0;
                    int valQtd = 0;
                    for(ItensPedido itensPed : listItensPedEstorno)
                    {
                        if(itensPed.getCodprod().equals(prod.getCodprod()))
                        {
                            valQtd = valQtd + itensPed.getQtdeitped();
                            valorItem = valorItem + itensPed.getTotalitped();
                        }
                    }

                    String qtd = Integer.toString(valQtd);

                    tabelaItens.addCell(prod.getDescrprod());
                    Phrase valQtdTot = new Phrase(qtd);
                    PdfPCell celQtd = new PdfPCell(valQtdTot);
                    celQtd.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                    tabelaItens.addCell(celQtd);

                    String vlr = NewMG.doubleParaStringTextMoney(this, valorItem);
                    Phrase valProd = new Phrase(vlr);
                    PdfPCell celVal = new PdfPCell(valProd);
                    celVal.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                    tabelaItens.addCell(celVal);
                }

                document.add(tabelaItens);
            }

            // This PDF section sums ingredient rows of tipoIngre 1 only, as IngreAdapter does on
            // screen.
            if(ingre)
            {
                // inclui dados de ingredientes consumidos
                PdfPTable tabelaItens = new PdfPTable(3);
                Phrase col1 = new Phrase(getString(R.string.descricao));
                PdfPCell coluna1 = new PdfPCell(col1);
                coluna1.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                tabelaItens.addCell(coluna1);
                Phrase col2 = new Phrase(getString(R.string.qtd));
                PdfPCell coluna2 = new PdfPCell(col2);
                coluna2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                tabelaItens.addCell(coluna2);
                Phrase col3 = new Phrase(getString(R.string.valor));
                PdfPCell coluna3 = new PdfPCell(col3);
                coluna3.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                tabelaItens.addCell(coluna3);

                tabelaItens.setHeaderRows(1);

                document.add(new Paragraph("----------------------------------------------------------------------------------------------------------------------------------"));
                Paragraph pedidos = new Paragraph(getString(R.string.ingredientes));
                pedidos.setAlignment(Paragraph.ALIGN_CENTER);
                document.add(pedidos);
                Paragraph p3 = new Paragraph(" ");
                p3.setAlignment(Paragraph.ALIGN_CENTER);
                document.add(p3);

                // For each ingredient, quantity and value are summed over the concatenated
                // listIngreItPed by codingre, added ingredients (tipoIngre 1) only, as on screen.
                for(Ingredientes ingre : listIngre)
                {
                    Double valorItem = 0.0;
                    int valQtd = 0;
                    for(Ingreitped ingreitped : listIngreItPed)
                    {
                        if(ingreitped.getCodingre().equals(ingre.getCodingre()) && ingreitped.getTipoIngre().equals(1))
                        {
                            valQtd = valQtd + ingreitped.getQtdIngre();
                            valorItem = valorItem + ingreitped.getValoringreit();
                        }
                    }

                    String qtd = Integer.toString(valQtd);

                    tabelaItens.addCell(ingre.getDescingre());
                    Phrase valQtdTot = new Phrase(qtd);
                    PdfPCell celQtd = new PdfPCell(valQtdTot);
                    celQtd.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                    tabelaItens.addCell(celQtd);

                    String vlr = NewMG.doubleParaStringTextMoney(this, valorItem);
                    Phrase valProd = new Phrase(vlr);
                    PdfPCell celVal = new PdfPCell(valProd);
                    celVal.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                    tabelaItens.addCell(celVal);
                }

                document.add(tabelaItens);
            }

            // The base total is recomputed from listItensPed the same way alimentaValGru computes
            // it.
            if(valgru)
            {
                // total de vendas
                Double totalVendas = 0.0;
                for(ItensPedido ped : listItensPed)
                {
                    totalVendas = totalVendas + ped.getTotalitped();
                }
                // fim total de vendas

                PdfPTable tabelaValGru = new PdfPTable(3);
                Phrase colgru1 = new Phrase(getString(R.string.descricao));
                PdfPCell cellgru1 = new PdfPCell(colgru1);
                cellgru1.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                tabelaValGru.addCell(cellgru1);
                Phrase colgru2 = new Phrase(getString(R.string.valor));
                PdfPCell cellgru2 = new PdfPCell(colgru2);
                cellgru2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                tabelaValGru.addCell(cellgru2);
                Phrase colgru3 = new Phrase(getString(R.string.porcentagem));
                PdfPCell cellgru3 = new PdfPCell(colgru3);
                cellgru3.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                tabelaValGru.addCell(cellgru3);

                tabelaValGru.setHeaderRows(1);

                document.add(new Paragraph("----------------------------------------------------------------------------------------------------------------------------------"));
                Paragraph valporgru = new Paragraph(getString(R.string.valporgrupo));
                valporgru.setAlignment(Paragraph.ALIGN_CENTER);
                document.add(valporgru);
                Paragraph p4 = new Paragraph(" ");
                p4.setAlignment(Paragraph.ALIGN_CENTER);
                document.add(p4);

                for(GrupoProd gru : listGruProd)
                {
                    Double totalGrupo = 0.0;
                    // Runs one product query per group and overwrites the shared
                    // listProdutoForGru.
                    listProdutoForGru = produtoDao.getAllbyClause("codgrupo = " + gru.getCodgrupo(), null, null, null, null);

                    // An item counts for a group when its codprod matches one of that group's
                    // products.
                    for(ItensPedido ped : listItensPed)
                    {
                        for(Produto prod : listProdutoForGru)
                        {
                            if(ped.getCodprod().equals(prod.getCodprod()))
                            {
                                totalGrupo = totalGrupo + ped.getTotalitped();
                            }
                        }
                    }

                    tabelaValGru.addCell(gru.getDescgrupo());

                    Phrase totPorGru = new Phrase(NewMG.doubleParaStringTextMoney(this, totalGrupo));
                    PdfPCell celTotPorGru = new PdfPCell(totPorGru);
                    celTotPorGru.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                    tabelaValGru.addCell(celTotPorGru);

                    // NewMG.calculaPorcentagemTextMoney receives the group's part and the overall
                    // total. For example, 35.0 of 100.0 is the 35 percent share.
                    Phrase totPorGruPor = new Phrase(NewMG.calculaPorcentagemTextMoney(totalGrupo, totalVendas));
                    PdfPCell celTotPorGruPor = new PdfPCell(totPorGruPor);
                    celTotPorGruPor.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                    tabelaValGru.addCell(celTotPorGruPor);
                }

                document.add(tabelaValGru);

            }

            // Here totalVendas holds the summed quantity of sold items, not a money value.
            if(qtdgru)
            {
                // quantidade total vendida
                Double totalVendas = 0.0;
                for(ItensPedido ped : listItensPed)
                {
                    totalVendas = totalVendas + ped.getQtdeitped();
                }

                PdfPTable tabelaQtdGru = new PdfPTable(3);
                Phrase colgru1 = new Phrase(getString(R.string.descricao));
                PdfPCell cellgru1 = new PdfPCell(colgru1);
                cellgru1.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                tabelaQtdGru.addCell(cellgru1);
                Phrase colgru2 = new Phrase(getString(R.string.qtd));
                PdfPCell cellgru2 = new PdfPCell(colgru2);
                cellgru2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                tabelaQtdGru.addCell(cellgru2);
                Phrase colgru3 = new Phrase(getString(R.string.porcentagem));
                PdfPCell cellgru3 = new PdfPCell(colgru3);
                cellgru3.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                tabelaQtdGru.addCell(cellgru3);

                tabelaQtdGru.setHeaderRows(1);

                document.add(new Paragraph("----------------------------------------------------------------------------------------------------------------------------------"));
                Paragraph qtdorgru = new Paragraph(getString(R.string.qtdporgrupo));
                qtdorgru.setAlignment(Paragraph.ALIGN_CENTER);
                document.add(qtdorgru);
                Paragraph p5 = new Paragraph(" ");
                p5.setAlignment(Paragraph.ALIGN_CENTER);
                document.add(p5);

                for(GrupoProd gru : listGruProd)
                {
                    Double totalGrupo = 0.0;
                    // Same per-group product lookup as the value section, but summing quantities
                    // instead of values.
                    listProdutoForGru = produtoDao.getAllbyClause("codgrupo = " + gru.getCodgrupo(), null, null, null, null);

                    for(ItensPedido ped : listItensPed)
                    {
                        for(Produto prod : listProdutoForGru)
                        {
                            if(ped.getCodprod().equals(prod.getCodprod()))
                            {
                                totalGrupo = totalGrupo + ped.getQtdeitped();
                            }
                        }
                    }

                    tabelaQtdGru.addCell(gru.getDescgrupo());

                    Phrase totPorGru = new Phrase(Integer.toString(totalGrupo.intValue()));
                    PdfPCell celTotPorGru = new PdfPCell(totPorGru);
                    celTotPorGru.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                    tabelaQtdGru.addCell(celTotPorGru);

                    Phrase totPorGruPor = new Phrase(NewMG.calculaPorcentagemTextMoney(totalGrupo, totalVendas));
                    PdfPCell celTotPorGruPor = new PdfPCell(totPorGruPor);
                    celTotPorGruPor.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                    tabelaQtdGru.addCell(celTotPorGruPor);
                }

                document.add(tabelaQtdGru);
            }

            // Cash section: the movement table from listCaixa first, then a two-column footer with
            // the summary.
            if(caixa)
            {
                PdfPTable tabelaItensCaixa = new PdfPTable(3);
                Phrase col1 = new Phrase(getString(R.string.hora));
                PdfPCell coluna1 = new PdfPCell(col1);
                coluna1.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                tabelaItensCaixa.addCell(coluna1);
                Phrase col2 = new Phrase(getString(R.string.descricao));
                PdfPCell coluna2 = new PdfPCell(col2);
                coluna2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                tabelaItensCaixa.addCell(coluna2);
                Phrase col3 = new Phrase(getString(R.string.valor));
                PdfPCell coluna3 = new PdfPCell(col3);
                coluna3.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                tabelaItensCaixa.addCell(coluna3);

                tabelaItensCaixa.setHeaderRows(1);

                document.add(new Paragraph("----------------------------------------------------------------------------------------------------------------------------------"));
                Paragraph pedidos = new Paragraph(getString(R.string.caixa));
                pedidos.setAlignment(Paragraph.ALIGN_CENTER);
                document.add(pedidos);
                Paragraph pAlign = new Paragraph(" ");
                pAlign.setAlignment(Paragraph.ALIGN_CENTER);
                document.add(pAlign);

                // Inside this loop, the local variable caixa hides the Boolean flag of the same
                // name.
                for(Caixa caixa : listCaixa)
                {
                    String hora = NewMG.pegaHoraData(caixa.getDatamovcaixa());
                    tabelaItensCaixa.addCell(hora);
                    Phrase desc = new Phrase(caixa.getDescrimovcaixa());
                    PdfPCell celDesc = new PdfPCell(desc);
                    celDesc.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                    tabelaItensCaixa.addCell(celDesc);
                    PdfPCell cell;
                    // movimento do tipo 0 é exibido como saída (valor negativo)
                    if (caixa.getTipomovcaixa().equals(0)) {
                        Phrase valor = new Phrase("-" + NewMG.doubleParaStringTextMoney(this, caixa.getValormovcaixa()));
                        cell = new PdfPCell(valor);


                    } else {
                        Phrase valor = new Phrase(NewMG.doubleParaStringTextMoney(this, caixa.getValormovcaixa()));
                        cell = new PdfPCell(valor);
                    }
                    cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                    tabelaItensCaixa.addCell(cell);
                }


                // Recomputed with the same calls that alimentaCaixa uses, so the footer matches
                // the screen.
                Double dinheiro = repository.calculaDinheiroCartao(0);
                Double credito = repository.calculaDinheiroCartao(1);
                Double debito = repository.calculaDinheiroCartao(2);
                Double suplemento = repository.calculaSuplementoSangria(10);
                Double sangria = repository.calculaSuplementoSangria(0);
                Double abertura = repository.getValorAbertura();

                // The movement table is added before the footer table is built, so the footer
                // appears after every movement.
                document.add(tabelaItensCaixa);
                PdfPTable tabelaRodaPe = new PdfPTable(2);

                Phrase colrod = new Phrase(getString(R.string.dinheiro));
                PdfPCell cellcolrod = new PdfPCell(colrod);
                cellcolrod.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
                cellcolrod.setBorder(0);
                tabelaRodaPe.addCell(cellcolrod);
                Phrase dadodin = new Phrase(NewMG.doubleParaStringTextMoney(this, dinheiro));
                PdfPCell celldadodin = new PdfPCell(dadodin);
                celldadodin.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                celldadodin.setBorder(0);
                tabelaRodaPe.addCell(celldadodin);
                Phrase collinha = new Phrase(getString(R.string.credito));
                PdfPCell cellcollinha = new PdfPCell(collinha);
                cellcollinha.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
                cellcollinha.setBorder(0);
                tabelaRodaPe.addCell(cellcollinha);
                Phrase dadoLinh = new Phrase(NewMG.doubleParaStringTextMoney(this, credito));
                PdfPCell celldadoLinh = new PdfPCell(dadoLinh);
                celldadoLinh.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                celldadoLinh.setBorder(0);
                tabelaRodaPe.addCell(celldadoLinh);
                Phrase coldev = new Phrase(getString(R.string.debito));
                PdfPCell cellcoldev = new PdfPCell(coldev);
                cellcoldev.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
                cellcoldev.setBorder(0);
                tabelaRodaPe.addCell(cellcoldev);
                Phrase dadodev = new Phrase(NewMG.doubleParaStringTextMoney(this, debito));
                PdfPCell celldadodev = new PdfPCell(dadodev);
                celldadodev.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                celldadodev.setBorder(0);
                tabelaRodaPe.addCell(celldadodev);
                Phrase colSup = new Phrase(getString(R.string.suplementop));
                PdfPCell cellcolSup = new PdfPCell(colSup);
                cellcolSup.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
                cellcolSup.setBorder(0);
                tabelaRodaPe.addCell(cellcolSup);
                Phrase dadoSup = new Phrase(NewMG.doubleParaStringTextMoney(this, suplemento));
                PdfPCell celldadoSup = new PdfPCell(dadoSup);
                celldadoSup.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                celldadoSup.setBorder(0);
                tabelaRodaPe.addCell(celldadoSup);
                Phrase colSan = new Phrase(getString(R.string.sangriap));
                PdfPCell cellcolSan = new PdfPCell(colSan);
                cellcolSan.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
                cellcolSan.setBorder(0);
                tabelaRodaPe.addCell(cellcolSan);
                Phrase dadoSan = new Phrase(NewMG.doubleParaStringTextMoney(this, sangria));
                PdfPCell celldadoSan = new PdfPCell(dadoSan);
                celldadoSan.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                celldadoSan.setBorder(0);
                tabelaRodaPe.addCell(celldadoSan);
                Phrase colAbert = new Phrase(getString(R.string.aberturas));
                PdfPCell cellcolAbert = new PdfPCell(colAbert);
                cellcolAbert.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
                cellcolAbert.setBorder(0);
                tabelaRodaPe.addCell(cellcolAbert);
                Phrase dadoAbert = new Phrase(NewMG.doubleParaStringTextMoney(this, abertura));
                PdfPCell celldadoAbert = new PdfPCell(dadoAbert);
                celldadoAbert.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                celldadoAbert.setBorder(0);
                tabelaRodaPe.addCell(celldadoAbert);
                Phrase colSaldo = new Phrase(getString(R.string.saldo));
                PdfPCell cellcolSaldo = new PdfPCell(colSaldo);
                cellcolSaldo.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
                cellcolSaldo.setBorder(0);
                tabelaRodaPe.addCell(cellcolSaldo);
                // The same balance formula as the screen: the inflows plus abertura and
                // suplemento, minus sangria.
                Phrase dadoSaldo = new Phrase(NewMG.doubleParaStringTextMoney(this, (dinheiro + credito + debito + abertura + suplemento - sangria)));
                PdfPCell celldadoSaldo = new PdfPCell(dadoSaldo);
                celldadoSaldo.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                celldadoSaldo.setBorder(0);
                tabelaRodaPe.addCell(celldadoSaldo);

                document.add(tabelaRodaPe);
            }

            // The closing line stamps the generation time, which is taken again here, so it can
            // differ slightly from the time in the file name.
            document.add(new Paragraph("----------------------------------------------------------------------------------------------------------------------------------"));
            String dataHoraTraco = NewMG.dataHoraTraco(new Date());
            Paragraph dataHoraAtual = new Paragraph(dataHoraTraco);
            dataHoraAtual.setAlignment(Paragraph.ALIGN_RIGHT);
            document.add(dataHoraAtual);
            // close finishes the file before the e-mail step reads it.
            document.close();

            enviarRelatorioEmail();
        } catch (DocumentException e)
        {
            e.printStackTrace();
            document.close();
        } catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Only the cash and items sections have an Excel form, and each adds its own sheet to one
     * workbook. If neither flag is on, nomeArquivo becomes "naoGerado" and the user sees a toast
     * instead of an e-mail.
     */
    public void geraArquivoExcel()
    {
        HSSFWorkbook wb = new HSSFWorkbook();

        String dataHoraTraco = NewMG.dataHoraTraco(new Date());
        // The timestamp is appended straight after "relatorio", and the ".xls" extension is part
        // of nomeArquivo, unlike the PDF name.
        nomeArquivo = "relatorio".concat(dataHoraTraco).concat(".xls");


        if(caixa)
        {
            geraExcelCaixa(wb);
        }

        if(itens)
        {
            geraExcelItens(wb);
        }

        if(!caixa && !itens)
        {
            nomeArquivo = "naoGerado";
        }

        FileOutputStream fileOut = null;
        try
        {
            // The write also runs when nomeArquivo holds "naoGerado", so a file by that name is
            // then written to Downloads.
            fileOut = new FileOutputStream(new File(pastaDownload.concat(nomeArquivo)));
            wb.write(fileOut);
            fileOut.close();
            System.out.println("Arquivo Excel criado com sucesso!");
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
            System.out.println("Arquivo não encontrado!");
        }
        catch (IOException e)
        {
            e.printStackTrace();
            System.out.println("Erro na edição do arquivo!");
        }

        // The e-mail is sent after the write attempt even if the write failed with an exception.
        if(!nomeArquivo.equals("naoGerado"))
        {
            enviarRelatorioEmail();
        }
        else
        {
            mensagemToast("Relatorio em desenvolvimento!");
        }
    }

    /**
     * Rows 0 to 2 hold the title and the dates, row 3 stays blank, row 4 holds the column titles,
     * and products start at row 5.
     */
    private void geraExcelItens(HSSFWorkbook wb)
    {
        HSSFSheet sheet = wb.createSheet("Rel. de " +" Itens");
        HSSFRow row = sheet.createRow(0);
        HSSFCell cell = row.createCell(0);
        cell.setCellValue(getString(R.string.relatorio).concat(" de ").concat(getString(R.string.itens)));

        HSSFRow row2 = sheet.createRow(1);
        HSSFCell cell2 = row2.createCell(0);
        cell2.setCellValue(getString(R.string.de) + dataDe);

        HSSFRow row3 = sheet.createRow(2);
        HSSFCell cell3 = row3.createCell(0);
        cell3.setCellValue(getString(R.string.ate) + dataAte);

        // linha de títulos das colunas
        Row rowTitulo = sheet.createRow(4);

        rowTitulo.createCell(0).setCellValue(getString(R.string.descricao));
        rowTitulo.createCell(1).setCellValue(getString(R.string.qtd2));
        rowTitulo.createCell(2).setCellValue(getString(R.string.valor));


        for(Produto prod : listProduto)
        {
            Double valorItem = 0.0;
            int valQtd = 0;
            for(ItensPedido itensPed : listItensPed)
            {
                if(itensPed.getCodprod().equals(prod.getCodprod()))
                {
                    valQtd = valQtd + itensPed.getQtdeitped();
                    valorItem = valorItem + itensPed.getTotalitped();
                }
            }

            String qtd = Integer.toString(valQtd);

            // The row comes from the product's index plus 5, so the product at index 0 goes to row
            // 5. Quantity and value are stored as text cells.
            Row rowProd = sheet.createRow(listProduto.indexOf(prod) + 5);
            rowProd.createCell(0).setCellValue(prod.getDescrprod());
            rowProd.createCell(1).setCellValue(qtd);
            rowProd.createCell(2).setCellValue(NewMG.doubleParaStringTextMoney(this, valorItem));
        }
    }

    /**
     * Movements start at row 5. The footer starts at listCaixa.size() + 6, leaving one blank row.
     * For example, 3 movements fill rows 5 to 7, row 8 stays empty and the cash line is row 9.
     */
    private void geraExcelCaixa(HSSFWorkbook wb)
    {
        HSSFSheet sheet = wb.createSheet("Rel. Caixa");
        HSSFRow row = sheet.createRow(0);
        HSSFCell cell = row.createCell(0);
        cell.setCellValue(getString(R.string.relatorio).concat(" ").concat(getString(R.string.caixa)));

        HSSFRow row2 = sheet.createRow(1);
        HSSFCell cell2 = row2.createCell(0);
        cell2.setCellValue(getString(R.string.de) + dataDe);

        HSSFRow row3 = sheet.createRow(2);
        HSSFCell cell3 = row3.createCell(0);
        cell3.setCellValue(getString(R.string.ate) + dataAte);

        Row rowTitulo = sheet.createRow(4);

        rowTitulo.createCell(0).setCellValue(getString(R.string.hora));
        rowTitulo.createCell(1).setCellValue(getString(R.string.descricao));
        rowTitulo.createCell(2).setCellValue(getString(R.string.valor));

        for(Caixa caixa : listCaixa)
        {
            // indexOf returns the first element equal to caixa, and that index plus 5 gives the
            // row.
            Row rowItem = sheet.createRow(listCaixa.indexOf(caixa) + 5);
            rowItem.createCell(0).setCellValue(NewMG.pegaHoraData(caixa.getDatamovcaixa()));
            rowItem.createCell(1).setCellValue(caixa.getDescrimovcaixa());
            // movimento do tipo 0 é exibido como saída (valor negativo)
            if(caixa.getTipomovcaixa().equals(0))
            {
                rowItem.createCell(2).setCellValue("-" + NewMG.doubleParaStringTextMoney(this, caixa.getValormovcaixa()));
            }
            else
            {
                rowItem.createCell(2).setCellValue(NewMG.doubleParaStringTextMoney(this, caixa.getValormovcaixa()));
            }
        }

        Double dinheiro = repository.calculaDinheiroCartao(0);
        Double credito = repository.calculaDinheiroCartao(1);
        Double debito = repository.calculaDinheiroCartao(2);
        Double suplemento = repository.calculaSuplementoSangria(10);
        Double sangria = repository.calculaSuplementoSangria(0);
        // Unlike the screen and the PDF, abertura here comes from a direct sum over every CAIXA
        // row with tipomovcaixa 40, with no date filter.
        Double abertura = caixaDao.executaQueryDouble("SELECT sum(valormovcaixa) FROM CAIXA WHERE tipomovcaixa = 40");

        Row rowRodape = sheet.createRow(listCaixa.size() + 6);
        rowRodape.createCell(0).setCellValue(getString(R.string.dinheiro));
        rowRodape.createCell(2).setCellValue(NewMG.doubleParaStringTextMoney(this, dinheiro));

        Row rowRodape2 = sheet.createRow(listCaixa.size() + 7);
        rowRodape2.createCell(0).setCellValue(getString(R.string.credito));
        rowRodape2.createCell(2).setCellValue(NewMG.doubleParaStringTextMoney(this, credito));

        Row rowRodape3 = sheet.createRow(listCaixa.size() + 8);
        rowRodape3.createCell(0).setCellValue(getString(R.string.debito));
        rowRodape3.createCell(2).setCellValue(NewMG.doubleParaStringTextMoney(this, debito));

        Row rowRodape4 = sheet.createRow(listCaixa.size() + 9);
        rowRodape4.createCell(0).setCellValue(getString(R.string.suplementop));
        rowRodape4.createCell(2).setCellValue(NewMG.doubleParaStringTextMoney(this, suplemento));

        Row rowRodape5 = sheet.createRow(listCaixa.size() + 10);
        rowRodape5.createCell(0).setCellValue(getString(R.string.sangriap));
        rowRodape5.createCell(2).setCellValue(NewMG.doubleParaStringTextMoney(this, sangria));

        Row rowRodape6 = sheet.createRow(listCaixa.size() + 11);
        rowRodape6.createCell(0).setCellValue(getString(R.string.aberturas));
        rowRodape6.createCell(2).setCellValue(NewMG.doubleParaStringTextMoney(this, abertura));

        Row rowRodape7 = sheet.createRow(listCaixa.size() + 12);
        rowRodape7.createCell(0).setCellValue(getString(R.string.saldo));
        // The balance formula matches the screen and the PDF, but abertura here is the value from
        // the direct query above.
        rowRodape7.createCell(2).setCellValue(NewMG.doubleParaStringTextMoney(this, (dinheiro + credito + debito + abertura + suplemento - sangria)));

    }

    /**
     * Takes the user returned by NewMG.getFirstUsu and the e-mail subject from the ImpressoraDao
     * record with id 1. These are passed to EnviarRelatorioEmail together with nomeArquivo and
     * tipoRelEnum.
     */
    private void enviarRelatorioEmail()
    {
        UsuarioDao usuarioDao = new UsuarioDao(new UsuarioTD(), dataManager.getDatabase());
        Usuario usu = usuarioDao.get(NewMG.getFirstUsu(usuarioDao));

        ImpressoraDao prefdao = new ImpressoraDao(new ImpressoraTD(), dataManager.getDatabase());

        EnviarRelatorioEmail sendmail = new EnviarRelatorioEmail();
        sendmail.enviarEmail(this, usu, prefdao.get(1L).getAssuntoemail(), nomeArquivo, tipoRelEnum);
    }


//    ------------------------------------ Adapters -------------------------------------------------

    public class PedMesaRelAdaptador extends BaseAdapter
    {
        /**
         * The adapter holds its own DAOs, created in the constructor, for the items, ingredients
         * and notes of each order.
         */
        private Context context;
        public List<Pedido> lista;
        ItensPedidoDao itensPedidoDao;
        IngreitpedDao itensIngreItDao;
        ObsItPedDao itensObsItDao;

        PedMesaRelAdaptador(Context context, List<Pedido> lista)
        {
            this.context = context;
            this.lista = lista;
            itensPedidoDao = new ItensPedidoDao(new ItensPedidoTD(), dataManager.getDatabase());
            itensIngreItDao = new IngreitpedDao(new IngreitpedTD(), dataManager.getDatabase());
            itensObsItDao = new ObsItPedDao(new ObsItPedTD(), dataManager.getDatabase());
        }

        @Override
        public int getCount()
        {
            return lista.size();
        }

        @Override
        public Object getItem(int position)
        {
            return lista.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // posicao starts as a copy of position and is advanced below to look ahead at the next
            // order.
            final Pedido ped = lista.get(position);

            int posicao = position;

            // A fresh layout is inflated on every call and convertView is ignored. Because this
            // method appends TextViews to linearItens, linearObs and llDelivery, a reused view
            // would keep the rows of an earlier order.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.item_pedmesasrel, null);
            final TextView tvNumMesa = view.findViewById(R.id.tvNumMesaPedMesaRel);
            final TextView tvData = view.findViewById(R.id.tvDataPedMesaRel);
            final LinearLayout llDelivery = view.findViewById(R.id.llDeliveryPedMesaRel);
            final LinearLayout linearItens = view.findViewById(R.id.linearItensPed);
            final LinearLayout linearObs = view.findViewById(R.id.linearObsPed);
            final TextView tvTotalPed = view.findViewById(R.id.tvTotalPedMesaRel);
            final TextView tvTotalMesa = view.findViewById(R.id.tvTotalMesaRel);
            final LinearLayout llSepFinal = view.findViewById(R.id.llSepFinal);

            // Only orders whose codmesa equals 2000L get the client block, built from
            // pedidoRepository.getCli.
            if(ped.getCodmesa().equals(2000L))
            {
                Cliente cliped = pedidoRepository.getCli(ped.getCodcli());

                TextView tvNome = new TextView(RelatorioActivity.this);
                TextView tvFone = new TextView(RelatorioActivity.this);
                TextView tvEnd = new TextView(RelatorioActivity.this);
                TextView viewSeparador = new TextView(RelatorioActivity.this);

                llDelivery.addView(tvNome);
                llDelivery.addView(tvFone);
                llDelivery.addView(tvEnd);
                // Fixed-size separator, 550 by 2 pixels, under the client data.
                llDelivery.addView(viewSeparador, 550, 2);
                tvNome.setText(getString(R.string.nome) + ": " + cliped.getNomecli());
                tvFone.setText(getString(R.string.fone) + ": " + cliped.getTelefonecli());
                // The complement and its " - " are added only when getCompcli is not the empty
                // string.
                if(cliped.getCompcli().equals(""))
                    tvEnd.setText(getString(R.string.endereco) + ": " + cliped.getEndcli());
                else
                    tvEnd.setText(getString(R.string.endereco) + ": " + cliped.getEndcli() + " - " + cliped.getCompcli());

                viewSeparador.setBackgroundResource(R.drawable.bg_separador);

            }

            // One query for the items, then one query for ingredients and one for notes per item,
            // all run every time the row is drawn.
            for(ItensPedido itensPed : itensPedidoDao.getAllbyClause("codped = " + ped.getCodped(), null, null, null, null))
            {
                TextView tvItens = new TextView(RelatorioActivity.this);

                linearItens.addView(tvItens);

                tvItens.setText(itensPed.getQtdeitped() + " - " + pedidoRepository.getDescProd(itensPed.getCodprod()));

                // Ingredients go to linearItens right after their item, so they read as part of
                // it. Notes go to the separate linearObs.
                for(Ingreitped ingreitped : itensIngreItDao.getAllbyClause("coditped = " + itensPed.getCoditped(), null, null, null, null))
                {
                    TextView tvIngre = new TextView(RelatorioActivity.this);

                    linearItens.addView(tvIngre);

                    if(ingreitped.getTipoIngre().equals(1))
                        tvIngre.setText("         " + getString(R.string.com) + " " + pedidoRepository.getDescIngre(ingreitped.getCodingre()));
                    else
                        tvIngre.setText("         " + getString(R.string.sem) + " " + pedidoRepository.getDescIngre(ingreitped.getCodingre()));
                }

                for(ObsItPed obsItPed : itensObsItDao.getAllbyClause("coditped = " + itensPed.getCoditped(), null, null, null, null))
                {
                    TextView tvObsItPed = new TextView(RelatorioActivity.this);

                    linearObs.addView(tvObsItPed);

                    tvObsItPed.setText("      Obs: " + obsItPed.getNomeObs());
                }
            }

            // The table name is shown on the first row and whenever codmesa differs from the
            // previous row. Otherwise it is hidden, so consecutive orders of one table appear
            // under one header.
            if(position > 0)
            {
                if(!lista.get(posicao - 1).getCodmesa().equals(ped.getCodmesa()))
                {
                    tvNumMesa.setText(pedidoRepository.getDescMesa(ped.getCodmesa()));
                }
                else
                {
                    tvNumMesa.setVisibility(View.GONE);
                }
            }
            else
            {
                tvNumMesa.setText(pedidoRepository.getDescMesa(ped.getCodmesa()));
            }

            posicao = posicao + 1;

            // A row whose next order is on another table, or which is last, adds its total to
            // totalMesa, shows it and resets it. Otherwise it adds and hides both the total and
            // the separator. This depends on rows being drawn in order.
            if(posicao < lista.size())
            {
                if(!lista.get(posicao).getCodmesa().equals(ped.getCodmesa()))
                {
                    // The total shown includes the row's own order, then resets for the next
                    // table.
                    totalMesa = totalMesa + ped.getTotalped();
                    tvTotalMesa.setText(getString(R.string.total).concat(": ").concat(NewMG.doubleParaStringTextMoney(RelatorioActivity.this, totalMesa)));
                    totalMesa = 0.0;
                }
                else
                {
                    tvTotalMesa.setVisibility(View.GONE);
                    llSepFinal.setVisibility(View.GONE);
                    totalMesa = totalMesa + ped.getTotalped();
                }
            }
            else
            {
                totalMesa = totalMesa + ped.getTotalped();
                tvTotalMesa.setText(getString(R.string.total).concat(": ").concat(NewMG.doubleParaStringTextMoney(RelatorioActivity.this, totalMesa)));
                totalMesa = 0.0;
            }

            // The order line shows the R.string.ped label, the order code and the order's time,
            // the same format as the PDF.
            tvData.setText(getString(R.string.ped).concat(" ").concat(ped.getCodped().toString()).concat("  ").concat(NewMG.pegaHoraData(ped.getDataped())));
            tvTotalPed.setText(NewMG.doubleParaStringTextMoney(RelatorioActivity.this, ped.getTotalped()));

            return view;
        }
    }

    /**
     * Adapter for the balance screen. For each product, getView sums the product's quantity in
     * listItensPedSaldo.
     */
    public class ProdutoSaldoAdapter extends BaseAdapter
    {
        private List<Produto> lista;

        public ProdutoSaldoAdapter(List<Produto> lista)
        {
            this.lista = lista;

            documentItens = new Document();
            documentItens.open();
        }

        //método para retornar tamanho da lista
        @Override
        public int getCount()
        {
            return lista.size();
        }

        @Override
        public Object getItem(int position)
        {
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent)
        {
            // Rows are built fresh on every call, and the product is read straight from the list
            // by position.
            final Produto prod = lista.get(position);

            LayoutInflater inflater = (LayoutInflater) RelatorioActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_prodsaldo, null);
            final TextView tvDesc = view.findViewById(R.id.tvDescProdSaldoRel);
            final TextView tvQtdEntr = view.findViewById(R.id.tvQtdProdEntradaRel);
            final TextView tvQtdVend = view.findViewById(R.id.tvQtdProdVendRel);
            final TextView tvQtdSaldo = view.findViewById(R.id.tvQtdProdSaldoRel);

            tvDesc.setText(prod.getDescrprod());

            // The sold quantity is summed by codprod over listItensPedSaldo. The balance is
            // entrada minus that sum, for example 20 - 7 = 13.
            int valQtd = 0;
            for(ItensPedido itensPed : listItensPedSaldo)
            {
                if(itensPed.getCodprod().equals(prod.getCodprod()))
                {
                    valQtd = valQtd + itensPed.getQtdeitped();
                }
            }

            tvQtdEntr.setText(prod.getEntradaprod().toString());
            tvQtdVend.setText(Integer.toString(valQtd));
            tvQtdSaldo.setText((prod.getEntradaprod() - valQtd) + "");

            return view;
        }
    }

    /**
     * Adapter for the items screen. It reads listItensPed, so that field must be loaded before the
     * first getView call.
     */
    public class ProdutoAdapter extends BaseAdapter
    {
        private List<Produto> lista;

        ProdutoAdapter(List<Produto> lista)
        {
            this.lista = lista;

            documentItens = new Document();
            documentItens.open();
        }

        //método para retornar tamanho da lista
        @Override
        public int getCount()
        {
            return lista.size();
        }

        @Override
        public Object getItem(int position)
        {
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent)
        {
            final Produto prod = lista.get(position);

            LayoutInflater inflater = (LayoutInflater) RelatorioActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_peditens, null);
            final TextView tvDesc = view.findViewById(R.id.tvDescItemPedRel);
            final TextView tvQtd = view.findViewById(R.id.tvQtdItemPedRel);
            final TextView tvValor = view.findViewById(R.id.tvValorItemPedRel);

            tvDesc.setText(prod.getDescrprod());

            Double valorItens = 0.0;
            int valQtd = 0;
            // Each row scans every sold item and adds up quantity and value for its product. A
            // product with no sales shows 0 and 0.0.
            for(ItensPedido itensPed : listItensPed)
            {
                if(itensPed.getCodprod().equals(prod.getCodprod()))
                {
                    valQtd = valQtd + itensPed.getQtdeitped();
                    valorItens = valorItens + itensPed.getTotalitped();
                }
            }

            tvQtd.setText(Integer.toString(valQtd));
            tvValor.setText(NewMG.doubleParaStringTextMoney(RelatorioActivity.this, valorItens));

            return view;
        }
    }

    /**
     * Same row layout as ProdutoAdapter, but the totals come from listItensPedEstorno.
     */
    public class ProdutoAdapterEstorno extends BaseAdapter
    {
        private List<Produto> lista;

        public ProdutoAdapterEstorno(List<Produto> lista)
        {
            this.lista = lista;
        }

        //método para retornar tamanho da lista
        @Override
        public int getCount()
        {
            return lista.size();
        }

        @Override
        public Object getItem(int position)
        {
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent)
        {
            final Produto prod = lista.get(position);

            LayoutInflater inflater = (LayoutInflater) RelatorioActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_peditens, null);
            final TextView tvDesc = view.findViewById(R.id.tvDescItemPedRel);
            final TextView tvQtd = view.findViewById(R.id.tvQtdItemPedRel);
            final TextView tvValor = view.findViewById(R.id.tvValorItemPedRel);

            tvDesc.setText(prod.getDescrprod());

            Double valorItens = 0.0;
            int valQtd = 0;
            for(ItensPedido itensPed : listItensPedEstorno)
            {
                if(itensPed.getCodprod().equals(prod.getCodprod()))
                {
                    valQtd = valQtd + itensPed.getQtdeitped();
                    valorItens = valorItens + itensPed.getTotalitped();
                }
            }

            tvQtd.setText(Integer.toString(valQtd));
            tvValor.setText(NewMG.doubleParaStringTextMoney(RelatorioActivity.this, valorItens));

            return view;
        }
    }

    /**
     * Ingredient adapter that counts only rows with tipoIngre 1 in listIngreItPed.
     */
    public class IngreAdapter extends BaseAdapter
    {
        private List<Ingredientes> lista;

        public IngreAdapter(List<Ingredientes> lista)
        {
            this.lista = lista;
        }

        //método para retornar tamanho da lista
        @Override
        public int getCount()
        {
            return lista.size();
        }

        @Override
        public Object getItem(int position)
        {
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent)
        {
            final Ingredientes ingre = lista.get(position);

            LayoutInflater inflater = (LayoutInflater) RelatorioActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_peditens, null);
            final TextView tvDesc = view.findViewById(R.id.tvDescItemPedRel);
            final TextView tvQtd = view.findViewById(R.id.tvQtdItemPedRel);
            final TextView tvValor = view.findViewById(R.id.tvValorItemPedRel);

            tvDesc.setText(ingre.getDescingre());

            Double valorItens = 0.0;
            int valQtd = 0;
            for(Ingreitped ingreitped : listIngreItPed)
            {
                // Both conditions must hold: the same codingre, and tipoIngre equal to 1. Rows of
                // any other type are left out.
                if(ingreitped.getCodingre().equals(ingre.getCodingre()) && ingreitped.getTipoIngre().equals(1))
                {
                    valQtd = valQtd + ingreitped.getQtdIngre();
                    valorItens = valorItens + ingreitped.getValoringreit();
                }
            }

            tvQtd.setText(Integer.toString(valQtd));
            tvValor.setText(NewMG.doubleParaStringTextMoney(RelatorioActivity.this, valorItens));

            return view;
        }
    }

    /**
     * Group adapter whose valQtd mode picks the measure: 0 sums item values, any other value sums
     * quantities. total is the base used for the percentage column.
     */
    public class GrupoProdAdapter extends BaseAdapter
    {
        private List<GrupoProd> lista;
        Integer valQtd;
        Double total;

        public GrupoProdAdapter(List<GrupoProd> lista, Integer valQtd, Double totalVendas)
        {
            this.lista = lista;
            this.valQtd = valQtd;
            this.total = totalVendas;
        }

        //método para retornar tamanho da lista
        @Override
        public int getCount()
        {
            return lista.size();
        }

        @Override
        public Object getItem(int position)
        {
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent)
        {
            final GrupoProd gru = lista.get(position);

            LayoutInflater inflater = (LayoutInflater) RelatorioActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_peditens, null);
            final TextView tvDesc = view.findViewById(R.id.tvDescItemPedRel);
            final TextView tvQtd = view.findViewById(R.id.tvQtdItemPedRel);
            final TextView tvValor = view.findViewById(R.id.tvValorItemPedRel);

            tvDesc.setText(gru.getDescgrupo());

            // Mode 0 puts the money value in the quantity view and the percentage in the value
            // view. The views are reused with different meanings in this mode.
            if(valQtd.equals(0))
            {
                Double totalItem = 0.0;
                // The group's products are queried on every getView call, and the shared
                // listProdutoForGru is overwritten each time.
                listProdutoForGru = produtoDao.getAllbyClause("codgrupo = " + gru.getCodgrupo(), null, null, null, null);

                for(ItensPedido ped : listItensPed)
                {
                    for(Produto prod : listProdutoForGru)
                    {
                        if(ped.getCodprod().equals(prod.getCodprod()))
                        {
                            totalItem = totalItem + ped.getTotalitped();
                        }
                    }
                }

                tvQtd.setText(NewMG.doubleParaStringTextMoney(RelatorioActivity.this, totalItem));
                // The percentage compares the group's value with the total value passed in from
                // alimentaValGru.
                tvValor.setText(NewMG.calculaPorcentagemTextMoney(totalItem, total));
            }
            else
            {
                Integer totalItem = 0;
                listProdutoForGru = produtoDao.getAllbyClause("codgrupo = " + gru.getCodgrupo(), null, null, null, null);

                for(ItensPedido ped : listItensPed)
                {
                    for(Produto prod : listProdutoForGru)
                    {
                        if(ped.getCodprod().equals(prod.getCodprod()))
                        {
                            totalItem = totalItem + ped.getQtdeitped();
                        }
                    }
                }

                // In quantity mode the group sum is shown as plain Integer text, and its
                // percentage uses the total quantity passed from alimentaQtdGru.
                tvQtd.setText(totalItem.toString());
                tvValor.setText(NewMG.calculaPorcentagemTextMoney(totalItem.doubleValue(), total));
            }

            return view;
        }
    }

    /**
     * Cash movement adapter: one row per entry in listCaixa with the time, description and value.
     */
    public class CaixaRelAdapter extends BaseAdapter
    {
        private List<Caixa> lista;

        public CaixaRelAdapter(List<Caixa> lst)
        {
            lista = lst;
        }

        @Override
        public int getCount()
        {
            return lista.size();
        }

        @Override
        public Object getItem(int position)
        {
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent)
        {
            final Caixa caixa = lista.get(position);

            LayoutInflater inflater = (LayoutInflater) RelatorioActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_mov_caixa, null);

            TextView txtData = view.findViewById(R.id.tvDataMov);
            TextView txtMotivo = view.findViewById(R.id.tvDescMov);
            TextView txtValor = view.findViewById(R.id.tvValorMov);

            txtData.setText(NewMG.pegaHoraData(caixa.getDatamovcaixa()));
            txtMotivo.setText(caixa.getDescrimovcaixa());
            // The value is first set without a sign. Type-0 movements then replace it with the
            // same value prefixed by a minus sign.
            txtValor.setText(NewMG.doubleParaStringTextMoney(RelatorioActivity.this, caixa.getValormovcaixa()));

            if(caixa.getTipomovcaixa().equals(0))
            {
                txtValor.setText("-" + NewMG.doubleParaStringTextMoney(RelatorioActivity.this, caixa.getValormovcaixa()));
            }

            return view;
        }
    }
}
