/*
 * Looks on external storage for the Android/data and Android/obb folders of the removed package,
 * adds up their size and offers to delete them. When neither folder exists, the popup closes
 * before it shows anything. The clean button hides the message, spins the fan and deletes the
 * folders on a background thread, then finishes on the UI thread. Any other clicked view just
 * closes the popup.
 */
package com.ralbelio.master.screen.antivirus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralbelio.master.R;

import org.apache.commons.io.FileUtils;

import app.feature.FeatureLauncherActivity;

import common.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Pops up when an app has been removed and offers to delete the folders it left on external
 * storage.
 */
public class ScanAppUninstallActivity extends FeatureLauncherActivity {
    public View llDeleting;
    public View llContent;
    public ImageView imFan;
    public TextView tvContent;
    /**
     * Filled only in onCreate and read later by the deletion thread; nothing in this class changes
     * it after onCreate.
     */
    public List<File> leftovers = new ArrayList<>();
    /**
     * Total bytes across leftovers, shown in the message.
     */
    public long leftoverSize;

    public static void start(Context context, String packageName) {
        context.startActivity(new Intent(context, ScanAppUninstallActivity.class)
                .putExtra(ScanAppInstallActivity.EXTRA_PACKAGE, packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_app_uninstall);
        ButterKnife.bind(this);
        String packageName = getIntent().getStringExtra(ScanAppInstallActivity.EXTRA_PACKAGE);
        // Example: for package com.example.app, the paths checked are Android/data/com.example.app
        // and Android/obb/com.example.app under the external storage root.
        for (String folder : new String[]{"Android/data/", "Android/obb/"}) {
            File file = new File(Environment.getExternalStorageDirectory(), folder + packageName);
            if (file.exists()) {
                leftovers.add(file);
                // FileUtils.sizeOf adds up a directory's contents recursively.
                leftoverSize += FileUtils.sizeOf(file);
            }
        }
        // Nothing left behind: nothing to offer
        if (leftovers.isEmpty()) {
            finish();
            return;
        }
        // The message gets the package name and the formatted total, so both folders count toward
        // the one size.
        tvContent.setText(getString(R.string.av_leftover, packageName, AppUtils.formatFileSize(leftoverSize)));
    }

    public void click(View view) {
        if (view.getId() != R.id.tv_clean) {
            finish();
            return;
        }
        llContent.setVisibility(View.GONE);
        llDeleting.setVisibility(View.VISIBLE);
        // Pivots at 0.5 of the view's own width and height, so the fan turns about its centre, one
        // turn every 800 ms, repeating without end.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(800);
        rotate.setRepeatCount(Animation.INFINITE);
        imFan.startAnimation(rotate);
        // Deletes off the main thread. deleteQuietly swallows errors, so a folder that can't be
        // removed is not reported, and the screen finishes either way.
        new Thread(() -> {
            for (File file : leftovers) {
                FileUtils.deleteQuietly(file);
            }
            runOnUiThread(this::finish);
        }).start();
    }
}
