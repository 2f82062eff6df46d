package com.ralbelio.master.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import c.b.b_2;
import c.b.c_2;

import com.ralbelio.master.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds DialogAppInfor's views from its inflated layout and sends both buttons to its single click
 * method.
 */
public class DialogAppInfor_ViewBinding implements Unbinder {
  public View cancelView;
  public View uninstallView;

  public DialogAppInfor_ViewBinding(final DialogAppInfor d, View view) {

    d.imIconApp = c_2.d(view, R.id.im_iconApp, "field 'imIconApp'", RoundedImageView.class);
    d.tvAppName = c_2.d(view, R.id.tv_appname, "field 'tvAppName'", TextView.class);
    d.tvVersion = c_2.d(view, R.id.tv_version, "field 'tvVersion'", TextView.class);
    d.tvDate = c_2.d(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    d.tvSize = c_2.d(view, R.id.tv_size, "field 'tvSize'", TextView.class);
    d.rcvPermisson = c_2.d(view, R.id.rcv_permission, "field 'rcvPermisson'", RecyclerView.class);
    // Cancel and uninstall share one click(View), so DialogAppInfor.click must tell them apart by
    // the view's id.
    View target = c_2.c(view, R.id.tv_cancel, "method 'click'");
    cancelView = target;
    target.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        d.click(v);
      }
    });
    target = c_2.c(view, R.id.tv_uninstall, "method 'click'");
    uninstallView = target;
    target.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        d.click(v);
      }
    });
  }
}
