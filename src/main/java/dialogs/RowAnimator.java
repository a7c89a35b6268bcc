/*
 * Shows a series of notification rows, each sliding down from the top of the content view, filling
 * a progress bar, then sliding away. Construction starts everything: showRows turns each
 * recognized spec into an inflated row and hands it to a RowLaunchTask on the UI thread. The chain
 * then runs RowLaunchTask, RowEndListener, animateProgress, RowSlideOutCallback and
 * RowRemoveListener, which calls the caller's GameListener once per row. iconIds is matched to
 * rows by spec index.
 */
package dialogs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.game.GameListener;
import app.resources.LayoutResourceIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;

import java.util.ArrayList;

public class RowAnimator {
    protected ArrayList rowSpecs;
    protected Activity activity;
    protected Window window;
    protected ArrayList iconIds;

    public RowAnimator(Activity a,ArrayList rs,ArrayList icids,GameListener l){
        this(a,null,rs,icids,l);
    }
    public RowAnimator(Activity a,Window _window,ArrayList rs,ArrayList icids,GameListener l){
        activity=a;
        // May be null; showRows then uses the activity's window.
        window=_window;
        rowSpecs=rs;
        iconIds=icids;
        showRows(l);
    }

    /**
     * Drives the row's progress bar from 0 to 100 over 1000 ms, then calls listener.onBegin.
     * RowEndListener passes a RowSlideOutCallback here.
     */
    final void animateProgress(ConstraintLayout layout, GameListener listener){
        final ValueAnimator animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(1000 );
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int p= (int)animator.getAnimatedValue();
                ProgressBar pb=(ProgressBar) layout.findViewById(ResourceIds.rowProgress);
                pb.setProgress(p);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if(listener!=null)
                    listener.onBegin();
            }
        });
        animator.start();


    }

    private void showRows(final GameListener gameListener) {

        for (int i=0;i<rowSpecs.size();i++){
            // spec format: "<type>-<description>"; known types are replaced by their title string
            String[] spec=((String) rowSpecs.get(i)).split("-", 2);
            if(spec[0].contentEquals("a")) {
                spec[0] = activity.getResources().getString(StringResourceIds.achievementTitle);
            }
            else if(spec[0].contentEquals("q")) {
                spec[0] = activity.getResources().getString(StringResourceIds.questTitle);
            }
            else{
                // Unknown types are skipped, but later rows keep their original index i for icon
                // and delay. A skipped spec therefore leaves a 3 s gap in the schedule.
                continue;
            }
            ViewGroup container;
            if(window!=null)
                container=(ViewGroup)window.getDecorView().findViewById(android.R.id.content);
            else
                container=(ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
            LayoutInflater inflater= LayoutInflater.from(activity);
            // Inflated without a parent. RowLaunchTask attaches it, so the root takes the
            // container's default layout params.
            final ConstraintLayout layout= (ConstraintLayout) inflater.inflate(LayoutResourceIds.rowNotification,null,false);

            // Every row is handed over in this loop at once; the staggering comes only from the
            // start delay in RowLaunchTask.
            activity.runOnUiThread(new RowLaunchTask(this,container, layout, spec,  i, gameListener) );


        }
    }
}
