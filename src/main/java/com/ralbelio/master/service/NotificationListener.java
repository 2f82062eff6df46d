/*
 * Receives every notification the system posts. When the cleaner is on, the notification is
 * clearable and its app is on the clean list, the notification is cancelled from the shade and put
 * at the front of notifications. The connected listener is published through instance, and an open
 * screen is refreshed after each catch. The list lives only as long as this listener object.
 */
package com.ralbelio.master.service;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import java.util.ArrayList;
import java.util.List;

import com.ralbelio.master.screen.cleanNotification.NotificationCleanActivity;

import app.core.base.prefs.SkipListStore;

/**
 * While the notification cleaner is on, takes each notification of a chosen app off the shade and
 * keeps it for NotificationCleanActivity.
 */
public class NotificationListener extends NotificationListenerService {
    /** Set while the system has this listener connected. */
    public static NotificationListener instance;

    /** The notifications taken off the shade, newest first. */
    public List<StatusBarNotification> notifications = new ArrayList<>();

    /** The cleaner's screen that shows {@link #notifications}, told of each one added. */
    public NotificationCleanActivity screen;

    @Override
    public void onListenerConnected() {
        instance = this;
    }

    @Override
    public void onListenerDisconnected() {
        instance = null;
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // All three conditions must hold, so notifications the user could not swipe away stay
        // where they are.
        if (SkipListStore.isCleanNotification() && sbn.isClearable()
                && SkipListStore.getCleanNotificationApps().contains(sbn.getPackageName())) {
            cancelNotification(sbn.getKey());
            notifications.add(0, sbn);
            // The screen can still be set after it has been destroyed, and then updating its
            // adapter is skipped.
            if (screen != null && !screen.isDestroyed()) {
                screen.adapter.notifyDataSetChanged();
                screen.showEmpty();
            }
        }
    }
}
