/*
 * Base Activity for form screens that bind DroidComp inputs to an entity through reflection. comps
 * must hold the inputs before salvar, alterar or excluir run. Those operations validate where
 * needed, call the overridable incluirBd or excluirBd hooks and clear every input on success.
 * setDao copies each matching input's getValor into the entity setter named from nomeObjeto, then
 * merges the entity through the DroidDao; getDao reads the matching getters back into the inputs.
 * The "operacao" Intent extra is kept in OPERACAO for comparison with ATUALIZANDO, SALVANDO and
 * EXCLUINDO.
 */
package br.componentes;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import br.com.brasalio.R;
import br.util.DataManager;

import droidpersistence.dao.DroidDao;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Vector;

public class DroidActivity extends AppCompatActivity {

    public static int ATUALIZANDO = 1;
    public static int SALVANDO = 2;
    public static int EXCLUINDO = 3;

    public DataManager dataManager;
    /**
     * Stays 0 without extras, and getInt also gives 0 when the key is absent, matching none of the
     * three codes.
     */
    public int OPERACAO;
    public Vector<DroidComp> comps = new Vector<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataManager = new DataManager(this);
        Bundle params = getIntent().getExtras();

        if (params != null) {
            OPERACAO = params.getInt("operacao");
        }
    }

    public void excluir() {

        // Deletion runs without validation; the inputs are cleared only when excluirBd reports
        // success.
        if (excluirBd()) {
            limpar();
        }
    }

    public boolean salvar() {
        // && short-circuits, so incluirBd runs only after validation passes.
        if (validarCampos() && incluirBd()) {
            limpar();
            return true;
        }
        return false;
    }

    public void alterar() {
        if (validarCampos()) {
            if (incluirBd()) {
                mensagemToast(getString(R.string.dados_alterados));
                limpar();
            }
        }
    }

    /**
     * Returns true only when the merge succeeds; a reflection failure on any component returns
     * false before the merge is tried. Components whose model class differs from entidade's are
     * skipped.
     */
    public boolean setDao(Entidade entidade, DroidDao droidDao) {

        boolean flagIncluir = false;

        for (int i = 0; i < comps.size(); i++) {
            // getModel must be non-null for every component, including those for other entities,
            // or getClass throws.
            if (comps.get(i).getModel().getClass().equals(entidade.getClass())) {

                String tmp = comps.get(i).getNomeObjeto();
                // Example: nomeObjeto "nome" becomes "Nome", so the setter sought is setNome; an
                // empty nomeObjeto throws StringIndexOutOfBoundsException.
                String tmpTitulo = tmp.substring(0, 1).toUpperCase().concat(tmp.substring(1));

                // PEGA A CLASSE DA ENTIDADE
                Class c = entidade.getClass();
                Type[] tipoDoParamentro = null;
                Method metodo;

                // Searches only methods declared on the entity's own class; when several share the
                // name, the last in getDeclaredMethods order supplies the parameter type.
                for (int j = 0; j < entidade.getClass().getDeclaredMethods().length; j++) {
                    metodo = entidade.getClass().getDeclaredMethods()[j];
                    if (metodo.getName().equals("set" + tmpTitulo)) {
                        tipoDoParamentro = metodo.getGenericParameterTypes();
                    }
                }

                // PEGAR O TIPO DO PARAMETRO DO SET PARA SER REALIZADO O INVOKE
                Class[] paramTypes = new Class[1];
                try {
                    // With no setter found, tipoDoParamentro is null and the toast names the
                    // field; paramTypes[0] then stays null, so the getMethod lookup below fails as
                    // well.
                    paramTypes[0] = (Class) tipoDoParamentro[0];
                } catch (Exception ex) {
                    mensagemToast("Campo " + comps.get(i).getNomeObjeto() + " não encontrado");
                }

                String nomeSetter = "set" + tmpTitulo;

                Method metodoSet = null;
                String retorno = null;

                try {
                    // getMethod matches only a public method with exactly this parameter type,
                    // inherited ones included.
                    metodoSet = c.getMethod(nomeSetter, paramTypes);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                    mensagemToast("Metodo invalido");
                }

                try {

                    // getValor must return a type the setter accepts, e.g. Long for a Long
                    // parameter, or IllegalArgumentException ends the copy. A metodoSet left null
                    // by a failed lookup ends it through NullPointerException. A void setter
                    // returns null, which the String cast accepts.
                    retorno = (String) metodoSet.invoke(entidade, comps.get(i).getValor());
                    entidade.setAsobjeto(comps.get(i).getValor());

                } catch (NullPointerException e) {
                    e.printStackTrace();
                    return flagIncluir;
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    return flagIncluir;
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                    return flagIncluir;
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    mensagemToast("Tipo de dados imcompativeis");
                    return flagIncluir;
                }
            }
        }

        try {
            // Reached only once every matching component was copied; any exception from merge
            // leaves the result false.
            droidDao.merge(entidade, entidade.getCodigo());
            flagIncluir = true;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return flagIncluir;

    }

    /**
     * Fills every component, whatever its model class, from the entity getter named get plus the
     * capitalised nomeObjeto; with no matching declared getter, or a failing call, the component
     * receives null.
     */
    public void getDao(Entidade entidade) {

        for (int i = 0; i < comps.size(); i++) {
            Method metodo;
            Object retorno = null;
            // TIRA O PRIMERIO CARACTER DO NOME PASADO NO COMPONENTE E COLOCA UPPERCASE PARA SETTAR O METODO
            String tmp = comps.get(i).getNomeObjeto();
            String tmpTitulo = tmp.substring(0, 1).toUpperCase().concat(tmp.substring(1));

            for (int j = 0; j < entidade.getClass().getDeclaredMethods().length; j++) {
                metodo = entidade.getClass().getDeclaredMethods()[j];
                if (metodo.getName().equals("get" + tmpTitulo)) {
                    try {
                        retorno = metodo.invoke(entidade);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
            }
            comps.get(i).setValor(retorno);
        }
    }


    // region Metodos secundarios
    private void limpar() {
        for (int i = 0; i < comps.size(); i++) {
            comps.get(i).limpar();

        }
    }

    /**
     * Gathers the dica of each required component that reports empty and of each non-empty one
     * that fails eValido, shows them in one toast and returns false. With no entries, or an empty
     * comps, it returns true. Example: two required empty fields with dica "Nome" and "Idade"
     * produce the required-fields heading followed by Nome and Idade on separate lines.
     */
    protected boolean validarCampos() {

        String mensagem = "";
        String camposObrigatorios = "";
        String camposInvalidos = "";

        for (int i = 0; i < comps.size(); i++) {

            if (comps.get(i).eObrigatorio() && comps.get(i).eVazio()) {

                camposObrigatorios += comps.get(i).getDica() + "\n";
            }
            if ((!comps.get(i).eVazio() && !comps.get(i).eValido())) {

                camposInvalidos += comps.get(i).getDica() + "\n";
            }
        }

        if (!camposObrigatorios.isEmpty()) {
            mensagem = "Campos obrigatórios não preenchidos: \n" + camposObrigatorios;
        }

        if (!camposInvalidos.isEmpty()) {
            // += keeps the required-fields section first when both lists have entries.
            mensagem += "\nCampos Invalidos: " + "\n"
                    + camposInvalidos;
        }

        if (!mensagem.isEmpty()) {
            mensagemToast(mensagem);
            return false;
        }
        return true;
    }

    public void mensagemToast(String texto) {

        Toast toast = new Toast(this);
        // The toast shows the custom_toast layout, which must contain the tvToastUm text view.
        View view = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.custom_toast, null);
        toast.setView(view);
        toast.setGravity(Gravity.BOTTOM, 0, 0);
        TextView tv = (TextView) view.findViewById(R.id.tvToastUm);
        tv.setText(texto);
        toast.show();
    }

    /**
     * Default hooks report success; salvar, alterar and excluir clear the inputs only when these
     * return true.
     */
    public boolean excluirBd() {
        return true;
    }

    public boolean incluirBd() {
        return true;
    }
// endregion
}
