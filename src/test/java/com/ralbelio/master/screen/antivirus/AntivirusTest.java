/*
 * Drives the antivirus screens under Robolectric against a fake package manager. Apps are seeded
 * with flags and requested permissions, then a full scan is run and its virus and dangerous lists,
 * counters and follow-up screens are checked. Package add and full-remove broadcasts are sent
 * through PackageChangeReceiver to check the install and uninstall popups. The scan helper holds
 * the AsyncTask back so a back press can be tried mid-scan, while other waits poll the main
 * looper. Whitelist and switch state live in SkipListStore, and each test expects to start from
 * its defaults.
 */
package com.ralbelio.master.screen.antivirus;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.content.pm.*;
import android.app.Application;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ralbelio.master.R;
import com.ralbelio.master.receiver.PackageChangeReceiver;
import com.ralbelio.master.screen.result.ResultAcitvity;

import app.core.base.prefs.SkipListStore;
import lib.cleaner.app.model.AppInfo;
import lib.cleaner.app.util.FeatureConfig;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class AntivirusTest {
    /**
     * VIRUS is the one package the tests expect the scan to flag as a virus, under the name
     * asserted below; RISKY and CLEAN differ only by the permissions each test gives them.
     */
    static final String VIRUS = "org.me.androidapplication1", RISKY = "com.example.risky", CLEAN = "com.example.clean";
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Registers a package whose ApplicationInfo carries the given flags (FLAG_SYSTEM marks a
     * system app) and whose requested permissions are the varargs; with no varargs the array is
     * empty, so the app requests nothing.
     */
    void install(String pkg, int flags, String... permissions) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.flags = flags;
        info.requestedPermissions = permissions;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls for work that finishes off the main thread: up to 500 rounds of idling the main looper
     * and sleeping 10 ms, about five seconds, after which the final assert fails the test if the
     * condition never came true.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Keeps list order, so the assertions also check the order in which the scan reports apps.
     */
    static List<String> names(List<AppInfo> apps) {
        List<String> names = new ArrayList<>();
        for (AppInfo info : apps) names.add(info.packageName);
        return names;
    }

    /** Runs the scan task once back has been tried while it waits. */
    ActivityController<AntivirusActivity> scan() {
        // Submitted tasks are queued instead of executed, so the scan stays pending until
        // tasks.get(0), taken to be the scan, is run by hand.
        List<Runnable> tasks = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        ActivityController<AntivirusActivity> controller = Robolectric.buildActivity(AntivirusActivity.class).setup();
        // With the scan still pending, back must be ignored, so the activity is expected not to be
        // finishing.
        controller.get().onBackPressed();
        assertFalse(controller.get().isFinishing());
        tasks.get(0).run();
        // Running the task leaves its result posted to the main looper; idling delivers it, so
        // scanDone and the lists are set.
        idle();
        assertTrue(controller.get().scanDone);
        return controller;
    }

    @Test
    public void scanSortsVirusesAndRiskyAppsLeavingOutWhiteListAndSystemApps() throws Exception {
        // The expected split: the system app is left out despite SEND_SMS and the whitelisted app
        // despite READ_SMS. INTERNET does not count, so RISKY lists only SEND_SMS. CLEAN, with
        // CAMERA and RECORD_AUDIO, stays out, while com.example.many, with those plus
        // READ_CONTACTS, is listed.
        install(VIRUS, 0);
        install(RISKY, 0, INTERNET, SEND_SMS);
        install(CLEAN, 0, CAMERA, RECORD_AUDIO);
        install("com.example.many", 0, CAMERA, RECORD_AUDIO, READ_CONTACTS);
        install("com.example.system", ApplicationInfo.FLAG_SYSTEM, SEND_SMS);
        install("com.example.trusted", 0, READ_SMS);
        // Saved before the scan starts, so the scan is expected to read the whitelist.
        SkipListStore.saveWhiteListVirus(new ArrayList<>(Arrays.asList("com.example.trusted")));
        AntivirusActivity activity = scan().get();
        assertEquals(Arrays.asList(VIRUS), names(activity.virusApps));
        assertEquals("Trojan-SMS.AndroidOS.FakePlayer.a", activity.virusApps.get(0).virusName);
        assertEquals(Arrays.asList(RISKY, "com.example.many"), names(activity.dangerousApps));
        assertEquals(Arrays.asList(SEND_SMS), activity.dangerousApps.get(0).dangerousPermissions);
        assertEquals("100%", activity.mAntivirusScanView.tvProgress.getText().toString());
        assertEquals("Virus apps: 1 found", activity.tvVirusCount.getText().toString());
        assertEquals("Dangerous apps: 2 found", activity.tvDangerousCount.getText().toString());
    }

    @Test
    public void nothingFoundOpensTheResultScreen() throws Exception {
        // With nothing installed the scan finds nothing, so instead of showing lists it is
        // expected to open the result screen tagged with the VIRUS feature value and close itself.
        AntivirusActivity activity = scan().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultAcitvity.class.getName(), next.getComponent().getClassName());
        assertEquals(FeatureConfig.OpenFunction.VIRUS.value, next.getIntExtra("data open result screen", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void listsUninstallShowDetailsAndSkipAll() throws Exception {
        install(VIRUS, 0);
        install(RISKY, 0, SEND_SMS);
        install(CLEAN, 0, READ_SMS);
        ActivityController<AntivirusActivity> controller = scan();
        AntivirusActivity activity = controller.get();
        // Clicking a counter opens that list in R.id.layout_fragment; findViewById returns the
        // first matching view, so each tv_uninstall click acts on the first row, RISKY here.
        activity.tvDangerousCount.performClick();
        idle();
        View fragment = activity.findViewById(R.id.layout_fragment);
        fragment.findViewById(R.id.tv_uninstall).performClick();
        Intent uninstall = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.getAction());
        assertEquals(RISKY, uninstall.getData().getSchemeSpecificPart());
        // The package is removed behind the screen's back; the pause and resume is expected to
        // refresh the list, so only CLEAN, which READ_SMS makes dangerous, is left.
        shadowOf(app.getPackageManager()).removePackage(RISKY);
        controller.pause().resume();
        assertEquals(Arrays.asList(CLEAN), names(activity.dangerousApps));

        // Skip all moves every remaining dangerous app into the whitelist and hides the dangerous
        // counter, yet the activity stays open because the virus list is not empty.
        fragment.findViewById(R.id.tv_skip_all).performClick();
        idle();
        assertTrue(SkipListStore.getWhiteListVirus().contains(CLEAN));
        assertTrue(activity.dangerousApps.isEmpty());
        assertEquals(View.GONE, activity.tvDangerousCount.getVisibility());
        assertFalse(activity.isFinishing());

        activity.tvVirusCount.performClick();
        idle();
        fragment.findViewById(R.id.tv_uninstall).performClick();
        assertEquals(VIRUS, shadowOf(activity).getNextStartedActivity().getData().getSchemeSpecificPart());
        ((View) fragment.findViewById(R.id.tv_uninstall).getParent()).performClick();
        idle();
        // Clicking the uninstall button's parent row opens a detail dialog whose tv_appname shows
        // the package name.
        TextView name = ShadowDialog.getLatestDialog().findViewById(R.id.tv_appname);
        assertEquals(VIRUS, name.getText().toString());
        // The toolbar back button closes the list, so rcv_app is no longer found in the container.
        fragment.findViewById(R.id.im_back_toolbar).performClick();
        idle();
        assertNull(fragment.findViewById(R.id.rcv_app));
    }

    @Test
    public void installedAppIsCheckedWhileTheSwitchIsOn() throws Exception {
        // The receiver must be registered before broadcasting. CLEAN also gets a launcher activity
        // so "use now" has something to open, while VIRUS has none.
        PackageChangeReceiver.register(app);
        install(VIRUS, 0);
        install(CLEAN, 0);
        ComponentName main = new ComponentName(CLEAN, CLEAN + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
        // With the install switch on, each PACKAGE_ADDED broadcast is expected to start
        // ScanAppInstallActivity; the loop sends VIRUS first, then CLEAN.
        SkipListStore.setInstallScan(true);
        String[] verdicts = new String[2];
        for (int i = 0; i < 2; i++) {
            app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + (i == 0 ? VIRUS : CLEAN))));
            idle();
            Intent started = shadowOf(app).getNextStartedActivity();
            ScanAppInstallActivity popup = Robolectric.buildActivity(ScanAppInstallActivity.class, started).setup().get();
            // The verdict content appears only after a delayed post, so two seconds of looper time
            // are advanced before reading it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(View.VISIBLE, popup.llContent.getVisibility());
            verdicts[i] = popup.tvVirusName.getText().toString();
            // Use now finishes the popup in both rounds; only for CLEAN, which has a launcher,
            // does it also start the main activity.
            popup.tvUseNow.performClick();
            idle();
            if (i == 1) assertEquals(main, shadowOf(popup).getNextStartedActivity().getComponent());
            assertTrue(popup.isFinishing());
        }
        assertArrayEquals(new String[]{"Trojan-SMS.AndroidOS.FakePlayer.a", "Safe"}, verdicts);
    }

    @Test
    public void removedAppLeftoversAreCleanedWhileTheSwitchIsOn() throws Exception {
        // Leftover data for a package that is not installed: one 10-byte file under
        // Android/data/com.example.gone, which the popup reports as 10 B.
        File folder = new File(Environment.getExternalStorageDirectory(), "Android/data/com.example.gone");
        new File(folder, "files").mkdirs();
        Files.write(new File(folder, "files/a.txt").toPath(), new byte[10]);
        PackageChangeReceiver.register(app);
        Intent removed = new Intent(Intent.ACTION_PACKAGE_FULLY_REMOVED, Uri.parse("package:com.example.gone"));
        // The uninstall switch is off by default, so this first broadcast must start nothing.
        app.sendBroadcast(removed);
        idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        SkipListStore.setUninstallScan(true);
        app.sendBroadcast(removed);
        idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        ScanAppUninstallActivity popup = Robolectric.buildActivity(ScanAppUninstallActivity.class, started).setup().get();
        assertEquals("com.example.gone left 10 B of residual files", popup.tvContent.getText().toString());
        popup.findViewById(R.id.tv_clean).performClick();
        // Cleaning runs off the main thread, so waitFor polls until the popup finishes; the whole
        // package folder is then expected to be gone, not just the file.
        waitFor(popup::isFinishing);
        assertFalse(folder.exists());
    }
}
