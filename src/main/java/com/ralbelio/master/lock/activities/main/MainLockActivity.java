/*
 * Lists the device's apps in two tabs, system and user, and keeps the lock service running.
 * initData points the shared ServiceManager at this activity, starts LockService if it is not
 * running, and then refreshes. initView styles the spinner and starts a LoadAppInfoTask on the
 * thread pool through MainLockPresenter, which is built with this activity as its MainLockView.
 * Results arrive in onAppsLoaded, which builds the tab titles, the two fragments and the pager
 * adapter, while showProgress toggles the loading overlay. initListener uses the search dialog
 * from initData and the views from initView, so it must run after both.
 */
package com.ralbelio.master.lock.activities.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.PowerManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import common.util.AppUtils;

import cleaner.app.core.lock.activities.main.SysAppFragment;
import cleaner.app.core.lock.activities.main.UserAppFragment;
import cleaner.app.core.lock.base.BaseActivity;
import cleaner.app.core.lock.mvp.contract.MainLockView;
import cleaner.app.core.lock.mvp.presenter.MainLockPresenter;
import cleaner.app.core.lock.service.ServiceManager;
import cleaner.app.core.lock.widget.SearchDialog;

import com.ralbelio.master.R;
import com.ralbelio.master.lock.activities.setting.LockSettingLockActivity;
import com.ralbelio.master.lock.model.CommLockInfo;
import com.ralbelio.master.lock.services.LockService;
import com.google.android.material.tabs.TabLayout;
import com.jpardogo.android.googleprogressbar.library.GoogleProgressBar;

import com.jpardogo.android.googleprogressbar.library.FoldingCirclesDrawable;

import java.util.ArrayList;
import java.util.List;

public class MainLockActivity extends BaseActivity implements MainLockView, View.OnClickListener {

    public TabPagerAdapter pagerAdapter;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public GoogleProgressBar progressBar;
    public RelativeLayout progressLayout;
    public MainLockPresenter appLoadPresenter;
    public TextView searchField;
    public SearchDialog searchDialog;
    public ImageView settingButton;

    public List<String> tabTitles;
    public List<Fragment> tabFragments;

    @Override
    public void initData() {
        searchDialog = new SearchDialog(this);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        ServiceManager m = ServiceManager.getInstance();
        // ServiceManager keeps its context in a field, so the field is set to this activity before
        // every call that needs it, including each later fetch of the instance.
        m.context = this;
        // Make sure the lock service is running
        if (!m.isServiceRunning(LockService.class)) {
            ServiceManager m2 = ServiceManager.getInstance();
            m2.context = this;
            m2.startService(LockService.class);
        }
        ServiceManager m3 = ServiceManager.getInstance();
        m3.context = this;
        // refresh runs whether or not the service was started just above.
        m3.refresh();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        settingButton = this.findViewById(R.id.btn_setting);
        searchField = this.findViewById(R.id.edit_search);
        tabLayout = this.findViewById(R.id.tab_layout);
        viewPager = this.findViewById(R.id.view_pager);
        progressBar = this.findViewById(R.id.google_progress);
        progressLayout = this.findViewById(R.id.view_progress);

        final Resources res = this.getResources();
        res.getIntArray(R.array.google_colors);
        int[] colors = AppUtils.getProgressColors(this);
        // Only an empty array stops setup here; any non-empty color array goes on to the drawable.
        if (colors.length == 0) {
            throw new IllegalArgumentException("Your color array must contains at least 4 values");
        }
        Drawable indeterminateDrawable = new FoldingCirclesDrawable(colors);
        // The old drawable's bounds are read before the swap and put on the new one, so the
        // folding circles draw in the same area the default spinner used.
        Rect bounds = progressBar.getIndeterminateDrawable().getBounds();
        progressBar.setIndeterminateDrawable(indeterminateDrawable);
        progressBar.getIndeterminateDrawable().setBounds(bounds);

        appLoadPresenter = new MainLockPresenter(this, this);
        // Load the app list in the background
        appLoadPresenter.loadTask = appLoadPresenter.new LoadAppInfoTask(null);
        // THREAD_POOL_EXECUTOR lets this load run alongside other AsyncTasks instead of queuing
        // behind them on the default serial executor.
        appLoadPresenter.loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_main;
    }

    @Override
    public void initListener() {
        settingButton.setOnClickListener(this);
        searchField.setOnClickListener(this);
        searchDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // An AsyncTask instance can run only once, so each dismissal of the search dialog
                // builds a fresh LoadAppInfoTask to reload the list.
                appLoadPresenter.loadTask = appLoadPresenter.new LoadAppInfoTask(null);
                appLoadPresenter.loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_setting:
                Intent intent = new Intent(this, LockSettingLockActivity.class);
                startActivity(intent);
                break;

            case R.id.edit_search:
                searchDialog.show();
                break;

            default:
                break;
        }
    }

    @Override
    public void onAppsLoaded(List<CommLockInfo> data) {
        // The counts split the list by isSysApp for the tab labels. With 12 system entries and 30
        // others, the titles become System Apps (12) and User Apps (30).
        int sys = 0;
        int user = 0;
        for (CommLockInfo item : data) {
            if (item.isSysApp()) {
                sys++;
            } else {
                user++;
            }
        }
        tabTitles = new ArrayList<>();
        tabTitles.add("System Apps (" + sys + ")");
        tabTitles.add("User Apps (" + user + ")");

        Fragment sysAppsFragment = new SysAppFragment();
        Bundle sysAppsArgs = new Bundle();
        // Both fragments receive the same full list under the key data. The cast succeeds only
        // when the presenter delivers an ArrayList; any other List type throws ClassCastException
        // here.
        sysAppsArgs.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) data);
        sysAppsFragment.setArguments(sysAppsArgs);

        Fragment userAppsFragment = new UserAppFragment();
        Bundle userAppsArgs = new Bundle();
        userAppsArgs.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) data);
        userAppsFragment.setArguments(userAppsArgs);

        tabFragments = new ArrayList<>();
        tabFragments.add(sysAppsFragment);
        tabFragments.add(userAppsFragment);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Titles and fragments are added in the same order because the adapter pairs them by
        // position: index 0 is system and index 1 is user.
        pagerAdapter = new TabPagerAdapter(fragmentManager, tabFragments, tabTitles);

        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds one tab per page and labels each tab from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void showProgress(boolean isShow) {
        progressLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Backs the pager with fixed lists. getCount comes from titles while getItem reads fragments,
     * so fragments must hold at least as many entries as titles, or getItem throws
     * IndexOutOfBoundsException.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        public List<Fragment> fragments;
        public List<String> titles;

        public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
