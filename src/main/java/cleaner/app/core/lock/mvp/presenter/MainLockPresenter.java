/*
 * Builds the lock list from the package manager and the stored locked set. The static loadApps
 * does the work and can be called directly on any thread, as SearchDialog does. LoadAppInfoTask
 * runs it off the UI thread: it turns progress on, loads, then turns progress off and hands the
 * list to the view.
 */
package cleaner.app.core.lock.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;

import cleaner.app.core.lock.mvp.contract.MainLockView;
import cleaner.app.core.lock.util.PrefsHelper;

import com.ralbelio.master.lock.model.CommLockInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Loads the launchable apps, each with its lock state, for the lock list.
 */
public class MainLockPresenter {

    public Context context;
    public MainLockView view;
    /**
     * Holds a started load task; nothing here creates or starts it.
     */
    public LoadAppInfoTask loadTask;

    public MainLockPresenter(Context context, MainLockView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * One entry per package with a launcher activity, this app left out, sorted by name.
     */
    public static ArrayList<CommLockInfo> loadApps(Context context) {
        PackageManager pm = context.getPackageManager();
        // ACTION_MAIN with CATEGORY_LAUNCHER matches launcher entries, so an app with two launcher
        // activities resolves twice; seen removes the repeat.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Read once, so the lock state of every entry comes from the same snapshot of the store.
        Set<String> locked = PrefsHelper.getInstance().getLockedPackages();
        Set<String> seen = new HashSet<>();
        ArrayList<CommLockInfo> apps = new ArrayList<>();
        for (ResolveInfo ri : pm.queryIntentActivities(intent, 0)) {
            ApplicationInfo ai = ri.activityInfo.applicationInfo;
            // seen.add returns false for a package already added, so only its first launcher entry
            // is kept; this app's own package is always skipped.
            if (ai.packageName.equals(context.getPackageName()) || !seen.add(ai.packageName)) {
                continue;
            }
            // An app counts as a system app when FLAG_SYSTEM is set; it counts as locked when its
            // package is in the stored set.
            apps.add(new CommLockInfo(ai.packageName, ai.loadLabel(pm).toString(),
                    (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0, locked.contains(ai.packageName)));
        }
        // Case is ignored, so "apple" sorts before "Banana"; equal names keep their query order,
        // since Collections.sort is stable.
        Collections.sort(apps, (a, b) -> a.appName.compareToIgnoreCase(b.appName));
        return apps;
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker, so the
     * view is only touched before and after the load.
     */
    public class LoadAppInfoTask extends AsyncTask<Void, Void, List<CommLockInfo>> {

        public LoadAppInfoTask(Object unused) {
        }

        @Override
        protected void onPreExecute() {
            view.showProgress(true);
        }

        @Override
        protected List<CommLockInfo> doInBackground(Void... voids) {
            // The outer presenter's context is used, so the task needs no state of its own.
            return loadApps(context);
        }

        @Override
        protected void onPostExecute(List<CommLockInfo> data) {
            view.showProgress(false);
            view.onAppsLoaded(data);
        }
    }
}
