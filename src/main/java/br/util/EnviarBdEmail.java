/*
 * Opens the app chooser to mail the database backup, reusing EnviarRelatorioEmail.envia with a
 * generic binary type.
 */
package br.util;

import android.content.Context;
import android.os.Environment;

import br.com.brasalio.R;
import br.com.brasalio.database.dao.UsuarioDao;
import br.com.brasalio.database.model.Usuario;
import br.com.brasalio.database.td.UsuarioTD;

import java.io.File;

/**
 * Envia por e-mail (ACTION_SEND) o backup Download/brasalio.db, anexado, para o e-mail do usuario.
 */
public class EnviarBdEmail {

    public void enviaEmail(Context context) {
        UsuarioDao usuarioDao = new UsuarioDao(new UsuarioTD(), new DataManager(context).getDatabase());
        // When no user is found, usuario stays null and the mail opens with no recipient filled
        // in.
        Long codusu = NewMG.getFirstUsu(usuarioDao);
        Usuario usuario = codusu == null ? null : usuarioDao.get(codusu);
        // A fixed path under external storage; the backup must already exist there.
        File file = new File(Environment.getExternalStorageDirectory(), "/Download/brasalio.db");
        EnviarRelatorioEmail.envia(context, usuario == null ? null : usuario.getEmail(),
                context.getString(R.string.backup_assunto), file, "application/octet-stream");
    }
}
