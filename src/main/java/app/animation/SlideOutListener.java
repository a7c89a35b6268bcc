/*
 * After the slide row's pop-in ends, starts two animations from the same moment: a move away from
 * the label and a fade-out. The move ends at 600 ms and starts the count through ReshowListener.
 * The fade runs from 500 to 700 ms and removes the row through RemoveAfterFadeListener.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.game.GameListener;
import app.game.GameUtils;

class SlideOutListener extends AnimatorListenerAdapter {

    final ScoreTextSlide scoreSlide;
    final GameListener listener;
    final long score;
    /**
     * 0 slides vertically; any other value slides horizontally.
     */
    final int direction;

    SlideOutListener(ScoreTextSlide scoreSlide, int direction, long score, GameListener gameListener) {
        this.scoreSlide = scoreSlide;
        this.direction = direction;
        this.score = score;
        this.listener = gameListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        int[] location = new int[2];
        scoreSlide.label.getLocationInWindow(location);

        // Targets come from the label's window position at this moment: direction 0 ends 60 scaled
        // units above it, otherwise 10 scaled units right of its left edge.
        ObjectAnimator posYC = direction == 0 ? ObjectAnimator.ofFloat(scoreSlide.scoreContainer, View.Y, location[1] - GameUtils.scaleSize(60))
                : ObjectAnimator.ofFloat(scoreSlide.scoreContainer, View.X, location[0] + GameUtils.scaleSize(10));

        AnimatorSet animatorSetB = new AnimatorSet();
        animatorSetB.playTogether(posYC);
        animatorSetB.setDuration(400);
        animatorSetB.setStartDelay(200);
        animatorSetB.setInterpolator(new LinearInterpolator());
        animatorSetB.start();

        // showing score
        animatorSetB.addListener(new ReshowListener(this));

        // Fade out to transparent
        ObjectAnimator posYB = ObjectAnimator.ofFloat(scoreSlide.scoreContainer, View.ALPHA, 1.0f, 0f);

        AnimatorSet posYBSet = new AnimatorSet();
        posYBSet.playTogether(posYB);
        posYBSet.setDuration(200);
        // Starting at 500 ms, the fade overlaps the last 100 ms of the move.
        posYBSet.setStartDelay(500);

        // Adding the listener to remove the scale container after the fade
        posYBSet.addListener(new RemoveAfterFadeListener(this));

        posYBSet.start();

    }

}
