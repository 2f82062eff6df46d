/*
 * Gives a dialog button a handler with no action of its own; an AlertDialog button still dismisses
 * the dialog after its handler returns.
 */
package app.duplicate.ui;

import android.content.DialogInterface;

import com.testapp.duplicatefileremover.SettingActivity;

/**
 * Dialog button handler that does nothing. The activity reference is not used by onClick.
 */
public class SettingNoOpClickListener implements DialogInterface.OnClickListener{
    public final SettingActivity activity;

    public SettingNoOpClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No operation
    }
}
