/*
 * Reads the status bar height from the platform's dimen resource and lets an activity draw beneath
 * a transparent bar. It also checks notification and usage access, reading system state on every
 * call and caching nothing.
 */
package common.util;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.Window;

/**
 * The app's status bar and access checks.
 */
public class SystemUtils {
  /** Status bar height in pixels, 0 if the system gives none. */
  public static int getStatusBarHeight(Context context) {
    int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
    // getIdentifier returns 0 when the resource does not exist, which is why 0 is tested before
    // reading.
    return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
  }

  /** Lets the content draw under a transparent status bar; callers pad by getStatusBarHeight(). */
  public static void makeStatusBarTransparent(Activity activity) {
    Window window = activity.getWindow();
    // LAYOUT_FULLSCREEN lets the content extend under the bar, and LAYOUT_STABLE keeps the insets
    // steady as system bars show and hide.
    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    window.setStatusBarColor(Color.TRANSPARENT);
  }

  /** Notification access: this package is among the enabled notification listeners. */
  public static boolean hasNotificationAccess(Context context) {
    String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
    // A substring test on the stored, colon-separated list of component names. The setting is null
    // when no listener has ever been enabled.
    return listeners != null && listeners.contains(context.getPackageName());
  }

  /** Usage access granted to this app. */
  public static boolean hasUsageAccess(Context context) {
    AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
    // checkOpNoThrow returns a mode instead of throwing, and only MODE_ALLOWED counts as having
    // access.
    return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
  }
}
