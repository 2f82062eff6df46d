// Stand-in for androidx.appcompat.app.AppCompatActivity (AndroidX, not reachable here): only the members this app calls.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentManagerImpl;

/** An activity that hosts fragments: its fragment manager follows this activity's lifecycle. */
public class AppCompatActivity extends Activity {
    final FragmentManagerImpl fragments = new FragmentManagerImpl(this);
    final OnBackPressedDispatcher onBackPressedDispatcher = new OnBackPressedDispatcher();

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return onBackPressedDispatcher;
    }

    /**
     * This stub gives a new delegate on every call, and it only forwards setContentView; AndroidX
     * keeps one delegate for the activity's life.
     */
    public AppCompatDelegate getDelegate() {
        return new AppCompatDelegate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragments.dispatch(1);
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragments.dispatch(2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragments.dispatch(3);
    }

    @Override
    protected void onPause() {
        fragments.dispatch(2);
        super.onPause();
    }

    @Override
    protected void onStop() {
        fragments.dispatch(1);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        fragments.dispatch(0);
        super.onDestroy();
    }

    /** A result asked for by a fragment goes to that fragment. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!fragments.dispatchActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        onBackPressedDispatcher.onBackPressed();
    }

    public class OnBackPressedDispatcher {
        /** Pops the fragment back stack, or else leaves the activity. */
        public void onBackPressed() {
            if (!fragments.popBackStackImmediate()) {
                AppCompatActivity.super.onBackPressed();
            }
        }
    }

    public class AppCompatDelegate {
        /** Puts the layout into the window, past any override of setContentView(int). */
        public void setContentView(int layoutResID) {
            AppCompatActivity.super.setContentView(layoutResID);
        }
    }
}
