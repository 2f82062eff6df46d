/*
 * Dialog button listener with an empty onClick, for a button that should do nothing beyond what
 * the dialog itself does when clicked.
 */
package app.duplicate.ui;

import android.content.DialogInterface;

import com.testapp.duplicatefileremover.DuplicateActivity;

public class NoOpClickListener implements DialogInterface.OnClickListener {

    public final DuplicateActivity activity;

    public NoOpClickListener(DuplicateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Do nothing
    }
}
