/*
 * Declares the cash register operations: closing, listing movements, per-type totals, the overall
 * balance, and printing the report to a printer.
 */
package br.com.brasalio.mvp.presenter;

import br.com.brasalio.database.model.Caixa;
import br.com.brasalio.database.model.Impressora;

import com.talsavia.printerapi.printers.PrinterInterface;

import java.util.List;

public interface CaixaPresenter {

    void fechaCaixa();

    List<Caixa> buscaMovCaixa();

    Double calculaDinheiroCartao(Integer tipo);

    Double calculaSuplementoSangria(Integer tipo);

    void imprimirCaixa();

    Integer contagemCaixa();

    Double calculaTotal();

    String getDataCaixaAtual();

    Integer getMesaAberta();

    void printCaixa(PrinterInterface pi, Impressora impGrupo, List<Caixa> cx);
}
