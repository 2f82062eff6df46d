/*
 * Receives the package-stats result for one app and passes that app's cache size to
 * JunkFileActivity.SizeCollector.addSize. It passes the list given to the constructor and the
 * package name taken from resolveInfo.activityInfo.
 */
package app.ui.junkfile;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;
import android.content.pm.ResolveInfo;

import com.ralbelio.master.screen.junkfile.JunkFileActivity;

import java.util.List;

public class PackageSizeObserver extends IPackageStatsObserver.Stub {
    public final JunkFileActivity.SizeCollector owner;
    public final List apps;
    public final ResolveInfo resolveInfo;

    public PackageSizeObserver(JunkFileActivity.SizeCollector who, List list, ResolveInfo info) {
        super();
        this.owner = who;
        this.apps = list;
        this.resolveInfo = info;
    }

    @Override
    public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {
        // A failed request or null stats counts as 0 bytes, so every app still reaches addSize.
        long cache = succeeded && pStats != null ? pStats.cacheSize : 0L;
        this.owner.addSize(this.apps, cache, this.resolveInfo.activityInfo.packageName);
    }
}
