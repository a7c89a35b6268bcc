/*
 * Last stage of the exit chain: when the shrink starts the target label begins counting to the
 * bounce's score, and when the shrink ends the zero-scale container is removed from its parent.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

class RemoveAfterHideListener extends AnimatorListenerAdapter {

    final ShrinkHideListener shrink;

    RemoveAfterHideListener(ShrinkHideListener shrink) {
        this.shrink = shrink;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The null and parent checks make a repeated removal, or a container never attached, do
        // nothing.
        super.onAnimationEnd(animation);

        // Remove the scoreContainer from its parent
        if (shrink.bounce.scorePopup.scoreContainer != null && shrink.bounce.scorePopup.scoreContainer.getParent() != null) {
            ((ViewGroup) shrink.bounce.scorePopup.scoreContainer.getParent()).removeView(shrink.bounce.scorePopup.scoreContainer);
        }

    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);

        // Count the label towards the given score
        shrink.bounce.scorePopup.animateScore(shrink.bounce.score, shrink.bounce.listener);

    }

}
