/*
 * Lets the user swipe a row in the notification-clean list to remove that notification from
 * NotificationCleanActivity. The drag and swipe directions are passed to
 * ItemTouchHelper.SimpleCallback, and rows cannot be reordered by dragging.
 */
package app.ui.notification;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.ralbelio.master.screen.cleanNotification.NotificationCleanActivity;

public class NotificationCleanSwipeCallback extends ItemTouchHelper.SimpleCallback {
    public final NotificationCleanActivity activity;

    public NotificationCleanSwipeCallback(NotificationCleanActivity activity, int dragDirs, int swipeDirs) {
        super(dragDirs, swipeDirs);
        this.activity = activity;
    }

    /** Rows are not moved. */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    /** A swipe removes that row's notification. */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the adapter has updates
        // pending, and that value is passed on unchanged.
        activity.removeNotification(viewHolder.getAdapterPosition());
    }
}
