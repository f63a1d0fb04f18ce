/*
 * Lists the payments of a cash register entry. Each row shows a localized payment type label and
 * the money-formatted value, and the integer type code is mapped to a string resource by
 * getTipoPag.
 */
package br.com.brasalio.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.brasalio.R;
import br.com.brasalio.database.model.PagCaixa;
import br.util.NewMG;

import java.util.List;

public class PagCaixaAdapter extends BaseAdapter {

    private List<PagCaixa> lista;
    private Context context;

    public PagCaixaAdapter(List<PagCaixa> lista, Context context) {
        this.lista = lista;
        this.context = context;
    }

    @Override
    public int getCount() {
        return lista.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        PagCaixa pagCaixa = lista.get(i);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.item_pagcaixa, null);

        TextView tvValor = view.findViewById(R.id.tvPagcaivlr);
        TextView tvTipo = view.findViewById(R.id.tvPagcaitp);

        // The numeric type from the PagCaixa is turned into a label before display.
        tvTipo.setText(getTipoPag(pagCaixa.getTipopag()));
        tvValor.setText(NewMG.doubleParaStringTextMoney(context, pagCaixa.getVlrpag()));

        return view;
    }

    // 0 = dinheiro, 1 = crédito, 2 = débito
    private String getTipoPag(int tipoPag) {
        // Any code other than 0, 1 or 2 keeps this empty string, so for example 3 shows a blank
        // type label.
        String tipoPgRet = "";

        if (tipoPag == 0) {
            tipoPgRet = context.getString(R.string.dinheiro);
        } else if (tipoPag == 1) {
            tipoPgRet = context.getString(R.string.credito);
        } else if (tipoPag == 2) {
            tipoPgRet = context.getString(R.string.debito);
        }

        return tipoPgRet;
    }
}
