/*
 * Handles taps on JunkAdapter groups for JunkFileActivity: it checks or unchecks a whole junk
 * group and keeps the running selected size in step, and it expands or collapses a group.
 */
package app.ui.junkfile;

import com.ralbelio.master.screen.junkfile.JunkFileActivity;

import app.cleaner.core.adapter.JunkAdapter;
import app.cleaner.core.model.JunkFileItem;

public class JunkFileListener implements JunkAdapter.Listener {
    public final JunkFileActivity activity;

    public JunkFileListener(JunkFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setItemChecked(int position, boolean checked) {
        long size = activity.junkGroups.get(position).size;
        // Adds the group's size when checked and subtracts it when unchecked; for a 2048-byte
        // group, checking adds 2048 to selectedSize.
        activity.selectedSize += checked ? size : -size;
        activity.junkGroups.get(position).checked = checked;
        // Every child file takes the group's new state, so each one is checked or unchecked along
        // with its group.
        for (JunkFileItem cd : activity.junkGroups.get(position).children) {
            cd.checked = checked;
        }
        activity.adapter.notifyDataSetChanged();
        activity.updateSelectedSize();
    }

    @Override
    public void toggleGroup(int position) {
        // Each tap flips the group between expanded and collapsed.
        if (activity.mRecyclerView.isGroupExpanded(position)) {
            activity.mRecyclerView.collapseGroup(position);
        } else {
            activity.mRecyclerView.expandGroup(position);
        }
    }
}
