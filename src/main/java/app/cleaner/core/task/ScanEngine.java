/*
 * Runs every installed package through check on a background thread and sorts the hits into
 * virusApps or dangerousApps. After each package, progress goes to the callback as four strings:
 * package name, virus count, dangerous count and percent. When the loop ends, both lists go to
 * onScanFinished on the main thread.
 */
package app.cleaner.core.task;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import app.core.base.prefs.SkipListStore;

import common.util.AppUtils;

import lib.cleaner.app.model.AppInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Goes through the installed packages, less this app and the virus white list, and sorts out the
 * viruses (package name in SIGNATURES) and the dangerous apps (risky permissions).
 */
public class ScanEngine extends AsyncTask<Void, String, Void> {
    /** Known malware: package name to threat name. */
    public static final Map<String, String> SIGNATURES = new HashMap<>();

    static {
        SIGNATURES.put("org.me.androidapplication1", "Trojan-SMS.AndroidOS.FakePlayer.a");
        SIGNATURES.put("com.android.vending.sectool.v1", "Android.Bgserv");
        SIGNATURES.put("com.mj.iCalendar", "Android.Zsone");
        SIGNATURES.put("com.mj.iMatch", "Android.Zsone");
    }

    /** High-risk permissions; one of the first six is enough, of the others it takes three. */
    public static final List<String> RISKY_PERMISSIONS = Arrays.asList(
            Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS,
            Manifest.permission.READ_CALL_LOG, Manifest.permission.PROCESS_OUTGOING_CALLS,
            Manifest.permission.REQUEST_INSTALL_PACKAGES, Manifest.permission.SYSTEM_ALERT_WINDOW,
            Manifest.permission.READ_CONTACTS, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);

    public final Context context;
    public final ScanCallback callback;
    public final List<AppInfo> virusApps = new ArrayList<>();
    public final List<AppInfo> dangerousApps = new ArrayList<>();

    public ScanEngine(Context context, ScanCallback callback) {
        // Only the application context is kept, so a running scan does not hold on to an activity.
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        PackageManager pm = context.getPackageManager();
        List<String> whiteList = SkipListStore.getWhiteListVirus();
        // GET_PERMISSIONS is what fills requestedPermissions, which check needs.
        List<PackageInfo> packages = pm.getInstalledPackages(PackageManager.GET_PERMISSIONS);
        // Percent is (i + 1) * 100 / size in integer math. With 200 packages the 50th gives 25 and
        // the last gives 100; with no packages neither the loop nor the division runs.
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo info = packages.get(i);
            // This app and white-listed packages are skipped but still count toward the progress.
            if (!info.packageName.equals(context.getPackageName()) && !whiteList.contains(info.packageName)) {
                AppInfo app = check(pm, info);
                if (app != null) {
                    (app.virusName != null ? virusApps : dangerousApps).add(app);
                }
            }
            // No virus yet is reported as "", so the virus row stays hidden.
            publishProgress(info.packageName, virusApps.isEmpty() ? "" : String.valueOf(virusApps.size()),
                    String.valueOf(dangerousApps.size()), String.valueOf((i + 1) * 100 / packages.size()));
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(String... values) {
        // Passes the four strings on in the order doInBackground published them.
        callback.onScanUpdate(values[0], values[1], values[2], values[3]);
    }

    @Override
    protected void onPostExecute(Void result) {
        callback.onScanFinished(virusApps, dangerousApps);
    }

    /**
     * Returns the package as a virus (virusName set) or a dangerous app (dangerousPermissions set),
     * or null when it is clean.
     */
    public static AppInfo check(PackageManager pm, PackageInfo info) {
        // A signature hit skips the permission test, so a virus comes back with an empty
        // permission list.
        String threat = SIGNATURES.get(info.packageName);
        List<String> hits = new ArrayList<>();
        ApplicationInfo appInfo = info.applicationInfo;
        // Only user apps that have an ApplicationInfo and requested permissions are tested.
        if (threat == null && appInfo != null && info.requestedPermissions != null
                && AppUtils.isUserApp(appInfo)) {
            boolean severe = false;
            for (String permission : info.requestedPermissions) {
                int index = RISKY_PERMISSIONS.indexOf(permission);
                // Duplicate requests are counted once, so a repeated permission cannot reach the
                // threshold of three.
                if (index >= 0 && !hits.contains(permission)) {
                    hits.add(permission);
                    // Indexes 0 to 5 are the SMS, call log, outgoing call and install-packages
                    // permissions; any one of them is severe.
                    severe |= index < 6;
                }
            }
            // Example: CAMERA and RECORD_AUDIO alone give two mild hits, which are cleared, so
            // check returns null. Adding READ_CONTACTS makes three, and all three are kept.
            if (!severe && hits.size() < 3) {
                hits.clear();
            }
        }
        if (threat == null && hits.isEmpty()) {
            return null;
        }
        AppInfo app = new AppInfo();
        app.applicationInfo = appInfo;
        app.packageName = info.packageName;
        // Without ApplicationInfo the package name stands in for the label, and icon and size stay
        // null and 0.
        app.appName = appInfo == null ? info.packageName : appInfo.loadLabel(pm).toString();
        app.icon = appInfo == null ? null : appInfo.loadIcon(pm);
        // Size is the length of the APK at sourceDir; File.length gives 0 for a missing file.
        app.size = appInfo == null || appInfo.sourceDir == null ? 0 : new File(appInfo.sourceDir).length();
        app.virusName = threat;
        app.dangerousPermissions = hits;
        return app;
    }

    public interface ScanCallback {
        void onScanUpdate(String content, String virus, String dangers, String percent);

        void onScanFinished(List<AppInfo> virusApps, List<AppInfo> malwareApps);
    }
}
