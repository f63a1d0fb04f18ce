package br.componentes;

import android.content.Context;
import android.os.Bundle;

/**
 * Exemplo de fragment que estende DroidFragment.
 *
 * comps: vetor usado para conter todos os componentes existentes na UI
 * dataManager: Entity DataManager para comunicação com o banco
 * OPERACAO: indicação dos estados do fragment
 */
public class ExampleFragment extends DroidFragment implements UiActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void addComps() {
    }

    @Override
    public boolean incluirBd(){
        return super.incluirBd();
    }

    @Override
    public boolean excluirBd() {
        return super.excluirBd();
    }

    @Override
    public void excluir() {
        super.excluir();
    }

    @Override
    public void salvar() {
        super.salvar();
    }

    @Override
    public void alterar() {
        super.alterar();
    }

    @Override
    public void initUi(Context context) {
    }
}
