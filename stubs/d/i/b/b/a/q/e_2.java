// Stand-in for com.google.android.gms.ads.InterstitialAd (AdMob, not reachable here): never loaded, shows nothing.
package d.i.b.b.a.q;

public class e_2 {
    /** isLoaded */
    public boolean a() {
        return false;
    }

    /** show: there is never an ad to show. */
    public void b() {
    }
}
