/*
 * Binds the app manager screen's views to four fields of the given activity by looking each one up
 * by id in the source view. The constructor fills the fields and unbind sets them back to null.
 * The binding may be unbound once only, because a second unbind call throws.
 */
package com.ralbelio.master.screen.appManager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.ralbelio.master.R;
import com.ralbelio.master.widget.AnimatedExpandableListView;
import com.jpardogo.android.googleprogressbar.library.GoogleProgressBar;

public class AppManagerActivity_ViewBinding implements Unbinder {
    public AppManagerActivity activity;

    public AppManagerActivity_ViewBinding(AppManagerActivity target, View source) {
        this.activity = target;
        // Each lookup fails at once if the id is absent from the source view or the view has the
        // wrong type; the quoted field name is used in that error message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", AnimatedExpandableListView.class);
        target.imBackToolbar = Utils.findRequiredViewAsType(source, R.id.im_back_toolbar, "field 'imBackToolbar'", ImageView.class);
        target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
        target.mGoogleProgressBar = Utils.findRequiredViewAsType(source, R.id.google_progress, "field 'mGoogleProgressBar'", GoogleProgressBar.class);
    }

    @Override
    public void unbind() {
        AppManagerActivity target = this.activity;
        // A null target means unbind has already run.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The binding's own reference is cleared first, so any later unbind call takes the
            // throwing branch.
            this.activity = null;
            target.mRecyclerView = null;
            target.imBackToolbar = null;
            target.tvToolbar = null;
            target.mGoogleProgressBar = null;
        }
    }
}
