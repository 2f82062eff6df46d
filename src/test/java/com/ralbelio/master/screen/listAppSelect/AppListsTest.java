/*
 * Checks two screens that read packages made by UninstallTabTest.install. AppManagerActivity sorts
 * apps into user and system groups. AppSelectActivity lets packages be ticked and saved to the
 * SkipListStore list that matches its SelectMode. Both screens load their lists in the background,
 * so each test waits with waitFor until an adapter is set before reading rows.
 */
package com.ralbelio.master.screen.listAppSelect;

import static com.ralbelio.master.screen.main.deepclearn.UninstallTabTest.install;
import static com.ralbelio.master.screen.main.deepclearn.UninstallTabTest.waitFor;
import static com.ralbelio.master.MainActivityTest.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralbelio.master.R;
import com.ralbelio.master.screen.appManager.AppManagerActivity;

import app.core.base.prefs.SkipListStore;
import core.cleaner.app.model.AppEntry;
import lib.cleaner.app.model.PackageNameList;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppListsTest {

  @Test
  public void appManagerListsUserAndSystemApps() throws Exception {
    install("com.a.small", 1000, false);
    install("com.b.big", 3000, false);
    install("com.s.sys", 5000, true);
    AppManagerActivity activity = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
    // waitFor returns once the adapter appears or its rounds run out. The progress bar check then
    // shows that loading has finished.
    waitFor(() -> activity.mRecyclerView.getExpandableListAdapter() != null);
    assertEquals(View.GONE, activity.mGoogleProgressBar.getVisibility());
    ExpandableListAdapter adapter = activity.mRecyclerView.getExpandableListAdapter();
    // Group 0 holds the user apps and group 1 the system apps.
    assertEquals(2, adapter.getGroupCount());
    // This app is a user app too.
    assertEquals(3, adapter.getChildrenCount(0));
    // Children 1 and 2 put the 3000-byte app ahead of the 1000-byte one.
    assertEquals("com.b.big", ((AppEntry) adapter.getChild(0, 1)).applicationInfo.packageName);
    assertEquals("com.a.small", ((AppEntry) adapter.getChild(0, 2)).applicationInfo.packageName);
    // Builds the child view straight from the adapter with no convertView, so the row text is
    // checked without depending on which rows the list has laid out.
    View row = adapter.getChildView(0, 1, false, null, activity.mRecyclerView);
    assertEquals("com.b.big", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
    assertTrue(((TextView) adapter.getGroupView(1, false, null, activity.mRecyclerView)).getText().toString().startsWith("System apps"));
    assertTrue(activity.groups.get(1).items.stream().anyMatch(e -> e.applicationInfo.packageName.equals("com.s.sys")));
    activity.imBackToolbar.performClick();
    assertTrue(activity.isFinishing());
  }

  /**
   * Goes through AppSelectActivity.start on a throwaway host, so the mode travels in the real
   * launch intent, which then builds the screen.
   */
  AppSelectActivity open(AppSelectActivity.SelectMode mode) throws Exception {
    Activity host = Robolectric.setupActivity(Activity.class);
    AppSelectActivity.start(host, mode);
    Intent intent = shadowOf(host).getNextStartedActivity();
    AppSelectActivity activity = Robolectric.buildActivity(AppSelectActivity.class, intent).setup().get();
    waitFor(() -> activity.rcvApp.getAdapter() != null);
    return activity;
  }

  /** Ticks or unticks the row of this package. */
  void tap(AppSelectActivity activity, String pkg) {
    // Only rows attached to the list are searched. A package with no visible row is skipped
    // without error, and each match gets its checkbox clicked, which toggles it.
    for (int i = 0; i < activity.rcvApp.getChildCount(); i++) {
      View row = activity.rcvApp.getChildAt(i);
      if (((TextView) row.findViewById(R.id.tv_name)).getText().toString().equals(pkg)) {
        row.findViewById(R.id.cb_select).performClick();
      }
    }
  }

  @Test
  public void eachModeSavesTheTickedAppsToItsList() throws Exception {
    install("com.a.small", 1000, false);
    install("com.b.big", 3000, false);
    install("com.s.sys", 5000, true);
    // Seeds the stored skip list as Gson JSON under the key the store reads, so IGNORE mode opens
    // with com.b.big already ticked in the second row.
    SkipListStore.preferences.edit().putString("list app skip", new Gson().toJson(new PackageNameList(Arrays.asList("com.b.big")))).apply();
    AppSelectActivity activity = open(AppSelectActivity.SelectMode.IGNORE);
    assertEquals(2, activity.appList.size());
    CheckBox big = activity.rcvApp.getChildAt(1).findViewById(R.id.cb_select);
    assertTrue(big.isChecked());
    // Unticks the pre-ticked app and ticks the other. Saving from the toolbar action then replaces
    // the stored skip list with just com.a.small.
    tap(activity, "com.b.big");
    tap(activity, "com.a.small");
    activity.imActionToolbar.performClick();
    assertTrue(activity.isFinishing());
    assertEquals(Collections.singletonList("com.a.small"), SkipListStore.getSkipList());

    List<String> games = SkipListStore.getGameList();
    assertTrue(games.isEmpty());
    // Each mode starts from an empty list, so ticking com.b.big and saving gives a one-item list
    // per mode. The final asserts show the three lists are stored apart, since the skip list still
    // holds only com.a.small.
    for (AppSelectActivity.SelectMode mode : new AppSelectActivity.SelectMode[] {AppSelectActivity.SelectMode.GAME_BOOST, AppSelectActivity.SelectMode.WHILE_LIST_VIRUS}) {
      idle(0);
      activity = open(mode);
      tap(activity, "com.b.big");
      activity.imActionToolbar.performClick();
    }
    assertEquals(Collections.singletonList("com.b.big"), SkipListStore.getGameList());
    assertEquals(Collections.singletonList("com.b.big"), SkipListStore.getWhiteListVirus());
    assertEquals(Collections.singletonList("com.a.small"), SkipListStore.getSkipList());
  }
}
