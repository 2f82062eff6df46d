// Stand-in for the ad manager library (com.ads.manager, not reachable here): ads are off and no ad is ever loaded.
package com.ads.manager;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;

public class ViewInjector {
    static final ViewInjector instance = new ViewInjector();
    public boolean adsDisabled = true;
    /** The loaded interstitial: none. */
    public InterstitialAd interstitialAd;
    public AdClosedCallback closedCallback;

    public static ViewInjector getInstance() {
        return instance;
    }

    /** Runs the action at once (the real one shows an interstitial first). */
    public void execute(Runnable action) {
        action.run();
    }

    /** Would fill the ad slots under root. */
    public void inject(Activity activity, View root) {
    }

    /** Would show an interstitial over the activity. */
    public void showInterstitial(Activity activity, View root) {
    }

    /** Would load an interstitial; tells the callback at once with true, as ads are off. */
    public void loadInterstitial(AdResultCallback callback) {
        callback.onAdResult(adsDisabled);
    }

    public AdSize getAdSize(Activity activity) {
        return AdSize.BANNER;
    }

    public interface AdResultCallback {
        void onAdResult(Boolean result);
    }

    public interface AdClosedCallback {
        void onClosed();
    }
}
