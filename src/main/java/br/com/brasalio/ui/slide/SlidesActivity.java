/*
 * Runs a four-page onboarding pager: the slide fragments are created in a fixed order, handed to a
 * PagerAdapter and linked to a CircleIndicator. A page-change listener recolours the skip button
 * on each page and swaps it for the conclude button on the last page, whose index is kept in
 * qtdSlide. When called, installShortCut sends a launcher broadcast that adds a home-screen
 * shortcut to this activity, and a flag in the default shared preferences keeps it from being sent
 * again.
 */
package br.com.brasalio.ui.slide;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import br.com.brasalio.R;
import br.com.brasalio.database.dao.UsuarioDao;
import br.com.brasalio.database.model.Usuario;
import br.com.brasalio.database.td.UsuarioTD;
import br.com.brasalio.ui.login.LoginActivity;
import br.componentes.DroidActivity;
import br.util.NewMG;

import java.util.List;
import java.util.Vector;

import me.relex.circleindicator.CircleIndicator;

public class SlidesActivity extends DroidActivity {

    private PagerAdapter mPagerAdaper;
    private Button btPularSlide;
    private Button btConcluiSlide;
    /**
     * This is the zero-based index of the last page, not the page count, so it must change
     * whenever initSlide gains or loses a fragment.
     */
    int qtdSlide = 3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slide_activity);

        btPularSlide = (Button) findViewById(R.id.btPularSlide);
        btConcluiSlide = (Button) findViewById(R.id.btConcluirSlide);
        // Conclude starts hidden because the pager opens on the first page, and onPageSelected
        // shows it only on the last one.
        btConcluiSlide.setVisibility(View.GONE);
        btPularSlide.setOnClickListener(v -> chamaLogin());
        btConcluiSlide.setOnClickListener(v -> chamaLogin());
        initSlide();
        installShortCut();

        UsuarioDao usuarioDao = new UsuarioDao(new UsuarioTD(), this.dataManager.getDatabase());
        Usuario usu = usuarioDao.get(NewMG.getFirstUsu(usuarioDao));

    }

    private void chamaLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    public void installShortCut(){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // isFirstRun holds the stored flag, which becomes true once the broadcast is sent, so the
        // block runs only while the flag is absent or false.
        Boolean isFirstRun = prefs.getBoolean("isAppInstalled", false);

        if(!isFirstRun){
            Intent shortcutIntent = new Intent(
                    getApplicationContext(),
                    SlidesActivity.class
            );
            shortcutIntent.setAction(Intent.ACTION_MAIN);

            Intent intent = new Intent();
            intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
            intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
            intent.putExtra(
                    Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                    Intent.ShortcutIconResource.fromContext(
                            getApplicationContext(),
                            R.drawable.logopdv
                    )
            );

            // The broadcast gets no reply, so the flag below is stored whether or not a launcher
            // actually added the shortcut.
            intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            getApplicationContext().sendBroadcast(intent);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("isAppInstalled", true);
            // commit writes synchronously, so the flag is saved before the method returns.
            editor.commit();
        }
    }

    private void initSlide(){

        // List order sets page order: positions 0 to 3 are FragmentUm, FragmentDois, FragmentTres
        // and FragmentQuatro.
        List<Fragment> lst = new Vector<Fragment>();
        lst.add(Fragment.instantiate(this, FragmentUm.class.getName()));
        lst.add(Fragment.instantiate(this, FragmentDois.class.getName()));
        lst.add(Fragment.instantiate(this, FragmentTres.class.getName()));
        lst.add(Fragment.instantiate(this, FragmentQuatro.class.getName()));

        this.mPagerAdaper = new PagerAdapter(this.getSupportFragmentManager(), lst);
        ViewPager pager = (ViewPager)super.findViewById(R.id.viewpager_default);
        CircleIndicator indicator = (CircleIndicator)super.findViewById(R.id.indicator_default);
        pager.setAdapter(this.mPagerAdaper);
        indicator.setViewPager(pager);

        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 has its own if, and pages 1 to 3 share an else-if chain. The positions
                // exclude each other, so only one colour applies, and page 3 colours the conclude
                // button instead of skip.
                if (position ==0) {
                    btPularSlide.setBackgroundColor(Color.parseColor("#b81b1e20"));
                }
                if (position ==1) {
                    btPularSlide.setBackgroundColor(Color.parseColor("#ffb72228"));
                }
                else  if(position==2) {
                    btPularSlide.setBackgroundColor(Color.parseColor("#ff59bfd7"));
                }
                else  if(position==3) {
                    btConcluiSlide.setBackgroundColor(Color.parseColor("#b85b6062"));
                }

                // Example: position 3 equals qtdSlide, so conclude is shown and skip is hidden.
                // Swiping back to position 2 restores skip and hides conclude.
                if(position == qtdSlide){
                    btConcluiSlide.setVisibility(View.VISIBLE);
                    btPularSlide.setVisibility(View.GONE);
                }else{
                    btConcluiSlide.setVisibility(View.GONE);
                    btPularSlide.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });



    }



}
