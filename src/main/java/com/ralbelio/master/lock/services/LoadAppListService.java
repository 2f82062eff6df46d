/*
 * Each start is stopped at once, and binding is refused.
 */
package com.ralbelio.master.lock.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by the splash. The lock list loads the apps itself when it opens, so there is nothing
 * to keep and the service stops at once.
 */
public class LoadAppListService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // stopSelf(startId) stops the service only if no later start has arrived; START_NOT_STICKY
        // keeps the system from restarting it.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
