// Stand-in for androidx.fragment.app.FragmentTransaction (AndroidX, not reachable here): only the members this app calls.
package b.l.a;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public abstract class t {
    /** Enter, exit, pop-enter and pop-exit animations: kept, not played. */
    public int b_4, c, d_4, e;
    /** mAddToBackStack */
    public boolean h;
    /** mAllowAddToBackStack */
    public boolean i = true;
    /** mName */
    public String j;
    final ArrayList<Fragment> fragments = new ArrayList<>();
    final ArrayList<Integer> containerIds = new ArrayList<>();
    final ArrayList<String> tags = new ArrayList<>();

    /** doAddOp: adds the fragment into the view containerViewId under the tag (opcmd 1, the only op used). */
    public void e(int containerViewId, Fragment fragment, String tag, int opcmd) {
        fragments.add(fragment);
        containerIds.add(containerViewId);
        tags.add(tag);
    }

    /** commit */
    public abstract int c();
}
