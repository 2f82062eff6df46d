// Stand-in for the GoogleProgressBar array ids (GoogleProgressBar, not reachable here): the app's own ids, as a library R is.
package d.j.a.a.a;

import com.ralbelio.master.R;

public final class g_2 {
    public static final int google_colors = R.array.google_colors;
}
