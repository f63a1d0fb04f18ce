/*
 * Coordinates the cash register screen with the repository and the printer library. Closing writes
 * a closing movement built from the view's DAO, and the totals are sums of repository queries by
 * type code. Printing picks a Bluetooth or network printer from the stored Impressora, shows a
 * progress indicator, and hands off to an asynchronous PrintCaixa. That task's callback is what
 * closes the progress and reports a printer that did not respond.
 */
package br.com.brasalio.mvp.presenter;

import android.app.Activity;

import br.com.brasalio.R;
import br.com.brasalio.database.model.Caixa;
import br.com.brasalio.database.model.Impressora;
import br.com.brasalio.mvp.model.Repository;
import br.com.brasalio.mvp.model.RepositoryDroidImpl;
import br.com.brasalio.mvp.view.ViewCaixa;
import br.com.brasalio.printer.PrintCaixa;

import com.talsavia.printerapi.enums.BluetoothEnum;
import com.talsavia.printerapi.enums.PrintEnum;
import com.talsavia.printerapi.printers.PrinterInterface;

import java.util.Date;
import java.util.List;

public class CaixaPresenterImpl implements CaixaPresenter {

    private final ViewCaixa viewCaixa;
    private final Repository repository;

    public CaixaPresenterImpl(ViewCaixa viewCaixa) {
        this.viewCaixa = viewCaixa;
        this.repository = new RepositoryDroidImpl(viewCaixa.getContext());
    }

    @Override
    public void fechaCaixa() {
        Caixa cx = new Caixa();
        cx.setDescrimovcaixa(viewCaixa.getContext().getString(R.string.fechamento));
        cx.setTiporecmovcaixa(0);
        // The DAO's max() is called twice, and both codigo and codmovcaixa receive its current
        // value unchanged (no increment is added here).
        cx.setCodigo(viewCaixa.getDaoCaixa().max().longValue());
        cx.setCodmovcaixa(viewCaixa.getDaoCaixa().max().longValue());
        cx.setDatamovcaixa(new Date());
        cx.setTipomovcaixa(41);
        repository.fechaCaixa(cx);
    }

    @Override
    public void printCaixa(PrinterInterface pi, Impressora impGrupo, List<Caixa> cx) {
        // PrintCaixa runs via execute() and calls back with whether the printer responded. Both
        // branches close the progress, and the failure dialog casts the context to Activity, so
        // the view's context must be an Activity.
        new PrintCaixa(pi, impGrupo, viewCaixa.getContext(), cx,
                respondeu -> {
                    if (!respondeu) {
                        viewCaixa.closeProgress();
                        viewCaixa.dialogErrorPrint((Activity) viewCaixa.getContext(),
                                viewCaixa.getContext().getString(R.string.impnotresp));
                    } else {
                        viewCaixa.closeProgress();
                    }
                }).execute();
    }

    @Override
    public Double calculaTotal() {
        // Opening value plus the three dinheiro/cartao types 0, 1 and 2, plus type 10, minus type
        // 0 of the suplemento/sangria query. Example: opening 100, types 0/1/2 = 50, 30 and 20,
        // type 10 = 15, subtraction term 5, gives 100+50+30+20+15-5 = 210.
        return repository.getValorAbertura() + repository.calculaDinheiroCartao(0) +
                repository.calculaDinheiroCartao(1) + repository.calculaDinheiroCartao(2) +
                repository.calculaSuplementoSangria(10) - repository.calculaSuplementoSangria(0);
    }

    @Override
    public List<Caixa> buscaMovCaixa() {
        return repository.buscaMovCaixa();
    }

    @Override
    public Double calculaDinheiroCartao(Integer tipo) {
        return repository.calculaDinheiroCartao(tipo);
    }

    @Override
    public Double calculaSuplementoSangria(Integer tipo) {
        return repository.calculaSuplementoSangria(tipo);
    }

    @Override
    public void imprimirCaixa() {
        // A null printer record would throw at the getEhbluetooth check below, after nothing has
        // been shown yet.
        Impressora impGrupo = repository.getImpressora();

        // Progress is shown before branching. Every path then either closes it directly or reaches
        // printCaixa, whose callback closes it.
        viewCaixa.showProgress();

        if (impGrupo.getEhbluetooth()) {
            // A Bluetooth print needs status 1 and a non-null printer connection from the
            // repository. Otherwise the progress is closed with no message.
            if (impGrupo.getStatusimp().equals(1) && repository.getMprinter() != null) {
                // Model 0 selects MM80, and any other value selects MM60.
                PrinterInterface pi = (impGrupo.getModeloimpblu() == 0 ? BluetoothEnum.MM80 : BluetoothEnum.MM60)
                        .criar(repository.getMprinter());

                printCaixa(pi, impGrupo, buscaMovCaixa());
            } else {
                viewCaixa.closeProgress();
            }
        } else {
            // A network print needs status 1 plus a non-empty IP and port. A null IP or port would
            // throw here rather than fall into the else branch.
            if (impGrupo.getStatusimp().equals(1) && !impGrupo.getIpimp().isEmpty() && !impGrupo.getPortaimp().isEmpty()) {
                printCaixa(PrintEnum.getPrintEnum(impGrupo.getFabricanteimp())
                        .criar(impGrupo.getIpimp(), impGrupo.getPortaimp()), impGrupo, buscaMovCaixa());
            } else {
                viewCaixa.closeProgress();
            }
        }
    }

    @Override
    public Integer contagemCaixa() {
        return repository.contagemCaixa();
    }

    @Override
    public String getDataCaixaAtual() {
        return repository.getDataCaixaAtual();
    }

    @Override
    public Integer getMesaAberta() {
        return repository.getMesaAberta();
    }

}
