/*
 * Sends HTTP requests with HttpURLConnection: post and get both delegate to request, which returns
 * a two-element array of the status code as text and the trimmed response body. A failed
 * connection yields two empty strings, and an error status yields the code with an empty body.
 */
package br.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class WebService {

    // Envia o json por POST; devolve o codigo HTTP e o corpo da resposta.
    public final String[] post(String url, String json) {
        return request(url, "POST", json);
    }

    // Faz um GET; devolve o codigo HTTP e o corpo da resposta.
    public final String[] get(String url) {
        return request(url, "GET", null);
    }

    private String[] request(String url, String method, String json) {
        String[] result = new String[2];
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Only a non-null body turns on output, so get sends none; doOutput must be set before
            // getOutputStream.
            if (json != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                try (OutputStream os = connection.getOutputStream()) {
                    os.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            result[0] = String.valueOf(code);
            // For codes 400 and up getInputStream would throw, so the body is left empty instead.
            result[1] = code < 400 ? toString(connection.getInputStream()).trim() : "";
            connection.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
            result[0] = "";
            result[1] = "";
        }
        return result;
    }

    private String toString(InputStream is) throws IOException {
        int qtde;
        byte byte_[]=new byte[1024];
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        // Reads 1024-byte chunks until read returns -1; the bytes are then decoded with the
        // platform default charset.
        while ((qtde = is.read(byte_)) > 0)
            out.write(byte_, 0, qtde);

        return new String(out.toByteArray());
    }
}
