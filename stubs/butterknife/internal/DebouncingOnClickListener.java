// Stand-in for butterknife.internal.DebouncingOnClickListener (ButterKnife, not reachable here): only the members this app calls.
package butterknife.internal;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** Takes one click, then ignores clicks on any such listener until the main thread has run on. */
public abstract class DebouncingOnClickListener implements View.OnClickListener {
    static boolean enabled = true;
    static final Runnable ENABLE_AGAIN = () -> enabled = true;

    @Override
    public final void onClick(View v) {
        if (enabled) {
            enabled = false;
            new Handler(Looper.getMainLooper()).post(ENABLE_AGAIN);
            doClick(v);
        }
    }

    public abstract void doClick(View v);
}
