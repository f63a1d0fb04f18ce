/*
 * Prints a Caixa summary receipt off the UI thread and passes the outcome to an optional
 * StatusImpressora callback. doInBackground opens the printer link, writes the header, body and
 * footer in that order through one fluent PrinterInterface chain, and then closes the link. The
 * header takes the opening date from the first Caixa in the list. Every amount and the closing
 * date come from the Repository built from the context. Alignment, bold and font size carry over
 * from one section to the next, so each section sets or resets the ones it relies on.
 */
package br.com.brasalio.printer;

import android.content.Context;
import android.os.AsyncTask;

import br.com.brasalio.R;
import br.com.brasalio.database.model.Caixa;
import br.com.brasalio.database.model.Impressora;
import br.com.brasalio.interfaces.StatusImpressora;
import br.com.brasalio.mvp.model.Repository;
import br.com.brasalio.mvp.model.RepositoryDroidImpl;
import br.util.MetodosGenericos;
import br.util.NewMG;
import br.util.PrinterUtils;

import com.talsavia.printerapi.printers.PrinterInterface;

import java.util.List;

public class PrintCaixa extends AsyncTask<Void, Void, Boolean> {


    private final PrinterInterface printer;
    private final Impressora impressora;
    private final Context context;

    /**
     * Only the first element is read, for the opening date, so the list must be non-empty by the
     * time the task runs.
     */
    private List<Caixa> caixaList;

    /**
     * Built in the constructor from the same context, and asked for the closing date and for each
     * amount printed.
     */
    private final Repository repository;
    /**
     * May be null, and then onPostExecute drops the result.
     */
    private StatusImpressora statusImpressora;
    public static Integer debito = 0, credito = 1;

    public PrintCaixa(PrinterInterface printer, Impressora impressora,
                      Context context, List<Caixa> caixaList, StatusImpressora statusImpressora) {

        this.printer = printer;
        this.impressora = impressora;
        this.context = context;
        this.caixaList = caixaList;
        this.statusImpressora = statusImpressora;
        this.repository = new RepositoryDroidImpl(context);
    }

    /**
     * Returns false without sending anything when no printer was given or iniciaComunicacao
     * returns any value other than 0. There is no catch here, so an exception from any section
     * leaves the method before fechaComunicacao runs and before impresso is set.
     */
    @Override
    protected Boolean doInBackground(Void... voids) {

        boolean impresso = false;

        // Função para imprimir o extrato do caixa

        if (printer == null || printer.iniciaComunicacao() != 0) {
            return impresso;
        }

        // Inicializa cabeçalho
        impHeader(printer);
        // Corpo do cupom
        impBody(printer);
        // Rodapé do cupom
        impFooter(printer);
        // Encerra conexão com a impressora
        printer.fechaComunicacao();
        // Reached only after all three sections were sent and the link was closed.
        impresso = true;

        return impresso;
    }

    /**
     * AsyncTask calls this on the main thread with the value from doInBackground, so the callback
     * may update views directly.
     */
    @Override
    protected void onPostExecute(Boolean impresso) {

        if (null != statusImpressora) {

            statusImpressora.statusImpressora(impresso);
        }
    }

    /**
     * Resets the printer, then prints the centred title and the header text from
     * Impressora.getCabimp, and switches to left alignment for the two date lines. The opening
     * date is the first Caixa's datamovcaixa. The closing date is fetched from the repository
     * twice, and a null value prints an empty string after its label instead of failing.
     */
    public void impHeader(PrinterInterface printer) {

        printer.reinicia_impressora()
                .centraliza().env_texto(context.getString(R.string.men_extcaixa))
                .enter()
                .separador()
                .enter()
                .env_texto(PrinterUtils.substitui(impressora.getCabimp())) // Envia cabecalho
                .enter()
                .alinhaesquerda()
                .separador()
                .enter()
                .env_texto(context.getString(R.string.dataab))
                .env_texto(" ")
                .env_texto(MetodosGenericos.formatoBrasileiro(caixaList.get(0).getDatamovcaixa()))
                .enter()
                .env_texto(context.getString(R.string.datafechamento))
                .env_texto(" ")
                .env_texto(null == repository.getDataFechamento()
                        ? "" : MetodosGenericos.dateFormater(repository.getDataFechamento()))
                .enter();
    }

    /**
     * Prints one bold, size-14 line per figure in this order: the opening value, then
     * calculaDinheiroCartao with arguments 0, 2 and 1 under the dinheiro, cartao_deb and
     * cartao_cred labels, then calculaSuplementoSangria with 10 and 0 under the suplementop and
     * sangriap labels, a blank line and calculaTotal. Each amount goes through
     * doubleParaStringTextMoney and then espacamentoCaixa. The literal gap after each label has a
     * different width. Bold and the larger font are switched off at the end so the footer prints
     * in normal type.
     */
    private void impBody(PrinterInterface printer) {

        printer
                .separador()
                .enter()
                .negrito()
                .tam_fonte14()
                .env_texto(PrinterUtils.substitui(context.getString(R.string.abertura))) // Envia
                // TITULO ABERTURA
                .env_texto(":       ")
                .env_texto(PrinterUtils.espacamentoCaixa(NewMG
                        .doubleParaStringTextMoney(context, repository.getValorAbertura())))
                // Envia
                // VALOR ABERTURA
                .enter()
                .env_texto(PrinterUtils.substitui(context.getString(R.string.dinheiro))) // Envia
                // TITULO DINHEIRO
                .env_texto(":       ")
                .env_texto(PrinterUtils.espacamentoCaixa(NewMG
                        .doubleParaStringTextMoney(context, repository
                                .calculaDinheiroCartao(0)))) // Envia
                // VALOR DINHEIRO
                .enter()
                .env_texto(PrinterUtils.substitui(context.getString(R.string.cartao_deb))) // Envia
                // TITULO CARTAO DEB
                .env_texto(":  ")
                .env_texto(PrinterUtils.espacamentoCaixa(NewMG
                        .doubleParaStringTextMoney(context, repository.calculaDinheiroCartao(2))))
                // Envia
                // VALOR DEBITO
                .enter()
                .env_texto(PrinterUtils.substitui(context.getString(R.string.cartao_cred))) // Envia
                // TITULO
                // CARTAO
                // CRED
                .env_texto(": ")
                .env_texto(PrinterUtils.espacamentoCaixa(NewMG
                        .doubleParaStringTextMoney(context, repository.calculaDinheiroCartao(1))))
                // Envia
                // VALOR
                // CREDITO
                .enter()
                .env_texto(PrinterUtils.substitui(context.getString(R.string.suplementop))) // Envia
                // TITULO
                // SUPLEMENTO
                .env_texto("     ")
                .env_texto(PrinterUtils.espacamentoCaixa(NewMG
                        .doubleParaStringTextMoney(context, repository.calculaSuplementoSangria(
                                10)))) // Envia VALOR SUPLEMENTO
                .enter().env_texto(PrinterUtils.substitui(context.getString(R.string.sangriap)))
                .env_texto("        ")
                .env_texto(PrinterUtils.espacamentoCaixa(NewMG
                        .doubleParaStringTextMoney(context, repository.calculaSuplementoSangria(
                                0))))
// Envia VALOR SANGRIA
                .enter()
                .enter()
                .env_texto("TOTAL:          ")
                .env_texto(PrinterUtils.espacamentoCaixa(NewMG
                        .doubleParaStringTextMoney(context, repository.calculaTotal())))// Envia
                // VALOR
                // TOTAL
                .enter()
                .diminui_tam_fonte()
                .encerra_negrito()
                .separador()
                .enter();
    }

    /**
     * Centres one fixed text line and ends with guilhotina, so the paper is cut only after
     * everything else has been sent.
     */
    private void impFooter(PrinterInterface printer) {

        printer.centraliza()
                .enter()
                .env_texto("cardapio.example/")
                .enter()
                .guilhotina();
    }
}
