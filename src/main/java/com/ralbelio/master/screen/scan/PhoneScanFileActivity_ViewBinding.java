/*
 * Connects a PhoneScanFileActivity to its layout: the constructor looks up fourteen views by id,
 * stores them in the activity's fields, and attaches a debounced click listener to the select-all
 * box, the boost text and the menu icon, each calling the activity's click. Those three views are
 * also kept here so unbind can detach their listeners as well as clear every view reference.
 * unbind works once and throws on a second call.
 */
package com.ralbelio.master.screen.scan;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbelio.master.R;
import com.ralbelio.master.widget.CpuScanView;
import com.ralbelio.master.widget.PowerScanView;
import com.ralbelio.master.widget.RocketScanView;

public class PhoneScanFileActivity_ViewBinding implements Unbinder {
  public PhoneScanFileActivity target;

  /**
   * These three fields exist only so unbind can remove the click listeners; each holds the same
   * view as the matching activity field.
   */
  public View viewSelectAll;

  public View viewBoost;

  public View viewMenuToolbar;

  public PhoneScanFileActivity_ViewBinding(final PhoneScanFileActivity target, View source) {
    this.target = target;

    View view;
    // The only optional lookup: llToolbar is left null when the layout has no layout_padding view,
    // while every other missing view throws.
    target.llToolbar = Utils.findOptionalViewAsType(source, R.id.layout_padding, "field 'llToolbar'", LinearLayout.class);
    target.mRocketScanView = Utils.findRequiredViewAsType(source, R.id.rocketScanView, "field 'mRocketScanView'", RocketScanView.class);
    target.mCpuScanView = Utils.findRequiredViewAsType(source, R.id.cpuScanView, "field 'mCpuScanView'", CpuScanView.class);
    target.mPowerScanView = Utils.findRequiredViewAsType(source, R.id.powerScanView, "field 'mPowerScanView'", PowerScanView.class);
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.imBack = Utils.findRequiredViewAsType(source, R.id.im_back_toolbar, "field 'imBack'", ImageView.class);
    target.tvNumberAppKill = Utils.findRequiredViewAsType(source, R.id.tv_num_appskill, "field 'tvNumberAppKill'", TextView.class);
    target.llPhoneBooster = Utils.findRequiredViewAsType(source, R.id.ll_phone_booster, "field 'llPhoneBooster'", RelativeLayout.class);
    target.rcvAppRunning = Utils.findRequiredViewAsType(source, R.id.rcv_app, "field 'rcvAppRunning'", RecyclerView.class);
    // One lookup serves both the field and the click binding; castView then checks the view's
    // type.
    view = Utils.findRequiredView(source, R.id.cb_select_all, "field 'cbSelectAll' and method 'click'");
    target.cbSelectAll = Utils.castView(view, R.id.cb_select_all, "field 'cbSelectAll'", CheckBox.class);
    viewSelectAll = view;
    // DebouncingOnClickListener passes on only the first of taps that arrive in quick succession,
    // then hands the view to click, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    target.tvContentHeader = Utils.findRequiredViewAsType(source, R.id.tv_content_header, "field 'tvContentHeader'", TextView.class);
    target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    // The activity's onCreate later replaces this listener with its own, so only the select-all
    // and menu bindings keep reaching click.
    view = Utils.findRequiredView(source, R.id.tv_boost, "field 'tvBoost' and method 'click'");
    target.tvBoost = Utils.castView(view, R.id.tv_boost, "field 'tvBoost'", TextView.class);
    viewBoost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_menu_toolbar, "field 'imMenuToolbar' and method 'click'");
    target.imMenuToolbar = Utils.castView(view, R.id.id_menu_toolbar, "field 'imMenuToolbar'", ImageView.class);
    viewMenuToolbar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneScanFileActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llToolbar = null;
    target.mRocketScanView = null;
    target.mCpuScanView = null;
    target.mPowerScanView = null;
    target.tvToolbar = null;
    target.imBack = null;
    target.tvNumberAppKill = null;
    target.llPhoneBooster = null;
    target.rcvAppRunning = null;
    target.cbSelectAll = null;
    target.tvContentHeader = null;
    target.tvSelectAll = null;
    target.tvBoost = null;
    target.imMenuToolbar = null;

    // The activity fields were cleared above, so these fields are the only handles left for
    // removing the listeners.
    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
    viewBoost.setOnClickListener(null);
    viewBoost = null;
    viewMenuToolbar.setOnClickListener(null);
    viewMenuToolbar = null;
  }
}
