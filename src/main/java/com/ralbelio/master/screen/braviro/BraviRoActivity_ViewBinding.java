/*
 * Wires an activity to its inflated layout by finding each view by resource id under the given
 * source view, casting it to the expected widget type and storing it in the activity's fields. The
 * three clickable views also get listeners that forward to the activity's click method, and are
 * kept in this object so their listeners can be removed later. The constructor runs first, against
 * a source that already holds the layout; unbind() may then run exactly once, after which the
 * activity's view fields are null.
 */
package com.ralbelio.master.screen.braviro;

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

/**
 * Binds BraviRoActivity's views to its fields and routes three clicks to its click method;
 * unbind() undoes it.
 */
public class BraviRoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind() call is detected.
   */
  public BraviRoActivity target;

  /**
   * Kept only so unbind() can detach the listener it installs; tvBoostView and imMenuToolbarView
   * serve the same purpose.
   */
  public View cbSelectAllView;

  public View tvBoostView;

  public View imMenuToolbarView;

  public BraviRoActivity_ViewBinding(final BraviRoActivity target, View source) {
    this.target = target;

    // This is the one optional lookup, so llToolbar ends up null when the layout has no
    // layout_padding view, while every other lookup here fails with an exception instead.
    target.llToolbar = Utils.findOptionalViewAsType(source, R.id.layout_padding, "field 'llToolbar'", LinearLayout.class);
    target.mRocketScanView = Utils.findRequiredViewAsType(source, R.id.rocketScanView, "field 'mRocketScanView'", RocketScanView.class);
    target.mCpuScanView = Utils.findRequiredViewAsType(source, R.id.cpuScanView, "field 'mCpuScanView'", CpuScanView.class);
    target.mPowerScanView = Utils.findRequiredViewAsType(source, R.id.powerScanView, "field 'mPowerScanView'", PowerScanView.class);
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.imBack = Utils.findRequiredViewAsType(source, R.id.im_back_toolbar, "field 'imBack'", ImageView.class);
    target.tvNumberAppKill = Utils.findRequiredViewAsType(source, R.id.tv_num_appskill, "field 'tvNumberAppKill'", TextView.class);
    target.llPhoneBooster = Utils.findRequiredViewAsType(source, R.id.ll_phone_booster, "field 'llPhoneBooster'", RelativeLayout.class);
    target.rcvAppRunning = Utils.findRequiredViewAsType(source, R.id.rcv_app, "field 'rcvAppRunning'", RecyclerView.class);
    // The raw view is fetched once and then reused for both the typed field and the click
    // listener.
    View cbSelectAllView = Utils.findRequiredView(source, R.id.cb_select_all, "field 'cbSelectAll' and method 'click'");
    target.cbSelectAll = Utils.castView(cbSelectAllView, R.id.cb_select_all, "field 'cbSelectAll'", CheckBox.class);
    this.cbSelectAllView = cbSelectAllView;
    // The debouncing listener swallows a click that arrives while a previous one is still pending,
    // so rapid taps call click() once; all three listeners share the same target method, which
    // tells them apart by the view passed in.
    cbSelectAllView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    target.tvContentHeader = Utils.findRequiredViewAsType(source, R.id.tv_content_header, "field 'tvContentHeader'", TextView.class);
    target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    View tvBoostView = Utils.findRequiredView(source, R.id.tv_boost, "field 'tvBoost' and method 'click'");
    target.tvBoost = Utils.castView(tvBoostView, R.id.tv_boost, "field 'tvBoost'", TextView.class);
    this.tvBoostView = tvBoostView;
    tvBoostView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    View imMenuToolbarView = Utils.findRequiredView(source, R.id.id_menu_toolbar, "field 'imMenuToolbar' and method 'click'");
    target.imMenuToolbar = Utils.castView(imMenuToolbarView, R.id.id_menu_toolbar, "field 'imMenuToolbar'", ImageView.class);
    this.imMenuToolbarView = imMenuToolbarView;
    imMenuToolbarView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  @Override
  public void unbind() {
    BraviRoActivity target = this.target;
    // Guards against double unbinding, since the listener fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this binding holds no reference to the activity after
    // unbinding.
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

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    cbSelectAllView.setOnClickListener(null);
    cbSelectAllView = null;
    tvBoostView.setOnClickListener(null);
    tvBoostView = null;
    imMenuToolbarView.setOnClickListener(null);
    imMenuToolbarView = null;
  }
}
