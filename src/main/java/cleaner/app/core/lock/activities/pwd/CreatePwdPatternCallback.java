/*
 * Forwards the pattern view's events to the pattern-creation activity and its presenter. The
 * activity holds the shared state: the view, the pending clear task, the first drawn pattern and
 * the current stage. This callback reads that state but never writes it.
 */
package cleaner.app.core.lock.activities.pwd;

import com.ralbelio.master.lock.activities.pwd.CreatePwdLockActivity;
import com.ralbelio.master.lock.widget.LockPatternView;

import java.util.List;

/**
 * Drawing again cancels a pending clear of a wrong pattern; a finished pattern goes to the
 * presenter with the pattern drawn before and the current stage.
 */
public class CreatePwdPatternCallback implements LockPatternView.OnPatternListener {

    /**
     * Held for the callback's whole life; every event reads the activity's current fields, not
     * copies taken at construction.
     */
    public final CreatePwdLockActivity activity;

    public CreatePwdPatternCallback(CreatePwdLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPatternStart() {
        // removeCallbacks does nothing when no clear is queued, so this is harmless on a first
        // draw.
        activity.patternView.removeCallbacks(activity.clearPatternTask);
        activity.onPatternStart();
    }

    @Override
    public void onPatternCleared() {
        activity.patternView.removeCallbacks(activity.clearPatternTask);
        activity.onPatternCleared();
    }

    /**
     * Cells added while drawing are ignored; only the finished pattern in onPatternDetected
     * counts.
     */
    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        // activity.pattern is passed as the earlier pattern and activity.stage as the stage; the
        // presenter picks the next stage from both.
        activity.lockPresenter.onPatternDetected(pattern, activity.pattern, activity.stage);
    }
}
