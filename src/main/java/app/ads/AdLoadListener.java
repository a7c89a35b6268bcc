package app.ads;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Receives the native ad held by GoogleNativeAd, or null when none is loaded yet.
 */
public interface AdLoadListener {
    void onAdLoaded(NativeAd ad);
}
