/*
 * Shows a scan popup for a newly installed package named by the EXTRA_PACKAGE extra, then shows
 * the scan's verdict. onCreate loads the package's icon and label and asks ScanEngine.check for a
 * verdict, which it keeps in threat. It fills the verdict texts at once but keeps them hidden
 * until showResult swaps the animation for them two seconds later. click reads threat to choose
 * between uninstalling and launching, and it finishes the popup in every case.
 */
package com.ralbelio.master.screen.antivirus;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.ralbelio.master.R;
import com.ralbelio.master.adapter.VirusAdapter;

import app.cleaner.core.task.ScanEngine;
import app.feature.FeatureLauncherActivity;

import lib.cleaner.app.model.AppInfo;

/**
 * Pops up over any screen when an app is installed: scans it, then tells whether it is safe.
 * "Use now" opens a safe app and uninstalls a threat.
 */
public class ScanAppInstallActivity extends FeatureLauncherActivity {
    /**
     * Extra key under which both this popup and ScanAppUninstallActivity receive the package name.
     */
    public static final String EXTRA_PACKAGE = "package name";

    public LottieAnimationView avScanView;
    public ImageView imIconApp;
    public ImageView imIconApp2;
    public View llContent;
    public View llScan;
    public TextView tvAppName;
    public TextView tvPkgName;
    public TextView tvContent;
    public TextView tvVirusName;
    public TextView tvUseNow;
    public String packageName;
    /** The scan's verdict; null for a clean app. */
    public AppInfo threat;

    public static void start(Context context, String packageName) {
        // FLAG_ACTIVITY_NEW_TASK lets callers without an activity context start this screen;
        // without the flag, startActivity from such a context throws.
        context.startActivity(new Intent(context, ScanAppInstallActivity.class)
                .putExtra(EXTRA_PACKAGE, packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_app_install);
        ButterKnife.bind(this);
        packageName = getIntent().getStringExtra(EXTRA_PACKAGE);
        PackageManager pm = getPackageManager();
        try {
            // GET_PERMISSIONS fills in the package's requested permissions, so the info handed to
            // ScanEngine.check carries them.
            PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            Drawable icon = info.applicationInfo.loadIcon(pm);
            imIconApp.setImageDrawable(icon);
            imIconApp2.setImageDrawable(icon);
            tvAppName.setText(info.applicationInfo.loadLabel(pm));
            threat = ScanEngine.check(pm, info);
        } catch (PackageManager.NameNotFoundException e) {
            // Removed again before the popup came up
            finish();
            return;
        }
        tvPkgName.setText(packageName);
        // Only the threat branch relabels tvUseNow, so a clean app keeps the layout's own label
        // for the same button.
        if (threat == null) {
            tvContent.setText(R.string.av_no_threat);
            tvVirusName.setText(R.string.av_safe);
        } else {
            // A threat with a virusName gets the virus headline, and one without it gets the
            // dangerous-app headline; in both cases VirusAdapter.reason supplies the detail line.
            tvContent.setText(threat.virusName != null ? R.string.av_virus_detected : R.string.av_dangerous_detected);
            tvVirusName.setText(VirusAdapter.reason(this, threat));
            tvUseNow.setText(R.string.av_uninstall);
        }
        // The verdict shows once the scan animation has played a while.
        new Handler().postDelayed(this::showResult, 2000);
    }

    public void showResult() {
        avScanView.cancelAnimation();
        llScan.setVisibility(View.GONE);
        llContent.setVisibility(View.VISIBLE);
    }

    public void click(View view) {
        // Looked up on every click but used only for a clean app. It is null for a package with no
        // launcher activity, and then Use now just closes the popup.
        Intent launch = getPackageManager().getLaunchIntentForPackage(packageName);
        if (view.getId() == R.id.use_now) {
            if (threat != null) {
                VirusAdapter.uninstall(this, packageName);
            } else if (launch != null) {
                startActivity(launch);
            }
        }
        // Reached for any clicked view, and after both Use now outcomes.
        finish();
    }
}
