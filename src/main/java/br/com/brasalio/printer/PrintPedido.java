/*
 * Prints a Pedido's ticket in the background. Depending on Impressora.getItensseparados, it prints
 * either one slip covering all printable items or one slip for each printable item. Both paths use
 * impHeader and impBody for the title, table description and timestamp. Both also use impItem,
 * which prints an item followed by the ingredients and observations whose codItPed matches it.
 * Only items whose getImprimeProd is true are printed.
 */
package br.com.brasalio.printer;

import android.content.Context;
import android.os.AsyncTask;

import br.com.brasalio.R;
import br.com.brasalio.database.model.Impressora;
import br.com.brasalio.database.model.ItemIngreDesc;
import br.com.brasalio.database.model.ItemPedidoDesc;
import br.com.brasalio.database.model.ItensPedido;
import br.com.brasalio.database.model.ObsItPed;
import br.com.brasalio.database.model.Pedido;
import br.com.brasalio.repositorys.PedidoRepository;
import br.util.NewMG;
import br.util.PrinterUtils;

import com.talsavia.printerapi.printers.PrinterInterface;
import com.annimon.stream.Stream;

import java.util.List;

public class PrintPedido extends AsyncTask<Void, Void, Boolean> {

    private final PrinterInterface printer;
    private final Impressora impressora;
    public final Pedido pedido;
    private final Context context;

    /**
     * Only the first element is read, for the timestamp, so it must be non-empty whenever a slip
     * is printed.
     */
    private List<ItensPedido> itensPedidoList;
    private List<ItemPedidoDesc> listItensPedStr;
    /**
     * This and listObs are flat lists covering every item, and impItem picks out the entries whose
     * codItPed equals the item being printed.
     */
    private List<ItemIngreDesc> listItensIngreStr;
    private List<ObsItPed> listObs;

    private PedidoRepository pedidoRepository;

    public PrintPedido(PrinterInterface printer, Impressora impressora,
                       Pedido pedido, Context context, List<ItensPedido> itensPedidoList,
                       List<ItemPedidoDesc> listItensPedStr, List<ItemIngreDesc> listItensIngreStr,
                       List<ObsItPed> listObs) {

        this.printer = printer;
        this.impressora = impressora;
        this.pedido = pedido;
        this.context = context;
        this.itensPedidoList = itensPedidoList;
        this.listItensIngreStr = listItensIngreStr;
        this.listItensPedStr = listItensPedStr;
        this.listObs = listObs;

        pedidoRepository = new PedidoRepository(context);
    }

    /**
     * Returns false when there is no printer or iniciaComunicacao returns a value other than 0. If
     * no item is printable, nothing is sent, but the link is still closed and the result is true.
     */
    @Override
    protected Boolean doInBackground(Void... voids) {

        boolean impresso = false;
        // Função para imprimir o pedido

        if (printer == null) {

            return impresso;
        }

        if (printer.iniciaComunicacao() != 0) {

            return impresso;
        }

        // A failure while printing gives false, so the screen offers a reprint.
        try {
            // true gives one slip per printable item, each ending in a cut, and false gives a
            // single combined slip.
            if (impressora.getItensseparados()) {

                impSplit();

            } else {

                impFull();
            }

            printer.fechaComunicacao();
            impresso = true;
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        return impresso;
    }

    /**
     * Repeats the title, table and timestamp on every slip. Example: with three items where the
     * second is not printable, two slips come out, each ending in a cut.
     */
    private void impSplit() {

        for (ItemPedidoDesc itPed : listItensPedStr) {

            if (itPed.getImprimeProd()) {

                impHeader(printer);
                // Corpo do cupom //
                impBody(printer);
                // Rodapé do cupom //
                impFooter(printer, itPed);
            }
        }
    }

    /**
     * Prints nothing when no item is printable. Otherwise it prints one slip, whose footer goes
     * through the list again and skips the items that are not printable.
     */
    private void impFull() {

        if (Stream.of(listItensPedStr).anyMatch(ItemPedidoDesc::getImprimeProd)) {

            // Inicializa cabeçalho
            impHeader(printer);
            // Corpo do cupom //
            impBody(printer);
            // Rodapé do cupom //
            impFooter(printer);
        }
    }

    private void impHeader(PrinterInterface printer) {

        printer.reinicia_impressora()
                .centraliza().env_texto(context.getString(R.string.men_extped))
                .enter();
    }

    /**
     * The date comes from the first ItensPedido rather than from the Pedido, so itensPedidoList
     * must not be empty.
     */
    private void impBody(PrinterInterface printer) {

        printer
                .separador()
                .enter()
                .alinhaesquerda()
                .env_texto(pedidoRepository.getDescMesa(pedido.getCodmesa()))
                .enter()
                .env_texto(NewMG.dataHoraImp(context, itensPedidoList.get(0).getDataitped()))
                .enter()
                .env_texto(context.getString(R.string.qtd2))
                .env_texto(" -    ")
                .env_texto(context.getString(R.string.produto))
                .enter()
                .separador2()
                .enter();
    }

    /**
     * Switches to large bold type before the items, then reduces the font, cuts the paper and ends
     * bold, in that order.
     */
    private void impFooter(PrinterInterface printer) {

        printer.tam_fonte16().negrito();

        for (ItemPedidoDesc itPed : listItensPedStr) {

            if (itPed.getImprimeProd()) {

                impItem(printer, itPed);
            }
        }

        printer.diminui_tam_fonte().guilhotina().encerra_negrito();

    }

    /**
     * Uses the same type settings and cut as the other impFooter, but prints a single item.
     * impSplit uses this version.
     */
    private void impFooter(PrinterInterface printer, ItemPedidoDesc itPed) {

        printer.tam_fonte16().negrito();

        impItem(printer, itPed);

        printer.diminui_tam_fonte().guilhotina().encerra_negrito();

    }

    /**
     * Each of the two loops scans its whole list for every item, so ingredient and observation
     * lines keep their list order. An item with no matching entries prints only its quantity and
     * name.
     */
    private void impItem(PrinterInterface printer, ItemPedidoDesc itPed) {

        printer.env_texto(itPed.getQtdIt().toString())
                .env_texto(" - ")
                .env_texto(PrinterUtils.substitui(itPed.getDescProd())) // Envia nome do produto
                .enter(); // Pula linha

        for (ItemIngreDesc itIng : listItensIngreStr) {

            // Each matching ingredient line is indented six spaces and shows the ingredient type
            // before its description.
            if (itIng.getCodItPed().equals(itPed.getCodItPed())) {
                printer
                        .env_texto("      ")
                        .env_texto(itIng.getTipoIngre())
                        .env_texto(" - ")
                        .env_texto(itIng.getDescIngre())
                        .enter(); // Pula linha
            }
        }
        for (ObsItPed obs : listObs) {
            if (itPed.getCodItPed().equals(obs.getCodItped())) {
                printer
                        .env_texto("      ")
                        .env_texto("Obs: ")
                        .env_texto(PrinterUtils.substitui(obs.getNomeObs()))
                        .enter();
            }
        }
    }
}
