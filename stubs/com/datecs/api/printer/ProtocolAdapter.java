/*
 * Stand-in for the Datecs printer SDK (not served): the device speaks no channel protocol, so the
 * printer always gets the raw streams.
 */
package com.datecs.api.printer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ProtocolAdapter {

    public interface PrinterListener {
        void onThermalHeadStateChanged(boolean overheated);

        void onPaperStateChanged(boolean nopaper);

        void onBatteryStateChanged(boolean lowBattery);
    }

    public class Channel {
        public InputStream getInputStream() {
            return in;
        }

        public OutputStream getOutputStream() {
            return out;
        }

        public void open() throws IOException {
        }

        public void close() throws IOException {
        }
    }

    private final InputStream in;
    private final OutputStream out;

    public ProtocolAdapter(InputStream in, OutputStream out) {
        this.in = in;
        this.out = out;
    }

    /**
     * Always false in this stub. The SDK's adapter reports whether the connected device speaks its
     * channel protocol.
     */
    public boolean isProtocolEnabled() {
        return false;
    }

    public void setPrinterListener(PrinterListener listener) {
    }

    public Channel getChannel(int number) {
        return new Channel();
    }

    public InputStream getRawInputStream() {
        return in;
    }

    public OutputStream getRawOutputStream() {
        return out;
    }
}
