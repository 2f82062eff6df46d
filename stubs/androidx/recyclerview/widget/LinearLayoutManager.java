// Stand-in for androidx.recyclerview.widget.LinearLayoutManager (AndroidX, not reachable here): only the members this app calls.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;

/** Lays the rows one after another, down or across. */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    /** reverseLayout is always false here. */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }

    public int findLastVisibleItemPosition() {
        View view = findOneVisibleChild(getChildCount() - 1, -1, false, true);
        return view == null ? -1 : getPosition(view);
    }

    /** The first child from index from (up to, not including, to) wholly in sight, else one partly in sight if accepted. */
    public View findOneVisibleChild(int from, int to, boolean completelyVisible, boolean acceptPartiallyVisible) {
        boolean horizontal = orientation == HORIZONTAL;
        // Visibility is judged against the whole view, padding included, while AndroidX measures
        // it against the area inside the padding.
        int end = horizontal ? recyclerView.getWidth() : recyclerView.getHeight();
        View partly = null;
        for (int c = from; c != to; c += to > from ? 1 : -1) {
            View child = recyclerView.getChildAt(c);
            int start = horizontal ? child.getLeft() : child.getTop();
            int stop = horizontal ? child.getRight() : child.getBottom();
            if (start < end && stop > 0) {
                if (!completelyVisible || start >= 0 && stop <= end) {
                    return child;
                }
                if (acceptPartiallyVisible && partly == null) {
                    partly = child;
                }
            }
        }
        return partly;
    }
}
