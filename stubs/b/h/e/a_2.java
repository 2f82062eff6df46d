// Stand-in for androidx.core.app.ActivityCompat (AndroidX, not reachable here): only the members this app calls.
package b.h.e;

import android.app.Activity;

public class a_2 {
    /** requestPermissions: the answer comes to the activity's onRequestPermissionsResult. */
    public static void n(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
