package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;
import com.ironsource.mediationsdk.IronSource;
import com.unity3d.mediation.LevelPlay;
import com.unity3d.mediation.LevelPlayConfiguration;
import com.unity3d.mediation.LevelPlayInitError;
import com.unity3d.mediation.LevelPlayInitListener;
import com.unity3d.mediation.LevelPlayInitRequest;

import app.game.GameListener;
import app.game.GameUtils;
import app.resources.StringResourceIds;

import java.util.Arrays;
import java.util.List;

import utility.GamePreferences;

/**
 * Google managers are tried first and LevelPlay serves as fallback; each field stays null until
 * its SDK init succeeds.
 */
public class ShowAdHelper {

    String logTag = "__ShowAdHelper__";

    Activity activity;
    private Context appContext;
    private IronSourceRewardedAd levelPlayRewarded;

    /**
     * Google init runs off the UI thread; the four Google managers stay null until it succeeds,
     * and until then every show call falls through to LevelPlay or reports failure.
     */
    public ShowAdHelper(Activity activity, Context context, GameListener listener){
        this.activity = activity;
        this.appContext = context;

        //Initialize Google Mobile Ads
        initAds(new AdCallback(){
            @Override
            public void onSuccess() {
                super.onSuccess();

                //After initialization succeeds, create the Google ad managers.
                if(activity == null || activity.isFinishing()){
                    // A finished or missing activity skips manager creation, so listener.onBegin
                    // never fires in that case.
                    return;
                }
                // Managers are built on the UI thread, and onBegin runs only after all four exist.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("ROBIN_INTERSTITIAL__", "sdkInitSuccess: google");
                        interstitialManager = new GoogleInterstitialAd(activity, context);
                        rewardedManager = new GoogleRewardAd(activity, context);
                        bannerManager = new GoogleRewardInterstitialAd(activity, context);
                        preloadManager = new GoogleNativeAd(activity, context);

                        if(listener!=null){
                            listener.onBegin();
                        }
                    }
                });

            }
        });

    }

    GoogleInterstitialAd interstitialManager;
    GoogleRewardAd rewardedManager;
    GoogleRewardInterstitialAd bannerManager;
    GoogleNativeAd preloadManager;
    private IronSourceInterstitialAd levelPlayInterstitial;

    private void initAds(AdCallback callback){
        // Each call starts MobileAds.initialize on a new background thread.
        new Thread(() -> initMobileAds(callback)).start();
    }

    private void initLevelPlay(boolean isInterstitialAd, AdCallback callback){
        String userId = IronSource.getAdvertiserId(appContext);
        // A null or empty advertiser id is replaced by a fixed user id.
        if(userId == null || userId.contentEquals("")){
            userId = "Dominoes";
        }

        // Interstitial requests pass no legacy formats; rewarded requests pass only REWARDED.
        List<LevelPlay.AdFormat> adFormats = Arrays.asList(); // Choose the ad formats you want
        if(!isInterstitialAd){
            adFormats = Arrays.asList(LevelPlay.AdFormat.REWARDED); // Choose the ad formats you want
        }
        LevelPlayInitRequest initRequest = new LevelPlayInitRequest.Builder("YOUR_LEVELPLAY_APP_KEY")  // Replace with your apps app-key
                .withLegacyAdFormats(adFormats)
                 .withUserId(userId)
                .build();

        // Initialize the LevelPlay SDK
        LevelPlay.init(appContext, initRequest, new LevelPlayInitListener() {
            @Override
            public void onInitSuccess(LevelPlayConfiguration configuration) {
                // The SDK initialized successfully
                Log.d(logTag, "onInitSuccess: IronSource");
                if(callback!=null){
                    callback.onSuccess();
                }
            }

            @Override
            public void onInitFailed(LevelPlayInitError error) {
                Log.d(logTag, "onInitFailed: IronSource");
                if(callback!=null){
                    callback.onFailure();
                }
            }
        });
    }

    private void initMobileAds(AdCallback callback){
        MobileAds.initialize(appContext, new MobileAdsInitListener(this, callback));
    }

    private void showInterstitial(AdCallback callback){
        // Before Google init has built the manager, the caller gets onFailure at once, which
        // triggers the LevelPlay fallback.
        if(interstitialManager!=null){
            interstitialManager.loadAd(new AdCallback(){
                @Override
                public void onFailure() {
                    super.onFailure();
                    if(callback != null){ callback.onFailure(); }
                }

                @Override
                public void onSuccess() {
                    super.onSuccess();
                    if(callback != null){ callback.onSuccess(); }
                }
            });

        }else{
            if(callback != null){ callback.onFailure(); }
        }
    }

    private void showRewarded(AdCallback callback){
        if(rewardedManager != null){
            rewardedManager.loadAd(new AdCallback(){
                @Override
                public void onFailure() {
                    super.onFailure();
                    if(callback != null){ callback.onFailure(); }
                }

                @Override
                public void onSuccess() {
                    super.onSuccess();
                    if(callback != null){ callback.onSuccess(); }
                }
            });
        }else{
            if(callback != null){callback.onFailure();}
        }
    }

    /**
     * Show interstitial ad
     * Handle on close event
     * @param callback
     */
    public void showInterstitialAd(AdCallback callback){
        // The caller always receives onSuccess, whether Google shows, LevelPlay shows, both fail,
        // ads are removed or the device is offline.
        if(!GamePreferences.isAdsRemoved() && GamePreferences.isNetworkAvailable(appContext)) {

            showInterstitial(new AdCallback(){
                @Override
                public void onFailure() {
                    super.onFailure();
                    // Google failure falls back to LevelPlay; whatever LevelPlay reports, the
                    // caller still gets onSuccess.
                    showLevelPlayInterstitial(new AdCallback(){
                        @Override
                        public void onFailure() {
                            super.onFailure();
                            if(callback != null){ callback.onSuccess(); }
                        }

                        @Override
                        public void onSuccess() {
                            super.onSuccess();
                            if(callback != null){ callback.onSuccess(); }
                        }
                    });
                }

                @Override
                public void onSuccess() {
                    super.onSuccess();
                    if(callback != null){ callback.onSuccess(); }
                }
            });

        }else {
            if(callback != null){ callback.onSuccess(); }
        }
    }

    /**
     * Like showInterstitialAd, but a Google success also runs the LevelPlay interstitial load, so
     * both networks are tried; the caller still always gets onSuccess.
     */
    public void showInterstitialTwice(AdCallback callback){
        if(!GamePreferences.isAdsRemoved() && GamePreferences.isNetworkAvailable(appContext)) {

            showInterstitial(new AdCallback(){
                @Override
                public void onFailure() {
                    super.onFailure();
                    showLevelPlayInterstitial(new AdCallback(){
                        @Override
                        public void onFailure() {
                            super.onFailure();
                            if(callback != null){ callback.onSuccess(); }
                        }

                        @Override
                        public void onSuccess() {
                            super.onSuccess();
                            if(callback != null){ callback.onSuccess(); }
                        }
                    });
                }

                @Override
                public void onSuccess() {
                    super.onSuccess();
                    showLevelPlayInterstitial(new AdCallback(){
                        @Override
                        public void onFailure() {
                            super.onFailure();
                            if(callback != null){ callback.onSuccess(); }
                        }

                        @Override
                        public void onSuccess() {
                            super.onSuccess();
                            if(callback != null){ callback.onSuccess(); }
                        }
                    });
                }
            });

        }else {
            if(callback != null){ callback.onSuccess(); }
        }
    }

    /*
    IRON SOURCE
     */
    public void showLevelPlayInterstitial(AdCallback callback){
        // Until the first successful LevelPlay init creates levelPlayInterstitial, every call runs
        // initLevelPlay again.
        if(levelPlayInterstitial != null){
            levelPlayInterstitial.loadAd(new AdCallback(){
                @Override
                public void onFailure() {
                    super.onFailure();
                    if(callback != null){ callback.onFailure(); }
                }

                @Override
                public void onSuccess() {
                    super.onSuccess();
                    if(callback != null){ callback.onSuccess(); }
                }
            });
        }else{
            initLevelPlay(true, new AdCallback(){
                @Override
                public void onFailure() {
                    super.onFailure();
                    Log.d("ROBIN_INTERSTITIAL__", "sdkInitFail: ironsource");
                    if(callback!=null){
                        callback.onFailure();
                    }
                }

                @Override
                public void onSuccess() {
                    super.onSuccess();
                    Log.d("ROBIN_INTERSTITIAL__", "sdkInitSuccess: ironsource");
                    // Created only after init succeeds; the object is kept, so later calls skip
                    // init.
                    levelPlayInterstitial = new IronSourceInterstitialAd(activity, appContext);
                    if(levelPlayInterstitial != null){
                        levelPlayInterstitial.loadAd(new AdCallback(){
                            @Override
                            public void onFailure() {
                                super.onFailure();
                                if(callback != null){ callback.onFailure(); }
                            }

                            @Override
                            public void onSuccess() {
                                super.onSuccess();
                                if(callback != null){ callback.onSuccess(); }
                            }
                        });
                    }else{
                        if(callback != null){callback.onFailure();}
                    }
                }
            });
        }
    }

    public void showLevelPlayRewarded(AdCallback callback){
        // Same pattern as the interstitial: init is repeated on each call until levelPlayRewarded
        // exists.
        if(levelPlayRewarded != null){
            levelPlayRewarded.loadAd(new AdCallback(){
                @Override
                public void onFailure() {
                    super.onFailure();
                    if(callback != null){ callback.onFailure(); }
                }

                @Override
                public void onSuccess() {
                    super.onSuccess();
                    if(callback != null){ callback.onSuccess(); }
                }
            });
        }else{
            initLevelPlay(false, new AdCallback(){
                @Override
                public void onFailure() {
                    super.onFailure();
                    Log.d("ROBIN_INTERSTITIAL__", "sdkInitFail: ironsource");
                    if(callback!=null){
                        callback.onFailure();
                    }
                }

                @Override
                public void onSuccess() {
                    super.onSuccess();
                    Log.d("ROBIN_INTERSTITIAL__", "sdkInitSuccess: ironsource");
                    levelPlayRewarded = new IronSourceRewardedAd(activity, appContext);
                    if(levelPlayRewarded != null){
                        levelPlayRewarded.loadAd(new AdCallback(){
                            @Override
                            public void onFailure() {
                                super.onFailure();
                                if(callback != null){ callback.onFailure(); }
                            }

                            @Override
                            public void onSuccess() {
                                super.onSuccess();
                                if(callback != null){ callback.onSuccess(); }
                            }
                        });
                    }else{
                        if(callback != null){callback.onFailure();}
                    }
                }
            });
        }
    }

    /**
     * Preload banner when user interact with game
     * So just preload ad and when required, just open it
     */
    public void preloadBanner(){
        // Ads removed or offline skips preloading entirely; otherwise the native ad manager is
        // created on demand.
        if(!GamePreferences.isAdsRemoved() && GamePreferences.isNetworkAvailable(appContext)){
            if(preloadManager!=null){
                preloadManager.load();

            }else {
                preloadManager = new GoogleNativeAd(activity, appContext);
                preloadManager.load();
            }
        }
    }

    /**
     * Show rewarded ad with close event
     * @param callback
     */
    public void showRewardedAd(AdCallback callback){
        // Unlike interstitials, rewarded ads ignore the ads-removed setting; only a missing
        // network skips them, still reporting onSuccess.
        if(!GamePreferences.isNetworkAvailable(appContext)){
            if(callback!=null){
                callback.onSuccess();
            }
            return;
        }

        showRewarded(new AdCallback(){
            @Override
            public void onFailure() {
                super.onFailure();
                // Google failure falls back to LevelPlay rewarded; the caller receives onSuccess
                // on every path.
                showLevelPlayRewarded(new AdCallback(){
                    @Override
                    public void onFailure() {
                        super.onFailure();
                        if(callback != null){ callback.onSuccess(); }
                    }

                    @Override
                    public void onSuccess() {
                        super.onSuccess();
                        if(callback != null){ callback.onSuccess(); }
                    }
                });
            }

            @Override
            public void onSuccess() {
                super.onSuccess();
                if(callback != null){ callback.onSuccess(); }
            }
        });
    }
    /**
     * Same as showRewardedAd, except a Google success also runs the LevelPlay rewarded load.
     */
    public void showRewardedAdTwice(AdCallback callback){
        if(!GamePreferences.isNetworkAvailable(appContext)){
            if(callback!=null){
                callback.onSuccess();
            }
            return;
        }
        
        showRewarded(new AdCallback(){
            @Override
            public void onFailure() {
                super.onFailure();
                showLevelPlayRewarded(new AdCallback(){
                    @Override
                    public void onFailure() {
                        super.onFailure();
                        if(callback != null){ callback.onSuccess(); }
                    }

                    @Override
                    public void onSuccess() {
                        super.onSuccess();
                        if(callback != null){ callback.onSuccess(); }
                    }
                });
            }

            @Override
            public void onSuccess() {
                super.onSuccess();
                showLevelPlayRewarded(new AdCallback(){
                    @Override
                    public void onFailure() {
                        super.onFailure();
                        if(callback != null){ callback.onSuccess(); }
                    }

                    @Override
                    public void onSuccess() {
                        super.onSuccess();
                        if(callback != null){ callback.onSuccess(); }
                    }
                });
            }
        });
    }

    /**
     * Open preloaded banner
     */
    public void showBanner(){
        // An existing manager is only destroyed here; without one it is created and loading
        // starts, and nothing is shown in either case.
        if(preloadManager!=null){
            preloadManager.destroy();
        }else{
            preloadManager = new GoogleNativeAd(activity, appContext);
            preloadManager.load();
        }
    }

    /**
     * Always false on the first call: a missing manager is created and starts loading as a side
     * effect.
     */
    public boolean isBannerReady(){
        if(preloadManager!=null){
            return preloadManager.hasAd();
        }else{
            preloadManager = new GoogleNativeAd(activity, appContext);
            preloadManager.load();
        }
        return false;
    }

    public boolean isRewardedReady(){
        // Rewarded readiness and loading go through bannerManager, the GoogleRewardInterstitialAd
        // instance, not rewardedManager.
        if(bannerManager!=null){
            return bannerManager.isAdLoaded();
        }
        return false;
    }
    public void loadRewarded(){
        if(bannerManager!=null){
             bannerManager.loadAd();
        }
    }



    /**
     * Always passes isShowTwice, so every call also starts another interstitial round afterwards.
     */
    public void showInterstitialWithCallback(AdListener2 listener){
        showAdWithCallback(true, listener);
    }

    public void showAdWithCallback(boolean isShowTwice, AdListener2 listener){
        if(!GamePreferences.isAdsRemoved() && GamePreferences.isNetworkAvailable(appContext)){

            // AppOpenManager sets DEBUG_FLAG while its app open ad is on screen; whenever it is
            // set, the listener gets false and nothing is shown.
            if(GameUtils.DEBUG_FLAG){
                if(listener!=null){
                    listener.onResult(false);
                }
                return;
            }

            // Only for google ads interstitial
            if((interstitialManager!=null&&interstitialManager.isAdLoaded())){
                // Shows only an ad that is already loaded, Google before LevelPlay; no load is
                // awaited here.
                interstitialManager.showAd(new AdListener2(){
                    @Override
                    public void onResult(boolean didShowAd) {
                        super.onResult(didShowAd);
                        if(listener!=null){
                            listener.onResult(didShowAd);
                        }
                        // The follow-up run passes null, so its outcome reaches no one.
                        if(isShowTwice){
                            showInterstitialTwice(null);
                        }
                    }
                });
            }else if(levelPlayInterstitial!=null&&levelPlayInterstitial.isAdReady()){
                levelPlayInterstitial.showAd(new AdListener2(){
                    @Override
                    public void onResult(boolean didShowAd) {
                        super.onResult(didShowAd);
                        if(listener!=null){
                            listener.onResult(didShowAd);
                        }
                        if(isShowTwice){
                            showInterstitialTwice(null);
                        }
                    }
                });
            }
            else{
                // No ready ad reports false, yet the follow-up run still starts when isShowTwice
                // is set.
                if(listener!=null){
                    listener.onResult(false);
                }
                if(isShowTwice){
                    showInterstitialTwice(null);
                }
            }

        }else {
            if(listener!=null){listener.onResult(false);}
        }
    }

    public void loadAppOpenAd(AdCallback callback){
        // The app open ad is loaded and shown by AppOpenManager; this step of the load chain only reports on.
        if(callback != null){ callback.onSuccess(); }
    }

    public void loadBanner(AdCallback callback){
        // The "banner" is the rewarded interstitial held by bannerManager (see showBannerWithCallback).
        loadRewarded();
        if(callback != null){ callback.onSuccess(); }
    }

    public void loadBannerWithListener(AdLoadListener listener){
        // The listener is attached only to an existing manager; the first call just creates and
        // loads, so that listener is not notified.
        if(preloadManager!=null){
            preloadManager.setCallback(listener);
        }else {
            preloadManager = new GoogleNativeAd(activity, appContext);
            preloadManager.load();
        }
    }

    public void showRewardedWithFallback(AdListener2 listener){

        // Offline and DEBUG_FLAG paths both report onClosed and show the networkUnavailable
        // message.
        if(!GamePreferences.isNetworkAvailable(appContext)){
            if(listener!=null){
                listener.onClosed();
            }
            Toast.makeText(
                    appContext,
                    appContext.getResources().getString(StringResourceIds.networkUnavailable),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        if(GameUtils.DEBUG_FLAG){
            if(listener!=null){
                listener.onClosed();
            }
            Toast.makeText(
                    appContext,
                    appContext.getResources().getString(StringResourceIds.networkUnavailable),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // Whichever ad shows, closing or an error triggers showRewardedAdTwice(null) to start the
        // next round.
        if(rewardedManager!=null && rewardedManager.isAdLoaded()){
            rewardedManager.showAd(new AdListener2(){
                @Override
                public void onError() {
                    super.onError();
                    if(listener!=null){
                        listener.onError();
                    }
                    showRewardedAdTwice(null);
                }

                @Override
                public void onClosed() {
                    super.onClosed();
                    if(listener!=null){
                        listener.onClosed();
                    }
                    showRewardedAdTwice(null);
                }
            });
        }else if(levelPlayRewarded!=null && levelPlayRewarded.isAdReady()){
            levelPlayRewarded.showAd(new AdListener2(){
                @Override
                public void onError() {
                    super.onError();
                    if(listener!=null){
                        listener.onError();
                    }
                    showRewardedAdTwice(null);
                }

                @Override
                public void onClosed() {
                    super.onClosed();
                    if(listener!=null){
                        listener.onClosed();
                    }
                    showRewardedAdTwice(null);
                }
            });
        }else{
            // With no ready ad the listener gets onClosed, not onError, after the
            // rewardedUnavailable message.
            Toast.makeText(
                    appContext,
                    appContext.getResources().getString(StringResourceIds.rewardedUnavailable),
                    Toast.LENGTH_SHORT).show();
            if(listener!=null){
                listener.onClosed();
            }
            showRewardedAdTwice(null);
        }

    }

    public void showBannerWithCallback(AdListener2 listener){
        // Shows through bannerManager; when it is not loaded the listener is closed at once and a
        // new load starts.
        if(GamePreferences.isAdsRemoved() || !GamePreferences.isNetworkAvailable(appContext)){
            if(listener!=null){
                listener.onClosed();
            }
            return;
        }

        if(bannerManager!=null && bannerManager.isAdLoaded()){
            bannerManager.showAd(listener);
        }else{
            if(listener!=null){
                listener.onClosed();
            }
            loadRewarded();
        }
    }

}
