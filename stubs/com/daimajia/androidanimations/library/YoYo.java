// Stand-in for com.daimajia.androidanimations.library.YoYo (AndroidViewAnimations, not reachable here): only the members this app calls.
package com.daimajia.androidanimations.library;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public class YoYo {
    public static AnimationComposer with(Techniques technique) {
        return new AnimationComposer(technique);
    }

    public static class AnimationComposer {
        final Techniques technique;
        long duration = 1000;

        AnimationComposer(Techniques technique) {
            this.technique = technique;
        }

        public AnimationComposer duration(long duration) {
            this.duration = duration;
            return this;
        }

        /** Starts the technique on the target. */
        public void playOn(View target) {
            boolean out = technique == Techniques.FadeOut;
            float from = technique == Techniques.SlideInUp ? target.getHeight() : 0f;
            // This stub starts the animator and returns nothing, whereas the library's playOn
            // returns a YoYoString handle that can stop it.
            ObjectAnimator.ofPropertyValuesHolder(target,
                    PropertyValuesHolder.ofFloat(View.ALPHA, out ? 1f : 0f, out ? 0f : 1f),
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, from, 0f)).setDuration(duration).start();
        }
    }
}
