// Stand-in for androidx.fragment.app.DialogFragment (AndroidX, not reachable here): only the members this app calls.
package b.l.a;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

/**
 * A fragment shown as a dialog: the manager builds e0 through l0, puts the fragment's own view
 * (if any) into it, and Q shows it. Closing the dialog removes the fragment.
 */
public class c_2 extends Fragment {
    /** mDialog */
    public Dialog e0;

    /** onCreateDialog */
    public Dialog l0(Bundle savedInstanceState) {
        return new Dialog(getActivity());
    }

    /** show(FragmentManager, tag) */
    public void m0(j_2 manager, String tag) {
        ((k) manager).add(this, null, tag);
    }

    /** dismissInternal(allowStateLoss, fromOnDismiss); k0(false, false) is dismiss(). */
    public void k0(boolean allowStateLoss, boolean fromOnDismiss) {
        if (s_2 != null) {
            k manager = (k) s_2;
            if (e0 != null) {
                e0.dismiss();
            }
            // As in the library, the removal is committed: it runs on the main loop, so the caller still has its activity.
            new Handler(Looper.getMainLooper()).post(() -> manager.remove(this));
        }
    }

    /** onStart: shows the dialog. */
    @Override
    public void Q() {
        super.Q();
        if (e0 != null) {
            e0.show();
        }
    }
}
