/*
 * Pages more duplicate files into DuplicateActivity's list when the user reaches the bottom. Every
 * scroll adds dy to the activity's totalScrollY; when the list cannot scroll further down and
 * canLoadMore is set, it calls loadNextPage, points the adapter at the loaded files and notifies
 * it. canLoadMore is a gate shared with the activity: it is cleared for each page and set again
 * after 100 ms only while fewer files are loaded than exist.
 */
package app.duplicate.ui;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.testapp.duplicatefileremover.DuplicateActivity;

public class ScrollListener extends RecyclerView.OnScrollListener {

    public final DuplicateActivity activity;

    public ScrollListener(DuplicateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) activity.recyclerView.getLayoutManager();
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            Log.d("onScrollStateChanged ", String.valueOf(lastVisibleItem));
        }

        // canScrollVertically(1) is false at the bottom edge, and this check runs on every scroll
        // state change, so without the canLoadMore gate one swipe could load several pages.
        if (!recyclerView.canScrollVertically(1)) {
            if (activity.canLoadMore) {
                LinearLayoutManager linearLayout = (LinearLayoutManager) recyclerView.getLayoutManager();
                View view = linearLayout.findOneVisibleChild(0, linearLayout.getChildCount(), true, false);
                int currentPosition = (view == null ? -1 : linearLayout.getPosition(view));
                // Captured before loadNextPage, so with 20 files loaded it is 19, the last index
                // of the previous page, and the notified range starts there.
                int lastPosition = activity.loadedGroups.get(0).files.size() - 1;
                Log.d("currentPosition", String.valueOf(lastPosition));
                activity.loadNextPage();
                Log.d("currentPosition", String.valueOf(lastPosition));
                Log.d("currentPosition", String.valueOf(currentPosition));
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.canLoadMore = false;
                        activity.adapter.items = activity.loadedGroups.get(0).files;
                        // notify the adapter's observers about the changed range
                        activity.adapter.notifyItemRangeChanged(lastPosition, 1,
                                activity.loadedGroups.get(0).files);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Paging stays off once every file of allGroups is loaded, for
                                // example 60 of 60, so further bottom hits do nothing.
                                if (activity.loadedGroups.get(0).files.size() < activity.allGroups.get(0).files.size()) {
                                    activity.canLoadMore = true;
                                }
                            }
                        }, 100);
                    }
                });
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        activity.totalScrollY = activity.totalScrollY + dy;
        LinearLayoutManager layoutManager = (LinearLayoutManager) activity.recyclerView.getLayoutManager();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        Log.d("onScrollStateChanged ", String.valueOf(lastVisibleItem));
    }
}
