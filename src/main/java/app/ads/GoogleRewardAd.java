/*
 * Wraps one AdMob rewarded ad: loadAd fetches and caches it, and showAd displays it and tells an
 * AdListener2 whether the user earned the reward. The cached ad field is the ready flag, and the
 * loading flag drops calls that arrive while a request is pending. During a show, a one-element
 * array shared by the reward listener and the full-screen callback records whether the reward
 * fired before the ad was dismissed. GameUtils.debugFlag is true while the ad is on screen.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.game.SoundManager;
import utility.GamePreferences;

public class GoogleRewardAd {

    private String logTag = "__ShowLoadGoogleRewardAd__";

    private Context context;
    private com.google.android.gms.ads.rewarded.RewardedAd rewardedAd;
    private boolean loading;

    private Activity activity;

    public GoogleRewardAd(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    public boolean isAdLoaded() {
        return rewardedAd != null;
    }

    public void loadAd(AdCallback callback) {
        if (loading) {
            return;
        }

        // Only connectivity is checked here; the ads-disabled setting does not block a rewarded
        // load.
        if (!GamePreferences.isNetworkAvailable(context)) {
            if (callback != null) {
                Log.d("ROBIN_INTERSTITIAL__", "onAdFailedToLoad: google reward");
                callback.onLoadFailed();
            }
            return;
        }
        // A cached ad is reused, so the callback succeeds without a new request.
        if (rewardedAd != null) {
            if (callback != null) {
                Log.d("ROBIN_INTERSTITIAL__", "onAdLoaded: google reward");
                callback.onSuccess();
            }
            return;
        }
        // Set before the asynchronous load so calls arriving before the result return at the guard
        // above.
        loading = true;
        com.google.android.gms.ads.rewarded.RewardedAd.load(context, "ADMOB_REWARDED_AD_UNIT_ID",
                new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.d(logTag, "onAdFailedToLoad: (G R)");
                        Log.d("ROBIN_INTERSTITIAL__", "onAdFailedToLoad: google reward");
                        rewardedAd = null;
                        loading = false;
                        if (callback != null) {
                            callback.onLoadFailed();
                        }
                    }

                    @Override
                    public void onAdLoaded(@NonNull com.google.android.gms.ads.rewarded.RewardedAd rewardedAd1) {
                        rewardedAd = rewardedAd1;
                        Log.d(logTag, "onAdLoaded: (G R)");
                        Log.d("ROBIN_INTERSTITIAL__", "onAdLoaded: google reward");
                        loading = false;
                        if (callback != null) {
                            callback.onSuccess();
                        }

                    }
                });
    }

    /**
     * Needs a prior successful loadAd. The listener gets onRewardEarned if the user earned the
     * reward before closing, and onAdFailed otherwise, including when the ad could not be shown.
     */
    public void showAd(AdListener2 listener) {
        Log.d(logTag, "ShowRewardAd: ");
        // A one-element array, because the anonymous callbacks can only capture effectively final
        // locals but still have to record the reward.
        final RewardItem[] reward = {null};
        rewardedAd.show(activity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                Log.d(logTag, "onUserEarnedReward: (G R)");
                reward[0] = rewardItem;
            }
        });

        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                Log.d(logTag, "onAdFailedToShowFullScreenContent: (G R)");
                rewardedAd = null;
                reward[0] = null;
                app.game.GameUtils.debugFlag = false;
                if (listener != null) {
                    listener.onAdFailed();
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d(logTag, "onAdDismissedFullScreenContent: (G R)");
                if (listener != null) {
                    // Example: the user closes after the earned-reward callback fired, so
                    // reward[0] holds the item and onRewardEarned runs; closing before that leaves
                    // it null and onAdFailed runs.
                    if (reward[0] == null) {
                        listener.onAdFailed();
                    } else {
                        listener.onRewardEarned();
                    }
                }
                app.game.GameUtils.debugFlag = false;
                reward[0] = null;
            }

            @Override
            public void onAdShowedFullScreenContent() {
                SoundManager.getInstance(context).pauseMusic();
                Log.d(logTag, "onAdShowedFullScreenContent: (G R)");
                // The cache is emptied as soon as the ad appears rather than on dismissal, so
                // loadAd can fetch the next ad while this one is still open.
                rewardedAd = null;
                // Clearing here means only a reward earned during this display counts at
                // dismissal.
                reward[0] = null;
                app.game.GameUtils.debugFlag = true;
            }
        });
    }

}
