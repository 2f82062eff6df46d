// Stand-in for androidx.recyclerview.widget.ItemTouchHelper (AndroidX, not reachable here): only the members this app calls.
package androidx.recyclerview.widget;

import android.view.MotionEvent;
import android.view.View;

/** Turns a sideways swipe over a row (a third of the list's width or more) into onSwiped. */
public class ItemTouchHelper implements RecyclerView.OnItemTouchListener {
    public static final int LEFT = 4;
    public static final int RIGHT = 8;

    final SimpleCallback callback;
    RecyclerView.ViewHolder touched;
    float downX, downY;

    public ItemTouchHelper(SimpleCallback callback) {
        this.callback = callback;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnItemTouchListener(this);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            View row = recyclerView.findChildViewUnder(downX, downY);
            touched = row == null ? null : recyclerView.getChildViewHolder(row);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && touched != null) {
            float dx = event.getX() - downX;
            int direction = dx < 0 ? LEFT : RIGHT;
            RecyclerView.ViewHolder holder = touched;
            touched = null;
            // Only a release a third of the list's width away counts here, with no fling;
            // AndroidX's default threshold is half the row's width, and a fast fling also swipes.
            if (Math.abs(dx) >= recyclerView.getWidth() / 3f && Math.abs(dx) > Math.abs(event.getY() - downY)
                    && (callback.swipeDirs & direction) != 0) {
                callback.onSwiped(holder, direction);
                return true;
            }
        }
        return false;
    }

    public abstract static class SimpleCallback {
        final int swipeDirs;

        /** Rows are never dragged here, so dragDirs is not kept. */
        public SimpleCallback(int dragDirs, int swipeDirs) {
            this.swipeDirs = swipeDirs;
        }

        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);

        public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);
    }
}
