/*
 * Shows a numbered badge at a domino tile's position and then flies it to the centre of a parent
 * layout. createBadge must be called before playFlyAnimation, because badgeView is only assigned
 * there. createBadge returns the view without adding it to any parent. playFlyAnimation pops the
 * badge in, moves it to the parent's centre while shrinking it, calls the listener, and then
 * removes the badge from its parent.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.resources.ColorRes;
import app.resources.IconResourceIds;

import app.board.DominoTile;

import app.game.GameListener;
import app.game.GameUtils;
import app.game.SoundManager;

import utility.TextViewOutline;

public class FloatingBadge {
    Activity activity ;
    FrameLayout badgeView ;
    FrameLayout parentLayout ;
    DominoTile anchorView ;
    int number ;

    public FloatingBadge(Activity activity ,DominoTile anchorView , FrameLayout parentLayout){
        this.activity = activity ;
        this.parentLayout = parentLayout ;
        this.anchorView = anchorView ;
    }

    /**
     * Each call builds a new view and overwrites badgeView, so playFlyAnimation always works on
     * the most recently created badge.
     */
    public FrameLayout createBadge(int number){
        this.number = number;
        this.badgeView = new FrameLayout(this.activity);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(GameUtils.scaleSize(50), GameUtils.scaleSize(50));
        this.badgeView.setLayoutParams(layoutParams);

        int[] cardLocation = new int[2];
        // The tile's top-left corner in window coordinates is used directly as the badge's X and
        // Y.
        anchorView.getLocationInWindow(cardLocation);

        int startX = cardLocation[0] ;
        int startY = cardLocation[1] ;

        ImageView badgeImageView = new ImageView(activity);
        int size = (int) (GameUtils.scaleSize(50));
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(size, size);
        badgeImageView.setLayoutParams(imageParams);
        badgeImageView.setImageResource(IconResourceIds.BADGE_ICON);
        badgeView.addView(badgeImageView);

        TextViewOutline textView = new TextViewOutline(activity);
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        // A bottom margin of 2 scaled units lifts the centred number slightly over the icon.
        textParams.setMargins(0,0,0,GameUtils.scaleSize(2));

        textView.setLayoutParams(textParams);
        textView.setText(number+"");
        textView.setGravity(Gravity.CENTER);
        GameUtils.styleText(30 , textView);
        textView.setTextColor(activity.getResources().getColor(ColorRes.TEXT_COLOR));

        // The outline width is scaled like the other sizes, so it keeps the same proportion to the
        // 50-unit badge.
        textView.setOutlineSize(GameUtils.scaleSize(2));
        textView.setOutlineColor(activity.getResources().getColor(ColorRes.OUTLINE_COLOR));

         badgeView.addView(textView);

        badgeView.setX(startX);
        badgeView.setY(startY);
        badgeView.setAlpha(1f);

        return this.badgeView;
    }

    /**
     * The pop stage waits delay ms, then over 300 ms brings alpha to 1 from its current value. It
     * also scales the badge from 0 up to 1.4 and back to 1.2.
     */
    public void playFlyAnimation(int delay , GameListener listener) {
        ObjectAnimator animator1 = ObjectAnimator.ofFloat( badgeView ,View.ALPHA, 1f);
        ObjectAnimator animatorX1 = ObjectAnimator.ofFloat( badgeView ,View.SCALE_X, 0f, 1.4f, 1.2f);
        ObjectAnimator animatorY1 = ObjectAnimator.ofFloat( badgeView ,View.SCALE_Y, 0f, 1.4f, 1.2f);

        // This sound plays as soon as the method is called, before the start delay has passed.
        SoundManager.getInstance(this.activity).playSound(SoundManager.SOUND_BADGE_POP);

        AnimatorSet set1 = new AnimatorSet();
        set1.playTogether(animator1 , animatorX1 , animatorY1);
        set1.setDuration(300);
        set1.setStartDelay(delay);
        set1.setInterpolator(new LinearInterpolator());
        set1.start();


        // The listener is attached just after start(). The end callback arrives on a later
        // animation frame, so this listener still receives it.
        set1.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);

                int[] parentLocation = new int[2];
                // The parent's position is read only when the pop ends, so it reflects the layout
                // at that moment.
                parentLayout.getLocationInWindow(parentLocation);

                // fly to the center of the parent layout
                ObjectAnimator animatorY = ObjectAnimator.ofFloat( badgeView , View.Y,  parentLocation[1] + parentLayout.getHeight() / 2- badgeView.getHeight()/2);
                // For example, with the parent at window x 0, a width of 1080 and a badge width of
                // 50, the target X is 0 + 540 − 25 = 515. getWidth ignores scale, and scaling
                // pivots on the view's centre by default, so the shrunk badge stays centred.
                ObjectAnimator animatorX = ObjectAnimator.ofFloat( badgeView , View.X, parentLocation[0] +  parentLayout.getWidth() / 2- badgeView.getWidth() / 2);

                // The scale continues from where the pop ended, at 1.2, and settles at 0.7 over
                // the 600 ms flight.
                ObjectAnimator animatorX22 = ObjectAnimator.ofFloat( badgeView ,View.SCALE_X, 1.2f, 1f, 0.7f);
                ObjectAnimator animatorY22 = ObjectAnimator.ofFloat( badgeView ,View.SCALE_Y, 1.2f, 1f , 0.7f);

                SoundManager.getInstance(activity).playSound(SoundManager.SOUND_BADGE_LAND);

                AnimatorSet set1 = new AnimatorSet();
                set1.playTogether(animatorY , animatorX22 , animatorY22 , animatorX);
                set1.setDuration(600);
                set1.setInterpolator(new AccelerateDecelerateInterpolator());
                set1.start();

                set1.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        super.onAnimationEnd(animator);

                        // The listener is called after the flight ends and before the badge is
                        // removed.
                        if (listener != null){
                            listener.onBegin();
                        }

                        // The parent check covers a badge that was never added, or one that is
                        // already detached.
                        if (badgeView != null && badgeView.getParent() != null) {
                            ((ViewGroup) badgeView.getParent()).removeView(badgeView);
                        }

                    }
                });

            }
        });


    }

}
