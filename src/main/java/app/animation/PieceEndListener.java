/*
 * Cleans up one confetti piece when its animation ends. It hides the image and detaches it from
 * its parent. When the piece holds the last index of its burst, it also calls the burst's
 * listener.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

class PieceEndListener extends AnimatorListenerAdapter {
    final ConfettiPiece piece ;
    final ImageView view ;

    PieceEndListener(ConfettiPiece confettiPiece ,ImageView img) {
        this.piece = confettiPiece ;
        this.view = img ;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        // Any failure here is caught and printed, so the completion check below still runs. One
        // example is the view having no parent, which makes the cast target null.
        try {
            this.view.setVisibility(View.GONE);
            ((ViewGroup)this.view.getParent()).removeView(this.view);
        }
        catch (Exception e){
            e.printStackTrace();
        }

        // only the last piece reports completion
        if (this.piece.index == this.piece.count - 1){
            // Index count − 1 is posted last, at 950 ms for twenty pieces, and every piece runs
            // for one second. Its end therefore marks the end of the whole burst.
            if (this.piece.listener != null){
                this.piece.listener.onBegin();
            }
        }


    }

}
