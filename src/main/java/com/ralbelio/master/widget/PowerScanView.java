/*
 * Inherits everything from CpuScanView unchanged: the same Lottie child, startAnimation and
 * finishScan, under its own type.
 */
package com.ralbelio.master.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Scan overlay of power saving, played and hidden as the CPU cooler's.
 */
public class PowerScanView extends CpuScanView {

    public PowerScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
