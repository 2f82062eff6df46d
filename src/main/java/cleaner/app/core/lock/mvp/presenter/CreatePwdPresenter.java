/*
 * Runs the pattern-creation stages. Each finished draw goes to onPatternDetected, which picks the
 * next LockStage from the current stage and the drawn cells. updateStage then makes the view show
 * that stage. A first pattern that is long enough is handed to the view with setPattern and comes
 * back as first on the next draw. Introduction clears it again with setPattern(null).
 */
package cleaner.app.core.lock.mvp.presenter;

import android.content.Context;

import cleaner.app.core.lock.mvp.contract.CreatePwdView;

import com.ralbelio.master.R;
import com.ralbelio.master.lock.model.LockStage;
import com.ralbelio.master.lock.widget.LockPatternView;

import java.util.ArrayList;
import java.util.List;

/**
 * Draw a pattern of at least 4 dots, then draw it again to confirm it.
 */
public class CreatePwdPresenter {

    public Context context;
    public CreatePwdView view;

    public CreatePwdPresenter(Context context, CreatePwdView view) {
        this.context = context;
        this.view = view;
    }

    public void updateStage(LockStage stage) {
        // The stage is set on the view first, so the stage the view passes back with the next draw
        // is already the new one.
        view.setStage(stage);
        switch (stage) {
            case Introduction:
                // Dropping the stored first pattern means a later confirm has nothing to match
                // until a new first pattern is accepted.
                view.setPattern(null);
                view.showTip(R.string.lock_recording_intro_header);
                view.setPatternDisplay(false, LockPatternView.DisplayMode.Correct);
                view.resetPattern();
                break;
            case ChoiceTooShort:
                view.showMessage(context.getString(R.string.lock_recording_incorrect_too_short), true);
                view.onWrongPattern();
                break;
            case NeedToConfirm:
                view.showTip(R.string.lock_need_to_confirm);
                // The grid is cleared for the second draw, while the first pattern stays stored in
                // the view.
                view.clearPattern();
                break;
            case ConfirmWrong:
                view.showMessage(context.getString(R.string.lock_need_to_confirm_wrong), true);
                view.onWrongPatternRetry();
                break;
            case ChoiceConfirmed:
                view.onSetupFinished();
                break;
        }
    }

    /**
     * first is the pattern drawn before, null until then. The drawn list belongs to the view, which
     * clears it, so it is copied.
     */
    public void onPatternDetected(List<LockPatternView.Cell> drawn, List<LockPatternView.Cell> first, LockStage stage) {
        // In either confirm stage the draw is compared with first. List.equals compares cell by
        // cell in order, so the same dots drawn in another order give ConfirmWrong. That stage is
        // again a confirm stage, so the user can retry without starting over.
        if (stage == LockStage.NeedToConfirm || stage == LockStage.ConfirmWrong) {
            updateStage(drawn.equals(first) ? LockStage.ChoiceConfirmed : LockStage.ConfirmWrong);
        } else if (drawn.size() < 4) {
            updateStage(LockStage.ChoiceTooShort);
        } else {
            // The first pattern is stored before the stage moves on, so it is in place as first
            // when the confirming draw arrives.
            view.setPattern(new ArrayList<>(drawn));
            updateStage(LockStage.NeedToConfirm);
        }
    }
}
