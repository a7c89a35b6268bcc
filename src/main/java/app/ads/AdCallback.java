package app.ads;

/**
 * Result of an ad load or SDK init. ShowAdHelper reports through onSuccess/onFailure, the ad
 * wrappers report a failed load through onLoadFailed, and HomeScreen listens through
 * onLoaded/onFailed; each name forwards to the next one, so every listener hears its own.
 */
public abstract class AdCallback {

    public void onSuccess() {
        onLoaded();
    }

    public void onFailure() {
        onFailed();
    }

    public void onLoadFailed() {
        onFailure();
    }

    public void onLoaded() {
    }

    public void onFailed() {
    }
}
