/*
 * A frame holding one Lottie view created in code. startAnimation shows the frame and plays the
 * view, and finishScan hides the frame.
 */
package com.ralbelio.master.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Scan overlay of the CPU cooler: an animation that plays while the scan runs; finishScan hides it
 * so the results beneath show.
 */
public class CpuScanView extends FrameLayout {
    public LottieAnimationView llAnimationScan;

    public CpuScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        llAnimationScan = new LottieAnimationView(context, null);
        // The Lottie view gets no animation source here, so it must be given one before
        // playAnimation shows anything.
        addView(llAnimationScan);
    }

    public void startAnimation() {
        setVisibility(VISIBLE);
        llAnimationScan.playAnimation();
    }

    public void finishScan() {
        // Only visibility changes here, and a later startAnimation shows the frame again.
        setVisibility(GONE);
    }
}
