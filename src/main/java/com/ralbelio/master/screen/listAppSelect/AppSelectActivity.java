/*
 * Lets the user pick apps for one of three stored lists. start passes the SelectMode, which picks
 * the toolbar title and hint by its ordinal and chooses the stored list whose members start
 * ticked. A worker thread runs the app scan, keeps user apps other than this one, and sorts them
 * by name. It then hands the list to showApps on the UI thread, which binds the adapter and hides
 * the progress bar.
 */
package com.ralbelio.master.screen.listAppSelect;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jpardogo.android.googleprogressbar.library.GoogleProgressBar;
import com.ralbelio.master.R;
import com.ralbelio.master.adapter.AppSelectAdapter;

import app.core.base.prefs.SkipListStore;
import app.feature.FeatureLauncherActivity;
import common.util.AppUtils;
import core.cleaner.app.scan.AppScanner;
import core.cleaner.app.scan.ScanRunnable;
import lib.cleaner.app.model.AppInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Checklist of the other user apps for one stored list (selectMode), with the stored ones ticked. The
 * toolbar's check button saves the ticks (see the binding) and closes.
 */
public class AppSelectActivity extends FeatureLauncherActivity {
    /**
     * The ordinal indexes apps_select_titles and apps_select_hints, so the order of these
     * constants must match those arrays.
     */
    public enum SelectMode { IGNORE, GAME_BOOST, WHILE_LIST_VIRUS }

    public ImageView imBack;
    public TextView tvToolbar;
    public RecyclerView rcvApp;
    public GoogleProgressBar mGoogleProgressBar;
    public TextView tvContent;
    public ImageView imActionToolbar;
    public SelectMode selectMode;
    public List<AppInfo> appList = new ArrayList<>();

    public static void start(Context context, SelectMode mode) {
        context.startActivity(new Intent(context, AppSelectActivity.class).putExtra("select mode", mode));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_select);
        ButterKnife.bind(this);
        // The mode is needed by every line below, so this screen must be opened through start.
        selectMode = (SelectMode) getIntent().getSerializableExtra("select mode");
        tvToolbar.setText(getResources().getStringArray(R.array.apps_select_titles)[selectMode.ordinal()]);
        tvContent.setText(getResources().getStringArray(R.array.apps_select_hints)[selectMode.ordinal()]);
        mGoogleProgressBar.setVisibility(View.VISIBLE);
        // The stored list is read once, before the scan, so the ticks show the list as it was when
        // the screen opened.
        List<String> stored = selectMode == SelectMode.IGNORE ? SkipListStore.getSkipList()
                : selectMode == SelectMode.GAME_BOOST ? SkipListStore.getGameList() : SkipListStore.getWhiteListVirus();
        new Thread(new ScanRunnable(new AppScanner(), this, apps -> {
            List<AppInfo> list = new ArrayList<>();
            PackageManager pm = getPackageManager();
            for (ApplicationInfo info : apps) {
                if (AppUtils.isUserApp(info) && !info.packageName.equals(getPackageName())) {
                    AppInfo app = new AppInfo(info, pm);
                    // A stored package appears ticked; stored packages that are no longer
                    // installed are simply not shown.
                    app.selected = stored.contains(info.packageName);
                    list.add(app);
                }
            }
            // The sort ignores case, so "maps" sorts next to "Maps".
            Collections.sort(list, (left, right) -> left.appName.compareToIgnoreCase(right.appName));
            runOnUiThread(() -> showApps(list));
        })).start();
    }

    public void showApps(List<AppInfo> list) {
        // The field is replaced rather than filled, so it and the adapter refer to the same list.
        appList = list;
        rcvApp.setAdapter(new AppSelectAdapter(this, appList, AppSelectAdapter.Mode.SELECT));
        mGoogleProgressBar.setVisibility(View.GONE);
    }
}
