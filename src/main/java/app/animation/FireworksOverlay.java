/*
 * Builds and plays a celebration overlay inside a parent view group. The overlay is made of a glow
 * image, three Lottie views and a full-size dim layer, all inserted at index 0 and hidden. show
 * clears the parent, rebuilds these views for the given background and type code, starts the
 * animator chosen by configureAnimations, plays a sound and reveals the views. hide hides the
 * views, pauses the Lottie views, clears the parent and cancels a running animator. For FIREWORKS,
 * the Lottie views loop and the glow bounces in. For other codes, the glow grows, rises and fades.
 */
package app.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;

import app.resources.ColorRes;
import app.resources.IconResourceIds;

import app.game.GameUtils;
import app.game.SoundManager;
import app.game.TypeCodes;

public class FireworksOverlay {
    Activity activity ;
    ViewGroup parentGroup ;
    View glowView , fireworksOne , fireworksTwo, fireworksThree , dimBackground ;
    /**
     * Replaced on every buildViews call. show starts it, and hide cancels it only while it is
     * running.
     */
    AnimatorSet currentAnimator ;

    public FireworksOverlay(Activity activity, ViewGroup layout){
        this.parentGroup = layout ;
        this.activity = activity ;
        // Building here with BANNER means every view field is set and hidden right away, so hide
        // works even before the first show.
        this.buildViews(IconResourceIds.GLOW_BACKGROUND , TypeCodes.BANNER);
    }

    private void configureAnimations(int codee) {
        // Each Lottie view loops forever from its start, and the three run at speeds 1.1, 0.9 and
        // 1.2, so the bursts drift out of step.
        if (codee == TypeCodes.FIREWORKS){
            ((LottieAnimationView)fireworksOne).setAnimation("fireworks/fireworks1.json");
            ((LottieAnimationView)fireworksOne).setRepeatCount(ValueAnimator.INFINITE);
            ((LottieAnimationView)fireworksOne).setRepeatMode(LottieDrawable.RESTART);
            ((LottieAnimationView)fireworksOne).setSpeed(1.1f);

            ((LottieAnimationView)fireworksTwo).setAnimation("fireworks/fireworks2.json");
            ((LottieAnimationView)fireworksTwo).setRepeatCount(ValueAnimator.INFINITE);
            ((LottieAnimationView)fireworksTwo).setRepeatMode(LottieDrawable.RESTART);
            ((LottieAnimationView)fireworksTwo).setSpeed(0.9f);

            ((LottieAnimationView)fireworksThree).setAnimation("fireworks/fireworks3.json");
            ((LottieAnimationView)fireworksThree).setRepeatCount(ValueAnimator.INFINITE);
            ((LottieAnimationView)fireworksThree).setRepeatMode(LottieDrawable.RESTART);
            ((LottieAnimationView)fireworksThree).setSpeed(1.2f);


            // The glow grows from 0.2 to full scale over 800 ms. BounceInterpolator makes it reach
            // full size and bounce back toward it near the end.
            ObjectAnimator scaleXbackground  = ObjectAnimator.ofFloat( glowView ,
                    View.SCALE_X, 0.2f ,1.0f);
            ObjectAnimator scaleYbackground  = ObjectAnimator.ofFloat( glowView ,
                    View.SCALE_Y, 0.2f ,1.0f);

            AnimatorSet bounceAnimation = new AnimatorSet();
            bounceAnimation.playTogether(scaleXbackground, scaleYbackground);
            bounceAnimation.setDuration(800);
            bounceAnimation.setInterpolator(new BounceInterpolator());

            // Both branches store their result in this one field, so show and hide handle either
            // case the same way.
            currentAnimator = new AnimatorSet();
            currentAnimator.playTogether(bounceAnimation);
        }
        else{
            // Any code other than FIREWORKS gets a two-stage glow. First the glow grows while
            // rising, then, after a pause, it rises further and fades out.
            ObjectAnimator scaleXbackground  = ObjectAnimator.ofFloat( glowView ,
                    View.SCALE_X, 0.2f ,1.0f);
            ObjectAnimator scaleYbackground  = ObjectAnimator.ofFloat( glowView ,
                    View.SCALE_Y, 0.2f ,1.0f);

            AnimatorSet bounceAnimation = new AnimatorSet();
            bounceAnimation.playTogether(scaleXbackground,
                    scaleYbackground  ,
                    ObjectAnimator.ofFloat(glowView
                            ,View.TRANSLATION_Y , glowView.getY() - GameUtils.scaleSize(50)));
            bounceAnimation.setDuration(500);

            AnimatorSet gradualdismissAnimator = new AnimatorSet();
            gradualdismissAnimator.playTogether(ObjectAnimator.ofFloat(glowView, View.TRANSLATION_Y,
                            glowView.getY() - GameUtils.scaleSize(200)),
                    ObjectAnimator.ofFloat(glowView ,View.ALPHA,1f ,1f, 0f));

            gradualdismissAnimator.setDuration(500);
            gradualdismissAnimator.setStartDelay(200);



            currentAnimator = new AnimatorSet();
            // Total run is about 1.2 s: the 500 ms bounce, then the 200 ms start delay, then the
            // 500 ms dismiss.
            currentAnimator.playSequentially(bounceAnimation ,gradualdismissAnimator );
        }

    }

    /**
     * Every addView at index 0 puts the new view beneath the children already present. The final
     * order from bottom to top is dim, fireworksThree, fireworksTwo, fireworksOne, glow.
     */
    private  void buildViews(int backgroundID , int codee){
        glowView = new ImageView(activity);

        FrameLayout.LayoutParams layoutParams2 ;
        // BANNER uses a 450 by 98 glow, and every other code uses 390 by 110, both in scaled
        // units.
        if (codee == TypeCodes.BANNER){
            layoutParams2 = new FrameLayout.LayoutParams(GameUtils.scaleSize(450),
                    GameUtils.scaleSize(98),  Gravity.CENTER);
        }
        else{
            layoutParams2 = new FrameLayout.LayoutParams(GameUtils.scaleSize(390),
                    GameUtils.scaleSize(110),  Gravity.CENTER);
        }

        // In a FrameLayout parent, centre gravity with a bottom margin lifts the glow 60 scaled
        // units above the true centre. The three Lottie views get the same margin.
        layoutParams2.setMargins(0,0,0 , GameUtils.scaleSize(60));

        glowView.setLayoutParams(layoutParams2);

        glowView.setBackgroundResource(backgroundID);
        glowView.setScaleX(0.5f);
        glowView.setScaleY(0.5f);

        parentGroup.addView(glowView ,0 );

         fireworksOne = new LottieAnimationView(activity);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(GameUtils.scaleSize(720),
                GameUtils.scaleSize(720),  Gravity.CENTER);
        layoutParams.setMargins(0,0,0 , GameUtils.scaleSize(60));

        fireworksOne.setLayoutParams(layoutParams);
        parentGroup.addView(fireworksOne ,0 );

         fireworksTwo = new LottieAnimationView(activity);

        FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(GameUtils.scaleSize(720),
                GameUtils.scaleSize(720),  Gravity.CENTER);
        layoutParams3.setMargins(0,0,0 , GameUtils.scaleSize(60));

        fireworksTwo.setLayoutParams(layoutParams3);

        parentGroup.addView(fireworksTwo ,0 );

         fireworksThree = new LottieAnimationView(activity);

        FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(GameUtils.scaleSize(720),
                GameUtils.scaleSize(720),  Gravity.CENTER);
        layoutParams4.setMargins(0,0,0 , GameUtils.scaleSize(60));

        fireworksThree.setLayoutParams(layoutParams4);
        parentGroup.addView(fireworksThree ,0 );


         dimBackground = new ImageView(activity);

        dimBackground.setLayoutParams(new FrameLayout.LayoutParams
                (FrameLayout.LayoutParams.MATCH_PARENT , FrameLayout.LayoutParams.MATCH_PARENT));
        dimBackground.setBackgroundResource(ColorRes.OVERLAY_DIM);

        parentGroup.addView(dimBackground , 0);

        //hiding by default
        glowView.setVisibility(View.GONE);
        fireworksOne.setVisibility(View.GONE);
        fireworksTwo.setVisibility(View.GONE);
        fireworksThree.setVisibility(View.GONE);
        dimBackground.setVisibility(View.GONE);

        configureAnimations(codee);
    }

    /**
     * Clearing the parent first keeps repeated calls from stacking overlays, and it also removes
     * any other children. The rebuild is needed because hide removes every view.
     */
    public void show(int backgroundID , int soundID , int codee){
        if (parentGroup != null)
            parentGroup.removeAllViews();

        this.buildViews(backgroundID ,codee );
        if (currentAnimator != null){
            currentAnimator.start();
        }

        // The sound plays on each call, whatever the code.
        SoundManager.getInstance(activity).playSound(soundID);
        glowView.setVisibility(View.VISIBLE);
        fireworksOne.setVisibility(View.VISIBLE);

        // Only FIREWORKS starts the Lottie playback. For other codes, the second and third views
        // are INVISIBLE, which keeps their layout space, unlike GONE.
        if (codee == TypeCodes.FIREWORKS){
            fireworksTwo.setVisibility(View.VISIBLE);
            fireworksThree.setVisibility(View.VISIBLE);
            ((LottieAnimationView)fireworksOne).playAnimation();
            ((LottieAnimationView)fireworksTwo).playAnimation();
            ((LottieAnimationView)fireworksThree).playAnimation();
        }
        else {
            fireworksTwo.setVisibility(View.INVISIBLE);
            fireworksThree.setVisibility(View.INVISIBLE);
        }
        dimBackground.setVisibility(View.VISIBLE);
    }

    /**
     * After this call the parent has no children at all. The views must be rebuilt through show
     * before they can appear again.
     */
    public void hide(){
        glowView.setVisibility(View.GONE);
        fireworksOne.setVisibility(View.GONE);
        fireworksTwo.setVisibility(View.GONE);
        fireworksThree.setVisibility(View.GONE);
        dimBackground.setVisibility(View.GONE);

        ((LottieAnimationView)fireworksOne).pauseAnimation();
        ((LottieAnimationView)fireworksTwo).pauseAnimation();
        ((LottieAnimationView)fireworksThree).pauseAnimation();

        if (parentGroup != null)
            parentGroup.removeAllViews();

        if (currentAnimator != null){
            if (currentAnimator.isRunning()){
                currentAnimator.cancel();
            }
        }

    }

}
