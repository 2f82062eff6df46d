// Stand-in for com.google.android.gms.ads.AdRequest (AdMob, not reachable here): only the members this app calls.
package d.i.b.b.a;

public class d_2 {
    /** AdRequest.Builder */
    public static class a_2 {
        /** build() */
        public d_2 a() {
            return new d_2();
        }
    }
}
