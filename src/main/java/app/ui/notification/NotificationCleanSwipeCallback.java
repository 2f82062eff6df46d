package app.ui.notification;

import b.r.d.n;

import com.ralbelio.master.screen.cleanNotification.NotificationCleanActivity;

public class NotificationCleanSwipeCallback extends n.g_2 {
    public final NotificationCleanActivity activity;

    /**
     * dragDirs and swipeDirs go to the superclass constructor unchanged.
     */
    public NotificationCleanSwipeCallback(NotificationCleanActivity activity, int dragDirs, int swipeDirs) {
        super(dragDirs, swipeDirs);
        this.activity = activity;
    }
}
