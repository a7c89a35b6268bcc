package app.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.game.GameUtils;
import app.game.SoundManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.brasanex.dominoes.HomeScreen;
import com.brasanex.dominoes.Splash;

import java.util.Date;
import java.util.Random;

import utility.GamePreferences;

/** Loads and shows app open ads. */
public class AppOpenManager implements DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private final GamePreferences preferences;
    private final String logTag = "AppOpenManager__";
    private AppOpenAd appOpenAd = null;
    private boolean isLoading = false;
    private boolean isShowing = false;
    private long loadTime = 0L;


    /**
     * Registers for activity callbacks and with the process lifecycle, then starts the first
     * fetch.
     */
    public AppOpenManager(GamePreferences preferences) {
        this.preferences = preferences;
        this.preferences.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        appOpenAd = null;
        fetchAd();
    }

    // region Ad load and show.
    /** Request an ad. */
    public void fetchAd() {
        // Have unused ad, no need to fetch another.
        if (isLoading || isAdAvailable() || !GamePreferences.isNetworkAvailable(preferences.getApplicationContext()) || GamePreferences.isAdsRemoved()) {
            return;
        }

        // isLoading is set before the load and cleared on both outcomes, so repeated calls cannot
        // stack requests.
        isLoading = true;
        AdRequest request = createAdRequest();
        AppOpenAd.load(
                preferences, AD_UNIT_ID, request,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        super.onAdLoaded(ad);
                        Log.d(logTag, "fetchAd: onAdLoaded");
                        appOpenAd = ad;
                        // The load time starts the four-hour freshness window checked by
                        // isAdAvailable.
                        loadTime = (new Date()).getTime();
                        isLoading = false;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.d(logTag, "fetchAd: onAdFailedToLoad: " + loadAdError);
                        isLoading = false;
                    }
                });

    }

    /** Check if ad was loaded less than n hours ago. */
    private boolean wasLoadedWithin(long numHours) {
        // With loadTime still 0 the difference is huge, so the check fails; 4 hours allows under
        // 14,400,000 ms.
        long dateDifference = (new Date()).getTime() - loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /** Check if ad exists and is ready to be shown. */
    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadedWithin(4);
    }

    /** Shows the ad if one isn't already showing. */
    public void showAdIfAvailable() {

        // Half of all calls, chosen at random, skip the ad before any other check.
        if(new Random().nextBoolean()){
            return;
        }

        if(GamePreferences.isAdsRemoved() || !GamePreferences.isNetworkAvailable(preferences.getApplicationContext())){
            return;
        }

        // While DEBUG_FLAG is set, as during a showing ad, this path only refetches; fetchAd
        // itself skips when a fresh ad is already cached.
        if (GameUtils.DEBUG_FLAG || isShowing || !isAdAvailable()) {
            Log.d(logTag, "Cannot show ad. Fetching new ad.");
            fetchAd();
            return;
        }

        Log.d(logTag, "Will show ad.");


        appOpenAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Set the reference to null so isAdAvailable() returns false.
                        Log.d(logTag, "Ad dismissed.");
                        // Clearing the ad and flags lets the next foreground event show a freshly
                        // fetched ad.
                        appOpenAd = null;
                        isShowing = false;
                        GameUtils.DEBUG_FLAG = false;

                        fetchAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        Log.d(logTag, "Ad failed to show: " + adError);
                        appOpenAd = null;
                        fetchAd();
                        // Clearing DEBUG_FLAG here reopens interstitials and foreground ads after
                        // a failed show.
                        GameUtils.DEBUG_FLAG = false;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d(logTag, "Ad showed.");
                        isShowing = true;
                        // DEBUG_FLAG stays set until dismissal, blocking other full-screen ads
                        // meanwhile.
                        GameUtils.DEBUG_FLAG = true;

                        SoundManager soundManager = SoundManager.getInstance(currentActivity);
                        soundManager.pauseMusic();

                    }
                });
        // Shown over currentActivity, which the lifecycle callbacks keep as the last started or
        // resumed activity.
        appOpenAd.show(currentActivity);

    }
    // endregion

    // region Helper methods.
    /** Creates and returns ad request. */
    private AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }
    // endregion

    // region ActivityLifecycleCallback methods.

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle bundle) {
        Log.d(logTag, "onActivityCreated");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.d(logTag, "onActivityDestroyed");
        // Destroying HomeScreen drops any cached ad; any destroy clears currentActivity.
        if(activity instanceof HomeScreen){
            appOpenAd = null;
        }
        currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.d(logTag, "onActivityPaused");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Log.d(logTag, "onActivityResumed");
        currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
        Log.d(logTag, "onActivitySaveInstanceState");
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        Log.d(logTag, "onActivityStarted");

        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        Log.d(logTag, "onActivityStopped");
    }

    private Activity currentActivity = null;
    /** LifecycleObserver method that shows the app open ad when the app moves to foreground. */
    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        // Show the ad (if available) when the app moves to foreground.

        if(GameUtils.DEBUG_FLAG || currentActivity instanceof Splash){
            // Skipped while DEBUG_FLAG is set or Splash is the current activity.
            return;
        }
            Log.d(logTag, "current activity: "+currentActivity+" -- ads show --"+!GameUtils.soundFlag+" "+!GameUtils.musicFlag);
            // Either flag set skips this foreground ad; only soundFlag is cleared, so a set
            // musicFlag keeps skipping it.
            if (!GameUtils.soundFlag && !GameUtils.musicFlag) {
                showAdIfAvailable();
            }else {
                GameUtils.soundFlag = false;
            }

            Log.d(logTag, "onStart");

    }

    // endregion


}
