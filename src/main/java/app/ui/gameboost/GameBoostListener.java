/*
 * When LoadGamesTask delivers its list of games, starts a LoadAppsTask with the activity and that
 * list. Status messages are ignored.
 */
package app.ui.gameboost;

import com.ralbelio.master.screen.gameboost.GameBoostActivity;

import lib.cleaner.app.model.AppInfo;
import app.cleaner.core.task.LoadAppsTask;
import app.cleaner.core.task.LoadGamesTask;

import java.util.List;

public class GameBoostListener implements LoadGamesTask.Listener {
    public final GameBoostActivity activity;

    public GameBoostListener(GameBoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<AppInfo> result) {
        new LoadAppsTask(activity, result).execute();
    }

    @Override
    public void onStatus(String status) {

    }
}
