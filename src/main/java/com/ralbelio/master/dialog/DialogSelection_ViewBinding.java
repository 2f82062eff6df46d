package com.ralbelio.master.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import c.b.b_2;
import c.b.c_2;

import com.ralbelio.master.R;

public class DialogSelection_ViewBinding implements Unbinder {
  public View action1View;
  public View action2View;

  public DialogSelection_ViewBinding(final DialogSelection d, View view) {

    d.tvTitle = c_2.d(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    d.tvContent = c_2.d(view, R.id.tv_content, "field 'tvContent'", TextView.class);
    // One view is both the tvAction1 field and the click target, so the field and the listener
    // always refer to the same widget.
    View target = c_2.c(view, R.id.tv_action_1, "field 'tvAction1' and method 'click'");
    d.tvAction1 = c_2.a(target, R.id.tv_action_1, "field 'tvAction1'", TextView.class);
    action1View = target;
    target.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        d.click(v);
      }
    });
    // Both actions share click(View), so DialogSelection has to branch on the view id.
    target = c_2.c(view, R.id.tv_action_2, "field 'tvAction2' and method 'click'");
    d.tvAction2 = c_2.a(target, R.id.tv_action_2, "field 'tvAction2'", TextView.class);
    action2View = target;
    target.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        d.click(v);
      }
    });
  }
}
