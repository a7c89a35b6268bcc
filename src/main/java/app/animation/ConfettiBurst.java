/*
 * Launches a burst of twenty confetti pieces. It reads the window positions of two views, then
 * posts one ConfettiPiece per index on a Handler, 50 ms apart. Each piece animates from the end
 * view's position toward a point offset from the start view. All pieces share one Path and the
 * same two location arrays.
 */
package app.animation;

import android.app.Activity;
import android.graphics.Path;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.game.GameListener;
import app.game.GameUtils;

public class ConfettiBurst {
    Activity activity ;
    FrameLayout container ;
    ImageView startView, endView ;

    public ConfettiBurst(Activity activity , ImageView start , ImageView end , FrameLayout container){

        this.activity = activity ;
        this.startView = start ;
        this.endView = end ;
        this.container = container ;
    }

    public void startBurst(GameListener listener){

        final Path burstPath = new Path();
        final int[] endLocation = new int[]{0, 0};
        final int[] startLocation = new int[]{0, 0};
        startView.getLocationInWindow(startLocation);
        endView.getLocationInWindow(endLocation);
        final int originx = endLocation[0];
        final int originy = endLocation[1];
        // Moves the target 50 scaled units right and down, so the pieces land inside the start
        // view rather than at its top-left corner.
        startLocation[0] += GameUtils.scaleSize(50);
        startLocation[1] += GameUtils.scaleSize(50);

        int counts = 20 ;

        // pieces are launched one after another, 50 ms apart
        for (int i = 0; i < counts; i++) {
            final int index = i;
            // A Handler built with no Looper binds to the calling thread's looper, so startBurst
            // must run on a thread that has one, such as the UI thread.
            Handler handler = new Handler();
            ConfettiPiece confettiPiece = new ConfettiPiece(this ,originx, originy, burstPath, endLocation, startLocation, index ,counts, listener);
            handler.postDelayed(confettiPiece, index * 50);
        }

    }




}
