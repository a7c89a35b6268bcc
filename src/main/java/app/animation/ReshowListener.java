/*
 * When the slide move ends, starts the slide label counting toward the score held by
 * SlideOutListener, which calls the game listener when the count finishes.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ReshowListener extends AnimatorListenerAdapter {

    final SlideOutListener slideOut;

    ReshowListener(SlideOutListener slideOut) {
        this.slideOut = slideOut;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Count the label towards the given score
        slideOut.scoreSlide.animateScore(slideOut.score, slideOut.listener);
    }
}
