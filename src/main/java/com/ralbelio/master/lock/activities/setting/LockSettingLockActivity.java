/*
 * initData shows the stored switch state, and initListener writes every change back and then asks
 * ServiceManager to refresh.
 */
package com.ralbelio.master.lock.activities.setting;

import android.os.Bundle;
import android.widget.CompoundButton;

import cleaner.app.core.lock.base.BaseActivity;
import cleaner.app.core.lock.service.ServiceManager;
import cleaner.app.core.lock.util.PrefsHelper;

import com.ralbelio.master.R;

/**
 * One switch: the app lock ("app_lock_state") on or off.
 */
public class LockSettingLockActivity extends BaseActivity {

    public CompoundButton lockSwitch;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        lockSwitch = findViewById(R.id.switch_lock);
    }

    @Override
    public void initData() {
        // Defaults to off when the key was never written.
        lockSwitch.setChecked(PrefsHelper.getInstance().prefs.getBoolean("app_lock_state", false));
    }

    @Override
    public void initListener() {
        // LockService reads the new state when refreshed: it starts watching or stops itself.
        lockSwitch.setOnCheckedChangeListener((button, checked) -> {
            // apply updates the preferences in memory at once and writes to disk later, so the
            // refresh below already reads the new value.
            PrefsHelper.getInstance().prefs.edit().putBoolean("app_lock_state", checked).apply();
            ServiceManager m = ServiceManager.getInstance();
            // The singleton is given this activity as its context before refresh runs.
            m.context = this;
            m.refresh();
        });
    }
}
