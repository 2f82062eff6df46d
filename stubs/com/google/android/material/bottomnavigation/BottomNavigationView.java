// Stand-in for com.google.android.material.bottomnavigation.BottomNavigationView (Material, not reachable here): only the members this app calls.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

/**
 * A bar with one tab per item of the menu that the layout names in its "menu" attribute
 * (app:menu). Tapping a tab, or setSelectedItemId, hands the item to the listener, even when it is
 * already the selected one; the tab is marked selected when the listener returns true.
 */
public class BottomNavigationView extends FrameLayout {
    final Menu menu;
    final LinearLayout bar;
    OnNavigationItemSelectedListener listener;

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        menu = new PopupMenu(context, this).getMenu();
        for (int a = 0; a < attrs.getAttributeCount(); a++) {
            if ("menu".equals(attrs.getAttributeName(a))) {
                new MenuInflater(context).inflate(attrs.getAttributeResourceValue(a, 0), menu);
            }
        }
        bar = new LinearLayout(context);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            TextView tab = new TextView(context);
            tab.setText(item.getTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            tab.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
            tab.setOnClickListener(view -> select(item));
            bar.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectedItemId(int itemId) {
        MenuItem item = menu.findItem(itemId);
        if (item != null) {
            select(item);
        }
    }

    void select(MenuItem item) {
        if (listener != null && !listener.onNavigationItemSelected(item)) {
            return;
        }
        for (int i = 0; i < menu.size(); i++) {
            boolean selected = menu.getItem(i) == item;
            bar.getChildAt(i).setSelected(selected);
            // Tabs that are not selected are dimmed here, where Material instead tints the icon
            // and label by their checked state.
            bar.getChildAt(i).setAlpha(selected ? 1f : 0.6f);
        }
    }

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }
}
