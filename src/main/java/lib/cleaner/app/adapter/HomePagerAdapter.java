/*
 * Keeps two parallel lists that only addFragment fills, so position i gives the same page's
 * fragment and title. Add every page before attaching the adapter, since nothing here tells the
 * pager that the lists changed.
 */
package lib.cleaner.app.adapter;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The home screen's pages, in the order they are added.
 */
public class HomePagerAdapter extends FragmentPagerAdapter {
  public List<Fragment> fragments = new ArrayList<>();
  public List<String> titles = new ArrayList<>();

  public HomePagerAdapter(FragmentManager manager) {
    super(manager);
  }

  public void addFragment(Fragment fragment, String title) {
    fragments.add(fragment);
    titles.add(title);
  }

  @Override
  public Fragment getItem(int position) {
    // FragmentPagerAdapter calls this only for a position that has no fragment in the manager yet.
    return fragments.get(position);
  }

  @Override
  public int getCount() {
    return fragments.size();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return titles.get(position);
  }
}
