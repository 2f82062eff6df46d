// Stand-in for androidx.fragment.app.Fragment (AndroidX, not reachable here): only the members this app calls.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import b.b.k.h_2;
import b.l.a.j_2;
import b.l.a.k;

/**
 * A part of an activity's screen. Its fragment manager (b.l.a.k) moves it through the lifecycle:
 * F (onCreate), onCreateView, onViewCreated, Q (onStart), onResume; then onPause and I (onDestroy)
 * when it is removed or its activity ends.
 */
public class Fragment {
    /** mCalled: set by the base lifecycle methods. */
    public boolean F;
    /** mView: the root view that onCreateView returned. */
    public View H;
    /** mFragmentManager: the manager this fragment is added to, or null. */
    public j_2 s_2;
    /** Kept by the fragment manager: 0 none, 1 created, 2 started, 3 resumed. */
    public int mState;
    public String mTag;
    /** The view group the fragment's view goes into, or null. */
    public ViewGroup mContainer;
    private Bundle arguments;

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public h_2 getActivity() {
        return s_2 == null ? null : ((k) s_2).activity;
    }

    public Context getContext() {
        return getActivity();
    }

    public Resources getResources() {
        return getActivity().getResources();
    }

    public String getString(int resId) {
        return getResources().getString(resId);
    }

    public String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public void startActivity(Intent intent) {
        getActivity().startActivity(intent);
    }

    /** The result comes back to this fragment's onActivityResult through its activity. */
    public void startActivityForResult(Intent intent, int requestCode) {
        ((k) s_2).startActivityForResult(this, intent, requestCode);
    }

    /** onCreate */
    public void F(Bundle savedInstanceState) {
        F = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    /** onStart */
    public void Q() {
        F = true;
    }

    public void onResume() {
        F = true;
    }

    public void onPause() {
        F = true;
    }

    /** onDestroy */
    public void I() {
        F = true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
