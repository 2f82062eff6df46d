/*
 * Edits the do-not-disturb window kept in SkipListStore as an on flag plus start and stop times in
 * minutes after midnight. onCreate binds the views and calls showState, which redraws the switch,
 * its label and both times from the store. Every change writes the store first and then calls
 * showState again, so the views never hold their own copy. getSummary gives the same data as a
 * single line for other screens.
 */
package com.ralbelio.master.screen.notDissturb;

import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.ButterKnife;

import com.ralbelio.master.R;

import app.core.base.prefs.SkipListStore;
import app.feature.FeatureLauncherActivity;

import java.util.Locale;

/**
 * Do not disturb: a daily window in which no reminder is posted. The row turns it on and off, the
 * two time rows set its start and stop.
 */
public class NotDissturbActivity extends FeatureLauncherActivity {
    public ImageView imBack;
    public TextView tvToolbar;
    public LinearLayout rlDNDStart;
    public LinearLayout rlDNDStop;
    public TextView tvDNDStart;
    public TextView tvDNDStartSecond;
    public TextView tvDNDStop;
    public TextView tvDNDStopSecond;
    public TextView tvEnable;
    public SwitchCompat swDND;

    /** Minutes of the day as HH:mm. */
    public static String formatTime(int minutes) {
        // For example, 545 minutes is 545 / 60 = 9 hours and 545 % 60 = 5 minutes, giving 09:05;
        // Locale.US keeps the digits Western.
        return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
    }

    /** The window as "HH:mm - HH:mm" while on, else the off text. */
    public static String getSummary(Context context) {
        return SkipListStore.isDndEnable()
                ? formatTime(SkipListStore.getDndStart()) + " - " + formatTime(SkipListStore.getDndStop())
                : context.getString(R.string.dnd_off);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_not_dissturb);
        ButterKnife.bind(this);
        tvToolbar.setText(R.string.do_not_disturb);
        showState();
    }

    public void showState() {
        boolean on = SkipListStore.isDndEnable();
        swDND.setChecked(on);
        tvEnable.setText(on ? R.string.dnd_on : R.string.dnd_off);
        tvDNDStartSecond.setText(formatTime(SkipListStore.getDndStart()));
        tvDNDStopSecond.setText(formatTime(SkipListStore.getDndStop()));
    }

    public void click(View v) {
        // Any other view id falls through and does nothing.
        switch (v.getId()) {
            case R.id.rlDND:
                // The stored flag is toggled instead of reading the switch, so the row and the
                // switch cannot disagree.
                SkipListStore.setDndEnable(!SkipListStore.isDndEnable());
                showState();
                break;
            case R.id.rl_DND_start:
                pickTime(true);
                break;
            case R.id.rl_DND_stop:
                pickTime(false);
                break;
        }
    }

    public void pickTime(boolean start) {
        int minutes = start ? SkipListStore.getDndStart() : SkipListStore.getDndStop();
        // Opens a 24-hour picker on the stored time; nothing is written if the dialog is
        // cancelled.
        new TimePickerDialog(this, (view, hourOfDay, minute) -> {
            if (start) {
                // The time is stored back as minutes, so 22:30 becomes 22 * 60 + 30 = 1350.
                SkipListStore.setDndStart(hourOfDay * 60 + minute);
            } else {
                SkipListStore.setDndStop(hourOfDay * 60 + minute);
            }
            showState();
        }, minutes / 60, minutes % 60, true).show();
    }
}
