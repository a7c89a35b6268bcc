/*
 * Waits for one scattered coin to finish. Only for the coin whose index equals coinCount / 2, it
 * posts a CoinCollectRunnable 100 ms later on the dialog's queue.
 */
package app.resources;

import android.animation.Animator;

class CoinScatterListener implements Animator.AnimatorListener {
    final CoinRewardDialog dialog;
    final int index;
    final long amount;

    CoinScatterListener(CoinRewardDialog dialog, int index, long amount) {
        this.dialog = dialog;
        this.index = index;
        this.amount = amount;
    }

    public void onAnimationEnd(Animator animation) {
        // With coinCount 10 this is index 5, whose scatter ends after 50 + 350 = 400 ms, before
        // index 9 finishes at 640 ms.
        if (index == dialog.coinCount / 2 && dialog.handler != null) {
            dialog.handler.postDelayed(new CoinCollectRunnable(this), 100L);
        }
    }

    public void onAnimationStart(Animator animation) {
    }

    public void onAnimationCancel(Animator animation) {
    }

    public void onAnimationRepeat(Animator animation) {
    }


}
