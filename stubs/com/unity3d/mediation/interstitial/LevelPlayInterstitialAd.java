// Stand-in for Unity LevelPlay's LevelPlayInterstitialAd: loadAd gets a blank ad (no fill while
// AdsStandIn.failLoads is set); showAd reports displayed, then closed. Each event comes later on
// the main looper, to the listener set at that time.
package com.unity3d.mediation.interstitial;

import android.app.Activity;

import com.google.android.gms.ads.AdsStandIn;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;

public class LevelPlayInterstitialAd {
    private LevelPlayInterstitialAdListener listener;
    private boolean ready;

    public LevelPlayInterstitialAd(String adUnitId) {
    }

    public boolean isAdReady() {
        return ready;
    }

    public void setListener(LevelPlayInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        boolean fail = AdsStandIn.failLoads;
        AdsStandIn.later(() -> {
            ready = !fail;
            if (listener == null) return;
            if (fail) listener.onAdLoadFailed(new LevelPlayAdError("No fill"));
            else listener.onAdLoaded(new LevelPlayAdInfo());
        });
    }

    public void showAd(Activity activity) {
        if (!ready) {
            AdsStandIn.later(() -> {
                if (listener != null) listener.onAdDisplayFailed(new LevelPlayAdError("No ad to show"), new LevelPlayAdInfo());
            });
            return;
        }
        ready = false;
        AdsStandIn.later(() -> {
            if (listener != null) listener.onAdDisplayed(new LevelPlayAdInfo());
        }, () -> {
            if (listener != null) listener.onAdClosed(new LevelPlayAdInfo());
        });
    }
}
