/*
 * Connects a SettingActivity to its layout and sends its clicks to the activity. The constructor
 * searches the source view for each required view by resource id and stores typed references in
 * the activity's fields. Every switch and settings row gets a debounced listener that forwards the
 * tapped view to the activity's single click(View) method. The views that receive listeners are
 * also kept in this object's fields so that unbind can detach them. unbind clears everything once,
 * and calling it again throws IllegalStateException.
 */
package com.ralbelio.master.screen.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbelio.master.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as cleared.
   */
  public SettingActivity target;

  /**
   * Each view* field keeps a view that received a click listener so unbind can remove it. The five
   * row views have no field in the activity, so this object holds the only reference to them.
   */
  public View viewUninstallScan;

  public View viewInstallScan;

  public View viewBraviRo;

  public View viewCpuCooler;

  public View viewBatterySave;

  public View viewProtectionRealTime;

  public View viewNotificationToggle;

  public View viewCreateShortcut;

  public View viewAppProtected;

  public View viewIgnoreList;

  public View viewJunkReminder;

  public View viewDisturb;

  /**
   * ButterKnife's Utils.findRequiredView throws IllegalStateException if an id is missing from
   * source. The quoted description string only appears in that error message, so a layout without
   * one of these ids fails here.
   */
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    target.imBack = Utils.findRequiredViewAsType(source, R.id.im_back_toolbar, "field 'imBack'", ImageView.class);
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    // One local is reused for every lookup, so each view must be stored in its field before the
    // next lookup overwrites it.
    View view;
    // The view is looked up untyped because the same object serves both as the SwitchCompat field
    // and as the click target. castView on the next line fails if the view is not a SwitchCompat.
    view = Utils.findRequiredView(source, R.id.sw_uninstall_scan, "field 'swUninstall' and method 'click'");
    target.swUninstall = Utils.castView(view, R.id.sw_uninstall_scan, "field 'swUninstall'", SwitchCompat.class);
    viewUninstallScan = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while a previous
    // debounced click is still pending, so a fast double tap does not call click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same method, so click must tell the source apart by v's id.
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
    viewProtectionRealTime = view;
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
    // These two text views are only read into fields and get no listener, so they need no view*
    // field and no listener cleanup.
    target.tvTimeRemind = Utils.findRequiredViewAsType(source, R.id.tv_time_junk_remind, "field 'tvTimeRemind'", TextView.class);
    target.tvTimeDnd = Utils.findRequiredViewAsType(source, R.id.tv_time_dnd, "field 'tvTimeDnd'", TextView.class);
    // The row views are bound only for their listener, with no activity field, as the description
    // string also says.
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
    view = Utils.findRequiredView(source, R.id.ll_dissturb, "method 'click'");
    viewDisturb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is taken so the activity's fields can still be cleared after this.target is
    // nulled to mark the binding as spent.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views after unbinding.
    target.imBack = null;
    target.tvToolbar = null;
    target.swUninstall = null;
    target.swInstall = null;
    target.swBraviRo = null;
    target.swCpuCooler = null;
    target.swBatterySave = null;
    target.swProtectRealTime = null;
    target.swNotificationToggle = null;
    target.tvTimeRemind = null;
    target.tvTimeDnd = null;

    // Each listener is removed before its reference is dropped; otherwise a view still in the
    // hierarchy would keep calling click on the activity.
    viewUninstallScan.setOnClickListener(null);
    viewUninstallScan = null;
    viewInstallScan.setOnClickListener(null);
    viewInstallScan = null;
    viewBraviRo.setOnClickListener(null);
    viewBraviRo = null;
    viewCpuCooler.setOnClickListener(null);
    viewCpuCooler = null;
    viewBatterySave.setOnClickListener(null);
    viewBatterySave = null;
    viewProtectionRealTime.setOnClickListener(null);
    viewProtectionRealTime = null;
    viewNotificationToggle.setOnClickListener(null);
    viewNotificationToggle = null;
    viewCreateShortcut.setOnClickListener(null);
    viewCreateShortcut = null;
    viewAppProtected.setOnClickListener(null);
    viewAppProtected = null;
    viewIgnoreList.setOnClickListener(null);
    viewIgnoreList = null;
    viewJunkReminder.setOnClickListener(null);
    viewJunkReminder = null;
    viewDisturb.setOnClickListener(null);
    viewDisturb = null;
  }
}
