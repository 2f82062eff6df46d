/*
 * Fills seven view fields of FileScannerFragment from a root view by id, each as a required view
 * of a given type. The quoted field names feed Butter Knife's error message when an id is missing
 * or its view has another type. It covers mRecyclerView and loPanel, which onCreateView itself
 * never assigns.
 */
package com.ralbelio.master.screen.main.scanner;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.ralbelio.master.R;
import com.ralbelio.master.widget.AnimatedExpandableListView;
import com.ralbelio.master.widget.RocketScanView;

public class FileScannerFragment_ViewBinding implements Unbinder {
    public FileScannerFragment_ViewBinding(FileScannerFragment target, View source) {
        target.mRecyclerView = (AnimatedExpandableListView) Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", AnimatedExpandableListView.class);
        target.totalApp = (TextView) Utils.findRequiredViewAsType(source, R.id.totalApp, "field 'totalApp'", TextView.class);
        target.totalAppSize = (TextView) Utils.findRequiredViewAsType(source, R.id.totalAppSize, "field 'totalAppSize'", TextView.class);
        target.loPanel = Utils.findRequiredView(source, R.id.layout_padding, "field 'loPanel'");
        target.btnRestore = (Button) Utils.findRequiredViewAsType(source, R.id.btnRestore, "field 'btnRestore'", Button.class);
        target.recyclerView = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'recyclerView'", RecyclerView.class);
        // The scan view is bound by its own class type, so a layout with a plain view under this
        // id fails here.
        target.mRocketScanView = Utils.findRequiredViewAsType(source, R.id.rocketScanView, "field 'mRocketScanView'", RocketScanView.class);
    }
}
