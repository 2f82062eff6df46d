// Stand-in for androidx.fragment.app.FragmentManager (AndroidX, not reachable here): only the members this app calls.
package b.l.a;

import androidx.fragment.app.Fragment;

public abstract class j_2 {
    /** findFragmentByTag */
    public abstract Fragment b(String tag);

    /** popBackStack */
    public abstract void d();
}
