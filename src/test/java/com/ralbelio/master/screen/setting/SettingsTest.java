/*
 * Covers the settings around FragmentPersional, SettingActivity, the ServiceManager notification
 * service, alarm-driven reminders and the do-not-disturb screen, which all share their values
 * through SkipListStore. Tests start MainActivity with main, which also clears
 * ServiceManager.instance, and reach the tab through its personalFragment. Reminders are checked
 * through the shadow AlarmManager. fire finds an alarm by the action of its intent, sends it and
 * returns it, so a test can read the trigger time and then look at the notifications it posted.
 */
package com.ralbelio.master.screen.setting;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.ralbelio.master.R;
import com.ralbelio.master.receiver.AlarmReceiver;
import com.ralbelio.master.screen.main.MainActivity;
import com.ralbelio.master.screen.main.personal.FragmentPersional;
import com.ralbelio.master.screen.notDissturb.NotDissturbActivity;
import com.ralbelio.master.service.ServiceManager;

import app.core.base.prefs.SkipListStore;
import lib.cleaner.app.util.FeatureConfig.OpenFunction;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadows of the application's alarm and notification services, shared by fire and the
     * reminder tests.
     */
    final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(AlarmManager.class));
    final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    /**
     * Runs all due main-looper work, so clicks, broadcasts and receivers finish before the
     * asserts.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    ActivityController<MainActivity> main(Intent intent) {
        // Cleared before each build, so the new activity starts with no service instance left from
        // earlier.
        ServiceManager.instance = null;
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    FragmentPersional tab() {
        return main(new Intent()).get().personalFragment;
    }

    /** Fires the alarm set under this name; null when none is set. */
    ScheduledAlarm fire(String name) throws Exception {
        // Matches on the action of the intent saved in the alarm's PendingIntent and fires only
        // the first match. Sending it and idling runs the receiver, so notifications and re-armed
        // alarms can be checked right after.
        for (ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (name.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                alarm.operation.send();
                idle();
                return alarm;
            }
        }
        return null;
    }

    @Test
    public void tabShowsStoredStateGatesOnPermissionAndOpensRows() throws Exception {
        // A stored non-zero cooler time reads as on, and the stored 3 days shows as "Every 3
        // days".
        SkipListStore.setCpuCoolerTime(60000);
        SkipListStore.setJunkRemindDays(3);
        FragmentPersional tab = tab();
        assertTrue(tab.swCpuCooler.isChecked());
        assertFalse(tab.swBraviRo.isChecked());
        assertEquals("Every 3 days", tab.tvTimeRemind.getText().toString());
        // Storage refused: the switch and the flag stay off.
        click(tab.swUninstall);
        // A result of -1 is PERMISSION_DENIED for request 111, so the switch and the stored flag
        // both stay off. After granting, the same click turns both on.
        tab.presenter.onRequestPermissionsResult(111, new String[]{READ_EXTERNAL_STORAGE}, new int[]{-1});
        assertFalse(tab.swUninstall.isChecked() || SkipListStore.isUninstallScan());
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        click(tab.swUninstall);
        assertTrue(tab.swUninstall.isChecked() && SkipListStore.isUninstallScan());

        click(tab.getView().findViewById(R.id.ll_create_shortcut));
        // The pin is checked through ShortcutManager: exactly one shortcut after the click.
        assertEquals(1, app.getSystemService(ShortcutManager.class).getPinnedShortcuts().size());

        // The settings screen shows and changes the same values; the tab reads them back on resume.
        click(tab.getView().findViewById(R.id.ll_settings));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        assertTrue(screen.swUninstall.isChecked() && screen.swCpuCooler.isChecked());
        click(screen.swUninstall);
        // Turning both off in SettingActivity clears the stored uninstall scan flag and cancels
        // the cooler alarm, so fire finds none. The tab only shows this after onResume reads the
        // store again.
        click(screen.swCpuCooler);
        assertFalse(SkipListStore.isUninstallScan());
        assertNull(fire("alarm cpu cooler"));
        tab.onResume();
        assertFalse(tab.swUninstall.isChecked() || tab.swCpuCooler.isChecked());
    }

    @Test
    public void serviceShowsNotificationAndToggleTurnsItOffAndOn() {
        ActivityController<MainActivity> controller = main(new Intent());
        // The service is built from the intent MainActivity started and run through create and one
        // start command. This sets ServiceManager.instance, goes foreground with NOTIFICATION_ID
        // and registers a package-added receiver.
        ServiceController<ServiceManager> service = Robolectric.buildService(ServiceManager.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        assertSame(service.get(), ServiceManager.instance);
        assertEquals(ServiceManager.NOTIFICATION_ID, shadowOf(service.get()).getLastForegroundNotificationId());
        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:x"))));

        FragmentPersional tab = controller.get().personalFragment;
        click(tab.swNotificationToggle);
        // Cancelling the dialog keeps the switch and the stored toggle on.
        ShadowDialog.getLatestDialog().cancel();
        idle();
        assertTrue(tab.swNotificationToggle.isChecked() && SkipListStore.isNotificationToggle());
        click(tab.swNotificationToggle);
        // Confirming stops the foreground service and clears the switch, the stored toggle and
        // running.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(shadowOf(service.get()).isForegroundStopped());
        assertFalse(tab.swNotificationToggle.isChecked() || SkipListStore.isNotificationToggle() || service.get().running);

        click(tab.swNotificationToggle);
        assertTrue(SkipListStore.isNotificationToggle());
        // Turning the toggle back on starts the service again, and the second start command sets
        // running.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        assertTrue(service.get().running);
        // No instance: the click leaves the stored state on the switch.
        ServiceManager.instance = null;
        click(tab.swNotificationToggle);
        assertTrue(tab.swNotificationToggle.isChecked());
    }

    @Test
    public void reminderPostsOpensFeatureAndRearms() throws Exception {
        FragmentPersional tab = tab();
        long now = System.currentTimeMillis();
        click(tab.swBraviRo);
        long delay = SkipListStore.getBraviRoTime();
        // The stored delay falls between 60000 and 1800000 ms. The armed trigger time is now plus
        // that delay, within 5 s.
        assertTrue(delay >= 60000 && delay <= 1800000);
        ScheduledAlarm alarm = fire("alarm phone boost");
        assertTrue(Math.abs(alarm.triggerAtTime - now - delay) < 5000);
        Notification posted = shadowOf(notifications).getNotification(10004);
        Intent open = shadowOf(posted.contentIntent).getSavedIntent();
        // The posted notification's content intent carries PHONE_BOOST under "alarm open funtion".
        // The 0 is only the fallback when the extra is missing.
        assertEquals(OpenFunction.PHONE_BOOST.value, open.getIntExtra("alarm open funtion", 0));

        alarms.getScheduledAlarms().clear();
        // Starting MainActivity with that intent cancels notification 10004 and re-arms the alarm
        // at least 7200000 ms ahead. Clearing the alarm list first lets fire find only the new
        // alarm.
        main(open);
        assertNull(shadowOf(notifications).getNotification(10004));
        assertTrue(fire("alarm phone boost").triggerAtTime - now >= 7200000);

        // Switched off: cancelled, and a late alarm posts nothing.
        click(tab.swBraviRo);
        assertNull(fire("alarm phone boost"));
        notifications.cancelAll();
        // Sent straight to AlarmReceiver because the alarm itself is cancelled. cancelAll first
        // means any notification found afterwards would be a new one.
        app.sendBroadcast(new Intent(app, AlarmReceiver.class).setAction("alarm phone boost"));
        idle();
        assertNull(shadowOf(notifications).getNotification(10004));
        // The delay is never 0, the stored "off".
        for (int i = 0; i < 300; i++) {
            // Each pass switches battery save on, checks the stored delay, then switches it off
            // again.
            click(tab.swBatterySave);
            assertNotEquals(0, SkipListStore.getBatterySaveTime());
            click(tab.swBatterySave);
        }
    }

    @Test
    public void junkReminderRearmsAndIsSilentInsideTheWindow() throws Exception {
        FragmentPersional tab = tab();
        click(tab.getView().findViewById(R.id.ll_junk_reminder));
        ListView list = (ListView) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView();
        // Position 1 in the dialog's list is the 3-day choice.
        list.performItemClick(list, 1, 1);
        assertEquals("Every 3 days", tab.tvTimeRemind.getText().toString());
        assertEquals(3, SkipListStore.getJunkRemindDays());

        Calendar now = Calendar.getInstance();
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        SkipListStore.setDndEnable(true);
        // Start is 1380 minutes (23 h) after now, which is one hour before, and stop is one hour
        // after, both wrapped into a 1440-minute day. At 10:30 (630) the window is 570 to 690,
        // 09:30 to 11:30, so the alarm fires inside it and posts nothing. Near midnight the start
        // exceeds the stop and the window wraps.
        SkipListStore.setDndStart((minute + 1380) % 1440);
        SkipListStore.setDndStop((minute + 60) % 1440);
        fire("alarm junk file");
        assertNull(shadowOf(notifications).getNotification(10007));
        SkipListStore.setDndEnable(false);
        long armed = System.currentTimeMillis();
        fire("alarm junk file");
        assertNotNull(shadowOf(notifications).getNotification(10007));
        // The alarm fire finds now is the one re-armed by the second fire. Its trigger is 3 ×
        // 86400000 ms after that fire, within 5 s.
        assertTrue(Math.abs(fire("alarm junk file").triggerAtTime - armed - 3 * 86400000L) < 5000);
    }

    @Test
    public void doNotDisturbWindowIsSetAndShown() {
        NotDissturbActivity screen = Robolectric.buildActivity(NotDissturbActivity.class).setup().get();
        click(screen.findViewById(R.id.rlDND));
        // Tapping the row turns DND on, and the label reads "On".
        assertTrue(screen.swDND.isChecked());
        assertEquals("On", screen.tvEnable.getText().toString());
        click(screen.rlDNDStart);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(23, 15);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("23:15", screen.tvDNDStartSecond.getText().toString());
        // The stop shows 07:00 though only the start was set. A freshly started tab shows the
        // stored window as start - stop.
        assertEquals("23:15 - 07:00", tab().tvTimeDnd.getText().toString());
    }
}
