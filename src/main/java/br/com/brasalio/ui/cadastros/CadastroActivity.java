/*
 * Menu screen with six buttons that open ClientesListActivity, GrupoProActivity,
 * GrupoIngredienteActivity, MesaCadActivity, GrupoObsActivity and ProdutoActivity, each finishing
 * this activity after starting its target. Back and the Up arrow both open MenuExpress and finish,
 * and a banner ad loaded in onCreate is paused, resumed and destroyed along with the activity
 * lifecycle.
 */
package br.com.brasalio.ui.cadastros;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import br.com.brasalio.R;
import br.com.brasalio.ui.cliente.ClientesListActivity;
import br.com.brasalio.ui.grupoIngrediente.GrupoIngredienteActivity;
import br.com.brasalio.ui.grupoObservacao.GrupoObsActivity;
import br.com.brasalio.ui.grupoProduto.GrupoProActivity;
import br.com.brasalio.ui.menu.MenuExpress;
import br.com.brasalio.ui.mesa.MesaCadActivity;
import br.com.brasalio.ui.produto.ProdutoActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class CadastroActivity extends AppCompatActivity {
    private Button btCliente, btGrupoPro, btIngred, btMesa, btObs, btPro;
    //ads
    private AdView adViewBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cadastro);
        //habilita o botao voltar na action bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //findViewById
        btCliente = findViewById(R.id.btCadCli);
        btGrupoPro = findViewById(R.id.btCadGrupo);
        btIngred = findViewById(R.id.btCadIngre);
        btMesa = findViewById(R.id.btCadMesa);
        btObs = findViewById(R.id.btCadObs);
        btPro = findViewById(R.id.btCadProd);

        // onClickBotoes needs all six buttons assigned above, since it calls setOnClickListener on
        // each field.
        onClickBotoes();
        setupAdmob();

    }

    private void setupAdmob() {
        //admob ads
        adViewBanner = findViewById(R.id.adBanner);

        //cria requisição para ads
        AdRequest adRequestBanner = new AdRequest.Builder().build();
        //requisição para Banner
        adViewBanner.loadAd(adRequestBanner);
    }

    @Override
    public void onPause() {
        // The null check covers a banner not yet assigned by setupAdmob; pause comes before
        // super.onPause and resume after super.onResume.
        if (adViewBanner != null) {
            adViewBanner.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adViewBanner != null) {
            adViewBanner.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (adViewBanner != null) {
            adViewBanner.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Ação quando o icone Up/Home for precionado
        if (item.getItemId() == android.R.id.home) {
            // onBackPressed starts MenuExpress and finishes; the method still falls through to
            // super and returns its result rather than true.
            this.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Overrides default back navigation, so leaving this screen this way leads to MenuExpress
        // rather than to whatever activity lies below.
        startActivity(new Intent(this, MenuExpress.class));
        finish();
    }

    public void onClickBotoes() {
        //cadastro cliente
        btCliente.setOnClickListener(view -> {
            startActivity(new Intent(CadastroActivity.this, ClientesListActivity.class));
            finish();
        });

        btGrupoPro.setOnClickListener(view -> {
            startActivity(new Intent(CadastroActivity.this, GrupoProActivity.class));
            finish();
        });

        //ingrediente
        btIngred.setOnClickListener(view -> {
            startActivity(new Intent(CadastroActivity.this, GrupoIngredienteActivity.class));
            finish();
        });
        //cadastro mesas
        btMesa.setOnClickListener(view -> {
            startActivity(new Intent(CadastroActivity.this, MesaCadActivity.class));
            finish();
        });
        //cadastro observação
        btObs.setOnClickListener(view -> {
            startActivity(new Intent(CadastroActivity.this, GrupoObsActivity.class));
            finish();
        });
        //cadastro produtos
        btPro.setOnClickListener(view -> {
            startActivity(new Intent(CadastroActivity.this, ProdutoActivity.class));
            finish();
        });

    }
}
