/*
 * Launcher screen that goes full screen, turns on Firebase analytics and Crashlytics collection,
 * and clears notifications. It then starts an AnimationQueue with a one-second delay, whose
 * runnable registers another through runWhenReady. That second runnable stores the splash layout
 * size in GamePreferences in portrait order, opens HomeScreen and finishes this activity. onPause
 * and onResume pass pause and resume on to the queue, and back presses are ignored.
 */
package com.brasanex.dominoes;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;

import queue.AnimationQueue;

import app.resources.AnimRes;
import app.resources.ColorResourceIds;
import app.resources.LayoutResourceIds;
import app.resources.ResourceIds;

import dialogs.CutoutHelper;

import app.game.GameUtils;

import utility.GamePreferences;

public class Splash  extends Activity {
	
	/**
	 * Used only for debug logs, which are written when GameUtils.debugLogging is set.
	 */
	private final String logTag = "__Splash__";
	private AnimationQueue splashLoader;
	
	/**
	 * Assigned in onCreate; onResume looks the service up again into a local variable instead.
	 */
	NotificationManager notificationManager;
	
	@Override
	public void onBackPressed() {
	}
	
	/**
	 * Applies the same fixed flag value and re-apply listener as MiniGame, since this activity is
	 * also meant to stay full screen.
	 */
	private void setupFullScreen() {
	    int SDK_INT = Build.VERSION.SDK_INT;
	    
	    getWindow().getDecorView().setSystemUiVisibility(5894);
	    
	    final View decorView = getWindow().getDecorView();
	    decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
	        @Override
	        public void onSystemUiVisibilityChange(int visibility) {
	            if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
	                decorView.setSystemUiVisibility(5894);
	            }
	        }
	    });
	    
	    if (SDK_INT >= 28) {
	        CutoutHelper.setCutoutMode(getWindow().getAttributes(), WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
	    }
	}
	
	/**
	 * Reads the content root's position both in the window and on the screen and only logs them;
	 * nothing is stored.
	 */
	private void logContentLocation() {
	    int[] contentRootLocation = { 0, 0 };
	    int[] locationWindow = { 0, 0 };
	    
	    View contentRoot = getWindow().getDecorView().findViewById(android.R.id.content);
	    contentRoot.getLocationInWindow(locationWindow);
	    contentRoot.getLocationOnScreen(contentRootLocation);
	    
	    if (GameUtils.debugLogging) {
	        GameUtils.logDebug(logTag, "setNotchOffSet: loc_window  --->  " + locationWindow[0] + "  |  " + locationWindow[1]);
	        GameUtils.logDebug(logTag, "setNotchOffSet: loc_screen  --->  " + contentRootLocation[0] + "  |  " + contentRootLocation[1]);
	    }
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    // The splash theme is applied before super.onCreate and setContentView, on API 26 and
	    // above only.
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
	        getTheme().applyStyle(ColorResourceIds.splashTheme, true);
	    }
	    
	    // The process id is stored here and again just before HomeScreen starts.
	    GamePreferences.setProcessId(android.os.Process.myPid());
	    super.onCreate(savedInstanceState);
	    
	    // Keeps the display awake while the splash waits.
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    setContentView(LayoutResourceIds.splash);
	    
	    setupFullScreen();
	    
	    FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true);
	    FirebaseMessaging.getInstance().G(true);
	    FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
	    
	    
	    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	    if (notificationManager != null) {
	        notificationManager.cancelAll();
	    }
	    
	    splashLoader = new AnimationQueue(this, "SPALSHSCREEN");
	    
	    // The second argument is 1000 ms. Measuring happens inside the runWhenReady runnable
	    // rather than directly here.
	    splashLoader.start(new Runnable() {
	        @Override
	        public void run() {
	            splashLoader.runWhenReady(new Runnable() {
	                @Override
	                public void run() {
	                    int screenWidth = findViewById(ResourceIds.splashLayout).getWidth();
	                    int screenHeight = findViewById(ResourceIds.splashLayout).getHeight();
	                    
	                    // A width or height of 0 is not stored, so any size saved earlier stays in
	                    // place.
	                    if (screenWidth != 0) {
	                        GamePreferences.setScreenWidth(screenWidth);
	                    }
	                    if (screenHeight != 0) {
	                        GamePreferences.setScreenHeight(screenHeight);
	                    }
	                    
	                    if (GameUtils.debugLogging) {
	                        GameUtils.logDebug(logTag, "run: Height  --->   H " + GamePreferences.getScreenWidth());
	                        GameUtils.logDebug(logTag, "run: Height  --->   W " + GamePreferences.getScreenHeight());
	                    }
	                    
	                    // keep the stored size in portrait orientation
	                    if (GamePreferences.getScreenWidth() > GamePreferences.getScreenHeight()) {
	                        int width = GamePreferences.getScreenWidth();
	                        GamePreferences.setScreenWidth(GamePreferences.getScreenHeight());
	                        GamePreferences.setScreenHeight(width);
	                    }
	                    
	                    if (GameUtils.debugLogging) {
	                        GameUtils.logDebug(logTag, "GameData.gameHeight: --->   " + GamePreferences.getScreenWidth());
	                        GameUtils.logDebug(logTag, "GameData.gameWidth: --->   " + GamePreferences.getScreenHeight());
	                    }
	                    
	                    GamePreferences.setProcessId(android.os.Process.myPid());
	                    logContentLocation();
	                    
	                    // finish() follows the launch so that going back from HomeScreen does not
	                    // return to this screen.
	                    startActivity(new Intent(Splash.this, HomeScreen.class));
	                    finish();
	                }
	            });
	        }
	    }, 1000L);
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		 if(splashLoader != null){splashLoader.pause();}
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		if(splashLoader != null){splashLoader.resume();}
		// Notifications are cleared on every resume, not only at creation.
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancelAll();
		
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		// Applies the custom enter and exit animations to this activity's transition.
		overridePendingTransition(AnimRes.enterAnim, AnimRes.exitAnim);
		
	}

	@Override
	 public void onWindowFocusChanged(boolean hasFocus) {
	    super.onWindowFocusChanged(hasFocus);
	    int  SDK_INT = Build.VERSION.SDK_INT; 
	    
	    if (hasFocus) {
	        getWindow().getDecorView().setSystemUiVisibility(5894);
	        if (SDK_INT >= 28) { CutoutHelper.setCutoutMode(getWindow().getAttributes(), WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER); }
	    }
	   
	}
}
