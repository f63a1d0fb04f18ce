/*
 * Stand-in for the Datecs printer SDK (not served; the printer is a device). Printer writes the
 * text it is given to its output stream: tagged text loses its {tags}, and {br} becomes a line feed.
 */
package com.datecs.api.printer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class Printer {

    public interface ConnectionListener {
        void onDisconnect();
    }

    private final OutputStream out;

    public Printer(InputStream in, OutputStream out) {
        this.out = out;
    }

    public static void setDebug(boolean debug) {
    }

    public void setConnectionListener(ConnectionListener listener) {
    }

    public void reset() throws IOException {
    }

    public void printTaggedText(String text) throws IOException {
        out.write(text.replace("{br}", "\n").replaceAll("\\{[^}]*\\}", "").getBytes(StandardCharsets.UTF_8));
    }

    public void feedPaper(int lines) throws IOException {
        out.write('\n');
    }

    public void flush() throws IOException {
        out.flush();
    }
}
