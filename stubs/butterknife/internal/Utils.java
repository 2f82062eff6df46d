// Stand-in for butterknife.internal.Utils (ButterKnife, not reachable here): only the members this app calls.
package butterknife.internal;

import android.view.View;

public final class Utils {
    public static View findRequiredView(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view == null) {
            throw new IllegalStateException("Required view " + name(source, id) + " for " + who + " was not found");
        }
        return view;
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> type) {
        return castView(findRequiredView(source, id, who), id, who, type);
    }

    /** Null when the view is not there. */
    public static <T> T findOptionalViewAsType(View source, int id, String who, Class<T> type) {
        return castView(source.findViewById(id), id, who, type);
    }

    public static <T> T castView(View view, int id, String who, Class<T> type) {
        try {
            return type.cast(view);
        } catch (ClassCastException e) {
            throw new IllegalStateException("View " + name(view, id) + " for " + who + " is not a " + type.getName(), e);
        }
    }

    static String name(View view, int id) {
        try {
            return "'" + view.getResources().getResourceEntryName(id) + "' with ID " + id;
        } catch (RuntimeException e) {
            return "with ID " + id;
        }
    }
}
