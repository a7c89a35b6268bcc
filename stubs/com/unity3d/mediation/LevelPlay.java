// Stand-in for Unity LevelPlay's LevelPlay entry point: init always succeeds, later on the main looper.
package com.unity3d.mediation;

import android.content.Context;

import com.google.android.gms.ads.AdsStandIn;

public class LevelPlay {
    public enum AdFormat {
        REWARDED
    }

    public static void init(Context context, LevelPlayInitRequest request, LevelPlayInitListener listener) {
        AdsStandIn.later(() -> listener.onInitSuccess(new LevelPlayConfiguration()));
    }
}
