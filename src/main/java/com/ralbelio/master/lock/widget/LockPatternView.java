/*
 * onTouchEvent drives the state. Down clears the previous pattern and calls onPatternStart, down
 * and move pass each point to addCellAt, and up reports a non-empty pattern through
 * onPatternDetected. addCellAt turns a point into a Cell and appends it once, and onDraw paints
 * the list as lines joining the dots, coloured by displayMode. The listener receives the view's
 * own list, not a copy, so the next down empties whatever it kept.
 */
package com.ralbelio.master.lock.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 grid of dots joined by dragging. Down starts a pattern, each dot passed is added once,
 * and up hands the pattern to the listener. The pattern stays on screen until clearPattern.
 */
public class LockPatternView extends View {

    /**
     * equals and hashCode depend only on row and column; pattern.contains relies on this, since
     * Cell.of makes a new object on each call.
     */
    public static class Cell {
        public final int row;
        public final int column;

        public Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public static Cell of(int row, int column) {
            return new Cell(row, column);
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Cell && ((Cell) o).row == row && ((Cell) o).column == column;
        }

        @Override
        public int hashCode() {
            // For rows and columns 0 to 2 this gives the distinct values 0 to 8.
            return row * 3 + column;
        }
    }

    public enum DisplayMode { Correct, Wrong }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }

    public boolean animate;
    public boolean tactileFeedbackEnabled;
    public OnPatternListener onPatternListener;
    public DisplayMode displayMode = DisplayMode.Correct;
    public final ArrayList<Cell> pattern = new ArrayList<>();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        onPatternListener = listener;
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        tactileFeedbackEnabled = enabled;
    }

    public void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
        invalidate();
    }

    public void clearPattern() {
        pattern.clear();
        // Resetting to Correct here means a wrong pattern's red colour never outlives the pattern
        // itself.
        displayMode = DisplayMode.Correct;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                if (onPatternListener != null) {
                    onPatternListener.onPatternStart();
                }
                addCellAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                addCellAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                // A tap that missed every dot leaves the pattern empty, so no detection is
                // reported.
                if (!pattern.isEmpty() && onPatternListener != null) {
                    onPatternListener.onPatternDetected(pattern);
                }
                return true;
            default:
                // Other actions, cancel among them, fall through to View and leave the pattern as
                // it is.
                return super.onTouchEvent(event);
        }
    }

    /**
     * A dot is hit only near its centre, so a diagonal drag does not catch its neighbours.
     */
    public void addCellAt(float x, float y) {
        float w = getWidth() / 3f;
        float h = getHeight() / 3f;
        // Example on a 300 x 300 view: w and h are 100, so a touch at (190, 150) maps to column 1,
        // row 1. Its distance of 40 from the centre (150, 150) exceeds 100 / 3, so nothing is
        // added, while a touch at (160, 150) is 10 away and hits.
        int column = (int) (x / w);
        int row = (int) (y / h);
        // Points past the right or bottom edge give index 3 and are rejected. A slightly negative
        // coordinate truncates to 0 but lies far from that dot's centre, so it fails the distance
        // test.
        if (row < 0 || row > 2 || column < 0 || column > 2
                || Math.hypot(x - (column + 0.5f) * w, y - (row + 0.5f) * h) > Math.min(w, h) / 3) {
            return;
        }
        Cell cell = Cell.of(row, column);
        // A dot already in the pattern is skipped, so dragging back across it adds nothing.
        if (pattern.contains(cell)) {
            return;
        }
        pattern.add(cell);
        if (tactileFeedbackEnabled) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
        if (onPatternListener != null) {
            onPatternListener.onPatternCellAdded(pattern);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / 3f;
        float h = getHeight() / 3f;
        float radius = Math.min(w, h) / 6;
        int color = displayMode == DisplayMode.Wrong ? Color.RED : Color.rgb(33, 150, 243);
        paint.setColor(color);
        paint.setStrokeWidth(radius / 2);
        // Lines are drawn first so the dots paint over their ends.
        for (int i = 1; i < pattern.size(); i++) {
            Cell a = pattern.get(i - 1);
            Cell b = pattern.get(i);
            canvas.drawLine((a.column + 0.5f) * w, (a.row + 0.5f) * h, (b.column + 0.5f) * w, (b.row + 0.5f) * h, paint);
        }
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                paint.setColor(pattern.contains(Cell.of(row, column)) ? color : Color.LTGRAY);
                canvas.drawCircle((column + 0.5f) * w, (row + 0.5f) * h, radius, paint);
            }
        }
    }
}
