// Stand-in for Google Mobile Ads' MobileAds: initialization always completes, later on the main looper.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        AdsStandIn.later(() -> listener.onInitializationComplete(new InitializationStatus() {
        }));
    }
}
