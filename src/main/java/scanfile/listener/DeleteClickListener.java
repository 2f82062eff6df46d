/*
 * Handles the delete button on the scan-file screen. It rebuilds the activity's files and
 * selectedFileItems lists from the checked scan results and, if any are checked, asks for
 * confirmation. The dialog's OK button hands off to StorageConfirmListener, which reads these same
 * lists. They must therefore be filled here before the dialog appears.
 */
package scanfile.listener;

import com.ralbelio.master.screen.scan.PhoneScanFileActivity;
import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.ralbelio.master.R;

public class DeleteClickListener implements View.OnClickListener {
    public final PhoneScanFileActivity activity;

    public DeleteClickListener(PhoneScanFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Both lists are cleared first, so a second press does not collect the same items twice.
        this.activity.files.clear();
        this.activity.selectedFileItems.clear();
        if (this.activity.fileItems.size() > 0) {

            // The File goes to files for deletion, and its item goes to selectedFileItems so it
            // can be removed from the displayed list later.
            for (int i = 0; i < this.activity.fileItems.size(); i++) {
                if (this.activity.fileItems.get(i).checked) {
                    this.activity.files.add(this.activity.fileItems.get(i).file);
                    this.activity.fileItems.get(i).file.length();
                    this.activity.selectedFileItems.add(this.activity.fileItems.get(i));
                }
            }
        }
        // Zero covers both an empty scan result and one with every item unchecked. Either way a
        // toast appears instead of the dialog.
        if (this.activity.files.size() == 0) {
            Toast.makeText(this.activity, "Cannot delete, all items are unchecked!", Toast.LENGTH_LONG).show();
        } else {
            String string = this.activity.getString(R.string.delete_title);
            String string2 = this.activity.getString(R.string.delete_content);
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.activity);
            dialogBuilder.setTitle(string);
            dialogBuilder.setMessage(string2);
            dialogBuilder.setPositiveButton(this.activity.getString(android.R.string.ok), new StorageConfirmListener(this.activity));
            dialogBuilder.setNegativeButton(this.activity.getString(android.R.string.cancel), new CancelClickListener(this.activity));
            Dialog dialog = dialogBuilder.create();
            dialog.show();
        }
    }
}
