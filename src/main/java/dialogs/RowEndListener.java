/*
 * After a row's slide-in ends, plays the row sound and starts its progress fill. The
 * RowSlideOutCallback built from this listener reads task and height to slide the row back out.
 */
package dialogs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.game.SoundManager;

class RowEndListener extends AnimatorListenerAdapter{
    final RowLaunchTask task; final int height;
    RowEndListener(final RowLaunchTask _task,int h){
        task=_task;
        height=h;}
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        SoundManager.getInstance(task.animator.activity).playSound(SoundManager.rowShowSound);
        task.animator.animateProgress(task.layout, new RowSlideOutCallback(this));
    }
}
