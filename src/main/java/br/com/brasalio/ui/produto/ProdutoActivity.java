/*
 * Shows product groups as tabs over a ViewPager, sorted case-insensitively by description, with
 * pages supplied by MyPagerAdapter from the whole group list. When there are no groups, the pager
 * gets no adapter and the tab strip is not bound. The add action opens NovoProdutoActivity with
 * zero codes, which it treats as a new product, while home and back go to CadastroActivity; each
 * of these paths finishes this screen.
 */
package br.com.brasalio.ui.produto;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import br.com.brasalio.R;
import br.com.brasalio.database.dao.GrupoProdDao;
import br.com.brasalio.database.model.GrupoProd;
import br.com.brasalio.database.td.GrupoProdTD;
import br.com.brasalio.ui.adapter.MyPagerAdapter;
import br.com.brasalio.ui.cadastros.CadastroActivity;
import br.componentes.DroidActivity;

import com.astuetz.PagerSlidingTabStrip;

import java.util.List;

public class ProdutoActivity extends DroidActivity {

    private PagerSlidingTabStrip tabs;
    private ViewPager pager;
    private MyPagerAdapter adapter;

    GrupoProdDao grupoProdDao;
    List<GrupoProd> grupoProdList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_produto);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabsprod);
        pager = (ViewPager) findViewById(R.id.pagerprod);

        grupoProdDao = new GrupoProdDao(new GrupoProdTD(), dataManager.getDatabase());
        grupoProdList = grupoProdDao.getAllbyClause(
                null,
                null,
                null,
                null,
                "lower(descgrupo)");

        // Tab colors are set whether or not any group exists.
        setCoresTabs();
        // The tab strip is bound only after the pager has its adapter, and both steps are skipped
        // when the list is empty.
        if (!grupoProdList.isEmpty()) {
            adapter = new MyPagerAdapter(getSupportFragmentManager(), grupoProdList);
            pager.setAdapter(adapter);
            tabs.setViewPager(pager);
        }
        setTitle("Produto");
    }

    public void setCoresTabs() {
        tabs.setTextColor(Color.WHITE);
        tabs.setIndicatorColor(Color.WHITE);
        tabs.setDividerColor(Color.WHITE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add("plus").setIcon(R.drawable.ic_add).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            voltar();
        } else if (item.getTitle().equals("plus")) {
            final Intent intent = new Intent(ProdutoActivity.this, NovoProdutoActivity.class);
            // Zero for both codes tells NovoProdutoActivity to create a new product with no group
            // preselected.
            intent.putExtra("codgrupo", 0);
            intent.putExtra("codpro", 0);
            startActivity(intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        voltar();
    }

    /**
     * Finishes after starting CadastroActivity, so this screen is not left on the back stack.
     */
    public void voltar() {
        final Intent intent = new Intent(ProdutoActivity.this, CadastroActivity.class);
        startActivity(intent);
        finish();
    }

}
