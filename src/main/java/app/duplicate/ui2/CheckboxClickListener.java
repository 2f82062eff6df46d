/*
 * Toggles a list entry's checked flag on click, shows the new state on the row's checkbox and
 * reports the entry to the adapter's selectionListener.
 */
package app.duplicate.ui2;

import android.util.Log;
import android.view.View;

import app.files.model.FileItem;

public class CheckboxClickListener implements View.OnClickListener{
    public final FileListAdapter adapter;
    public final FileItem item;
    public final FileListAdapter.FileViewHolder holder;
    public final int position;

    public CheckboxClickListener(FileListAdapter adapter, FileItem item, FileListAdapter.FileViewHolder holder, int position) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        boolean newState = !item.checked;
        item.checked = newState;
        holder.checkBox.setChecked(newState);
        // Logging and the listener read adapter.items at the position stored at construction, not
        // the item field.
        Log.d("Item onClickCheckbox", adapter.items.get(position).file.getName());
        adapter.selectionListener.onItemSelected(adapter.items.get(position));
    }
}
