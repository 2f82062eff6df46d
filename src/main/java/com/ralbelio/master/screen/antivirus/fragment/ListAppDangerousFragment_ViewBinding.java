/*
 * Binds the toolbar, recycler list and title views of ListAppDangerousFragment and sends taps on
 * the back icon and the skip-all view to the fragment's click(View). The binding keeps no field
 * for the fragment; only the two listeners reach it, through the final constructor parameter they
 * capture. unbind therefore detaches those listeners and drops the saved views, while the
 * fragment's bound view fields keep their values.
 */
package com.ralbelio.master.screen.antivirus.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbelio.master.R;

public class ListAppDangerousFragment_ViewBinding implements Unbinder {

  public View viewBackToolbar;

  public View viewSkipAll;

  public ListAppDangerousFragment_ViewBinding(final ListAppDangerousFragment target, View source) {
    View view;
    // The toolbar field is filled from the layout_padding id and must be a LinearLayout, or the
    // typed lookup throws.
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.layout_padding, "field 'llToolbar'", LinearLayout.class);
    // The back icon is looked up once, then cast into imBackToolbar and also given the listener,
    // so one object serves both uses.
    view = Utils.findRequiredView(source, R.id.im_back_toolbar, "field 'imBackToolbar' and method 'click'");
    target.imBackToolbar = Utils.castView(view, R.id.im_back_toolbar, "field 'imBackToolbar'", ImageView.class);
    viewBackToolbar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.rcvApp = Utils.findRequiredViewAsType(source, R.id.rcv_app, "field 'rcvApp'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_skip_all, "method 'click'");
    viewSkipAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {

    // Clearing the listeners removes the only references this binding holds to the fragment.
    viewBackToolbar.setOnClickListener(null);
    viewBackToolbar = null;
    viewSkipAll.setOnClickListener(null);
    viewSkipAll = null;
  }
}
