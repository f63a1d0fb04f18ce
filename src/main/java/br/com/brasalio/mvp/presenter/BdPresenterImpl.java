/*
 * Turns the database maintenance actions into repository calls and user feedback. Each method
 * calls one method on a RepositoryDroidImpl built from the view's context, then maps the boolean
 * or enum result to a toast string or to a checkbox update on the ViewConfig. Nothing is returned
 * to the caller, so the view only learns of the outcome through showToast or atualizaCheckBox.
 */
package br.com.brasalio.mvp.presenter;

import br.com.brasalio.R;
import br.com.brasalio.database.model.Configuracao;
import br.com.brasalio.enums.BdExportEnum;
import br.com.brasalio.enums.BdImportEnum;
import br.com.brasalio.mvp.model.Repository;
import br.com.brasalio.mvp.model.RepositoryDroidImpl;
import br.com.brasalio.mvp.view.ViewConfig;

public class BdPresenterImpl implements BdPresenter {

    private final ViewConfig viewConfig;
    private final Repository repository;
    /**
     * Written only by setBackAutomatico, which replaces it with a new object on each call; no
     * other method reads it.
     */
    private Configuracao configuracao;

    public BdPresenterImpl(ViewConfig viewConfig) {

        this.viewConfig = viewConfig;
        // The view must already return a usable context at construction time, because the
        // repository is created from it here.
        this.repository = new RepositoryDroidImpl(viewConfig.getContext());
    }

    @Override
    public void verificaStatusBackupAutom() {
        // The repository's Boolean is passed on unchanged, so the checkbox state mirrors whatever
        // the repository reports.
        Boolean res = repository.verificaStatusBackupAutom();
        viewConfig.atualizaCheckBox(res);
    }

    @Override
    public void limpaBd(boolean limpa) {
        // The flag is forwarded as is; only the success of the repository call decides which of
        // the two toasts appears.
        if (repository.limpaBd(limpa)) {
            viewConfig.showToast(viewConfig.getContext().getString(R.string.bdLimpo));
        } else {
            viewConfig.showToast(viewConfig.getContext().getString(R.string.erroScript));
        }
    }

    @Override
    public void restauraBd() {

        // On success, restore shows the same bdLimpo text as clearing does.
        if (repository.restauraBd()) {
            viewConfig.showToast(viewConfig.getContext().getString(R.string.bdLimpo));
        } else {
            viewConfig.showToast(viewConfig.getContext().getString(R.string.erroScript));
        }
    }

    @Override
    public void exportBd() {
        BdExportEnum res = repository.exportBd();

        // A result outside these three constants produces no toast, and a null result would throw
        // NullPointerException at this equals call.
        if (res.equals(BdExportEnum.BACKSUCESSO)) {
            viewConfig.showToast(viewConfig.getContext().getString(R.string.backSucesso));
        } else if (res.equals(BdExportEnum.NOTSD)) {
            viewConfig.showToast(viewConfig.getContext().getString(R.string.notSD));
        } else if (res.equals(BdExportEnum.BACKERRO)) {
            viewConfig.showToast(viewConfig.getContext().getString(R.string.backErro));
        }
    }

    @Override
    public void importBd() {
        BdImportEnum res = repository.importBd();

        // As with export, a result outside the three listed constants is silently ignored.
        if (res.equals(BdImportEnum.IMPORTCONL)) {
            viewConfig.showToast(viewConfig.getContext().getString(R.string.imporConcl));
        } else if (res.equals(BdImportEnum.NOTARQ)) {
            viewConfig.showToast(viewConfig.getContext().getString(R.string.notArq));
        } else if (res.equals(BdImportEnum.IMPORTERRO)) {
            viewConfig.showToast(viewConfig.getContext().getString(R.string.imporErro));
        }
    }

    @Override
    public void setBackAutomatico(Boolean ativo) {
        // Each call builds a new configuration with code 1, so every save targets the same
        // configuration code.
        this.configuracao = new Configuracao();
        this.configuracao.setCodconf(1L);
        // The Boolean is unboxed here, so a null argument throws NullPointerException before
        // anything is saved. true stores 1 and false stores 0.
        if (ativo) {
            this.configuracao.setBackupAutomatico(1);
        } else {
            this.configuracao.setBackupAutomatico(0);
        }
        repository.saveBackupAutomatico(configuracao);
    }
}
