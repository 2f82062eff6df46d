// Stand-in for androidx.fragment.app.FragmentManager (AndroidX, not reachable here): only the members this app calls.
package androidx.fragment.app;

public abstract class FragmentManager {
    public abstract Fragment findFragmentByTag(String tag);

    public abstract void popBackStack();
}
