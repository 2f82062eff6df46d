/*
 * Starts the system uninstall flow for the app in the tapped row of the current deep clean list,
 * and asks for a result back.
 */
package app.ui.deepclean;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;

import com.ralbelio.master.adapter.AppSelectAdapter;
import com.ralbelio.master.screen.main.deepclearn.DeepCleanTool;

public class UninstallClickListener implements AppSelectAdapter.UninstallListener {
    public final DeepCleanTool tool;

    public UninstallClickListener(DeepCleanTool tool) {
        this.tool = tool;
    }

    public void uninstallApp(int position) {
        // Saving the row index before the activity launches keeps it on the tool for when the
        // result, with request code 1, comes back.
        tool.selectedIndex = position;
        ApplicationInfo info = tool.currentItems.get(position).applicationInfo;
        Intent intent = new Intent("android.intent.action.UNINSTALL_PACKAGE");
        intent.setData(Uri.parse("package:" + info.packageName));
        // RETURN_RESULT asks the uninstaller to report its outcome to startActivityForResult.
        intent.putExtra("android.intent.extra.RETURN_RESULT", true);
        tool.startActivityForResult(intent, 1);
    }
}
