/*
 * Opens one FileItem when its view is clicked, through FileListAdapter's static openFile with the
 * adapter's context; each row gets its own listener holding its item.
 */
package app.duplicate.ui2;

import android.view.View;

import app.files.model.FileItem;

public class OpenFileClickListener implements View.OnClickListener{
    public final FileListAdapter adapter;
    public final FileItem item;

    public OpenFileClickListener(FileListAdapter adapter, FileItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {

        // Any exception from openFile is swallowed, so a failed open shows nothing.
        try {
            FileListAdapter.openFile(adapter.context, item);
        }catch (Exception ignored){

        }
    }
}
