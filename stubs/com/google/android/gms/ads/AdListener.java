// Stand-in for com.google.android.gms.ads.AdListener (AdMob, not reachable here): only the members this app calls.
package com.google.android.gms.ads;

public abstract class AdListener {
    /**
     * AdMob keeps this code on AdRequest, not on AdListener.
     */
    public static final int ERROR_CODE_NO_FILL = 3;

    public void onAdFailedToLoad(int errorCode) {
    }
}
