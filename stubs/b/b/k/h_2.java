// Stand-in for androidx.appcompat.app.AppCompatActivity (AndroidX, not reachable here): only the members this app calls.
package b.b.k;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import b.l.a.j_2;
import b.l.a.k;

/** An activity that hosts fragments: its fragment manager follows this activity's lifecycle. */
public class h_2 extends Activity {
    final k fragments = new k(this);
    /** mOnBackPressedDispatcher */
    public final OnBackPressedDispatcher f = new OnBackPressedDispatcher();

    public j_2 getSupportFragmentManager() {
        return fragments;
    }

    /** getDelegate() */
    public AppCompatDelegate H() {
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
        f.a();
    }

    public class OnBackPressedDispatcher {
        /** onBackPressed(): pops the fragment back stack, or else leaves the activity. */
        public void a() {
            if (!fragments.popBackStack()) {
                h_2.super.onBackPressed();
            }
        }
    }

    public class AppCompatDelegate {
        /** setContentView(int): puts the layout into the window, past any override of setContentView(int). */
        public void l(int layoutResID) {
            h_2.super.setContentView(layoutResID);
        }
    }
}
