// Stand-in for Google Mobile Ads' InterstitialAd: every load gets a blank ad (see AdsStandIn);
// show reports shown, then closed, each later on the main looper.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdsStandIn;

public class InterstitialAd extends AdsStandIn.FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        AdsStandIn.load(callback, new InterstitialAd());
    }

    public void show(Activity activity) {
        present(null);
    }
}
