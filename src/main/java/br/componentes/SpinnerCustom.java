/*
 * Wraps a Spinner so that a coded choice can act as a DroidComp field. setAdapter fills lista with
 * Objeto rows, either from a Cursor with a leading "SELECIONE" row of code 0 or from strings coded
 * by index, and SpinnerAdapter renders each row's name. getValor returns the code of the selected
 * row, while setValor and setValorString select a row by code or by name. setAdapter must run
 * before any value is read or set, since lista starts null.
 */
package br.componentes;

import android.content.Context;
import android.database.Cursor;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.brasalio.R;

import java.util.ArrayList;
import java.util.List;

public class SpinnerCustom extends LinearLayout implements DroidComp{

    Spinner spinner;
    TextView nome_campo;
    List <Objeto> lista;
    int fundo = 0;
    public boolean obrigatorio;
    public String dica;

    public boolean isObrigatorio() {
        return obrigatorio;
    }

    public void setObrigatorio(boolean obrigatorio) {
        this.obrigatorio = obrigatorio;
    }

    public void setDica(String dica) {
        this.dica = dica;
    }

    public SpinnerCustom(Context context) {
        super(context);
        init();
    }


    public SpinnerCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SpinnerCustom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public SpinnerCustom(Context context, AttributeSet attrs, int defStyle, boolean obrigatorio, String dica) {
        super(context, attrs, defStyle);
        this.obrigatorio = obrigatorio;
        this.dica = dica;
        init();
    }

    /**
     * Only the Spinner is added to this layout. Every constructor calls this method, so spinner is
     * set once construction ends.
     */
    public void init(){

        spinner = new Spinner(getContext());
        addView(spinner, new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT ));
    }

    /**
     * Reads column 0 as the long code and column 1 as the name. An empty cursor leaves only the
     * SELECIONE row, and the cursor is not closed here. Example: rows (5, "A") and (9, "B") give
     * codes 0, 5 and 9 at positions 0, 1 and 2.
     */
    public void setAdapter(Context context, Cursor crs){

        lista = new ArrayList<>();
        //inclui a opção "selecione"
        Objeto obj = new Objeto();
        obj.setCodigo((long) 0);
        obj.setNome("SELECIONE");
        lista.add(obj);

        if (crs.moveToFirst()) {
            do {
                obj = new Objeto();
                obj.setCodigo(crs.getLong(0));
                obj.setNome(crs.getString(1));
                lista.add(obj);
            } while (crs.moveToNext());
        }
        SpinnerAdapter adapter = new SpinnerAdapter(context, R.layout.spinner ,R.id.tv_spinnercustom, lista );
        spinner.setAdapter(adapter);
    }

    /**
     * No placeholder row is added, and each entry's code is its position, so ["Sim", "Não"] gives
     * codes 0 and 1.
     */
    public void setAdapter(Context context, List<String> listString) {

        lista = new ArrayList<>();

        for (int i = 0; i < listString.size(); i++) {
            Objeto obj = new Objeto();
            obj.setCodigo((long) i);
            obj.setNome(listString.get(i));
            lista.add(obj);
        }

        SpinnerAdapter adapter = new SpinnerAdapter(context, R.layout.spinner, R.id.tv_spinnercustom, lista);
        spinner.setAdapter(adapter);
    }

    public int getFundo() {
        return fundo;
    }

    public void setFundo(int fundo) {
        this.fundo = fundo;
    }

    /**
     * One spinner row: nome is what is shown, and codigo is what getValor returns.
     */
    class Objeto {
        String nome;
        Long codigo;

        public String getNome() {
            return nome;
        }

        public void setNome(String nome) {
            this.nome = nome;
        }

        public Long getCodigo() {
            return codigo;
        }

        public void setCodigo(Long codigo) {
            this.codigo = codigo;
        }
    }

    public class SpinnerAdapter extends ArrayAdapter<Objeto> {

        Context context;
        List<Objeto> lista;
        int groupid;
        LayoutInflater inflater;

        /**
         * groupid is the row layout inflated in getView, and lista is kept so rows can be looked
         * up by position.
         */
        public SpinnerAdapter(Context context, int groupid, int id, List<Objeto> lista) {

            super(context, id, lista);
            this.context = context;
            this.lista = lista;
            this.groupid = groupid;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {

            // The open list uses the same row view as the closed spinner.
            return getView(position, convertView, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on each call; convertView is not reused.
            View itemView = inflater.inflate(groupid, parent, false);
            TextView nome = itemView.findViewById(R.id.tv_spinnercustom);
            nome.setText(lista.get(position).getNome());
            return itemView;
        }
    }

    public Long valor;
    public String valorString;
    public String nomeObjeto;
    public Entidade model;

    @Override
    public Object getValor() {
        // ArrayAdapter ids equal positions, so the selected id indexes lista directly. With the
        // cursor example, choosing "B" at position 2 returns 9.
        valor = lista.get((int) spinner.getSelectedItemId()).getCodigo();
        return valor;
    }

    @Override
    public void setValor(Object valor) {
        // Callers must pass a Long; other types fail the cast.
        setValor((Long) valor);
    }



    @Override
    public String getNomeObjeto() {
        return nomeObjeto;
    }

    @Override
    public Entidade getModel() {
        return model;
    }

    public void setModel(Entidade model) {
        this.model = model;
    }

    @Override
    public void setParametros(boolean obrigatorio, String dica, String nomeObjeto, Entidade model) {
        this.obrigatorio = obrigatorio;
        this.dica = dica;
        this.nomeObjeto = nomeObjeto;
        this.model = model;
        this.dica = dica;
    }

    /**
     * Selects the last row whose code equals codigo, or position 0 when none matches, and stores
     * codigo in valor either way. Example: codigo 9 selects position 2, while codigo 7 falls back
     * to SELECIONE.
     */
    public void setValor(Long codigo){

        int id = 0;

        for (int i = 0; i< lista.size(); i++){
            if(lista.get(i).getCodigo().equals(codigo)){
                id = i;
            }
        }
        spinner.setSelection(id);
        valor = codigo;
    }

    public String getValorString() {
        // When nothing is selected, the name from the previous call or from setValorString is
        // returned.
        if (spinner.getSelectedItemId()>=0) {
            valorString = lista.get((int) spinner.getSelectedItemId()).getNome();
        }
        return valorString;
    }

    /**
     * Matches by exact name, with the same last-match and position-0 fallback rules as
     * setValor(Long).
     */
    public void setValorString(String descricao){

        int id = 0;

        for (int i = 0; i< lista.size(); i++){
            if(lista.get(i).getNome().equals(descricao)){
                id = i;
            }
        }
        spinner.setSelection(id);
        valorString = descricao;
    }

    @Override
    public void editar(boolean habilitado) {

    }

    @Override
    public void limpar() {
        // Position 0 is the SELECIONE row for cursor lists and the first string for list-based
        // ones.
        spinner.setSelection(0);
    }

    @Override
    public void habilitar(boolean habilitar) {
        spinner.setEnabled(habilitar);
    }

    @Override
    public boolean eObrigatorio() {
        if (obrigatorio){
            return true;
        }else {
            return false;
        }
    }

    @Override
    public boolean eVazio() {
        return true;
    }

    @Override
    public boolean eValido() {
        return true;
    }

    @Override
    public String getDica() {
        return dica;
    }

}
