/*
 * Sits between the pattern view and a swappable callback, forwarding all four pattern events. The
 * callback can be set or replaced after construction. While it is null, events are dropped rather
 * than failing.
 */
package cleaner.app.core.lock.widget;

import com.ralbelio.master.lock.widget.LockPatternView;

import java.util.List;

/**
 * Passes the pattern view's events on to callback.
 */
public class PatternViewListener implements LockPatternView.OnPatternListener {

    /**
     * Kept, but none of the forwarding below reads it.
     */
    public LockPatternView patternView;
    /**
     * Public and assigned from outside; it starts null, so events before it is set are lost.
     */
    public LockPatternView.OnPatternListener callback;

    public PatternViewListener(LockPatternView patternView) {
        this.patternView = patternView;
    }

    @Override
    public void onPatternStart() {
        // Every event checks for null again, so the callback can be cleared between events.
        if (callback != null) {
            callback.onPatternStart();
        }
    }

    @Override
    public void onPatternCleared() {
        if (callback != null) {
            callback.onPatternCleared();
        }
    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
        if (callback != null) {
            callback.onPatternCellAdded(pattern);
        }
    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        if (callback != null) {
            callback.onPatternDetected(pattern);
        }
    }
}
