/*
 * Checks MainActivity end to end under Robolectric: home figures, bottom navigation, back
 * handling, the rate prompt's counter, launch extras and event-bus messages. start is shared with
 * other test classes; it resets static state, builds and sets up the activity, then drains the
 * main looper. memory and ShadowStatFs feed the figures, the default preferences seed the rate
 * counter, and started activities are read back through shadows.
 */
package com.ralbelio.master;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.RatingBar;

import com.ralbelio.master.screen.appManager.AppManagerActivity;
import com.ralbelio.master.screen.main.MainActivity;
import com.ralbelio.master.screen.main.home.FragmentHome;

import java.time.Duration;
import java.util.Arrays;

import lib.cleaner.app.event.bus.EventBus;
import lib.cleaner.app.event.bus.message.*;
import lib.cleaner.app.util.FeatureConfig;
import lib.cleaner.app.util.FeatureConfig.OpenFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  /**
   * The default preferences where count_open_rate and Show_rate live, the same store RateDialog
   * writes.
   */
  SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

  public static MainActivity start(Intent intent) {
    // The bus and the activity list are static: drop what earlier starts left.
    EventBus.getInstance().subscribers.clear();
    CleanMasterApp.activities.clear();
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    idle(0);
    return activity;
  }

  public static void idle(long ms) {
    // Advances the paused main looper by ms and runs whatever falls due; idle(0) runs only what is
    // due now.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
  }

  /** The screen the activity started last. */
  public static String opened(Activity activity) {
    return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
  }

  /**
   * Sets the figures the ActivityManager reports; only the total and available fields are filled.
   */
  static void memory(long total, long available) {
    ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
    info.totalMem = total;
    info.availMem = available;
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setMemoryInfo(info);
  }

  @Test
  public void homeShowsFiguresAndOpensEveryFunction() {
    // 4000 total and 1000 available means 3000 used, which home shows as 75%. Storage has 100
    // blocks with 40 available, so 60 used gives 60%.
    memory(4000, 1000);
    ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 40, 40);
    MainActivity activity = start(new Intent());
    FragmentHome home = activity.homeFragment;
    assertEquals("75%", home.tvMemoryUsed.getText().toString());
    assertEquals("60%", home.tvStorageUsed.getText().toString());
    // Walks all constants, so a new one left out of both arrays fails unless it is DEEP_CLEAN.
    for (OpenFunction function : OpenFunction.values()) {
      boolean listed = Arrays.asList(FeatureConfig.primaryFunctions).contains(function)
          || Arrays.asList(FeatureConfig.secondaryFunctions).contains(function);
      assertEquals(function.name(), function != OpenFunction.DEEP_CLEAN, listed);
    }
    // APPS is at index 6 of secondaryFunctions, so the seventh row is clicked; this relies on the
    // vertical list keeping array order with its rows laid out.
    home.rcvVertical.getChildAt(Arrays.asList(FeatureConfig.secondaryFunctions).indexOf(OpenFunction.APPS)).performClick();
    idle(0);
    assertEquals(AppManagerActivity.class.getName(), opened(activity));
  }

  @Test
  public void bottomBarSwitchesPageAndTitle() {
    MainActivity activity = start(new Intent());
    assertEquals("HOME", activity.tvTitleToolbar.getText().toString());
    activity.mBottomNavigationView.setSelectedItemId(R.id.navigation_persional);
    // The settings item maps to the fourth page, index 3, and swiping between pages is off.
    assertEquals(3, activity.mViewPagerHome.getCurrentItem());
    assertEquals("SETTING", activity.tvTitleToolbar.getText().toString());
    assertFalse(activity.mViewPagerHome.pagingEnabled);
  }

  @Test
  public void backGoesHomeThenWarnsThenExits() {
    MainActivity activity = start(new Intent());
    activity.mBottomNavigationView.setSelectedItemId(R.id.navigation_persional);
    // Off the home page, back first returns to page 0; on home, the first press only warns with a
    // toast.
    activity.onBackPressed();
    assertEquals(0, activity.mViewPagerHome.getCurrentItem());
    activity.onBackPressed();
    assertEquals(activity.getString(R.string.click_back), ShadowToast.getTextOfLatestToast());
    // 2000 ms of looper time lets the warning lapse, so the next press counts as a new first press
    // and only the press after it finishes.
    idle(2000);
    activity.onBackPressed();
    assertFalse("a press after 2 s only warns", activity.isFinishing());
    activity.onBackPressed();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void rateFeedbackMailsAndStopsPrompt() {
    // A stored count of 2 makes this start show the prompt within the 3 s idle.
    prefs.edit().putInt("count_open_rate", 2).commit();
    MainActivity activity = start(new Intent());
    idle(3000);
    // One star is not above the low-rating cut, so the rate button sends feedback mail rather than
    // opening the store page.
    ShadowDialog.getLatestDialog().<RatingBar>findViewById(R.id.rating_bar).setRating(1);
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_rate).performClick();
    Intent mail = shadowOf(activity).getNextStartedActivity();
    assertEquals("mailto:" + activity.getString(R.string.email_feedback), mail.getDataString());
    assertEquals(activity.getString(R.string.Title_email), mail.getStringExtra(Intent.EXTRA_SUBJECT));
    assertTrue(prefs.getBoolean("Show_rate", false));
  }

  @Test
  public void rateCounterBranches() {
    // count before, Show_rate, count after; the last is offline
    int[][] cases = {{0, 0, 1}, {1, 0, 2}, {5, 1, 6}, {2, 0, 2}};
    // Starts with a count of 0, 1 or 5 only count up, with no prompt. A count of 2 while offline
    // shows nothing and leaves the count unchanged, unlike the online start in
    // rateFeedbackMailsAndStopsPrompt.
    for (int[] c : cases) {
      // Only the last case clears the network, so the earlier cases run online.
      if (c[0] == 2) {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
      }
      prefs.edit().putInt("count_open_rate", c[0]).putBoolean("Show_rate", c[1] == 1).commit();
      start(new Intent());
      idle(3000);
      assertNull(ShadowDialog.getLatestDialog());
      assertEquals(c[2], prefs.getInt("count_open_rate", 0));
    }
  }

  @Test
  public void launchExtrasOpenInOrder() {
    // With both extras set, the activity read back carries the result-screen extra for
    // PHONE_BOOST.
    Intent opened = shadowOf(start(new Intent().putExtra("data open result screen", OpenFunction.PHONE_BOOST.value)
        .putExtra("data open function", OpenFunction.APPS.value))).getNextStartedActivity();
    assertEquals(OpenFunction.PHONE_BOOST.value, opened.getIntExtra("data open result screen", 0));
    // Opening a function from a launch extra also turns off the home auto-refresh.
    MainActivity activity = start(new Intent().putExtra("data open function", OpenFunction.APPS.value));
    assertEquals(AppManagerActivity.class.getName(), opened(activity));
    assertFalse(activity.autoRefreshHome);
    // The deep-clean flag alone starts the result screen with DEEP_CLEAN's value, the one function
    // home does not list.
    opened = shadowOf(start(new Intent().putExtra("result deep clean data", true))).getNextStartedActivity();
    assertEquals(OpenFunction.DEEP_CLEAN.value, opened.getIntExtra("data open result screen", 0));
  }

  @Test
  public void eventsOpenFunctionAndRefreshHome() {
    memory(4000, 1000);
    MainActivity activity = start(new Intent());
    // Posts through the shared bus; MainActivity acts only after idle(0), so handling goes through
    // the main looper.
    EventBus.getInstance().post(new OpenFunctionEvent(OpenFunction.APPS));
    idle(0);
    assertEquals(AppManagerActivity.class.getName(), opened(activity));
    activity.autoRefreshHome = false;
    // 2000 of 4000 available gives 50% used, showing the refresh re-read the figures.
    memory(4000, 2000);
    EventBus.getInstance().post(new HomeRefreshEvent());
    idle(0);
    assertTrue(activity.autoRefreshHome);
    assertEquals("50%", activity.homeFragment.tvMemoryUsed.getText().toString());
  }

  @Test
  public void fromIdGivesNullForZeroAndUnknown() {
    assertNull(FeatureConfig.fromId(0));
    assertNull(FeatureConfig.fromId(999));
  }
}
