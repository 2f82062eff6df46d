/*
 * Runs one of three scans chosen by the OpenFunction extra, playing the matching scan view while
 * ProcessScanTask fills processList through BraviRoScanListener. While scanning is true, the back
 * key and the toolbar menu do nothing. Boost collects the selected apps and hands them to
 * KillAppsTask. For power saving without the accessibility service, a dialog first offers deep
 * boost, which asks for overlay permission and then the service, or normal boost.
 */
package com.ralbelio.master.screen.braviro;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbelio.master.R;
import com.ralbelio.master.adapter.AppSelectAdapter;
import com.ralbelio.master.dialog.DialogSelection;
import com.ralbelio.master.screen.listAppSelect.AppSelectActivity;
import com.ralbelio.master.service.ForceStopAccessibility;
import com.ralbelio.master.task.ProcessScanTask;
import com.ralbelio.master.widget.CpuScanView;
import com.ralbelio.master.widget.PowerScanView;
import com.ralbelio.master.widget.RocketScanView;

import app.feature.FeatureLauncherActivity;
import app.task.KillAppsTask;
import braviro.listener.BraviRoScanListener;
import lib.cleaner.app.model.AppInfo;
import lib.cleaner.app.util.FeatureConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Phone boost, CPU cooler and power saving: scans the running apps with the scan view of scanType,
 * lists them for selection and stops the selected ones.
 */
public class BraviRoActivity extends FeatureLauncherActivity {

  @BindView(R.id.layout_padding) public LinearLayout llToolbar;
  @BindView(R.id.rocketScanView) public RocketScanView mRocketScanView;
  @BindView(R.id.cpuScanView) public CpuScanView mCpuScanView;
  @BindView(R.id.powerScanView) public PowerScanView mPowerScanView;
  @BindView(R.id.tv_toolbar) public TextView tvToolbar;
  @BindView(R.id.im_back_toolbar) public ImageView imBack;
  @BindView(R.id.tv_num_appskill) public TextView tvNumberAppKill;
  @BindView(R.id.ll_phone_booster) public RelativeLayout llPhoneBooster;
  @BindView(R.id.rcv_app) public RecyclerView rcvAppRunning;
  @BindView(R.id.cb_select_all) public CheckBox cbSelectAll;
  @BindView(R.id.tv_content_header) public TextView tvContentHeader;
  @BindView(R.id.tv_select_all) public TextView tvSelectAll;
  @BindView(R.id.tv_boost) public TextView tvBoost;
  @BindView(R.id.id_menu_toolbar) public ImageView imMenuToolbar;

  /**
   * Read from the intent. It sets the title, picks the scan view, decides the boost path and is
   * handed to KillAppsTask.
   */
  public FeatureConfig.OpenFunction scanType;
  /**
   * Set to true in onCreate when the scan starts.
   */
  public boolean scanning = false;
  /**
   * Shared with processAdapter, which shows these apps and toggles their selected flags.
   */
  public List<AppInfo> processList = new ArrayList<>();
  public AppSelectAdapter processAdapter;

  public static void start(Context context, FeatureConfig.OpenFunction function) {
    // Puts the OpenFunction in as a Serializable under "scan type", the key onCreate reads back.
    context.startActivity(new Intent(context, BraviRoActivity.class).putExtra("scan type", function));
  }

  @Override
  public void onBackPressed() {
    // Back is ignored while a scan is running
    if (!scanning) {
      super.onBackPressed();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_phone_boost);
    ButterKnife.bind(this);
    // start() always supplies this extra, and onCreate uses scanType afterwards without a null
    // check.
    scanType = (FeatureConfig.OpenFunction) getIntent().getSerializableExtra("scan type");

    tvToolbar.setText(scanType.title);
    tvContentHeader.setText(R.string.memory_kill_found);
    imMenuToolbar.setVisibility(View.GONE);
    // CPU cooler and power saving each have their own scan view; every other function uses the
    // rocket view with the function's icon.
    if (scanType == FeatureConfig.OpenFunction.CPU_COOLER) {
      mCpuScanView.startAnimation();
    } else if (scanType == FeatureConfig.OpenFunction.POWER_SAVING) {
      mPowerScanView.startAnimation();
    } else {
      mRocketScanView.setIcon(scanType.icon);
      mRocketScanView.startAnimation();
    }
    scanning = true;

    // The adapter is attached to the still-empty list before the scan starts, so rows can appear
    // as soon as processList is filled.
    processAdapter = new AppSelectAdapter(this, processList, AppSelectAdapter.Mode.SELECT);
    rcvAppRunning.setAdapter(processAdapter);
    new ProcessScanTask(this, new BraviRoScanListener(this)).execute();
  }

  @OnClick({R.id.id_menu_toolbar, R.id.tv_boost, R.id.cb_select_all})
  public void click(View view) {
    switch (view.getId()) {
      case R.id.tv_boost:
        // Boost needs at least one selected app; with none, a toast shows and nothing is stopped.
        boolean selected = false;
        for (AppInfo appInfo : processList) {
          if (appInfo.selected) {
            selected = true;
            break;
          }
        }
        if (!selected) {
          Toast.makeText(this, getString(R.string.empty_item_select), Toast.LENGTH_LONG).show();
        } else if (scanType != FeatureConfig.OpenFunction.POWER_SAVING) {
          killSelectedApps();
        } else if (ForceStopAccessibility.instance == null) {
          // Deep boost asks for the overlay and then the accessibility service; normal boost
          // stops the apps at once.
          DialogSelection.Options options = new DialogSelection.Options();
          options.title = getString(R.string.deep_boost);
          options.message = getString(R.string.content_permission_1);
          options.positiveText = getString(R.string.deep_boost);
          // Both buttons dismiss the dialog themselves before acting.
          options.positiveListener = this::confirmDeepBoost;
          options.negativeText = getString(R.string.normal_boost);
          options.negativeListener = this::confirmNormalBoost;
          DialogSelection selectionDialog = new DialogSelection();
          selectionDialog.options = options;
          selectionDialog.show(getSupportFragmentManager(), DialogSelection.class.getName());
        } else {
          startBoost();
        }
        break;
      case R.id.id_menu_toolbar:
        // The menu stays closed while a scan is running.
        if (scanning) {
          return;
        }
        PopupMenu popupMenu = new PopupMenu(this, imMenuToolbar);
        popupMenu.getMenuInflater().inflate(R.menu.phone_boost_menu, popupMenu.getMenu());
        // Every item in the menu opens the ignore list.
        popupMenu.setOnMenuItemClickListener(this::openIgnoreList);
        popupMenu.show();
        break;
      case R.id.cb_select_all:
        // Copies the checkbox's new state to every app, then redraws the whole list.
        selectAll(cbSelectAll.isChecked());
        processAdapter.notifyDataSetChanged();
        break;
    }
  }

  public void selectAll(boolean selected) {
    for (AppInfo appInfo : processList) {
      appInfo.selected = selected;
    }
  }

  public boolean openIgnoreList(MenuItem item) {
    AppSelectActivity.start(this, AppSelectActivity.SelectMode.IGNORE);
    // Returning true marks the menu click as handled.
    return true;
  }

  public void confirmNormalBoost(DialogSelection dialog) {
    dialog.dismiss();
    killSelectedApps();
  }

  public void confirmDeepBoost(DialogSelection dialog) {
    dialog.dismiss();
    startBoost();
  }

  public final void startBoost() {
    try {
      // runBoost is passed as the callback for after the overlay step; any exception from the
      // request is only printed, and then no boost happens.
      requestOverlayPermission(this::runBoost);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Checks the service again when it runs, since the user may not have turned it on.
   */
  public Void runBoost() {
    if (ForceStopAccessibility.instance != null) {
      // Stops the apps only when the service is running; otherwise the user is sent to the
      // accessibility settings and no app is stopped this time.
      killSelectedApps();
    } else {
      openAccessibilitySettings();
    }
    return null;
  }

  public void killSelectedApps() {
    // Takes only the selected apps, in list order.
    ArrayList<AppInfo> appBoostList = new ArrayList<>();
    for (AppInfo appInfo : processList) {
      if (appInfo.selected) {
        appBoostList.add(appInfo);
      }
    }
    KillAppsTask killAppsTask = new KillAppsTask(this, appBoostList);
    killAppsTask.function = scanType;
    // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of waiting on the
    // default serial executor.
    killAppsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
  }
}
