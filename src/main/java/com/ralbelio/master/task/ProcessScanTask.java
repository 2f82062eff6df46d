/*
 * Runs the scan off the main thread. It collects package names into a set, removes this app and
 * the skip list, then resolves each name and keeps the user apps as AppInfo. Each kept name goes
 * to callback.onScanProgress on the main thread as it is found, and the whole list goes to
 * onScanFinished when the scan ends.
 */
package com.ralbelio.master.task;

import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.text.format.DateUtils;

import app.core.base.prefs.SkipListStore;
import common.util.AppUtils;
import lib.cleaner.app.model.AppInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists the apps that run or were used in the last day (running processes together with usage
 * stats, as from API 22 the process list holds only this app), leaving out this app, system apps
 * and the ignore list.
 */
public class ProcessScanTask extends AsyncTask<Void, String, List<AppInfo>> {
    public final Context context;
    public final Callback callback;

    public ProcessScanTask(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected List<AppInfo> doInBackground(Void... params) {
        // A set, so a package seen in several processes, or both as a process and in usage stats,
        // is listed once.
        Set<String> packages = new HashSet<>();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : activityManager.getRunningAppProcesses()) {
            // One process can host several packages, and all of them are counted.
            Collections.addAll(packages, process.pkgList);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            long now = System.currentTimeMillis();
            // Queries daily buckets that overlap the day up to now, so apps used recently are
            // included even when they are not running.
            for (UsageStats stats : usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, now - DateUtils.DAY_IN_MILLIS, now)) {
                packages.add(stats.getPackageName());
            }
        }
        // Removed after both sources are merged, so neither source can bring these packages back.
        packages.remove(context.getPackageName());
        packages.removeAll(SkipListStore.getSkipList());

        PackageManager packageManager = context.getPackageManager();
        List<AppInfo> apps = new ArrayList<>();
        for (String packageName : packages) {
            try {
                ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
                // System apps and their updates are dropped here, after each name is resolved,
                // because they cannot be recognised by name.
                if (AppUtils.isUserApp(info)) {
                    publishProgress(packageName);
                    apps.add(new AppInfo(info, packageManager));
                }
            } catch (PackageManager.NameNotFoundException e) {
                // Uninstalled since it ran
            }
        }
        // The list follows the HashSet's iteration order, not the order of the scan or of usage.
        return apps;
    }

    @Override
    protected void onProgressUpdate(String... values) {
        callback.onScanProgress(values[0]);
    }

    @Override
    protected void onPostExecute(List<AppInfo> apps) {
        callback.onScanFinished(apps);
    }

    public interface Callback {
        void onScanProgress(String packageName);

        void onScanFinished(List<AppInfo> list);
    }
}
