// Stand-in for com.bumptech.glide.load.engine.DiskCacheStrategy (Glide, not reachable here): only the members this app calls.
package com.bumptech.glide.load.engine;

public class DiskCacheStrategy {
    public static final DiskCacheStrategy ALL = new DiskCacheStrategy();
}
