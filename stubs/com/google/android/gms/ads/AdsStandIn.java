// Own helper of the Google Mobile Ads stand-in (the LevelPlay stand-in uses it too); the real SDK has
// no such class. There is no ad service here: every load is answered with a blank ad, or with a
// "no fill" error while a test has set failLoads, and a shown ad reports its events one by one,
// each later on the main looper, never inside the call.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdsStandIn {
    /** For tests: true makes every ad load that starts from now on fail (Google and LevelPlay). */
    public static boolean failLoads;

    private AdsStandIn() {
    }

    /** Runs the steps in order, each in its own later turn of the main looper. */
    public static void later(Runnable... steps) {
        later(steps, 0);
    }

    private static void later(Runnable[] steps, int index) {
        if (index < steps.length) {
            new Handler(Looper.getMainLooper()).post(() -> {
                steps[index].run();
                later(steps, index + 1);
            });
        }
    }

    /** Answers a load later: the blank ad, or no fill while failLoads is set. */
    public static <AdT> void load(AdLoadCallback<AdT> callback, AdT blankAd) {
        boolean fail = failLoads;
        later(() -> {
            if (fail) {
                callback.onAdFailedToLoad(noFill());
            } else {
                callback.onAdLoaded(blankAd);
            }
        });
    }

    static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.", "com.google.android.gms.ads");
    }

    /** Base of the full-screen ad kinds: show reports shown, reward earned (when a listener is given) and closed. */
    public abstract static class FullScreenAd {
        private FullScreenContentCallback callback;

        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        protected void present(OnUserEarnedRewardListener rewardListener) {
            later(() -> {
                if (callback != null) callback.onAdShowedFullScreenContent();
            }, () -> {
                if (rewardListener != null) rewardListener.onUserEarnedReward(new com.google.android.gms.ads.rewarded.RewardItem() {
                });
            }, () -> {
                if (callback != null) callback.onAdDismissedFullScreenContent();
            });
        }
    }
}
