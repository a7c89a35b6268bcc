/*
 * Builds a glyph row for a signed score over a label and plays a pop-in, a slide and a fade,
 * counting the label down toward a given score. createScoreView must run first to set the
 * container, label and amount. playEntrance then hands off to SlideOutListener, which moves and
 * fades the row, while ReshowListener counts the label and RemoveAfterFadeListener removes the
 * row.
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

public class ScoreTextSlide {
    TextView label;
    long amount;
    Activity activity;

    public ScoreTextSlide(Activity activity) {
        this.activity = activity;
    }

    /**
     * Counts down from |amount| + next to next over 700 ms, so amount -50 and next 1000 run from
     * 1050 to 1000, then calls onBegin if the listener is non-null.
     */
    final void animateScore(final long next, GameListener gameListener) {
        long minus = Math.abs(amount) + next;
        ValueAnimator animator = ValueAnimator.ofObject((TypeEvaluator<Long>) ScoreTextSlide::interpolate, minus, next);
        animator.setDuration(700);
        animator.addUpdateListener(animation -> updateLabel(animation));
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                if (gameListener != null) {
                    gameListener.onBegin();
                }
            }
        });

    }

    //linear interpolation
    private static Long interpolate(float fraction, Long startValue, Long endValue) {
        // Same linear step as the popup: fraction 0.25 from 1050 to 1000 gives 1050 + (long) -12.5
        // = 1038.
        return startValue + (long) ((endValue - startValue) * fraction);
    }

    private void updateLabel(ValueAnimator animation) {
        Long animatedValue = (Long) animation.getAnimatedValue();
        System.out.println("Animated Value: " + animatedValue);
        label.setText(GameUtils.formatNumberSmart(animatedValue, false));
    }

    LinearLayout scoreContainer;

    public LinearLayout createScoreView(long finalScore, TextView view) {

        amount = finalScore;
        label = view;

        scoreContainer = new LinearLayout(activity);
        scoreContainer.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        int[] location = new int[2];

        view.getLocationInWindow(location);

        int viewX = location[0];
        // Unlike the popup, the row starts level with the label, not below it.
        int viewY = location[1];

        // Zero and negatives get '-'; the sign and any ':' choose between the two glyph sets.
        String value = (finalScore > 0 ? "+" : "-") + GameUtils.formatNumberSmart(finalScore > 0 ? finalScore : -finalScore, false);

        int[] list = GameUtils.iconIdsA;

        if (!value.equals("")) {

            char[] chars = value.toCharArray();

            if (chars[0] == '-') {
                list = GameUtils.iconIdsB;
            }

            if (value.contains(":")) {
                list = GameUtils.iconIdsB;
            }


            for (char _char : chars) {

                // Find the image index for this character
                int itemIndex = -1;

                // Glyphs are chosen by index in suffixChars, which must line up with the icon
                // array in use.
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

            // Centers on the label by counting 15 scaled units per glyph.
            scoreContainer.setX(viewX + (view.getWidth() / 2) - (chars.length * margin / 2));
            scoreContainer.setY(viewY);

        }

        // Hidden until playEntrance sets the alpha to 1.
        scoreContainer.setAlpha(0f);

        return scoreContainer;

    }

    public void playEntrance(long score, int dirMode, boolean isNum, GameListener gameListener) {

        // Made opaque at once; the 0 scale keyframe keeps it invisible on the first frame.
        scoreContainer.setAlpha(1);

        // Pop the scale in from 0
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(scoreContainer, View.SCALE_X, 0.0f, 1.5f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(scoreContainer, View.SCALE_Y, 0.0f, 1.5f, 1.0f);

        // 300 ms linear over three keyframes: 150 ms growing to 1.5x, 150 ms settling back to 1.
        AnimatorSet scaleSet = new AnimatorSet();
        scaleSet.playTogether(scaleX, scaleY);
        scaleSet.setDuration(300);
        scaleSet.setInterpolator(new LinearInterpolator());

        // Slide out once the pop-in is done
        scaleSet.start();
        // dirMode and score are stored on SlideOutListener, which uses dirMode to pick the slide
        // axis and passes score on to the count.
        scaleSet.addListener(new SlideOutListener(this, dirMode, score, gameListener));

    }


}
