// Stand-in for androidx.fragment.app.DialogFragment (AndroidX, not reachable here): only the members this app calls.
package androidx.fragment.app;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * A fragment shown as a dialog: the manager builds mDialog through onCreateDialog, puts the fragment's own view
 * (if any) into it, and onStart shows it. Closing the dialog removes the fragment.
 */
public class DialogFragment extends Fragment {
    Dialog mDialog;

    public Dialog getDialog() {
        return mDialog;
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity());
    }

    public void show(FragmentManager manager, String tag) {
        ((FragmentManagerImpl) manager).add(this, null, tag);
    }

    public void dismiss() {
        dismissInternal(false, false);
    }

    void dismissInternal(boolean allowStateLoss, boolean fromOnDismiss) {
        // Both flags are ignored here and a repeated call does the work again; AndroidX uses the
        // flags and returns early once the fragment is dismissed.
        if (mFragmentManager != null) {
            FragmentManagerImpl manager = (FragmentManagerImpl) mFragmentManager;
            if (mDialog != null) {
                mDialog.dismiss();
            }
            // As in the library, the removal is committed: it runs on the main loop, so the caller still has its activity.
            new Handler(Looper.getMainLooper()).post(() -> manager.remove(this));
        }
    }

    /** Shows the dialog. */
    @Override
    public void onStart() {
        super.onStart();
        if (mDialog != null) {
            mDialog.show();
        }
    }
}
