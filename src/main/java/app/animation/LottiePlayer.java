/*
 * Plays a Lottie asset on a supplied view and reports its end through a GameListener. Each play
 * call configures and starts the view, then swaps in a fresh end listener. stop hides the view and
 * cancels the animation.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;

import app.game.GameListener;

public class LottiePlayer {
    private LottieAnimationView lottieView ;
    private  Activity activity ;
    private Animator.AnimatorListener endListener ;

    public LottiePlayer(Activity activity , LottieAnimationView lottieVieww ){
        this.lottieView = lottieVieww ;
        this.activity = activity ;
    }

    public void play(String lottiePath , String imagesFolder , float speed , int repeatCount , GameListener listener){
        lottieView.setAnimation(lottiePath);
        // imagesFolder must not be null, because equals is called on it. An empty string skips
        // this call and leaves whatever folder the view already had.
        if (!imagesFolder.equals("")){
            this.lottieView.setImageAssetsFolder(imagesFolder);
        }
        this.lottieView.setSpeed(speed);
        this.lottieView.setRepeatCount(repeatCount);
        this.lottieView.setRepeatMode(LottieDrawable.RESTART);
        this.lottieView.playAnimation();

        // Removing the previous adapter keeps only one end listener on the view. Without this,
        // every earlier play's listener would also fire on each end.
        if (endListener != null){
            this.lottieView.removeAnimatorListener(endListener);
        }
        // The new adapter is stored in endListener as part of the same expression, so the next
        // play call can remove it.
        this.lottieView.addAnimatorListener(endListener = new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator r) {
                super.onAnimationEnd(r);
                if (listener != null){
                    listener.onBegin();
                }
            }

        });


    }

    /**
     * Hides the view before cancelling its animation.
     */
    public void stop(){
        lottieView.setVisibility(View.GONE);
        lottieView.cancelAnimation();
    }

}
