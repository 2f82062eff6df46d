/*
 * Bridges the ad manager's closed callback to the result screen. Each close, or each direct call,
 * plays the result animation on the wrapped listener.
 */
package result.listener;

import com.ads.manager.ViewInjector;

public final class AdClosedListener implements ViewInjector.AdClosedCallback {
    public final ResultAnimationListener resultListener;

    public AdClosedListener(ResultAnimationListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public final void onClosed() {
        resultListener.showResultAnimation();
    }
}
