/*
 * Scans the installed apps off the main thread and sorts them into a user group and a system group
 * on the shared DeepCleanTool. run() starts an AppScanner on a low-priority thread, and its
 * callback posts onAppsScanned to the tool's main-thread handler. onAppsScanned builds both
 * groups, paginates the active tab and queues a finish runnable on the UI thread. After starting
 * the scan, run() also queries and logs one year of usage statistics.
 */
package com.ralbelio.master.screen.main.deepclearn;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Log;

import common.util.AppUtils;

import com.ralbelio.master.R;

import core.cleaner.app.scan.AppScanner;
import core.cleaner.app.scan.ScanRunnable;
import core.cleaner.app.model.AppEntry;
import core.cleaner.app.model.AppGroup;

import app.ui.deepclean.ScanFinishedRunnable;
import app.ui.deepclean.ScoreComparatorA;
import app.ui.deepclean.ScoreComparatorB;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class AppScanTask implements Runnable {
   /**
    * The fragment whose userGroup, systemGroup, groups, handler and pendingRefresh this task
    * overwrites; every step reads or writes this shared state.
    */
   public final DeepCleanTool tool;

   public AppScanTask(DeepCleanTool deepCleanTool) {
      this.tool = deepCleanTool;
   }

   /**
    * Runs on the main looper, because run() posts it through tool.handler. If the list is empty,
    * no group is rebuilt and groups stays unchanged, but pagination and the finish runnable still
    * run.
    */
   public void onAppsScanned(List<ApplicationInfo> apps) {
      if (apps.size() != 0) {
         long userTotalSize = 0;
         int userCount = 0;
         this.tool.userGroup = new AppGroup();
         this.tool.userGroup.title = this.tool.getString(R.string.user_app);
         this.tool.userGroup.type = 0;
         List<AppEntry> userAppItems = new ArrayList<>();
         for (ApplicationInfo appInfo : apps) {
            // The running app's own package is left out of the user group; the system loop below
            // has no such check.
            if (!appInfo.packageName.equals(this.tool.getContext().getPackageName())) {
               // neither a system app nor an updated system app
               if (AppUtils.isUserApp(appInfo)) {
                  userCount++;
                  AppEntry item = new AppEntry();
                  item.applicationInfo = appInfo;
                  // An entry's size is the byte length of its public APK path, so split or data
                  // files are not counted; score copies that size for the comparator.
                  File file = new File(appInfo.publicSourceDir);
                  item.size = file.length();
                  item.score = item.size;
                  userTotalSize += file.length();
                  item.sizeText = AppUtils.formatFileSize(file.length());
                  userAppItems.add(item);
               }
            }
         }

         Collections.sort(userAppItems, new ScoreComparatorA(this));
         this.tool.userGroup.totalSize = userTotalSize;
         this.tool.userGroup.items = userAppItems;
         this.tool.userGroup.count = userCount;
         this.tool.systemGroup = new AppGroup();
         this.tool.systemGroup.title = this.tool.getString(R.string.system_app);
         this.tool.systemGroup.type = 1;
         int systemCount = 0;
         List<AppEntry> systemAppItems = new ArrayList<>();
         long systemTotalSize = 0;
         for (ApplicationInfo appInfo : apps) {
            if (!AppUtils.isUserApp(appInfo)) {
               systemCount++;
               AppEntry item = new AppEntry();
               item.applicationInfo = appInfo;
               File file = new File(appInfo.publicSourceDir);
               item.size = file.length();
               item.score = item.size;
               systemTotalSize += file.length();
               item.sizeText = AppUtils.formatFileSize(file.length());
               systemAppItems.add(item);
            }
         }

         // Only systemGroup is appended to groups, so after one non-empty scan startScan sees a
         // non-empty list and returns early.
         Collections.sort(systemAppItems, new ScoreComparatorB(this));
         AppGroup systemAppGroup = this.tool.systemGroup;
         systemAppGroup.totalSize = systemTotalSize;
         systemAppGroup.items = systemAppItems;
         systemAppGroup.count = systemCount;
         this.tool.groups.add(systemAppGroup);
      }
      // paginateList must run before the finish runnable, so currentItems already holds the first
      // page when the UI updates.
      this.tool.paginateList();
      this.tool.getActivity().runOnUiThread(new ScanFinishedRunnable(this));
   }

   @Override
   public void run() {
      AppScanner scanner = new AppScanner();
      Context context = this.tool.getContext();
      // Each scan result replaces pendingRefresh, so onDestroy can cancel the latest queued
      // refresh before it runs.
      AppScanner.ScanCallback callback = (list) -> {
         tool.pendingRefresh = () -> onAppsScanned(list);
         tool.handler.postDelayed(tool.pendingRefresh, 100L);
      };
      Thread thread = new Thread(new ScanRunnable(scanner, context, callback));
      // Minimum priority keeps the file-length walk over every package from competing with the UI
      // thread.
      thread.setPriority(Thread.MIN_PRIORITY);
      thread.start();

      // The query window runs from one calendar year before now up to the current time.
      Calendar cal = Calendar.getInstance();
      cal.add(Calendar.YEAR, -1);
      long startTime = cal.getTimeInMillis();
      long endTime = System.currentTimeMillis();
      // UsageStatsManager exists only from API 21, so on older devices this step is skipped and
      // only the scan runs.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
      {
         this.tool.usageStatsManager = ((UsageStatsManager) this.tool.getContext().getSystemService(Context.USAGE_STATS_SERVICE));
         List<UsageStats> queryUsageStats = this.tool.usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_YEARLY, startTime, endTime);
         Log.d("UsageStats", queryUsageStats.toString());

         Log.d("", queryUsageStats.toString());
      }
   }
}
