/*
 * Plays a win effect in which a trophy image, copied at the source view's position, flies to the
 * target view while a Lottie animation plays. The constructor builds the trophy move, hides the
 * source and the Lottie view, and prepares a player whose onBegin hides the Lottie view again.
 * startAnimation runs the move and a new Lottie play. When the move ends the trophy blinks, and
 * one second after the blink stopAnimation runs and the trophy is taken out of the overlay.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;

import app.game.GameListener;
import app.game.GameUtils;
import app.resources.IconResourceIds;

public class WinAnimationController {

    private Activity activity;
    private ImageView sourceView, targetView;
    private LottieAnimationView lottieView;
    private FrameLayout overlay;
    /**
     * Built once in buildAnimation; stopAnimation cancels it.
     */
    private AnimatorSet animator;
    /**
     * Replaced by a new player on each startAnimation, so stopAnimation stops the latest one.
     */
    private LottiePlayer lottieController;

    public WinAnimationController(Activity activity, ImageView sourceView, LottieAnimationView lottieView, ImageView targetView, FrameLayout overlay) {
        this.activity = activity;
        this.sourceView = sourceView;
        this.targetView = targetView;
        this.overlay = overlay;
        this.lottieView = lottieView;
        buildAnimation();
        this.sourceView.setVisibility(View.INVISIBLE);
        lottieView.setVisibility(View.GONE);
        lottieController = new LottiePlayer(this.activity, lottieView);
        // The listener hides the Lottie view when this player reports onBegin.
        lottieController.play("win_anim/win_anim.json", "", 1f, 0, new GameListener() {
            @Override
            public void onBegin() {
                super.onBegin();
                lottieView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Adds the trophy to the overlay straight away, at the source view's parent-relative X, Y and
     * rotation, and sets up a 300 ms linear set that scales it from 0.2 to 1 while moving it to
     * the target's X and Y.
     */
    private void buildAnimation() {
        animator = new AnimatorSet();

        int[] location = new int[2];
        sourceView.getLocationInWindow(location);

        ImageView imageView = new ImageView(activity);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(GameUtils.scaleSize(78), GameUtils.scaleSize(48)));
        imageView.setImageResource(IconResourceIds.trophy2ID);
        imageView.setX(sourceView.getX());
        imageView.setY(sourceView.getY());
        imageView.setRotation(sourceView.getRotation());
        overlay.addView(imageView);
        imageView.bringToFront();

        ObjectAnimator posYC = ObjectAnimator.ofFloat(imageView, View.SCALE_X, .2f, 1f);
        ObjectAnimator posYD = ObjectAnimator.ofFloat(imageView, View.SCALE_Y, .2f, 1f);

        // X landing
        ObjectAnimator posXA = ObjectAnimator.ofFloat(imageView, View.X, targetView.getX());

        // Y landing
        ObjectAnimator posYA = ObjectAnimator.ofFloat(imageView, View.Y, targetView.getY());

        // The target coordinates were read when the set was built, not when it starts.
        animator.playTogether(posYC, posYD, posXA, posYA);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(300);

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // Blink the landed image
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView, View.ALPHA, 1f, 0f);

                // REVERSE with three repeats gives four 400 ms passes (1 to 0, 0 to 1, 1 to 0, 0
                // to 1), so the blink lasts 1600 ms and ends fully opaque.
                scaleX.setRepeatMode(ValueAnimator.REVERSE);
                scaleX.setRepeatCount(3);
                scaleX.setDuration(400);
                scaleX.setInterpolator(new LinearInterpolator());
                scaleX.start();

                scaleX.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        // Handler() binds to the current thread's Looper; after a further 1000 ms
                        // the effect is stopped and the trophy detached.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                stopAnimation();

                                // The guard stops an already detached trophy from being removed
                                // twice.
                                if (imageView != null && imageView.getParent() != null) {
                                    ((ViewGroup) imageView.getParent()).removeView(imageView);
                                }


                            }
                        }, 1000);

                    }
                });

            }


            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
        }
        // The Lottie view is hidden even when no animator or player exists.
        lottieView.setVisibility(View.GONE);
        if (lottieController != null) {
            lottieController.stop();
        }
    }

    public void startAnimation() {
        if (animator != null) {
            animator.start();
        }
        lottieView.setVisibility(View.VISIBLE);
        // A fresh LottiePlayer is made on each start, replacing the one from the constructor.
        lottieController = new LottiePlayer(activity, lottieView);
        lottieController.play("win_anim/win_anim.json", "", 1f, -1, null);
    }
}
