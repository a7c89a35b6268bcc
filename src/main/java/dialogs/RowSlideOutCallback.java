/*
 * Progress-end callback for one row. When animateProgress finishes, onBegin slides the row
 * linearly from translation 0 up by its height over 1000 ms, then RowRemoveListener detaches it.
 * It reaches the row and its height through endListener.
 */
package dialogs;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.game.GameListener;

class RowSlideOutCallback extends GameListener{
    final RowEndListener endListener;
    RowSlideOutCallback(RowEndListener l){
        endListener=l;
    }
    @Override
    public void onBegin() {
        super.onBegin();
        ObjectAnimator translate = ObjectAnimator.ofFloat(endListener.task.layout, View.TRANSLATION_Y, 0, -endListener.height );
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translate);
        animatorSet.setDuration(1000);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.addListener(new RowRemoveListener(this));
        animatorSet.start();
    }
}
