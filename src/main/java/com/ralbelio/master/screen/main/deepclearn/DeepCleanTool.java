/*
 * Fragment that shows installed apps in user and system tabs, pages them into a RecyclerView and
 * lets each entry be removed. startScan launches AppScanTask when groups is empty; that task fills
 * userGroup and systemGroup and calls paginateList. paginateList copies a growing prefix of the
 * active group into userItems or systemItems and points currentItems at it. currentItems,
 * selectedIndex and tabType are shared with click and scroll listeners, and onActivityResult uses
 * them to drop the selected entry.
 */
package com.ralbelio.master.screen.main.deepclearn;

import android.app.Activity;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import common.util.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbelio.master.R;
import com.ralbelio.master.adapter.AppSelectAdapter;
import com.ralbelio.master.widget.RocketScanView;
import com.jpardogo.android.googleprogressbar.library.GoogleProgressBar;

import app.feature.FeatureLauncherActivity;
import app.feature.StatusBarPaddingFragment;
import app.ui.deepclean.AppDetailsClickListener;
import app.ui.deepclean.DeepCleanScrollListener;
import app.ui.deepclean.SystemFilterClickListener;
import app.ui.deepclean.UninstallClickListener;
import app.ui.deepclean.UserFilterClickListener;

import com.ads.manager.ViewInjector;
import core.cleaner.app.model.AppEntry;
import core.cleaner.app.model.AppGroup;
import com.jpardogo.android.googleprogressbar.library.FoldingCirclesDrawable;

import java.util.ArrayList;
import java.util.List;

public class DeepCleanTool extends StatusBarPaddingFragment
{

    /**
     * Bound to the main looper, so runnables that AppScanTask posts from its worker thread run on
     * the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable pendingRefresh;

    /**
     * Index into currentItems; onActivityResult removes the entry at this position.
     */
    public int selectedIndex;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.segmentedUser)
    public RadioButton segmentedUser;
    @BindView(R.id.segmentedSystem)
    public RadioButton segmentedSystem;
    @BindView(R.id.rocketScanView)
    public RocketScanView mRocketScanView;
    @BindView(R.id.totalApp)
    public TextView totalApp;
    @BindView(R.id.totalAppSize)
    public TextView totalAppSize;

    public AppSelectAdapter adapter;

    public AppGroup userGroup = new AppGroup();

    public AppGroup systemGroup = new AppGroup();

    /**
     * Non-empty after a completed scan; startScan uses this to skip rescanning.
     */
    public List<AppGroup> groups = new ArrayList<>();
    public List<AppEntry> userItems = new ArrayList<>();
    public List<AppEntry> systemItems = new ArrayList<>();
    /**
     * Refers to the same list object as userItems or systemItems after paginateList, so removing
     * an entry from it also removes it from that page list.
     */
    public List<AppEntry> currentItems = new ArrayList<>();
    public boolean listenersAttached = false;
    public UsageStatsManager usageStatsManager;
    public boolean loaded = false;
    public GoogleProgressBar loadingBar;
    public FeatureLauncherActivity presenter;

    /**
     * The value "USER" selects the user group; any other value selects the system group.
     */
    public String tabType = "USER";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Acts only on request code 1 with RESULT_OK; other results leave the lists and totals
        // unchanged.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK)
        {
            if (tabType == "USER")
            {
                long size = userGroup.totalSize;
                // Example: a total of 500,000,000 bytes minus a 120,000,000-byte entry stores
                // 380,000,000, and that value is formatted into the tab label.
                size -= currentItems.get(selectedIndex).size;
                userGroup.totalSize = size;
                userGroup.items.remove(currentItems.get(selectedIndex));
                currentItems.remove(currentItems.get(selectedIndex));
                segmentedUser.setText(String.format("Users (%s)", AppUtils.formatFileSize(size)));
            }
            else
            {
                long size = systemGroup.totalSize;
                size -= currentItems.get(selectedIndex).size;
                systemGroup.totalSize = size;
                systemGroup.items.remove(currentItems.get(selectedIndex));
                currentItems.remove(currentItems.get(selectedIndex));
                segmentedSystem.setText(String.format("Systems (%s)", AppUtils.formatFileSize(size)));
            }
            // Removing the row at selectedIndex keeps the adapter's positions in step with
            // currentItems without rebinding the whole list.
            adapter.notifyItemRemoved(selectedIndex);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.fragment_deepclean, container, false);
        // Fills the @BindView fields from this root view; the code below and onResume dereference
        // them.
        ButterKnife.bind(this, root);
        // A new view needs its own adapter and listeners on the next resume.
        listenersAttached = false;

        loadingBar = root.findViewById(R.id.google_progress);
        //recreate the drawable but with your prefered colors
        int[] resColor =this.getContext().getResources().getIntArray(R.array.google_colors);

        // The colors from AppUtils replace the resource array read above, and an empty array is
        // rejected before the drawable is built.
        resColor= AppUtils.getProgressColors(getContext());
        if (resColor.length == 0) {
            throw new IllegalArgumentException("Your color array must contains at least 4 values");
        }

        FoldingCirclesDrawable drawable = new FoldingCirclesDrawable(resColor);
        loadingBar.setVisibility(View.VISIBLE);
        // The old drawable's bounds are reapplied to the new one so the animation keeps the same
        // size and position.
        Rect bounds = (loadingBar.getIndeterminateDrawable()).getBounds();
        loadingBar.setIndeterminateDrawable(drawable);
        loadingBar.getIndeterminateDrawable().setBounds(bounds);

        return root;
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (handler != null)
        {

            // Removes a scan refresh still waiting in the handler, so onAppsScanned does not run
            // against a destroyed fragment.
            handler.removeCallbacks(pendingRefresh);
        }
    }


    @Override
    public void onPause()
    {
        super.onPause();
        Log.e("Frontales","Pause");
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The listeners, adapter and scroll listener are attached on the first resume of each view.
        // Later resumes keep them.
        if (!listenersAttached)
        {

            listenersAttached = true;
            segmentedUser.setOnClickListener(new UserFilterClickListener(this));
            segmentedSystem.setOnClickListener(new SystemFilterClickListener(this));
            adapter = new AppSelectAdapter(getContext(), currentItems);
            adapter.detailsListener=new AppDetailsClickListener(this);
            adapter.uninstallListener=new UninstallClickListener(this);
            mRecyclerView.setAdapter(adapter);

            // The scroll listener receives this fragment and can reach paginateList and
            // currentItems through it.
            this.mRecyclerView.addOnScrollListener(new DeepCleanScrollListener(this));

            ((RadioButton)segmentedUser).callOnClick();
        }
        Log.e("Frontales","resume");
    }

    /**
     * Returns early without scanning when groups already holds results; otherwise resets the
     * counters, starts the rocket animation and runs AppScanTask on AsyncTask's executor.
     */
    public void startScan()
    {
        if (groups.size() != 0)
        {
            loadingBar.setVisibility(View.INVISIBLE);
            return;
        }
        mRocketScanView.setVisibility(View.VISIBLE);
        mRocketScanView.setBackgroundResource(0);
        mRocketScanView.setContent("Apps scanning...");
        mRocketScanView.setIcon(R.drawable.app_uninstall_icon);
        mRocketScanView.startAnimation();
        totalApp.setText("0 app");
        totalAppSize.setText("0 GB");
        AsyncTask.execute(new AppScanTask(this));
    }

    /**
     * Copies a prefix of the active group's items into a new page list, fifteen more at a time,
     * then points currentItems at that list. If the group is empty, the old page list is kept.
     */
    public void paginateList()
    {


        AppGroup group = tabType.equals("USER") ? userGroup : systemGroup;
        List<AppEntry> items = group.items;
        if (group.items.size() > 0)
        {

            int start = 0;

            if (tabType.equals("USER"))
            {
                if (this.userItems.size() > 0)
                {
                    // Later calls start one below the current page size, so each call rebuilds the
                    // whole prefix rather than appending to it.
                    start = this.userItems.size() - 1;
                }
            }
            else if (systemItems.size() > 0)
            {
                start = systemItems.size() - 1;
            }

            int maxCount = 15;
            // Example: with 40 items and an empty page, start is 0 and itemCount is 15, giving
            // items 0 to 14. The next call has start 14 and itemCount min(15, 26) = 15, so it
            // copies 29 items.
            int itemCount = (items.size() - start) > maxCount ? maxCount : (items.size() - start);
            new ArrayList<>();
            if (start == 0 && ((items.size() - maxCount) > 0))
            {
                // first page of a long list keeps the default page size
            }
            else if (start == 0)
            {
                itemCount = items.size();
            }
            Log.d("listDisplay all ",  String.valueOf(items.size()));
            Log.d("listDisplay ",  String.valueOf(start));
            Log.d("listDisplay ",  String.valueOf(itemCount));
            if (tabType.equals("USER"))
            {
                userItems = new ArrayList<>();


                for (int i = 0;i < start + itemCount;i++){
                    userItems.add(items.get(i));
                }
            }
            else
            {
                systemItems = new ArrayList<>();
                for (int i = 0;i < start + itemCount;i++){
                    systemItems.add(items.get(i));
                }
            }
        }

        // The adapter is built with currentItems in onResume; later calls here assign a new list
        // to this field.
        currentItems = tabType.equals("USER") ? userItems : systemItems;
        Log.d("listDisplay",  String.valueOf(currentItems.size()));

    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);


        ViewInjector.getInstance().inject(getActivity(), view);
    }


}
