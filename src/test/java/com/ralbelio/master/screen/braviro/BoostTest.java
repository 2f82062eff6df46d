/*
 * Exercises the boost features opened from FeatureLauncherActivity: phone boost, CPU cooler, power
 * saving, game boost and smart charger. A shared seed installs labelled apps, fakes running
 * processes and one usage record, and saves a skip list. AsyncTasks run inline, so scans finish
 * during setup. Each test opens a feature through open, which checks that the launcher picked the
 * expected activity class, then drives it with click, which idles the main looper after every tap.
 * Stopped apps are read back as the shadow ActivityManager's last background package, and finished
 * flows are checked through assertResultScreen.
 */
package com.ralbelio.master.screen.braviro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralbelio.master.R;
import com.ralbelio.master.dialog.DialogSelection;
import com.ralbelio.master.screen.gameboost.GameBoostActivity;
import com.ralbelio.master.screen.listAppSelect.AppSelectActivity;
import com.ralbelio.master.screen.smartCharger.SmartChargerActivity;
import com.ralbelio.master.service.ForceStopAccessibility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import app.core.base.prefs.SkipListStore;
import app.feature.FeatureLauncherActivity;
import lib.cleaner.app.model.AppInfo;
import lib.cleaner.app.model.PackageNameList;
import lib.cleaner.app.util.FeatureConfig.OpenFunction;

/** Boost screens with seeded apps: Alpha used today, Bravo running, a running system app, a running ignored app. */
@RunWith(RobolectricTestRunner.class)
public class BoostTest {
    Application app = RuntimeEnvironment.getApplication();
    /**
     * Its shadow records the last package passed to killBackgroundProcesses, which the tests read
     * as the stopped app; null means nothing was stopped.
     */
    ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);

    @Before
    public void seed() {
        // Tasks run on the calling thread as soon as they are submitted, so each scan completes
        // inside setup and idle instead of on a background thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        install("com.a.chat", "Alpha", 0);
        install("com.b.game", "Bravo", 0);
        install("com.c.sys", "Charlie", ApplicationInfo.FLAG_SYSTEM);
        install("com.d.skip", "Delta", 0);
        // Running processes are Bravo, the system app, the skipped app and this app's own package;
        // Alpha is not running and can show up only through the usage record below.
        shadowOf(activityManager).setProcesses(List.of(process("com.b.game"), process("com.c.sys"),
                process("com.d.skip"), process(app.getPackageName())));
        long now = System.currentTimeMillis();
        // Records Alpha as used within the last minute in the daily interval.
        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE)).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
                UsageStatsBuilder.newBuilder().setPackageName("com.a.chat").setFirstTimeStamp(now - 60000).setLastTimeStamp(now).build());
        // Delta goes into the skip list, so it is expected to be left out although it is running.
        savePackages("list app skip", "com.d.skip");
    }

    @Test
    public void phoneBoostListsRecentUserAppsAndStopsTheTickedOnes() {
        // The expected list is [Alpha, Bravo], leaving out the system app, the skipped app and
        // this app. The scan view is gone once setup and idle finish, and its text keeps the last
        // "Scanning com..." line.
        BraviRoActivity activity = open(OpenFunction.PHONE_BOOST, BraviRoActivity.class);
        assertEquals(View.GONE, activity.mRocketScanView.getVisibility());
        assertTrue(activity.mRocketScanView.content.getText().toString().startsWith("Scanning com."));
        assertEquals("[Alpha, Bravo]", names(activity));
        assertEquals("2", activity.tvNumberAppKill.getText().toString());

        // Menu item 0 is expected to open the app picker.
        click(activity.imMenuToolbar);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        assertEquals(AppSelectActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Apps start ticked, so select-all here unticks them all; Boost with nothing ticked only
        // shows the empty-selection toast and stops no app.
        click(activity.cbSelectAll);
        click(activity.tvBoost);
        assertEquals(activity.getString(R.string.empty_item_select), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activityManager).getBackgroundPackage());

        // Ticking only index 1, Bravo, makes it the one package stopped. The result screen then
        // opens, and SkipListStore reports that the feature no longer needs to run.
        activity.processList.get(1).selected = true;
        click(activity.tvBoost);
        assertEquals("com.b.game", shadowOf(activityManager).getBackgroundPackage());
        assertResultScreen(activity, OpenFunction.PHONE_BOOST);
        assertFalse(SkipListStore.shouldRun(OpenFunction.PHONE_BOOST));
    }

    @Test
    public void cpuCoolerFinishesItsScanView() {
        BraviRoActivity activity = open(OpenFunction.CPU_COOLER, BraviRoActivity.class);
        // The scan view hides after a delayed post, so one second of looper time is advanced
        // first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, activity.mCpuScanView.getVisibility());
    }

    @Test
    public void powerSavingOffersNormalBoostAndDeepBoostThroughTheService() {
        BraviRoActivity activity = open(OpenFunction.POWER_SAVING, BraviRoActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, activity.mPowerScanView.getVisibility());
        // Overlay drawing is reported as allowed for the rest of the test, leaving the
        // accessibility service as the missing piece in the deep boost below.
        ShadowSettings.setCanDrawOverlays(true);

        // Deep boost without the service: accessibility settings are asked for, nothing stops
        click(activity.tvBoost);
        // tvAction1 of the DialogSelection is deep boost; with no ForceStopAccessibility connected
        // it shows DialogAskPermission instead of stopping anything.
        click(selectionDialog(activity).tvAction1);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("DialogAskPermission"));
        assertNull(shadowOf(activityManager).getBackgroundPackage());

        // Normal boost stops the ticked apps
        activity.processList.get(1).selected = false;
        click(activity.tvBoost);
        // tvAction2 is normal boost; with Bravo unticked, only Alpha at index 0 is stopped.
        click(selectionDialog(activity).tvAction2);
        assertEquals("com.a.chat", shadowOf(activityManager).getBackgroundPackage());
        assertResultScreen(activity, OpenFunction.POWER_SAVING);

        // With the service connected, Boost stops them without asking
        ForceStopAccessibility service = Robolectric.buildService(ForceStopAccessibility.class).create().get();
        // onServiceConnected is protected on AccessibilityService, so it is called by reflection;
        // onUnbind is expected to clear ForceStopAccessibility.instance again at the end.
        ReflectionHelpers.callInstanceMethod(service, "onServiceConnected");
        activity.processList.get(0).selected = false;
        activity.processList.get(1).selected = true;
        // The activity is already finishing after the normal boost yet still reacts to Boost; with
        // the service up, the ticked Bravo is stopped without any dialog choice.
        click(activity.tvBoost);
        assertEquals("com.b.game", shadowOf(activityManager).getBackgroundPackage());
        service.onUnbind(new Intent());
        assertNull(ForceStopAccessibility.instance);
    }

    @Test
    public void gameBoostListsSavedGamesAndStartsOneAfterStoppingTheOthers() throws Exception {
        // The saved game list holds Bravo, a package that is not installed, and Alpha; only Bravo
        // gets a launcher activity.
        savePackages("list app game boost", "com.b.game", "com.uninstalled", "com.a.chat");
        ComponentName game = new ComponentName("com.b.game", "com.b.game.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(game);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(game, launcher);

        GameBoostActivity activity = open(OpenFunction.GAME_BOOST, GameBoostActivity.class);
        click(activity.findViewById(R.id.tv_edit_games));
        assertEquals(AppSelectActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The uninstalled package is dropped, leaving two rows in saved order with Bravo first.
        assertEquals(2, activity.llGames.getChildCount());
        TextView row = (TextView) activity.llGames.getChildAt(0);
        assertEquals("Bravo", row.getText().toString());

        // Tapping a game stops the other listed game, Alpha, and then launches the tapped game's
        // launcher component.
        click(row);
        assertEquals("com.a.chat", shadowOf(activityManager).getBackgroundPackage());
        assertEquals(game, shadowOf(activity).getNextStartedActivity().getComponent());
        click(activity.llGames.getChildAt(1)); // Alpha has no launcher activity
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void smartChargerShowsTheBatteryAndLowersOnlyHigherScreenSettings() {
        // Level 40 on a scale of 80 gives the 50% shown, and the USB plug extra makes the state
        // read as charging; the broadcast is sticky, so the screen can read it when it starts.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 40)
                .putExtra(BatteryManager.EXTRA_SCALE, 80).putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB));
        ContentResolver resolver = app.getContentResolver();
        // Brightness 200 is expected to drop to 77 after Boost, while the 10000 ms timeout stays
        // as set.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 200);
        Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 10000);

        SmartChargerActivity activity = open(OpenFunction.BATTERY_SAVER, SmartChargerActivity.class);
        assertEquals("50%", ((TextView) activity.findViewById(R.id.tv_battery_level)).getText().toString());
        assertEquals(activity.getString(R.string.battery_charging), ((TextView) activity.findViewById(R.id.tv_battery_state)).getText().toString());

        click(activity.findViewById(R.id.tv_boost));
        assertEquals(77, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 0));
        assertEquals(10000, Settings.System.getInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 0));
        assertResultScreen(activity, OpenFunction.BATTERY_SAVER);
    }

    <T extends Activity> T open(OpenFunction function, Class<T> type) {
        // The home screen decides which activity each feature opens; its next started intent is
        // checked and then reused to build the feature activity, so any extras it carries reach
        // the screen.
        FeatureLauncherActivity home = Robolectric.buildActivity(FeatureLauncherActivity.class).setup().get();
        home.openFeature(function);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idling after setup lets posted work finish, including the whole scan since AsyncTasks
        // run inline, before the test inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    void click(View view) {
        view.performClick();
        // Work posted by the click, such as dialogs and follow-up screens, runs before the next
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    DialogSelection selectionDialog(BraviRoActivity activity) {
        // DialogSelection is looked up with its class name as tag, so it is found only after a
        // Boost click has shown it.
        return (DialogSelection) activity.getSupportFragmentManager().findFragmentByTag(DialogSelection.class.getName());
    }

    void assertResultScreen(Activity activity, OpenFunction function) {
        // Consumes the next started intent, so it must follow the action that opens the result
        // screen; the "data open result screen" extra carries the feature's value, and 0 means it
        // was missing.
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(function.value, result.getIntExtra("data open result screen", 0));
        assertTrue(activity.isFinishing());
    }

    String names(BraviRoActivity activity) {
        // Gives the labels in list order as a list string, for example "[Alpha, Bravo]".
        return activity.processList.stream().map(AppInfo::getAppName).collect(Collectors.toList()).toString();
    }

    void install(String packageName, String label, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // nonLocalizedLabel is the label the screens show, such as "Bravo".
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    ActivityManager.RunningAppProcessInfo process(String packageName) {
        // Every process gets pid 1, and its package list holds only the one package.
        return new ActivityManager.RunningAppProcessInfo(packageName, 1, new String[]{packageName});
    }

    void savePackages(String key, String... packages) {
        // Writes the list as PackageNameList JSON under the given key, which the screens are
        // expected to read back; apply updates the in-memory preferences at once.
        SkipListStore.preferences.edit().putString(key, new Gson().toJson(new PackageNameList(List.of(packages)))).apply();
    }
}
