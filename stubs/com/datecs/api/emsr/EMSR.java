/* Stand-in for the Datecs SDK's magnetic card reader (not served; a device): it holds no key. */
package com.datecs.api.emsr;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class EMSR {

    public static class EMSRKeyInformation {
        public boolean tampered;
        public int version;
    }

    public EMSR(InputStream in, OutputStream out) {
    }

    public static void setDebug(boolean debug) {
    }

    public EMSRKeyInformation getKeyInformation(int keyId) throws IOException {
        return new EMSRKeyInformation();
    }

    public void loadKey(byte[] keys) throws IOException {
    }

    public void setEncryptionType(int type) throws IOException {
    }

    public void enable() throws IOException {
    }

    public void close() {
    }
}
