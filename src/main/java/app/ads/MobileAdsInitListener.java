/*
 * Bridges the Google Mobile Ads initialization callback to an AdCallback and logs under the
 * owner's tag.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Reports the end of MobileAds.initialize to ShowAdHelper's init callback as a success.
 */
class MobileAdsInitListener implements OnInitializationCompleteListener {

    final ShowAdHelper owner;
    final AdCallback callback;

    MobileAdsInitListener(ShowAdHelper owner, AdCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        Log.d(owner.logTag, "onInitializationComplete: google");
        // Success is reported whatever the status says about each adapter; with a null callback
        // the call only logs.
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
