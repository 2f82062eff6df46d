// Stand-in for androidx.fragment.app.BackStackRecord (AndroidX, not reachable here): only the members this app calls.
package androidx.fragment.app;

import android.view.ViewGroup;

public class BackStackRecord extends FragmentTransaction {
    final FragmentManagerImpl manager;

    public BackStackRecord(FragmentManagerImpl manager) {
        this.manager = manager;
    }

    /** Runs the adds now; returns the back stack index, or -1 when not put on the back stack. */
    @Override
    public int commit() {
        // A second commit adds the fragments again here; AndroidX throws IllegalStateException.
        for (int n = 0; n < fragments.size(); n++) {
            manager.add(fragments.get(n), (ViewGroup) manager.activity.findViewById(containerIds.get(n)), tags.get(n));
        }
        if (!mAddToBackStack) {
            return -1;
        }
        manager.backStack.add(this);
        return manager.backStack.size() - 1;
    }

    void pop() {
        for (int n = fragments.size() - 1; n >= 0; n--) {
            manager.remove(fragments.get(n));
        }
    }
}
