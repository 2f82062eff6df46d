/*
 * Runs after DeleteFilesTask confirms deletion. It removes the deleted items from the displayed
 * list and resets the selection lists.
 */
package scanfile.listener;

import com.ralbelio.master.screen.scan.PhoneScanFileActivity;
import android.util.Log;

import com.duplicate.ui.task.DeleteFilesTask;

public class SelectedFilesDeleteCallback implements DeleteFilesTask.Callback {
    public final PhoneScanFileActivity activity;

    public SelectedFilesDeleteCallback(PhoneScanFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeleteConfirmed() {
        Log.d("listSelectedFiles",this.activity.fileItems.toString());
        // removeAll drops the items gathered by DeleteClickListener, matching them by equals,
        // before the adapter is refreshed.
        this.activity.fileItems.removeAll(this.activity.selectedFileItems);
        Log.d("listSelectedFiles",this.activity.fileItems.toString());
        this.activity.appSelectAdapter.items = this.activity.fileItems;

                 this.activity.appSelectAdapter.notifyDataSetChanged();
        // Both lists are emptied afterwards, so no stale selection is left for the next delete.
        this.activity.files.clear();
        this.activity.selectedFileItems.clear();
    }
}
