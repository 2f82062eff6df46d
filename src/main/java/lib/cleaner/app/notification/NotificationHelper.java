/*
 * Builds notifications that reopen MainActivity and posts or removes them through the system
 * NotificationManager. Every path goes through manager(), so on O and later the channel exists
 * before a notification names it. build makes the notification, and show wraps it with a
 * function's title and launch extra. The helper keeps no state of its own and reads its context
 * from CleanMasterApp.instance, which must therefore be set before any call.
 */
package lib.cleaner.app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ralbelio.master.CleanMasterApp;
import com.ralbelio.master.R;
import com.ralbelio.master.screen.main.MainActivity;

import lib.cleaner.app.util.FeatureConfig;

/**
 * Posts and cancels the app's notifications on its one channel, through the app context.
 */
public class NotificationHelper {
  public static final String CHANNEL_ID = "cleaner";
  public static final NotificationHelper instance = new NotificationHelper();

  public static NotificationHelper getInstance() {
    return instance;
  }

  /** The notification manager, with the app's channel created on O and later. */
  public NotificationManager manager() {
    Context context = CleanMasterApp.instance;
    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // Runs on every call; creating a channel whose id already exists does not make a second
      // channel.
      manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.notification_channel), NotificationManager.IMPORTANCE_DEFAULT));
    }
    return manager;
  }

  /** A notification whose tap opens MainActivity afresh with the extras of launch. */
  public Notification build(int requestCode, String title, String text, Intent launch) {
    Context context = CleanMasterApp.instance;
    manager();
    // FLAG_ACTIVITY_CLEAR_TASK takes effect only together with NEW_TASK. Together they drop the
    // app's current task so MainActivity starts fresh, and NEW_TASK is also what allows a start
    // from the application context.
    Intent intent = new Intent(context, MainActivity.class).putExtras(launch)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    // The system matches PendingIntents by intent and request code, not by extras. A distinct
    // requestCode therefore keeps two notifications from sharing one intent; with
    // FLAG_UPDATE_CURRENT, an equal code would overwrite the earlier one's extras.
    PendingIntent contentIntent = PendingIntent.getActivity(context, requestCode, intent,
        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
    return builder.setSmallIcon(R.drawable.ic_notification).setContentTitle(title).setContentText(text)
        .setContentIntent(contentIntent).setAutoCancel(true).build();
  }

  /** A reminder for the function; its tap opens the function ("alarm open funtion"). */
  public void show(int id, FeatureConfig.OpenFunction function, String text) {
    Intent launch = new Intent().putExtra("alarm open funtion", function.value);
    manager().notify(id, build(id, CleanMasterApp.instance.getString(function.title), text, launch));
  }

  public void cancel(int id) {
    manager().cancel(id);
  }
}
