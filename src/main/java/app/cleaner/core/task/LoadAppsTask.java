/*
 * Fills in each AppInfo's label and icon from PackageManager on a background thread. Then, on the
 * main thread, it replaces the content of GameBoostActivity's llGames with one tappable TextView
 * per game that calls startGame. The list passed in is updated in place and returned as the
 * result.
 */
package app.cleaner.core.task;

import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.TextView;

import com.ralbelio.master.screen.gameboost.GameBoostActivity;

import lib.cleaner.app.model.AppInfo;

import java.util.List;

/**
 * Loads the names and icons of the games, then shows one row each on the game boost screen.
 */
public class LoadAppsTask extends AsyncTask<Void, Void, List<AppInfo>> {
    public final GameBoostActivity activity;
    public final List<AppInfo> apps;

    public LoadAppsTask(GameBoostActivity activity, List<AppInfo> apps) {
        this.activity = activity;
        this.apps = apps;
    }

    @Override
    protected List<AppInfo> doInBackground(Void... params) {
        PackageManager packageManager = activity.getPackageManager();
        for (AppInfo app : apps) {
            app.appName = packageManager.getApplicationLabel(app.applicationInfo).toString();
            app.icon = packageManager.getApplicationIcon(app.applicationInfo);
        }
        return apps;
    }

    @Override
    protected void onPostExecute(List<AppInfo> games) {
        // Clearing first keeps a second run from adding the rows again.
        activity.llGames.removeAllViews();
        // Icon side is 48 dp in pixels: at density 2.0 that is 96 px, with 24 px padding from
        // iconSize / 4.
        int iconSize = (int) (48 * activity.getResources().getDisplayMetrics().density);
        for (AppInfo game : games) {
            TextView row = new TextView(activity);
            row.setText(game.appName);
            // setCompoundDrawables draws with the bounds the drawable already has, so they are set
            // here to the icon size.
            game.icon.setBounds(0, 0, iconSize, iconSize);
            row.setCompoundDrawables(game.icon, null, null, null);
            row.setCompoundDrawablePadding(iconSize / 4);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(iconSize / 4, iconSize / 4, iconSize / 4, iconSize / 4);
            row.setOnClickListener(v -> activity.startGame(game));
            activity.llGames.addView(row);
        }
    }
}
