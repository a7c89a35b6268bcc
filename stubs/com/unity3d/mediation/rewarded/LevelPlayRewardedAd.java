// Stand-in for Unity LevelPlay's LevelPlayRewardedAd: loadAd gets a blank ad (no fill while
// AdsStandIn.failLoads is set); showAd reports displayed, rewarded, then closed. Each event comes
// later on the main looper, to the listener set at that time.
package com.unity3d.mediation.rewarded;

import android.app.Activity;

import com.google.android.gms.ads.AdsStandIn;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;

public class LevelPlayRewardedAd {
    private LevelPlayRewardedAdListener listener;
    private boolean ready;

    public LevelPlayRewardedAd(String adUnitId) {
    }

    public boolean isAdReady() {
        return ready;
    }

    public void setListener(LevelPlayRewardedAdListener listener) {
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
            if (listener != null) listener.onAdRewarded(new LevelPlayReward(), new LevelPlayAdInfo());
        }, () -> {
            if (listener != null) listener.onAdClosed(new LevelPlayAdInfo());
        });
    }
}
