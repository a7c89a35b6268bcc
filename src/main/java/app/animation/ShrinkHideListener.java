/*
 * Shrink stage of the exit chain: after the pulse ends it waits 200 ms, scales the container to
 * zero over 200 ms, and then RemoveAfterHideListener counts the label and removes the row.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

class ShrinkHideListener extends AnimatorListenerAdapter {

    /**
     * RemoveAfterHideListener uses this to reach the popup, score and listener.
     */
    final BounceThenFallListener bounce;

    ShrinkHideListener(BounceThenFallListener bounce) {
        this.bounce = bounce;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        // Shrinking animation to scale down to 0
        ObjectAnimator shrinkX = ObjectAnimator.ofFloat(bounce.scorePopup.scoreContainer, View.SCALE_X, 1.0f, 0.0f);
        ObjectAnimator shrinkY = ObjectAnimator.ofFloat(bounce.scorePopup.scoreContainer, View.SCALE_Y, 1.0f, 0.0f);

        AnimatorSet shrinkSet = new AnimatorSet();
        shrinkSet.playTogether(shrinkX, shrinkY);
        shrinkSet.setDuration(200);
        // The 200 ms delay holds the row at full size before it shrinks, so the stage takes 400 ms
        // in all.
        shrinkSet.setStartDelay(200);
        shrinkSet.setInterpolator(new LinearInterpolator());

        // Adding the listener to remove the scale container after shrink
        shrinkSet.addListener(new RemoveAfterHideListener(this));

        shrinkSet.start();
    }
}
