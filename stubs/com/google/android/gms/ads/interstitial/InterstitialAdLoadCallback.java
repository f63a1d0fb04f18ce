/*
 * Stand-in for the AdMob SDK (not served here / a service): the listener of InterstitialAd.load.
 * Here only onAdFailedToLoad is ever called.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
