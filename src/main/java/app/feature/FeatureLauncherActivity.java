/*
 * Base activity that routes a chosen feature to its screen, first making sure the system access
 * that feature needs has been granted. Each request method replaces the contents of pendingActions
 * with the continuation it was given. It then either runs that continuation at once, when access
 * is already held, or shows DialogAskPermission with a callback that opens the matching settings
 * screen or runtime prompt. When the user comes back, onActivityResult or
 * onRequestPermissionsResult checks the request code and replays the stored continuations. Chained
 * requests nest, so the outer callback issues the inner request and the next continuation takes
 * over the pending list. Setting a layout wires the toolbar back button and status-bar padding,
 * and each instance sits in CleanMasterApp.activities while it is alive.
 */
package app.feature;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import lib.cleaner.app.util.FeatureConfig;
import app.core.base.prefs.SkipListStore;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManagerImpl;
import androidx.fragment.app.FragmentTransaction;
import common.util.SystemUtils;

import com.ralbelio.master.CleanMasterApp;
import com.ralbelio.master.R;
import com.ralbelio.master.dialog.DialogAskPermission;
import com.ralbelio.master.lock.activities.main.SplashLockActivity;
import com.ralbelio.master.screen.antivirus.AntivirusActivity;
import com.ralbelio.master.screen.appManager.AppManagerActivity;
import com.ralbelio.master.screen.cleanNotification.NotificationCleanActivity;
import com.ralbelio.master.screen.cleanNotification.NotificationCleanGuildActivity;
import com.ralbelio.master.screen.cleanNotification.NotificationCleanSettingActivity;
import com.ralbelio.master.screen.gameboost.GameBoostActivity;
import com.ralbelio.master.screen.guildPermission.GuildPermissionActivity;
import com.ralbelio.master.screen.junkfile.JunkFileActivity;
import com.ralbelio.master.screen.braviro.BraviRoActivity;
import com.ralbelio.master.screen.result.ResultAcitvity;
import com.ralbelio.master.screen.scan.PhoneScanFileActivity;
import com.ralbelio.master.screen.smartCharger.SmartChargerActivity;
import com.ralbelio.master.service.NotificationListener;

import com.ads.manager.ViewInjector;
import app.common.util.text.Strings;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class FeatureLauncherActivity extends AppCompatActivity {
    public ImageView backButton;
    public View layoutPadding;
    /**
     * Holds the continuation waiting on the access being requested. Every request method clears
     * the list before adding, so it normally has one entry. onRequestPermissionsResult empties it
     * after running, but runPendingActions does not.
     */
    public List<Callable<Void>> pendingActions = new ArrayList<>();

    /**
     * Dispatches on the feature; values without a case do nothing. Exceptions thrown by the
     * request methods or their callbacks are caught here and either ignored or printed, so a
     * failed launch shows nothing to the user.
     */
    public void openFeature(FeatureConfig.OpenFunction function) {
        switch (function) {
            // PHONE_BOOST and CPU_COOLER fall through to POWER_SAVING and share its flow.
            case PHONE_BOOST:

            case CPU_COOLER:

            case POWER_SAVING:
                try {
                    this.requestUsageAccessPermission(() -> {
                        // SkipListStore.shouldRun decides whether the feature screen runs now or
                        // the result screen opens directly for this function.
                        if (SkipListStore.shouldRun(function)) {
                            ViewInjector.getInstance().execute(() -> BraviRoActivity.start(FeatureLauncherActivity.this, function));
                        } else {
                            this.openResultScreen(function);
                        }
                        return null;
                    });
                } catch (Exception e) {
                    // bỏ qua lỗi
                }
                break;

            case JUNK_FILES:
                try {
                    this.requestUsageAccessPermission(() -> {
                        // Storage is asked for only inside the usage-access callback, so it is
                        // checked after usage access is held. The inner request then replaces the
                        // pending list with the launch step.
                        this.requestStoragePermission(() -> {
                            ViewInjector.getInstance().execute(() -> JunkFileActivity.start(this));
                            return null;
                        });
                        return null;
                    });
                } catch (Exception e) {
                    // bỏ qua lỗi
                }
                break;

            case LOCKER:
                try {
                    this.requestUsageAccessPermission(() -> {
                        ViewInjector.getInstance().execute(() -> {
                            this.startActivity(new Intent(this, SplashLockActivity.class));
                        });
                        return null;
                    });
                } catch (Exception e) {
                    // bỏ qua lỗi
                }
                break;
            // Opens directly, with no permission check and without going through ViewInjector.
            case APPS:
                startActivity(new Intent(this, AppManagerActivity.class));
                break;

            // GAME_BOOST falls through to SPEED_BOOST, and neither needs any access before the
            // screen opens.
            case GAME_BOOST:

            case SPEED_BOOST:
                ViewInjector.getInstance().execute(() -> {
                    this.startActivity(new Intent(this, GameBoostActivity.class));
                });
                break;
            case BATTERY_SAVER:
                // Write-settings access is a separate grant only from API 23; below that the
                // charger screen opens straight away.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.System.canWrite(this)) {
                        ViewInjector.getInstance().execute(() -> {
                            this.startActivity(new Intent(this, SmartChargerActivity.class));
                        });

                    } else {
                        try {
                            // Without write access, usage access is requested first and its
                            // callback then requests write access. requestWriteSettingsPermission
                            // queues a SmartChargerCallable, so the charger opens once request
                            // code 115 comes back granted.
                            this.requestUsageAccessPermission(this::requestWriteSettingsPermission);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    ViewInjector.getInstance().execute(() -> {
                        this.startActivity(new Intent(this, SmartChargerActivity.class));
                    });
                }
                break;

            case NOTIFICATION_CLEANER:
                // Shows the guide screen when SkipListStore asks for it. Otherwise
                // notification-listener access is required before openNotificationCleanScreen
                // chooses a screen.
                if (SkipListStore.shouldShowGuide(function)) {
                    startActivity(new Intent(this, NotificationCleanGuildActivity.class));
                } else {
                    try {
                        this.requestNotificationListenerPermission(this::openNotificationCleanScreen);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case VIRUS:
                try {
                    // The antivirus screen needs storage permission only, not usage access.
                    this.requestStoragePermission(() -> {
                        ViewInjector.getInstance().execute(() -> {
                            this.startActivity(new Intent(this, AntivirusActivity.class));
                        });
                        return null;
                    });
                } catch (Exception e) {
                    // bỏ qua lỗi
                }
                break;
            case CLEAN_UP_JUNK:
                try {
                    this.requestUsageAccessPermission(() -> {
                        this.requestStoragePermission(() -> {
                            ViewInjector.getInstance().execute(() -> {
                                this.startActivity(new Intent(this, PhoneScanFileActivity.class));
                            });
                            return null;
                        });
                        return null;
                    });
                } catch (Exception e) {
                    // bỏ qua lỗi
                }
                break;
        }
    }

    /**
     * hiển thị fragment
     *
     * @param fragment
     */
    public void showFragment(Fragment fragment, String nameFragment) {
        // Builds the transaction by hand on the manager's implementation class. The cast throws
        // ClassCastException if getSupportFragmentManager returns any other type.
        FragmentManagerImpl manager = (FragmentManagerImpl) getSupportFragmentManager();

        FragmentTransaction transaction = new BackStackRecord(manager);
        // The first two animations play when the fragment is added; the pop pair plays in reverse
        // when back removes it.
        transaction.mEnterAnim = R.anim.pull_in_right;
        transaction.mExitAnim = R.anim.push_out_left;
        transaction.mPopEnterAnim = R.anim.pull_in_left;
        transaction.mPopExitAnim = R.anim.push_out_right;
        // Same guard addToBackStack applies: a record that disallows the back stack is rejected
        // before it is marked.
        if (!transaction.mAllowAddToBackStack) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        // With the name set to null, these two fields together do what addToBackStack(null) does,
        // so back pops this fragment.
        transaction.mAddToBackStack = true;
        transaction.mName = null;
        transaction.doAddOp(R.id.layout_fragment, fragment, nameFragment, 1);
        // commit schedules the transaction. If the activity state has already been saved, it
        // throws IllegalStateException.
        transaction.commit();
    }

    @Override
    public void setContentView(int layoutResID) {

        // Inflates through the AppCompat delegate, then looks up views that are optional. Layouts
        // without im_back_toolbar or layout_padding simply skip those steps.
        getDelegate().setContentView(layoutResID);
        backButton = findViewById(R.id.im_back_toolbar);
        layoutPadding = findViewById(R.id.layout_padding);
        if (layoutPadding != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && SystemUtils.getStatusBarHeight(this) > 0) {
                // setPadding also sets left, right and bottom to 0. For example, a 24 px status
                // bar gives padding (0, 24, 0, 0), which keeps the content below the transparent
                // bar.
                layoutPadding.setPadding(0, SystemUtils.getStatusBarHeight(this), 0, 0);
            }
            // Runs whenever layout_padding exists, even when no padding was applied because the
            // API is below 21 or the height is 0.
            SystemUtils.makeStatusBarTransparent(this);
        }

        if (backButton != null) {
            backButton.setOnClickListener(v -> onBackPressed());
        }
    }


    /**
     * yêu cầu quyền bật thông báo
     *
     * @param callable
     * @throws Exception
     */
    public void requestNotificationListenerPermission(Callable<Void> callable) throws Exception {
        // Below API 22, notification access counts as granted and the callback runs now. Otherwise
        // the dialog action opens listener settings with request code 114, which onActivityResult
        // matches, and also starts GuildPermissionActivity.
        pendingActions.clear();
        pendingActions.add(callable);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1 || SystemUtils.hasNotificationAccess(this)) {
            // The callback runs on the caller's stack, so any exception it throws reaches the
            // caller of this method.
            callable.call();
        } else {
            DialogAskPermission dialog = DialogAskPermission.newInstance(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, () -> {
                startActivityForResult(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS), 114);
                GuildPermissionActivity.start(this, Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            });

            dialog.show(getSupportFragmentManager(), DialogAskPermission.class.getName());
        }
    }

    public void requestUsageAccessPermission(Callable<Void> callable) throws Exception {
        pendingActions.clear();
        pendingActions.add(callable);
        // Below API 21, usage access counts as granted. Otherwise the dialog opens usage-access
        // settings with request code 112.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || SystemUtils.hasUsageAccess(this)) {
            callable.call();
        } else {
            DialogAskPermission dialog = DialogAskPermission.newInstance(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS, () -> {

                this.startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 112);
                GuildPermissionActivity.start(this, Settings.ACTION_USAGE_ACCESS_SETTINGS);

            });
            dialog.show(getSupportFragmentManager(), DialogAskPermission.class.getName());
        }
    }

    /**
     * Returns Void so that a method reference to it can serve as a Callable. The queued
     * continuation is always a SmartChargerCallable, not one supplied by the caller, so a grant
     * always leads to the charger screen.
     */
    public Void requestWriteSettingsPermission() throws Exception {
        SmartChargerCallable smartChargerCallable = new SmartChargerCallable(this);
        pendingActions.clear();
        pendingActions.add(smartChargerCallable);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(this)) {
            smartChargerCallable.call();
        } else {
            DialogAskPermission dialog = DialogAskPermission.newInstance(Settings.ACTION_MANAGE_WRITE_SETTINGS, () -> {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                // The package: URI points the write-settings screen at this app's own entry; the
                // result comes back as code 115.
                intent.setData(Uri.parse(Strings.newBuilder("package:").append(getPackageName()).toString()));
                startActivityForResult(intent, 115);
                GuildPermissionActivity.start(this, Settings.ACTION_MANAGE_WRITE_SETTINGS);
            });
            dialog.show(getSupportFragmentManager(), DialogAskPermission.class.getName());
        }
        return null;
    }

    public void requestStoragePermission(Callable<Void> callable) throws Exception {
        pendingActions.clear();
        pendingActions.add(callable);
        // && binds tighter than ||, so below API 23 both checks are skipped. From API 23, read and
        // write must both be granted for the callback to run now.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            callable.call();
        } else {
            // Uses the runtime prompt rather than a settings screen, so the answer arrives in
            // onRequestPermissionsResult with code 111.
            DialogAskPermission dialog = DialogAskPermission.newInstance(Manifest.permission.READ_EXTERNAL_STORAGE, () ->
                    ActivityCompat.requestPermissions(FeatureLauncherActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 111));
            dialog.show(getSupportFragmentManager(), DialogAskPermission.class.getName());
        }
    }

    public void requestOverlayPermission(Callable<Void> callable) throws Exception {

        pendingActions.clear();
        pendingActions.add(callable);
        // Below API 23, overlay drawing counts as granted. Otherwise the settings screen for this
        // package opens with request code 113.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)) {
            callable.call();
        } else {
            DialogAskPermission dialog = DialogAskPermission.newInstance(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, () -> {
                this.startActivityForResult(
                        new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse(Strings.newBuilder("package:").append(getPackageName()).toString())), 113);
                GuildPermissionActivity.start(this, Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            });
            dialog.show(getSupportFragmentManager(), DialogAskPermission.class.getName());

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so the shared list holds only activities that
        // have not been destroyed.
        CleanMasterApp.activities.add(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CleanMasterApp.activities.remove(this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Resumes only when the matching access is now actually held. Returning from settings
        // without granting leaves the pending list in place until the next request clears it. The
        // API 23 checks keep canDrawOverlays and canWrite from being called on older systems.
        if ((requestCode == 114 && SystemUtils.hasNotificationAccess(this))   //notification access
                || (requestCode == 112 && SystemUtils.hasUsageAccess(this))//usage access
                || (requestCode == 113 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this))//overlay
                || (requestCode == 115 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M&& Settings.System.canWrite(this))) {

            //chạy các action được yêu cầu
            runPendingActions();
        }

    }

    /**
     * Called on every live activity after duplicate files are deleted; MainActivity reloads its
     * scanner list.
     */
    public void refreshFileScanner() {
    }

    /**
     * Calls the framework finish directly, so an override of finish in a subclass is bypassed.
     */
    public final void finishActivity() {
        super.finish();
    }

    /**
     * Returns Void so it fits the Callable shape that SmartChargerCallable invokes.
     */
    public Void startSmartCharger() throws Exception {
        ViewInjector.getInstance().execute(() -> {
            this.startActivity(new Intent(this, SmartChargerActivity.class));
        });
        return null;
    }

    public void runPendingActions() {
        // Runs the queued actions in order, and an exception from one does not stop the rest. The
        // list is left as is, so calling this again repeats the same actions.
        for (Callable<Void> action : pendingActions) {
            try {
                action.call();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                              int[] grantResults) {
        //chạy các action được yêu cầu nếu đã được cấp quyền !
        if ((requestCode == 111 || requestCode == 118) && (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            for (Callable<Void> action : pendingActions) {
                try {
                    action.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Cleared after running, so a later grant with the same code does not repeat these
            // actions.
            pendingActions.clear();
        }
    }

    /**
     * mở màn hình dọn thông báo
     */
    public Void openNotificationCleanScreen() throws Exception {
        //nếu đã có thông báo trong hàng chờ thì cho người dùng lựa chọn ngay
        NotificationListener listener = NotificationListener.instance;
        // With no listener instance, or one holding no notifications, the setting screen opens.
        // Only a listener that holds notifications leads to the clean screen.
        if (listener != null) {
            //giao diện hỗ trợ dọn thông báo
            if (listener.notifications.isEmpty()) {
                startActivity(new Intent(this, NotificationCleanSettingActivity.class));
            } else {
                startActivity(new Intent(this, NotificationCleanActivity.class));
            }
        } else {
            startActivity(new Intent(this, NotificationCleanSettingActivity.class));
        }
        return null;
    }

    public void openResultScreen(FeatureConfig.OpenFunction function) {
        Intent resultActivity = new Intent(this, ResultAcitvity.class);
        // A null function opens the result screen with no extra. Otherwise the function's value
        // travels under this key.
        if (function != null) {
            resultActivity.putExtra("data open result screen", function.value);
        }
        startActivity(resultActivity);
    }

    public void openAccessibilitySettings() {
        // Uses startActivity, not startActivityForResult, so no result comes back here and the
        // pending list is neither changed nor replayed.
        DialogAskPermission.newInstance(Settings.ACTION_ACCESSIBILITY_SETTINGS, () -> {
            this.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
            GuildPermissionActivity.start(this, Settings.ACTION_ACCESSIBILITY_SETTINGS);
        }).show(getSupportFragmentManager(), DialogAskPermission.class.getName());
    }
}
