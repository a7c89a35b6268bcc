/*
 * Keeps at most one AdMob native ad and hands it to an AdLoadListener. load starts a worker thread
 * that builds the loader, which then posts the request to the UI thread. NativeLoadListener and
 * NativeFailListener write their results back into the package-visible nativeAd and loading
 * fields. hasAd and destroy both call load, so checking for an ad or releasing one keeps a
 * replacement coming.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

import utility.GamePreferences;

public class GoogleNativeAd {

    private String logTag = "__ShowLoadGoogleNativeAd__";

    private Context context;
    NativeAd nativeAd = null;

    AdLoader adLoader;
    AdLoader.Builder adLoaderBuilder;
    boolean loading;
    AdLoadListener callback;
    Activity activity;

    public GoogleNativeAd(Activity mActivity, Context mContext) {
        activity = mActivity;
        context = mContext;
    }

    private void requestNativeAd() {

        adLoaderBuilder.forNativeAd(new NativeLoadListener(this));

        adLoader = adLoaderBuilder
                .withAdListener(new NativeFailListener(this))
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }


    private void prepareLoader() {
        String id = "ADMOB_NATIVE_AD_UNIT_ID";

        adLoaderBuilder = new AdLoader.Builder(context,
                id);

        // Set before the request is posted to the UI thread, so a second load call in the meantime
        // is refused by the guard in load.
        loading = true;
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(() -> requestNativeAd());
        }
    }

    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
            callback = null;
        }
        load();
    }

    /**
     * Returns whether an ad is held right now; on null it starts a load, but the result arrives
     * later and does not change this return value.
     */
    protected boolean hasAd() {
        if (nativeAd == null) {
            load();
        }
        return nativeAd != null;
    }

    public void load() {
        if (!GamePreferences.isAdsDisabled() && !loading) {
            new Thread(() -> prepareLoader()).start();
        } else {
            Log.d("_NativeAdView", "return : " + loading);
        }

    }

    /**
     * Always notifies a non-null callback, passing the held ad or null when none is ready;
     * NativeLoadListener calls this again with the stored callback when an ad arrives.
     */
    public void setCallback(AdLoadListener callback) {
        this.callback = callback;
        if (nativeAd != null && callback != null) {
            callback.onAdLoaded(nativeAd);
        } else if (callback != null) {
            callback.onAdLoaded(null);
        }
    }

}
