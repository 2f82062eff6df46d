/*
 * Holds one installed app's details in public fields. They are filled either by hand after the
 * empty constructor or from an ApplicationInfo, whose label and icon the PackageManager resolves.
 */
package lib.cleaner.app.model;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * One installed app as a list row: the app-select list, the boost process list and the antivirus
 * results. selected is the row's tick.
 */
public class AppInfo {
    public ApplicationInfo applicationInfo;
    public String packageName;
    public String appName;
    public Drawable icon;
    public long size;
    public boolean selected;
    /** Antivirus: the threat name when the app is a virus, and the risky permissions it asks for. */
    public String virusName;
    public List<String> dangerousPermissions;

    /**
     * Leaves every field at its default (null names and icon, zero size, unticked), so callers set
     * only what their list shows.
     */
    public AppInfo() {
    }

    /** A row for an installed app, with its label and icon. */
    public AppInfo(ApplicationInfo info, PackageManager packageManager) {
        applicationInfo = info;
        packageName = info.packageName;
        // The label is turned into a String once here; size, selected and the antivirus fields
        // stay unset by this constructor.
        appName = packageManager.getApplicationLabel(info).toString();
        icon = packageManager.getApplicationIcon(info);
    }

    public String getAppName() {
        return appName;
    }
}
