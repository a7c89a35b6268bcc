package com.brasanex.dominoes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Calendar;

import app.game.GameUtils;
import app.resources.ResourceIds;
import com.android.billingclient.api.a_2;
import com.google.android.gms.ads.AdsStandIn;
import utility.GamePreferences;

import static org.robolectric.Shadows.shadowOf;

/** Drives the app as a phone would: the manifest's Application is already up, the launcher starts next. */
public final class AppRun {
    private AppRun() {
    }

    /** Starts the launcher Splash and follows it to the screen it opens. */
    public static Activity startFromLauncher() {
        // Outlined text and looping animations redraw every frame, as on a phone: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.brasanex.dominoes", Splash.class.getName());
        Activity splash = Robolectric.buildActivity(Splash.class, launcher).setup().get();
        idle(1500);
        return follow(splash);
    }

    /**
     * The app's statics as a new process has them: test methods of one class share a JVM, and a screen
     * instance left by an earlier test makes Home ignore taps.
     */
    public static void freshProcess() {
        HomeScreen.firstLaunch = false;
        HomeScreen.dailyRewardPending = false;
        HomeScreen.returnAdPending = false;
        HomeScreen.resumeAdPending = false;
        HomeScreen.pendingReward = 0;
        HomeScreen.openStoreOnResume = false;
        EditProfile.instance = null;
        UserProfile.instance = null;
        UserProfile.handler = null;
        HelpActivity.instance = null;
        MySpinnerClass.instance = null;
        TaskActivity.instance = null;
        Playing_AllFive.instance = null;
        SuperStore.current = null;
        GamePreferences.mediaHelper = null;
        GameUtils.soundFlag = false;
        GameUtils.debugFlag = false;
        GameUtils.DEBUG_FLAG = false;
        GameUtils.debugLogging = false;
        AdsStandIn.failLoads = false;
        a_2.allowTestPurchases(null);
    }

    /** Before the start: a player who has launched before and has taken today's daily reward. */
    public static void returningPlayer() {
        returningPlayer(0);
    }

    /** Before the start: a player whose last visit, with its daily reward taken, was the given number of days ago. */
    public static void returningPlayer(int daysAgo) {
        Calendar lastVisit = Calendar.getInstance();
        lastVisit.add(Calendar.DATE, -daysAgo);
        GamePreferences.setVersionCode(6);
        GamePreferences.setRewardDay(lastVisit.get(Calendar.DAY_OF_MONTH));
        GamePreferences.setRewardMonth(lastVisit.get(Calendar.MONTH));
        GamePreferences.setRewardYear(lastVisit.get(Calendar.YEAR));
        GamePreferences.setDayOfYear(lastVisit.get(Calendar.DAY_OF_YEAR));
        HomeScreen.firstLaunch = false;
        HomeScreen.dailyRewardPending = false;
    }

    /** A later launch to Home, once the special offer it opens with and the bonus share that follows are closed. */
    public static HomeScreen returningHome() {
        returningPlayer();
        HomeScreen home = (HomeScreen) startFromLauncher();
        tap(latestDialog().findViewById(ResourceIds.closeButton));
        tap(latestDialog().findViewById(R.id.shareCloseButton));
        shadowOf(home).clearNextStartedActivities();
        return home;
    }

    /** Taps the view with the given id in the activity's window and lets the app answer. */
    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    public static void tap(View view) {
        idle(1000);
        view.performClick();
        idle(500);
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Starts the activity the given one asked for, or returns null when it asked for none. */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Requests that no activity of the app answers (a permission prompt, a chooser) are passed over.
        while (next != null && next.getComponent() == null) next = shadowOf(from).getNextStartedActivity();
        if (next == null) return null;
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
            idle(100);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the main looper run its posted and delayed work for the given time. */
    public static void idle(long millis) {
        ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
        looper.idleFor(Duration.ofMillis(millis));
        looper.idle();
    }

    /** Writes a PNG of the activity's window. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 720;
        int height = root.getHeight() > 0 ? root.getHeight() : 1280;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target", name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
