/*
 * Opens the system app-details settings screen for the app in the tapped row of DeepCleanTool's
 * current list.
 */
package app.ui.deepclean;

import android.content.Intent;
import android.net.Uri;

import com.ralbelio.master.adapter.AppSelectAdapter;
import com.ralbelio.master.screen.main.deepclearn.DeepCleanTool;

public class AppDetailsClickListener implements AppSelectAdapter.DetailsListener {
    public final DeepCleanTool tool;

    public AppDetailsClickListener(DeepCleanTool tool) {
        this.tool = tool;
    }

    @Override
    public void openAppDetails(int position) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // position indexes tool.currentItems, so it must be a position in the tab that is
        // currently showing; the data is a "package:" URI built from that app's package name.
        intent.setData(Uri.parse("package:" + tool.currentItems.get(position).applicationInfo.packageName));
        tool.startActivity(intent);
    }
}
