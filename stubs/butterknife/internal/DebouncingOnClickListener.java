// Stand-in for butterknife.internal.DebouncingOnClickListener (ButterKnife, not reachable here): only the members this app calls.
package butterknife.internal;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** Takes one click, then ignores clicks on any such listener until the main thread has run on. */
public abstract class DebouncingOnClickListener implements View.OnClickListener {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** Posted on each taken click: while it waits in the queue, clicks are ignored. */
    static final Runnable ENABLE_AGAIN = () -> {
    };

    @Override
    public final void onClick(View v) {
        if (!MAIN.hasCallbacks(ENABLE_AGAIN)) {
            MAIN.post(ENABLE_AGAIN);
            doClick(v);
        }
    }

    public abstract void doClick(View v);
}
