// Stand-in for androidx.viewpager.widget.ViewPager (AndroidX, not reachable here): only the members this app calls.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** Holds every page of its adapter and shows the current one full size; setCurrentItem switches. */
public class ViewPager extends ViewGroup {
    PagerAdapter adapter;
    final List<Object> pages = new ArrayList<>();
    final List<OnPageChangeListener> listeners = new ArrayList<>();
    int current;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter newAdapter) {
        for (int i = 0; i < pages.size(); i++) {
            adapter.destroyItem(this, i, pages.get(i));
        }
        pages.clear();
        adapter = newAdapter;
        current = 0;
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            pages.add(adapter.instantiateItem(this, i));
        }
        showCurrent();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    /** Every page is kept, so the limit changes nothing. */
    public void setOffscreenPageLimit(int limit) {
    }

    public void setCurrentItem(int item) {
        // The item is not clamped and onPageSelected fires even for the current page; AndroidX
        // clamps to the adapter's range and notifies only when the page changes.
        current = item;
        showCurrent();
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageSelected(item);
        }
    }

    public int getCurrentItem() {
        return current;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    /**
     * Pages change only through setCurrentItem, with no swipe, while AndroidX also turns the page
     * on a sideways drag.
     */
    void showCurrent() {
        for (int c = 0; c < getChildCount(); c++) {
            View child = getChildAt(c);
            boolean shown = current < pages.size() && adapter.isViewFromObject(child, pages.get(current));
            child.setVisibility(shown ? VISIBLE : GONE);
        }
    }

    @Override
    public void onViewAdded(View child) {
        showCurrent();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int c = 0; c < getChildCount(); c++) {
            getChildAt(c).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int c = 0; c < getChildCount(); c++) {
            getChildAt(c).layout(0, 0, right - left, bottom - top);
        }
    }

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }
}
