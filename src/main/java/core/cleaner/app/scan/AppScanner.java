/*
 * scan runs on the calling thread and calls the callback once, synchronously, before it returns.
 * ScanRunnable wraps it so it can run on another thread.
 */
package core.cleaner.app.scan;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the installed apps that have an APK path, and calls back once with them.
 */
public class AppScanner {
    public interface ScanCallback {
        void onScanned(List<ApplicationInfo> apps);
    }

    public void scan(Context context, ScanCallback callback) {
        List<ApplicationInfo> apps = new ArrayList<>();
        for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(0)) {
            if (info.publicSourceDir != null) {
                apps.add(info);
            }
        }
        callback.onScanned(apps);
    }
}
