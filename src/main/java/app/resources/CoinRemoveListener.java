/*
 * Finishes one coin's flight by hiding it and detaching it from its parent. For the coin at index
 * 0 only, it also shows one score popup holding the whole reward over the scoreObject frame. When
 * that popup's entrance reports back, CoinRewardDoneCallback resets the dialog's option buttons.
 */
package app.resources;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.animation.ScoreTextPopup;

class CoinRemoveListener extends AnimatorListenerAdapter {
    final CoinArcListener listener;

    CoinRemoveListener(CoinArcListener listener) {
        this.listener = listener;
    }

    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        // A failed removal is only printed, so the index-0 popup still runs afterwards.
        try {
            listener.coinView.setVisibility(View.GONE);
            ((ViewGroup) listener.coinView.getParent()).removeView(listener.coinView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Index 0 has the shortest flight (500 ms), so the popup appears as the first coin lands,
        // and it appears once per win.
        if (listener.index == 0) {
            ScoreTextPopup popup = new ScoreTextPopup(listener.dialog.activity);
            LinearLayout coinText = popup.createScoreView(listener.amount, (TextView) listener.dialog.activity.findViewById(R.id.resume_game_coin));
            ((FrameLayout) listener.dialog.activity.findViewById(R.id.scoreObject)).addView(coinText);
            popup.playEntrance(0, true, new CoinRewardDoneCallback(this));
        }
    }


}
