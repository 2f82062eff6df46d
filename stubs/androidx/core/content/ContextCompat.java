// Stand-in for androidx.core.content.ContextCompat (AndroidX, not reachable here): only the members this app calls.
package androidx.core.content;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Process;

import java.io.File;

public class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        // A null permission is not rejected here, unlike AndroidX, which throws.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    /** Entry 0 is the primary storage, any further entry a removable one. */
    public static File[] getExternalFilesDirs(Context context, String type) {
        return context.getExternalFilesDirs(type);
    }

    public static void startForegroundService(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
