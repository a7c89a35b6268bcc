package app.game;

import android.app.Activity;

/**
 * Preloads an interstitial after a game result, through the shared ShowAdHelper, so that one is
 * ready when HomeScreen shows it on the way back from the game.
 */
public class AdManager {

    private final Activity activity;

    public AdManager(Activity activity) {
        this.activity = activity;
    }

    public void loadAd() {
        // showInterstitialAd only loads; it never shows an ad.
        GameUtils.getAdHelper(activity, activity.getApplicationContext()).showInterstitialAd(null);
    }
}
