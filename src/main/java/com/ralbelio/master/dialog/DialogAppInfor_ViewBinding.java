/*
 * Wires a DialogAppInfor to its inflated layout. It assigns the icon, name, version, date, size
 * and permission-list views to the dialog's fields, then routes taps on the cancel and uninstall
 * views to the dialog's single click(View) method. Each lookup fails with an error naming the
 * field or method when its id is absent, so the layout must contain all eight ids.
 */
package com.ralbelio.master.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbelio.master.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class DialogAppInfor_ViewBinding implements Unbinder {
  public View cancelView;
  public View uninstallView;

  public DialogAppInfor_ViewBinding(final DialogAppInfor d, View view) {

    d.imIconApp = Utils.findRequiredViewAsType(view, R.id.im_iconApp, "field 'imIconApp'", RoundedImageView.class);
    d.tvAppName = Utils.findRequiredViewAsType(view, R.id.tv_appname, "field 'tvAppName'", TextView.class);
    d.tvVersion = Utils.findRequiredViewAsType(view, R.id.tv_version, "field 'tvVersion'", TextView.class);
    d.tvDate = Utils.findRequiredViewAsType(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    d.tvSize = Utils.findRequiredViewAsType(view, R.id.tv_size, "field 'tvSize'", TextView.class);
    d.rcvPermisson = Utils.findRequiredViewAsType(view, R.id.rcv_permission, "field 'rcvPermisson'", RecyclerView.class);
    // Both buttons forward to the same click method. The tapped view is passed through, so one
    // handler can tell them apart by id.
    View target = Utils.findRequiredView(view, R.id.tv_cancel, "method 'click'");
    cancelView = target;
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        d.click(v);
      }
    });
    target = Utils.findRequiredView(view, R.id.tv_uninstall, "method 'click'");
    uninstallView = target;
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        d.click(v);
      }
    });
  }
}
