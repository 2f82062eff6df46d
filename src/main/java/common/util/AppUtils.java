/*
 * Static helpers for alarms keyed by name, the junk reminder interval, mail and link intents,
 * home-screen shortcuts, and checks and formatting for app lists. scheduleAlarm and cancelAlarm
 * both build their PendingIntent through alarmIntent, so a given name always refers to the same
 * broadcast.
 */
package common.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.os.Build;

import app.core.base.prefs.SkipListStore;
import app.duplicate.ui.util.FileSizeFormatter;

import com.ralbelio.master.R;
import com.ralbelio.master.receiver.AlarmReceiver;
import com.ralbelio.master.screen.main.MainActivity;

public class AppUtils {

  /**
   * The alarm's name is its broadcast action, sent to this app's own receiver, so cancelAlarm with
   * the same name finds the same PendingIntent.
   */
  public static PendingIntent alarmIntent(Context context, String name) {
    Intent intent = new Intent(context, AlarmReceiver.class).setAction(name);
    // Two names with the same hash still differ, because PendingIntent matching also compares the
    // action. FLAG_UPDATE_CURRENT reuses a matching intent and replaces its extras.
    return PendingIntent.getBroadcast(context, name.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
  }

  public static void scheduleAlarm(Context context, String name, long delayMs) {
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    // RTC_WAKEUP counts from the wall clock and wakes the device, and set() lets the system
    // deliver late. Scheduling the same name again replaces the earlier alarm.
    alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delayMs, alarmIntent(context, name));
  }

  public static void cancelAlarm(Context context, String name) {
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    alarmManager.cancel(alarmIntent(context, name));
  }

  /** The junk reminder's interval: the chosen number of days (every caller passes true). */
  public static long getReminderInterval(boolean fromSettings) {
    // For example, 3 days gives 3 × 86,400,000 = 259,200,000 ms.
    return SkipListStore.getJunkRemindDays() * AlarmManager.INTERVAL_DAY;
  }

  public static void sendEmail(Context context, String to, String subject) {
    // ACTION_SENDTO with a mailto: URI leaves only mail apps to choose from. startActivity throws
    // ActivityNotFoundException when no app can handle it.
    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
    intent.putExtra(Intent.EXTRA_SUBJECT, subject);
    context.startActivity(intent);
  }

  public static void openUrl(Context context, String url) {
    // Like sendEmail, this throws ActivityNotFoundException when no app can open the URL.
    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
  }

  /** Puts a shortcut that starts the app on the home screen. */
  public static void createShortcut(Context context) {
    Intent launch = new Intent(context, MainActivity.class).setAction(Intent.ACTION_MAIN);
    String label = context.getString(R.string.app_name);
    // From API 26 the launcher is asked through ShortcutManager and may ask the user to confirm.
    // The fixed id "home" makes repeated requests refer to the same shortcut.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      context.getSystemService(ShortcutManager.class).requestPinShortcut(
          new ShortcutInfo.Builder(context, "home").setShortLabel(label).setIntent(launch).build(), null);
    } else {
      // Before API 26, this legacy broadcast is used, and launchers that do not listen for it
      // ignore it.
      Intent install = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
      install.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
      install.putExtra(Intent.EXTRA_SHORTCUT_NAME, label);
      context.sendBroadcast(install);
    }
  }

  /** Readable size, e.g. "512 B", "12.5 MB": the one formatter the file list uses too. */
  public static String formatFileSize(long bytes) {
    return FileSizeFormatter.format(bytes);
  }


  /** A user app is neither a system app nor an update of one. */
  public static boolean isUserApp(ApplicationInfo info) {
    // An app with FLAG_SYSTEM, or an update to one, is rejected. An app the user installed has
    // neither bit and passes.
    return (info.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) == 0;
  }

  /** Colours for the progress spinners. */
  public static int[] getProgressColors(Context context) {
    // Fixed opaque ARGB colours, the same for every context.
    return new int[]{0xFF4285F4, 0xFFEA4335, 0xFFFBBC05, 0xFF34A853};
  }
}
