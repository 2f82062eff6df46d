// Stand-in for androidx.core.app.ActivityCompat (AndroidX, not reachable here): only the members this app calls.
package androidx.core.app;

import android.app.Activity;

public class ActivityCompat {
    /** The answer comes to the activity's onRequestPermissionsResult. */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // No fallback for versions before API 23, unlike AndroidX.
        activity.requestPermissions(permissions, requestCode);
    }
}
