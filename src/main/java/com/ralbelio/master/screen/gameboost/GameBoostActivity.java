/*
 * Shows the user's games and boosts the one tapped. onResume reloads the list through
 * LoadGamesTask, handing it a GameBoostListener built on this activity. startGame stores the
 * tapped game in the game field and starts a ProcessScanTask with this activity as its callback.
 * When the scan reports the running apps, onScanFinished asks the system to stop every one except
 * the game and then opens the game.
 */
package com.ralbelio.master.screen.gameboost;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbelio.master.R;
import com.ralbelio.master.screen.listAppSelect.AppSelectActivity;
import com.ralbelio.master.task.ProcessScanTask;

import app.cleaner.core.task.LoadGamesTask;
import app.feature.FeatureLauncherActivity;
import app.ui.gameboost.GameBoostListener;
import lib.cleaner.app.model.AppInfo;

import java.util.List;

/**
 * Lists the user's games; a tap stops the other background apps and starts the game.
 */
public class GameBoostActivity extends FeatureLauncherActivity implements ProcessScanTask.Callback {
    public LinearLayout llGames;
    /**
     * The game tapped last, started once the other apps are stopped.
     */
    public AppInfo game;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_boost);
        ((TextView) findViewById(R.id.tv_toolbar)).setText(R.string.function_game_boost);
        llGames = findViewById(R.id.ll_games);
        // The edit button opens the shared app checklist in GAME_BOOST mode; because onResume
        // reloads the list, the edited list shows on return.
        findViewById(R.id.tv_edit_games).setOnClickListener(v -> AppSelectActivity.start(this, AppSelectActivity.SelectMode.GAME_BOOST));
    }

    /**
     * Loads the list here, so it is fresh on return from editing it.
     */
    @Override
    public void onResume() {
        super.onResume();
        new LoadGamesTask(this, new GameBoostListener(this)).execute();
    }

    public void startGame(AppInfo game) {
        this.game = game;
        // The scan answers through the Callback methods below, which read the game stored on the
        // line above.
        new ProcessScanTask(this, this).execute();
    }

    @Override
    public void onScanProgress(String packageName) {
    }

    @Override
    public void onScanFinished(List<AppInfo> apps) {
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for (AppInfo app : apps) {
            // Apps are compared by package name, so the game itself is never stopped even when the
            // scan lists it.
            if (!app.packageName.equals(game.packageName)) {
                activityManager.killBackgroundProcesses(app.packageName);
            }
        }
        Intent launch = getPackageManager().getLaunchIntentForPackage(game.packageName);
        // A package with no launcher activity gives null here; such a game is then left running
        // and is not opened.
        if (launch != null) {
            startActivity(launch);
        }
    }
}
