/*
 * Final step of the slide chain: when the fade-out ends, the score container is detached from its
 * parent so the finished row leaves the screen.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

class RemoveAfterFadeListener extends AnimatorListenerAdapter {

    /**
     * Used to reach scoreSlide and its container.
     */
    final SlideOutListener slideOut;

    RemoveAfterFadeListener(SlideOutListener slideOut) {
        this.slideOut = slideOut;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        // Remove the scoreContainer from its parent
        if (slideOut.scoreSlide.scoreContainer != null && slideOut.scoreSlide.scoreContainer.getParent() != null) {
            ((ViewGroup) slideOut.scoreSlide.scoreContainer.getParent()).removeView(slideOut.scoreSlide.scoreContainer);
        }

    }

}
