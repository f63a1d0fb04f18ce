/* Stand-in for the Datecs SDK's RFID reader (not served; a device). */
package com.datecs.api.rfid;

import java.io.InputStream;
import java.io.OutputStream;

public class RC663 {

    public RC663(InputStream in, OutputStream out) {
    }

    public void close() {
    }
}
