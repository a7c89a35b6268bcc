/*
 * Credits the won amount to the stored coin balance and counts it toward the earn-coins quest. It
 * then sends every spawned coin flying toward the coin_fly frame, passing each coin's index.
 */
package app.resources;

import android.widget.FrameLayout;
import android.widget.ImageView;

import utility.GamePreferences;

class CoinCollectRunnable implements Runnable {
    final CoinScatterListener listener;

    CoinCollectRunnable(CoinScatterListener listener) {
        this.listener = listener;
    }

    public void run() {
        GamePreferences.setCoins(GamePreferences.getCoins() + listener.amount);
        listener.dialog.showEarnCoinChooser(listener.amount);

        // The loop bound is coinCount, so coinViews must hold that many coins; spawnCoins adds
        // exactly one per count.
        for (int i = 0; i < listener.dialog.coinCount; i++) {
            listener.dialog.flyCoin((ImageView) listener.dialog.coinViews.get(i), (FrameLayout) listener.dialog.activity.findViewById(R.id.coin_fly), i, listener.amount);
        }
    }
}
