/*
 * Runs on the UI thread for one row. It attaches the inflated row to the container, sizes and
 * fills its title, description, icon and progress bar, and slides it down from above over 1000 ms
 * after a delay of index times 3000 ms. RowEndListener, RowSlideOutCallback and RowRemoveListener
 * later read its fields to reach the same row, container and caller listener.
 */
package dialogs;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.game.GameListener;
import app.game.GameUtils;
import app.resources.ResourceIds;

import utility.TextViewOutline;

class RowLaunchTask implements Runnable{
    final RowAnimator animator; final ViewGroup container; final ConstraintLayout layout; final String[] texts; final int index;  final GameListener listener;
    RowLaunchTask(final RowAnimator _animator, ViewGroup scontainer, ConstraintLayout slayout, String[] scrptns, int j, final GameListener slistener){
        animator=_animator;
        container=scontainer;
        layout=slayout;
        texts=scrptns;
        index=j;
        listener=slistener;
    }
    @Override
    public void run() {
        if(GameUtils.debugLogging)
            GameUtils.logDebug("TAG", "run: IN");
        container.addView( layout);
        ConstraintLayout.LayoutParams clparams=(ConstraintLayout.LayoutParams)((ConstraintLayout)layout.findViewById(ResourceIds.rowPanel)).getLayoutParams();
        clparams.height= GameUtils.scaleSize(196);
        clparams.width= GameUtils.scaleSize(642);

        // Scaled panel height. The row starts this far above its place, and RowSlideOutCallback
        // slides it back up by the same amount.
        final int h=clparams.height;

        ViewGroup.MarginLayoutParams lp=(ConstraintLayout.LayoutParams) ((TextView)layout.findViewById(ResourceIds.rowTitle)).getLayoutParams();
        lp.height= GameUtils.scaleSize(40);
        lp.width= GameUtils.scaleSize(344);
        ((TextView)layout.findViewById(ResourceIds.rowTitle)).setText(texts[0]);
        GameUtils.styleText(28,(TextView)layout.findViewById(ResourceIds.rowTitle));
        ((TextViewOutline)layout.findViewById(ResourceIds.rowTitle)).setOutlineSize( GameUtils.scaleSize(2));

        lp=(ConstraintLayout.LayoutParams) ((TextView)layout.findViewById(ResourceIds.rowDescription)).getLayoutParams();
        lp.height=GameUtils. scaleSize(38);
        lp.width= GameUtils.scaleSize(410);
        ((TextView)layout.findViewById(ResourceIds.rowDescription)).setText(texts[1]);
        GameUtils.styleText(28,(TextView)layout.findViewById(ResourceIds.rowDescription));

        lp=(ConstraintLayout.LayoutParams) layout.findViewById(ResourceIds.rowIcon).getLayoutParams();
        lp.height= GameUtils.scaleSize(110);
        lp.width= GameUtils.scaleSize(130);

        lp=(ConstraintLayout.LayoutParams) ((ProgressBar)layout.findViewById(ResourceIds.rowProgress)).getLayoutParams();
        lp.height= GameUtils.scaleSize(26);
        lp.width= GameUtils.scaleSize(380);
        ProgressBar pb=(ProgressBar) layout.findViewById(ResourceIds.rowProgress);
        // Reset to 0 so the bar fills from empty during animateProgress.
        pb.setProgress(0);

        // Sets an icon only when iconIds has an entry at this spec index, which must be an Integer
        // resource id; otherwise the layout's own image stays.
        if(animator.iconIds.size()>index)
            ((ImageView)layout.findViewById(ResourceIds.rowIcon)).setImageResource(( (int)(animator.iconIds.get(index)) ) );
        // Places the row above the top edge before it is drawn, so it stays out of sight during
        // its start delay.
        layout.setY(-h);

        ObjectAnimator translate = ObjectAnimator.ofFloat(layout, View.TRANSLATION_Y,-h,0 );

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translate);
        animatorSet.setDuration(1000);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.addListener(new RowEndListener(this,h));
        // rows appear one after another, 3 s apart
        animatorSet.setStartDelay(index*3000);
        // Each row spends 1000 ms sliding in, 1000 ms filling and 1000 ms sliding out. The 3000 ms
        // stagger lets row 1 begin just as row 0 leaves, and row 2 begins at 6000 ms.
        animatorSet.start();
    }
}
