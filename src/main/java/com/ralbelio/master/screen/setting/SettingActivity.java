package com.ralbelio.master.screen.setting;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.ralbelio.master.R;
import com.ralbelio.master.screen.listAppSelect.AppSelectActivity;
import com.ralbelio.master.screen.main.personal.FragmentPersional;
import com.ralbelio.master.screen.notDissturb.NotDissturbActivity;
import com.ralbelio.master.service.ServiceManager;

import app.core.base.prefs.SkipListStore;
import app.feature.FeatureLauncherActivity;
import common.util.AppUtils;

import java.util.Random;

/**
 * The settings screen: the settings tab's seven switches and five of its rows, doing what the tab
 * does for them (FragmentPersional), with this screen as presenter.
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
        swBraviRo.setChecked(SkipListStore.getBraviRoTime() != 0);
        swCpuCooler.setChecked(SkipListStore.getCpuCoolerTime() != 0);
        swBatterySave.setChecked(SkipListStore.getBatterySaveTime() != 0);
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
        tvTimeDnd.setText(NotDissturbActivity.getSummary(this));
    }

    public void click(View v) {
        switch (v.getId()) {
            case R.id.sw_uninstall_scan:
                if (SkipListStore.isUninstallScan()) {
                    SkipListStore.setUninstallScan(false);
                } else {
                    swUninstall.setChecked(false);
                    try {
                        requestStoragePermission(() -> {
                            SkipListStore.setUninstallScan(true);
                            swUninstall.setChecked(true);
                            return null;
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.sw_install_scan:
                if (SkipListStore.isInstallScan()) {
                    SkipListStore.setInstallScan(false);
                } else {
                    swInstall.setChecked(false);
                    try {
                        requestStoragePermission(() -> {
                            SkipListStore.setInstallScan(true);
                            swInstall.setChecked(true);
                            return null;
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.sw_protection_real_time:
                if (SkipListStore.isProtectRealTime()) {
                    SkipListStore.setProtectRealTime(false);
                } else {
                    swProtectRealTime.setChecked(false);
                    try {
                        requestOverlayPermission(() -> {
                            requestStoragePermission(() -> {
                                swProtectRealTime.setChecked(true);
                                SkipListStore.setProtectRealTime(true);
                                return null;
                            });
                            return null;
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.sw_notificaiton_toggle:
                if (ServiceManager.instance == null) {
                    swNotificationToggle.setChecked(SkipListStore.isNotificationToggle());
                    return;
                }
                if (SkipListStore.isNotificationToggle()) {
                    new AlertDialog.Builder(this)
                            .setTitle(getString(R.string.note))
                            .setMessage(getString(R.string.note_turn_off_notifi, getString(R.string.app_name)))
                            .setNegativeButton(getString(R.string.cancel), (dialogInterface, i) -> {
                                dialogInterface.dismiss();
                                swNotificationToggle.setChecked(true);
                            })
                            .setPositiveButton(getString(R.string.turn_off), FragmentPersional::onTurnOffNotification)
                            .setOnCancelListener(dialogInterface -> swNotificationToggle.setChecked(true))
                            .show();
                } else {
                    ServiceManager.instance.running = false;
                    ServiceManager.instance.onDestroy();
                    Intent intent = new Intent(this, ServiceManager.class);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ContextCompat.startForegroundService(this, intent);
                    } else {
                        startService(intent);
                    }
                    SkipListStore.setNotificationToggle(true);
                }
                break;
            case R.id.sw_phone_boost:
                if (swBraviRo.isChecked()) {
                    long triggerAtMillis = (1 + new Random().nextInt(30)) * 60 * 1000;
                    SkipListStore.setBraviRoTime(triggerAtMillis);
                    AppUtils.scheduleAlarm(this, "alarm phone boost", triggerAtMillis);
                } else {
                    SkipListStore.setBraviRoTime(0);
                    AppUtils.cancelAlarm(this, "alarm phone boost");
                }
                break;
            case R.id.sw_cpu_cooler:
                if (swCpuCooler.isChecked()) {
                    long triggerAtMillis = (1 + new Random().nextInt(30)) * 60 * 1000;
                    SkipListStore.setCpuCoolerTime(triggerAtMillis);
                    AppUtils.scheduleAlarm(this, "alarm cpu cooler", triggerAtMillis);
                } else {
                    SkipListStore.setCpuCoolerTime(0);
                    AppUtils.cancelAlarm(this, "alarm cpu cooler");
                }
                break;
            case R.id.sw_battery_save:
                if (swBatterySave.isChecked()) {
                    long triggerAtMillis = (1 + new Random().nextInt(30)) * 60 * 1000;
                    SkipListStore.setBatterySaveTime(triggerAtMillis);
                    AppUtils.scheduleAlarm(this, "alarm battery save", triggerAtMillis);
                } else {
                    SkipListStore.setBatterySaveTime(0);
                    AppUtils.cancelAlarm(this, "alarm battery save");
                }
                break;
            case R.id.ll_create_shortcut:
                AppUtils.createShortcut(this);
                break;
            case R.id.ll_app_protected:
                AppSelectActivity.start(this, AppSelectActivity.SelectMode.IGNORE);
                break;
            case R.id.ll_ignore_list:
                AppSelectActivity.start(this, AppSelectActivity.SelectMode.WHILE_LIST_VIRUS);
                break;
            case R.id.ll_junk_reminder: {
                final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
                arrayAdapter.add(getString(R.string.every_day));
                arrayAdapter.add(getString(R.string.every_3days));
                arrayAdapter.add(getString(R.string.every_7days));
                arrayAdapter.add(getString(R.string.never_reminder));
                // Positions follow the add order: 1 day, 3 days, 7 days, never (0).
                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.junk_reminder_frequency))
                        .setAdapter(arrayAdapter, (dialog, which) -> {
                            tvTimeRemind.setText(arrayAdapter.getItem(which));
                            SkipListStore.setJunkRemindDays(new int[]{1, 3, 7, 0}[which]);
                            if (SkipListStore.getJunkRemindDays() != 0) {
                                AppUtils.scheduleAlarm(this, "alarm junk file", AppUtils.getReminderInterval(true));
                            } else {
                                AppUtils.cancelAlarm(this, "alarm junk file");
                            }
                        })
                        .show();
                break;
            }
            case R.id.ll_dissturb:
                startActivity(new Intent(this, NotDissturbActivity.class));
                break;
        }
    }
}
