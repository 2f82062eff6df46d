/*
 * Binds the views of NotDissturbActivity from a root view and sends taps on three of them to the
 * activity's single click method. Each required lookup names its field, and for clickable views
 * the method, so Butter Knife's error shows what the layout lacks. The views that get listeners
 * are kept in fields of the binding, separate from the fields set on the activity.
 */
package com.ralbelio.master.screen.notDissturb;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbelio.master.R;

public class NotDissturbActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled and whose click method receives taps.
     */
    public NotDissturbActivity target;

    /**
     * Views given click listeners here, one per clickable id.
     */
    public View rlDNDStartView;
    public View rlDNDStopView;
    public View rlDNDView;

    public NotDissturbActivity_ViewBinding(NotDissturbActivity target, View source) {
        this.target = target;

        target.imBack = Utils.findRequiredViewAsType(source, R.id.im_back_toolbar, "field 'imBack'", ImageView.class);
        target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
        View view;
        // Found as a plain View first, so the same object can be cast into the activity's field
        // and also receive the listener.
        view = Utils.findRequiredView(source, R.id.rl_DND_start, "field 'rlDNDStart' and method 'click'");
        target.rlDNDStart = Utils.castView(view, R.id.rl_DND_start, "field 'rlDNDStart'", LinearLayout.class);
        rlDNDStartView = view;
        // Debouncing drops rapid repeat taps, so click sees one tap at a time; all three clickable
        // views share click, which tells them apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_DND_stop, "field 'rlDNDStop' and method 'click'");
        target.rlDNDStop = Utils.castView(view, R.id.rl_DND_stop, "field 'rlDNDStop'", LinearLayout.class);
        rlDNDStopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.tvDNDStart = Utils.findRequiredViewAsType(source, R.id.tv_DND_start, "field 'tvDNDStart'", TextView.class);
        target.tvDNDStartSecond = Utils.findRequiredViewAsType(source, R.id.tv_DND_start_time, "field 'tvDNDStartSecond'", TextView.class);
        target.tvDNDStop = Utils.findRequiredViewAsType(source, R.id.tv_DND_stop, "field 'tvDNDStop'", TextView.class);
        target.tvDNDStopSecond = Utils.findRequiredViewAsType(source, R.id.tv_DND_stop_time, "field 'tvDNDStopSecond'", TextView.class);
        target.tvEnable = Utils.findRequiredViewAsType(source, R.id.tvEnable, "field 'tvEnable'", TextView.class);
        target.swDND = Utils.findRequiredViewAsType(source, R.id.swDND, "field 'swDND'", SwitchCompat.class);
        // This view gets only a click listener; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.rlDND, "method 'click'");
        rlDNDView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }


}
