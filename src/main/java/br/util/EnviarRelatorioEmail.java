/*
 * Builds a share intent with a file attached and opens the app chooser. enviarEmail derives the
 * file name and MIME type from the report type, and envia does the sending; envia is also used for
 * the backup.
 */
package br.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import br.com.brasalio.R;
import br.com.brasalio.database.model.Usuario;
import br.com.brasalio.enums.TipoRelEnum;

import java.io.File;

/**
 * Envia por e-mail (ACTION_SEND) o relatorio gravado na pasta Download, anexado, para o e-mail do
 * usuario.
 */
public class EnviarRelatorioEmail {

    public static final String AUTHORITY = "br.com.brasalio.fileprovider";

    public void enviarEmail(Context context, Usuario usuario, String assunto, String nomeArquivo, TipoRelEnum tipoRelEnum) {
        // Only PDF adds an extension, so "vendas" becomes "vendas.pdf". For any other type the
        // name must already carry its own extension, and the file is sent as a spreadsheet.
        String arquivo = tipoRelEnum == TipoRelEnum.PDF ? nomeArquivo + ".pdf" : nomeArquivo;
        String tipo = tipoRelEnum == TipoRelEnum.PDF ? "application/pdf" : "application/vnd.ms-excel";
        File file = new File(Environment.getExternalStorageDirectory(), "/Download/" + arquivo);
        envia(context, usuario == null ? null : usuario.getEmail(), assunto, file, tipo);
    }

    static void envia(Context context, String email, String assunto, File file, String tipo) {
        // The file goes out as a content URI from the FileProvider registered under AUTHORITY, and
        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving mail app read it.
        Uri uri = FileProvider.getUriForFile(context, AUTHORITY, file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(tipo);
        if (email != null) {
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, assunto);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, context.getString(R.string.enviar_email));
        // Required when context is not an Activity, such as an application context.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
