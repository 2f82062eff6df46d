// Stand-in for com.airbnb.lottie.LottieAnimationView (Lottie, not reachable here): draws nothing; a play ends at once.
package com.airbnb.lottie;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class LottieAnimationView extends ImageView {
    final List<Animator.AnimatorListener> listeners = new ArrayList<>();

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The asset is not read: nothing is drawn. */
    public void setAnimation(String assetName) {
    }

    public void addAnimatorListener(Animator.AnimatorListener listener) {
        listeners.add(listener);
    }

    /** The listeners hear the start and the end at once, so what waits on the end goes on. */
    public void playAnimation() {
        ValueAnimator animation = ValueAnimator.ofFloat(0f, 1f);
        for (Animator.AnimatorListener listener : new ArrayList<>(listeners)) {
            listener.onAnimationStart(animation);
            listener.onAnimationEnd(animation);
        }
    }

    /** Nothing is playing. */
    public void cancelAnimation() {
    }
}
