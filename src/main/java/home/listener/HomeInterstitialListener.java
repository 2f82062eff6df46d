/*
 * Reacts to an ad result on the home fragment. A false result shows one interstitial, but only
 * while the fragment's adShown flag is still false.
 */
package home.listener;

import com.ads.manager.ViewInjector;
import com.ralbelio.master.screen.main.home.FragmentHome;

public class HomeInterstitialListener implements ViewInjector.AdResultCallback {

    public final FragmentHome homeFragment;

    public HomeInterstitialListener(FragmentHome homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onAdResult(Boolean result) {
        // The flag is set before the show call, so later false results do not show another
        // interstitial while the flag stays true.
        if (!result && !this.homeFragment.adShown.booleanValue()) {
            FragmentHome fragmentHome = this.homeFragment;
            fragmentHome.adShown = Boolean.valueOf(true);
            ViewInjector.getInstance().showInterstitial(fragmentHome.getActivity(), fragmentHome.getView());
        }
    }

}
