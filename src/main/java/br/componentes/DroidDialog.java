/*
 * Dialog counterpart of DroidActivity: compo holds the DroidComp inputs, which are validated,
 * copied into an entity through reflection, merged via a DroidDao and then cleared. init must run
 * before use, since it sets the dialog_generico layout, the optional title and non-cancelable
 * mode, and creates dataManagerDialog, which stays null until then. salvarDialog and alterarDialog
 * validate, call incluirBdDialog and on success dismiss and clear; excluirDialog skips validation.
 * Toasts and the DataManager use the Context given to the constructor.
 */
package br.componentes;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import br.com.brasalio.R;
import br.util.DataManager;

import droidpersistence.dao.DroidDao;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Vector;

public class DroidDialog extends Dialog {
    public Vector<DroidComp> compo = new Vector<>();
    Entidade entidade;
    Context context;
    /**
     * String resource id for the title; 0 means init sets none.
     */
    int titulo = 0;
    public DataManager dataManagerDialog;

    public DroidDialog(Context context) {
        super(context);
        this.context = context;
    }

    public DroidDialog(Context context, int titulo) {
        super(context);
        this.context = context;
        this.titulo = titulo;
    }

    protected DroidDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * Applies themeResId as the dialog theme; titulo stays 0, so init sets no title.
     */
    public DroidDialog(Context context, int themeResId, String teste) {
        super(context, themeResId);
        this.context = context;
    }

    public void init() {
        setContentView(R.layout.dialog_generico);
        if (titulo != 0) {
            setTitle(titulo);
        }
        // Back presses and outside taps do not close it, so only an explicit dismiss does, such as
        // after a successful operation below.
        setCancelable(false);
        dataManagerDialog = new DataManager(context);
    }

    public void excluirDialog() {

        if (excluirBdDialog()) {
            limparDialog();
            dismiss();
        }
    }

    public void salvarDialog() {
        // A failed validation keeps the dialog open with a toast listing the fields.
        if (validarCamposDialog()) {
            if (incluirBdDialog()) {
                dismiss();
                limparDialog();
            }
        }

    }

    public void alterarDialog() {
        if (validarCamposDialog()) {
            if (incluirBdDialog()) {
                dismiss();
                limparDialog();
            }
        }
    }

    /**
     * Performs the same reflection copy and merge as DroidActivity.setDao and returns true only
     * when the merge succeeds. Here the missing-setter toast omits the field name, and a
     * NullPointerException during the call shows "Verifique database" before returning false.
     */
    protected boolean setDaoDialog(Entidade entidade, DroidDao droidDao) {

        boolean flagIncluir = false;

        for (int i = 0; i < compo.size(); i++) {

            // Components with a null model throw here, whatever entity they belong to.
            if (compo.get(i).getModel().getClass().equals(entidade.getClass())) {

                String tmp = compo.get(i).getNomeObjeto();
                // Example: "dataNascimento" becomes "DataNascimento", giving setter
                // setDataNascimento.
                String tmpTitulo = tmp.substring(0, 1).toUpperCase().concat(tmp.substring(1));

                // PEGA A CLASSE DA ENTIDADE
                Class c = entidade.getClass();


                Type[] tipoDoParamentro = null;

                Method metodo;


                // Only the entity class's own declared methods are searched; with overloads, the
                // last one listed sets the parameter type.
                for (int j = 0; j < entidade.getClass().getDeclaredMethods().length; j++) {
                    metodo = entidade.getClass().getDeclaredMethods()[j];
                    if (metodo.getName().equals("set" + tmpTitulo)) {
                        tipoDoParamentro = metodo.getGenericParameterTypes();
                    }

                }


                // PEGAR O TIPO DO PARAMETRO DO SET PARA SER REALIZADO O INVOKE
                Class[] paramTypes = new Class[1];

                try {
                    // A missing setter, or a generic parameter type such as List<String>, lands in
                    // the catch and leaves paramTypes[0] null.
                    paramTypes[0] = (Class) tipoDoParamentro[0];


                } catch (Exception ex) {
                    mensagemToastDialog("Campo não encontrado");
                }


                String nomeSetter = "set" + tmpTitulo;

                Method metodoSet = null;
                String retorno = null;

                try {
                    // Requires a public setter with exactly that parameter type; a failed lookup
                    // leaves metodoSet null.
                    metodoSet = c.getMethod(nomeSetter, paramTypes);

                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                    mensagemToastDialog("Metodo invalido");
                }


                try {

                    // The value from getValor must fit the setter's parameter, e.g. Integer for an
                    // int setter, or IllegalArgumentException returns false with a toast.
                    retorno = (String) metodoSet.invoke(entidade, compo.get(i).getValor());

                    entidade.setAsobjeto(compo.get(i).getValor());


                } catch (NullPointerException e) {
                    e.printStackTrace();
                    mensagemToastDialog("Verifique database");
                    return flagIncluir;
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    return flagIncluir;
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                    return flagIncluir;
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    mensagemToastDialog("Tipo de dados imcompativeis");
                    return flagIncluir;
                }
            }
        }


        try {

            // Runs only after every matching component was copied; exceptions from merge are
            // caught and the result stays false.
            droidDao.merge(entidade, entidade.getCodigo());
            flagIncluir = true;


        } catch (Exception e) {
            e.printStackTrace();


        }


        return flagIncluir;


    }

    /**
     * Fills every component from the entity's declared getter named get plus the capitalised
     * nomeObjeto, logging the method name and value; when none matches or the call fails, the
     * component receives null.
     */
    public void getDaoDialog(Entidade entidade) {


        for (int i = 0; i < compo.size(); i++) {


            Method metodo;
            Object retorno = null;

            String tmp = compo.get(i).getNomeObjeto();
            String tmpTitulo = tmp.substring(0, 1).toUpperCase().concat(tmp.substring(1));

            for (int j = 0; j < entidade.getClass().getDeclaredMethods().length; j++) {
                metodo = entidade.getClass().getDeclaredMethods()[j];
                if (metodo.getName().equals("get" + tmpTitulo)) {

                    Log.i("droicomp", "NOME DO METODO" + metodo.getName());
                    try {
                        retorno = metodo.invoke(entidade);
                        Log.i("droidcomp", "VALOR DO METODO" + retorno);


                    } catch (IllegalAccessException e) {
                        e.printStackTrace();

                    } catch (InvocationTargetException e) {
                        e.printStackTrace();

                    }
                }
            }

            compo.get(i).setValor(retorno);


        }


    }

    // region Metodos secundarios
    private void limparDialog() {

        for (int i = 0; i < compo.size(); i++) {
            compo.get(i).limpar();
        }

    }

    /**
     * Same rules as DroidActivity.validarCampos: required empty fields and non-empty invalid ones
     * are listed by dica in one toast, and any entry makes it return false.
     */
    protected boolean validarCamposDialog() {

        String mensagem = "";
        String camposObrigatorios = "";
        String camposInvalidos = "";

        for (int i = 0; i < compo.size(); i++) {

            if (compo.get(i).eObrigatorio() && compo.get(i).eVazio()) {

                camposObrigatorios += compo.get(i).getDica() + "\n";
            }
            if ((!compo.get(i).eVazio() && !compo.get(i).eValido())) {

                camposInvalidos += compo.get(i).getDica() + "\n";
            }
        }

        if (!camposObrigatorios.isEmpty()) {
            mensagem = "Campos obrigatórios não preenchidos: \n" + camposObrigatorios;
        }

        if (!camposInvalidos.isEmpty()) {
            // Example: one invalid field with dica "Email" appends a "Campos Invalidos: " heading
            // and Email on its own line.
            mensagem += "\nCampos Invalidos: " + "\n"
                    + camposInvalidos;
        }

        if (!mensagem.isEmpty()) {
            mensagemToastDialog(mensagem);
            return false;
        }
        return true;
    }

    public void mensagemToastDialog(String texto) {

        // Built from the stored Context rather than the dialog; custom_toast must contain
        // tvToastUm.
        Toast toast = new Toast(context);
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.custom_toast, null);
        toast.setView(view);
        toast.setGravity(Gravity.BOTTOM, 0, 0);
        TextView tv = (TextView) view.findViewById(R.id.tvToastUm);
        tv.setText(texto);
        toast.show();
    }

    /**
     * The three operations above dismiss and clear only when these hooks return true.
     */
    public boolean excluirBdDialog() {
        return true;
    }

    public boolean incluirBdDialog() {
        return true;
    }
    // endregion


}
