/*
 * Drives MainActivity.openFeature under Robolectric and checks which screen each function opens.
 * The cases cover permission dialogs that must be answered first, the run-before and guide
 * branches, and the result screen's suggestion list. Each test starts from a fresh MainActivity
 * built by MainActivityTest.start, sets system state such as the usage-access app op, acts, and
 * reads back started activities and dialogs through Robolectric shadows. Dialogs are shown through
 * the main looper, so idle(0) runs between opening a function and touching its dialog.
 */
package app.feature;

import static com.ralbelio.master.MainActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import app.core.base.prefs.SkipListStore;

import com.ralbelio.master.R;
import com.ralbelio.master.lock.activities.main.SplashLockActivity;
import com.ralbelio.master.screen.antivirus.AntivirusActivity;
import com.ralbelio.master.screen.appManager.AppManagerActivity;
import com.ralbelio.master.screen.braviro.BraviRoActivity;
import com.ralbelio.master.screen.cleanNotification.NotificationCleanGuildActivity;
import com.ralbelio.master.screen.guildPermission.GuildPermissionActivity;
import com.ralbelio.master.screen.main.MainActivity;
import com.ralbelio.master.screen.result.ResultAcitvity;

import lib.cleaner.app.util.FeatureConfig;
import lib.cleaner.app.util.FeatureConfig.OpenFunction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class FeatureLauncherActivityTest {
  MainActivity activity;

  @Before
  public void startApp() {
    activity = start(new android.content.Intent());
  }

  /**
   * Sets the usage-stats app op for this app's uid, which the lock function checks before it
   * opens.
   */
  void usageAccess(int mode) {
    activity.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
        activity.getPackageName(), mode);
  }

  /** Checks the permission dialog's text and presses its action button. */
  void allow(int text) {
    // Takes the dialog shown most recently, so an older dialog that is still open is never the one
    // checked.
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals(activity.getString(text), ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
    dialog.findViewById(R.id.tv_action_1).performClick();
    idle(0); // lets the next click through
  }

  @Test
  public void permissionGatesOpenTheScreenOnceGranted() {
    // Usage access is refused first, so LOCKER must show the permission dialog instead of opening.
    usageAccess(AppOpsManager.MODE_IGNORED);
    activity.openFeature(OpenFunction.LOCKER);
    idle(0);
    allow(R.string.grant_app_permission);
    assertEquals(GuildPermissionActivity.class.getName(),
        shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.intent.getAction());
    assertEquals(112, settings.requestCode);
    usageAccess(AppOpsManager.MODE_ALLOWED);
    // The result code 0 is RESULT_CANCELED, yet the lock screen still opens, so the activity
    // rechecks the app op rather than trusting the code.
    shadowOf(activity).receiveResult(settings.intent, 0, null);
    assertEquals(SplashLockActivity.class.getName(), opened(activity));

    // With access now allowed, no dialog comes and the screen starts without any idling.
    activity.openFeature(OpenFunction.LOCKER);
    assertEquals("granted: at once", SplashLockActivity.class.getName(), opened(activity));

    activity.openFeature(OpenFunction.VIRUS);
    idle(0);
    allow(R.string.external_storage_permission);
    assertEquals(111, shadowOf(activity).getLastRequestedPermission().requestCode);
    // Grants by hand, calling the activity's callback directly with the request code it used.
    activity.onRequestPermissionsResult(111, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
        new int[]{PackageManager.PERMISSION_GRANTED});
    assertEquals(AntivirusActivity.class.getName(), opened(activity));

    // The accessibility dialog's privacy link starts an intent whose data is the privacy link
    // string.
    activity.openAccessibilitySettings();
    idle(0);
    ShadowDialog.getLatestDialog().findViewById(R.id.privacy).performClick();
    assertEquals(activity.getString(R.string.link_privacy_app), shadowOf(activity).getNextStartedActivity().getDataString());
  }

  @Test
  public void coolDownAndGuideBranches() {
    // Marking PHONE_BOOST as already run sends it straight to the result screen; CPU_COOLER is not
    // marked and gets its own screen.
    SkipListStore.markRun(OpenFunction.PHONE_BOOST);
    activity.openFeature(OpenFunction.PHONE_BOOST);
    assertEquals(ResultAcitvity.class.getName(), opened(activity));
    activity.openFeature(OpenFunction.CPU_COOLER);
    assertEquals(BraviRoActivity.class.getName(), opened(activity));

    // The first notification-cleaner open shows a guide; once the guide is marked shown, the
    // listener permission dialog follows instead.
    activity.openFeature(OpenFunction.NOTIFICATION_CLEANER);
    assertEquals(NotificationCleanGuildActivity.class.getName(), opened(activity));
    SkipListStore.setGuideShown(OpenFunction.NOTIFICATION_CLEANER);
    activity.openFeature(OpenFunction.NOTIFICATION_CLEANER);
    idle(0);
    allow(R.string.listen_notification_permission);
  }

  @Test
  public void resultScreenEndsWithSuggestions() {
    activity.openResultScreen(OpenFunction.PHONE_BOOST);
    ActivityController<ResultAcitvity> controller = Robolectric.buildActivity(ResultAcitvity.class, shadowOf(activity).getNextStartedActivity());
    ResultAcitvity result = controller.create().start().resume().get();
    result.onBackPressed();
    assertFalse("back is ignored while animating", result.isFinishing());
    // Making the window visible lets the animation run, and 200 ms of looper time is enough for it
    // to finish.
    controller.visible();
    idle(200);
    assertFalse(result.isAnimating);
    assertEquals(View.VISIBLE, result.rcvFunctionSuggest.getVisibility());
    assertNotNull(result.imCongratulation.getColorFilter());
    assertEquals("Phone Boost done", result.tvTitle.getText().toString());
    // 4 primary plus 8 secondary gives 12; the finished function is left out, so 11 rows.
    int all = FeatureConfig.primaryFunctions.length + FeatureConfig.secondaryFunctions.length;
    assertEquals(all - 1, result.rcvFunctionSuggest.getAdapter().getItemCount());
    result.rcvFunctionSuggest.getChildAt(all - 3).performClick(); // APPS, after the boost row is dropped
    idle(0);
    // Choosing a suggestion closes the result screen and opens the chosen function's screen.
    assertTrue(result.isFinishing());
    assertEquals(AppManagerActivity.class.getName(), opened(activity));
  }
}
