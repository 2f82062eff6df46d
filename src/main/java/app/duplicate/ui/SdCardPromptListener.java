/*
 * Dialog button handler that decides whether SD card access must be granted before
 * DuplicateActivity proceeds. With no saved sdCardUri and a second storage volume present, it
 * shows a non-cancelable dialog whose OK button opens the folder picker; otherwise it calls
 * proceedWithAction directly. The clicked dialog is dismissed in every branch.
 */
package app.duplicate.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.Window;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.testapp.duplicatefileremover.DuplicateActivity;

import java.io.File;

public class SdCardPromptListener implements DialogInterface.OnClickListener {

    public final DuplicateActivity activity;

    public SdCardPromptListener(DuplicateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        if (activity.prefs.getString("sdCardUri", "").equals("")) {

            File[] storage_root = ContextCompat.getExternalFilesDirs(activity, null);
            // getExternalFilesDirs returns one entry per storage volume and may hold null for an
            // unavailable one, so [internal, null] counts as no SD card.
            boolean sdCardFound = storage_root.length > 1 && storage_root[0] != null && storage_root[1] != null;
            if (sdCardFound) {
                Dialog mDialog = new ProgressDialog(activity);
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                mDialog.setCancelable(false);
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
                mDialog.setContentView(Layouts.sdcard_dialog_dupicate);
                Button btnOk = mDialog.findViewById(ViewIds.ok_sd);
                btnOk.setOnClickListener(new OpenTreeClickListener(activity, mDialog));

            } else {
                activity.proceedWithAction();
            }
        } else {
            activity.proceedWithAction();
        }
        dialog.dismiss();
    }
}
