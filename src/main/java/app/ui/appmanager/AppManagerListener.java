/*
 * Stores an AppManagerActivity as an AppListAdapter listener, but overrides none of the adapter's
 * callbacks.
 */
package app.ui.appmanager;

import com.ralbelio.master.screen.appManager.AppManagerActivity;

import app.cleaner.core.adapter.AppListAdapter;

public class AppManagerListener implements AppListAdapter.Listener {
    public final AppManagerActivity activity;

    public AppManagerListener(AppManagerActivity activity) {
        this.activity = activity;
    }
}
