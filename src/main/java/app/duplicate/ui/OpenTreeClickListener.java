/*
 * Click listener that closes an optional dialog, then launches the system folder picker
 * (ACTION_OPEN_DOCUMENT_TREE) from DuplicateActivity with request code 100, so the chosen tree
 * returns in that activity's onActivityResult.
 */
package app.duplicate.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.testapp.duplicatefileremover.DuplicateActivity;

public class OpenTreeClickListener implements View.OnClickListener {

    public final DuplicateActivity activity;

    public final Dialog dialog;

    public OpenTreeClickListener(DuplicateActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A null dialog is allowed; then only the picker is launched.
        if (dialog != null) {
            dialog.dismiss();
        }
        activity.startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 100);
    }
}
