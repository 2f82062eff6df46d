// Stand-in for androidx.recyclerview.widget.GridLayoutManager (AndroidX, not reachable here): only the members this app calls.
package androidx.recyclerview.widget;

import android.content.Context;

/** Lays the items spanCount to a line, in equal columns. */
public class GridLayoutManager extends LinearLayoutManager {
    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        spans = spanCount;
    }
}
