package lib.cleaner.app.model;

import android.content.pm.ApplicationInfo;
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

    public String getAppName() {
        return appName;
    }
}
