// Stand-in for com.google.android.gms.ads.AdRequest (AdMob, not reachable here): only the members this app calls.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
