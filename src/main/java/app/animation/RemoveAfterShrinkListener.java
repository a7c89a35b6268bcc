/*
 * Last stage of the entrance chain: as the shrink begins the label counts to a total read from
 * GamePreferences, and when the shrink ends the container is removed from its parent.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

import utility.GamePreferences;

class RemoveAfterShrinkListener extends AnimatorListenerAdapter {

    final ShrinkScaleListener shrink;

    RemoveAfterShrinkListener(ShrinkScaleListener shrink) {
        this.shrink = shrink;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        // Remove the scoreContainer from its parent
        if (shrink.bounce.scorePopup.scoreContainer != null && shrink.bounce.scorePopup.scoreContainer.getParent() != null) {
            ((ViewGroup) shrink.bounce.scorePopup.scoreContainer.getParent()).removeView(shrink.bounce.scorePopup.scoreContainer);
        }

    }

    @Override
    public void onAnimationStart(Animator animation) {
        // positive true counts to getScoreTotal, false to getDiamonds; the value is read at shrink
        // start, so an update must land before then to be shown.
        super.onAnimationStart(animation);

        // Count the label towards the stored total
        shrink.bounce.scorePopup.animateScore(shrink.bounce.positive ? GamePreferences.getScoreTotal() : GamePreferences.getDiamonds(), shrink.bounce.listener);

    }

}
