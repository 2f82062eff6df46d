/*
 * Builds its two children in code: an icon above centred text, in a centred vertical column. Each
 * startAnimation creates a new repeating animator and keeps it in animator, so finishScan can
 * cancel it before hiding the view.
 */
package com.ralbelio.master.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Scan overlay: an icon that bobs while a scan runs, over one line of status text (may hold
 * HTML). finishScan stops it and hides the overlay so the results beneath show.
 */
public class RocketScanView extends LinearLayout {
    public ImageView icon;
    public TextView content;
    public ObjectAnimator animator;

    public RocketScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        content = new TextView(context);
        content.setGravity(Gravity.CENTER);
        addView(icon);
        addView(content);
    }

    public void setContent(String text) {
        content.setText(Html.fromHtml(text));
    }

    public void setIcon(int drawableRes) {
        icon.setImageResource(drawableRes);
    }

    public void startAnimation() {
        setVisibility(VISIBLE);
        // Moves the icon 40 pixels up. With REVERSE and INFINITE it goes from 0 to -40 and back,
        // 600 ms each way, until cancelled.
        animator = ObjectAnimator.ofFloat(icon, "translationY", 0f, -40f);
        animator.setDuration(600);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }

    public void finishScan() {
        // finishScan can be called before any startAnimation, while animator is still null.
        if (animator != null) {
            animator.cancel();
        }
        setVisibility(GONE);
    }
}
