/*
 * Runs the checkout screen for one order: it loads the order whose code arrives in the launching
 * Intent, lets the operator key amounts on a keypad, and collects them as PagCaixa entries typed
 * 0, 1 or 2. The fields totalPagamento and descontoPagamento hold the amount due and the discount;
 * the discount dialog, the keypad handlers, the change display and fazPagamento all read and write
 * them. When the payments reach the total, fazPagamento saves the order, a cash movement and every
 * payment, then prints. Counter orders print the order ticket first and then the payment receipt,
 * table orders only the receipt, and both paths finish by opening MenuExpress.
 */
package br.com.brasalio.ui.pagamento;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brasalio.R;
import br.com.brasalio.database.dao.CaixaDao;
import br.com.brasalio.database.dao.ClienteDao;
import br.com.brasalio.database.dao.ImpressoraDao;
import br.com.brasalio.database.dao.IngredientesDao;
import br.com.brasalio.database.dao.IngreitpedDao;
import br.com.brasalio.database.dao.ItensPedidoDao;
import br.com.brasalio.database.dao.MesasDao;
import br.com.brasalio.database.dao.ObsItPedDao;
import br.com.brasalio.database.dao.PagCaixaDao;
import br.com.brasalio.database.dao.PedidoDao;
import br.com.brasalio.database.model.Caixa;
import br.com.brasalio.database.model.Cliente;
import br.com.brasalio.database.model.Impressora;
import br.com.brasalio.database.model.Ingreitped;
import br.com.brasalio.database.model.ItemIngreDesc;
import br.com.brasalio.database.model.ItemPedidoDesc;
import br.com.brasalio.database.model.ItemPedidoDescPag;
import br.com.brasalio.database.model.ItensPedido;
import br.com.brasalio.database.model.ObsItPed;
import br.com.brasalio.database.model.PagCaixa;
import br.com.brasalio.database.model.Pedido;
import br.com.brasalio.database.td.CaixaTD;
import br.com.brasalio.database.td.ClienteTD;
import br.com.brasalio.database.td.ImpressoraTD;
import br.com.brasalio.database.td.IngredientesTD;
import br.com.brasalio.database.td.IngreitpedTD;
import br.com.brasalio.database.td.ItensPedidoTD;
import br.com.brasalio.database.td.MesasTD;
import br.com.brasalio.database.td.ObsItPedTD;
import br.com.brasalio.database.td.PagCaixaTD;
import br.com.brasalio.database.td.PedidoTD;
import br.com.brasalio.mvp.presenter.PagamentoPresenter;
import br.com.brasalio.mvp.presenter.PagamentoPresenterImpl;
import br.com.brasalio.mvp.view.ViewPagamento;
import br.com.brasalio.printer.PrintPagamento;
import br.com.brasalio.printer.PrintPedido;
import br.com.brasalio.repositorys.PedidoRepository;
import br.com.brasalio.ui.adapter.ClienteAdapterPagamento;
import br.com.brasalio.ui.adapter.OnClickAdapter;
import br.com.brasalio.ui.adapter.PagCaixaAdapter;
import br.com.brasalio.ui.menu.MenuExpress;
import br.com.brasalio.ui.pedido.PedConfirma;
import br.componentes.DroidActivity;
import br.componentes.DroidDialog;
import br.componentes.MoneyEdittext;
import br.componentes.UiActivity;
import br.util.ImpressoraBluetooth;
import br.util.NewMG;
import br.util.PrinterUtils;

import com.talsavia.printerapi.enums.BluetoothEnum;
import com.talsavia.printerapi.enums.PrintEnum;
import com.talsavia.printerapi.printers.PrinterInterface;
import com.annimon.stream.Stream;
import com.datecs.api.printer.Printer;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Keeps all checkout state in fields, so onCreate must fill pedido, totalPagamento and
 * descontoPagamento before initUi reads them.
 */
public class PagamentoActivity extends DroidActivity implements UiActivity, ViewPagamento {

    /**
     * Payment type of the most recent payment added; fazPagamento writes this single value to both
     * the order and the cash movement.
     */
    public int tipoRecPed = 0;
    private final int itensMesa = 1;
    Button btPagDinheiro;
    Button btPagCred;
    Button btPagDeb;
    Button btPagUm;
    Button btPagDois;
    Button btPagTres;
    Button btPagQuatro;
    Button btPagCinco;
    Button btPagSeis;
    Button btPagSete;
    Button btPagOito;
    Button btPagNove;
    Button btPagZero;
    Button btPagDoisZero;
    ImageButton imbPagApagar;
    Button btPagLimpar;
    Button btPagDesconto;
    Button btPagPagar;
    Button btPagExato;
    GridView gvTipoPagRec;
    TextView tvPagSUbTOtal, tvPagDesc, tvPagTotal, tvPagPagar, tvPagTroco, tvTrocoPagTxt;
    CaixaDao caixaDao;
    ImpressoraDao impDao;
    IngreitpedDao ingreItPedDao;
    ObsItPedDao obsItPedDao;
    ProgressDialog progressPed;
    List<PagCaixa> listPagCaixa = new ArrayList<>();
    private PagamentoPresenter presenter;
    boolean balcao;
    MesasDao mesasDao;
    /**
     * Next code handed to a new PagCaixa; it starts at pagCaixaDao.max() in onCreate and
     * createPagCaixa increments it after each use, so codes are only unique within this screen.
     */
    Long lastCodPagCaixa;
    private Printer mPrinter;
    ClienteDao clienteDao;
    /**
     * Client linked to the order; it starts as the order's client and the client dialog can
     * replace it before fazPagamento or the email uses it.
     */
    Long codCliDialogPag;
    Long codPedido;
    /**
     * Discount and amount due for this checkout; DialogDesc can change them without touching
     * pedido until fazPagamento copies them back.
     */
    Double descontoPagamento = 0.0, totalPagamento = 0.0;
    PedidoDao pedidoDao;
    Pedido pedido = new Pedido();
    PagCaixaDao pagCaixaDao;
    Caixa caixa = new Caixa();
    ItensPedidoDao itensPedidoDao;
    public PedidoRepository pedidoRepository;
    IngredientesDao ingredientesDao;

    public PagamentoActivity() {
    }

    /**
     * Creates the DAOs, loads the order, and only then builds the UI, because initUi reads the
     * order's totals.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pagamento);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        pedidoDao = new PedidoDao(new PedidoTD(), dataManager.getDatabase());
        caixaDao = new CaixaDao(new CaixaTD(), dataManager.getDatabase());
        pagCaixaDao = new PagCaixaDao(new PagCaixaTD(), dataManager.getDatabase());
        clienteDao = new ClienteDao(new ClienteTD(), dataManager.getDatabase());
        ingredientesDao = new IngredientesDao(new IngredientesTD(), dataManager.getDatabase());
        mesasDao = new MesasDao(new MesasTD(), dataManager.getDatabase());
        itensPedidoDao = new ItensPedidoDao(new ItensPedidoTD(), dataManager.getDatabase());
        impDao = new ImpressoraDao(new ImpressoraTD(), dataManager.getDatabase());
        ingreItPedDao = new IngreitpedDao(new IngreitpedTD(), dataManager.getDatabase());
        obsItPedDao = new ObsItPedDao(new ObsItPedTD(), dataManager.getDatabase());
        pedidoRepository = new PedidoRepository(this);

        // The payment code counter is read once here, so codes stay unique among payments added in
        // one visit to this screen.
        lastCodPagCaixa = Long.valueOf(pagCaixaDao.max().intValue());
        mPrinter = ImpressoraBluetooth.mPrinter;
        presenter = new PagamentoPresenterImpl(this);

        // With no extras, codPedido stays null and balcao stays false.
        if (getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            codPedido = extras.getLong("codPedido");
            balcao = extras.getBoolean("balcao");
        }

        // The amount due and the discount start from the values saved on the order; the discount
        // dialog may replace them later.
        pedido = pedidoDao.get(codPedido);
        codCliDialogPag = pedido.getCodcli();
        totalPagamento = pedido.getTotalped();
        descontoPagamento = pedido.getDescontoped();

        initUi(this);
        addComps();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The items get no ids, so onOptionsItemSelected tells them apart by their title strings
        // "email" and "cliente".
        menu.add("email").setIcon(R.drawable.ic_email).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add("cliente").setIcon(R.drawable.ic_cliente_branco).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar up arrow goes through the same path as the back key, so it also goes to
        // PedConfirma instead of simply closing.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        // The email goes to whichever client is selected now, including one just picked in the
        // client dialog.
        if (item.getTitle().equals("email")) {
            enviarEmail(codCliDialogPag);
        }

        if (item.getTitle().equals("cliente")) {
            DialogAdapter dialogAdapter = new DialogAdapter(PagamentoActivity.this, R.string.cliente);
            dialogAdapter.show();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Going back reopens PedConfirma for the same order, passing tipotela 0 for counter orders and
     * 1 otherwise, and closes this screen.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(PagamentoActivity.this, PedConfirma.class);
        intent.putExtra("codped", codPedido);
        if (balcao) {
            intent.putExtra("tipotela", 0);
        } else {
            intent.putExtra("tipotela", 1);
        }
        intent.putExtra("balcao", balcao);
        startActivity(intent);
        finish();

    }

    @Override
    public void initUi(Context context) {
        tvPagSUbTOtal = findViewById(R.id.tvPagSubTotal);
        tvPagDesc = findViewById((R.id.tvPagDesc));
        tvPagTotal = findViewById(R.id.tvPagTotal);
        tvPagPagar = findViewById(R.id.tvPagPagar);
        tvPagTroco = findViewById(R.id.tvPagTroco);
        tvTrocoPagTxt = findViewById(R.id.tvTrocoPagTxt);
        gvTipoPagRec = findViewById(R.id.gvTipoPagRec);
        btPagDinheiro = findViewById(R.id.btDinheiroPag);
        btPagCred = findViewById(R.id.btCredPag);
        btPagDeb = findViewById(R.id.btDebPag);
        imbPagApagar = findViewById(R.id.imbPagApagar);
        btPagLimpar = findViewById(R.id.btPagLimpar);
        btPagDesconto = findViewById(R.id.btPagDesc);
        btPagExato = findViewById(R.id.btPagExato);
        btPagPagar = findViewById(R.id.btPagPagar);
        btPagZero = findViewById(R.id.btPagZero);
        btPagDoisZero = findViewById(R.id.btPagDoisZero);
        btPagUm = findViewById(R.id.btPagUm);
        btPagDois = findViewById(R.id.btPagDois);
        btPagTres = findViewById(R.id.btPagTres);
        btPagQuatro = findViewById(R.id.btPagQuatro);
        btPagCinco = findViewById(R.id.btPagCinco);
        btPagSeis = findViewById(R.id.btPagSeis);
        btPagSete = findViewById(R.id.btPagSete);
        btPagOito = findViewById(R.id.btPagOito);
        btPagNove = findViewById(R.id.btPagNove);

        tvPagPagar.setTextColor(Color.RED);
        // pedido holds a new Pedido by default, so this check fails only when pedidoDao.get
        // returns null.
        if (pedido != null) {

            tvPagSUbTOtal.setText(NewMG.doubleParaStringTextMoney(this, pedido.getSubtotalped()));
            tvPagDesc.setText(NewMG.doubleParaStringTextMoney(this, pedido.getDescontoped()));
            tvPagTotal.setText(NewMG.doubleParaStringTextMoney(this, pedido.getTotalped()));

        }

        // Reformats the entry after every change, treating all of its digits as cents.
        tvPagPagar.addTextChangedListener(new TextWatcher() {
                                              boolean mEditing;

                                              public void beforeTextChanged(CharSequence s, int start, int count,
                                                                            int after) {
                                              }

                                              public void onTextChanged(CharSequence s, int start, int before,
                                                                        int count) {
                                              }

                                              public void afterTextChanged(Editable s) {

                                                  // s.replace below fires this watcher again, and the
                                                  // flag makes that nested call do nothing.
                                                  if (!mEditing) {
                                                      mEditing = true;

                                                      // Drops separators and every other non-digit. Typing
                                                      // 1, 2, 3 gives "0.01", then "0.012" becomes digits
                                                      // "0012" and shows "0.12", then "0.123" shows
                                                      // "1.23".
                                                      String digits = s.toString().replaceAll("\\D", "");
                                                      NumberFormat nf = new DecimalFormat("#,##0.00");
                                                      try {
                                                          // DecimalFormat follows the device's default locale,
                                                          // so the grouping and decimal signs shown depend on
                                                          // it.
                                                          String formatted = nf.format(Double.parseDouble(digits) / 100);
                                                          s.replace(0, s.length(), formatted);
                                                      } catch (NumberFormatException nfe) {
                                                          s.clear();
                                                      }

                                                      mEditing = false;
                                                  }
                                              }
                                          }

        );

        // Applies the same cents formatting to the change or pending amount, so values written by
        // controlTroco and atualizaCalculo get normalised the same way.
        tvPagTroco.addTextChangedListener(new TextWatcher() {
                                              boolean mEditing;

                                              public void beforeTextChanged(CharSequence s, int start, int count,
                                                                            int after) {
                                              }

                                              public void onTextChanged(CharSequence s, int start, int before,
                                                                        int count) {
                                              }

                                              public void afterTextChanged(Editable s) {

                                                  if (!mEditing) {
                                                      mEditing = true;

                                                      String digits = s.toString().replaceAll("\\D", "");
                                                      NumberFormat nf = new DecimalFormat("#,##0.00");
                                                      try {
                                                          String formatted = nf.format(Double.parseDouble(digits) / 100);
                                                          s.replace(0, s.length(), formatted);
                                                      } catch (NumberFormatException nfe) {
                                                          s.clear();
                                                      }

                                                      mEditing = false;
                                                  }
                                              }
                                          }

        );

        // Each digit button only appends; the watcher above shifts the value one decimal place
        // left, so the amount grows like a cash register.
        btPagUm.setOnClickListener(view -> tvPagPagar.append("1"));

        btPagDois.setOnClickListener(view -> tvPagPagar.append("2"));

        btPagTres.setOnClickListener(view -> tvPagPagar.append("3"));

        btPagQuatro.setOnClickListener(view -> tvPagPagar.append("4"));

        btPagCinco.setOnClickListener(view -> tvPagPagar.append("5"));

        btPagSeis.setOnClickListener(view -> tvPagPagar.append("6"));

        btPagSete.setOnClickListener(view -> tvPagPagar.append("7"));

        btPagOito.setOnClickListener(view -> tvPagPagar.append("8"));

        btPagNove.setOnClickListener(view -> tvPagPagar.append("9"));

        btPagZero.setOnClickListener(view -> tvPagPagar.append("0"));

        // Appending "00" multiplies the entered amount by 100, for example "1.50" becomes
        // "150.00".
        btPagDoisZero.setOnClickListener(view -> tvPagPagar.append("00"));

        // The cleared text still passes through the watcher, which formats it again.
        btPagLimpar.setOnClickListener(view -> tvPagPagar.setText("0,00"));

        // The three payment buttons differ only in the type code they pass: btPagDinheiro 0,
        // btPagCred 1, btPagDeb 2.
        btPagDinheiro.setOnClickListener(view -> createPagCaixa(0));

        btPagCred.setOnClickListener(view -> createPagCaixa(1));

        btPagDeb.setOnClickListener(view -> createPagCaixa(2));

        // Backspace: removing the last character shifts the digits right. "1.23" becomes "1.2",
        // which the watcher reads as 12 cents and shows as "0.12".
        imbPagApagar.setOnClickListener(view -> {
            String valor = tvPagPagar.getText().toString();
            // Guards substring against an empty field, where length() - 1 would be -1.
            if (valor.length() > 0) {
                String finalValor = valor.substring(0, valor.length() - 1);
                tvPagPagar.setText(finalValor);
            }

            // Recomputes the colour and change against the full amount due, not against what is
            // still pending.
            atualizaCalculo();
        });

        btPagDesconto.setOnClickListener(view -> {
            DialogDesc dialogdesc = new DialogDesc(PagamentoActivity.this, R.string.desco);
            dialogdesc.show();
        });

        // Fills the entry with exactly what is still pending, for example 50.00 due with 30.00
        // paid puts 20.00 in. It does nothing when nothing is pending.
        btPagExato.setOnClickListener(view -> {
            Double vlrsobra = totalPagamento - vlrsPagCaixa();
            if (vlrsobra > 0) {
                tvPagPagar.setText(NewMG.doubleParaStringTextMoney(this, vlrsobra));
                atualizaCalculo();
            }
        });

        // Saving is allowed only when the payments cover the amount due; any excess is change,
        // which fazPagamento takes off a payment.
        btPagPagar.setOnClickListener(view -> {
            if ((totalPagamento - vlrsPagCaixa()) <= 0) {
                fazPagamento();
            } else {
                mensagemToast(getString(R.string.valorInferior));
            }
        });

        // Tapping a payment in the grid removes it, clears the entry and refreshes the pending
        // amount and the grid.
        gvTipoPagRec.setOnItemClickListener((parent, view, position, id) -> {
            listPagCaixa.remove(listPagCaixa.get(position));
            tvPagPagar.setText(NewMG.doubleParaStringTextMoney(this, 0.0));
            controlTroco();
            alimentaGridPags();
        });

        // Shows the full amount due as pending before any payment exists.
        controlTroco();
    }

    /**
     * Adds the keyed amount as one payment of the given type, but only when the amount is positive
     * and something is still pending. Otherwise the tap is ignored and the entry stays as it is.
     */
    public void createPagCaixa(int tipoRecPed) {
        // One payment may be larger than what is pending: with 20.00 pending, a 50.00 payment is
        // accepted and controlTroco then shows 30.00 change.
        if (NewMG.removeTextMoney(tvPagPagar) > 0 && (totalPagamento - vlrsPagCaixa()) > 0) {
            PagCaixa pagCaixa = new PagCaixa();
            // Post-increment: the payment gets the current counter value, and the next payment
            // gets one more.
            pagCaixa.setCodpag(lastCodPagCaixa++);
            // The field keeps the type of the latest payment, and fazPagamento later writes that
            // type to the order and the cash movement.
            this.tipoRecPed = tipoRecPed;
            pagCaixa.setTipopag(this.tipoRecPed);
            pagCaixa.setVlrpag(NewMG.removeTextMoney(tvPagPagar));
            listPagCaixa.add(pagCaixa);
            tvPagPagar.setText(NewMG.doubleParaStringTextMoney(this, 0.0));
            controlTroco();
            alimentaGridPags();
        }
    }

    /**
     * Shows the amount still due under the pending label, or the overpaid amount under the change
     * label. With 50.00 due and 70.00 paid, it shows 20.00 as change. With an exact match it shows
     * 0 under the change label.
     */
    private void controlTroco() {
        Double vlrstroco = totalPagamento - vlrsPagCaixa();
        if (vlrstroco > 0) {
            tvTrocoPagTxt.setText(R.string.apagar);
        } else {
            tvTrocoPagTxt.setText(R.string.troco);
            vlrstroco = vlrsPagCaixa() - totalPagamento;
        }
        tvPagTroco.setText(NewMG.doubleParaStringTextMoney(this, vlrstroco));
    }

    /**
     * Sums the values of the payments in the list and gives 0 for an empty list.
     */
    private Double vlrsPagCaixa() {
        return Stream.of(listPagCaixa).mapToDouble(PagCaixa::getVlrpag).sum();
    }

    /**
     * Rebuilds the adapter from the whole list each time, so the grid shows the list's current
     * contents and positions.
     */
    private void alimentaGridPags() {
        PagCaixaAdapter tipoRecAdapter = new PagCaixaAdapter(listPagCaixa, this);
        gvTipoPagRec.setAdapter(tipoRecAdapter);
    }

    /**
     * Copies the screen's client, last payment type, total and discount onto the order, then saves
     * the order, one cash movement and every payment, and prints. It only runs once the payments
     * cover the total.
     */
    public void fazPagamento() {
        pedido.setCodcli(codCliDialogPag);
        pedido.setTiporecped(tipoRecPed);
        pedido.setStatusped(2);
        pedido.setTotalped(totalPagamento);
        pedido.setDescontoped(descontoPagamento);

        // This update runs before the try block, so the order's table gets STATUSMESA 0 even if
        // saving the order fails afterwards.
        pedidoDao.executaSql("UPDATE MESAS SET STATUSMESA = 0 WHERE CODMESA = " + pedido.getCodmesa());
        // The movement code is taken from caixaDao.max() and converted through int, so the result
        // depends on the rows already saved.
        caixa.setCodmovcaixa(Long.valueOf(caixaDao.max().intValue()));
        caixa.setDatamovcaixa(new Date());
        String desc = "";
        desc = getString(R.string.ped) + " " + pedido.getCodped() + " - ";
        // The description becomes the order code followed by the table description, or "Balcao"
        // when getDescMesa returns an empty string.
        desc = !pedidoRepository.getDescMesa(pedido.getCodmesa()).equals("") ? desc + pedidoRepository.getDescMesa(pedido.getCodmesa()) : desc + "Balcao";
        caixa.setDescrimovcaixa(desc);
        caixa.setTipomovcaixa(1);
        caixa.setTiporecmovcaixa(tipoRecPed);
        caixa.setValormovcaixa(totalPagamento);

        try {
            // The order is saved before the cash movement, so each payment below can take the
            // movement's code. An exception from any save skips the remaining saves and the
            // printing, and leaves the screen open.
            pedidoDao.merge(pedido, pedido.getCodigo());
            caixaDao.save(caixa);

            // the change is taken off the last payment, the only one that can exceed what was
            // pending: with 50.00 due and payments of 30.00 and 40.00, the sum is 70.00, so the
            // first payment keeps 30.00 and the second becomes 40.00 - 20.00 = 20.00.
            Stream.of(listPagCaixa).forEach(pagCaixa -> {
                if (pagCaixa == listPagCaixa.get(listPagCaixa.size() - 1))
                    pagCaixa.setVlrpag(pagCaixa.getVlrpag() - (vlrsPagCaixa() - totalPagamento));
                pagCaixa.setCodmovcaixa(caixa.getCodmovcaixa());
                mergePagCaixa(pagCaixa);
            });

            // Printing comes after all saves, so a printer failure leaves the payment recorded.
            imprimir();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failure is only logged, so the forEach goes on with the other payments and still calls
     * imprimir.
     */
    private void mergePagCaixa(PagCaixa pagCaixa) {
        try {
            pagCaixaDao.merge(pagCaixa, pagCaixa.getCodigo());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always uses the printer configuration with code 1. A progress dialog that the user cannot
     * cancel stays up until voltaMenuXpress closes it.
     */
    private void imprimir() {
        Impressora impressora = impDao.get(1L);

        progressPed = ProgressDialog.show(this, getString(R.string.app_name), getString(R.string.aguardimpped), false, false);
        // The 200 ms delay lets the progress dialog show first. The printing itself then runs on
        // the main thread and blocks inside printPagamento and printPedido.
        new Handler().postDelayed(() -> {

            if (!balcao) {
                imprimirPagamento(impressora);
            } else {
                imprimirPedidoBalcao(impressora);
            }

        }, 200);
    }

    /**
     * Prints the payment receipt when the printer is set up for it; in every other case it goes
     * straight back to MenuExpress without printing.
     */
    private void imprimirPagamento(Impressora impressora) {

        if (impressora.getImppagamento()) {
            // Only items with statusitped = 1 go on the receipt, while the counter ticket and the
            // email take every item of the order.
            List<ItensPedido> itensPedidos = itensPedidoDao.getAllbyClause("codped = " + pedido.getCodped() + " and statusitped = 1", null, null, null, null);

            List<ItemPedidoDescPag> listItPedDescPag = new ArrayList<>();

            for (ItensPedido itPed : itensPedidos) {
                ItemPedidoDescPag itemPedidoDescPag = new ItemPedidoDescPag();
                itemPedidoDescPag.setCodItPed(itPed.getCoditped());
                itemPedidoDescPag.setQtdIt(itPed.getQtdeitped());
                itemPedidoDescPag.setDescProd(pedidoRepository.getDescProd(itPed.getCodprod()));
                itemPedidoDescPag.setTotalIt(itPed.getTotalitped());
                listItPedDescPag.add(itemPedidoDescPag);
            }
            // A Bluetooth printer needs statusimp 1 and the shared ImpressoraBluetooth.mPrinter
            // connection. A network printer needs statusimp 1 plus a non-empty IP and port.
            if (impressora.getEhbluetooth()) {
                if (impressora.getStatusimp().equals(1) && (mPrinter != null)) {
                    PrinterInterface pi;
                    BluetoothEnum bluetoothEnum;

                    // modeloimpblu 0 picks the MM80 layout, and any other value picks MM60.
                    bluetoothEnum = (impressora.getModeloimpblu() == 0) ? BluetoothEnum.MM80 : BluetoothEnum.MM60;
                    pi = bluetoothEnum.criar(mPrinter);

                    printPagamento(pi, impressora, listItPedDescPag);
                } else {
                    voltaMenuXpress();
                }
            } else {
                if (impressora.getStatusimp().equals(1) && !impressora.getIpimp().isEmpty() && !impressora.getPortaimp().isEmpty()) {
                    // The printer driver is picked by the manufacturer stored on the printer
                    // configuration, and the connection goes to its IP and port.
                    PrinterInterface pi = PrintEnum.getPrintEnum(impressora.getFabricanteimp()).criar(impressora.getIpimp(), impressora.getPortaimp());
                    printPagamento(pi, impressora, listItPedDescPag);
                } else {
                    voltaMenuXpress();
                }
            }
        } else {
            voltaMenuXpress();
        }
    }

    /**
     * Prints the counter order ticket, then hands over to imprimirPagamento. When the printer is
     * off or not set up, it moves on to imprimirPagamento directly.
     */
    public void imprimirPedidoBalcao(Impressora impressora) {

        List<Ingreitped> ingreitpeds = new ArrayList<>();
        List<ObsItPed> listObsItPed = new ArrayList<>();
        List<ItemPedidoDesc> listItPedDesc = new ArrayList<>();
        List<ItemIngreDesc> listIngreDesc = new ArrayList<>();
        // The items are looked up by the screen's codPedido; the other queries here use the
        // order's own code.
        List<ItensPedido> itensPedidos = itensPedidoDao.getAllbyClause("codped = " + this.codPedido, null, null, null, null);

        // Without itensseparados, each item becomes one line with its full quantity. The
        // ingredients and observations of every item are collected on both paths.
        if (!impressora.getItensseparados()) {
            for (ItensPedido itPed : itensPedidos) {
                ItemPedidoDesc itemPedidoDesc = new ItemPedidoDesc();
                itemPedidoDesc.setCodItPed(itPed.getCoditped());
                itemPedidoDesc.setQtdIt(itPed.getQtdeitped());
                itemPedidoDesc.setDescProd(pedidoRepository.getDescProd(itPed.getCodprod()));
                itemPedidoDesc.setImprimeProd(pedidoRepository.getImpProd(itPed.getCodprod()));
                listItPedDesc.add(itemPedidoDesc);
                ingreitpeds.addAll(ingreItPedDao.getAllbyClause("coditped = " + itPed.getCoditped(), null, null, null, null));
                listObsItPed.addAll(obsItPedDao.getAllbyClause("coditped = " + itPed.getCoditped(), null, null, null, null));
            }
        } else {
            // one line of quantity 1 per unit of each item
            for (ItensPedido itPed : itensPedidos) {
                ItemPedidoDesc itemPedidoDesc = new ItemPedidoDesc();
                // With a quantity of 3, the same ItemPedidoDesc is added three times, each time
                // with quantity 1. A fractional quantity such as 2.5 gives three passes.
                for (int i = 0; i < itPed.getQtdeitped(); i++) {
                    itemPedidoDesc.setCodItPed(itPed.getCoditped());
                    itemPedidoDesc.setQtdIt(1);
                    itemPedidoDesc.setDescProd(pedidoRepository.getDescProd(itPed.getCodprod()));
                    itemPedidoDesc.setImprimeProd(pedidoRepository.getImpProd(itPed.getCodprod()));
                    listItPedDesc.add(itemPedidoDesc);
                }
                ingreitpeds.addAll(ingreItPedDao.getAllbyClause("coditped = " + itPed.getCoditped(), null, null, null, null));
                listObsItPed.addAll(obsItPedDao.getAllbyClause("coditped = " + itPed.getCoditped(), null, null, null, null));
            }
        }

        // The ingredient lines keep their item code, so the ticket can match each one to its item.
        for (Ingreitped ingreItPed : ingreitpeds) {
            ItemIngreDesc itemingredesc = new ItemIngreDesc();
            itemingredesc.setCodItPed(ingreItPed.getCoditped());
            itemingredesc.setDescIngre(pedidoRepository.getDescIngreImpressora(ingreItPed.getCodingre()));
            itemingredesc.setTipoIngre(pedidoRepository.getTipoIngre(ingreItPed.getTipoIngre()));
            listIngreDesc.add(itemingredesc);
        }

        // Uses the same printer checks and driver choice as imprimirPagamento.
        if (impressora.getEhbluetooth()) {
            if (impressora.getStatusimp().equals(1) && (mPrinter != null)) {

                PrinterInterface pi;
                BluetoothEnum bluetoothEnum;
                bluetoothEnum = (impressora.getModeloimpblu() == 0) ? BluetoothEnum.MM80 : BluetoothEnum.MM60;
                pi = bluetoothEnum.criar(mPrinter);

                printPedido(pi, impressora, pedido, itensPedidos, listItPedDesc, listIngreDesc, listObsItPed);
            } else {
                // When the order ticket cannot be printed, the payment receipt is still tried.
                imprimirPagamento(impressora);
            }
        } else {
            if (impressora.getStatusimp().equals(1) && !impressora.getIpimp().isEmpty() && !impressora.getPortaimp().isEmpty()) {
                PrinterInterface pi = PrintEnum.getPrintEnum(impressora.getFabricanteimp()).criar(impressora.getIpimp(), impressora.getPortaimp());
                printPedido(pi, impressora, pedido, itensPedidos, listItPedDesc, listIngreDesc, listObsItPed);
            } else {
                imprimirPagamento(impressora);
            }
        }
    }

    /**
     * Runs the receipt print task in the background; when it ends, it either opens MenuExpress or
     * offers to reprint the payment, which is what status false means in dialogErrorPrint.
     */
    private void printPagamento(PrinterInterface pi, Impressora impressora, List<ItemPedidoDescPag> listItPedDescPag) {
        new PrintPagamento(this, pi, impressora, this.pedido, listItPedDescPag) {
            @Override
            protected void onPostExecute(Boolean result) {
                if (result) {
                    voltaMenuXpress();
                } else {
                    // The progress dialog stays open while the reprint question is shown, and the
                    // retry reuses it.
                    dialogErrorPrint(PagamentoActivity.this, getString(R.string.impnotresp), false, impressora);
                }
            }
        }.execute();
    }

    /**
     * Prints the order ticket in the background. On success it moves on to the payment receipt,
     * and on failure it offers to reprint the order (status true).
     */
    public void printPedido(PrinterInterface pi, Impressora impressora, Pedido ped, List<ItensPedido> itPedidos, List<ItemPedidoDesc> listItPedDesc, List<ItemIngreDesc> listIngreDesc, List<ObsItPed> obsItPeds) {
        new PrintPedido(pi, impressora, ped, this, itPedidos, listItPedDesc, listIngreDesc, obsItPeds) {
            @Override
            protected void onPostExecute(Boolean result) {
                if (result) {
                    imprimirPagamento(impressora);
                } else {
                    // Choosing No in this dialog goes back to the menu, so the payment receipt is
                    // not printed.
                    dialogErrorPrint(PagamentoActivity.this, getString(R.string.impnotresp), true, impressora);
                }
            }
        }.execute();
    }

    /**
     * Leaves checkout for MenuExpress. It needs progressPed, which only imprimir creates, so it
     * may only be reached through the printing path.
     */
    private void voltaMenuXpress() {
        progressPed.dismiss();
        Intent intent = new Intent(PagamentoActivity.this, MenuExpress.class);
        startActivity(intent);
        finish();
    }

    /**
     * Builds a plain-text summary of the order in the background and opens an email for the given
     * client.
     */
    public void enviarEmail(Long codcli) {

        @SuppressLint("StaticFieldLeak") AsyncTask<Void, Void, String> aSyncImp = new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
            }


            @Override
            protected String doInBackground(Void... params) {

                // The task creates its own DAOs instead of using the activity's fields.
                ItensPedidoDao itensPedidoDao = new ItensPedidoDao(new ItensPedidoTD(), dataManager.getDatabase());
                IngreitpedDao ingreitpedDao = new IngreitpedDao(new IngreitpedTD(), dataManager.getDatabase());
                ObsItPedDao obsItPedDao = new ObsItPedDao(new ObsItPedTD(), dataManager.getDatabase());
                ImpressoraDao impressoraDao = new ImpressoraDao(new ImpressoraTD(), dataManager.getDatabase());
                ClienteDao clienteDao = new ClienteDao(new ClienteTD(), dataManager.getDatabase());
                Cliente cliente = clienteDao.get(codcli);

                String produtos = "";
                // Lists every item of the order, whatever its status.
                List<ItensPedido> itensPedidos = itensPedidoDao.getAllbyClause("codped = " + pedido.getCodped(), null, null, null, null);
                for (ItensPedido itPed : itensPedidos) {
                    String stringPrintProd = PrinterUtils.identaProd(pedidoRepository.getDescProd(itPed.getCodprod()));
                    String stringPrintQtd = PrinterUtils.identaQtd(itPed.getQtdeitped());
                    // The unit price is the item total divided by its quantity, for example 30.00
                    // over 3 gives 10.00.
                    String stringPrintbUni = PrinterUtils.identaValor(NewMG.doubleParaStringText(itPed.getTotalitped() / itPed.getQtdeitped()));
                    String stringPrintTotal = PrinterUtils.identaValor(NewMG.doubleParaStringText(itPed.getTotalitped()));

                    produtos = produtos + stringPrintProd + " - " + stringPrintQtd + " - " + stringPrintbUni + " - " + stringPrintTotal + "\n";
                    List<Ingreitped> ingrPedidos = ingreitpedDao.getAllbyClause("coditped = " + itPed.getCoditped(), null, null, null, null);

                    for (Ingreitped ingred : ingrPedidos) {
                        // Ingredients of type 1 are prefixed with R.string.com and all others with
                        // R.string.sem, each indented under its item.
                        if (ingred.getTipoIngre().equals(1)) {
                            produtos = produtos + "     " + getString(R.string.com) + " " + pedidoRepository.getDescIngre(ingred.getCodingre()) + "\n";
                        } else {
                            produtos = produtos + "     " + getString(R.string.sem) + " " + pedidoRepository.getDescIngre(ingred.getCodingre()) + "\n";
                        }
                    }

                    for (ObsItPed obs : obsItPedDao.getAllbyClause("coditped = " + itPed.getCoditped(), null, null, null, null)) {
                        produtos = produtos + "     Obs: " + obs.getNomeObs() + "\n";
                    }

                }

                // The date comes from the saved order, but the discount and total come from this
                // screen, so a discount set in the dialog shows here before it is saved.
                String data = NewMG.dataHoraImp(PagamentoActivity.this, pedido.getDataped());
                String pedido1 = getString(R.string.pedido);
                String codped = String.valueOf(pedido.getCodped());
                String mesabalc = pedidoRepository.getDescMesa(pedido.getCodmesa());

                String produto = getString(R.string.produto);
                String qtd = getString(R.string.qtd2);
                String vlruni = getString(R.string.valun);
                String total = getString(R.string.total);
                String subtotal = getString(R.string.SUBTOTAL);
                String valsub = NewMG.doubleParaStringTextMoney(PagamentoActivity.this, pedido.getSubtotalped());
                String desconto = getString(R.string.DESCONTO);
                // The subtotal is the order's saved subtotal, while the discount and total are the
                // screen's values.
                String valdes = NewMG.doubleParaStringTextMoney(PagamentoActivity.this, descontoPagamento);


                String pedidoEmail = data + "\n" + pedido1 + ": " + codped + "\n" + mesabalc + "\n" +
                        "------------------------------------------------------------\n" +
                        produto + "                   - " + qtd + " - " + vlruni + " - " + total + "\n" +
                        "------------------------------------------------------------\n" +
                        produtos +
                        "------------------------------------------------------------\n" +
                        subtotal + ": " + valsub + "\n" +
                        desconto + ": " + valdes + "\n" +
                        "TOTAL: " + NewMG.doubleParaStringTextMoney(PagamentoActivity.this, totalPagamento);

                Intent email = new Intent(Intent.ACTION_SEND);

                email.setType("message/rfc822");
                // With no client found, the recipient list holds a single empty address.
                if (cliente == null) {
                    email.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
                } else {
                    email.putExtra(Intent.EXTRA_EMAIL, new String[]{cliente.getEmailcli()});
                }
                // The subject uses the assuntoemail of printer configuration 1 followed by
                // R.string.pedviamovel.
                email.putExtra(Intent.EXTRA_SUBJECT, impressoraDao.get(1L).getAssuntoemail() + " - " + (getString(R.string.pedviamovel)));
                email.putExtra(Intent.EXTRA_TEXT, pedidoEmail);
                startActivity(email);
                // The checkout screen closes after the email app opens, and no payments are saved.
                finish();


                return "";
            }

            @Override
            protected void onPostExecute(String r) {


            }
        };
        aSyncImp.execute();
    }

    @Override
    public void addComps() {

    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Colours the entry green once it alone covers the full amount due, and shows the change the
     * entry would give. With 50.00 due and 70.00 keyed, the change is 20.00. Below 50.00 it shows
     * 0,00.
     */
    public void atualizaCalculo() {
        if (NewMG.removeTextMoney(tvPagPagar) >= totalPagamento) {
            tvPagPagar.setTextColor(Color.GREEN);
        } else {
            tvPagPagar.setTextColor(Color.RED);
        }

        // Payments already in the list are not counted here; controlTroco is the method that
        // accounts for them.
        Double calcTroco = NewMG.removeTextMoney(tvPagPagar) - totalPagamento;
        if (calcTroco >= 0.0) {
            tvPagTroco.setText(NewMG.doubleParaStringTextMoney(this, calcTroco));
        } else {
            tvPagTroco.setText("0,00");
        }
    }

    /**
     * Asks whether to reprint after a print failure. Status true means the order ticket failed and
     * false means the payment receipt failed. Yes calls reprint with the same status and printer,
     * and No goes to MenuExpress.
     */
    private void dialogErrorPrint(Activity activity, String msg, boolean status, Impressora impressora) {

        try {
            AlertDialog.Builder dialog;

            // Picks the Material alert theme on Lollipop and later, and the Holo dialog theme on
            // older versions.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                dialog = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
            } else {
                dialog = new AlertDialog.Builder(this, android.R.style.Theme_Holo_Dialog);
            }

            dialog.setTitle(R.string.app_name);
            msg = msg.concat(" ");
            msg = status ? msg.concat(activity.getString(R.string.reprintpedido)) : msg.concat(activity.getString(R.string.reprintpag));
            dialog.setMessage(msg);
            dialog.setPositiveButton(R.string.sim, (dialog1, which) -> reprint(status, impressora)
            );
            dialog.setNegativeButton(R.string.nao, (dialog1, which) -> voltaMenuXpress()
            );

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Retries the print that failed: the payment receipt when status is false, or the counter
     * ticket when it is true, which then goes on to the receipt.
     */
    private void reprint(boolean status, Impressora impressora) {

        if (!status) {
            imprimirPagamento(impressora);
        } else {
            imprimirPedidoBalcao(impressora);
        }

    }

    /**
     * Dialog for entering a money discount. The discount is always taken off the order's saved
     * total, so a second discount replaces the first one instead of adding to it.
     */
    private class DialogDesc extends DroidDialog {

        TextView tvSubTotal;
        MoneyEdittext etValorDescDin;
        Button btSalvar, btCancelar;
        PedidoDao pedidoDao;

        DialogDesc(Context context, int tit) {
            super(context, tit);
        }

        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_desconto);
            setTitle(R.string.desco);
            setCancelable(false);
            pedidoDao = new PedidoDao(new PedidoTD(), dataManager.getDatabase());

            tvSubTotal = findViewById(R.id.tvSubTotalDialogDesc);
            etValorDescDin = findViewById(R.id.etValorDescDin);
            // The money field is bound to a fresh Pedido, so the order on this screen is not
            // changed through this field.
            etValorDescDin.setParametros(false, PagamentoActivity.this.getString(R.string.descontoDin), "descontoped", new Pedido());
            btSalvar = findViewById(R.id.btSalvarDialogDesc);
            btCancelar = findViewById(R.id.btCancelarDialogDesc);

            // Starts by showing the order's saved discount, and then mirrors whatever the user
            // types.
            tvSubTotal.setText(NewMG.doubleParaStringTextMoney(PagamentoActivity.this, pedido.getDescontoped()));

            etValorDescDin.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // An empty field shows zero instead of a blank label.
                    if (etValorDescDin.length() > 0) {
                        tvSubTotal.setText(etValorDescDin.getText().toString());
                    } else {
                        tvSubTotal.setText(NewMG.doubleParaStringTextMoney(PagamentoActivity.this, 0.0));
                    }
                }
            });

            btCancelar.setOnClickListener(view -> dismiss());

            btSalvar.setOnClickListener(view -> {
                if (!etValorDescDin.eVazio()) {
                    Double valorDesc = Double.valueOf(etValorDescDin.getValor().toString());
                    // The discount is taken off the order's saved total, not off totalPagamento.
                    // With a saved total of 100.00, a discount of 15.00 gives 85.00, and entering
                    // 20.00 later gives 80.00, not 65.00.
                    Double calcDesc = pedido.getTotalped() - valorDesc;

                    // A discount larger than the saved total is refused with a message, and the
                    // dialog stays open.
                    if (calcDesc < 0.0) {
                        mensagemToast(PagamentoActivity.this.getString(R.string.men_desconto));
                    } else {
                        // Only the screen's fields change here; the order gets the new discount
                        // and total when fazPagamento runs.
                        descontoPagamento = valorDesc;
                        totalPagamento = calcDesc;
                        tvPagDesc.setText(NewMG.doubleParaStringTextMoney(PagamentoActivity.this, descontoPagamento));
                        tvPagTotal.setText(NewMG.doubleParaStringTextMoney(PagamentoActivity.this, totalPagamento));
                        controlTroco();
                        // Clears the entry because the amount due has changed; the payments
                        // already in the list are kept.
                        tvPagPagar.setText(NewMG.doubleParaStringTextMoney(PagamentoActivity.this, 0.0));
                        if (NewMG.pegaPolegadasDisp(getWindowManager()).equals(10)) {
                            tvPagDesc.setText(NewMG.doubleParaStringTextMoney(PagamentoActivity.this, descontoPagamento));
                            tvPagTotal.setText(NewMG.doubleParaStringTextMoney(PagamentoActivity.this, totalPagamento));
                        }
                        dismiss();
                        tvPagPagar.setTextColor(Color.RED);
                    }
                } else {
                    dismiss();
                }
            });
        }
    }

    /**
     * Dialog that lists the clients and lets the operator choose the one linked to this checkout.
     */
    private class DialogAdapter extends DroidDialog implements OnClickAdapter {
        private Button btCancelar;
        private RecyclerView lvCliente;
        private Activity context;


        DialogAdapter(Activity context, int tit) {
            super(context, tit);
            this.context = context;
        }

        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_cliente_pag);
            setTitle(R.string.cliente);
            setCancelable(true);

            lvCliente = findViewById(R.id.lvPagCliente);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            lvCliente.setLayoutManager(layoutManager);
            // The divider uses the presenter's context, while the layout manager uses the dialog's
            // own context.
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(presenter.getContext(), DividerItemDecoration.VERTICAL);
            lvCliente.addItemDecoration(dividerItemDecoration);
            lvCliente.setHasFixedSize(true);

            btCancelar = findViewById(R.id.btCancelarDialogPag);

            alimentaListView();

            btCancelar.setOnClickListener(view -> {
                dismiss();
            });

        }

        /**
         * Clears the adapter first, then fills the list with every client from the presenter;
         * tapping a row reports back through onClick.
         */
        public void alimentaListView() {

            lvCliente.setAdapter(null);
            ClienteAdapterPagamento adapter = new ClienteAdapterPagamento(presenter.getAllClientes(), this);
            lvCliente.setAdapter(adapter);
        }

        @Override
        public void onClick(Object o) {
            Cliente cliente = (Cliente) o;

            // Only the screen's field changes; the order gets this client when fazPagamento runs,
            // and the email uses it right away.
            codCliDialogPag = cliente.getCodcli();

            // Adds the chosen client's name to the current title each time, so choosing again
            // appends a second name.
            getSupportActionBar().setTitle(getTitle() + " - " + cliente.getNomecli());
            dismiss();
        }

    }
}
