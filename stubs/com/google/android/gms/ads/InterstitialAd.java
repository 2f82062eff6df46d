// Stand-in for com.google.android.gms.ads.InterstitialAd (AdMob, not reachable here): never loaded, shows nothing.
package com.google.android.gms.ads;

public class InterstitialAd {
    public boolean isLoaded() {
        return false;
    }

    /** There is never an ad to show. */
    public void show() {
    }
}
