/*
 * Connects the views of a NotificationCleanSettingActivity layout to the activity's fields and
 * sends clicks on four of those views to the activity's click method. The constructor finds each
 * view by id in the given source view and assigns it to the target. unbind reverses this: it
 * clears the target's fields and detaches the listeners. Between those two calls the binder holds
 * the target and the four clickable views, and unbind works only once per instance.
 */
package com.ralbelio.master.screen.cleanNotification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbelio.master.R;
import com.jpardogo.android.googleprogressbar.library.GoogleProgressBar;

public class NotificationCleanSettingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind call can detect that it is repeated.
     */
    public NotificationCleanSettingActivity target;

    /**
     * Keeps the clicked view as a plain View so unbind can remove its listener even after the
     * target's typed field is cleared. The same holds for the three fields below.
     */
    public View viewNetworkAll;

    public View viewThirdAppAll;

    public View viewMenuToolbar;

    public View viewCleanNotification;

    /**
     * Each lookup fails with Butterknife's error, using the quoted description, if the id is
     * missing from source. Binding therefore stops at the first absent view.
     */
    public NotificationCleanSettingActivity_ViewBinding(NotificationCleanSettingActivity target, View source) {
        this.target = target;

        target.imBackToolbar = Utils.findRequiredViewAsType(source, R.id.im_back_toolbar, "field 'imBackToolbar'", ImageView.class);
        target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
        target.rcvNetwork = Utils.findRequiredViewAsType(source, R.id.rcv_social_network, "field 'rcvNetwork'", RecyclerView.class);
        target.rcvThirdParty = Utils.findRequiredViewAsType(source, R.id.rcv_third_party, "field 'rcvThirdParty'", RecyclerView.class);
        target.llNetworkApp = Utils.findRequiredView(source, R.id.ll_network_app, "field 'llNetworkApp'");
        target.llThirdApp = Utils.findRequiredView(source, R.id.ll_third_app, "field 'llThirdApp'");
        target.mGoogleProgressBar = Utils.findRequiredViewAsType(source, R.id.google_progress, "field 'mGoogleProgressBar'", GoogleProgressBar.class);
        // One lookup serves both the field and the click handler. castView then checks that the
        // view is a SwitchCompat.
        View view = Utils.findRequiredView(source, R.id.sw_network_all, "field 'swNetworkAll' and method 'click'");
        target.swNetworkAll = Utils.castView(view, R.id.sw_network_all, "field 'swNetworkAll'", SwitchCompat.class);
        viewNetworkAll = view;
        // The debouncing listener drops clicks that come in quick succession, so rapid taps on
        // this view reach target.click only once. All four handlers pass the clicked view to the
        // same method, which can tell them apart by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sw_third_app_all, "field 'swThirdAppAll' and method 'click'");
        target.swThirdAppAll = Utils.castView(view, R.id.sw_third_app_all, "field 'swThirdAppAll'", SwitchCompat.class);
        viewThirdAppAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_menu_toolbar, "field 'imActionToolbar' and method 'click'");
        target.imActionToolbar = Utils.castView(view, R.id.id_menu_toolbar, "field 'imActionToolbar'", ImageView.class);
        viewMenuToolbar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sw_clean_notification, "field 'swCleanNotification' and method 'click'");
        target.swCleanNotification = Utils.castView(view, R.id.sw_clean_notification, "field 'swCleanNotification'", SwitchCompat.class);
        viewCleanNotification = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.llListApp = Utils.findRequiredView(source, R.id.ll_list_app, "field 'llListApp'");
    }

    /**
     * A second call throws IllegalStateException because target was nulled on the first call.
     */
    public void unbind() {
        NotificationCleanSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields means the activity no longer holds views after unbinding.
        target.imBackToolbar = null;
        target.tvToolbar = null;
        target.rcvNetwork = null;
        target.rcvThirdParty = null;
        target.llNetworkApp = null;
        target.llThirdApp = null;
        target.mGoogleProgressBar = null;
        target.swNetworkAll = null;
        target.swThirdAppAll = null;
        target.imActionToolbar = null;
        target.swCleanNotification = null;
        target.llListApp = null;

        // Removing the listeners breaks their captured reference to the activity, so the views no
        // longer call into it.
        this.viewNetworkAll.setOnClickListener(null);
        this.viewNetworkAll = null;
        this.viewThirdAppAll.setOnClickListener(null);
        this.viewThirdAppAll = null;
        this.viewMenuToolbar.setOnClickListener(null);
        this.viewMenuToolbar = null;
        this.viewCleanNotification.setOnClickListener(null);
        this.viewCleanNotification = null;
    }
}
