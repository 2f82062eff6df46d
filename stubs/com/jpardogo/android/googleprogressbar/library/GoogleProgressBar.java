// Stand-in for com.jpardogo.android.googleprogressbar.library.GoogleProgressBar (GoogleProgressBar, not reachable here): only the members this app calls.
package com.jpardogo.android.googleprogressbar.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** An indeterminate progress bar that starts with the circles drawable in the google_colors colours. */
public class GoogleProgressBar extends ProgressBar {
    public GoogleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
        // The layout's type and colour attributes are ignored here, while the library reads them.
        setIndeterminateDrawable(new FoldingCirclesDrawable(getResources().getIntArray(R.array.google_colors)));
    }
}
