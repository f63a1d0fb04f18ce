/*
 * Prints a receipt for one Pedido's payment in the background and returns whether every part was
 * sent. The header names the client. For an order whose codmesa is 2000, it also prints address,
 * phone and a delivery type looked up through PedidoRepository. The body lists each
 * ItemPedidoDescPag with its quantity, a derived unit price and its line total. The footer prints
 * the subtotal, surcharge, discount and total stored on the Pedido, then the printer's footer text
 * and a fixed line, and cuts the paper.
 */
package br.com.brasalio.printer;

import android.content.Context;
import android.os.AsyncTask;

import br.com.brasalio.R;
import br.com.brasalio.database.model.Impressora;
import br.com.brasalio.database.model.ItemPedidoDescPag;
import br.com.brasalio.database.model.Pedido;
import br.com.brasalio.repositorys.PedidoRepository;
import br.util.NewMG;
import br.util.PrinterUtils;

import com.talsavia.printerapi.printers.PrinterInterface;

import java.util.List;

public class PrintPagamento extends AsyncTask<Void, Void, Boolean> {


    private final PrinterInterface printer;
    private final Impressora impressora;
    private final Context context;

    /**
     * Printed in list order, one body line per entry.
     */
    private List<ItemPedidoDescPag> listItensPedStr;

    /**
     * Supplies the client and table codes, the order number and date, and every footer amount.
     */
    public final Pedido pedido;

    /**
     * Looks up the client name, address, phone and table description by their codes.
     */
    private PedidoRepository pedidoRepository;

    /**
     * Set to true by impHeader when codmesa is 2000 and never reset afterwards.
     */
    public Boolean delivery = false;
    /**
     * Stays empty unless tipoped is 21 or 22, in which case the tipodel line prints only its
     * label.
     */
    private String tipoDel = "";

    public PrintPagamento(Context context, PrinterInterface printer, Impressora impressora,
                          Pedido pedido, List<ItemPedidoDescPag> listItensPedStr) {

        this.printer = printer;
        this.impressora = impressora;
        this.context = context;
        this.listItensPedStr = listItensPedStr;
        this.pedido = pedido;

        pedidoRepository = new PedidoRepository(context);
    }

    /**
     * Returns false without printing when no printer was given or iniciaComunicacao returns
     * anything but 0. Inside the try, fechaComunicacao is the last step, so an exception from any
     * section skips it.
     */
    @Override
    protected Boolean doInBackground(Void... voids) {

        boolean impresso = false;

        // Função para imprimir o pagamento do pedido

        if (printer == null || printer.iniciaComunicacao() != 0) {
            return impresso;
        }

        // A failure while printing gives false, so the screen offers a reprint.
        try {
            // Inicializa cabeçalho
            impHeader(printer);
            // Corpo do cupom
            impBody(printer);
            // Rodapé do cupom
            impFooter(printer);
            // Encerra conexão com a impressora
            printer.fechaComunicacao();
            // Set only once fechaComunicacao has returned, so true means the header, body and
            // footer all went out.
            impresso = true;
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        return impresso;
    }


    /**
     * Works out the delivery state before printing, because the address block further down depends
     * on it. Example: codmesa 2000 with tipoped 22 sets delivery and puts the retirada string in
     * tipoDel. codmesa 2000 with tipoped 23 still prints the address block, but the type is left
     * empty.
     */
    private void impHeader(PrinterInterface printer) {

        // equals is called on the boxed codmesa, so a null code throws here, and the catch in
        // doInBackground turns that into a false result.
        if (pedido.getCodmesa().equals(2000L)) {

            delivery = true;

            // tipoped is compared by equals against the boxed literals 21 and 22, and any other
            // value leaves tipoDel unchanged.
            if (pedido.getTipoped().equals(21)) {
                tipoDel = context.getString(R.string.entrega);
            } else if (pedido.getTipoped().equals(22)) {
                tipoDel = context.getString(R.string.retirada);
            }

        }

        // Resets the printer and prints the title, the Impressora header text, and the client name
        // looked up by codcli.
        printer.reinicia_impressora()
                .centraliza().env_texto(context.getString(R.string.men_extpag))
                .enter()
                .separador2()
                .enter()
                .env_texto(PrinterUtils.substitui(impressora.getCabimp())) // Envia cabecalho
                .enter()
                .alinhaesquerda()
                .separador2()
                .enter()
                .env_texto(context.getString(R.string.cliente))
                .env_texto(": ")
                .env_texto(pedidoRepository.getDesCli(pedido.getCodcli()))
                .enter();
        // The address, phone and tipodel lines are printed only when the delivery flag is set.
        if (delivery) {

            printer
                    .env_texto(PrinterUtils.substitui(context.getString(R.string.endereco)))
                    .env_texto(": ")
                    .env_texto(PrinterUtils.substitui(pedidoRepository
                            .getEnderecoCli(pedido.getCodcli()))).env_texto(" ")
                    .enter()
                    .env_texto(context.getString(R.string.fone))
                    .env_texto(": ")
                    .env_texto(pedidoRepository
                            .getTelCli(pedido.getCodcli()))
                    .enter()
                    .env_texto(context.getString(R.string.tipodel))
                    .env_texto(": ")
                    .env_texto(tipoDel)
                    .enter();
        }

        // Puts the order number and the table description on one line, followed by the order's
        // date and time from NewMG.dataHoraImp.
        printer.env_texto(context.getString(R.string.venda))
                .env_texto(": ")
                .env_texto(pedido.getCodped().toString())
                .env_texto("       ")
                .env_texto(pedidoRepository.getDescMesa(pedido.getCodmesa()))
                .enter()
                .env_texto(NewMG.dataHoraImp(context, pedido.getDataped()))
                .enter()
                .separador2()
                .enter();
    }

    /**
     * Prints a column-title row, then one line per item: the name shortened by tamanhoNome,
     * padding that tabulacao works out from the full name, the quantity, the unit price and the
     * line total.
     */
    private void impBody(PrinterInterface printer) {

        printer
                .env_texto(context.getString(R.string.produto))
                .env_texto(": ")
                .env_texto(context.getString(R.string.qtd2))
                .env_texto(".x ")
                .env_texto(context.getString(R.string.valun))
                .env_texto("  ")
                .env_texto(context.getString(R.string.total))
                .env_texto("(" + context.getString(R.string.moeda) + ")")
                .enter()
                .separador2()
                .enter();

        // An empty list prints only the column-title row.
        for (ItemPedidoDescPag itensPed : listItensPedStr) {

            // The unit price is derived as line total divided by quantity and is not read from the
            // item. For example, a total of 30.0 for 3 units prints 10.0.
            printer
                    .fonte1()
                    .env_texto(PrinterUtils.substitui(PrinterUtils.tamanhoNome(itensPed.getDescProd()))) // Envia nome do produto
                    .env_texto(PrinterUtils.tabulacao(itensPed.getDescProd())) // Faz a tabulacao
                    .env_texto(PrinterUtils.espacamentoInt(itensPed.getQtdIt())) // Envia quantidade do produto
                    .env_texto("x  ")
                    .env_texto(PrinterUtils.espacamentoValUnit((itensPed.getTotalIt() / itensPed.getQtdIt()))) // Envia o valor unitario
                    .env_texto(" = ")
                    .env_texto(PrinterUtils.espacamentoValUnit(itensPed.getTotalIt())) // Envia o valor total
                    .enter(); // Pula linha
        }
    }

    /**
     * The amounts come from the Pedido's own fields, not from adding up the printed lines, so the
     * footer shows the totals stored with the order. Bold and the larger font are switched off
     * before the getRodimp text and the fixed line, and guilhotina is the last command sent.
     */
    private void impFooter(PrinterInterface printer) {

        printer.separador2()
                .enter()
                .tam_fonte16()
                .negrito()
                .env_texto(context.getString(R.string.SUBTOTAL))
                .env_texto(":  ")
                .env_texto(PrinterUtils
                        .espacamentoRdp(NewMG.doubleParaStringTextMoney(context, pedido.getSubtotalped())))
                .enter()
                .env_texto(PrinterUtils.getAcrescimo(context.getString(R.string.ACRESCIMO)))
                .env_texto(PrinterUtils
                        .espacamentoRdp(NewMG.doubleParaStringTextMoney(context, pedido.getVlracresped())))
                .enter()
                .env_texto(PrinterUtils.getDesconto(context.getString(R.string.DESCONTO)))
                .env_texto(PrinterUtils
                        .espacamentoRdp(NewMG.doubleParaStringTextMoney(context, pedido.getDescontoped())))
                .enter()
                .env_texto(context.getString(R.string.total))
                .env_texto(":     ")
                .env_texto(PrinterUtils
                        .espacamentoRdp(NewMG.doubleParaStringTextMoney(context, pedido.getTotalped())))
                .enter()
                .encerra_negrito()
                .diminui_tam_fonte()
                .separador2()
                .enter()
                .centraliza()
                .env_texto(PrinterUtils.substitui(impressora.getRodimp()))
                .enter()
                .env_texto("cardapio.example")
                .guilhotina();
    }
}
