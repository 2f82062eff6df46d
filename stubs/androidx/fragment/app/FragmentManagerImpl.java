// Stand-in for androidx.fragment.app.FragmentManagerImpl (AndroidX, not reachable here): only the members this app calls.
package androidx.fragment.app;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Adds fragments to its activity, keeps them in step with the activity's lifecycle and keeps the
 * back stack. Transactions run at once on commit.
 */
public class FragmentManagerImpl extends FragmentManager {
    public final AppCompatActivity activity;
    final ArrayList<Fragment> added = new ArrayList<>();
    /** Every fragment ever added: the index tells an activity result which fragment asked. */
    final ArrayList<Fragment> active = new ArrayList<>();
    final ArrayList<BackStackRecord> backStack = new ArrayList<>();
    int state;

    public FragmentManagerImpl(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public Fragment findFragmentByTag(String tag) {
        for (Fragment fragment : added) {
            // Only added fragments are searched here; AndroidX's findFragmentByTag also looks
            // through active fragments that were removed but kept, such as those on the back
            // stack.
            if (tag != null && tag.equals(fragment.mTag)) {
                return fragment;
            }
        }
        return null;
    }

    @Override
    public void popBackStack() {
        // The pop runs at once here, whereas AndroidX's popBackStack only enqueues it to run
        // later.
        popBackStackImmediate();
    }

    /** Undoes the last transaction put on the back stack; false if there is none. */
    public boolean popBackStackImmediate() {
        if (backStack.isEmpty()) {
            return false;
        }
        backStack.remove(backStack.size() - 1).pop();
        return true;
    }

    /** Moves every added fragment to the activity's state: 0 destroyed, 1 created, 2 started, 3 resumed. */
    public void dispatch(int newState) {
        state = newState;
        for (Fragment fragment : new ArrayList<>(added)) {
            moveTo(fragment, newState);
        }
    }

    public void startActivityForResult(Fragment fragment, Intent intent, int requestCode) {
        // Request codes wider than 16 bits are masked here without complaint, whereas AndroidX's
        // FragmentActivity throws IllegalArgumentException for them.
        activity.startActivityForResult(intent, ((active.indexOf(fragment) + 1) << 16) + (requestCode & 0xffff));
    }

    /** Hands an activity result to the fragment that asked for it; false if no fragment did. */
    public boolean dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        int index = (requestCode >> 16) - 1;
        if (index < 0 || index >= active.size()) {
            return false;
        }
        active.get(index).onActivityResult(requestCode & 0xffff, resultCode, data);
        return true;
    }

    void add(Fragment fragment, ViewGroup container, String tag) {
        if (added.contains(fragment)) {
            return;
        }
        fragment.mFragmentManager = this;
        fragment.mTag = tag;
        fragment.mContainer = container;
        added.add(fragment);
        if (!active.contains(fragment)) {
            active.add(fragment);
        }
        moveTo(fragment, state);
    }

    void remove(Fragment fragment) {
        if (added.remove(fragment)) {
            moveTo(fragment, 0);
            fragment.mFragmentManager = null;
        }
    }

    void moveTo(Fragment fragment, int target) {
        while (fragment.mState < target) {
            int next = ++fragment.mState;
            if (next == 1) {
                create(fragment);
            } else if (next == 2) {
                fragment.onStart();
            } else {
                fragment.onResume();
            }
        }
        // Stepping down from 2 to 1 calls nothing here, so onStop never runs; AndroidX calls
        // onStop at that step.
        while (fragment.mState > target) {
            int current = fragment.mState--;
            if (current == 3) {
                fragment.onPause();
            } else if (current == 1) {
                destroy(fragment);
            }
        }
    }

    void create(Fragment fragment) {
        // savedInstanceState is always null here, while AndroidX passes the saved state when a
        // fragment is recreated.
        fragment.onCreate(null);
        DialogFragment dialogFragment = fragment instanceof DialogFragment ? (DialogFragment) fragment : null;
        if (dialogFragment != null) {
            dialogFragment.mDialog = dialogFragment.onCreateDialog(null);
            dialogFragment.mDialog.setOnDismissListener(dialog -> dialogFragment.dismissInternal(true, true));
        }
        fragment.mView = fragment.onCreateView(LayoutInflater.from(activity), fragment.mContainer, null);
        if (fragment.mView == null) {
            return;
        }
        if (dialogFragment != null) {
            dialogFragment.mDialog.setContentView(fragment.mView);
        } else if (fragment.mContainer != null) {
            fragment.mContainer.addView(fragment.mView);
        }
        fragment.onViewCreated(fragment.mView, null);
    }

    void destroy(Fragment fragment) {
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).mDialog.dismiss();
        } else if (fragment.mView != null && fragment.mContainer != null) {
            fragment.mContainer.removeView(fragment.mView);
        }
        fragment.onDestroy();
        fragment.mView = null;
    }
}
