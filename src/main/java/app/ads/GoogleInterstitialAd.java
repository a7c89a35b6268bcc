/*
 * Wraps one AdMob interstitial: loadAd fetches and caches a single ad, and showAd displays the
 * cached ad and reports the outcome to an AdListener2. The cached ad field doubles as the ready
 * flag, and the loading flag stops overlapping loadAd calls from sending a second request. loadAd
 * must succeed before showAd, because showAd uses the cached ad directly. The shared
 * GameUtils.debugFlag is true while the ad is on screen and goes back to false when it is
 * dismissed or fails to show, which also empties the cache so the next loadAd fetches a fresh ad.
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
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.game.SoundManager;
import utility.GamePreferences;

public class GoogleInterstitialAd {

    private String logTag = "__ShowLoadGoogleInterstitialAd__";

    private Context context;
    /**
     * Holds the loaded ad that has not been shown yet; null means nothing is ready, and it is
     * reset to null when a show attempt ends.
     */
    private com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;
    /**
     * True from the moment a request is sent until one of its load callbacks runs; only those
     * callbacks clear it.
     */
    private boolean loading;
    private Activity activity;

    public GoogleInterstitialAd(Activity mActivity, Context mContext) {
        activity = mActivity;
        context = mContext;
    }

    public boolean isAdLoaded() {
        return interstitialAd != null;
    }

    /**
     * Resolves the callback once per call, except while a request is already pending, when it
     * returns without calling it. Example: two quick calls with no cached ad send one request; the
     * first caller hears the result and the second hears nothing.
     */
    public void loadAd(AdCallback callback) {
        if (loading) {
            return;
        }

        // Being offline or having ads disabled counts as a failure before the cache is looked at,
        // so even a cached ad reports onLoadFailed here.
        if (!GamePreferences.isNetworkAvailable(context) || GamePreferences.isAdsDisabled()) {
            if (callback != null) {
                Log.d("ROBIN_INTERSTITIAL__", "onAdFailedToLoad: google interstitial");
                callback.onLoadFailed();
            }
            return;
        }

        // A cached ad is reused rather than replaced, so the call succeeds without a network
        // request.
        if (interstitialAd != null) {
            if (callback != null) {
                Log.d("ROBIN_INTERSTITIAL__", "onAdLoaded: google interstitial");
                callback.onSuccess();
            }
            return;
        }
        // Set before the asynchronous load so that calls arriving before the result are dropped by
        // the guard above.
        loading = true;

        com.google.android.gms.ads.interstitial.InterstitialAd.load
                (context, "ADMOB_INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build(),
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                // Handle the error.
                                Log.d(logTag, "onAdFailedToLoad: (G I)");
                                Log.d("ROBIN_INTERSTITIAL__", "onAdFailedToLoad: google interstitial");
                                // With the cache still empty and loading cleared on the next line,
                                // the next loadAd sends a new request.
                                interstitialAd = null;
                                loading = false;
                                if (callback != null) {
                                    callback.onLoadFailed();
                                }
                            }

                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd1) {
                                interstitialAd = interstitialAd1;

                                Log.d(logTag, "onAdLoaded: (G I)");
                                Log.d("ROBIN_INTERSTITIAL__", "onAdLoaded: google interstitial");
                                loading = false;
                                if (callback != null) {
                                    callback.onSuccess();
                                }

                            }
                        });

    }

    /**
     * Shows the cached ad and reports onAdClosed(true) after a dismissal or onAdClosed(false) when
     * it could not be shown. A successful loadAd must come first, since the cached ad is used
     * without a null check.
     */
    public void showAd(AdListener2 listener) {

        Log.d(logTag, "ShowInterstitialAd: ");
        interstitialAd.show(activity);
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();

                Log.d(logTag, "1 onAdDismissedFullScreenContent: (G I)");
                // Emptying the cache after dismissal means each loaded ad is shown at most once.
                interstitialAd = null;
                app.game.GameUtils.debugFlag = false;
                if (listener != null) {
                    listener.onAdClosed(true);
                }

            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                Log.d(logTag, "1 onAdFailedToShowFullScreenContent: (G I)");
                interstitialAd = null;
                app.game.GameUtils.debugFlag = false;
                if (listener != null) {
                    listener.onAdClosed(false);
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                // Game music is paused once the ad actually appears; nothing in this class resumes
                // it.
                SoundManager.getInstance(context).pauseMusic();
                Log.d(logTag, "1 onAdShowedFullScreenContent: (G I)");
                // Both the dismiss and the failure paths set this back to false, so it is true
                // only while the ad is on screen.
                app.game.GameUtils.debugFlag = true;
            }
        });

    }

}
