/*
 * Wraps a LevelPlay interstitial for a single ad unit: loadAd requests an ad and reports through
 * an AdCallback, and showAd displays it and reports through an AdListener2. The SDK object holds
 * the ad itself, so readiness is asked of it through isAdReady rather than kept in a cached field.
 * Each phase installs its own listener on that same object, so showAd replaces the listener that
 * loadAd set. After the ad closes or fails to display, the object is set to null and the next
 * loadAd builds a fresh one.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;

import app.game.SoundManager;
import utility.GamePreferences;

public class IronSourceInterstitialAd {

    private String logTag = "__ShowLoadIronSourceInterstitialAd__";
    private Context context;
    private LevelPlayInterstitialAd ironSourceAd;
    private boolean loading;

    private final Activity activity;

    /**
     * Creating the ad object up front lets isAdReady and loadAd work before any show has happened.
     */
    public IronSourceInterstitialAd(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
        ironSourceAd = new LevelPlayInterstitialAd("LEVELPLAY_INTERSTITIAL_AD_UNIT_ID");
    }

    public boolean isAdReady() {
        return ironSourceAd != null &&  ironSourceAd.isAdReady();
    }

    public void loadAd(AdCallback callback) {
        // Rebuilt here because the show callbacks set the object to null after a close or a
        // display failure.
        if (ironSourceAd == null) {
            ironSourceAd = new LevelPlayInterstitialAd("LEVELPLAY_INTERSTITIAL_AD_UNIT_ID");
        }
        //-if network connection is not there
        // or if ads are disabled
        // call failed callback
        if (loading) {
            return;
        }
        // Also fails while GameUtils.debugFlag is true, which the show paths of these wrappers
        // keep true while a full-screen ad is displayed, so no load starts while an ad is on
        // screen.
        if (!GamePreferences.isNetworkAvailable(context) || GamePreferences.isAdsDisabled() || app.game.GameUtils.debugFlag) {
            if (callback != null) {
                Log.d("ROBIN_INTERSTITIAL__", "onAdLoadFailed: ironsource interstitial");
                callback.onLoadFailed();
            }
            return;
        }
        // An ad that is already ready counts as success without a new request.
        if (ironSourceAd != null && ironSourceAd.isAdReady()) {
            if (callback != null) {
                Log.d("ROBIN_INTERSTITIAL__", "onAdLoaded: ironsource interstitial");
                callback.onSuccess();
            }
            return;
        }
        //-mark as loading
        loading = true;
        //-loading ad from network
        if (ironSourceAd != null) {
            ironSourceAd.loadAd();
            // This listener only reports load results; its display event is just logged.
            ironSourceAd.setListener(new LevelPlayInterstitialAdListener() {
                @Override
                public void onAdLoaded(LevelPlayAdInfo adInfo) {
                    Log.d(logTag, "onAdLoaded: (I)");
                    Log.d("ROBIN_INTERSTITIAL__", "onAdLoaded: ironsource interstitial");
                    loading = false;
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onAdLoadFailed(LevelPlayAdError error) {
                    Log.d(logTag, "onAdLoadFailed: (I)");
                    Log.d("ROBIN_INTERSTITIAL__", "onAdLoadFailed: ironsource interstitial"+error.getErrorMessage());
                    loading = false;
                    if (callback != null) {
                        callback.onLoadFailed();
                    }
                }

                @Override
                public void onAdDisplayed(LevelPlayAdInfo levelPlayAdInfo) {
                    Log.d(logTag, "onAdDisplayed: (I)");
                }

            });
        }

    }

    /**
     * Needs a non-null ad object, which exists after construction or a loadAd since the last
     * close. The listener is installed before showAd so display events reach it; the outcome is
     * onAdClosed(true) on close and onAdClosed(false) on display failure.
     */
    public void showAd(AdListener2 listener) {
        ironSourceAd.setListener(new LevelPlayInterstitialAdListener() {
            @Override
            public void onAdLoaded(LevelPlayAdInfo adInfo) {
                Log.d(logTag, "1 onAdLoaded: (I)");
            }

            @Override
            public void onAdLoadFailed(LevelPlayAdError error) {
                Log.d(logTag, "1 onAdLoadFailed: (I)");
                // A load failure during the show phase only clears the flag and does not notify
                // the listener.
                app.game.GameUtils.debugFlag = false;
            }

            @Override
            public void onAdDisplayed(LevelPlayAdInfo levelPlayAdInfo) {
                Log.d(logTag, "1 onAdDisplayed: (I)");
                SoundManager.getInstance(context).pauseMusic();
                app.game.GameUtils.debugFlag = true;
            }

            @Override
            public void onAdDisplayFailed(LevelPlayAdError error, LevelPlayAdInfo levelPlayAdInfo) {
                Log.d(logTag, "1 onAdDisplayFailed: (I)");
                // Dropping the object means the next loadAd creates a new one instead of reusing
                // this one.
                ironSourceAd = null;
                app.game.GameUtils.debugFlag = false;
                if (listener != null) {
                    listener.onAdClosed(false);
                }
            }

            @Override
            public void onAdClicked(LevelPlayAdInfo adInfo) {
                Log.d(logTag, "1 onAdClicked: (I)");

            }

            @Override
            public void onAdClosed(LevelPlayAdInfo levelPlayAdInfo) {
                Log.d(logTag, "1 onAdClosed: (I)");
                ironSourceAd = null;
                app.game.GameUtils.debugFlag = false;
                if (listener != null) {
                    listener.onAdClosed(true);
                }
            }

            @Override
            public void onAdInfoChanged(LevelPlayAdInfo levelPlayAdInfo) {
                Log.d(logTag, "1 onAdInfoChanged: (I)");
            }

        });
        ironSourceAd.showAd(activity);

    }

}
