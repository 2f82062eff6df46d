// Stand-in for com.bumptech.glide.load.engine.DiskCacheStrategy (Glide, not reachable here): only the members this app calls.
package d.d.a.m.m;

public class k {
    /** ALL */
    public static final k a = new k();
}
