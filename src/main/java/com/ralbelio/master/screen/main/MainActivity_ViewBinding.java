/*
 * Binds MainActivity's bottom bar, toolbar container, title and pager from the inflated layout,
 * and nulls them again on unbind. ButterKnife's findRequiredViewAsType throws if any of these ids
 * is missing or has a different view type.
 */
package com.ralbelio.master.screen.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbelio.master.R;
import com.ralbelio.master.widget.CustomViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mBottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_control_view, "field 'mBottomNavigationView'", BottomNavigationView.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.layout_padding, "field 'llToolbar'", LinearLayout.class);
    target.tvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvTitleToolbar'", TextView.class);
    target.mViewPagerHome = Utils.findRequiredViewAsType(source, R.id.viewpager_home, "field 'mViewPagerHome'", CustomViewPager.class);
  }

  /**
   * Only the first call clears the fields; after target is nulled, any further call throws.
   */
  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomNavigationView = null;
    target.llToolbar = null;
    target.tvTitleToolbar = null;
    target.mViewPagerHome = null;
  }
}
