/*
 * A plain ExpandableListView with no added behaviour, and only the constructor used when inflating
 * from a layout.
 */
package com.ralbelio.master.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * The expandable list of the app manager and the junk screen.
 */
public class AnimatedExpandableListView extends ExpandableListView {
    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
