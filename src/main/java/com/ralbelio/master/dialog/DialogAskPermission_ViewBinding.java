package com.ralbelio.master.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import c.b.b_2;
import c.b.c_2;

import com.ralbelio.master.R;

public class DialogAskPermission_ViewBinding implements Unbinder {
  public View actionView;
  public View privacyView;

  /**
   * The action button and the privacy link share one click(View), which switches on the view id. A
   * new id here needs a matching case there.
   */
  public DialogAskPermission_ViewBinding(final DialogAskPermission d, View view) {

    d.tvContent = c_2.d(view, R.id.tv_content, "field 'tvContent'", TextView.class);
    View target = c_2.c(view, R.id.tv_action_1, "method 'click'");
    actionView = target;
    target.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        d.click(v);
      }
    });
    target = c_2.c(view, R.id.privacy, "method 'click'");
    privacyView = target;
    target.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        d.click(v);
      }
    });
  }
}
