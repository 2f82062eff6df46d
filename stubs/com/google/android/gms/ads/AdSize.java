// Stand-in for com.google.android.gms.ads.AdSize (AdMob, not reachable here): only the members this app calls.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
