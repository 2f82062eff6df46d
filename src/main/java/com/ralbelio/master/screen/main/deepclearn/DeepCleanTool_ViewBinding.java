/*
 * Binds DeepCleanTool's six @BindView fields by looking each view up by id in the inflated root
 * view.
 */
package com.ralbelio.master.screen.main.deepclearn;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.ralbelio.master.R;
import com.ralbelio.master.widget.RocketScanView;

public class DeepCleanTool_ViewBinding implements Unbinder {
  /**
   * Each lookup uses ButterKnife's required-view helper, which throws if the id is missing or the
   * view has another type; the quoted field name appears in that error.
   */
  public DeepCleanTool_ViewBinding(DeepCleanTool target, View source) {
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.totalApp = Utils.findRequiredViewAsType(source, R.id.totalApp, "field 'totalApp'", TextView.class);
    target.totalAppSize = Utils.findRequiredViewAsType(source, R.id.totalAppSize, "field 'totalAppSize'", TextView.class);
    target.segmentedUser = Utils.findRequiredViewAsType(source, R.id.segmentedUser, "field 'segmentedUser'", RadioButton.class);
    target.segmentedSystem = Utils.findRequiredViewAsType(source, R.id.segmentedSystem, "field 'segmentedSystem'", RadioButton.class);
    target.mRocketScanView = Utils.findRequiredViewAsType(source, R.id.rocketScanView, "field 'mRocketScanView'", RocketScanView.class);
  }
}
