/*
 * Receives process-scan callbacks for the boost screen and writes the results straight into the
 * activity's public fields. A progress call shows the package being scanned in the rocket scan
 * view. The finish call clears the scanning flag and fills the activity's process list in name
 * order. It then selects every entry, reveals the result layout and ends whichever scan view
 * matches the activity's scan type. Every call touches views, so the scan task is expected to
 * deliver callbacks on the UI thread.
 */
package braviro.listener;

import android.os.Handler;
import android.view.View;

import com.ralbelio.master.R;
import com.ralbelio.master.screen.braviro.BraviRoActivity;
import lib.cleaner.app.model.AppInfo;
import com.ralbelio.master.task.ProcessScanTask;
import com.ralbelio.master.widget.CpuScanView;
import com.ralbelio.master.widget.PowerScanView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.Collections;
import java.util.List;

public class BraviRoScanListener implements ProcessScanTask.Callback {
    public final BraviRoActivity activity;

    public BraviRoScanListener(BraviRoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanProgress(final String packageName) {
        // The localized scanning label is wrapped in bold tags, and the package name follows it
        // directly.
        this.activity.mRocketScanView.setContent("<b>" + activity.getString(R.string.scaning) + "</b>" + packageName);
    }

    @Override
    public void onScanFinished(List<AppInfo> listProcess) {
        // The flag drops even when the list is null. In that case nothing else on the screen
        // changes.
        activity.scanning = false;
        if (listProcess != null) {
            // Sorts the caller's list in place, ignoring case, so "camera" and "Calendar" end up
            // as Calendar, then camera.
            Collections.sort(listProcess, (lhs, rhs) -> lhs.getAppName().compareToIgnoreCase(rhs.getAppName()));
            activity.processList.clear();
            activity.processList.addAll(listProcess);

            // Every process starts selected, and the select-all checkbox is set to match so the
            // two agree.
            activity.selectAll(true);
            activity.cbSelectAll.setChecked(true);
            activity.processAdapter.notifyDataSetChanged();
            activity.tvNumberAppKill.setText(String.valueOf(listProcess.size()));
            activity.llPhoneBooster.setBackgroundResource(R.drawable.bg_boost_result_gradient);
            activity.imMenuToolbar.setVisibility(View.VISIBLE);
            // Finish the scan view that matches the current scan type
            switch (activity.scanType) {
                // Other functions finish no scan view.
                case CPU_COOLER:
                    CpuScanView mCpuScanView = activity.mCpuScanView;
                    if (mCpuScanView == null) {
                        throw null;
                    }
                    // The fade lasts 1000 ms and finishScan is delayed by the same 1000 ms, so the
                    // CPU view finishes only after it has faded out.
                    YoYo.with(Techniques.FadeOut).duration(1000).playOn(mCpuScanView);
                    mCpuScanView.llAnimationScan.cancelAnimation();
                    new Handler().postDelayed(() -> {mCpuScanView.finishScan();}, 1000);
                    break;
                case PHONE_BOOST:
                    activity.mRocketScanView.finishScan();
                    break;
                case POWER_SAVING:
                    PowerScanView mPowerScanView = activity.mPowerScanView;
                    if (mPowerScanView == null) {
                        throw null;
                    }

                    // Same timing as the CPU case: a 1000 ms fade, then finishScan after 1000 ms.
                    YoYo.with(Techniques.FadeOut).duration(1000).playOn(mPowerScanView);
                    mPowerScanView.llAnimationScan.cancelAnimation();
                    new Handler().postDelayed(() -> mPowerScanView.finishScan(), 1000);
                    break;
            }
        }
    }

}
