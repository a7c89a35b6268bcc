/*
 * Preloads and shows one AdMob rewarded interstitial. Loading takes no callback: requestAd quietly
 * skips when offline, already cached, already loading or ads are disabled, and readiness can only
 * be seen through isAdLoaded. showAd displays the cached ad and reports to an AdListener2, using a
 * one-element array to carry whether the reward fired to the dismissal handler. The cached field
 * is cleared once the ad appears or fails to show, and GameUtils.debugFlag is true only while the
 * ad is on screen.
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
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import app.game.SoundManager;
import utility.GamePreferences;

public class GoogleRewardInterstitialAd {

    private String logTag = "__ShowLoadGoogleRewardInterstitialAd__";

    private Context context;
    private com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd rewardedInterstitialAd;
    private boolean loading;

    private Activity activity;

    public GoogleRewardInterstitialAd(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }


    protected boolean isAdLoaded() {
        return rewardedInterstitialAd != null;
    }

    /**
     * Public entry point that only delegates to the protected requestAd.
     */
    public void loadAd() {
        requestAd();
    }

    protected void requestAd() {
        if (!GamePreferences.isNetworkAvailable(context)) {
            return;
        }
        // Any one of these ends the call silently, so a caller learns nothing about why no request
        // was made.
        if (rewardedInterstitialAd != null || loading || GamePreferences.isAdsDisabled()) {
            return;
        }
        // Set before the asynchronous load so that repeat calls return at the check above until a
        // load callback clears it.
        loading = true;

        RewardedInterstitialAd.load(context, "ADMOB_REWARDED_INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build(),
                new RewardedInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedInterstitialAd ad) {
                        Log.d(logTag, "onAdLoaded(RI): ");
                        rewardedInterstitialAd = ad;
                        loading=false;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.d(logTag, "onAdFailedToLoad(RI): "+loadAdError.getMessage());
                        rewardedInterstitialAd = null;
                        loading=false;
                    }
                });

    }

    /**
     * Call only when isAdLoaded is true, since the cached ad is used directly. The listener gets
     * onRewardEarned after dismissal if the reward fired, and onAdFailed if it did not or the ad
     * failed to show.
     */
    protected void showAd(AdListener2 listener) {
        // A one-element array so the reward listener can record the item where the dismissal
        // callback can read it.
        final RewardItem[] reward = {null};

        rewardedInterstitialAd.show(activity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                reward[0] = rewardItem;
            }
        });
        rewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();

                Log.d(logTag, "onAdDismissedFullScreenContent(RI): ");
                app.game.GameUtils.debugFlag = false;
                if (listener != null) {
                    if (reward[0] != null) {
                        listener.onRewardEarned();
                    } else {
                        listener.onAdFailed();
                    }
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                Log.d(logTag, "onAdFailedToShowFullScreenContent(RI): ");
                // Music is paused on the failure-to-show path as well as when the ad appears.
                SoundManager.getInstance(context).pauseMusic();
                rewardedInterstitialAd = null;
                app.game.GameUtils.debugFlag = false;
                if (listener != null) {
                    listener.onAdFailed();
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                SoundManager.getInstance(context).pauseMusic();
                Log.d(logTag, "onAdShowedFullScreenContent(RI): ");
                // Cleared on display so requestAd can fetch the next ad while this one is still
                // open.
                rewardedInterstitialAd = null;
                app.game.GameUtils.debugFlag = true;
            }
        });
    }

}
