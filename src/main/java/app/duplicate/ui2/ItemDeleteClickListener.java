package app.duplicate.ui2;

import android.view.View;

import app.files.model.FileItem;

public class ItemDeleteClickListener implements View.OnClickListener{
    public final FileListAdapter adapter;
    public final FileItem item;

    public ItemDeleteClickListener(FileListAdapter adapter, FileItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {

        // This opens the item rather than deleting it. Any exception from openFile is swallowed,
        // so a failed open shows nothing.
        try {
            FileListAdapter.openFile(adapter.context, item);
        }catch (Exception ignored){

        }
    }
}
