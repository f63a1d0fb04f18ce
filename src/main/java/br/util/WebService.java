package br.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class WebService {

    // No request is made; an empty result is returned.
    public final String[] post(String url, String json) {
        return new String[2];
    }

    // No request is made; an empty result is returned.
    public final String[] get(String url) {
        return new String[2];
    }

    private String toString(InputStream is) throws IOException {
        int qtde;
        byte byte_[]=new byte[1024];
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        while ((qtde = is.read(byte_)) > 0)
            out.write(byte_, 0, qtde);

        return new String(out.toByteArray());
    }
}
