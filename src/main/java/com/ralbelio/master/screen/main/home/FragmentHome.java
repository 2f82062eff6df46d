/*
 * Home tab that shows RAM and external storage use as rings and percentages, together with two
 * lists of functions. onCreateView binds the views, fills a horizontal and a vertical list from
 * FeatureConfig, requests an interstitial and draws the figures once. onResume redraws the figures
 * only when MainActivity's autoRefreshHome is set. A tap on a function is posted on the EventBus
 * as an OpenFunctionEvent instead of being handled here.
 */
package com.ralbelio.master.screen.main.home;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.feature.StatusBarPaddingFragment;

import butterknife.ButterKnife;

import com.ads.manager.ViewInjector;
import com.ralbelio.master.R;
import com.ralbelio.master.adapter.FunctionAdapter;
import com.ralbelio.master.screen.main.MainActivity;
import com.ralbelio.master.widget.circularprogressindicator.CircularProgressIndicator;

import common.util.AppUtils;

import home.listener.HomeInterstitialListener;

import lib.cleaner.app.event.bus.EventBus;
import lib.cleaner.app.event.bus.message.OpenFunctionEvent;
import lib.cleaner.app.util.FeatureConfig;

/**
 * Home tab: memory and storage use, and every function.
 */
public class FragmentHome extends StatusBarPaddingFragment implements FunctionAdapter.FunctionClickListener {
  /** At most one interstitial per fragment; HomeInterstitialListener sets it. */
  public Boolean adShown = Boolean.FALSE;

  public TextView tvPersionalHeader;
  public RecyclerView rcvHorizontal;
  public RecyclerView rcvVertical;
  public CircularProgressIndicator prgStorageUsed;
  public CircularProgressIndicator prgMemoryUsed;
  public TextView tvMemoryUsed;
  public TextView tvStorageUsed;
  public TextView sizeVideo;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_home, container, false);
    // This binding fills the view fields, and reloadData checks one of them to tell whether it has
    // run.
    ButterKnife.bind(this, view);
    rcvHorizontal.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    rcvHorizontal.setAdapter(new FunctionAdapter(FeatureConfig.primaryFunctions, this));
    rcvVertical.setLayoutManager(new LinearLayoutManager(getContext()));
    rcvVertical.setAdapter(new FunctionAdapter(FeatureConfig.secondaryFunctions, this));
    ViewInjector.getInstance().loadInterstitial(new HomeInterstitialListener(this));
    reloadData();
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    // The activity is cast here, so this fragment must be hosted by MainActivity.
    if (((MainActivity) getActivity()).autoRefreshHome) {
      reloadData();
    }
  }

  @Override
  public void onFunctionClick(FeatureConfig.OpenFunction function) {
    EventBus.getInstance().post(new OpenFunctionEvent(function));
  }

  /** Reads memory and storage use again; does nothing before the views exist. */
  public void reloadData() {
    if (tvMemoryUsed == null) {
      return;
    }
    ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
    ((ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
    // For example, 8 GiB total with 3 GiB available gives 5 GiB used, shown as 62%.
    long usedMemory = memoryInfo.totalMem - memoryInfo.availMem;
    prgMemoryUsed.setProgress(usedMemory, memoryInfo.totalMem);
    tvMemoryUsed.setText(percent(usedMemory, memoryInfo.totalMem));
    StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
    // Available bytes are those this app may use, so the used figure also includes space the
    // system reserves.
    long usedStorage = statFs.getTotalBytes() - statFs.getAvailableBytes();
    prgStorageUsed.setProgress(usedStorage, statFs.getTotalBytes());
    tvStorageUsed.setText(percent(usedStorage, statFs.getTotalBytes()));
    sizeVideo.setText(AppUtils.formatFileSize(usedStorage) + " / " + AppUtils.formatFileSize(statFs.getTotalBytes()));
  }

  public static String percent(long used, long total) {
    // Long division rounds down to a whole percent, and a zero total gives 0% instead of dividing
    // by zero; for example, 3 of 4 gives 300 / 4 = 75.
    return (total > 0 ? used * 100 / total : 0) + "%";
  }
}
