/*
 * Switches the deep clean screen to the user tab. It points currentItems at the same list object
 * as userItems, loads a first page if that list is empty, and rebinds the adapter. After 500 ms it
 * sets tool.loaded only when userGroup still holds items that are not shown.
 */
package app.ui.deepclean;

import android.os.Handler;
import android.view.View;

import com.ralbelio.master.screen.main.deepclearn.DeepCleanTool;

public class UserFilterClickListener implements View.OnClickListener {
    public final DeepCleanTool tool;

    public UserFilterClickListener(DeepCleanTool tool) {
        this.tool = tool;
    }

    @Override
    public void onClick(View view) {
        tool.tabType = "USER";
        tool.currentItems = tool.userItems;
        if (tool.currentItems.size() == 0) {
            tool.paginateList();
        }
        tool.adapter.items = tool.currentItems;
        tool.adapter.notifyDataSetChanged();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int size = UserFilterClickListener.this.tool.userGroup.items.size();
                if (UserFilterClickListener.this.tool.currentItems.size() < size) {
                    UserFilterClickListener.this.tool.loaded = true;
                }
            }
        }, 500);
    }
}
