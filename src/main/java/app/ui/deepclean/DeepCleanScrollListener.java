/*
 * Loads more of the deep clean list when the user scrolls to the bottom. tool.loaded acts as a
 * gate shared with ScanFinishedRunnable and the tab listeners: a page loads only while it is true.
 * After a page loads, the gate stays shut until a check 100 ms later reopens it, and only if the
 * active group still has items that are not shown.
 */
package app.ui.deepclean;

import android.os.Handler;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbelio.master.screen.main.deepclearn.DeepCleanTool;

public class DeepCleanScrollListener extends RecyclerView.OnScrollListener {
    public final DeepCleanTool tool;

    public DeepCleanScrollListener(DeepCleanTool tool2) {
        this.tool = tool2;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Load the next page once the list cannot scroll further down
        if (!recyclerView.canScrollVertically(1) && tool.loaded) {
            tool.currentItems.size();
            tool.paginateList();
            // Closing the gate here stops later scroll-state events from loading more pages before
            // the delayed check runs.
            tool.loaded = false;
            tool.adapter.items = tool.currentItems;
            tool.adapter.notifyItemRangeChanged(0, 1, tool.currentItems);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A tabType of "USER" picks userGroup, and any other value picks systemGroup.
                    int listDisplaySize = (tool.tabType.equals("USER") ? tool.userGroup : tool.systemGroup).items.size();
                    Log.d("listDisplay Size", String.valueOf(listDisplaySize));
                    // When every item is shown, for example 40 of 40, loaded stays false and no
                    // further pages load.
                    if (tool.currentItems.size() < listDisplaySize) {
                        tool.loaded = true;
                    }
                }
            }, 100);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }
}
