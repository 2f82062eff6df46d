// Stand-in for androidx.fragment.app.FragmentPagerAdapter (AndroidX, not reachable here): only the members this app calls.
package b.l.a;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

/** Gives a ViewPager one fragment per page, added into the pager through the fragment manager. */
public abstract class s extends PagerAdapter {
    final k manager;

    public s(j_2 manager) {
        this.manager = (k) manager;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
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
        return ((Fragment) object).H == view;
    }
}
