/*
 * Binds the scan-result views of ScanAppInstallActivity into the activity's fields and sends taps
 * on the use-now and OK views to the activity's one click(View) method. The constructor does every
 * lookup and sets every listener at once, so the layout holding these ids must already be in the
 * source view. If an id is missing or has the wrong view type, the Butterknife lookup throws, and
 * its message includes the quoted description. The two clickable views are kept in fields so that
 * unbind can detach their listeners. After unbind, every bound field of the activity is null.
 */
package com.ralbelio.master.screen.antivirus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ralbelio.master.R;

public class ScanAppInstallActivity_ViewBinding implements Unbinder {
  /**
   * A null value here marks the binding as already released, which is how unbind detects that it
   * was called twice.
   */
  public ScanAppInstallActivity target;

  public View viewUseNow;

  public View viewOk;

  public ScanAppInstallActivity_ViewBinding(final ScanAppInstallActivity target, View source) {
    this.target = target;

    View view;
    target.avScanView = Utils.findRequiredViewAsType(source, R.id.av_scan, "field 'avScanView'", LottieAnimationView.class);
    target.imIconApp = Utils.findRequiredViewAsType(source, R.id.im_iconApp, "field 'imIconApp'", ImageView.class);
    target.imIconApp2 = Utils.findRequiredViewAsType(source, R.id.im_iconApp2, "field 'imIconApp2'", ImageView.class);
    target.llContent = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llScan = Utils.findRequiredView(source, R.id.ll_scan, "field 'llScan'");
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tv_appname, "field 'tvAppName'", TextView.class);
    target.tvPkgName = Utils.findRequiredViewAsType(source, R.id.tv_pkg_name, "field 'tvPkgName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvVirusName = Utils.findRequiredViewAsType(source, R.id.tv_virus_name, "field 'tvVirusName'", TextView.class);
    // use_now is fetched once as a plain View so that the same object can be cast into tvUseNow
    // and also given a listener.
    view = Utils.findRequiredView(source, R.id.use_now, "field 'tvUseNow' and method 'click'");
    target.tvUseNow = Utils.castView(view, R.id.use_now, "field 'tvUseNow'", TextView.class);
    viewUseNow = view;
    // Both listeners call the same click(View), so the activity must tell the two taps apart by
    // the view passed in, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'click'");
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The activity is copied to a local before the field is cleared, so the binding counts as
    // released while the rest of the method still nulls the activity's fields.
    ScanAppInstallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avScanView = null;
    target.imIconApp = null;
    target.imIconApp2 = null;
    target.llContent = null;
    target.llScan = null;
    target.tvAppName = null;
    target.tvPkgName = null;
    target.tvContent = null;
    target.tvVirusName = null;
    target.tvUseNow = null;

    // Each anonymous listener captures the activity, so removing it drops the clicked view's
    // reference to the activity.
    viewUseNow.setOnClickListener(null);
    viewUseNow = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
