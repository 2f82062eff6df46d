/*
 * Looks up twelve views by id in the given root view and stores them in the matching fields of a
 * ResultAcitvity, then clears those fields again on unbind. The constructor fills every field at
 * once, and unbind can run only once: a second call throws.
 */
package com.ralbelio.master.screen.result;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ralbelio.master.R;

public class ResultAcitvity_ViewBinding implements Unbinder {
  public ResultAcitvity target;

  /**
   * Each required lookup throws if source has no view with that id. The typed lookups also throw
   * if the view is not of the named class, and the quoted field text goes into that error message.
   */
  public ResultAcitvity_ViewBinding(ResultAcitvity target, View source) {
    this.target = target;

    target.rcvFunctionSuggest = Utils.findRequiredViewAsType(source, R.id.rcv_funtion_suggest, "field 'rcvFunctionSuggest'", RecyclerView.class);
    target.nativeAds = Utils.findRequiredViewAsType(source, R.id.nativeAds, "field 'nativeAds'", LinearLayout.class);
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.imBack = Utils.findRequiredViewAsType(source, R.id.im_back_toolbar, "field 'imBack'", ImageView.class);
    target.imgDone = Utils.findRequiredViewAsType(source, R.id.imgDone, "field 'imgDone'", LottieAnimationView.class);
    target.imCongratulation = Utils.findRequiredViewAsType(source, R.id.img_congratulations, "field 'imCongratulation'", LottieAnimationView.class);
    target.scvInfor = Utils.findRequiredViewAsType(source, R.id.ll_infor, "field 'scvInfor'", NestedScrollView.class);
    // These four are kept as plain View, so any view type with that id is accepted.
    target.llDone = Utils.findRequiredView(source, R.id.ll_done, "field 'llDone'");
    target.llMainResut = Utils.findRequiredView(source, R.id.ll_main_result, "field 'llMainResut'");
    target.llBackground = Utils.findRequiredView(source, R.id.ll_background, "field 'llBackground'");
    target.llToolbar = Utils.findRequiredView(source, R.id.layout_padding, "field 'llToolbar'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first means any later unbind call fails the
    // check below.
    ResultAcitvity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the views be garbage-collected even if the activity
    // object outlives its layout.
    target.rcvFunctionSuggest = null;
    target.nativeAds = null;
    target.tvToolbar = null;
    target.imBack = null;
    target.imgDone = null;
    target.imCongratulation = null;
    target.scvInfor = null;
    target.llDone = null;
    target.llMainResut = null;
    target.llBackground = null;
    target.llToolbar = null;
    target.tvTitle = null;
  }
}
