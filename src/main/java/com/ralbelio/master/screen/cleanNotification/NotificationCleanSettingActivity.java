/*
 * Edits the notification cleaner's on/off flag and its list of chosen apps, both kept in
 * SkipListStore. onCreate reads the flag at once and loads the apps on a worker thread. loadApps
 * filters and splits them, then showApps sets both adapters and the select-all switches on the UI
 * thread. The on/off switch is saved on every toggle, but the app choices are saved only through
 * the toolbar action, and only once the apps have loaded.
 */
package com.ralbelio.master.screen.cleanNotification;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jpardogo.android.googleprogressbar.library.GoogleProgressBar;
import com.ralbelio.master.R;
import com.ralbelio.master.adapter.AppSelectAdapter;

import app.core.base.prefs.SkipListStore;
import app.feature.FeatureLauncherActivity;
import common.util.AppUtils;
import lib.cleaner.app.model.AppInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The notification cleaner's settings: on or off, and per app whether its notifications are
 * taken, in two sections (social and messaging apps, other third-party apps).
 */
public class NotificationCleanSettingActivity extends FeatureLauncherActivity {
    /** Social network and messaging apps, listed in their own section. */
    public static final List<String> SOCIAL_APPS = Arrays.asList("com.facebook.katana", "com.facebook.orca",
            "com.facebook.lite", "com.facebook.mlite", "com.whatsapp", "com.instagram.android", "com.twitter.android",
            "org.telegram.messenger", "com.skype.raider", "com.viber.voip", "com.snapchat.android",
            "jp.naver.line.android", "com.zing.zalo", "com.tencent.mm", "com.kakao.talk", "com.discord",
            "com.google.android.apps.messaging", "com.android.mms", "com.samsung.android.messaging");

    public ImageView imBackToolbar;
    public TextView tvToolbar;
    public RecyclerView rcvNetwork;
    public RecyclerView rcvThirdParty;
    public View llNetworkApp;
    public View llThirdApp;
    public View llListApp;
    public GoogleProgressBar mGoogleProgressBar;
    public SwitchCompat swNetworkAll;
    public SwitchCompat swThirdAppAll;
    public ImageView imActionToolbar;
    public SwitchCompat swCleanNotification;
    /** Null until the apps are loaded. */
    public List<AppInfo> networkApps;
    /**
     * Other launchable user apps; set together with networkApps.
     */
    public List<AppInfo> thirdApps;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_clean_setting);
        ButterKnife.bind(this);
        tvToolbar.setText(R.string.nc_title);
        imActionToolbar.setVisibility(View.VISIBLE);
        swCleanNotification.setChecked(SkipListStore.isCleanNotification());
        // The app sections show only while cleaning is on, and the switch toggles them later.
        llListApp.setVisibility(SkipListStore.isCleanNotification() ? View.VISIBLE : View.GONE);
        rcvNetwork.setLayoutManager(new LinearLayoutManager(this));
        rcvThirdParty.setLayoutManager(new LinearLayoutManager(this));
        mGoogleProgressBar.setVisibility(View.VISIBLE);
        // Querying every installed app runs on a worker thread, and the spinner shows until
        // showApps.
        new Thread(this::loadApps).start();
    }

    /** Launchable apps other than this one: the social ones, and the other user apps. */
    public void loadApps() {
        PackageManager packageManager = getPackageManager();
        List<String> chosen = SkipListStore.getCleanNotificationApps();
        List<AppInfo> network = new ArrayList<>();
        List<AppInfo> third = new ArrayList<>();
        // Flag 0 asks for no extra data.
        for (ApplicationInfo info : packageManager.getInstalledApplications(0)) {
            boolean social = SOCIAL_APPS.contains(info.packageName);
            // Skips apps with no launcher entry and this app itself. A non-social app must also be
            // a user app, so a social app is kept even when it is installed as a system app.
            if (packageManager.getLaunchIntentForPackage(info.packageName) == null || info.packageName.equals(getPackageName())
                    || !social && !AppUtils.isUserApp(info)) {
                continue;
            }
            AppInfo app = new AppInfo(info, packageManager);
            // Pre-checked when the package is already in the stored list.
            app.selected = chosen.contains(info.packageName);
            (social ? network : third).add(app);
        }
        // Both lists are built off the UI thread and handed over whole, so the adapters never see
        // a half-filled list.
        runOnUiThread(() -> showApps(network, third));
    }

    public void showApps(List<AppInfo> network, List<AppInfo> third) {
        networkApps = network;
        thirdApps = third;
        rcvNetwork.setAdapter(new AppSelectAdapter(this, network, AppSelectAdapter.Mode.SELECT));
        rcvThirdParty.setAdapter(new AppSelectAdapter(this, third, AppSelectAdapter.Mode.SELECT));
        // An empty section is hidden together with its heading.
        llNetworkApp.setVisibility(network.isEmpty() ? View.GONE : View.VISIBLE);
        llThirdApp.setVisibility(third.isEmpty() ? View.GONE : View.VISIBLE);
        swNetworkAll.setChecked(allSelected(network));
        swThirdAppAll.setChecked(allSelected(third));
        mGoogleProgressBar.setVisibility(View.GONE);
    }

    /**
     * Example: [selected, selected] gives true and [selected, unselected] gives false; an empty
     * list gives false, so an empty section's switch stays off.
     */
    public static boolean allSelected(List<AppInfo> apps) {
        for (AppInfo app : apps) {
            if (!app.selected) {
                return false;
            }
        }
        return !apps.isEmpty();
    }

    /** Sets every row of one section. */
    public void selectAll(List<AppInfo> apps, RecyclerView list, boolean selected) {
        // Before loading ends the lists are null, and flipping a switch changes only the switch.
        if (apps == null) {
            return;
        }
        for (AppInfo app : apps) {
            app.selected = selected;
        }
        list.getAdapter().notifyDataSetChanged();
    }

    public void click(View v) {
        switch (v.getId()) {
            case R.id.sw_network_all:
                selectAll(networkApps, rcvNetwork, swNetworkAll.isChecked());
                break;
            case R.id.sw_third_app_all:
                selectAll(thirdApps, rcvThirdParty, swThirdAppAll.isChecked());
                break;
            case R.id.sw_clean_notification:
                // Saved at once, unlike the app choices.
                SkipListStore.setCleanNotification(swCleanNotification.isChecked());
                llListApp.setVisibility(swCleanNotification.isChecked() ? View.VISIBLE : View.GONE);
                break;
            case R.id.id_menu_toolbar:
                // Before the apps are loaded the stored choice stays as it is.
                if (networkApps != null) {
                    // Gathers the checked packages from both sections into one list for saving.
                    List<String> packages = new ArrayList<>();
                    for (List<AppInfo> apps : Arrays.asList(networkApps, thirdApps)) {
                        for (AppInfo app : apps) {
                            if (app.selected) {
                                packages.add(app.packageName);
                            }
                        }
                    }
                    SkipListStore.saveCleanNotificationApps(packages);
                }
                // Finishes whether or not anything was saved.
                finish();
                break;
        }
    }
}
