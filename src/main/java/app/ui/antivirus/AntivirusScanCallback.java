/*
 * Feeds antivirus scan progress into AntivirusActivity and its AntivirusScanView, then hands the
 * finished results to the activity. onScanUpdate runs for each progress report: it sets the text
 * and the progress bar, then fades in either the virus row or the dangers row. onScanFinished
 * fades the scan view out, replaces the activity's two result lists, marks the scan done and swaps
 * the toolbar title for the menu icon. Both methods write directly to public fields of the
 * activity, so the callback holds no state of its own.
 */
package app.ui.antivirus;

import android.os.Handler;
import android.view.View;

import com.ralbelio.master.screen.antivirus.AntivirusActivity;
import com.ralbelio.master.widget.AntivirusScanView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import lib.cleaner.app.model.AppInfo;
import app.cleaner.core.task.ScanEngine;

import java.util.List;

public class AntivirusScanCallback implements ScanEngine.ScanCallback {
    public final AntivirusActivity activity;
    @Override
    public void onScanUpdate(String content, String virus, String dangers, String percent) {
        activity.mAntivirusScanView.setContent(content);

        // percent must be a whole-number string such as "42", or Integer.parseInt throws
        // NumberFormatException.
        activity.mAntivirusScanView.setProgress(Integer.parseInt(percent));


        if (virus != null && !virus.isEmpty()) {
            AntivirusScanView scanView = activity.mAntivirusScanView;
            // Fade the virus row in only the first time it is shown
            if (scanView.llVirus.getAlpha() == 0.0F) {
                YoYo.with(Techniques.FadeIn).duration(1000).playOn(scanView.llVirus);
            }
        }

        else if (dangers != null && !dangers.isEmpty() && Integer.parseInt(dangers) != 0) {
            AntivirusScanView scanView = activity.mAntivirusScanView;
            if (scanView.llDangerous.getAlpha() == 0.0F) {
                YoYo.with(Techniques.FadeIn).duration(1000).playOn(scanView.llDangerous);
            }
        }
    }

    @Override
    public void onScanFinished(List<AppInfo> virusApps, List<AppInfo> malwareApps) {

        // The fade-out lasts 1000 ms, which matches the delay before hideResult below.
        YoYo.with(Techniques.FadeOut).duration(1000).playOn(activity.mAntivirusScanView);
        // Each list is cleared before the new results are added, so a repeated finish replaces the
        // old results instead of adding to them.
        activity.virusApps.clear();
        activity.virusApps.addAll(virusApps);

        activity.dangerousApps.clear();
        activity.dangerousApps.addAll(malwareApps);
        activity.refreshList();
        activity.tvToolbar.setVisibility(View.INVISIBLE);
        activity.scanDone = true;

        activity.mAntivirusScanView.animationScan.cancelAnimation();
        activity.mAntivirusScanView.animationProgress.cancelAnimation();
        // The Handler is bound to the calling thread's looper, and hideResult runs once the 1000
        // ms fade-out has finished.
        new Handler().postDelayed(activity.mAntivirusScanView::hideResult, 1000);
        activity.imMenuToolbar.setVisibility(View.VISIBLE);
    }

    public AntivirusScanCallback(AntivirusActivity activity) {
        this.activity = activity;
    }
}
