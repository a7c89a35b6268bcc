// Stand-in for Google Mobile Ads' NativeAd: the blank ad every native load gets. It has a headline
// and none of the optional assets (icon, store, star rating, call to action).
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public class NativeAd {
    public String getHeadline() {
        return "Blank ad";
    }

    public String getStore() {
        return null;
    }

    public Image getIcon() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    /** Holds nothing, so there is nothing to release. */
    public void destroy() {
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
