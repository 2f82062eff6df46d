/*
 * Runs a duplicate-file scan screen. onCreate starts the rocket scanning animation, resets
 * FileScanner's static results and starts one FileScanner.ScanTask per file type code, each
 * reporting through its own MergeResultCallback over shared result and stack lists. Found files
 * are shown by an AppSelectAdapter over fileItems, and the select-all box ticks or clears them
 * all. The boost and menu paths in click work on processList and, in POWER_SAVING mode, can ask
 * for a deep boost, request overlay permission and force-stop the selected apps. onActivityResult
 * stores a chosen SD-card URI and then deletes files.
 */
package com.ralbelio.master.screen.scan;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbelio.master.R;
import com.ralbelio.master.adapter.AppSelectAdapter;
import com.ralbelio.master.dialog.DialogSelection;
import com.ralbelio.master.screen.listAppSelect.AppSelectActivity;
import com.ralbelio.master.service.ForceStopAccessibility;
import com.ralbelio.master.widget.CpuScanView;
import com.ralbelio.master.widget.PowerScanView;
import com.ralbelio.master.widget.RocketScanView;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.ads.AdIds;
import app.ads.AdLoadListener;
import app.ads.AdStrings;
import com.ads.manager.ViewInjector;
import app.task.KillAppsTask;
import lib.cleaner.app.model.AppInfo;
import lib.cleaner.app.util.FeatureConfig;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import app.feature.FeatureLauncherActivity;
import scanfile.listener.DeleteClickListener;
import scanfile.listener.ScanFileCallback;
import scanfile.listener.AppSelectListener;
import app.duplicate.ui.FileScanner;
import app.duplicate.ui.MergeResultCallback;
import app.files.model.FileItem;
import com.duplicate.ui.task.DeleteFilesTask;
import scanfile.listener.SelectedFilesDeleteCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhoneScanFileActivity extends FeatureLauncherActivity {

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

  public AppSelectAdapter appSelectAdapter;
  /**
   * While true, back presses and the toolbar menu are ignored; onCreate sets it as soon as the
   * scan starts.
   */
  public boolean scanning = false;
  public SharedPreferences preferences;
  /**
   * Apps offered for boosting; click and killSelectedApps act only on entries whose selected flag
   * is set.
   */
  public List<AppInfo> processList = new ArrayList<>();

  /**
   * fileItems is the list the adapter shows and select-all rewrites; files is the list
   * onActivityResult passes to DeleteFilesTask.
   */
  public ArrayList<FileItem> fileItems = new ArrayList<>();
  public ArrayList<File> files= new ArrayList<>();
  public ArrayList<FileItem> selectedFileItems= new ArrayList<>();

  /**
   * Only POWER_SAVING makes the boost branch of click act; with this default it stops after its
   * selection check.
   */
  public FeatureConfig.OpenFunction scanMode = FeatureConfig.OpenFunction.PHONE_BOOST;

  @Override
  public void onBackPressed() {
    // Back is ignored while a scan is running
    if (!scanning) {
      // The dispatcher runs any registered back callbacks, or else finishes the activity.
      getOnBackPressedDispatcher().onBackPressed();
    }
  }
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_phone_scan_file);
    // Binding must come before the view setup below, which uses the bound fields.
    ButterKnife.bind(this);

    imBack.setVisibility(View.VISIBLE);
    imMenuToolbar.setVisibility(View.GONE);
    tvToolbar.setText("Scan Duplicate File");
    tvContentHeader.setText(R.string.memory_kill_found);
    mRocketScanView.setVisibility(View.VISIBLE);
    mRocketScanView.setContent("File scanning...");
    mRocketScanView.setIcon(R.drawable.ic_scan_file);
    mRocketScanView.startAnimation();

    scanning = true;

    FileScanner fileScanner = new FileScanner();
    fileScanner.activity = this;
    ScanFileCallback scanFileCallback = new ScanFileCallback(this);

    ArrayList<FileItem> mDuplicateFileItemSelected = new ArrayList<FileItem>();
    ArrayList<FileItem> mDuplicateFileItemScanned = new ArrayList<FileItem>();

    fileScanner.requestStoragePermissions();
    fileScanner.initExtensionMaps();
    // FileScanner keeps its results in static fields, so allFiles, groups and counter are reset
    // before new tasks start; counter is also the loop index below.
    FileScanner.allFiles.clear();
    FileScanner.counter = 0;
    mDuplicateFileItemSelected.clear();
    FileScanner.groups.clear();
    mDuplicateFileItemScanned.clear();
    // fileScanStack and scanStackCopy go to every MergeResultCallback, so all ten tasks share the
    // same two lists.
    ArrayList<Integer> fileScanStack = new ArrayList<Integer>();
    ArrayList<Integer> scanStackCopy = new ArrayList<Integer>();

    // File type codes to scan, in this order
    fileScanStack.add(1);
    fileScanStack.add(4);
    fileScanStack.add(3);
    fileScanStack.add(2);
    fileScanStack.add(7);
    fileScanStack.add(8);
    fileScanStack.add(9);
    fileScanStack.add(6);
    fileScanStack.add(10);
    fileScanStack.add(5);

    // Start one scan task per file type
    while(FileScanner.counter < fileScanStack.size() && fileScanStack.size() > FileScanner.counter) {
      // The static FileScanner.counter is the index: with ten codes the loop builds tasks for
      // indexes 0 to 9 and leaves counter at 10.
      int fileType = fileScanStack.get(FileScanner.counter);
      MergeResultCallback mergeResultCallback = new MergeResultCallback(fileScanner,mDuplicateFileItemScanned,scanStackCopy,fileScanStack,scanFileCallback);
      FileScanner.ScanTask scanTask = fileScanner.new ScanTask(fileType,mergeResultCallback);
      // execute() returns at once, so onCreate goes on while the scans run in the background.
      scanTask.execute();
      FileScanner.counter++;
    }

    // A view holds only one click listener, so this replaces the one the binding put on tv_boost,
    // and taps there reach DeleteClickListener rather than click.
    tvBoost.setOnClickListener(new DeleteClickListener(PhoneScanFileActivity.this));

    // preferences must be set here, before onActivityResult can write sdCardUri to it.
    preferences = PreferenceManager.getDefaultSharedPreferences(this);
    appSelectAdapter = new AppSelectAdapter(this, fileItems, AppSelectAdapter.Mode.DUPLICATE);
    appSelectAdapter.appSelectListener = new AppSelectListener(PhoneScanFileActivity.this);
    rcvAppRunning.setAdapter(appSelectAdapter);

    llToolbar.setBackgroundColor(Color.TRANSPARENT);

    // Banner ad, with a shimmer placeholder until it loads
    ViewInjector viewInjector = ViewInjector.getInstance();
    ShimmerFrameLayout shimmerLayout = findViewById(AdIds.shimmer_container);
    shimmerLayout.setVisibility(View.VISIBLE);
    shimmerLayout.startShimmer();
    LinearLayout bannerContainer = findViewById(AdIds.banner_container);
    try {
      // The ad view is added to the container before its size is set and the ad requested;
      // AdLoadListener is given the container and the shimmer layout.
      AdView adView = new AdView(this);
      adView.setAdUnitId(getString(AdStrings.admob_banner));
      bannerContainer.addView(adView);
      adView.setAdSize(viewInjector.getAdSize(this));
      adView.loadAd(new AdRequest.Builder().build());
      adView.setAdListener(new AdLoadListener(viewInjector, bannerContainer, shimmerLayout));
    } catch (Exception e) {
      // The screen works without the banner
    }
  }

  /**
   * The SD card folder picked after StorageConfirmListener's prompt (request code 100) is kept as
   * sdCardUri, then the checked files are deleted.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any other request code, or a cancelled picker, leaves the files undeleted.
    if (requestCode == 100 && resultCode == RESULT_OK) {
      // A persistable grant keeps read and write access to the chosen tree after restarts, so the
      // saved URI string stays usable later.
      getContentResolver().takePersistableUriPermission(data.getData(), Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
      preferences.edit().putString("sdCardUri", data.getData().toString()).apply();
      new DeleteFilesTask(this, files, new SelectedFilesDeleteCallback(this)).execute();
    }
  }

  @OnClick({R.id.id_menu_toolbar, R.id.tv_boost,R.id.cb_select_all})
  public void click(@NonNull View view) {
    switch (view.getId()) {
      case R.id.tv_boost:
        // At least one selected app in processList is needed; with none, only a toast is shown.
        boolean selected = false;
        for (AppInfo appInfo : processList) {
          if (appInfo.selected) {
            selected = true;
            break;
          }
        }
        if (!selected) {
          Toast.makeText(this, getString(R.string.empty_item_select), Toast.LENGTH_LONG).show();
        } else {
          if (scanMode == FeatureConfig.OpenFunction.POWER_SAVING) {
            // With no ForceStopAccessibility instance, a dialog offers a deep boost, which goes on
            // to startBoost, or a normal boost, which only closes the dialog.
            if (ForceStopAccessibility.instance == null) {
              DialogSelection.Options options = new DialogSelection.Options();
              options.title = getString(R.string.deep_boost);
              options.message = getString(R.string.content_permission_1);
              options.positiveText = getString(R.string.deep_boost);
              options.positiveListener = this::confirmDeepBoost;
              options.negativeText = getString(R.string.normal_boost);
              options.negativeListener = PhoneScanFileActivity::dismissSelectionDialog;
              DialogSelection selectionDialog = new DialogSelection();
              selectionDialog.options = options;
              selectionDialog.show(getSupportFragmentManager(), DialogSelection.class.getName());
            } else {
              // With the instance present, runBoost goes straight to requestOverlayPermission; an
              // exception there is only printed.
              try {
                this.requestOverlayPermission((this::runBoost));
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
          }
        }
        break;
      case R.id.id_menu_toolbar:
        // The menu stays closed while a scan is running.
        if (scanning) {
          return;
        }
        PopupMenu popupMenu = new PopupMenu(PhoneScanFileActivity.this, imMenuToolbar);
        popupMenu.getMenuInflater().inflate(R.menu.phone_boost_menu, popupMenu.getMenu());
        // Every item in this menu goes to openIgnoreList.
        popupMenu.setOnMenuItemClickListener(PhoneScanFileActivity.this::openIgnoreList);
        popupMenu.show();
        break;
      case R.id.cb_select_all:
        // Every file item takes the box's new state, so ticking selects all and unticking clears
        // all; the adapter then redraws all rows.
        boolean isChecked = cbSelectAll.isChecked();
        for (FileItem fileItem : fileItems) {
          fileItem.checked = isChecked;
        }
        appSelectAdapter.notifyDataSetChanged();
        break;
    }
  }

  /**
   * Ignores which item was chosen and always opens the app list in IGNORE mode; returning true
   * marks the click as handled.
   */
  public boolean openIgnoreList(MenuItem item) {
    AppSelectActivity.start(this, AppSelectActivity.SelectMode.IGNORE);
    return true;
  }

  /**
   * Static so it can serve as the dialog's negative listener by method reference.
   */
  public static void dismissSelectionDialog(DialogSelection dialog) {
    dialog.dismiss();
  }

  /**
   * Closes the dialog before the boost starts.
   */
  public void confirmDeepBoost(@NonNull DialogSelection dialog) {
    dialog.dismiss();
    startBoost();
  }

  /**
   * Passes runBoost to requestOverlayPermission; any exception from that call is printed and the
   * boost is dropped.
   */
  public final void startBoost() {
    try {
      this.requestOverlayPermission((this::runBoost));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Declared as returning Void so it can be passed as this::runBoost; the null result carries
   * nothing.
   */
  @Nullable
  public Void runBoost() throws Exception {
    // Apps are killed only if the ForceStopAccessibility instance exists; otherwise accessibility
    // settings are opened and nothing is killed.
    if (ForceStopAccessibility.instance != null) {
      killSelectedApps();
    } else {
      openAccessibilitySettings();
    }
    return null;
  }

  public void killSelectedApps() {
    // Only entries with selected set are copied, so KillAppsTask gets its own list; for example,
    // three selected apps out of five give a list of three.
    ArrayList<AppInfo> appBoostList = new ArrayList<>();
    for (AppInfo appInfo : this.processList) {
      if (appInfo.selected) {
        appBoostList.add(appInfo);
      }
    }
    // The thread pool executor runs this task in parallel instead of queueing it behind tasks
    // started with plain execute(), such as the scan tasks.
    new KillAppsTask(this, appBoostList).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
  }
}
