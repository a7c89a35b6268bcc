/*
 * Pulse stage of the score popup's entrance chain: after the slide onto the label ends, the
 * container grows to 1.5x and back, then ShrinkScaleListener carries on using this object's
 * fields.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.game.GameListener;

class BounceScaleListener extends AnimatorListenerAdapter {

    final ScoreTextPopup scorePopup;
    /**
     * Later decides whether the label counts to the stored score total or to the diamonds.
     */
    final boolean positive;
    final GameListener listener;

    BounceScaleListener(ScoreTextPopup scorePopup, boolean positive, GameListener gameListener) {
        this.scorePopup = scorePopup;
        this.positive = positive;
        this.listener = gameListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        // Pulse the scale up and back
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(scorePopup.scoreContainer, View.SCALE_X, 1.0f, 1.5f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(scorePopup.scoreContainer, View.SCALE_Y, 1.0f, 1.5f, 1.0f);

        // With the linear interpolator the three keyframes split 300 ms evenly: 150 ms growing,
        // 150 ms settling back.
        AnimatorSet scaleSet = new AnimatorSet();
        scaleSet.playTogether(scaleX, scaleY);
        scaleSet.setDuration(300);
        scaleSet.setInterpolator(new LinearInterpolator());

        // Adding the listener for shrinking after scale up
        scaleSet.addListener(new ShrinkScaleListener(this));

        scaleSet.start();
    }
}
