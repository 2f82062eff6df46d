/*
 * Reuses ListAppVirusFragment's list, bound to the activity's dangerousApps with its own layout
 * and strings. Skip all appends every listed package to the stored virus white list, then empties
 * the shared list. After that it leaves the fragment and asks the activity to refresh.
 */
package com.ralbelio.master.screen.antivirus.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbelio.master.R;
import com.ralbelio.master.screen.antivirus.AntivirusActivity;

import app.core.base.prefs.SkipListStore;

import lib.cleaner.app.model.AppInfo;

import java.util.ArrayList;

/**
 * The apps asking for risky permissions, listed as the viruses are; "skip all" puts them all on the
 * virus white list.
 */
public class ListAppDangerousFragment extends ListAppVirusFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return bindList(inflater.inflate(R.layout.fragment_list_app_dangerous, container, false),
                ((AntivirusActivity) getActivity()).dangerousApps, R.string.av_dangerous_detected, R.string.av_dangerous_title);
    }

    public void click(View view) {
        switch (view.getId()) {
            case R.id.im_back_toolbar:
                getFragmentManager().popBackStack();
                break;
            case R.id.tv_skip_all:
                AntivirusActivity activity = (AntivirusActivity) getActivity();
                // Copies the stored list and appends to it; a package already on the list is added
                // again rather than skipped.
                ArrayList<String> whiteList = new ArrayList<>(SkipListStore.getWhiteListVirus());
                for (AppInfo app : apps) {
                    whiteList.add(app.packageName);
                }
                SkipListStore.saveWhiteListVirus(whiteList);
                // apps is the activity's dangerousApps list itself, as bound in bindList, so
                // clearing it also empties the activity's list.
                apps.clear();
                getFragmentManager().popBackStack();
                // Runs after the list is cleared, so the activity refreshes against the now-empty
                // list.
                activity.refreshList();
                break;
        }
    }
}
