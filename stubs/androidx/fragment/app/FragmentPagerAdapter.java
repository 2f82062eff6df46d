// Stand-in for androidx.fragment.app.FragmentPagerAdapter (AndroidX, not reachable here): only the members this app calls.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/** Gives a ViewPager one fragment per page, added into the pager through the fragment manager. */
public abstract class FragmentPagerAdapter extends PagerAdapter {
    final FragmentManagerImpl manager;

    public FragmentPagerAdapter(FragmentManager manager) {
        this.manager = (FragmentManagerImpl) manager;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // getItem is called every time here, while AndroidX first reuses a fragment already found
        // under the pager's tag.
        Fragment fragment = getItem(position);
        manager.add(fragment, container, null);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        manager.remove((Fragment) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).mView == view;
    }
}
