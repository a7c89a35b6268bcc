/*
 * After the slide-out ends, hides the row, detaches it from its container and calls the caller's
 * GameListener.onBegin, once per row. Any exception, such as one from a null caller listener, is
 * caught and printed, and the row description is logged when debug logging is on.
 */
package dialogs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.game.GameUtils;

class RowRemoveListener extends AnimatorListenerAdapter{
   final RowSlideOutCallback slideOut;
   RowRemoveListener(RowSlideOutCallback s){
       slideOut=s;
   }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        try {
            slideOut.endListener.task.layout.setVisibility(View.INVISIBLE);
            slideOut.endListener.task.container.removeView(slideOut.endListener.task.layout);
            slideOut.endListener.task.listener.onBegin();
        }
        catch (Exception e){
            if(GameUtils.debugLogging)
                GameUtils.logDebug("TAG", "run: "+slideOut.endListener.task.texts[1]);
            e.printStackTrace();

        }
    }
}
