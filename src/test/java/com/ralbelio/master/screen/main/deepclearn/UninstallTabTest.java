/*
 * Exercises the DeepCleanTool page of MainActivity, which lists installed apps by size, splits
 * them into user and system groups, pages the user list and handles uninstall results. The static
 * install and waitFor helpers are shared with other tests: install fakes an APK whose file length
 * becomes the app's size, and waitFor pumps the main looper while the background scan runs.
 * openTab starts MainActivity, takes the tool from the pager and shows it. After that, row reads
 * names from the laid-out list.
 */
package com.ralbelio.master.screen.main.deepclearn;

import static com.ralbelio.master.MainActivityTest.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbelio.master.MainActivityTest;
import com.ralbelio.master.R;
import com.ralbelio.master.screen.main.MainActivity;

import common.util.AppUtils;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class UninstallTabTest {

  /** Installs an app whose APK is a file of the given size. */
  public static void install(String pkg, int size, boolean system) throws Exception {
    // setLength on the fresh temp file fixes its length without writing data, so the tab's sizes
    // come out as these numbers. In the first test, 3000 + 2000 + 1000 gives the 6000 in the user
    // label.
    File apk = File.createTempFile(pkg, ".apk");
    try (RandomAccessFile file = new RandomAccessFile(apk, "rw")) {
      file.setLength(size);
    }
    PackageInfo info = new PackageInfo();
    info.packageName = pkg;
    info.applicationInfo = new ApplicationInfo();
    info.applicationInfo.packageName = pkg;
    info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = apk.getPath();
    // Only FLAG_SYSTEM is set for system apps and no flags otherwise, which is what sends
    // com.s.sys to the system group.
    info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
  }

  /** Runs the main looper while background work goes on, until done. */
  public static void waitFor(BooleanSupplier done) throws Exception {
    // Runs at most 300 rounds of a 10 ms sleep followed by a looper run. Nothing fails on timeout,
    // so the caller's assertions decide. The final idle lets work posted after the condition
    // turned true finish.
    for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
      Thread.sleep(10);
      idle(50);
    }
    idle(600);
  }

  MainActivity activity;
  DeepCleanTool tool;

  DeepCleanTool openTab() throws Exception {
    activity = MainActivityTest.start(new Intent());
    // Page 2 of the pager is the DeepCleanTool, shown by selecting the navigation_applock tab. The
    // wait ends once the scan has filled its groups.
    tool = (DeepCleanTool) activity.pagerAdapter.getItem(2);
    activity.mBottomNavigationView.setSelectedItemId(R.id.navigation_applock);
    waitFor(() -> !tool.groups.isEmpty());
    return tool;
  }

  String row(int position) {
    return ((TextView) tool.mRecyclerView.getChildAt(position).findViewById(R.id.tv_name)).getText().toString();
  }

  @Test
  public void scanListsUserAppsLargestFirstAndRunsOnce() throws Exception {
    install("com.a.small", 1000, false);
    install("com.b.big", 3000, false);
    install("com.c.mid", 2000, false);
    install("com.s.sys", 5000, true);
    openTab();
    assertEquals(View.GONE, tool.mRocketScanView.getVisibility());
    // The user label sums only the three user apps. The system group may hold more packages than
    // com.s.sys, so its size is read from the group and only checked to be at least 5000.
    assertEquals("Users (" + AppUtils.formatFileSize(6000) + ")", tool.segmentedUser.getText().toString());
    assertEquals("Systems (" + AppUtils.formatFileSize(tool.systemGroup.totalSize) + ")", tool.segmentedSystem.getText().toString());
    assertTrue(tool.systemGroup.totalSize >= 5000);
    // The count line adds the 3 user apps to the system group's count, and the size line adds 6000
    // to the system total.
    assertEquals((3 + tool.systemGroup.count) + " app", tool.totalApp.getText().toString());
    assertEquals(AppUtils.formatFileSize(6000 + tool.systemGroup.totalSize), tool.totalAppSize.getText().toString());
    assertEquals(3, tool.mRecyclerView.getChildCount());
    // Rows are sorted by size, largest first: 3000, 2000, 1000.
    assertEquals("com.b.big", row(0));
    assertEquals("com.c.mid", row(1));
    assertEquals("com.a.small", row(2));
    // A second visit keeps the result.
    activity.mBottomNavigationView.setSelectedItemId(R.id.navigation_home);
    activity.mBottomNavigationView.setSelectedItemId(R.id.navigation_applock);
    // The second visit must not scan again, so groups still holds one entry and the scan animation
    // stays hidden.
    Thread.sleep(300);
    idle(600);
    assertEquals(1, tool.groups.size());
    assertEquals(View.GONE, tool.mRocketScanView.getVisibility());
    // A new view of the tab gets the list, working tabs and a hidden progress bar.
    activity.mViewPagerHome.setAdapter(activity.pagerAdapter);
    activity.mBottomNavigationView.setSelectedItemId(R.id.navigation_applock);
    idle(600);
    assertSame(tool.adapter, tool.mRecyclerView.getAdapter());
    assertNotEquals(View.VISIBLE, tool.getView().findViewById(R.id.google_progress).getVisibility());
    tool.segmentedSystem.performClick();
    assertSame(tool.systemItems, tool.adapter.items);
  }

  void drag(RecyclerView list, float from, float to) {
    // DOWN, MOVE and UP share one timestamp. The single move from y = 400 to y = -20000 drags the
    // list far past its end.
    long now = SystemClock.uptimeMillis();
    list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, from, 0));
    list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, to, 0));
    list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, to, 0));
  }

  @Test
  public void groupsSwitchAndTheBottomLoadsTheNextPage() throws Exception {
    for (int i = 0; i < 20; i++) {
      install("com.u.app" + i, 1000 + i, false);
    }
    install("com.s.sys", 5000, true);
    openTab();
    // The user list is paged: 15 rows show first, and dragging to the bottom loads the remaining 5
    // of the 20 apps.
    assertEquals(15, tool.adapter.getItemCount());
    drag(tool.mRecyclerView, 400, -20000);
    idle(200);
    assertEquals(20, tool.adapter.getItemCount());
    // Sizes are 1000 + i, so com.u.app0 at 1000 bytes is the smallest and lands last, at index 19.
    assertEquals("com.u.app0", tool.currentItems.get(19).applicationInfo.packageName);
    tool.segmentedSystem.performClick();
    assertSame(tool.systemItems, tool.adapter.items);
    assertTrue(tool.systemItems.contains(tool.systemGroup.items.get(0)));
    tool.segmentedUser.performClick();
    // Switching back keeps the loaded page, so the count stays at 20 instead of resetting to 15.
    assertEquals(20, tool.adapter.getItemCount());
  }

  @Test
  public void rowOpensDetailsAndUninstallResultUpdatesTheList() throws Exception {
    install("com.b.big", 3000, false);
    install("com.c.mid", 2000, false);
    openTab();
    // The first row is com.b.big, the larger app. Clicking the row opens the system app details
    // screen for its package.
    tool.mRecyclerView.getChildAt(0).performClick();
    Intent details = shadowOf(activity).getNextStartedActivity();
    assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
    assertEquals("package:com.b.big", details.getDataString());

    // Cancelled: nothing changes.
    tool.mRecyclerView.getChildAt(0).findViewById(R.id.tv_uninstall).performClick();
    ShadowActivity.IntentForResult uninstall = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.intent.getAction());
    // Only the low 16 bits are compared, so the check holds whatever the host activity encodes
    // above them for a request made from a fragment.
    assertEquals(1, uninstall.requestCode & 0xffff);
    shadowOf(activity).receiveResult(uninstall.intent, Activity.RESULT_CANCELED, null);
    assertEquals(2, tool.mRecyclerView.getChildCount());
    // A cancel changes nothing: the label stays at 3000 + 2000 = 5000.
    assertEquals("Users (" + AppUtils.formatFileSize(5000) + ")", tool.segmentedUser.getText().toString());

    // OK: the row goes and the label drops by its size.
    tool.mRecyclerView.getChildAt(0).findViewById(R.id.tv_uninstall).performClick();
    uninstall = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals("package:com.b.big", uninstall.intent.getDataString());
    shadowOf(activity).receiveResult(uninstall.intent, Activity.RESULT_OK, null);
    idle(0);
    assertEquals(1, tool.mRecyclerView.getChildCount());
    assertEquals("com.c.mid", row(0));
    assertEquals(1, tool.userGroup.items.size());
    // After RESULT_OK the removed app's 3000 bytes come off, giving 5000 − 3000 = 2000, and
    // userGroup drops to one item.
    assertEquals("Users (" + AppUtils.formatFileSize(2000) + ")", tool.segmentedUser.getText().toString());
  }
}
