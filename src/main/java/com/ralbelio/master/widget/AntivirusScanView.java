/*
 * Inflates its layout into itself and keeps the child views as public fields, so the scan code
 * drives the animations and row fades directly. setContent, setProgress and hideResult cover the
 * text and hiding the whole panel.
 */
package com.ralbelio.master.widget;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.ralbelio.master.R;

/**
 * The antivirus scan panel: looping animations, the package being scanned, the percent, and the
 * virus and dangerous rows, which start transparent and are faded in by the scan callback.
 */
public class AntivirusScanView extends FrameLayout {
    public View llVirus;
    public View llDangerous;
    public LottieAnimationView animationScan;
    public LottieAnimationView animationProgress;
    public TextView tvContent;
    public TextView tvProgress;

    public AntivirusScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's views become children of this frame and the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_antivirus_scan, this, true);
        llVirus = findViewById(R.id.ll_virus);
        llDangerous = findViewById(R.id.ll_dangerous);
        animationScan = findViewById(R.id.animation_scan);
        animationProgress = findViewById(R.id.animation_progress);
        tvContent = findViewById(R.id.tv_content);
        tvProgress = findViewById(R.id.tv_progress);
    }

    public void setContent(String content) {
        // The text is parsed as HTML, so callers can pass markup such as bold tags around the
        // package name.
        tvContent.setText(Html.fromHtml(content));
    }

    public void setProgress(int percent) {
        // The number is shown as given, so 42 appears as "42%".
        tvProgress.setText(percent + "%");
    }

    public void hideResult() {
        // GONE, unlike INVISIBLE, also gives up the panel's space in the layout.
        setVisibility(View.GONE);
    }
}
