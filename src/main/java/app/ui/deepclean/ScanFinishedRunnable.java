package app.ui.deepclean;

import android.os.Handler;
import android.view.View;

import b.t.x;

import com.ralbelio.master.screen.main.deepclearn.DeepCleanTool;

public class ScanFinishedRunnable implements Runnable {
    public final DeepCleanTool.AppScanListener owner;

    public ScanFinishedRunnable(DeepCleanTool.AppScanListener who) {
        this.owner = who;
    }

    @Override
    public void run() {
        this.owner.tool.mRocketScanView.stopScan();
        this.owner.tool.adapter.items = this.owner.tool.currentItems;
        this.owner.tool.adapter.notifier.refresh();
        this.owner.tool.loadingBar.setVisibility(View.INVISIBLE);
        // Both tab labels show their group's totalSize passed through x.Q.
        this.owner.tool.segmentedUser.setText(String.format("Users (%s)", new Object[]{x.Q(this.owner.tool.userGroup.totalSize)}));
        this.owner.tool.segmentedSystem.setText(String.format("Systems (%s)", new Object[]{x.Q(this.owner.tool.systemGroup.totalSize)}));
        // Paging stays off for 500 ms after the list refresh, then loaded is set without checking
        // how many items remain.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ScanFinishedRunnable.this.owner.tool.loaded = true;
            }
        }, 500);
    }
}
