// Stand-in for com.google.android.material.tabs.TabLayout (Material, not reachable here): only the members this app calls.
package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/** One tab per pager page, titled with the page title; a tap turns the pager, and the pager's page shows in bold. */
public class TabLayout extends HorizontalScrollView {
    final LinearLayout strip;
    ViewPager pager;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        strip = new LinearLayout(context);
        addView(strip);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        // The tabs are built from the adapter only here, and are not rebuilt when its data
        // changes, as TabLayout does.
        strip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(24, 24, 24, 24);
            int page = i;
            tab.setOnClickListener(view -> viewPager.setCurrentItem(page));
            strip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        if (pager != viewPager) {
            pager = viewPager;
            viewPager.addOnPageChangeListener(this::select);
        }
        select(viewPager.getCurrentItem());
    }

    void select(int page) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            ((TextView) strip.getChildAt(i)).setTypeface(null, i == page ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
