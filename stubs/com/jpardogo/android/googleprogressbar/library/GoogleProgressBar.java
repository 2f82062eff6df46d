// Stand-in for com.jpardogo.android.googleprogressbar.library.GoogleProgressBar (GoogleProgressBar, not reachable here): only the members this app calls.
package com.jpardogo.android.googleprogressbar.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import d.j.a.a.a.a_2;
import d.j.a.a.a.g_2;

/** An indeterminate progress bar that starts with the circles drawable in the google_colors colours. */
public class GoogleProgressBar extends ProgressBar {
    public GoogleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
        setIndeterminateDrawable(new a_2(getResources().getIntArray(g_2.google_colors)));
    }
}
