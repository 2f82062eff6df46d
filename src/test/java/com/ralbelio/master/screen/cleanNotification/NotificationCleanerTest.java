/*
 * Covers the notification cleaner: the first-run guide and access check, the settings screen that
 * splits launchable apps and saves which ones to clean, the NotificationListener that takes over
 * notifications from chosen apps, and the list screen that swipes, opens and clears them.
 * Notifications are posted by adding them to the shadow listener's active set and then calling
 * onNotificationPosted by hand. State shared between screens lives in SkipListStore and the static
 * NotificationListener.instance.
 */
package com.ralbelio.master.screen.cleanNotification;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ralbelio.master.R;
import com.ralbelio.master.screen.main.MainActivity;
import com.ralbelio.master.screen.result.ResultAcitvity;
import com.ralbelio.master.service.NotificationListener;

import app.core.base.prefs.SkipListStore;
import lib.cleaner.app.util.FeatureConfig.OpenFunction;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationCleanerTest {
    static final String CHAT = "com.whatsapp", NOTES = "com.example.notes";
    final Application app = RuntimeEnvironment.getApplication();

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    String nextActivity() {
        Intent next = shadowOf(app).getNextStartedActivity();
        // Returns the class name of the next queued started activity, or null when none is queued.
        return next == null ? null : next.getComponent().getClassName();
    }

    StatusBarNotification post(NotificationListener listener, String pkg, int id) {
        // The title "n" + id lets rows be told apart; the content intent points at MainActivity
        // and uses id as request code, so each notification keeps its own PendingIntent.
        Notification notification = new Notification.Builder(app, "c").setContentTitle("n" + id).setContentIntent(
                PendingIntent.getActivity(app, id, new Intent(app, MainActivity.class), PendingIntent.FLAG_IMMUTABLE)).build();
        // The post time is set to id, so a later id counts as newer.
        StatusBarNotification sbn = new StatusBarNotification(pkg, pkg, id, null, 0, 0, notification, Process.myUserHandle(), null, id);
        // Added to the active set first, so a listener that cancels it from onNotificationPosted
        // removes it from what getActiveNotifications reports.
        shadowOf(listener).addActiveNotification(sbn);
        listener.onNotificationPosted(sbn);
        return sbn;
    }

    NotificationListener listener() {
        NotificationListener listener = Robolectric.setupService(NotificationListener.class);
        // Building the service does not signal connection, so it is signalled by hand; the
        // listener is expected to register itself as NotificationListener.instance at that point.
        listener.onListenerConnected();
        return listener;
    }

    @Test
    public void guideIsShownOnceThenAsksAccessAndOpensTheCleaner() {
        // With instance cleared the listener counts as not connected, so the feature opens the
        // guide first.
        NotificationListener.instance = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops anything MainActivity started while setting up, so nextActivity sees only what
        // openFeature starts.
        shadowOf(app).clearNextStartedActivities();
        main.openFeature(OpenFunction.NOTIFICATION_CLEANER);
        assertEquals(NotificationCleanGuildActivity.class.getName(), nextActivity());

        NotificationCleanGuildActivity guide = Robolectric.buildActivity(NotificationCleanGuildActivity.class).setup().get();
        // Allow marks the guide as shown yet keeps it open while access is pending.
        guide.findViewById(R.id.tv_allow).performClick();
        idle();
        assertFalse(SkipListStore.shouldShowGuide(OpenFunction.NOTIFICATION_CLEANER));
        assertFalse(guide.isFinishing());
        // Listing this package in enabled_notification_listeners grants access. The result for
        // request 114 then opens the settings screen and closes the guide, and the next
        // openFeature goes straight to settings.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", app.getPackageName() + "/x");
        guide.onActivityResult(114, 0, null);
        assertEquals(NotificationCleanSettingActivity.class.getName(), nextActivity());
        assertTrue(guide.isFinishing());
        main.openFeature(OpenFunction.NOTIFICATION_CLEANER);
        assertEquals(NotificationCleanSettingActivity.class.getName(), nextActivity());
    }

    @Test
    public void settingsSplitsAppsAndStoresTheChoice() throws Exception {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // Each app gets a launcher activity; the system-flagged one is expected to be left out of
        // both lists.
        for (String pkg : new String[]{CHAT, NOTES, "com.example.system"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.flags = pkg.endsWith("system") ? ApplicationInfo.FLAG_SYSTEM : 0;
            pm.installPackage(info);
            ComponentName launcher = new ComponentName(pkg, pkg + ".Main");
            pm.addActivityIfNotPresent(launcher);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(launcher, filter);
        }
        NotificationCleanSettingActivity screen = Robolectric.buildActivity(NotificationCleanSettingActivity.class).setup().get();
        // The lists load off the main thread; thirdApps becoming non-null marks the end, polled
        // for up to about five seconds.
        for (int i = 0; i < 500 && screen.thirdApps == null; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(CHAT, screen.networkApps.get(0).packageName);
        assertEquals(1, screen.networkApps.size());
        assertEquals(NOTES, screen.thirdApps.get(0).packageName);
        assertEquals(1, screen.thirdApps.size());
        assertEquals(View.GONE, screen.mGoogleProgressBar.getVisibility());

        // Switching all network apps on ticks CHAT. Turning the clean switch off is saved at once
        // and hides the app list, and the toolbar action then saves the ticked apps and closes the
        // screen.
        screen.swNetworkAll.performClick();
        idle();
        assertTrue(screen.networkApps.get(0).selected);
        screen.swCleanNotification.performClick();
        idle();
        assertFalse(SkipListStore.isCleanNotification());
        assertEquals(View.GONE, screen.llListApp.getVisibility());
        screen.imActionToolbar.performClick();
        idle();
        assertEquals(Collections.singletonList(CHAT), SkipListStore.getCleanNotificationApps());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void listenerTakesOnlyChosenAppsWhileOn() {
        // Only CHAT is chosen for cleaning.
        SkipListStore.saveCleanNotificationApps(Collections.singletonList(CHAT));
        NotificationListener listener = listener();
        assertSame(listener, NotificationListener.instance);
        StatusBarNotification chat = post(listener, CHAT, 1);
        StatusBarNotification notes = post(listener, NOTES, 2);
        // CHAT's notification is kept by the listener and removed from the active set, while the
        // NOTES one, not chosen, stays active.
        assertEquals(Collections.singletonList(chat), listener.notifications);
        assertEquals(Collections.singletonList(notes), Arrays.asList(listener.getActiveNotifications()));
        // With cleaning off, a new CHAT notification is left active and not taken, giving two
        // active and still one kept.
        SkipListStore.setCleanNotification(false);
        post(listener, CHAT, 3);
        assertEquals(2, listener.getActiveNotifications().length);
        assertEquals(1, listener.notifications.size());
    }

    @Test
    public void listSwipesOpensAndCleans() {
        SkipListStore.saveCleanNotificationApps(Collections.singletonList(CHAT));
        NotificationListener listener = listener();
        for (int id = 1; id <= 2; id++) {
            post(listener, CHAT, id);
        }
        NotificationCleanActivity screen = Robolectric.buildActivity(NotificationCleanActivity.class).setup().get();
        idle();
        // Both kept notifications are shown and the empty view is hidden; a notification posted
        // while the screen is open is added at the top, newest first.
        assertEquals(2, screen.adapter.getItemCount());
        assertEquals(View.GONE, screen.llEmpty.getVisibility());
        post(listener, CHAT, 3);
        assertEquals("n3", ((TextView) screen.rcvNotificaiton.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        View row = screen.rcvNotificaiton.getChildAt(0);
        // A quick drag across the first row, n3, from near the right edge to x = 5 is a left swipe
        // that removes that notification, leaving ids 2 and 1 in newest-first order.
        float y = row.getTop() + row.getHeight() / 2f;
        screen.rcvNotificaiton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, screen.rcvNotificaiton.getWidth() - 5, y, 0));
        screen.rcvNotificaiton.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, 5, y, 0));
        assertEquals(2, listener.notifications.size());
        assertEquals(2, listener.notifications.get(0).getId());

        // Tapping a row fires its content intent, which opens MainActivity, and removes the row,
        // leaving only id 1.
        screen.rcvNotificaiton.getChildAt(0).performClick();
        idle();
        assertEquals(MainActivity.class.getName(), nextActivity());
        assertEquals(1, listener.notifications.get(0).getId());

        // The toolbar menu opens the settings screen; Clean then opens the result screen tagged
        // with the notification cleaner value, empties the listener's list and finishes.
        screen.findViewById(R.id.id_menu_toolbar).performClick();
        idle();
        assertEquals(NotificationCleanSettingActivity.class.getName(), nextActivity());
        screen.findViewById(R.id.tv_clean).performClick();
        idle();
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(ResultAcitvity.class.getName(), result.getComponent().getClassName());
        assertEquals(OpenFunction.NOTIFICATION_CLEANER.value, result.getIntExtra("data open result screen", 0));
        assertTrue(listener.notifications.isEmpty() && screen.isFinishing());
    }
}
