/*
 * setProgress stores both values and invalidates the view. onDraw then draws a full grey ring and,
 * over it, a blue arc that starts at the top and runs clockwise, covering progress/max of the
 * circle.
 */
package com.ralbelio.master.widget.circularprogressindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring whose arc shows current out of max.
 */
public class CircularProgressIndicator extends View {
  public double progress;
  public double max = 100;
  public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public RectF oval = new RectF();

  public CircularProgressIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(12);
  }

  public void setProgress(double current, double max) {
    this.progress = current;
    this.max = max;
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // Inset by the full stroke width so the 12-pixel stroke, which is centred on the oval's edge,
    // is not clipped at the view's bounds.
    float inset = paint.getStrokeWidth();
    oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
    paint.setColor(Color.LTGRAY);
    canvas.drawArc(oval, 0, 360, false, paint);
    paint.setColor(Color.rgb(21, 101, 192));
    // -90 degrees is twelve o'clock, so 25 of 100 sweeps 90 degrees to three o'clock. A max of 0
    // or less draws no arc instead of dividing by zero.
    canvas.drawArc(oval, -90, max > 0 ? (float) (360 * progress / max) : 0, false, paint);
  }
}
