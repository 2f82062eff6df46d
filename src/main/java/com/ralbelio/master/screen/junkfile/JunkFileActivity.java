/*
 * Scans for reclaimable space and lets the user clean it. onCreate builds five empty groups
 * indexed by the APP_CACHE to THUMBNAILS constants, then collectCacheSizes asks each launcher app
 * for its cache size. SizeCollector counts the answers and, after the last one, scans external
 * storage on a worker thread for app cache folders, apk, tmp and log files, and thumbnail folders.
 * showResult then sums the groups on the UI thread, attaches the adapter and enables the clean
 * button. clean deletes the ticked entries and opens the result screen.
 */
package com.ralbelio.master.screen.junkfile;

import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbelio.master.R;
import com.ralbelio.master.widget.AnimatedExpandableListView;

import org.apache.commons.io.FileUtils;

import app.cleaner.core.adapter.JunkAdapter;
import app.cleaner.core.model.JunkFileItem;
import app.cleaner.core.model.JunkGroup;
import app.feature.FeatureLauncherActivity;
import app.ui.junkfile.JunkFileListener;
import app.ui.junkfile.PackageSizeObserver;

import common.util.AppUtils;

import lib.cleaner.app.event.bus.EventBus;
import lib.cleaner.app.event.bus.message.HomeRefreshEvent;
import lib.cleaner.app.util.FeatureConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Finds the apps' caches and the junk files on external storage, lists them in groups that start
 * ticked, and cleans the ticked ones.
 */
public class JunkFileActivity extends FeatureLauncherActivity {
    /**
     * These index junkGroups, and onCreate adds the group titles in this same order, so the titles
     * and the constants must change together.
     */
    public static final int APP_CACHE = 0, APK = 1, TEMP = 2, LOG = 3, THUMBNAILS = 4;

    /**
     * Holds one group per constant above. It is filled from the size answers and from the scan
     * thread, and the adapter is attached to it only in showResult.
     */
    public List<JunkGroup> junkGroups = new ArrayList<>();
    /**
     * Bytes shown on the clean button; showResult starts it at the sum of every group's size.
     */
    public long selectedSize;
    public JunkAdapter adapter;
    public AnimatedExpandableListView mRecyclerView;
    public View llScanning;
    public TextView tvClean;

    public static void start(Context context) {
        context.startActivity(new Intent(context, JunkFileActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_junk_file);
        ((TextView) findViewById(R.id.tv_toolbar)).setText(R.string.junk_title);
        mRecyclerView = findViewById(R.id.recyclerView);
        llScanning = findViewById(R.id.ll_scanning);
        tvClean = findViewById(R.id.tv_clean);
        tvClean.setOnClickListener(v -> clean());
        for (int name : new int[]{R.string.junk_app_cache, R.string.junk_apk, R.string.junk_temp, R.string.junk_log, R.string.junk_thumbnails}) {
            junkGroups.add(new JunkGroup(getString(name)));
        }
        // The adapter is created now but set on the list only in showResult, after the scan is
        // done.
        adapter = new JunkAdapter(this, junkGroups, new JunkFileListener(this));
        collectCacheSizes();
    }

    /**
     * Asks the cache size of every launcher app; SizeCollector goes on to the files once all have
     * answered.
     */
    public void collectCacheSizes() {
        PackageManager pm = getPackageManager();
        List<ResolveInfo> apps = new ArrayList<>();
        Set<String> packages = new HashSet<>();
        for (ResolveInfo info : pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)) {
            // An app with several launcher activities is kept once, so the number of answers the
            // collector waits for equals the number of distinct packages.
            if (packages.add(info.activityInfo.packageName)) {
                apps.add(info);
            }
        }
        SizeCollector collector = new SizeCollector();
        // With no apps, no answer would ever arrive, so the file scan starts at once.
        if (apps.isEmpty()) {
            collector.scanFiles();
        }
        for (ResolveInfo info : apps) {
            String packageName = info.activityInfo.packageName;
            try {
                // This hidden PackageManager method is reached by reflection, and the observer is
                // given the collector and the app list. The count only completes if every app is
                // added exactly once, either through the observer or through the fallback below.
                PackageManager.class.getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class)
                        .invoke(pm, packageName, new PackageSizeObserver(collector, apps, info));
            } catch (Exception e) {
                // Android O refuses the hidden call to apps that target it; StorageStatsManager
                // answers instead, with usage access.
                long cache = 0;
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        cache = getSystemService(StorageStatsManager.class)
                                .queryStatsForPackage(StorageManager.UUID_DEFAULT, packageName, Process.myUserHandle()).getCacheBytes();
                    }
                } catch (Exception ignored) {
                    // counted as no cache, so the collector still completes
                }
                // Below Android O the cache stays 0 here, so such an app only moves the count on.
                collector.addSize(apps, cache, packageName);
            }
        }
    }

    /**
     * Counts the apps' answers, from any thread; the last one starts the file scan.
     */
    public class SizeCollector {
        /**
         * Holds the number of answers received so far; it is compared with apps.size() to spot the
         * last one.
         */
        public int count;

        /**
         * Synchronized so that the increment and the list add from different threads do not
         * interleave.
         */
        public synchronized void addSize(List apps, long cacheSize, String packageName) {
            // A zero size adds no row but is still counted below.
            if (cacheSize > 0) {
                String name = packageName;
                try {
                    name = getPackageManager().getApplicationInfo(packageName, 0).loadLabel(getPackageManager()).toString();
                } catch (PackageManager.NameNotFoundException ignored) {
                    // the package name stands for the label
                }
                // A null path marks an app's own cache; clean treats such rows separately because
                // there is no file to delete for them.
                junkGroups.get(APP_CACHE).add(new JunkFileItem(name, null, cacheSize));
            }
            // For example, with 12 apps the twelfth answer makes count 12 and starts the scan; any
            // later answer makes it 13 and starts nothing.
            if (++count == apps.size()) {
                scanFiles();
            }
        }

        public void scanFiles() {
            // All file work runs off the UI thread; only showResult goes back to it.
            new Thread(() -> {
                File root = Environment.getExternalStorageDirectory();
                File[] dataDirs = new File(root, "Android/data").listFiles();
                if (dataDirs != null) {
                    for (File dir : dataDirs) {
                        // Each app's cache folder under Android/data is labelled with its folder
                        // name. A missing folder is not a directory, so its length of 0 is taken
                        // and no row is added.
                        addFile(APP_CACHE, new File(dir, "cache"), dir.getName());
                    }
                }
                walk(root, 0);
                // Views are touched only on the UI thread, so the result is posted there.
                runOnUiThread(JunkFileActivity.this::showResult);
            }).start();
        }

        /**
         * Visits external storage up to a depth of 8, leaving out Android/, whose caches were taken
         * above.
         */
        public void walk(File dir, int depth) {
            File[] files = dir.listFiles();
            // Depth 0 is the storage root, so levels 0 to 8 are read. listFiles returns null for
            // unreadable folders, which ends the branch.
            if (files == null || depth > 8) {
                return;
            }
            for (File file : files) {
                String name = file.getName().toLowerCase();
                if (file.isDirectory()) {
                    // A thumbnail folder is added whole and not entered, so its files are not
                    // counted a second time.
                    if (name.equals(".thumbnails")) {
                        addFile(THUMBNAILS, file, file.getPath());
                    } else if (depth > 0 || !name.equals("android")) {
                        walk(file, depth + 1);
                    }
                } else if (name.endsWith(".apk")) {
                    addFile(APK, file, file.getName());
                } else if (name.endsWith(".tmp")) {
                    addFile(TEMP, file, file.getName());
                } else if (name.endsWith(".log")) {
                    addFile(LOG, file, file.getName());
                }
            }
        }

        public void addFile(int group, File file, String name) {
            // A folder counts all of its content; a file counts its length.
            long size = file.isDirectory() ? FileUtils.sizeOfDirectory(file) : file.length();
            if (size > 0) {
                junkGroups.get(group).add(new JunkFileItem(name, file.getPath(), size));
            }
        }
    }

    public void showResult() {
        // Resetting to zero first means a second call does not add to an old total.
        selectedSize = 0;
        for (JunkGroup group : junkGroups) {
            selectedSize += group.size;
        }
        llScanning.setVisibility(View.GONE);
        mRecyclerView.setAdapter(adapter);
        updateSelectedSize();
    }

    public void updateSelectedSize() {
        tvClean.setText(getString(R.string.junk_clean, AppUtils.formatFileSize(selectedSize)));
        // With nothing ticked the button is disabled.
        tvClean.setEnabled(selectedSize > 0);
    }

    /**
     * Deletes the ticked files and folder contents; the apps' own caches can be freed only below
     * Android M, where the framework clears every app's cache at once.
     */
    public void clean() {
        // This is set when any ticked row is an app's own cache, which has no path to delete.
        boolean appCaches = false;
        for (JunkGroup group : junkGroups) {
            for (JunkFileItem item : group.children) {
                if (!item.checked) {
                    continue;
                }
                if (item.path == null) {
                    appCaches = true;
                } else if (new File(item.path).isDirectory()) {
                    try {
                        FileUtils.cleanDirectory(new File(item.path));
                    } catch (Exception ignored) {
                        // what could be deleted is gone
                    }
                } else {
                    FileUtils.deleteQuietly(new File(item.path));
                }
            }
        }
        if (appCaches && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                // Requesting Long.MAX_VALUE bytes asks the framework to clear caches as far as it
                // can.
                PackageManager.class.getMethod("freeStorageAndNotify", long.class, IPackageDataObserver.class)
                        .invoke(getPackageManager(), Long.MAX_VALUE, null);
            } catch (Exception ignored) {
                // not allowed on this device
            }
        }
        // The toast reports selectedSize, the total of the ticked rows, not an amount measured
        // after deleting.
        Toast.makeText(this, getString(R.string.av_cleaned, AppUtils.formatFileSize(selectedSize)), Toast.LENGTH_LONG).show();
        // Posted so the home screen can redraw its figures after the clean.
        EventBus.getInstance().post(new HomeRefreshEvent());
        openResultScreen(FeatureConfig.OpenFunction.JUNK_FILES);
        finish();
    }
}
