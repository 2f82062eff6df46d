// Stand-in for androidx.fragment.app.FragmentTransaction (AndroidX, not reachable here): only the members this app calls.
package androidx.fragment.app;

import java.util.ArrayList;

public abstract class FragmentTransaction {
    /** Enter, exit, pop-enter and pop-exit animations: kept, not played. */
    public int mEnterAnim, mExitAnim, mPopEnterAnim, mPopExitAnim;
    public boolean mAddToBackStack;
    public boolean mAllowAddToBackStack = true;
    public String mName;
    final ArrayList<Fragment> fragments = new ArrayList<>();
    final ArrayList<Integer> containerIds = new ArrayList<>();
    final ArrayList<String> tags = new ArrayList<>();

    /** Adds the fragment into the view containerViewId under the tag (opcmd 1, the only op used). */
    public void doAddOp(int containerViewId, Fragment fragment, String tag, int opcmd) {
        // opcmd is ignored and the tag is not checked; AndroidX throws when a fragment's existing
        // tag would change.
        fragments.add(fragment);
        containerIds.add(containerViewId);
        tags.add(tag);
    }

    public abstract int commit();
}
