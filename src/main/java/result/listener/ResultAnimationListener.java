/*
 * Runs when the result screen's first animation ends and plays the result animation, showing a
 * loaded interstitial first when ads are enabled. Both paths go through one AdClosedListener. When
 * an ad is shown, that listener becomes the manager's closed callback, so the animation waits for
 * the ad to close; otherwise onClosed runs at once. showResultAnimation swaps the done view for
 * the congratulation animation and slides and fades in the content. After 200 ms it unlocks the
 * suggestion list and the native ad.
 */
package result.listener;

import android.animation.Animator;
import android.os.Handler;
import android.view.View;

import com.ads.manager.ViewInjector;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.ralbelio.master.screen.result.ResultAcitvity;

import com.google.android.gms.ads.InterstitialAd;

public class ResultAnimationListener implements Animator.AnimatorListener {

    public final ResultAcitvity activity;

    public ResultAnimationListener(ResultAcitvity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ViewInjector viewInjector = ViewInjector.getInstance();
        AdClosedListener closedListener = new AdClosedListener(this);
        if (!viewInjector.adsDisabled) {
            boolean shouldShowAd = false;
            InterstitialAd advertApi = viewInjector.interstitialAd;
            // An ad counts as ready only when it exists and has finished loading. A null or
            // still-loading ad takes the immediate path.
            if (advertApi != null && advertApi.isLoaded()) {
                shouldShowAd = true;
            }
            if (shouldShowAd) {
                // The callback is registered before show, so the close event reaches this
                // listener.
                viewInjector.closedCallback = closedListener;
                viewInjector.interstitialAd.show();
            } else {
                closedListener.onClosed();
            }
        } else {
            closedListener.onClosed();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    public void showResultAnimation() {
        activity.imgDone.cancelAnimation();
        activity.llDone.setVisibility(View.GONE);
        // With no result type, a default animation asset is used and no tint is applied.
        activity.imCongratulation.setAnimation(activity.resultType != null ? activity.resultType.animationFile : "restult_like.json");
        if (activity.resultType != null) {
            activity.imCongratulation.setColorFilter(activity.getResources().getColor(activity.resultType.colorRes));
        }
        activity.imCongratulation.playAnimation();
        YoYo.with(Techniques.SlideInUp).duration(1000).playOn(activity.scvInfor);
        YoYo.with(Techniques.FadeIn).duration(1000).playOn(activity.llBackground);
        YoYo.with(Techniques.FadeIn).duration(1000).playOn(activity.llToolbar);
        // Runs 200 ms in, well before the 1000 ms fades end. It clears the animating flag and
        // makes the suggestions clickable and visible.
        new Handler().postDelayed(() -> {
            activity.isAnimating = false;
            activity.rcvFunctionSuggest.setClickable(true);
            activity.rcvFunctionSuggest.setVisibility(View.VISIBLE);
            activity.nativeAds.setVisibility(View.VISIBLE);
        }, 200);
    }

}
