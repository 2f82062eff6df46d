/*
 * Runs when the deep clean app scan completes. It stops the rocket scan view, binds the adapter to
 * tool.currentItems, hides the loading bar, and fills the tab labels and totals from userGroup and
 * systemGroup. After 500 ms it sets tool.loaded, which lets DeepCleanScrollListener begin loading
 * further pages.
 */
package app.ui.deepclean;

import android.os.Handler;
import android.view.View;

import common.util.AppUtils;

import com.ralbelio.master.screen.main.deepclearn.AppScanTask;

public class ScanFinishedRunnable implements Runnable {
    public final AppScanTask owner;

    public ScanFinishedRunnable(AppScanTask who) {
        this.owner = who;
    }

    @Override
    public void run() {
        this.owner.tool.mRocketScanView.finishScan();
        this.owner.tool.adapter.items = this.owner.tool.currentItems;
        this.owner.tool.adapter.notifyDataSetChanged();
        this.owner.tool.loadingBar.setVisibility(View.INVISIBLE);
        // Both tab labels show their group's totalSize passed through AppUtils.formatFileSize.
        this.owner.tool.segmentedUser.setText(String.format("Users (%s)", AppUtils.formatFileSize(this.owner.tool.userGroup.totalSize)));
        this.owner.tool.segmentedSystem.setText(String.format("Systems (%s)", AppUtils.formatFileSize(this.owner.tool.systemGroup.totalSize)));
        // The label adds the two group counts, so 12 user apps and 30 system apps give "42 app".
        this.owner.tool.totalApp.setText((this.owner.tool.userGroup.count + this.owner.tool.systemGroup.count) + " app");
        this.owner.tool.totalAppSize.setText(AppUtils.formatFileSize(this.owner.tool.userGroup.totalSize + this.owner.tool.systemGroup.totalSize));
        // Until this delayed task sets loaded, scrolling to the bottom loads no pages.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ScanFinishedRunnable.this.owner.tool.loaded = true;
            }
        }, 500);
    }
}
