/*
 * Binds a DialogSelection to its layout. The title and content text views become fields, and both
 * action views are stored as TextView fields and given listeners that forward taps to the dialog's
 * click(View).
 */
package com.ralbelio.master.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbelio.master.R;

public class DialogSelection_ViewBinding implements Unbinder {
  public View action1View;
  public View action2View;

  public DialogSelection_ViewBinding(final DialogSelection d, View view) {

    d.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    d.tvContent = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The description names both the field and the method, because the one view found here serves
    // both of them.
    View target = Utils.findRequiredView(view, R.id.tv_action_1, "field 'tvAction1' and method 'click'");
    // castView reuses the view found above instead of looking it up again. It fails with the given
    // description if tv_action_1 is not a TextView.
    d.tvAction1 = Utils.castView(target, R.id.tv_action_1, "field 'tvAction1'", TextView.class);
    action1View = target;
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        d.click(v);
      }
    });
    target = Utils.findRequiredView(view, R.id.tv_action_2, "field 'tvAction2' and method 'click'");
    d.tvAction2 = Utils.castView(target, R.id.tv_action_2, "field 'tvAction2'", TextView.class);
    action2View = target;
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        d.click(v);
      }
    });
  }
}
