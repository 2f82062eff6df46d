/*
 * initData reads the two extras and looks up the locked app's icon and label, then initListener
 * makes this activity the pattern view's listener. Each finished pattern reaches
 * onPatternDetected. A match either opens MainLockActivity or records the package in
 * LockService.unlockedPackage so the service lets it pass, and then the screen closes. A mismatch
 * marks the pattern wrong and schedules clearPatternTask, which the start and cleared callbacks
 * cancel.
 */
package com.ralbelio.master.lock.activities.lock;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import cleaner.app.core.lock.base.BaseActivity;
import cleaner.app.core.lock.util.PatternUtils;

import com.ralbelio.master.R;
import com.ralbelio.master.lock.activities.main.MainLockActivity;
import com.ralbelio.master.lock.services.LockService;
import com.ralbelio.master.lock.widget.LockPatternView;

import java.util.List;

/**
 * Asks for the stored pattern before "lock_package_name" opens. Opened by the splash
 * ("lock_from_lock_main_activity") it leads to the lock list; opened by LockService it lets the
 * locked app through.
 */
public class GestureSelfUnlockLockActivity extends BaseActivity implements LockPatternView.OnPatternListener {

    public String lockPackageName;
    public String lockFrom;
    public ImageView appIcon;
    public TextView appName;
    public TextView tipText;
    public LockPatternView patternView;
    public PatternUtils patternUtils;
    /**
     * Posted on the pattern view so it runs on the UI thread and can be cancelled there with
     * removeCallbacks.
     */
    public final Runnable clearPatternTask = new Runnable() {
        @Override
        public void run() {
            patternView.clearPattern();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_gesture_unlock;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        appIcon = findViewById(R.id.img_app_icon);
        appName = findViewById(R.id.tv_appname);
        tipText = findViewById(R.id.lock_tip);
        patternView = findViewById(R.id.lock_pattern_view);
    }

    @Override
    public void initData() {
        lockPackageName = getIntent().getStringExtra("lock_package_name");
        lockFrom = getIntent().getStringExtra("lock_from");
        PackageManager pm = getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(lockPackageName, 0);
            appIcon.setImageDrawable(info.loadIcon(pm));
            appName.setText(info.loadLabel(pm));
        } catch (PackageManager.NameNotFoundException e) {
            // When the package is unknown, the label falls back to the package name and the icon
            // keeps the layout's image.
            appName.setText(lockPackageName);
        }
        patternUtils = new PatternUtils(this);
    }

    @Override
    public void initListener() {
        patternView.setOnPatternListener(this);
    }

    @Override
    public void onPatternStart() {
        // Cancels a pending clear left by a wrong attempt, so it does not wipe the pattern now
        // being drawn.
        patternView.removeCallbacks(clearPatternTask);
    }

    @Override
    public void onPatternCleared() {
        patternView.removeCallbacks(clearPatternTask);
    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        if (patternUtils.checkPattern(pattern)) {
            if ("lock_from_lock_main_activity".equals(lockFrom)) {
                startActivity(new Intent(this, MainLockActivity.class));
            } else {
                // Set before finish, so when the locked app comes back to the front the service
                // sees it as unlocked and does not open this screen again.
                LockService.unlockedPackage = lockPackageName;
            }
            finish();
        } else {
            tipText.setText(R.string.lock_pattern_wrong);
            patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
            patternView.removeCallbacks(clearPatternTask);
            // Cancelling first keeps only one clear pending; 500 ms later the red pattern is
            // removed and the mode goes back to Correct.
            patternView.postDelayed(clearPatternTask, 500);
        }
    }

    /**
     * Leaving a locked app's lock screen goes to the home screen, not back to the locked app.
     */
    @Override
    public void onBackPressed() {
        if (!"lock_from_lock_main_activity".equals(lockFrom)) {
            startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        super.onBackPressed();
    }
}
