/*
 * Receives file-scanner progress and the final result for the scan-file screen. It updates the
 * rocket view's text, then stops the scan and hands the results to the adapter.
 */
package scanfile.listener;

import com.ralbelio.master.screen.scan.PhoneScanFileActivity;
import android.util.Log;

import app.duplicate.ui.FileScanner;

import java.util.ArrayList;

public class ScanFileCallback implements FileScanner.ScanListener {
    public final PhoneScanFileActivity activity;

    public ScanFileCallback(PhoneScanFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTitleChanged(String title) {
        // Adds a fixed suffix, so a title such as Images shows as "Images scanning...".
        this.activity.mRocketScanView.setContent(title + " scanning...");

    }

    @Override
    public void onResult(Object obj) {

        this.activity.scanning = false;
        this.activity.mRocketScanView.finishScan();
        // The result is cast to ArrayList without a check. The adapter is given this same list
        // object, so later removals from fileItems also change what it shows.
        this.activity.fileItems = (ArrayList) obj;
        Log.d("mAppSelectAdapter",this.activity.fileItems.toString());
        this.activity.appSelectAdapter.items = this.activity.fileItems;

        this.activity.appSelectAdapter.notifyDataSetChanged();
    }
}
