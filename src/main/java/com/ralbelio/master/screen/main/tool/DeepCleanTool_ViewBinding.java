/*
 * Looks up rcv_clean_boost in the given root and stores it as DeepCleanTool's list, failing
 * through Butter Knife if the view is missing or mistyped.
 */
package com.ralbelio.master.screen.main.tool;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.ralbelio.master.R;

public class DeepCleanTool_ViewBinding implements Unbinder {
    public DeepCleanTool_ViewBinding(DeepCleanTool target, View source) {
        target.rcvCleanBoost = Utils.findRequiredViewAsType(source, R.id.rcv_clean_boost, "field 'rcvCleanBoost'", RecyclerView.class);
    }
}
