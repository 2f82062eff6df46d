/*
 * Connects a DialogAskPermission to its inflated layout by filling tvContent. It forwards taps on
 * the action and privacy views to the dialog's click(View), which switches on the view id to
 * either dismiss and notify or dismiss and open the link.
 */
package com.ralbelio.master.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbelio.master.R;

public class DialogAskPermission_ViewBinding implements Unbinder {
  public View actionView;
  public View privacyView;

  public DialogAskPermission_ViewBinding(final DialogAskPermission d, View view) {

    d.tvContent = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'tvContent'", TextView.class);
    View target = Utils.findRequiredView(view, R.id.tv_action_1, "method 'click'");
    actionView = target;
    // The debouncing listener drops a repeat tap that arrives before the first one is handled, so
    // onAction is not fired twice by a double tap.
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        d.click(v);
      }
    });
    target = Utils.findRequiredView(view, R.id.privacy, "method 'click'");
    privacyView = target;
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        d.click(v);
      }
    });
  }
}
