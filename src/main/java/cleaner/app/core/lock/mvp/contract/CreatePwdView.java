/*
 * The screen the pattern-creation presenter drives. CreatePwdPresenter.updateStage calls a
 * different mix of these methods for each LockStage: a tip or error message, a cleared or reset
 * pattern, or the end of setup.
 */
package cleaner.app.core.lock.mvp.contract;

import com.ralbelio.master.lock.model.LockStage;
import com.ralbelio.master.lock.widget.LockPatternView;

import java.util.List;

public interface CreatePwdView {

    void setPatternDisplay(boolean isAnimate, LockPatternView.DisplayMode mode);

    void setPattern(List<LockPatternView.Cell> pattern);

    void showMessage(String msg, boolean isError);

    void setStage(LockStage stage);

    void onSetupFinished();

    void onPatternStart();

    void onWrongPatternRetry();

    void onWrongPattern();

    void onPatternCleared();

    void clearPattern();

    void resetPattern();

    void showTip(int resId);
}
