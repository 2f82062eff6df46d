/*
 * Receives selection-count changes from the app selection adapter on the scan-file screen. The
 * handler ignores the count and changes nothing.
 */
package scanfile.listener;

import com.ralbelio.master.screen.scan.PhoneScanFileActivity;
import com.ralbelio.master.adapter.AppSelectAdapter;

public class AppSelectListener implements AppSelectAdapter.SelectListener {
    public final PhoneScanFileActivity activity;

    public AppSelectListener(PhoneScanFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAppSelected(int selectedCount) {


    }
}
