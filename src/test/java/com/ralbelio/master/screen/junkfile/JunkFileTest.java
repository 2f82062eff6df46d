/*
 * Runs JunkFileActivity's scan against files written to external storage and fake launcher apps,
 * then checks how sizes fall into groups, how ticking groups changes the total and label, and what
 * the clean button deletes and starts. Each test writes its inputs first, then calls scan, which
 * builds the activity and pumps the main looper until the scanning view hides. The assertions read
 * the activity's fields directly.
 */
package com.ralbelio.master.screen.junkfile;

import static com.ralbelio.master.screen.junkfile.JunkFileActivity.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.*;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.ralbelio.master.R;
import com.ralbelio.master.screen.result.ResultAcitvity;

import lib.cleaner.app.event.bus.EventBus;
import lib.cleaner.app.event.bus.message.HomeRefreshEvent;
import lib.cleaner.app.util.FeatureConfig;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class JunkFileTest {

    /**
     * Files.write creates or truncates the file and fills it with this many zero bytes, so its
     * length is exactly bytes. The mkdirs call first lets nested paths such as logs/b.log be
     * written.
     */
    static File write(String path, int bytes) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[bytes]);
        return file;
    }

    /** A launcher app; without stats it is not installed, so its size query fails. */
    static void launcherApp(String pkg, PackageStats stats) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Main";
        // Both apps resolve for the launcher intent below, but only this branch adds a package and
        // its PackageStats to the shadow package manager.
        if (stats != null) {
            PackageInfo packageInfo = new PackageInfo();
            packageInfo.packageName = pkg;
            packageInfo.applicationInfo = new ApplicationInfo();
            packageInfo.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED;
            packageInfo.applicationInfo.nonLocalizedLabel = "Cached";
            info.activityInfo.applicationInfo = packageInfo.applicationInfo;
            packageInfo.activities = new ActivityInfo[]{info.activityInfo};
            pm.addPackage(packageInfo, stats);
        }
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
    }

    static JunkFileActivity scan() throws Exception {
        JunkFileActivity activity = Robolectric.buildActivity(JunkFileActivity.class).setup().get();
        // Polls up to 500 rounds, each idling the main looper so results posted by the scan run,
        // then sleeping 10 ms. If the view is still visible after that, the assertion below fails
        // the test instead of hanging.
        for (int i = 0; i < 500 && activity.llScanning.getVisibility() == View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(View.GONE, activity.llScanning.getVisibility());
        return activity;
    }

    @Test
    public void scanGroupsAppCachesAndJunkFilesEvenWhenStatsFail() throws Exception {
        PackageStats stats = new PackageStats("com.example.cached");
        stats.cacheSize = 4000;
        launcherApp("com.example.cached", stats);
        launcherApp("com.example.nostats", null);
        write("Download/old.apk", 100);
        write("a.tmp", 20);
        write("logs/b.log", 30);
        write("DCIM/.thumbnails/t.jpg", 40);
        write("Android/data/com.example.cached/cache/c.bin", 50);
        write("Android/obb/x/main.apk", 7);
        JunkFileActivity activity = scan();
        long[] sizes = new long[5];
        for (int i = 0; i < 5; i++) sizes[i] = activity.junkGroups.get(i).size;
        // Group 0 is 4050: the 4000-byte cacheSize of the stats app plus the 50-byte file under
        // its Android/data cache folder. The other groups are the 100-byte apk, the 20-byte tmp,
        // the 30-byte log and the 40-byte thumbnail. The 7-byte file under Android/obb is in no
        // group, and the app without stats adds nothing but does not stop the scan.
        assertArrayEquals(new long[]{4050, 100, 20, 30, 40}, sizes);
        // With every group ticked, 4050 + 100 + 20 + 30 + 40 = 4240. The label shows this as 4240
        // / 1024 ≈ 4.14, rounded to "4.1 KB".
        assertEquals(4240, activity.selectedSize);
        assertEquals("Clean 4.1 KB", activity.tvClean.getText().toString());
    }

    @Test
    public void groupBoxChangesTheTotalAndGroupRowExpands() throws Exception {
        write("a.tmp", 20);
        write("b.log", 30);
        JunkFileActivity activity = scan();
        // The row is taken by group index, which matches the child views while every group is
        // collapsed and the list is unscrolled. Here the TEMP group holds only the 20-byte a.tmp.
        View row = activity.mRecyclerView.getChildAt(TEMP);
        row.findViewById(R.id.cb_checked).performClick();
        assertFalse(activity.junkGroups.get(TEMP).checked);
        assertFalse(activity.junkGroups.get(TEMP).children.get(0).checked);
        // Unticking TEMP leaves only the 30-byte log: 50 − 20 = 30.
        assertEquals("Clean 30 B", activity.tvClean.getText().toString());
        // The row is looked up again rather than reused, since the list may have rebuilt its rows
        // after the first click. Ticking the group again restores the full 50.
        activity.mRecyclerView.getChildAt(TEMP).findViewById(R.id.cb_checked).performClick();
        assertEquals(50, activity.selectedSize);
        activity.mRecyclerView.getChildAt(TEMP).performClick();
        assertTrue(activity.mRecyclerView.isGroupExpanded(TEMP));
    }

    @Test
    public void cleanDeletesTickedFilesAndOpensTheResult() throws Exception {
        File apk = write("x.apk", 100);
        File log = write("y.log", 30);
        List<Object> events = new ArrayList<>();
        // EventBus is one shared instance, so adding a collector to its subscriber list before the
        // scan captures whatever the clean posts.
        EventBus.getInstance().subscribers.add(events::add);
        JunkFileActivity activity = scan();
        // Unticking LOG through the adapter's listener leaves the apk ticked, so only x.apk should
        // be deleted.
        activity.adapter.listener.setItemChecked(LOG, false);
        activity.tvClean.performClick();
        // Runs the work posted by the clean click before the files and the next activity are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(apk.exists());
        assertTrue(log.exists());
        assertTrue(events.get(0) instanceof HomeRefreshEvent);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultAcitvity.class.getName(), next.getComponent().getClassName());
        // The 0 passed to getIntExtra is only the fallback when the extra is absent.
        assertEquals(FeatureConfig.OpenFunction.JUNK_FILES.value, next.getIntExtra("data open result screen", 0));
    }
}
