/*
 * Relays file selections from a nested FileListAdapter to the owning SectionListAdapter's
 * itemListener, read at call time so a listener set after binding still gets events.
 */
package app.duplicate.ui2;

import app.files.model.FileItem;

public class SectionItemForwarder implements SectionListAdapter.ItemSelectionListener {

    public final SectionListAdapter adapter;

    public SectionItemForwarder(SectionListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemSelected(FileItem item) {
        // With no listener set, the selection is dropped.
        if (this.adapter.itemListener != null) {
            this.adapter.itemListener.onItemSelected(item);
        }
    }
}
