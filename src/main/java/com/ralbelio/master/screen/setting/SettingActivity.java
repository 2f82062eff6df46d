/*
 * Settings screen that mirrors the values in SkipListStore. onResume, not onCreate, reads them
 * into the switches and the two summary rows, so changes made on screens opened from here show on
 * return. Every click goes to FragmentPersional.onSettingClick along with this activity and the
 * reminder text view, so the tab and this screen share one handler.
 */
package com.ralbelio.master.screen.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.ButterKnife;

import com.ralbelio.master.R;
import com.ralbelio.master.screen.main.personal.FragmentPersional;
import com.ralbelio.master.screen.notDissturb.NotDissturbActivity;

import app.core.base.prefs.SkipListStore;
import app.feature.FeatureLauncherActivity;

/**
 * The settings screen: the settings tab's seven switches and five of its rows, handled by the tab's
 * own code (FragmentPersional.onSettingClick), with this screen as presenter.
 */
public class SettingActivity extends FeatureLauncherActivity {
    public ImageView imBack;
    public TextView tvToolbar;
    public SwitchCompat swUninstall;
    public SwitchCompat swInstall;
    public SwitchCompat swBraviRo;
    public SwitchCompat swCpuCooler;
    public SwitchCompat swBatterySave;
    public SwitchCompat swProtectRealTime;
    public SwitchCompat swNotificationToggle;
    public TextView tvTimeRemind;
    public TextView tvTimeDnd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        tvToolbar.setText(R.string.settings);
    }

    @Override
    public void onResume() {
        super.onResume();
        swUninstall.setChecked(SkipListStore.isUninstallScan());
        swInstall.setChecked(SkipListStore.isInstallScan());
        swProtectRealTime.setChecked(SkipListStore.isProtectRealTime());
        swNotificationToggle.setChecked(SkipListStore.isNotificationToggle());
        // These three features count as on whenever their stored time is not zero.
        swBraviRo.setChecked(SkipListStore.getBraviRoTime() != 0);
        swCpuCooler.setChecked(SkipListStore.getCpuCoolerTime() != 0);
        swBatterySave.setChecked(SkipListStore.getBatterySaveTime() != 0);
        // Only 0, 1, 3 and 7 days have a text; any other value leaves the row showing its previous
        // text.
        switch (SkipListStore.getJunkRemindDays()) {
            case 0:
                tvTimeRemind.setText(getString(R.string.never_reminder));
                break;
            case 1:
                tvTimeRemind.setText(getString(R.string.every_day));
                break;
            case 3:
                tvTimeRemind.setText(getString(R.string.every_3days));
                break;
            case 7:
                tvTimeRemind.setText(getString(R.string.every_7days));
                break;
        }
        // Shows either the window as HH:mm - HH:mm or the off text, taken from the do-not-disturb
        // screen's helper.
        tvTimeDnd.setText(NotDissturbActivity.getSummary(this));
    }

    public void click(View v) {
        // The view and the reminder row are both passed on, so the shared handler can update the
        // text in place.
        FragmentPersional.onSettingClick(v, this, this, tvTimeRemind);
    }
}
