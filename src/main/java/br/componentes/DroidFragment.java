/*
 * Base fragment that moves values between its DroidComp components and Entidade objects by
 * reflection. salvar and alterar run validarCampos and then the overridable incluirBd; only on
 * success do they show a custom toast and clear every component. excluir skips validation. setDao
 * copies component values into an entity through its setters and merges it with DroidDao, while
 * getDao fills components from the entity's getters. OPERACAO comes from the hosting activity's
 * intent extras in onCreate.
 */
package br.componentes;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import br.com.brasalio.R;
import br.util.DataManager;

import droidpersistence.dao.DroidDao;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Vector;

/**
 *  Classe base para Fragments com componentes DroidComp, cujos valores são copiados
 *  por reflexão para a entidade e gravados com o DroidDao (droidpersistence).
 */
public class DroidFragment extends Fragment {

    public Vector<DroidComp> comps;
    public DataManager dataManager;
    public static int ATUALIZANDO = 1;
    public static int SALVANDO = 2;
    public static int EXCLUINDO = 3;
    /**
     * Set from the intent's "operacao" int when extras exist. It stays 0 when there are no extras,
     * and getInt also gives 0 for a missing key.
     */
    public int OPERACAO;

    public DroidFragment(){
        comps = new Vector<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs after the fragment is attached, so the activity is available here.
        dataManager = new DataManager(getLifecycleActivity());

        Bundle bundle = getLifecycleActivity().getIntent().getExtras();
        if(bundle != null){
            OPERACAO = bundle.getInt("operacao");
        }
    }

    /**
     * Returns true by default; salvar and alterar confirm and clear only when an override returns
     * true.
     */
    public boolean incluirBd() {
        return true;
    }

    public boolean excluirBd(){
        return true;
    }

    public void excluir(){
        if (excluirBd()){
            mensagemToast("Dados exlcuidos");
            limpar();
        }
    }

    public void salvar(){
        if (validarCampos()){
            if (incluirBd()){
                mensagemToast(getString(R.string.dados_salvos));
                limpar();
            }
        }
    }

    public void alterar(){
        if(validarCampos()){
            if (incluirBd()){
                mensagemToast(getString(R.string.dados_alterados));
                limpar();
            }
        }
    }

    /**
     * Returns true only when dao.merge completes without throwing; any reflection failure returns
     * false before merge is reached. Example: nomeObjeto "idade" gives setter setIdade. An
     * IntEdittext yields an Integer, which invoke unboxes for an int parameter but rejects with
     * IllegalArgumentException for a Long one, showing the incompatible-types toast.
     */
    public boolean setDao(Entidade entidade, DroidDao dao){
        boolean salvo = false;

        for (int i = 0; i< comps.size(); i++){
            // Only components bound to a model of exactly the entity's class are copied;
            // subclasses of that class do not match.
            if (comps.get(i).getModel().getClass().equals(entidade.getClass())){
                String campo = comps.get(i).getNomeObjeto();
                // Capitalises the first letter to build the accessor suffix, so nomeObjeto must be
                // non-empty.
                String Campo = campo.substring(0,1).toUpperCase().concat(campo.substring(1));

                Type[] pvec = null;
                // getDeclaredMethods sees only methods declared on the concrete class, not
                // inherited ones; if several share the setter name, the last one listed wins.
                for (int j = 0; j< entidade.getClass().getDeclaredMethods().length; j++){
                    Method m = entidade.getClass().getDeclaredMethods()[j];
                    if (m.getName().equals("set".concat(Campo))){
                        pvec = m.getGenericParameterTypes();//vamos obter os parametros do metodo
                    }
                }

                Class[] pararray = new Class[1];
                try {
                    pararray[0] = (Class) pvec[0];//convertemos para passar para o getMethod
                }catch (Exception e){
                    mensagemToast("Campo não encontrado");
                }

                //verificamos a existencia do metodo set
                //se o metodo não existir dispara uma NoSuchMethodException
                String metodo = "set".concat(Campo);
                Method md = null;
                try {
                    md = entidade.getClass().getMethod(metodo, pararray);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                    mensagemToast("Metodo invalido");
                }
                try {
                    // If no setter was resolved, md is null and this call throws
                    // NullPointerException, handled below. asobjeto ends up holding the last value
                    // copied.
                    String teste = (String) md.invoke(entidade, comps.get(i).getValor());
                    entidade.setAsobjeto(comps.get(i).getValor());
                }catch (NullPointerException e){
                    e.printStackTrace();
                    mensagemToast("Verifique database");
                    return salvo;
                }
                catch (IllegalAccessException e) {
                    e.printStackTrace();
                    return salvo;
                }catch (InvocationTargetException e){
                    e.printStackTrace();
                    return salvo;
                }catch (IllegalArgumentException e){
                    e.printStackTrace();
                    mensagemToast("Tipo de dados imcompativeis");
                    return salvo;
                }
            }
        }
        try {
            dao.merge(entidade, entidade.getCodigo());
            salvo = true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return salvo;
    }

    /**
     * Unlike setDao, this fills every component regardless of its model class; when no matching
     * getter exists, setValor receives null.
     */
    public void getDao(Entidade entidade){
        for (int i = 0; i< comps.size(); i++){
                String campo = comps.get(i).getNomeObjeto();
                String Campo = campo.substring(0,1).toUpperCase().concat(campo.substring(1));
                Object resultado = null;
                for (int j = 0; j< entidade.getClass().getDeclaredMethods().length; j++){
                    Method m = entidade.getClass().getDeclaredMethods()[j];
                    if (m.getName().equals("get".concat(Campo))){
                        try {
                            resultado = m.invoke(entidade);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                    }
                }
                comps.get(i).setValor(resultado);
        }
    }

    private void limpar(){
        for (int i = 0; i< comps.size(); i++){
            comps.get(i).limpar();
        }
    }

    /**
     * Lists the hint of each required component that is empty and of each non-empty component that
     * fails eValido, then shows both lists in one toast. Example: a required empty "Nome" and an
     * invalid "CPF" yield a message with both sections and a false result.
     */
    protected boolean validarCampos(){
        boolean correto = true;
        String validacao = "";
        String obrigatorios = "";
        String invalidos = "";
        for (int i = 0; i< comps.size(); i++){
            if (comps.get(i).eObrigatorio() && comps.get(i).eVazio()){
                obrigatorios = obrigatorios + comps.get(i).getDica() + "\n";
            }
            if (!comps.get(i).eVazio() && !comps.get(i).eValido()){
                invalidos = invalidos + comps.get(i).getDica() + "\n";
            }
        }

        if (!obrigatorios.isEmpty()){
            validacao = validacao.concat("Campos obrigatórios não preenchidos: \n"+obrigatorios);
        }


        if (!invalidos.isEmpty()){
            validacao = validacao.concat("\nCampos Invalidos: \n".concat(invalidos));
        }

        if (!validacao.isEmpty()){
            correto = false;
            mensagemToast(validacao);
        }

        return correto;
    }

    /**
     * Inflates R.layout.custom_toast, writes the text into its tvToastUm view and shows it at the
     * bottom of the screen.
     */
    public void mensagemToast (String mensagem){
        Toast mToast;
        mToast = new Toast(getLifecycleActivity());
        LayoutInflater layoutInflater = (LayoutInflater) getLifecycleActivity().getSystemService(getLifecycleActivity().LAYOUT_INFLATER_SERVICE);
        View customToast = layoutInflater.inflate(R.layout.custom_toast, null);
        mToast.setView(customToast);
        mToast.setGravity(Gravity.BOTTOM, 0, 0);
        TextView textMessage = (TextView) customToast.findViewById(R.id.tvToastUm);
        textMessage.setText(mensagem);
        mToast.show();
    }

    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    public DataManager getDataManager() {
        return dataManager;
    }

    public void setDataManager(DataManager dataManager) {
        this.dataManager = dataManager;
    }
}
