/*
 * Stand-in for the AdMob SDK (Google Mobile Ads; not served here / a service): an ad request
 * carries nothing, since no ad is ever fetched.
 */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
