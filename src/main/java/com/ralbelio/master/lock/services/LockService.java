/*
 * onStartCommand reads the stored switch and either stops the service or starts checkTask.
 * checkTask calls checkForeground on the main thread and reposts itself every second.
 * checkForeground asks getForegroundPackage for the latest app brought to the front and, when that
 * app changed, launches GestureSelfUnlockLockActivity for a locked package. The static
 * unlockedPackage is shared with that activity, and lastPackage holds the previous answer so one
 * app staying in front does not raise the screen every second.
 */
package com.ralbelio.master.lock.services;

import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import cleaner.app.core.lock.util.PrefsHelper;

import com.ralbelio.master.lock.activities.lock.GestureSelfUnlockLockActivity;

/**
 * While "app_lock_state" is on, looks every second at the app in front and opens the unlock
 * screen over a locked one. An app unlocked there stays open until another app comes to the
 * front.
 */
public class LockService extends Service {

    /** Set by the unlock screen after the right pattern. */
    public static String unlockedPackage;
    /** The last app other than this one seen in front. */
    public String lastPackage;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            checkForeground();
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Each start, refresh included, applies the stored state: watch, or stop.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Removing first keeps a single loop; without it, each restart would add another
        // self-posting task.
        handler.removeCallbacks(checkTask);
        if (!PrefsHelper.getInstance().prefs.getBoolean("app_lock_state", false)) {
            stopSelf();
            return START_NOT_STICKY;
        }
        handler.post(checkTask);
        // START_STICKY asks the system to restart the service after it is killed, so watching
        // resumes.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(checkTask);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The package of the last app that came to the front in the last 10 s, or null.
     */
    public String getForegroundPackage() {
        UsageStatsManager usm = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        // Only the last 10 seconds are queried; with no foreground event in that span the result
        // is null, and checkForeground leaves its state as it is.
        UsageEvents events = usm.queryEvents(now - 10000, now);
        UsageEvents.Event event = new UsageEvents.Event();
        String top = null;
        while (events.hasNextEvent()) {
            events.getNextEvent(event);
            // Events are read oldest first, so the last MOVE_TO_FOREGROUND seen wins.
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                top = event.getPackageName();
            }
        }
        return top;
    }

    /**
     * This app in front (the unlock screen among others) forgets the last app, so coming back to
     * a locked app without the pattern locks it again.
     */
    public void checkForeground() {
        String top = getForegroundPackage();
        if (top == null || top.equals(lastPackage)) {
            return;
        }
        if (top.equals(getPackageName())) {
            lastPackage = null;
            return;
        }
        lastPackage = top;
        // Example: locked app x opens, and the unlock screen appears and sets lastPackage to null.
        // After the right pattern unlockedPackage is x, so when x returns it passes here. Opening
        // app y clears unlockedPackage below, so x locks again.
        if (top.equals(unlockedPackage)) {
            return;
        }
        unlockedPackage = null;
        if (PrefsHelper.getInstance().getLockedPackages().contains(top)) {
            Intent intent = new Intent(this, GestureSelfUnlockLockActivity.class);
            // NEW_TASK is required to start an activity from a service context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("lock_package_name", top);
            intent.putExtra("lock_from", "lock_from_lock_service");
            startActivity(intent);
        }
    }
}
