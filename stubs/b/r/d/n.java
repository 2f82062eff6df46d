// Stand-in for androidx.recyclerview.widget.ItemTouchHelper (AndroidX, not reachable here): only the members this app calls.
package b.r.d;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Turns a sideways swipe over a row (a third of the list's width or more) into onSwiped. */
public class n implements RecyclerView.OnItemTouchListener {
    public static final int LEFT = 4;
    public static final int RIGHT = 8;

    final g_2 callback;
    RecyclerView.ViewHolder touched;
    float downX, downY;

    public n(g_2 callback) {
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
            if (Math.abs(dx) >= recyclerView.getWidth() / 3f && Math.abs(dx) > Math.abs(event.getY() - downY)
                    && (callback.swipeDirs & direction) != 0) {
                callback.onSwiped(holder, direction);
                return true;
            }
        }
        return false;
    }

    /** ItemTouchHelper.SimpleCallback */
    public abstract static class g_2 {
        final int swipeDirs;

        /** Rows are never dragged here, so dragDirs is not kept. */
        public g_2(int dragDirs, int swipeDirs) {
            this.swipeDirs = swipeDirs;
        }

        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);

        public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);
    }
}
