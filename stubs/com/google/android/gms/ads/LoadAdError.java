/*
 * Stand-in for the AdMob SDK (not served here / a service): the error of a failed ad load, which
 * is every load here.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    /** The code this stand-in reports: no ad is available. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
