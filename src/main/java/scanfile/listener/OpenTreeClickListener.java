/*
 * Closes the SD-card prompt, if there is one, and opens the system document-tree picker so the
 * user can pick a storage tree.
 */
package scanfile.listener;

import com.ralbelio.master.screen.scan.PhoneScanFileActivity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

public class OpenTreeClickListener implements View.OnClickListener {
    public final PhoneScanFileActivity activity;
    public final Dialog dialog;

    public OpenTreeClickListener(PhoneScanFileActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Request code 100 lets the activity recognise this picker's result when it returns.
        activity.startActivityForResult(new Intent("android.intent.action.OPEN_DOCUMENT_TREE"), 100);
    }
}
