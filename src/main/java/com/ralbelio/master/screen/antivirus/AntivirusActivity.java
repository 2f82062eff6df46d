/*
 * onCreate finds the toolbar and the two count views and wires them to the app-select screen and
 * the two result fragments. It then starts ScanEngine with an AntivirusScanCallback for this
 * activity. The public lists and scanDone hold the results. Once scanDone is true, onResume prunes
 * apps that are no longer installed, and refreshList redraws the counts or moves on to the result
 * screen. Back is ignored until then.
 */
package com.ralbelio.master.screen.antivirus;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbelio.master.R;
import com.ralbelio.master.screen.antivirus.fragment.ListAppDangerousFragment;
import com.ralbelio.master.screen.antivirus.fragment.ListAppVirusFragment;
import com.ralbelio.master.screen.listAppSelect.AppSelectActivity;
import com.ralbelio.master.widget.AntivirusScanView;

import app.cleaner.core.task.ScanEngine;
import app.feature.FeatureLauncherActivity;
import app.ui.antivirus.AntivirusScanCallback;

import lib.cleaner.app.model.AppInfo;
import lib.cleaner.app.util.FeatureConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Scans the installed apps, then shows how many viruses and dangerous apps were found; each count
 * opens its list.
 */
public class AntivirusActivity extends FeatureLauncherActivity {
    public AntivirusScanView mAntivirusScanView;
    public TextView tvToolbar;
    public ImageView imMenuToolbar;
    public TextView tvVirusCount;
    public TextView tvDangerousCount;
    public List<AppInfo> virusApps = new ArrayList<>();
    public List<AppInfo> dangerousApps = new ArrayList<>();
    /**
     * Gates the refresh in onResume and the back button; while it is false, both do nothing extra.
     */
    public boolean scanDone = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_antivirus);
        mAntivirusScanView = findViewById(R.id.antivirus_scan_view);
        tvToolbar = findViewById(R.id.tv_toolbar);
        imMenuToolbar = findViewById(R.id.id_menu_toolbar);
        tvVirusCount = findViewById(R.id.tv_virus_count);
        tvDangerousCount = findViewById(R.id.tv_dangerous_count);
        tvToolbar.setText(R.string.av_title);
        imMenuToolbar.setOnClickListener(v -> AppSelectActivity.start(this, AppSelectActivity.SelectMode.WHILE_LIST_VIRUS));
        tvVirusCount.setOnClickListener(v -> showFragment(new ListAppVirusFragment(), ListAppVirusFragment.class.getName()));
        tvDangerousCount.setOnClickListener(v -> showFragment(new ListAppDangerousFragment(), ListAppDangerousFragment.class.getName()));
        new ScanEngine(this, new AntivirusScanCallback(this)).execute();
    }

    @Override
    public void onResume() {
        // Apps uninstalled from a list or the app dialog leave the results, before the lists resume.
        if (scanDone) {
            // Both lists are pruned before a single refreshList, so emptying both leads straight
            // to the result screen.
            removeUninstalled(virusApps);
            removeUninstalled(dangerousApps);
            refreshList();
        }
        super.onResume();
    }

    public void removeUninstalled(List<AppInfo> apps) {
        // Removal goes through the iterator, because removing from the list itself inside this
        // loop throws ConcurrentModificationException.
        for (Iterator<AppInfo> iterator = apps.iterator(); iterator.hasNext(); ) {
            try {
                // Flags 0 asks for no extra data; the call only tests whether the package is still
                // installed.
                getPackageManager().getPackageInfo(iterator.next().packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                iterator.remove();
            }
        }
    }

    /**
     * Shows the counts, or the result screen once nothing is left.
     */
    public void refreshList() {
        if (virusApps.isEmpty() && dangerousApps.isEmpty()) {
            openResultScreen(FeatureConfig.OpenFunction.VIRUS);
            finish();
            // Returns right after finish so the counts are not written on a closing screen.
            return;
        }
        // Example: 2 viruses and no dangerous apps show the virus count 2 and hide the dangerous
        // count.
        tvVirusCount.setText(getString(R.string.av_virus_count, virusApps.size()));
        tvVirusCount.setVisibility(virusApps.isEmpty() ? View.GONE : View.VISIBLE);
        tvDangerousCount.setText(getString(R.string.av_dangerous_count, dangerousApps.size()));
        tvDangerousCount.setVisibility(dangerousApps.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Back does nothing while the scan runs
        if (scanDone) {
            super.onBackPressed();
        }
    }
}
