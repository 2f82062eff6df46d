// Stand-in for com.facebook.shimmer.ShimmerFrameLayout (Shimmer, not reachable here): a plain FrameLayout, no shine drawn.
package com.facebook.shimmer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShimmerFrameLayout extends FrameLayout {
    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The shine is a drawing effect only. */
    public void startShimmer() {
    }
}
