/* Stand-in for the Datecs SDK's smart card reader (not served; a device). */
package com.datecs.api.universalreader;

import java.io.InputStream;
import java.io.OutputStream;

public class UniversalReader {

    public UniversalReader(InputStream in, OutputStream out) {
    }
}
