/*
 * Handles OK in the delete confirmation. It deletes the selected files at once when a non-empty
 * sdCardUri is stored, or when there is no usable second external files directory. When a second
 * directory exists and no URI is stored, it instead shows a custom dialog whose button opens the
 * tree picker, and no deletion starts then. The confirmation dialog is dismissed in every case.
 */
package scanfile.listener;

import com.ralbelio.master.screen.scan.PhoneScanFileActivity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.Window;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.ralbelio.master.R;
import com.duplicate.ui.task.DeleteFilesTask;

import java.io.File;

public class StorageConfirmListener implements DialogInterface.OnClickListener {
    public final PhoneScanFileActivity activity;

    public StorageConfirmListener(PhoneScanFileActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface d, int i) {

        // A stored non-empty value skips the storage check entirely and goes straight to deletion.
        if (!this.activity.preferences.getString("sdCardUri", "").equals("")) {
            new DeleteFilesTask(this.activity, this.activity.files, new SelectedFilesDeleteCallback(this.activity)).execute();
        } else {
            // getExternalFilesDirs can return null entries for unavailable storage. The first two
            // entries must both be non-null to count as a second volume.
            File[] externalDirs = ContextCompat.getExternalFilesDirs(this.activity, null);
            // A second external storage is present: ask for SD card access first
            if (externalDirs.length > 1
                    && externalDirs[0] != null
                    && externalDirs[1] != null) {
                Dialog dialog = new ProgressDialog(this.activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                // The custom layout is set after show, so it replaces the progress dialog's own
                // content. The OK button is then looked up inside that layout.
                dialog.setContentView(R.layout.sdcard_dialog_dupicate);
                ((Button) dialog.findViewById(R.id.ok_sd)).setOnClickListener(new OpenTreeClickListener(this.activity, dialog));
            } else {
                new DeleteFilesTask(this.activity, this.activity.files, new SelectedFilesDeleteCallback(this.activity)).execute();
            }
        }
        d.dismiss();
    }
}
