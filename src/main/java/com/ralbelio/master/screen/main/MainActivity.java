/*
 * Hosts the app's four bottom-navigation pages and routes launch intents and bus events into the
 * features it inherits. onCreate subscribes the activity to the EventBus, starts ServiceManager
 * and builds the pager. It wires the bottom bar to the pages, reads the intent extras to decide
 * whether to open a feature or result screen, and schedules the rate prompt. Pager indices 0 to 3
 * and the bottom-bar item ids must stay in step, because the navigation listener and onBackPressed
 * switch pages by index. onDestroy removes the bus subscription that onCreate added.
 */
package com.ralbelio.master.screen.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import common.util.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbelio.master.R;
import com.ralbelio.master.screen.ExitActivity;
import com.ralbelio.master.screen.main.deepclearn.DeepCleanTool;
import com.ralbelio.master.screen.main.home.FragmentHome;
import com.ralbelio.master.screen.main.personal.FragmentPersional;
import com.ralbelio.master.screen.main.scanner.FileScannerFragment;
import com.ralbelio.master.service.ServiceManager;
import com.ralbelio.master.widget.CustomViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.feature.FeatureLauncherActivity;

import lib.rate.dialog.RateDialog;
import lib.rate.dialog.RateStrings;
import lib.rate.dialog.RateStyles;
import lib.cleaner.app.adapter.HomePagerAdapter;
import lib.cleaner.app.event.bus.EventBus;
import lib.cleaner.app.event.bus.EventSubscriber;
import lib.cleaner.app.event.bus.message.HomeRefreshEvent;
import lib.cleaner.app.event.bus.message.OpenFunctionEvent;
import lib.cleaner.app.notification.NotificationHelper;
import lib.cleaner.app.util.FeatureConfig;
import app.core.base.prefs.SkipListStore;

public class MainActivity extends FeatureLauncherActivity implements EventSubscriber {

  @BindView(R.id.layout_padding) public LinearLayout llToolbar;
  @BindView(R.id.bottom_control_view) public BottomNavigationView mBottomNavigationView;
  @BindView(R.id.tv_toolbar) public TextView tvTitleToolbar;
  @BindView(R.id.viewpager_home) public CustomViewPager mViewPagerHome;

  /**
   * Set by the first back press on the home page and cleared 2000 ms later; a second press while
   * it is true exits the app.
   */
  public boolean backPressPending = false;

  public FragmentHome homeFragment;
  public FragmentPersional personalFragment;

  /**
   * Set to false whenever the launch intent opens a feature or result screen directly, and set
   * back to true by a HomeRefreshEvent.
   */
  public boolean autoRefreshHome = true;

  public HomePagerAdapter pagerAdapter;

  /**
   * Shows the rate dialog only when a network is connected and available, and only if "Show_rate"
   * is false and the open counter is above 1. Otherwise the counter is incremented. From a counter
   * of 0, the first call stores 1, the second stores 2, and the third sees 2 > 1 and shows the
   * dialog without incrementing. Any exception is printed and ignored.
   */
  public void showRateDialog() {
    try {
      ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
      boolean isConnect = false;
      if (mConnectivityManager != null) {
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo != null && mNetworkInfo.isConnected() && mNetworkInfo.isConnectedOrConnecting() && mNetworkInfo.isAvailable()) {
          isConnect = true;
        }
      }
      if (isConnect) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Boolean showRate = sharedPreferences.getBoolean("Show_rate", false);
        int numberOpen = sharedPreferences.getInt("count_open_rate", 0);
        if (!showRate && numberOpen > 1) {
          RateDialog rateDialog = new RateDialog(this, this.getString(RateStrings.email_feedback), this.getString(RateStrings.Title_email), 1);
          WindowManager.LayoutParams wlp = rateDialog.getWindow().getAttributes();
          wlp.windowAnimations = RateStyles.DialogTheme;
          rateDialog.show();
        } else {
          editor.putInt("count_open_rate", numberOpen + 1);
          editor.commit();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    ButterKnife.bind(this);
    EventBus eventBus = EventBus.getInstance();
    // The contains check stops a repeated onCreate from registering the same activity twice, which
    // would deliver each event twice.
    if (!eventBus.subscribers.contains(this)) {
      eventBus.subscribers.add(this);
    }
    Intent intent = new Intent(this, ServiceManager.class);
    // From Android O, a background start of a plain service can be refused, so the service is
    // started as a foreground service instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      ContextCompat.startForegroundService(this, intent);
    } else {
      startService(intent);
    }
    tvTitleToolbar.setTextColor(Color.WHITE);
    pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
    FragmentHome home = new FragmentHome();
    home.setArguments(new Bundle());
    homeFragment = home;
    FragmentPersional persional = new FragmentPersional();
    Bundle personalArgs = new Bundle();
    // The personal, scanner and deep-clean fragments receive a reference to this activity before
    // they are added.
    persional.presenter = this;
    persional.setArguments(personalArgs);
    personalFragment = persional;
    pagerAdapter.addFragment(homeFragment, "HOME");
    FileScannerFragment scannerFragment = new FileScannerFragment();
    scannerFragment.setArguments(new Bundle());
    scannerFragment.launcher = this;
    // Pages are appended in the order HOME, FILE SCANNER, UNINSTALL, SETTING, which gives indices
    // 0 to 3; the navigation listener below relies on this order.
    pagerAdapter.fragments.add(scannerFragment);
    pagerAdapter.titles.add("FILE SCANNER");
    DeepCleanTool deepCleanTool = new DeepCleanTool();
    Bundle deepCleanArgs = new Bundle();
    deepCleanTool.presenter = this;
    deepCleanTool.setArguments(deepCleanArgs);
    pagerAdapter.fragments.add(deepCleanTool);
    pagerAdapter.titles.add("UNINSTALL");
    pagerAdapter.addFragment(personalFragment, "SETTING");
    // Swiping is disabled, so only the bottom bar changes pages. The offscreen limit equals the
    // page count, so every page stays alive.
    mViewPagerHome.setPagingEnabled(false);
    mViewPagerHome.setOffscreenPageLimit(pagerAdapter.getCount());//4page
    mViewPagerHome.setAdapter(pagerAdapter);
    tvTitleToolbar.setTextSize(20);

    mBottomNavigationView.setOnNavigationItemSelectedListener(item -> {
      // The toolbar is shown first, and the scanner and uninstall cases then hide it again.
      llToolbar.setVisibility(View.VISIBLE);
      switch (item.getItemId()) {
        case R.id.navigation_home:
          tvTitleToolbar.setText("HOME");
          mViewPagerHome.setCurrentItem(0);
          return true;
        case R.id.navigation_file_scanner:
          llToolbar.setVisibility(View.GONE);
          tvTitleToolbar.setText("SCANNER");
          mViewPagerHome.setCurrentItem(1);
          try {
            // Usage access must be granted before storage is asked for, and only after both does
            // the scan start; any exception from the request chain is swallowed.
            requestUsageAccessPermission(() -> {
              requestStoragePermission(() -> {
                ((FileScannerFragment) pagerAdapter.getItem(1)).startScan();
                return null;
              });
              return null;
            });
          } catch (Exception ignored) {
          }
          return true;
        case R.id.navigation_applock:
          llToolbar.setVisibility(View.GONE);
          tvTitleToolbar.setText("UNINSTALL");
          mViewPagerHome.setCurrentItem(2);
          ((DeepCleanTool) pagerAdapter.getItem(2)).startScan();
          return true;
        case R.id.navigation_persional:
          tvTitleToolbar.setText("SETTING");
          mViewPagerHome.setCurrentItem(3);
          return true;
      }
      return false;
    });
    // Selecting home here runs the listener above, so the HOME title and page 0 are set before the
    // intent is read.
    mBottomNavigationView.setSelectedItemId(R.id.navigation_home);

    // Extras are checked in a fixed priority: the result-screen id, then the function id, then the
    // alarm function id, then the deep-clean flag. Only the first one present is acted on. Each
    // missing id is read as 0 and passed to fromId, and a null result moves on to the next check.
    FeatureConfig.OpenFunction openFunction = FeatureConfig.fromId(getIntent().getIntExtra("data open result screen", 0));
    if (openFunction != null) {
      autoRefreshHome = false;
      openResultScreen(openFunction);
    } else {
      openFunction = FeatureConfig.fromId(getIntent().getIntExtra("data open function", 0));
      if (openFunction != null) {
        // The primary and secondary loops both return the bar to home when the requested function
        // is in their list, before the feature is opened.
        for (FeatureConfig.OpenFunction function : FeatureConfig.primaryFunctions) {
          if (function == openFunction) {
            mBottomNavigationView.setSelectedItemId(R.id.navigation_home);
            break;
          }
        }
        for (FeatureConfig.OpenFunction function : FeatureConfig.secondaryFunctions) {
          if (function == openFunction) {
            mBottomNavigationView.setSelectedItemId(R.id.navigation_home);
            break;
          }
        }
        autoRefreshHome = false;
        openFeature(openFunction);
      } else {
        openFunction = FeatureConfig.fromId(getIntent().getIntExtra("alarm open funtion", 0));
        if (openFunction != null) {
          autoRefreshHome = false;
          openFeature(openFunction);
          // For the three alarm features, the feature's notification is cancelled and a new alarm
          // is scheduled 7200000 ms (2 hours) ahead. The same delay is also saved to
          // SkipListStore. JUNK_FILES only cancels its notification.
          if (openFunction == FeatureConfig.OpenFunction.PHONE_BOOST) {
            NotificationHelper.getInstance().cancel(10004);
            SkipListStore.saveAlarmDelay(7200000L);
            AppUtils.scheduleAlarm(this, "alarm phone boost", 7200000L);
          } else if (openFunction == FeatureConfig.OpenFunction.CPU_COOLER) {
            NotificationHelper.getInstance().cancel(10005);
            SkipListStore.saveAlarmDelay(7200000L);
            AppUtils.scheduleAlarm(this, "alarm cpu cooler", 7200000L);
          } else if (openFunction == FeatureConfig.OpenFunction.POWER_SAVING) {
            NotificationHelper.getInstance().cancel(10006);
            SkipListStore.saveAlarmDelay(7200000L);
            AppUtils.scheduleAlarm(this, "alarm battery save", 7200000L);
          } else if (openFunction == FeatureConfig.OpenFunction.JUNK_FILES) {
            NotificationHelper.getInstance().cancel(10007);
          }
        } else if (getIntent().getBooleanExtra("result deep clean data", false)) {
          mBottomNavigationView.setSelectedItemId(R.id.navigation_home);
          autoRefreshHome = false;
          openResultScreen(FeatureConfig.OpenFunction.DEEP_CLEAN);
        }
      }
    }
    // The rate check runs 3000 ms after creation on the main thread.
    new Handler().postDelayed(this::showRateDialog, 3000);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // This undoes the subscription from onCreate, so the bus stops delivering events to, and
    // holding, a destroyed activity.
    EventBus.getInstance().subscribers.remove(this);
  }

  @Override public void refreshFileScanner() {
    super.refreshFileScanner();
    // Along with the inherited refresh, the scanner fragment's duplicate list is refreshed through
    // a static call.
    FileScannerFragment.refreshDuplicateList();
  }

  @Override
  public void onBackPressed() {
    // From any other page, back returns to home, and setSelectedItemId runs the navigation
    // listener to restore the title and page.
    if (mViewPagerHome.getCurrentItem() != 0) {
      mBottomNavigationView.setSelectedItemId(R.id.navigation_home);
    } else {
      if (backPressPending) {
        ExitActivity.exitApplication(this);
        return;
      }
      backPressPending = true;
      Toast.makeText(this, getString(R.string.click_back), Toast.LENGTH_SHORT).show();
      // For example, if the first press happens at t=0 and the second at t=1500 ms, the flag is
      // still set, so the app exits. A second press at t=2500 ms only shows the toast again.
      new Handler().postDelayed(() -> backPressPending = false, 2000);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override public void onEvent(Object event) {
    if (event instanceof OpenFunctionEvent) {
      openFeature(((OpenFunctionEvent) event).function);
    } else if (event instanceof HomeRefreshEvent) {
      autoRefreshHome = true;
      // Home is reloaded only if the fragment exists; the flag is set to true either way.
      if (homeFragment != null) {
        homeFragment.reloadData();
      }
    }
  }
}
