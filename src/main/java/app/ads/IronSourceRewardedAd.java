/*
 * Loads and shows a LevelPlay rewarded ad. Load results go to an AdCallback and show results go to
 * an AdListener2. loadAd and showAd each set a new listener on the same ad object. After a close
 * or a display failure the object is dropped, and the next loadAd builds a fresh one. The shared
 * GameUtils.debugFlag is raised while the ad is on screen.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.rewarded.LevelPlayReward;
import com.unity3d.mediation.rewarded.LevelPlayRewardedAd;
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener;

import app.game.SoundManager;
import utility.GamePreferences;

/**
 * Wraps a LevelPlay rewarded ad the way IronSourceInterstitialAd wraps the interstitial. Like
 * GoogleRewardAd, only the network is checked, and the reward counts only if it comes before the
 * close.
 */
public class IronSourceRewardedAd {

    private String logTag = "__ShowLoadIronSourceRewardedAd__";
    private Context context;
    private LevelPlayRewardedAd ironSourceAd;
    /**
     * True from the start of a load until its listener hears a result. While it is true, further
     * loadAd calls return at once and their callbacks hear nothing.
     */
    private boolean loading;

    private final Activity activity;

    public IronSourceRewardedAd(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
        ironSourceAd = new LevelPlayRewardedAd("LEVELPLAY_REWARDED_AD_UNIT_ID");
    }

    public boolean isAdReady() {
        return ironSourceAd != null && ironSourceAd.isAdReady();
    }

    public void loadAd(AdCallback callback) {
        // showAd's close and failure handlers null the ad, so the first load after a show builds a
        // new object here.
        if (ironSourceAd == null) {
            ironSourceAd = new LevelPlayRewardedAd("LEVELPLAY_REWARDED_AD_UNIT_ID");
        }
        if (loading) {
            return;
        }
        // The network is checked before readiness, so when offline even a ready ad reports
        // onLoadFailed.
        if (!GamePreferences.isNetworkAvailable(context)) {
            if (callback != null) {
                callback.onLoadFailed();
            }
            return;
        }
        // An ad that is already loaded reports onSuccess at once, without reloading or setting a
        // listener.
        if (ironSourceAd.isAdReady()) {
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        // Set before the listener and loadAd, so a repeat call made during this load returns
        // early.
        loading = true;
        ironSourceAd.setListener(new LevelPlayRewardedAdListener() {
            @Override
            public void onAdLoaded(LevelPlayAdInfo adInfo) {
                Log.d(logTag, "onAdLoaded: (I R)");
                loading = false;
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onAdLoadFailed(LevelPlayAdError error) {
                Log.d(logTag, "onAdLoadFailed: (I R) " + error.getErrorMessage());
                loading = false;
                if (callback != null) {
                    callback.onLoadFailed();
                }
            }

            // Display and reward events are ignored during a load; showAd installs its own
            // listener for those.
            @Override
            public void onAdDisplayed(LevelPlayAdInfo adInfo) {
            }

            @Override
            public void onAdRewarded(LevelPlayReward reward, LevelPlayAdInfo adInfo) {
            }
        });
        ironSourceAd.loadAd();
    }

    /**
     * Precondition: isAdReady() should be true.
     */
    public void showAd(AdListener2 listener) {
        // A one-element array lets the anonymous listener flip it. It is fresh for each showAd, so
        // a reward from an earlier show never carries over.
        final boolean[] rewarded = {false};
        ironSourceAd.setListener(new LevelPlayRewardedAdListener() {
            @Override
            public void onAdLoaded(LevelPlayAdInfo adInfo) {
            }

            @Override
            public void onAdLoadFailed(LevelPlayAdError error) {
            }

            @Override
            public void onAdDisplayed(LevelPlayAdInfo adInfo) {
                Log.d(logTag, "onAdDisplayed: (I R)");
                SoundManager.getInstance(context).pauseMusic();
                // Cleared by both the display failure and the close, so it stays true only between
                // onAdDisplayed and one of those.
                app.game.GameUtils.debugFlag = true;
            }

            @Override
            public void onAdRewarded(LevelPlayReward reward, LevelPlayAdInfo adInfo) {
                rewarded[0] = true;
            }

            @Override
            public void onAdDisplayFailed(LevelPlayAdError error, LevelPlayAdInfo adInfo) {
                // Dropping the ad makes isAdReady false and makes the next loadAd build a new
                // object.
                ironSourceAd = null;
                app.game.GameUtils.debugFlag = false;
                if (listener != null) {
                    listener.onAdFailed();
                }
            }

            @Override
            public void onAdClosed(LevelPlayAdInfo adInfo) {
                ironSourceAd = null;
                app.game.GameUtils.debugFlag = false;
                if (listener != null) {
                    // A close with no earlier onAdRewarded counts as a failure: the listener hears
                    // onAdFailed, which AdListener2 forwards to onError.
                    if (rewarded[0]) {
                        listener.onRewardEarned();
                    } else {
                        listener.onAdFailed();
                    }
                }
            }
        });
        ironSourceAd.showAd(activity);
    }
}
