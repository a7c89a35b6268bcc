/*
 * Runs when the reward popup's entrance reports back and resets the dialog's option buttons,
 * ending a winning round.
 */
package app.resources;

import app.game.GameListener;

class CoinRewardDoneCallback extends GameListener {
    final CoinRemoveListener removeListener;

    CoinRewardDoneCallback(CoinRemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    public void onBegin() {
        super.onBegin();
        removeListener.listener.dialog.resetButtons();
    }
}
