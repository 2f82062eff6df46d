/*
 * Connects FragmentPersional to its layout for ButterKnife. The constructor finds each required id
 * under source, casts the seven switches to SwitchCompat and stores them on target, fetches the
 * two labels, and gives each switch and row a debounced listener that calls target.click with the
 * clicked view. Each clickable view is also kept in a field of this binding. unbind is empty, so
 * neither those fields nor the listeners are cleared.
 */
package com.ralbelio.master.screen.main.personal;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbelio.master.R;

public class FragmentPersional_ViewBinding implements Unbinder {
  /**
   * One field per clickable view, assigned as its listener is attached; nothing in this class
   * reads them back.
   */
  public View viewUninstallScan;

  public View viewInstallScan;

  public View viewProtectRealTime;

  public View viewBraviRo;

  public View viewCpuCooler;

  public View viewBatterySave;

  public View viewNotificationToggle;

  public View viewDissturb;

  public View viewSettings;

  public View viewFeedback;

  public View viewGame;

  public View viewLikeFb;

  public View viewShare;

  public View viewCreateShortcut;

  public View viewAppProtected;

  public View viewIgnoreList;

  public View viewJunkReminder;

  public FragmentPersional_ViewBinding(final FragmentPersional target, View source) {
    View view;
    // Found as a plain View first so the exception text can name both the field and the click
    // method, then cast for the field.
    view = Utils.findRequiredView(source, R.id.sw_uninstall_scan, "field 'swUninstall' and method 'click'");
    target.swUninstall = Utils.castView(view, R.id.sw_uninstall_scan, "field 'swUninstall'", SwitchCompat.class);
    viewUninstallScan = view;
    // CompoundButton toggles itself before calling its click listener, so click and onSettingClick
    // see the switch's new state. ButterKnife's debouncing listener ignores further clicks on any
    // bound view until the main thread runs the re-enable it posts after this one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_install_scan, "field 'swInstall' and method 'click'");
    target.swInstall = Utils.castView(view, R.id.sw_install_scan, "field 'swInstall'", SwitchCompat.class);
    viewInstallScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_phone_boost, "field 'swBraviRo' and method 'click'");
    target.swBraviRo = Utils.castView(view, R.id.sw_phone_boost, "field 'swBraviRo'", SwitchCompat.class);
    viewBraviRo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_cpu_cooler, "field 'swCpuCooler' and method 'click'");
    target.swCpuCooler = Utils.castView(view, R.id.sw_cpu_cooler, "field 'swCpuCooler'", SwitchCompat.class);
    viewCpuCooler = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_battery_save, "field 'swBatterySave' and method 'click'");
    target.swBatterySave = Utils.castView(view, R.id.sw_battery_save, "field 'swBatterySave'", SwitchCompat.class);
    viewBatterySave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_protection_real_time, "field 'swProtectRealTime' and method 'click'");
    target.swProtectRealTime = Utils.castView(view, R.id.sw_protection_real_time, "field 'swProtectRealTime'", SwitchCompat.class);
    viewProtectRealTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_notificaiton_toggle, "field 'swNotificationToggle' and method 'click'");
    target.swNotificationToggle = Utils.castView(view, R.id.sw_notificaiton_toggle, "field 'swNotificationToggle'", SwitchCompat.class);
    viewNotificationToggle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The two labels get no listener; only the fragment reads and writes them.
    target.tvTimeRemind = Utils.findRequiredViewAsType(source, R.id.tv_time_junk_remind, "field 'tvTimeRemind'", TextView.class);
    target.tvTimeDnd = Utils.findRequiredViewAsType(source, R.id.tv_time_dnd, "field 'tvTimeDnd'", TextView.class);
    // Rows have no field on target, only a listener, so the exception text names just the method.
    view = Utils.findRequiredView(source, R.id.ll_settings, "method 'click'");
    viewSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'click'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_game, "method 'click'");
    viewGame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_like_fb, "method 'click'");
    viewLikeFb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'click'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_create_shortcut, "method 'click'");
    viewCreateShortcut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_app_protected, "method 'click'");
    viewAppProtected = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ignore_list, "method 'click'");
    viewIgnoreList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_junk_reminder, "method 'click'");
    viewJunkReminder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Every row ends in the same click method, which tells the views apart by their id.
    view = Utils.findRequiredView(source, R.id.ll_dissturb, "method 'click'");
    viewDissturb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * Leaves listeners and fields in place, and target's view fields are not set to null.
   */
  @Override
  public void unbind() {
  }
}
