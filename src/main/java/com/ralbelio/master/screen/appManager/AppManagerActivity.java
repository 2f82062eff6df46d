/*
 * Scans the installed apps on a worker thread through ScanRunnable and AppScanner. Back on the UI
 * thread, showApps splits them into a user group and a system group, each sorted by APK size, and
 * hands both to AppListAdapter. The progress bar shows from the start of the scan until the
 * adapter is set.
 */
package com.ralbelio.master.screen.appManager;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jpardogo.android.googleprogressbar.library.GoogleProgressBar;
import com.ralbelio.master.R;
import com.ralbelio.master.widget.AnimatedExpandableListView;

import app.cleaner.core.adapter.AppListAdapter;
import app.feature.FeatureLauncherActivity;
import app.ui.appmanager.AppManagerListener;
import common.util.AppUtils;
import core.cleaner.app.model.AppEntry;
import core.cleaner.app.model.AppGroup;
import core.cleaner.app.scan.AppScanner;
import core.cleaner.app.scan.ScanRunnable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Installed apps as two expandable groups, user and system, largest first. A spinner shows while
 * the scan runs on its own thread.
 */
public class AppManagerActivity extends FeatureLauncherActivity {
    public AnimatedExpandableListView mRecyclerView;
    public ImageView imBackToolbar;
    public TextView tvToolbar;
    public GoogleProgressBar mGoogleProgressBar;
    public List<AppGroup> groups = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_manager);
        ButterKnife.bind(this);
        tvToolbar.setText(R.string.apps_manager_title);
        mGoogleProgressBar.setVisibility(View.VISIBLE);
        // The callback switches back to the UI thread, because showApps touches views.
        new Thread(new ScanRunnable(new AppScanner(), this, apps -> runOnUiThread(() -> showApps(apps)))).start();
    }

    /**
     * Appends to groups rather than replacing it, so it is meant to run once per activity.
     */
    public void showApps(List<ApplicationInfo> apps) {
        // Type 0 is the user group and type 1 the system group; group() uses the type to decide
        // which apps to keep.
        groups.add(group(apps, getString(R.string.user_app), 0));
        groups.add(group(apps, getString(R.string.system_app), 1));
        mRecyclerView.setAdapter(new AppListAdapter(this, groups, new AppManagerListener(this)));
        mGoogleProgressBar.setVisibility(View.GONE);
    }

    public AppGroup group(List<ApplicationInfo> apps, String title, int type) {
        AppGroup group = new AppGroup();
        group.title = title;
        group.type = type;
        for (ApplicationInfo info : apps) {
            // Keeps an app when its user flag matches the group, true for type 0 and false
            // otherwise, so every app lands in exactly one of the two groups.
            if (AppUtils.isUserApp(info) == (type == 0)) {
                AppEntry entry = new AppEntry();
                entry.applicationInfo = info;
                // Counts only the APK file at publicSourceDir; File.length() gives 0 when the file
                // is missing or unreadable.
                entry.size = new File(info.publicSourceDir).length();
                entry.sizeText = AppUtils.formatFileSize(entry.size);
                group.items.add(entry);
                group.totalSize += entry.size;
            }
        }
        group.count = group.items.size();
        // Comparing right to left puts the largest first, and Long.compare avoids the overflow
        // that subtracting two sizes could give.
        Collections.sort(group.items, (left, right) -> Long.compare(right.size, left.size));
        return group;
    }
}
