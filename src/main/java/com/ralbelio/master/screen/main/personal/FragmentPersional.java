/*
 * Shows a settings page of switches and rows whose state is kept in SkipListStore. onCreateView
 * inflates and binds the views, onResume copies the stored values onto the switches and labels,
 * and every bound click goes to click. click handles the settings, feedback, more-apps, like and
 * share rows itself and passes every other id to the static onSettingClick, which works only
 * through the context, presenter and label it is given. Switches that need a permission stay
 * unchecked until presenter's callback checks them and records the choice.
 */
package com.ralbelio.master.screen.main.personal;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import common.util.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbelio.master.R;
import com.ralbelio.master.screen.listAppSelect.AppSelectActivity;
import com.ralbelio.master.screen.notDissturb.NotDissturbActivity;
import com.ralbelio.master.screen.setting.SettingActivity;
import com.ralbelio.master.service.ServiceManager;

import com.ads.manager.ViewInjector;
import app.core.base.prefs.SkipListStore;

import app.feature.FeatureLauncherActivity;
import app.feature.StatusBarPaddingFragment;

import java.util.Random;

public class FragmentPersional extends StatusBarPaddingFragment {


    /**
     * Switch views filled in by ButterKnife.bind in onCreateView. onResume resets their checked
     * state from SkipListStore, and a click has already flipped a switch by the time
     * onSettingClick reads it.
     */
    @BindView(R.id.sw_uninstall_scan)
    public SwitchCompat swUninstall;

    @BindView(R.id.sw_install_scan)
    public SwitchCompat swInstall;

    @BindView(R.id.sw_protection_real_time)
    public SwitchCompat swProtectRealTime;

    @BindView(R.id.sw_notificaiton_toggle)
    public SwitchCompat swNotificationToggle;

    /**
     * Bound to sw_phone_boost; checked when the stored BraviRo time is not 0.
     */
    @BindView(R.id.sw_phone_boost)
    public SwitchCompat swBraviRo;

    @BindView(R.id.sw_cpu_cooler)
    public SwitchCompat swCpuCooler;

    @BindView(R.id.sw_battery_save)
    public SwitchCompat swBatterySave;

    /**
     * Label for the junk reminder frequency, written by onResume and by the choice dialog in
     * onSettingClick.
     */
    @BindView(R.id.tv_time_junk_remind)
    public TextView tvTimeRemind;

    /**
     * Label filled from NotDissturbActivity.getSummary on each resume.
     */
    @BindView(R.id.tv_time_dnd)
    public TextView tvTimeDnd;

    /**
     * Passed on to onSettingClick, which asks it for storage and overlay permissions and starts
     * the ignore list screen from it.
     */
    public FeatureLauncherActivity presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_persional_new, container, false);
        // Must run after inflation because it searches view, and before onResume, which reads the
        // bound switches and labels.
        ButterKnife.bind(this, view);
        ViewInjector.getInstance().inject(getActivity(), view);
        return view;
    }

    /**
     * Reads the stored state on every return, since the settings screen changes the same values
     * while this page stays alive.
     */
    @Override
    public void onResume() {
        super.onResume();
        swUninstall.setChecked(SkipListStore.isUninstallScan());
        swInstall.setChecked(SkipListStore.isInstallScan());
        swProtectRealTime.setChecked(SkipListStore.isProtectRealTime());
        swNotificationToggle.setChecked(SkipListStore.isNotificationToggle());
        // The three timed features have no boolean of their own: a stored time of 0 means off and
        // any other value means on, matching what onSettingClick writes.
        swBraviRo.setChecked(SkipListStore.getBraviRoTime() != 0);
        swCpuCooler.setChecked(SkipListStore.getCpuCoolerTime() != 0);
        swBatterySave.setChecked(SkipListStore.getBatterySaveTime() != 0);
        // Only 0, 1, 3 and 7 days have labels, the same four values the junk reminder dialog
        // stores; any other value leaves the text as it was.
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
        tvTimeDnd.setText(NotDissturbActivity.getSummary(getContext()));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


    /**
     * Each id listed here gets a debounced listener in FragmentPersional_ViewBinding that calls
     * click with the clicked view.
     */
    @OnClick({
            R.id.sw_uninstall_scan,
            R.id.sw_install_scan,
            R.id.sw_protection_real_time,
            R.id.sw_notificaiton_toggle,
            R.id.sw_phone_boost,
            R.id.sw_cpu_cooler,
            R.id.sw_battery_save,
            R.id.ll_settings,
            R.id.ll_feedback,
            R.id.ll_create_shortcut,
            R.id.ll_game,
            R.id.ll_like_fb,
            R.id.ll_share,
            R.id.ll_app_protected,
            R.id.ll_ignore_list,
            R.id.ll_junk_reminder,
            R.id.ll_dissturb,
    })
    public void click(View iv) {
        // The four rows handled here use the fragment's activity; every other id, including all
        // the switches, falls through to onSettingClick.
        switch (iv.getId()) {
            case R.id.ll_settings: {
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
            }

            case R.id.ll_feedback: {
                AppUtils.sendEmail(getActivity(), getString(R.string.email_feedback), getString(R.string.Title_email));
                break;
            }

            case R.id.ll_game: {
                AppUtils.openUrl(getActivity(), getResources().getString(R.string.link_store_more_app));
                break;
            }

            case R.id.ll_like_fb: {
                AppUtils.openUrl(getActivity(), getResources().getString(R.string.link_fb));
                break;
            }

            case R.id.ll_share: {
                // Builds a plain text ACTION_SEND intent whose text is the store link for this
                // app's package name, and starts it directly without a chooser.
                Context context = getActivity();
                String packageName = context.getPackageName();
                Intent shareIntent = new Intent();
                shareIntent.setAction("android.intent.action.SEND");
                shareIntent.putExtra("android.intent.extra.TEXT",
                        "Check out the App at: https://play.google.com/store/apps/details?id=" + packageName);
                shareIntent.setType("text/plain");
                context.startActivity(shareIntent);
                break;
            }

            default:
                // getContext opens the dialogs and screens, presenter makes the permission
                // requests, and tvTimeRemind is the label the junk reminder dialog updates.
                onSettingClick(iv, getContext(), presenter, tvTimeRemind);
        }
    }

    /**
     * The switches and rows that SettingActivity shows too; each switch is iv itself. context
     * opens the screens and dialogs, presenter asks for the permissions.
     */
    public static void onSettingClick(View iv, Context context, FeatureLauncherActivity presenter, TextView tvTimeRemind) {

        // Ids without a case here do nothing, which covers the rows that click has already
        // handled.
        switch (iv.getId()) {
            case R.id.sw_uninstall_scan: {
                SwitchCompat swUninstall = (SwitchCompat) iv;
                // The click has already toggled the switch, so the stored flag gives the
                // direction: true means the user just turned it off, and that is saved at once.
                if (SkipListStore.isUninstallScan()) {
                    SkipListStore.setUninstallScan(false);
                } else {
                    // Turning on is not saved yet: the switch goes back to unchecked, and only the
                    // permission callback stores true and checks it. Until that callback runs both
                    // stay off, and an exception from the request is printed and leaves them off.
                    swUninstall.setChecked(false);
                    try {
                        presenter.requestStoragePermission(() -> {
                            SkipListStore.setUninstallScan(true);
                            swUninstall.setChecked(true);
                            return null;
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }

            case R.id.sw_install_scan: {
                SwitchCompat swInstall = (SwitchCompat) iv;
                if (SkipListStore.isInstallScan()) {
                    SkipListStore.setInstallScan(false);
                } else {
                    // Same pattern as the uninstall scan switch, for the install scan flag.
                    swInstall.setChecked(false);
                    try {
                        presenter.requestStoragePermission(() -> {
                            SkipListStore.setInstallScan(true);
                            swInstall.setChecked(true);
                            return null;
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }

            case R.id.sw_protection_real_time: {
                SwitchCompat swProtectRealTime = (SwitchCompat) iv;
                if (SkipListStore.isProtectRealTime()) {
                    SkipListStore.setProtectRealTime(false);
                } else {
                    // Needs two grants in turn: the storage request is made only inside the
                    // overlay callback, and only the storage callback checks the switch and saves
                    // true. An exception here is dropped without a log.
                    swProtectRealTime.setChecked(false);
                    try {
                        presenter.requestOverlayPermission(() -> {
                            presenter.requestStoragePermission(() -> {
                                swProtectRealTime.setChecked(true);
                                SkipListStore.setProtectRealTime(true);
                                return null;
                            });
                            return null;
                        });

                    } catch (Exception e) {
                    }

                }
                break;
            }

            case R.id.sw_notificaiton_toggle: {
                SwitchCompat swNotificationToggle = (SwitchCompat) iv;
                // Nothing is done while the service has no instance; the switch shows the stored
                // state again.
                if (ServiceManager.instance == null) {
                    swNotificationToggle.setChecked(SkipListStore.isNotificationToggle());
                    return;
                }

                if (SkipListStore.isNotificationToggle()) {
                    // Turning off asks for confirmation. The click has already unchecked the
                    // switch, so Cancel, Back and a tap outside check it again.
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                    alertDialogBuilder.setTitle(context.getString(R.string.note));
                    alertDialogBuilder.setMessage(context.getString(R.string.note_turn_off_notifi, context.getString(R.string.app_name)));
                    alertDialogBuilder.setNegativeButton(context.getString(R.string.cancel), (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        swNotificationToggle.setChecked(true);
                    });
                    // Turn off leaves the switch unchecked, as the click left it, and lets
                    // onTurnOffNotification stop the service and save false.
                    alertDialogBuilder.setPositiveButton(context.getString(R.string.turn_off), FragmentPersional::onTurnOffNotification);
                    alertDialogBuilder.setOnCancelListener(dialogInterface -> swNotificationToggle.setChecked(true));

                    alertDialogBuilder.show();

                } else {
                    // Turning on: the current instance is marked not running and its onDestroy is
                    // called directly before a fresh start intent is sent.
                    ServiceManager.instance.running = false;
                    ServiceManager.instance.onDestroy();

                    Intent intent = new Intent(context, ServiceManager.class);
                    // From Android O the service is started through
                    // ContextCompat.startForegroundService; older versions use startService.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ContextCompat.startForegroundService(context, intent);

                    } else {
                        context.startService(new Intent(context, ServiceManager.class));
                    }

                    // The stored flag is set right after the start request, not when the service
                    // reports back.
                    SkipListStore.setNotificationToggle(true);


                }

                break;
            }

            case R.id.ll_dissturb:{
                Intent intent = new Intent(context, NotDissturbActivity.class);
                context.startActivity(intent);
                break;
            }
            case R.id.sw_phone_boost: {
                SwitchCompat swBraviRo = (SwitchCompat) iv;
                // Reads the state after the click's toggle, so checked means the switch was just
                // turned on.
                if (swBraviRo.isChecked()) {
                    // Picks a whole number of minutes from 1 to 30 and converts it to
                    // milliseconds, e.g. 12 gives 12 * 60 * 1000 = 720000. The largest product,
                    // 1800000, stays within int range.
                    long triggerAtMillis = (1 + new Random().nextInt(30)) * 60 * 1000;
                    SkipListStore.setBraviRoTime(triggerAtMillis);
                    AppUtils.scheduleAlarm(context, "alarm phone boost", triggerAtMillis);
                } else {
                    // 0 is the "off" value that onResume reads back.
                    SkipListStore.setBraviRoTime(0);
                    AppUtils.cancelAlarm(context, "alarm phone boost");
                }
                break;
            }

            case R.id.sw_cpu_cooler: {
                SwitchCompat swCpuCooler = (SwitchCompat) iv;
                if (swCpuCooler.isChecked()) {
                    // Same random pick of 1 to 30 minutes as the phone boost case, stored and
                    // scheduled under its own alarm name; 0 again marks off.
                    long triggerAtMillis = (1 + new Random().nextInt(30)) * 60 * 1000;
                    SkipListStore.setCpuCoolerTime(triggerAtMillis);
                    AppUtils.scheduleAlarm(context, "alarm cpu cooler", triggerAtMillis);
                } else {
                    SkipListStore.setCpuCoolerTime(0);
                    AppUtils.cancelAlarm(context, "alarm cpu cooler");
                }
                break;
            }

            case R.id.sw_battery_save: {
                SwitchCompat swBatterySave = (SwitchCompat) iv;
                if (swBatterySave.isChecked()) {
                    // Same pattern again, under the battery save alarm name.
                    long triggerAtMillis = (1 + new Random().nextInt(30)) * 60 * 1000;
                    SkipListStore.setBatterySaveTime(triggerAtMillis);
                    AppUtils.scheduleAlarm(context, "alarm battery save", triggerAtMillis);
                } else {
                    SkipListStore.setBatterySaveTime(0);
                    AppUtils.cancelAlarm(context, "alarm battery save");
                }
                break;
            }

            case R.id.ll_create_shortcut: {
                AppUtils.createShortcut(context);
                break;
            }

            case R.id.ll_app_protected: {
                AppSelectActivity.start(context, AppSelectActivity.SelectMode.IGNORE);
                break;
            }

            case R.id.ll_ignore_list: {
                // Uses presenter rather than context as the starting context.
                AppSelectActivity.start(presenter, AppSelectActivity.SelectMode.WHILE_LIST_VIRUS);
                break;
            }

            case R.id.ll_junk_reminder: {

                AlertDialog.Builder builderSingle = new AlertDialog.Builder(context);
                builderSingle.setTitle(context.getString(R.string.junk_reminder_frequency));
                // Item order fixes the which values handled below: 0 every day, 1 every 3 days, 2
                // every 7 days, 3 never.
                final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
                arrayAdapter.add(context.getString(R.string.every_day));
                arrayAdapter.add(context.getString(R.string.every_3days));
                arrayAdapter.add(context.getString(R.string.every_7days));
                arrayAdapter.add(context.getString(R.string.never_reminder));
                builderSingle.setAdapter(arrayAdapter, (dialog, which) -> {
                    String strName = arrayAdapter.getItem(which);
                    // The label shows the chosen text at once, without waiting for onResume.
                    tvTimeRemind.setText(strName);
                    // Maps the index to days; for example which 2, every 7 days, stores 7, and
                    // which 3 stores 0, the value onResume shows as never.
                    if (which == 0) {
                        SkipListStore.setJunkRemindDays(1);
                    } else if (which == 1) {
                        SkipListStore.setJunkRemindDays(3);
                    } else if (which == 2) {
                        SkipListStore.setJunkRemindDays(7);
                    } else if (which == 3) {
                        SkipListStore.setJunkRemindDays(0);
                    }

                    // Reads the stored value back: any nonzero choice schedules the junk alarm
                    // with the interval from getReminderInterval(true), and 0 cancels it under the
                    // same alarm name.
                    if (SkipListStore.getJunkRemindDays() != 0) {
                        AppUtils.scheduleAlarm(context, "alarm junk file", AppUtils.getReminderInterval(true));
                    } else {
                        AppUtils.cancelAlarm(context, "alarm junk file");
                    }

                });
                builderSingle.show();
                break;
            }

        }
    }


    /**
     * Positive button of the turn-off dialog; its two parameters are not read. It stops the
     * service instance and then stores the toggle as off.
     */
    public static void onTurnOffNotification(DialogInterface dialog, int which) {
        ServiceManager.instance.stop();
        SkipListStore.setNotificationToggle(false);
    }
}
