/*
 * Declares the database maintenance actions a presenter exposes; all six return nothing and report
 * back through the view.
 */
package br.com.brasalio.mvp.presenter;

public interface BdPresenter {

    void verificaStatusBackupAutom();

    void limpaBd(boolean limpa);

    void restauraBd();

    void exportBd();

    void importBd();

    void setBackAutomatico(Boolean ativo);
}
