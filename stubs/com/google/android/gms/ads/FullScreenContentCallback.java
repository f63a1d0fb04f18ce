/*
 * Stand-in for the AdMob SDK (not served here / a service): the listener of a full-screen ad.
 * Never called here, because no interstitial ever loads.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
