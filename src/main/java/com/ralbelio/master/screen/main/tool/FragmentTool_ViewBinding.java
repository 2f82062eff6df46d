package com.ralbelio.master.screen.main.tool;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import c.b.c_2;

import com.ralbelio.master.R;

public class FragmentTool_ViewBinding implements Unbinder {
    public FragmentTool_ViewBinding(FragmentTool target, View source) {
        RecyclerView rcvCleanBoost = c_2.d(source, R.id.rcv_clean_boost, "field 'rcvCleanBoost'", RecyclerView.class);
        // Constructing this binding always ends in a NullPointerException after the lookup.
        throw null;
    }
}
