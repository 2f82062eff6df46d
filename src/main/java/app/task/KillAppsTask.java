/*
 * Runs ActivityManager.killBackgroundProcesses for each app's package on a background thread. Back
 * on the main thread, it records the run, opens the result screen and finishes the activity.
 */
package app.task;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;

import app.core.base.prefs.SkipListStore;
import app.feature.FeatureLauncherActivity;
import lib.cleaner.app.model.AppInfo;
import lib.cleaner.app.util.FeatureConfig;

import java.util.List;

/**
 * Ends the background processes of the given apps, then marks the function as run and opens its
 * result screen in place of the calling one.
 */
public class KillAppsTask extends AsyncTask<Void, Void, Void> {
    public final FeatureLauncherActivity activity;
    public final List<AppInfo> apps;
    /**
     * The function marked as run, whose result screen opens.
     */
    public FeatureConfig.OpenFunction function;

    public KillAppsTask(FeatureLauncherActivity activity, List<AppInfo> apps) {
        this.activity = activity;
        this.apps = apps;
    }

    @Override
    protected Void doInBackground(Void... params) {
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        for (AppInfo app : apps) {
            // Only background processes are ended, and the call needs the
            // KILL_BACKGROUND_PROCESSES permission.
            activityManager.killBackgroundProcesses(app.packageName);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Marking first makes shouldRun false for the cool-down before the result screen opens.
        SkipListStore.markRun(function);
        activity.openResultScreen(function);
        activity.finish();
    }
}
