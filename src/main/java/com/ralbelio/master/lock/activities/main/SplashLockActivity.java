/*
 * Splash screen that starts background services, fades in the logo and then routes the user.
 * initData always starts LoadAppListService and starts LockService only when the app_lock_state
 * preference is true, then animates splashImage from half to full opacity over 500 ms. When the
 * fade ends, the is_lock preference, true by default, sends the user through checkUsageAccess
 * toward CreatePwdLockActivity. Otherwise the gesture unlock screen opens for this app's own
 * package. Results for request codes 1 and 3 are handled in onActivityResult.
 */
package com.ralbelio.master.lock.activities.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import cleaner.app.core.lock.base.BaseActivity;
import cleaner.app.core.lock.service.ServiceManager;
import common.util.SystemUtils;
import cleaner.app.core.lock.util.PrefsHelper;
import cleaner.app.core.lock.util.ToastUtil;

import com.ralbelio.master.R;
import com.ralbelio.master.dialog.DialogAskPermission;
import com.ralbelio.master.lock.activities.lock.GestureSelfUnlockLockActivity;
import com.ralbelio.master.lock.activities.pwd.CreatePwdLockActivity;
import com.ralbelio.master.lock.services.LoadAppListService;
import com.ralbelio.master.lock.services.LockService;
import com.ralbelio.master.screen.guildPermission.GuildPermissionActivity;

public class SplashLockActivity extends BaseActivity {

    public ImageView splashImage;
    public ObjectAnimator alphaAnimator;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_splash;
    }

    @Override
    public void initData() {
        ServiceManager m = ServiceManager.getInstance();
        m.context = this;
        m.startService(LoadAppListService.class);
        if (PrefsHelper.getInstance().prefs.getBoolean("app_lock_state", false)) {
            ServiceManager m2 = ServiceManager.getInstance();
            m2.context = this;
            m2.startService(LockService.class);
        }
        // splashImage is assigned in initView, so that method must run before this one for the
        // fade to have a target.
        alphaAnimator = ObjectAnimator.ofFloat(splashImage, "alpha", 0.5f, 1f);
        alphaAnimator.setDuration(500);
        alphaAnimator.start();
        // Adding the listener just after start still catches the end, because the animation
        // finishes 500 ms later.
        alphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (PrefsHelper.getInstance().prefs.getBoolean("is_lock", true)) {
                    checkUsageAccess(SplashLockActivity.this);
                } else {
                    Intent intent = new Intent(SplashLockActivity.this, GestureSelfUnlockLockActivity.class);
                    // These extras tell the unlock screen which package it guards and which flow
                    // asked for it; here both refer to this app itself.
                    intent.putExtra("lock_package_name", "com.ralbelio.master");
                    intent.putExtra("lock_from", "lock_from_lock_main_activity");
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * With usage access already granted, goes straight to password creation. Otherwise it asks for
     * access through a dialog, or skips the request when no activity on the device answers the
     * usage-access settings intent.
     */
    public static void checkUsageAccess(SplashLockActivity ac) {
        if (SystemUtils.hasUsageAccess(ac)) {
            ac.goCreatePassword();
        } else {
            // Ask for usage access only when the settings screen exists on this device
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && ac.getPackageManager().
                    queryIntentActivities(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
                DialogAskPermission.newInstance("android.settings.USAGE_ACCESS_SETTINGS", () -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // Request code 1 ties the settings result to the check in
                        // onActivityResult; GuildPermissionActivity is started right after with
                        // the same settings action.
                        ac.startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 1);
                        GuildPermissionActivity.start(ac, Settings.ACTION_USAGE_ACCESS_SETTINGS);
                    }
                }).show(ac.getSupportFragmentManager(), DialogAskPermission.class.getName());
            } else {
                ac.goCreatePassword();
            }
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // FLAG_FULLSCREEN hides the status bar, and FLAG_LAYOUT_NO_LIMITS lets the splash layout
        // extend past the screen decorations.
        attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        window.setAttributes(attributes);
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        splashImage = this.findViewById(R.id.img_splash);
    }

    @Override
    public void initListener() {
    }

    public final void goCreatePassword() {
        Intent intent = new Intent(SplashLockActivity.this, CreatePwdLockActivity.class);
        startActivity(intent);
        finish();
        // The transition override follows finish so the splash fades out while the password screen
        // fades in.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After returning from usage-access settings the grant is checked again. Without it, the
        // splash shows a toast and closes instead of continuing.
        if (requestCode == 1) {
            if (SystemUtils.hasUsageAccess(this)) {
                goCreatePassword();
            } else {
                ToastUtil.show("Permission denied");
                finish();
            }
        }
        // Request code 3 continues to password creation whatever result code arrives.
        if (requestCode==3){
            goCreatePassword();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving during the fade must not open the next screen.
        alphaAnimator.removeAllListeners();
        alphaAnimator.cancel();
        // Clearing the field drops this activity's hold on the animator, which still references
        // the splash view.
        alphaAnimator = null;
    }
}
