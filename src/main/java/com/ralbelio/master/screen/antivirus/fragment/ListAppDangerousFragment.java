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

import app.core.base.prefs.SkipListStore;
import app.feature.StatusBarPaddingFragment;

import lib.cleaner.app.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps asking for risky permissions, each with its uninstall button; "skip all" puts them all
 * on the virus white list.
 */
public class ListAppDangerousFragment extends StatusBarPaddingFragment implements VirusAdapter.Listener {
    public LinearLayout llToolbar;
    public ImageView imBackToolbar;
    public TextView tvToolbar;
    public RecyclerView rcvApp;
    public TextView tvTitle;
    public List<AppInfo> apps;
    public VirusAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_app_dangerous, container, false);
        ButterKnife.bind(this, view);
        apps = ((AntivirusActivity) getActivity()).dangerousApps;
        tvToolbar.setText(R.string.av_dangerous_detected);
        rcvApp.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new VirusAdapter(getActivity(), apps, this);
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
        tvTitle.setText(getString(R.string.av_dangerous_title, apps.size()));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void uninstallApp(int position) {
        VirusAdapter.uninstall(getActivity(), apps.get(position).packageName);
    }

    public void click(View view) {
        switch (view.getId()) {
            case R.id.im_back_toolbar:
                s_2.d();
                break;
            case R.id.tv_skip_all:
                AntivirusActivity activity = (AntivirusActivity) getActivity();
                ArrayList<String> whiteList = new ArrayList<>(SkipListStore.getWhiteListVirus());
                for (AppInfo app : apps) {
                    whiteList.add(app.packageName);
                }
                SkipListStore.saveWhiteListVirus(whiteList);
                apps.clear();
                s_2.d();
                activity.refreshList();
                break;
        }
    }
}
