/*
 * Runs as a started, sticky service. Each start publishes it in instance and shows the foreground
 * notification. It registers the package-change receiver only once. When the notification toggle
 * is off, it takes the notification down again through stop(). running tracks whether the
 * notification is up, and onDestroy unregisters the receiver.
 */
package com.ralbelio.master.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ralbelio.master.R;
import com.ralbelio.master.receiver.PackageChangeReceiver;

import app.core.base.prefs.SkipListStore;
import lib.cleaner.app.notification.NotificationHelper;

/**
 * The app's service: in the foreground with its notification while the notification toggle is
 * on, and listening for app installs and removals while it runs.
 */
public class ServiceManager extends Service {
    /**
     * The same id is passed to startForeground and to the helper's build, so both refer to one
     * notification.
     */
    public static final int NOTIFICATION_ID = 10001;

    /** Kept after stop() and onDestroy(), so the settings toggle can turn the notification on again. */
    public static ServiceManager instance;

    /** True while the notification is shown. */
    public boolean running;

    public PackageChangeReceiver packageReceiver;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        instance = this;
        running = true;
        // A foreground start must reach startForeground, even when the toggle takes it down again.
        startForeground(NOTIFICATION_ID, NotificationHelper.getInstance().build(NOTIFICATION_ID,
                getString(R.string.app_name), getString(R.string.notification_running), new Intent()));
        // onStartCommand runs on every start, and this null check stops a repeated start from
        // registering a second receiver.
        if (packageReceiver == null) {
            packageReceiver = PackageChangeReceiver.register(this);
        }
        if (!SkipListStore.isNotificationToggle()) {
            stop();
        }
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onStartCommand again.
        return START_STICKY;
    }

    /** Takes the notification down; the service keeps running. */
    public void stop() {
        stopForeground(true);
        running = false;
    }

    @Override
    public void onDestroy() {
        running = false;
        if (packageReceiver != null) {
            unregisterReceiver(packageReceiver);
            // Nulled so a later start registers a fresh receiver instead of unregistering one
            // twice.
            packageReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
