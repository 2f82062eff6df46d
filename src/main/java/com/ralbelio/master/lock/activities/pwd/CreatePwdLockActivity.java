/*
 * Screen where the user draws a new unlock pattern. initData wires the pattern view to a
 * PatternViewListener whose callback is a CreatePwdPatternCallback for this activity. It also
 * builds a CreatePwdPresenter, which drives the stages and answers through the CreatePwdView
 * methods here. The presenter hands the drawn cells in through setPattern, and onSetupFinished
 * saves them with PatternUtils and opens security settings in first-setup mode. initData uses
 * patternView, so initView must have run first.
 */
package com.ralbelio.master.lock.activities.pwd;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cleaner.app.core.lock.activities.pwd.CreatePwdPatternCallback;
import cleaner.app.core.lock.base.BaseActivity;
import cleaner.app.core.lock.mvp.contract.CreatePwdView;
import cleaner.app.core.lock.mvp.presenter.CreatePwdPresenter;
import cleaner.app.core.lock.util.PatternUtils;
import cleaner.app.core.lock.widget.PatternViewListener;

import com.ralbelio.master.R;
import com.ralbelio.master.lock.activities.setting.SecuritySettingActivity;
import com.ralbelio.master.lock.model.LockStage;
import com.ralbelio.master.lock.widget.LockPatternView;

import java.util.List;

public class CreatePwdLockActivity extends BaseActivity implements View.OnClickListener, CreatePwdView {

    /**
     * Stays null until setPattern is called; onSetupFinished saves whatever value is held at that
     * moment.
     */
    public List<LockPatternView.Cell> pattern = null;

    public LockPatternView patternView;
    public PatternViewListener patternListener;
    public TextView tipText;
    public TextView resetButton;
    public CreatePwdPresenter lockPresenter;
    public PatternUtils lockHelper;
    /**
     * Posted on the pattern view so a pattern shown in Wrong mode stays visible briefly before it
     * is wiped.
     */
    public final Runnable clearPatternTask = new Runnable() {
        @Override
        public void run() {
            patternView.clearPattern();
        }
    };
    public LockStage stage = LockStage.Introduction;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_create_pwd;
    }

    @Override
    public void initData() {
        lockPresenter = new CreatePwdPresenter(this, this);
        lockHelper = new PatternUtils(this);
        patternListener = new PatternViewListener(patternView);
        patternListener.callback = new CreatePwdPatternCallback(this);
        patternView.setOnPatternListener(patternListener);
        patternView.setTactileFeedbackEnabled(true);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        patternView = this.findViewById(R.id.lock_pattern_view);
        tipText = this.findViewById(R.id.lock_tip);
        resetButton = this.findViewById(R.id.btn_reset);
    }

    @Override
    public void initListener() {
        resetButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reset:
                // Reset returns the presenter to Introduction and restores the intro tip text.
                lockPresenter.updateStage(LockStage.Introduction);
                tipText.setText(getString(R.string.lock_recording_intro_header));
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setPatternDisplay(boolean isAnimate, LockPatternView.DisplayMode mode) {
        if (isAnimate) {
            patternView.animate = true;
        } else {
            patternView.animate = false;
        }
        patternView.setDisplayMode(mode);
    }

    @Override
    public void setPattern(List<LockPatternView.Cell> pattern) {
        this.pattern = pattern;
    }

    @Override
    public void showMessage(String msg, boolean isError) {
        tipText.setText(msg);
    }

    @Override
    public void setStage(LockStage stage) {
        this.stage = stage;
    }

    @Override
    public void onSetupFinished() {
        // The pattern is saved first. This screen is then replaced by security settings in
        // first-setup mode and finished, so Back does not return to it.
        lockHelper.saveLockPattern(pattern);
        patternView.clearPattern();
        SecuritySettingActivity.start(CreatePwdLockActivity.this, SecuritySettingActivity.Mode.FIRST_SETUP);
        finish();
    }

    @Override
    public void onPatternStart() {
    }

    @Override
    public void onWrongPatternRetry() {
        patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
        // Removing any pending clear before posting restarts the 500 ms delay, so quick repeated
        // mistakes leave only one clear queued.
        patternView.removeCallbacks(clearPatternTask);
        patternView.postDelayed(clearPatternTask, 500);
    }

    @Override
    public void onWrongPattern() {
        patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
        patternView.removeCallbacks(clearPatternTask);
        // Same handling as onWrongPatternRetry: Wrong display mode, then a single clear 500 ms
        // later.
        patternView.postDelayed(clearPatternTask, 500);
    }

    @Override
    public void onPatternCleared() {
    }

    @Override
    public void clearPattern() {
        patternView.clearPattern();
    }

    @Override
    public void resetPattern() {
        patternView.clearPattern();
    }

    @Override
    public void showTip(int resId) {
        tipText.setText(resId);
    }
}
