/*
 * Builds a row of glyph images for a signed score beside a label and animates it through chains of
 * listeners. createScoreView must run first, since it sets the container, label and amount that
 * the play methods and listeners read. playEntrance fades the row in and moves it onto the label,
 * then BounceScaleListener, ShrinkScaleListener and RemoveAfterShrinkListener pulse, shrink and
 * remove it while animateScore counts the label to a stored total. playExit takes the same path
 * through BounceThenFallListener, ShrinkHideListener and RemoveAfterHideListener, counting to a
 * given score.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.game.GameListener;
import app.game.GameUtils;

public class ScoreTextPopup {
    TextView label;
    /**
     * Signed score of the current row, set by createScoreView; animateScore counts up from next
     * minus its magnitude.
     */
    long amount;
    Activity activity;

    public ScoreTextPopup(Activity activity) {
        this.activity = activity;
    }

    /**
     * Counts the label from next - |amount| up to next over 700 ms, then calls onBegin if a
     * listener was given; amount -50 and next 1000 count from 950 to 1000.
     */
    final void animateScore(final long next, GameListener gameListener) {
        long minus = next - Math.abs(amount);
        ValueAnimator animator = ValueAnimator.ofObject((TypeEvaluator<Long>) ScoreTextPopup::interpolate, minus, next);
        animator.setDuration(700);
        animator.addUpdateListener(animation -> updateLabel(animation));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                if (gameListener != null) {
                    gameListener.onBegin();
                }
            }
        });
        animator.start();

    }

    //linear interpolation
    private static Long interpolate(float fraction, Long startValue, Long endValue) {
        // The cast truncates toward zero: fraction 0.5 from 100 to 300 gives 100 + 200 * 0.5 =
        // 200, and fraction 1 gives endValue.
        return startValue + (long) ((endValue - startValue) * fraction);
    }

    private void updateLabel(ValueAnimator animation) {
        Long animatedValue = (Long) animation.getAnimatedValue();
        System.out.println("Animated Value: " + animatedValue);
        label.setText(GameUtils.formatNumberSmart(animatedValue, false));
    }

    LinearLayout scoreContainer;

    public LinearLayout createScoreView(long finalScore, TextView view) {

        // Overwritten on every call, so one instance tracks only its latest row.
        amount = finalScore;
        label = view;

        scoreContainer = new LinearLayout(activity);
        scoreContainer.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        int[] location = new int[2];

        view.getLocationInWindow(location);

        int viewX = location[0];
        // Starts 26 scaled units below the label; the play methods later move it up to the label's
        // own Y.
        int viewY = location[1] + GameUtils.scaleSize(26);

        // Zero and negatives get '-', so -1200 yields '-' followed by the formatted 1200; the sign
        // then picks the glyph set.
        String value = (finalScore > 0 ? "+" : "-") + GameUtils.formatNumberSmart(finalScore > 0 ? finalScore : -finalScore, false);

        int[] list = GameUtils.iconIdsA;

        if (!value.equals("")) {

            char[] chars = value.toCharArray();

            // Negative values, or any formatted value holding ':', use the second glyph set; all
            // others keep the first.
            if (chars[0] == '-') {
                list = GameUtils.iconIdsB;
            }

            if (value.contains(":")) {
                list = GameUtils.iconIdsB;
            }


            for (char _char : chars) {

                // Find the image index for this character
                int itemIndex = -1;

                // Each glyph is chosen by its character's index in suffixChars, so the icon array
                // in use must line up index for index with it.
                for (int i = 0; i < GameUtils.suffixChars.length; i++) {
                    char _char2 = GameUtils.suffixChars[i];

                    if (_char == _char2) {
                        itemIndex = i;
                        break;
                    }
                }

                ImageView imageView = new ImageView(activity);
                imageView.setLayoutParams(new FrameLayout.LayoutParams(GameUtils.scaleSize(14), GameUtils.scaleSize(25)));
                imageView.setImageResource(list[itemIndex]);
                scoreContainer.addView(imageView);

            }

            int margin = GameUtils.scaleSize(15);

            // Centers the row on the label at 15 scaled units per glyph: label x 100, width 80 and
            // four glyphs at a 15 px margin give 100 + 40 - 30 = 110.
            scoreContainer.setX(viewX + (view.getWidth() / 2) - (chars.length * margin / 2));
            scoreContainer.setY(viewY);

        }

        // Starts transparent so the play methods can fade it in.
        scoreContainer.setAlpha(0f);

        return scoreContainer;

    }

    /**
     * dirMode serves only as the start delay in milliseconds; the move onto the label starts 300
     * ms later, as the fade ends, and isNum picks which stored total to count to.
     */
    public void playEntrance(int dirMode, boolean isNum, GameListener gameListener) {

        ObjectAnimator posY = ObjectAnimator.ofFloat(scoreContainer, View.ALPHA, 1.0f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(posY);
        animatorSet.setDuration(300);
        animatorSet.setStartDelay(dirMode);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.start();

        int[] location = new int[2];
        label.getLocationInWindow(location);

        ObjectAnimator posYB = ObjectAnimator.ofFloat(scoreContainer, View.Y, location[1]);

        AnimatorSet animatorSetB = new AnimatorSet();
        animatorSetB.playTogether(posYB);
        animatorSetB.setDuration(300);
        animatorSetB.setStartDelay(dirMode + 300);
        animatorSetB.setInterpolator(new LinearInterpolator());
        animatorSetB.start();

        animatorSetB.addListener(new BounceScaleListener(this, isNum, gameListener));

    }

    /**
     * Same fade then move as playEntrance, delayed by timeDelay; dirMode 0 moves the row
     * vertically onto the label, any other value moves it to 45 scaled units left of the label.
     */
    public void playExit(long score, int dirMode, int timeDelay, boolean isNum, GameListener gameListener) {

        ObjectAnimator posY = ObjectAnimator.ofFloat(scoreContainer, View.ALPHA, 1.0f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(posY);
        animatorSet.setDuration(300);
        animatorSet.setStartDelay(timeDelay);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.start();

        int[] location = new int[2];
        label.getLocationInWindow(location);

        ObjectAnimator.ofFloat(scoreContainer, View.Y, location[1]);

        ObjectAnimator posYC = dirMode == 0 ? ObjectAnimator.ofFloat(scoreContainer, View.Y, location[1])
                : ObjectAnimator.ofFloat(scoreContainer, View.X, location[0] - GameUtils.scaleSize(45));

        AnimatorSet animatorSetB = new AnimatorSet();
        animatorSetB.playTogether(posYC);
        animatorSetB.setDuration(300);
        animatorSetB.setStartDelay(timeDelay + 300);
        animatorSetB.setInterpolator(new LinearInterpolator());
        animatorSetB.start();

        animatorSetB.addListener(new BounceThenFallListener(this, score, gameListener));

    }

}
