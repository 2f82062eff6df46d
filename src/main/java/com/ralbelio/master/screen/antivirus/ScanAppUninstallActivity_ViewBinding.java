/*
 * Binds the delete-progress and content views of ScanAppUninstallActivity and sends taps on
 * cancel, clean and the padding layout to the activity's single click(View) handler. The
 * constructor must run once the layout with these ids is in place, because each required lookup
 * throws if a view is missing. unbind releases the binding in the reverse direction: it first
 * clears the activity's fields, then detaches the three listeners and drops the saved views.
 */
package com.ralbelio.master.screen.antivirus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbelio.master.R;

public class ScanAppUninstallActivity_ViewBinding implements Unbinder {
  public ScanAppUninstallActivity target;

  public View viewCancel;

  public View viewClean;

  /**
   * The layout_padding container is clickable too, so a tap on it reaches the same handler as the
   * two buttons.
   */
  public View viewPadding;

  public ScanAppUninstallActivity_ViewBinding(final ScanAppUninstallActivity target, View source) {
    this.target = target;

    View view;
    // These four views get no listeners; only cancel, clean and the padding layout, which are kept
    // below, are wired to click.
    target.llDeleting = Utils.findRequiredView(source, R.id.ll_deleting, "field 'llDeleting'");
    target.llContent = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.imFan = Utils.findRequiredViewAsType(source, R.id.ic_fan, "field 'imFan'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'click'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clean, "method 'click'");
    viewClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_padding, "method 'click'");
    viewPadding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    ScanAppUninstallActivity target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDeleting = null;
    target.llContent = null;
    target.imFan = null;
    target.tvContent = null;

    // Removing the listeners stops the views from holding the activity through the captured target
    // parameter.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewClean.setOnClickListener(null);
    viewClean = null;
    viewPadding.setOnClickListener(null);
    viewPadding = null;
  }
}
