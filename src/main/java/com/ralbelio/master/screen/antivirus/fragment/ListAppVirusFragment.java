/*
 * Lists apps held by AntivirusActivity through a VirusAdapter, whose buttons call back into
 * uninstall through VirusFragmentListener. bindList is the shared setup that each subclass calls
 * with its own layout, list and strings. It sets the views, apps and titleFormat that refresh
 * needs, so refresh may only run after it. onResume refreshes again so the title count and rows
 * follow the activity's list.
 */
package com.ralbelio.master.screen.antivirus.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ralbelio.master.R;
import com.ralbelio.master.adapter.VirusAdapter;
import com.ralbelio.master.screen.antivirus.AntivirusActivity;

import app.feature.StatusBarPaddingFragment;
import app.ui.antivirus.virus.VirusFragmentListener;

import lib.cleaner.app.model.AppInfo;

import java.util.List;

/**
 * The viruses found by the scan, each with its uninstall button; ListAppDangerousFragment shows the
 * dangerous apps the same way.
 */
public class ListAppVirusFragment extends StatusBarPaddingFragment {
    public LinearLayout llToolbar;
    public ImageView imBackToolbar;
    public TextView tvToolbar;
    public RecyclerView rcvApp;
    public TextView tvTitle;
    /**
     * Shared with AntivirusActivity rather than copied, so changes made there show on the next
     * refresh.
     */
    public List<AppInfo> apps;
    public VirusAdapter adapter;
    /** The title's format, which takes the number of apps. */
    public int titleFormat;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return bindList(inflater.inflate(R.layout.fragment_list_app_virus, container, false),
                ((AntivirusActivity) getActivity()).virusApps, R.string.av_virus_detected, R.string.av_virus_title);
    }

    public View bindList(View view, List<AppInfo> apps, int toolbarText, int titleFormat) {
        // Binds the views first, because the steps below need them.
        ButterKnife.bind(this, view);
        this.apps = apps;
        this.titleFormat = titleFormat;
        tvToolbar.setText(toolbarText);
        rcvApp.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new VirusAdapter(getActivity(), apps, new VirusFragmentListener(this));
        rcvApp.setAdapter(adapter);
        refresh();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The activity has dropped the apps uninstalled meanwhile.
        refresh();
    }

    public void refresh() {
        // Example: with three apps in the list, getString(titleFormat, 3) puts 3 into the title.
        tvTitle.setText(getString(titleFormat, apps.size()));
        adapter.notifyDataSetChanged();
    }

    public void uninstall(int position) {
        // Only starts the uninstall; the row stays until the list changes and refresh runs again,
        // as it does in onResume.
        VirusAdapter.uninstall(getActivity(), apps.get(position).packageName);
    }
}
