/*
 * Binds the notification clean screen's views to five fields of the activity. It also routes
 * clicks on the toolbar menu icon and on the clean button to the activity's single click method.
 * Both clicked views are kept in this binding so unbind can detach their listeners before it drops
 * every reference.
 */
package com.ralbelio.master.screen.cleanNotification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbelio.master.R;

public class NotificationCleanActivity_ViewBinding implements Unbinder {
    public NotificationCleanActivity target;
    public View cleanView;
    public View menuToolbarView;

    public NotificationCleanActivity_ViewBinding(final NotificationCleanActivity target, View source) {
        this.target = target;
        target.imBackToolbar = Utils.findRequiredViewAsType(source, R.id.im_back_toolbar, "field 'imBackToolbar'", ImageView.class);
        target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
        // This view is both a field and a click target, so it is looked up untyped, then cast to
        // ImageView, and the description names both uses for the error text.
        View view = Utils.findRequiredView(source, R.id.id_menu_toolbar, "field 'imActionToolbar' and method 'click'");
        target.imActionToolbar = Utils.castView(view, R.id.id_menu_toolbar, "field 'imActionToolbar'", ImageView.class);
        this.menuToolbarView = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled. Both listeners pass the clicked view on, so click must tell them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.rcvNotificaiton = Utils.findRequiredViewAsType(source, R.id.rcv_notification, "field 'rcvNotificaiton'", RecyclerView.class);
        // Bound as a plain View with no type check, so any view type with this id is accepted.
        target.llEmpty = Utils.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
        // The clean button has no activity field. This binding holds the only reference to it,
        // which unbind needs.
        View cleanButton = Utils.findRequiredView(source, R.id.tv_clean, "method 'click'");
        this.cleanView = cleanButton;
        cleanButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NotificationCleanActivity target = this.target;
        // A null target means unbind has already run, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.imBackToolbar = null;
            target.tvToolbar = null;
            target.imActionToolbar = null;
            target.rcvNotificaiton = null;
            target.llEmpty = null;
            // The listeners capture the activity, so they are removed before the view references
            // are dropped. This stops the views from keeping the activity reachable.
            this.menuToolbarView.setOnClickListener(null);
            this.menuToolbarView = null;
            this.cleanView.setOnClickListener(null);
            this.cleanView = null;
        }
    }
}
