/*
 * Supplies one tab page per GrupoProd. The tab title is the group description, and each page is a
 * ListaProdFrag built from the position and the group code.
 */
package br.com.brasalio.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import br.com.brasalio.database.model.GrupoProd;
import br.com.brasalio.ui.produto.ListaProdFrag;

import java.util.List;

public class MyPagerAdapter extends FragmentPagerAdapter {

    List<GrupoProd> lista;

    public MyPagerAdapter(FragmentManager fm, List<GrupoProd> lista) {
        super(fm);
        this.lista = lista;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return lista.get(position).getDescgrupo();
    }

    @Override
    public int getCount() {
        return lista.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The page index and group code let each fragment list the products of its own group.
        return ListaProdFrag.newInstance(position, lista.get(position).getCodgrupo());
    }
}
