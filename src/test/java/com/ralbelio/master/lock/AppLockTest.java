/*
 * Runs the app-lock screens and LockService under Robolectric. The tests cover creating a pattern
 * on first use, unlocking with it, the lock list with search and the master switch, and locking an
 * app that comes to the front. setUp resets the static PrefsHelper singleton and
 * LockService.unlockedPackage so no test sees another's state, and routes AsyncTask work into
 * tasks, which runTasks drains by hand. Patterns are drawn by calling the pattern view's listener
 * with cells on the 3 by 3 grid, and foreground changes are fed in as usage events. Screens are
 * taken from the application's started-activity queue and built by hand.
 */
package com.ralbelio.master.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cleaner.app.core.lock.util.PatternUtils;
import cleaner.app.core.lock.util.PrefsHelper;

import com.ralbelio.master.R;
import com.ralbelio.master.dialog.DialogAskPermission;
import com.ralbelio.master.lock.activities.lock.GestureSelfUnlockLockActivity;
import com.ralbelio.master.lock.activities.main.MainLockActivity;
import com.ralbelio.master.lock.activities.main.SplashLockActivity;
import com.ralbelio.master.lock.activities.pwd.CreatePwdLockActivity;
import com.ralbelio.master.lock.activities.setting.LockSettingLockActivity;
import com.ralbelio.master.lock.activities.setting.SecuritySettingActivity;
import com.ralbelio.master.lock.model.CommLockInfo;
import com.ralbelio.master.lock.model.LockStage;
import com.ralbelio.master.lock.services.LoadAppListService;
import com.ralbelio.master.lock.services.LockService;
import com.ralbelio.master.lock.widget.LockPatternView;
import com.ralbelio.master.screen.guildPermission.GuildPermissionActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** App lock: first setup, unlock, the lock list and locking a foreground app. */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest {

    Application app;
    /**
     * Background AsyncTask work captured by the executor override; it runs only when runTasks is
     * called.
     */
    List<Runnable> tasks = new ArrayList<>();
    /**
     * Wall-clock time when this instance was made; JUnit makes one instance per test, so each
     * test's usage events count from its own start.
     */
    long start = System.currentTimeMillis();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Drops any helper a previous test created, along with the state it held.
        PrefsHelper.instance = null;
        LockService.unlockedPackage = null;
        // Queued tasks stay pending, which lets a test see the loading state before the app list
        // arrives.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        // Usage access is granted by default; only the first-use test refuses it.
        setUsageAccess(AppOpsManager.MODE_ALLOWED);
    }

    void setUsageAccess(int mode) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), mode);
    }

    /**
     * Builds a launcher entry whose activity is named pkg plus .Main and points back at the given
     * ApplicationInfo.
     */
    static ResolveInfo resolveInfo(String pkg, ApplicationInfo info) {
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = pkg;
        ri.activityInfo.name = pkg + ".Main";
        ri.activityInfo.applicationInfo = info;
        return ri;
    }

    static List<LockPatternView.Cell> cells(int... dots) {
        List<LockPatternView.Cell> list = new ArrayList<>();
        for (int d : dots) {
            // Maps a dot index 0 to 8 to row d / 3 and column d % 3; for example, 5 becomes row 1,
            // column 2, the right dot of the middle row.
            list.add(LockPatternView.Cell.of(d / 3, d % 3));
        }
        return list;
    }

    /**
     * Calls the listener's start and then detected directly, as a finished gesture would, without
     * any touch events.
     */
    static void draw(LockPatternView view, int... dots) {
        view.onPatternListener.onPatternStart();
        view.onPatternListener.onPatternDetected(cells(dots));
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    SharedPreferences prefs() {
        return PrefsHelper.getInstance().prefs;
    }

    /**
     * Pops the next activity started on the application, fails unless it has the expected class,
     * and returns its intent for building that screen.
     */
    Intent nextActivity(Class<?> expected) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void firstUseAsksUsageAccessRecordsPatternThenOpensLockList() {
        // Usage access is refused, and a settings activity is registered to answer the
        // usage-access intent the splash will send.
        setUsageAccess(AppOpsManager.MODE_IGNORED);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS),
                resolveInfo("com.android.settings", new ApplicationInfo()));
        SplashLockActivity splash = Robolectric.setupActivity(SplashLockActivity.class);
        assertEquals(LoadAppListService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // 600 ms lets the splash's delay pass and the permission dialog show.
        idle(600);
        ((DialogAskPermission) splash.getSupportFragmentManager().findFragmentByTag(DialogAskPermission.class.getSimpleName()))
                .getDialog().findViewById(R.id.tv_action_1).performClick();
        nextActivity(GuildPermissionActivity.class);
        Intent asked = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, asked.getAction());
        setUsageAccess(AppOpsManager.MODE_ALLOWED);
        // Access is granted before a canceled result comes back, yet the splash still moves on to
        // pattern creation, so it rechecks access rather than the result code.
        shadowOf(splash).receiveResult(asked, Activity.RESULT_CANCELED, null);
        CreatePwdLockActivity create = Robolectric.buildActivity(CreatePwdLockActivity.class,
                nextActivity(CreatePwdLockActivity.class)).setup().get();
        assertTrue(splash.isFinishing());
        // The same pattern twice: the first draw records it and the second confirms it; dots 0, 1,
        // 2, 5 are stored as the string 0125.
        draw(create.patternView, 0, 1, 2, 5);
        draw(create.patternView, 0, 1, 2, 5);
        assertEquals("0125", prefs().getString("lock_pattern", null));
        assertFalse(prefs().getBoolean("is_lock", true));
        assertTrue(prefs().getBoolean("app_lock_state", false));
        assertTrue(create.isFinishing());
        SecuritySettingActivity security = Robolectric.buildActivity(SecuritySettingActivity.class,
                nextActivity(SecuritySettingActivity.class)).setup().get();
        security.findViewById(R.id.tv_ok).performClick();
        nextActivity(MainLockActivity.class);
    }

    @Test
    public void tooShortAndUnconfirmedPatternsAreRefused() {
        CreatePwdLockActivity create = Robolectric.setupActivity(CreatePwdLockActivity.class);
        // Three dots are too short, while the four-dot pattern below is accepted, so four is the
        // least.
        draw(create.patternView, 0, 1, 2);
        assertEquals(LockStage.ChoiceTooShort, create.stage);
        assertEquals(app.getString(R.string.lock_recording_incorrect_too_short), create.tipText.getText().toString());
        assertEquals(LockPatternView.DisplayMode.Wrong, create.patternView.displayMode);
        // After 500 ms the wrong display clears back to correct.
        idle(500);
        assertEquals(LockPatternView.DisplayMode.Correct, create.patternView.displayMode);

        draw(create.patternView, 0, 1, 2, 5);
        // A different second pattern fails confirmation, and nothing is saved.
        draw(create.patternView, 0, 3, 6, 7);
        assertEquals(LockStage.ConfirmWrong, create.stage);
        assertEquals(LockPatternView.DisplayMode.Wrong, create.patternView.displayMode);
        assertNull(prefs().getString("lock_pattern", null));

        // Reset goes back to the introduction stage, so the next pattern starts a fresh
        // record-and-confirm pair.
        create.resetButton.performClick();
        assertEquals(LockStage.Introduction, create.stage);
        draw(create.patternView, 0, 3, 6, 7);
        draw(create.patternView, 0, 3, 6, 7);
        assertEquals("0367", prefs().getString("lock_pattern", null));
    }

    @Test
    public void laterUseAsksForStoredPattern() {
        new PatternUtils(app).saveLockPattern(cells(0, 1, 2, 5));
        // Left during the fade, the splash opens nothing.
        Robolectric.buildActivity(SplashLockActivity.class).create().start().resume().pause().stop().destroy();
        idle(600);
        assertNull(shadowOf(app).getNextStartedActivity());
        Robolectric.setupActivity(SplashLockActivity.class);
        idle(600);
        Intent next = nextActivity(GestureSelfUnlockLockActivity.class);
        // Unlocking the app itself passes its own package name, and a right pattern then opens the
        // lock list.
        assertEquals(app.getPackageName(), next.getStringExtra("lock_package_name"));
        GestureSelfUnlockLockActivity unlock = Robolectric.buildActivity(GestureSelfUnlockLockActivity.class, next).setup().get();
        // 0, 1, 2, 4 differs from the stored 0125 only in the last dot; it shows wrong and keeps
        // the screen open.
        draw(unlock.patternView, 0, 1, 2, 4);
        assertEquals(LockPatternView.DisplayMode.Wrong, unlock.patternView.displayMode);
        assertFalse(unlock.isFinishing());
        draw(unlock.patternView, 0, 1, 2, 5);
        nextActivity(MainLockActivity.class);
        assertTrue(unlock.isFinishing());
    }

    /**
     * Installs a package and registers it as a launcher entry; FLAG_SYSTEM puts it on the system
     * tab and 0 on the user tab.
     */
    void addLauncherApp(String pkg, String label, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), resolveInfo(pkg, info.applicationInfo));
    }

    void runTasks() {
        // Loops until the queue is empty, so work a task queues while running also runs; the
        // looper is then idled so results posted back are delivered.
        while (!tasks.isEmpty()) {
            tasks.remove(0).run();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View row(View list, int position) {
        // Builds the row straight from the adapter with no recycled view, so a row can be checked
        // without a layout pass.
        return ((ListView) list).getAdapter().getView(position, null, (ListView) list);
    }

    @Test
    public void lockListTogglesSearchesAndSwitchesOff() {
        // The lock switch starts on, so the setting screen later shows it checked.
        prefs().edit().putBoolean("app_lock_state", true).apply();
        addLauncherApp("com.example.clock", "Clock", ApplicationInfo.FLAG_SYSTEM);
        addLauncherApp("com.example.notes", "Notes", 0);
        MainLockActivity main = Robolectric.buildActivity(MainLockActivity.class).setup().visible().get();
        assertEquals(LockService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The app list has not loaded while its task waits in tasks, so the progress view shows.
        assertEquals(View.VISIBLE, main.progressLayout.getVisibility());
        runTasks();
        assertEquals(View.GONE, main.progressLayout.getVisibility());
        assertEquals("System Apps (1)", main.pagerAdapter.getPageTitle(0));
        assertEquals("User Apps (1)", main.pagerAdapter.getPageTitle(1));
        // Child 1 of the pager is the user-app list, and its first row is Notes.
        View userRow = row(main.viewPager.getChildAt(1), 0);
        assertEquals("Notes", ((TextView) userRow.findViewById(R.id.tv_appname)).getText().toString());
        userRow.findViewById(R.id.switch_lock).performClick();
        assertEquals(Set.of("com.example.notes"), PrefsHelper.getInstance().getLockedPackages());

        main.searchField.performClick();
        assertTrue(main.searchDialog.isShowing());
        ((TextView) main.searchDialog.findViewById(R.id.edit_search)).setText("clo");
        ListView found = main.searchDialog.findViewById(R.id.list_app);
        assertEquals(1, found.getAdapter().getCount());
        row(found, 0).findViewById(R.id.switch_lock).performClick();
        main.searchDialog.dismiss();
        // Idling and runTasks let any pending reload finish before the system list is read.
        idle(0);
        runTasks();
        assertTrue(((CommLockInfo) ((ListView) main.viewPager.getChildAt(0)).getAdapter().getItem(0)).isLocked());

        main.settingButton.performClick();
        LockSettingLockActivity setting = Robolectric.buildActivity(LockSettingLockActivity.class,
                nextActivity(LockSettingLockActivity.class)).setup().get();
        assertTrue(setting.lockSwitch.isChecked());
        // Turning the switch off clears app_lock_state, and a LockService started afterwards stops
        // itself at once.
        setting.lockSwitch.performClick();
        assertFalse(prefs().getBoolean("app_lock_state", true));
        assertTrue(shadowOf(Robolectric.buildService(LockService.class).create().startCommand(0, 1).get()).isStoppedBySelf());
    }

    /** The n-th app to come to the front, within LockService's 10 s look-back; then one check. */
    void toFront(String pkg, int n) {
        // Adding n milliseconds gives each later call a later timestamp, so the newest event is
        // always the latest call.
        shadowOf(app.getSystemService(UsageStatsManager.class)).addEvent(pkg,
                start - 5000 + n, UsageEvents.Event.MOVE_TO_FOREGROUND);
        idle(1000);
    }

    @Test
    public void lockedAppInFrontIsLockedUntilItLeaves() {
        new PatternUtils(app).saveLockPattern(cells(0, 1, 2, 5));
        PrefsHelper.getInstance().setLocked("com.example.notes", true);
        Robolectric.buildService(LockService.class).create().startCommand(0, 1);
        // An app that is not locked coming to the front starts nothing.
        toFront("com.example.mail", 0);
        assertNull(shadowOf(app).getNextStartedActivity());
        toFront("com.example.notes", 1);
        Intent lock = nextActivity(GestureSelfUnlockLockActivity.class);
        assertEquals("com.example.notes", lock.getStringExtra("lock_package_name"));
        GestureSelfUnlockLockActivity unlock = Robolectric.buildActivity(GestureSelfUnlockLockActivity.class, lock).setup().get();
        // This app coming to the front, as the lock screen itself does, must not trigger a lock;
        // the right pattern then just closes the screen.
        toFront(app.getPackageName(), 2);
        draw(unlock.patternView, 0, 1, 2, 5);
        assertTrue(unlock.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Back in front straight after unlocking, notes stays open; only after another app has
        // come between is it locked again.
        toFront("com.example.notes", 3);
        assertNull(shadowOf(app).getNextStartedActivity());
        toFront("com.example.mail", 4);
        toFront("com.example.notes", 5);
        GestureSelfUnlockLockActivity again = Robolectric.buildActivity(GestureSelfUnlockLockActivity.class,
                nextActivity(GestureSelfUnlockLockActivity.class)).setup().get();
        // Back on the lock screen sends the user home rather than into the locked app.
        again.onBackPressed();
        assertEquals(Intent.CATEGORY_HOME, shadowOf(app).getNextStartedActivity().getCategories().iterator().next());
    }
}
