/*
 * Selection callback for SectionListAdapter: each selected item has its file name logged, then
 * DuplicateActivity.updateSelection is called so the activity can refresh its selection state.
 */
package app.duplicate.ui;

import android.util.Log;

import app.duplicate.ui2.SectionListAdapter;
import app.files.model.FileItem;

import com.testapp.duplicatefileremover.DuplicateActivity;

public class CheckboxListener implements SectionListAdapter.ItemSelectionListener {

    public final DuplicateActivity activity;

    public CheckboxListener(DuplicateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(FileItem item) {
        Log.d("onClickCheckbox", item.file.getName());
        activity.updateSelection();
    }
}
