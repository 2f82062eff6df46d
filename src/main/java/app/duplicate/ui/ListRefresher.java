/*
 * Rebuilds DuplicateActivity's list from the first scan result and shows its first page. It
 * replaces allGroups with one group holding a copy of that result's duplicates, resets
 * loadedGroups to one empty group of the same name, calls loadNextPage, points the adapter at
 * displayedFiles and redraws. A follow-up posted on the supplied handler 100 ms later hides the
 * progress view, re-enables paging and updates the selection.
 */
package app.duplicate.ui;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import app.files.model.ScanGroup;

import com.testapp.duplicatefileremover.DuplicateActivity;
import com.testapp.duplicatefileremover.MainActivity;

import java.util.ArrayList;

public class ListRefresher implements Runnable {

    public final DuplicateActivity activity;

    public final Handler handler;

    public ListRefresher(DuplicateActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        activity.allGroups.clear();
        ScanGroup data = new ScanGroup();
        data.name = activity.groupName;
        Log.d("mListData", MainActivity.scanResults.toString());
        // With no scan results the group gets an empty list instead of failing on get(0).
        data.files = new ArrayList<>(
                MainActivity.scanResults.size() > 0 ? MainActivity.scanResults.get(0).duplicates : new ArrayList<>()
        );
        activity.allGroups.add(data);
        activity.loadedGroups.clear();
        ScanGroup data1 = new ScanGroup();
        data1.name = activity.allGroups.get(0).name;
        activity.loadedGroups.add(data1);
        activity.loadedGroups.get(0).files = new ArrayList<>();
        activity.loadNextPage();
        activity.adapter.items = activity.displayedFiles;
        // notify the adapter's observers that the data changed
        activity.adapter.notifyDataSetChanged();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.progressView.setVisibility(View.INVISIBLE);
                activity.canLoadMore = true;
                activity.updateSelection();
            }
        }, 100);
    }
}
