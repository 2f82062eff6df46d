// Stand-in for androidx.fragment.app.Fragment (AndroidX, not reachable here): only the members this app calls.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A part of an activity's screen. Its fragment manager moves it through the lifecycle:
 * onCreate, onCreateView, onViewCreated, onStart, onResume; then onPause and onDestroy
 * when it is removed or its activity ends.
 */
public class Fragment {
    /** The root view that onCreateView returned. */
    View mView;
    /** The manager this fragment is added to, or null. */
    public FragmentManager mFragmentManager;
    /** Kept by the fragment manager: 0 none, 1 created, 2 started, 3 resumed. */
    public int mState;
    public String mTag;
    /** The view group the fragment's view goes into, or null. */
    public ViewGroup mContainer;
    private Bundle arguments;

    public void setArguments(Bundle args) {
        // No check here; AndroidX refuses new arguments once the fragment's state is saved.
        arguments = args;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public AppCompatActivity getActivity() {
        return mFragmentManager == null ? null : ((FragmentManagerImpl) mFragmentManager).activity;
    }

    public Context getContext() {
        return getActivity();
    }

    public Resources getResources() {
        // With no activity this throws NullPointerException here, as do getString and
        // startActivity; AndroidX throws IllegalStateException, saying the fragment is not
        // attached.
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
        ((FragmentManagerImpl) mFragmentManager).startActivityForResult(this, intent, requestCode);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public FragmentManager getFragmentManager() {
        return mFragmentManager;
    }

    public View getView() {
        return mView;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
