package br.com.brasalio;

import static br.com.brasalio.Telas.clica;
import static br.com.brasalio.Telas.proxima;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import br.com.brasalio.database.dao.ConfiguracaoDao;
import br.com.brasalio.database.dao.ProdutoDao;
import br.com.brasalio.database.td.ConfiguracaoTD;
import br.com.brasalio.database.td.ProdutoTD;
import br.com.brasalio.ui.backup.BDActivity;
import br.com.brasalio.ui.menu.MenuExpress;
import br.util.DataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/** Jobs 20-21: reports as PDF and XLS, sent by e-mail; backup, restore, clean and factory reset. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "pt-rBR")
public class RelatoriosBackupTest {

    private MenuExpress menu;
    private DataManager dm;
    private File download;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the device's Download folder
        download = new File(Environment.getExternalStorageDirectory(), "Download");
        download.mkdirs();
        menu = Telas.entraNoMenu();
        dm = new DataManager(menu);
    }

    private BDActivity backup() {
        MenuExpress inicio = Telas.abre(MenuExpress.class);
        clica(inicio, R.id.btBackupMenuExp);
        return proxima(inicio, BDActivity.class);
    }

    private static void confirma() {
        clica(Telas.dialogo().findViewById(R.id.btDialogConfirmSim));
    }

    @Test
    public void exportedDatabaseIsImportedBackOverAChange() {
        BDActivity tela = backup();
        clica(tela, R.id.lnbackBancoSD);
        assertEquals(tela.getString(R.string.backSucesso), Telas.toast());
        assertTrue(new File(download, "brasalio.db").length() > 0);

        ProdutoDao produtoDao = new ProdutoDao(new ProdutoTD(), dm.getDatabase());
        produtoDao.delete(5L);
        assertNull(produtoDao.get(5L));

        clica(tela, R.id.lnImportBancoSD);
        confirma();
        assertEquals(tela.getString(R.string.imporConcl), Telas.toast());
        assertEquals("X Bacon", produtoDao.get(5L).getDescrprod());
    }

    @Test
    public void importWithNoBackupFileIsRefused() {
        BDActivity tela = backup();
        clica(tela, R.id.lnImportBancoSD);
        confirma();
        assertEquals(tela.getString(R.string.imporErro), Telas.toast());
        assertEquals("X Bacon", new ProdutoDao(new ProdutoTD(), dm.getDatabase()).get(5L).getDescrprod());
    }

    @Test
    public void cleanResetAutoBackupAndMailTheBackup() {
        BDActivity tela = backup();
        ProdutoDao produtoDao = new ProdutoDao(new ProdutoTD(), dm.getDatabase());

        clica(tela, R.id.lnLimparBD);
        confirma();
        assertTrue(produtoDao.getAll().isEmpty());
        assertEquals(Integer.valueOf(1), produtoDao.executaQueryInt("SELECT COUNT(_ID) FROM CLIENTE WHERE nomecli = 'Consumidor Final'"));

        clica(tela, R.id.lnRestBD);
        confirma();
        assertEquals(16, produtoDao.getAll().size());

        clica(tela, R.id.ckBackupAutomatico);
        assertEquals(Integer.valueOf(1), new ConfiguracaoDao(new ConfiguracaoTD(), dm.getDatabase())
                .executaQueryInt("SELECT backupAutomatico FROM CONFIGURACAO"));

        clica(tela, R.id.lnEnviaEmailBD);
        Intent escolha = shadowOf(tela).getNextStartedActivity();
        Intent email = escolha.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("ana@example.com", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(((Uri) email.getParcelableExtra(Intent.EXTRA_STREAM)).toString().endsWith("brasalio.db"));
    }
}
