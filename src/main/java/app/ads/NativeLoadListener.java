/*
 * Receives a loaded native ad for its GoogleNativeAd and decides whether to keep it. The owner's
 * loading flag is cleared first in every case. If the owner's activity is destroyed or finishing,
 * the new ad is destroyed; otherwise it replaces and destroys any ad already held and is pushed to
 * the owner's stored callback.
 */
package app.ads;

import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.ads.nativead.NativeAd;
import com.brasanex.dominoes.HomeScreen;

class NativeLoadListener implements NativeAd.OnNativeAdLoadedListener {

    final GoogleNativeAd owner;

    NativeLoadListener(GoogleNativeAd owner) {
        this.owner = owner;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        Log.d("_NativeAdView", "onNativeAdLoaded: ");
        owner.loading = false;
        if (owner.activity.isDestroyed() || owner.activity.isFinishing()) {
            nativeAd.destroy();
        } else if (!owner.adLoaderBuilder.build().isLoading()) {
            if (owner.nativeAd != null) {
                owner.nativeAd.destroy();
            }
            owner.nativeAd = nativeAd;
            owner.setCallback(owner.callback);

            // Logs the time elapsed since HomeScreen.startTimeMillis until this native ad was
            // stored.
            long elapsedMillis = SystemClock.elapsedRealtime() - HomeScreen.startTimeMillis;
            Log.d("ROBIN_CHECK_TIME_", "time check native ad : " + elapsedMillis);
            Log.d("ROBIN_INTERSTITIAL__", "onAdLoad: google native");
        }
    }
}
