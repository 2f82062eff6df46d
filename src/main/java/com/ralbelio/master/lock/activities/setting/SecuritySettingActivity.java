/*
 * start opens the screen, initListener wires the tv_ok button to this activity, and onClick moves
 * on to MainLockActivity.
 */
package com.ralbelio.master.lock.activities.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cleaner.app.core.lock.base.BaseActivity;

import com.ralbelio.master.R;
import com.ralbelio.master.lock.activities.main.MainLockActivity;

/**
 * Shown once the first pattern is saved; its button leads on to the lock list.
 */
public class SecuritySettingActivity extends BaseActivity implements View.OnClickListener {

    public enum Mode { FIRST_SETUP }

    /**
     * Starts the screen from the given context with an intent that carries no extras.
     */
    public static void start(Context context, Mode mode) {
        context.startActivity(new Intent(context, SecuritySettingActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_security_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Finishing removes this screen from the back stack, so Back from the lock list does not
        // return here.
        startActivity(new Intent(this, MainLockActivity.class));
        finish();
    }
}
