package com.ralbelio.master.screen.antivirus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import c.b.b_2;
import c.b.c_2;

import com.ralbelio.master.R;

/**
 * Fills ScanAppUninstallActivity's view fields and sends taps on tv_cancel, tv_clean and
 * layout_padding all to one click method.
 */
public class ScanAppUninstallActivity_ViewBinding implements Unbinder {
  public ScanAppUninstallActivity target;

  public View viewCancel;

  public View viewClean;

  public View viewPadding;

  public ScanAppUninstallActivity_ViewBinding(final ScanAppUninstallActivity target, View source) {
    this.target = target;

    View view;
    target.llDeleting = c_2.c(source, R.id.ll_deleting, "field 'llDeleting'");
    target.llContent = c_2.c(source, R.id.ll_content, "field 'llContent'");
    target.imFan = c_2.d(source, R.id.ic_fan, "field 'imFan'", ImageView.class);
    target.tvContent = c_2.d(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // These three views are bound only for clicks; the references are kept so unbind can remove
    // the listeners.
    view = c_2.c(source, R.id.tv_cancel, "method 'click'");
    viewCancel = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.click(v);
      }
    });
    view = c_2.c(source, R.id.tv_clean, "method 'click'");
    viewClean = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.click(v);
      }
    });
    view = c_2.c(source, R.id.layout_padding, "method 'click'");
    viewPadding = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    ScanAppUninstallActivity target = this.target;
    // target is nulled right after this check, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDeleting = null;
    target.llContent = null;
    target.imFan = null;
    target.tvContent = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewClean.setOnClickListener(null);
    viewClean = null;
    viewPadding.setOnClickListener(null);
    viewPadding = null;
  }
}
