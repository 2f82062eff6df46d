/*
 * Turns the package names in SkipListStore's game list into AppInfo entries with ApplicationInfo
 * set, on a background thread. Each name goes to onStatus as it is reached. The entries for
 * installed packages go to onResult on the main thread, in saved order.
 */
package app.cleaner.core.task;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import app.core.base.prefs.SkipListStore;
import lib.cleaner.app.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the saved game list and hands the games still installed to the listener.
 */
public class LoadGamesTask extends AsyncTask<Void, String, List<AppInfo>> {
    public final Context context;
    public final Listener listener;

    public LoadGamesTask(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected List<AppInfo> doInBackground(Void... params) {
        List<AppInfo> games = new ArrayList<>();
        for (String packageName : SkipListStore.getGameList()) {
            // Reported before the lookup, so uninstalled names also show up as status.
            publishProgress(packageName);
            try {
                AppInfo game = new AppInfo();
                // Flags 0 asks for no extra data; an unknown name throws and is left out.
                game.applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
                game.packageName = packageName;
                games.add(game);
            } catch (PackageManager.NameNotFoundException e) {
                // Uninstalled since it was saved
            }
        }
        return games;
    }

    @Override
    protected void onProgressUpdate(String... values) {
        listener.onStatus(values[0]);
    }

    @Override
    protected void onPostExecute(List<AppInfo> games) {
        listener.onResult(games);
    }

    public interface Listener {
        void onResult(List<AppInfo> result);

        void onStatus(String status);
    }
}
