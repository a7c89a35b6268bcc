/*
 * Handles a failed native ad request for its GoogleNativeAd by logging the error's domain, code
 * and message and clearing the owner's loading flag, which lets the next load call start a new
 * request.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

class NativeFailListener extends AdListener {

    final GoogleNativeAd owner;

    NativeFailListener(GoogleNativeAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        String error =
                String.format(
                        "domain: %s, code: %d, message: %s",
                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
        Log.d("_NativeAdView", "onAdFailedToLoad: " + error);
        Log.d("ROBIN_INTERSTITIAL__", "onAdFailedToLoad: google native");
        owner.loading = false;
    }
}
