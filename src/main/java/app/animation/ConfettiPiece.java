/*
 * Runs one confetti piece as a delayed Runnable. It adds a 40-unit image to the burst's container
 * at the origin and gives it a random rotation. It then builds a cubic curve toward the start
 * location and moves the image along that curve over one second while fading it in and out.
 * PieceEndListener handles the cleanup.
 */
package app.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.resources.IconResourceIds;

import app.game.GameListener;
import app.game.GameUtils;

import java.util.Random;

class ConfettiPiece implements Runnable {
    final ConfettiBurst burst ;
    final int originx;
    final int originy;
    final Path burstPath;
    final int[] endLocation;
    final int[] startLocation;
    final  int index ;
    final int count ;
    GameListener listener ;

    ConfettiPiece(ConfettiBurst confettiBurst ,int originx, int originy, Path burstPath, int[] endLocation, int[] startLocation, int index, int counts, GameListener gameListener) {
        this.burst = confettiBurst ;
        this.originx = originx;
        this.originy = originy;
        this.burstPath = burstPath;
        this.endLocation = endLocation;
        this.startLocation = startLocation;
        this.index = index ;
        this.count = counts ;
        this.listener = gameListener ;
    }

    @Override
    public void run() {

        ImageView img = new ImageView(this.burst.activity) ;
        img.setImageResource(IconResourceIds.CONFETTI_PIECE);
         this.burst.container.addView(img, new FrameLayout.LayoutParams(GameUtils.scaleSize(40),
                GameUtils.scaleSize(40)));
        img.setX(originx);
        img.setY(originy);

        // nextInt(90) gives 0 to 89, so the rotation is a multiple of ten between 0 and 890
        // degrees.
        int random = new Random().nextInt(90);
        int toApply = random * 10;
        img.setRotation(toApply);

        // The Path is shared by every piece of the burst, so it is reset and rebuilt on each run,
        // just before this piece's animator is built from it.
        burstPath.reset();
        burstPath.moveTo(originx, originy);

        // The first control point equals the origin, and the second one lies beyond the end
        // location. For example, with end x 100 and start x 300, the control x is 100 + (100 −
        // 300) / 2 = 0. With end y 500 and start y 100, the control y is 500 − (500 − 100) / 2 =
        // 300.
        burstPath.cubicTo(originx, originy,
                (endLocation[0] + (endLocation[0] - startLocation[0]) / 2),
                (endLocation[1] - (endLocation[1] - startLocation[1]) / 2),
                startLocation[0], startLocation[1]);

        burstPath.setFillType(Path.FillType.EVEN_ODD);

        // The ten values give nine equal steps of about 111 ms over the one-second set. The image
        // fades in during the first step, stays opaque, and fades out during the last step.
        ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(img, View.ALPHA, 0f, 1f,1f,1f,1f,1f,1f,1f,1f,0f);

        ObjectAnimator animator = ObjectAnimator.ofFloat(img,
                View.X, View.Y, burstPath);


        AnimatorSet set = new AnimatorSet();
        set.playTogether(animator , alphaAnimation);
        set.setInterpolator(new LinearInterpolator());
        set.setDuration(1000);
        set.addListener(new PieceEndListener(this ,img));
        set.start();


    }

}
