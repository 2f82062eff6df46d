package com.ralbelio.master.screen.antivirus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import c.b.b_2;
import c.b.c_2;

import com.airbnb.lottie.LottieAnimationView;
import com.ralbelio.master.R;

/**
 * Fills ScanAppInstallActivity's view fields from source and sends taps on use_now and tv_ok to
 * its click method.
 */
public class ScanAppInstallActivity_ViewBinding implements Unbinder {
  public ScanAppInstallActivity target;

  public View viewUseNow;

  public View viewOk;

  public ScanAppInstallActivity_ViewBinding(final ScanAppInstallActivity target, View source) {
    this.target = target;

    View view;
    target.avScanView = c_2.d(source, R.id.av_scan, "field 'avScanView'", LottieAnimationView.class);
    target.imIconApp = c_2.d(source, R.id.im_iconApp, "field 'imIconApp'", ImageView.class);
    target.imIconApp2 = c_2.d(source, R.id.im_iconApp2, "field 'imIconApp2'", ImageView.class);
    target.llContent = c_2.c(source, R.id.ll_content, "field 'llContent'");
    target.llScan = c_2.c(source, R.id.ll_scan, "field 'llScan'");
    target.tvAppName = c_2.d(source, R.id.tv_appname, "field 'tvAppName'", TextView.class);
    target.tvPkgName = c_2.d(source, R.id.tv_pkg_name, "field 'tvPkgName'", TextView.class);
    target.tvContent = c_2.d(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvVirusName = c_2.d(source, R.id.tv_virus_name, "field 'tvVirusName'", TextView.class);
    // One lookup serves both the tvUseNow field and the click listener, so both refer to the same
    // view.
    view = c_2.c(source, R.id.use_now, "field 'tvUseNow' and method 'click'");
    target.tvUseNow = c_2.a(view, R.id.use_now, "field 'tvUseNow'", TextView.class);
    // Held here so unbind can still detach the listener after the target's fields are nulled.
    viewUseNow = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.click(v);
      }
    });
    view = c_2.c(source, R.id.tv_ok, "method 'click'");
    viewOk = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    ScanAppInstallActivity target = this.target;
    // Clearing this.target first makes a second unbind fail here instead of running twice.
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

    viewUseNow.setOnClickListener(null);
    viewUseNow = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
