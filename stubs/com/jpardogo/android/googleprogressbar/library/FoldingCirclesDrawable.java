// Stand-in for com.jpardogo.android.googleprogressbar.library.FoldingCirclesDrawable (GoogleProgressBar, not reachable here): only the members this app calls.
package com.jpardogo.android.googleprogressbar.library;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/** A dot in the middle that takes the next colour every 300 ms while running. */
public class FoldingCirclesDrawable extends Drawable implements Animatable, Runnable {
    final int[] colors;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    int index;
    boolean running;

    public FoldingCirclesDrawable(int[] colors) {
        this.colors = colors;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        paint.setColor(colors[index % colors.length]);
        // The stub draws one circle, with a radius of a quarter of the smaller side, where the
        // library's drawable paints its folding circles.
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), Math.min(bounds.width(), bounds.height()) / 4f, paint);
    }

    @Override
    public void start() {
        if (!running) {
            running = true;
            scheduleSelf(this, SystemClock.uptimeMillis() + 300);
        }
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        index++;
        invalidateSelf();
        if (running) {
            scheduleSelf(this, SystemClock.uptimeMillis() + 300);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
