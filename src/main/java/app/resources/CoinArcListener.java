/*
 * Runs when one coin's flight toward the coin counter starts and ends. The coin is made visible as
 * the flight starts; when it ends, a 200 ms animator set runs and then passes the coin on to
 * CoinRemoveListener, which reads the dialog, view, index and amount kept here.
 */
package app.resources;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.widget.ImageView;

class CoinArcListener extends AnimatorListenerAdapter {
    final CoinRewardDialog dialog;
    final ImageView coinView;
    final int index;
    final long amount;

    CoinArcListener(CoinRewardDialog dialog, ImageView coinView, int index, long amount) {
        this.dialog = dialog;
        this.coinView = coinView;
        this.index = index;
        this.amount = amount;
    }

    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new AnticipateInterpolator(1.5f));
        // Both scale animators run from 1.0 to 1.0, so the set only adds its 200 ms before the
        // removal listener fires.
        set.playTogether(new Animator[]{ObjectAnimator.ofFloat(coinView, View.SCALE_X, new float[]{1.0f, 1.0f}), ObjectAnimator.ofFloat(coinView, View.SCALE_Y, new float[]{1.0f, 1.0f})});
        set.setDuration(200L);
        set.addListener(new CoinRemoveListener(this));
        set.start();
    }

    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // flyCoin hides the coin before starting the path, so it reappears only once the flight is
        // under way.
        coinView.setVisibility(View.VISIBLE);
    }


}
