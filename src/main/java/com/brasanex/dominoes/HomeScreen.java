/*
 * Runs the main menu of a dominoes game. It scales the menu views, binds them to one click
 * handler, and from there opens the game-mode dialogs, stores, spinner, tasks, help, sharing,
 * rating and the leaderboard. Rewards are credited to the coin and diamond balances in
 * GamePreferences before a popup animates over the counters. onCreate runs a migration when the
 * saved version code is below 6, schedules three daily alarms, and starts sign-in, a flexible
 * in-app update check and a chain of ad loads. It also decides whether the daily reward is due,
 * while onResume refreshes the balances and opens the post-game ad, bonus or promo dialogs queued
 * in static flags. A public static instance and handler let code outside this activity post score
 * submission, notification routing, avatar, name and balance updates to it.
 */
package com.brasanex.dominoes;

import app.ads.AdCallback;
import app.ads.AdListener2;
import app.ads.LeaderboardLogin;
import app.ads.ShowAdHelper;

import app.animation.ScoreTextPopup;

import app.game.Achievement;
import app.game.GameListener;
import app.game.GameUtils;
import app.game.Quest;
import app.game.SoundManager;
import app.game.TypeCodes;

import app.resources.AnimRes;
import app.resources.ColorRes;
import app.resources.IconResourceIds;
import app.resources.LayoutResourceIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.resources.StyleResourceIds;

import dialogs.RowAnimator;
import dialogs.AnimationCallback;
import dialogs.BonusDialog;
import dialogs.CutoutHelper;
import dialogs.DailyRewardDialog;
import dialogs.MessageDialog;
import dialogs.PurchaseDialog;
import dialogs.RemoveAdsDialog;
import dialogs.ResultDialog;
import dialogs.ResumeRewardDialog;
import dialogs.RewardDialog;
import dialogs.SettingsDialog2;
import dialogs.ShareDialog;

import events.EventLogger;
import notifications.NotificationSetup;
import themes.ThemeIds;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Base64;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ironsource.mediationsdk.IronSource;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import utility.GameNotification;
import utility.GamePreferences;
import utility.MyImageView;
import utility.TextViewOutline;

public class HomeScreen extends Activity implements View.OnClickListener {
    /**
     * Set by initAds to SystemClock.elapsedRealtime at the moment ad setup starts. That clock
     * keeps counting through deep sleep and is not affected by wall-clock changes.
     */
    public static long startTimeMillis;
    /**
     * Callbacks for background image work.
     */
    public interface StringCallback {
        /**
         * Receives the Base64 text of a PNG, or null when decoding or encoding threw.
         * encodeResource always calls it on the UI thread and skips it entirely while the activity
         * is finishing.
         */
        void onResult(String base64);
    }
    public interface BooleanCallback {
        /**
         * Receives true only after the 100 by 100 thumbnail has been handed to
         * GamePreferences.setUserImage. False covers both an undecodable file and any exception,
         * and no call happens while the activity is finishing.
         */
        void onResult(boolean success);
    }

    /**
     * Request code handed to startUpdateFlowForResult when checkInAppUpdate starts the flexible
     * update flow.
     */
    private static int updateRequestCode = 100;
    /**
     * Each dialog field holds the most recent dialog of its declared class opened from this screen
     * and is replaced on every new open. hasOpenScreen reads all of them, together with miniGame,
     * to ignore menu taps while any of them is showing.
     */
    SettingsDialog2 spinDialog;
    PurchaseDialog miniDialog;
    ResultDialog rewardDialog;
    BonusDialog bonusDialog;
    ShareDialog luckyDialog;
    MessageDialog confirmDialog;
    RewardDialog activeDialog;
    RemoveAdsDialog progressDialog;
    MiniGame miniGame;
    /**
     * Built in initLoginHelper during onCreate. It is used for leaderboard display, sign-in, score
     * submission from handler code 3, and the activity results with request codes 1000 and 1004.
     */
    LeaderboardLogin loginManager;
    /**
     * Created only when checkInAppUpdate finds a network, so it stays null on an offline start.
     * onStart and onStop test for null before touching it, and onUpdateDownloaded is reached only
     * through paths that already have it.
     */
    private AppUpdateManager appUpdateManager;
    /**
     * Assigned in initHandler on the thread running onCreate, so messages posted to it from any
     * thread are handled on the UI thread.
     */
    public static Handler uiHandler;
    /**
     * setDefaultAvatar sets dailyRewardPending when the daily reward dialog opens, and onCreate
     * sets firstLaunch when the saved version code is 0. If either is true, onCreate does not open
     * the promo dialog.
     */
    public static boolean dailyRewardPending, firstLaunch;
    /**
     * When true, closing or claiming the daily reward goes on to showRewardDialog, whose callbacks
     * reset it to false.
     */
    public static boolean skipDailyCheck;
    /**
     * onActivityResult compares request codes against this value. RESULT_OK under it credits the
     * invite reward through claimInviteReward.
     */
    public static int updateRequestCodeValue = 2222;
    /**
     * onResume consumes resumeAdPending and returnAdPending: it clears both and shows an
     * interstitial followed by a ResumeRewardDialog, with resumeAdPending taking precedence. If
     * showWaitDialog is true at resume, an interstitial with no follow-up is shown. The welcome
     * dialog clears showWaitDialog when it appears and withholds its reward if the flag is true
     * when the countdown ends.
     */
    public static boolean resumeAdPending, returnAdPending, showWaitDialog;
    /**
     * Amount passed to ResumeRewardDialog in onResume. On the resumeAdPending path, a value of
     * exactly 0 skips that dialog and opens the bonus share dialog instead.
     */
    public static long pendingReward;
    /**
     * Set before opening the store or the remove-ads dialog. On the next onResume, if ads are
     * still not removed and the remove-ads dialog is not showing, it is cleared and
     * showWelcomeDialog runs.
     */
    public static boolean openStoreOnResume;
    /**
     * Assigned in onCreate only after the process check passes and the layout is set, so
     * getInstance returns null before that point.
     */
    public static HomeScreen instance;

    /**
     * Time of the last accepted tap on the elapsedRealtime clock. onClick drops taps closer than
     * clickIntervalMillis to it, and onResume moves it to the present before showing an ad, so
     * taps in the next 700 ms are dropped too. For example, a last tap at 10000 ms and a new tap
     * at 10500 ms gives 500 < 700, so the new tap is ignored.
     */
    public long lastClickTime = 0L;
    public final long clickIntervalMillis = 700L;

    /**
     * Registered on appUpdateManager in checkInAppUpdate and onStart and removed in onStop, so
     * download state is only followed while the activity is started.
     */
    private final InstallStateUpdatedListener installListener = new InstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(InstallState installState) {
            // Only the downloaded status calls onUpdateDownloaded, which completes the update;
            // every other state is ignored.
            if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                onUpdateDownloaded();
            }
        }
    };

    /**
     * Returns the latest HomeScreen whose onCreate got past the process check, or null if none
     * has.
     */
    public static HomeScreen getInstance() {
        return instance;
    }

    /**
     * Dispatches on msg.what: 3 submits the score, 2 routes a notification payload, 4 reloads the
     * avatar, 5 sets the displayed name and 6 redraws both balances; other codes are ignored. The
     * handler takes the looper of the calling thread, which is the UI thread because onCreate
     * calls this.
     */
    private void initHandler() {
        uiHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 3) {
                    // Score submission is skipped silently when the player is not signed in.
                    if (loginManager != null && loginManager.isSignedIn()) {
                        loginManager.submitScore();
                    }
                } else if (msg.what == 2) {
                    // msg.obj is turned into text and parsed as a JSON object holding a boolean
                    // iqg and an integer qno. On a parse error, whatever was read before the error
                    // is kept, so a bad payload usually ends with false and 0, which
                    // handleNotification sends to the Draw mode dialog.
                    Boolean is_game = false ;
                    int q_no = 0;
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString()) ;
                        is_game = object.getBoolean("iqg") ;
                        q_no = object.getInt("qno") ;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    handleNotification(is_game, q_no);
                }
                // Codes 4 to 6 are separate if statements rather than else branches, but a message
                // carries one what value, so at most one branch runs per message.
                if (msg.what == 4) {
                    // Reloads from the Base64 text in preferences, the same source onCreate uses,
                    // so whatever posts code 4 must store the new image first.
                    MyImageView iv = findViewById(ResourceIds.avatarImage);
                    iv.loadBase64Image(HomeScreen.this, GamePreferences.getUserImage());
                }
                if (msg.what == 5) {
                    // The name comes only from msg.obj and is not written to preferences here, so
                    // the next refreshScores call puts the stored name back.
                    String name = msg.obj.toString();
                    ((TextView) findViewById(ResourceIds.userNameText)).setText(name);
                }
                // Redraws both balances from preferences with formatNumberSmart, the same
                // formatting refreshScores applies.
                if (msg.what == 6) {
                    ((TextView) findViewById(ResourceIds.coinText)).setText(GameUtils.formatNumberSmart(GamePreferences.getCoins(), false));
                    ((TextView) findViewById(ResourceIds.diamondText)).setText(GameUtils.formatNumberSmart(GamePreferences.getDiamonds(), false));
                }
            }
        };
    }

    /**
     * Decodes a drawable to a Base64 PNG on a background thread and delivers
     * the result (or null on failure) to the callback on the UI thread.
     */
    public void loadResourceAsync(Activity activity, int drawableResId, StringCallback callback) {
        // Starts a fresh thread for each call, with no pool and no way to cancel it.
        // encodeResource does the decoding off the UI thread and posts the result back.
        HomeScreen screen = this;
        new Thread(() -> screen.encodeResource(activity, drawableResId, callback)).start();
    }

    /**
     * Decodes the drawable at full size and compresses it to PNG, where the quality argument has
     * no effect because PNG is lossless. For a missing resource, decodeResource returns null and
     * the compress call throws. The catch then reports null, so failures reach the callback as
     * null.
     */
    private void encodeResource(Activity activity, int drawableResId, StringCallback callback) {
        try {
            Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), drawableResId);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            String base64 = Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
            // A finishing activity gets no callback at all, so callers must not wait for one.
            if (callback != null && !activity.isFinishing()) {
                runOnUiThread(() -> deliverString(callback, base64));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null && activity != null && !activity.isFinishing()) {
                runOnUiThread(() -> deliverNull(callback));
            }
        }
    }

    /**
     * Runs on the UI thread through runOnUiThread; deliverNull below is the failure counterpart.
     */
    private static void deliverString(StringCallback cb, String value) {
        cb.onResult(value);
    }
    private static void deliverNull(StringCallback cb) {
        cb.onResult(null);
    }

    /**
     * Scales an image file on a background thread, saves it to preferences, and tells
     * the callback success/failure on the UI thread.
     */
    public void loadImageAsync(String imagePath, Activity activity, BooleanCallback callback) {
        // Each call runs scaleAndSaveImage on its own thread. setUserImage is called before the
        // callback is posted, so a callback that reads getUserImage gets the new thumbnail text.
        HomeScreen screen = this;
        new Thread(() -> screen.scaleAndSaveImage(imagePath, callback, activity)).start();
    }

    private void scaleAndSaveImage(String imagePath, BooleanCallback callback, Activity activity) {
        try {
            // decodeFile returns null for a missing or unreadable path instead of throwing. That
            // case is reported as false and stores nothing.
            Bitmap thumbnail = BitmapFactory.decodeFile(imagePath, new BitmapFactory.Options());
            if (thumbnail == null) {
                if (callback != null && activity != null && !activity.isFinishing()) {
                    runOnUiThread(() -> notifyFailure(callback));
                }
                return;
            }
            // Output is always 100 by 100 pixels whatever the source shape, so a 400 by 300 photo
            // is squeezed into a square; filtering smooths the downscale.
            int targetSize = 100;
            Bitmap scaledThumb = Bitmap.createScaledBitmap(thumbnail, targetSize, targetSize, true);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            scaledThumb.compress(Bitmap.CompressFormat.PNG, 100, out);
            String encodedImg = Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
            // Replaces the stored file path with the thumbnail's Base64 text, so later reads of
            // getUserImage return encoded text rather than a path.
            GamePreferences.setUserImage(encodedImg, false);

            if (callback != null && activity != null && !activity.isFinishing()) {
                runOnUiThread(() -> notifySuccess(callback));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null && activity != null && !activity.isFinishing()) {
                runOnUiThread(() -> notifyFailed(callback));
            }
        }
    }

    /**
     * notifyFailure reports an undecodable file and notifyFailed reports an exception. Both pass
     * false, so the callback cannot tell the two apart.
     */
    private static void notifyFailure(BooleanCallback cb) {
        cb.onResult(false);
    }
    private static void notifySuccess(BooleanCallback cb) {
        cb.onResult(true);
    }
    private static void notifyFailed(BooleanCallback cb) {
        cb.onResult(false);
    }

    /**
     * Stores startTimeMillis, then builds the ad helper kept in GamePreferences.mediaHelper.
     * Unless the activity is finishing, the helper's begin callback waits one second on the UI
     * thread and calls loadInterstitial. That starts a sequential chain: interstitial, rewarded,
     * banner preload, app-open, banner. Each step moves on whether its load failed or succeeded.
     */
    private void initAds() {
        startTimeMillis = SystemClock.elapsedRealtime();
        GamePreferences.mediaHelper = new ShowAdHelper(this, getApplicationContext(),new GameListener() {
            @Override
            public void onBegin() {
                super.onBegin();
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (GameUtils.debugLogging)
                                GameUtils.logDebug("ROBIN_INTERSTITIAL__", "sdkInitSuccess: google");
                            // The handler is created inside a runnable that is already on the UI
                            // thread, so the delayed loadInterstitial also runs there.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadInterstitial();
                                }
                            }, 1000);
                        }
                    });
                }
            }
        });
    }


    /**
     * Opens the daily reward dialog for the current total day count. Closing credits the amounts
     * as reported, while claiming doubles them, so 500 coins and 2 score become 1000 and 4. Coins
     * are credited even when 0; score only when above 0. Both paths clear the pending flag, mark
     * the claim, add one to total days and may chain the bonus dialog.
     */
    private void showDailyReward() {
        new DailyRewardDialog(
                HomeScreen.this,
                GamePreferences.getTotalDays()
        ).setCloseListener(new DailyRewardDialog.RewardListener() {
            @Override
            public void onReward(long coins, long score) {
                refreshScores();
                showCoinReward(coins);
                if (score > 0) {
                    showScoreReward(score);
                }
                GamePreferences.setDailyRewardPending(false);
                GamePreferences.setDailyRewardClaimed(true);

                // Total days grows by one per claimed reward. setDefaultAvatar sets it back to 0
                // when ty2 is not one more than the stored value, or when an earlier reward was
                // left pending.
                GamePreferences.setTotalDays(GamePreferences.getTotalDays() + 1);
                // The bonus dialog opens from inside this callback, after the daily reward has
                // been handled, rather than alongside it.
                if (skipDailyCheck || GamePreferences.hasPendingBonus())
                    showRewardDialog();
            }
        }).setClaimListener(new DailyRewardDialog.RewardListener() {
            @Override
            public void onReward(long coins, long score) {
                refreshScores();
                showCoinReward(coins * 2);
                if (score > 0) {
                    showScoreReward(score * 2);
                }
                GamePreferences.setDailyRewardPending(false);
                GamePreferences.setDailyRewardClaimed(true);

                GamePreferences.setTotalDays(GamePreferences.getTotalDays() + 1);
                if (skipDailyCheck || GamePreferences.hasPendingBonus())
                    showRewardDialog();
            }
        });
    }


    /**
     * True while any listed activity has a live instance that is not finishing, or while any
     * tracked dialog or the mini game is showing; onClick returns at once in that case. Dialogs
     * that are not stored in one of these fields are not seen here.
     */
    public boolean hasOpenScreen() {
        return (TaskActivity.getInstance() != null && !TaskActivity.getInstance().isFinishing()) ||
                (Playing_AllFive.getInstance() != null && !Playing_AllFive.getInstance().isFinishing()) ||
                (UserProfile.getInstance() != null && !UserProfile.getInstance().isFinishing()) ||
                (EditProfile.getInstance() != null && !EditProfile.getInstance().isFinishing()) ||
                (SuperStore.getInstance() != null && !SuperStore.getInstance().isFinishing()) ||
                (MySpinnerClass.getInstance() != null && !MySpinnerClass.getInstance().isFinishing()) ||
                (HelpActivity.getInstance() != null && !HelpActivity.getInstance().isFinishing()) ||
                (miniGame != null && miniGame.isShowing()) ||
                (progressDialog != null && progressDialog.isShowing()) ||
                (spinDialog != null && spinDialog.isShowing()) ||
                (miniDialog != null && miniDialog.isShowing()) ||
                (rewardDialog != null && rewardDialog.isShowing()) ||
                (luckyDialog != null && luckyDialog.isShowing()) ||
                (bonusDialog != null && bonusDialog.isShowing()) ||
                (confirmDialog != null && confirmDialog.isShowing()) ||
                (activeDialog != null && activeDialog.isShowing());
    }

    /**
     * Offline, only a toast appears. Online, a signed-in player gets the leaderboard, and anyone
     * else is sent through signIn(true); onCreate's automatic attempt passes false instead. Any
     * exception is printed and swallowed, so the tap then does nothing.
     */
    private void showLeaderboard() {
        try {
            if (GamePreferences.isNetworkAvailable(HomeScreen.this)) {
                if (GameUtils.debugLogging)
                    GameUtils.logDebug("__LeaderBoardLogin__", "GetLeaderBoard: " + loginManager.isSignedIn());
                if (loginManager.isSignedIn()) {
                    loginManager.showLeaderboard();
                } else {
                    loginManager.signIn(true);
                }
            } else {
                Toast.makeText(HomeScreen.this, getResources().getString(StringResourceIds.noNetworkMessage), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any saved mode (counterH, the game type) other than the three known modes falls back to "Draw".
     */
    String getModeName() {
        // Reads the saved game type up to three times and maps it to a fixed English label for the
        // resume prompt in showGameModeDialog. The labels are literals, not string resources.
        String name = GamePreferences.getGameType() == TypeCodes.MODE_DRAW ? "Draw" :
                GamePreferences.getGameType() == TypeCodes.MODE_BLOCK ? "BLOCK" :
                        GamePreferences.getGameType() == TypeCodes.MODE_ALL_FIVE ? "ALL FIVE" : "Draw";
        return name;
    }

    /**
     * Does nothing; the calls to it in onResume's dialog callbacks have no effect.
     */
    private void noop() {
    }

    /**
     * Shows an interstitial through the shared helper and continues on the UI thread once it
     * reports a result. If ads are not removed, the ad completed, and a draw from 0 to 2 gives 0
     * (one chance in three), a PurchaseDialog opens first and callback runs when it closes.
     * Otherwise callback runs at once. callback may be null, as in the showWaitDialog case in
     * onResume.
     */
    private void showInterstitialThen(GameListener callback) {
        GameUtils.getAdHelper(HomeScreen.this, getApplicationContext()).showInterstitialWithCallback(
                new AdListener2() {
                    @Override
                    public void onResult(boolean isComplete) {
                        super.onResult(isComplete);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                int randomValue = new Random().nextInt(3);
                                if (GamePreferences.isAdsRemoved() != true && isComplete && randomValue == 0) {
                                    miniDialog = new PurchaseDialog(HomeScreen.this).setCloseListener(new AnimationCallback() {
                                        @Override
                                        public void onConfirm() {
                                            super.onConfirm();
                                            if (callback != null)
                                                callback.onBegin();
                                        }
                                    });
                                } else {
                                    if (callback != null)
                                        callback.onBegin();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * On API 33 and above, returns true only when checkSelfPermission reports 0; otherwise it
     * requests the permission with request code 1 and returns false without waiting for the
     * answer. Older versions need no runtime grant, so the result is true. onCreate ignores the
     * returned value.
     */
    public boolean checkNotificationPermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            if (checkSelfPermission("android.permission.POST_NOTIFICATIONS") == 0) {
                return true;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.POST_NOTIFICATIONS"}, 1);
                return false;
            }
        }
        return true;
    }

    /**
     * Clears every quest's progress key, then picks 5 distinct quest indices at random and saves
     * them joined by dashes in draw order, such as 3-0-6-1-4. refreshBadge parses the string back
     * and sorts it. At least 5 quests must exist, because each draw shrinks the pool by one.
     */
    public static void clearDailyQuests() {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < Quest.values().length; i++) {
            GamePreferences.resetKey(Quest.values()[i].key);
            arrayList.add(Integer.valueOf(i));
        }
        String str = "";
        for (int i2 = 0; i2 < 5; i2++) {
            // A new Random is made for each draw, and the bound is the current pool size, so with
            // 10 quests the first draw is from 0 to 9 and the second from 0 to 8.
            int nextInt = new Random().nextInt(arrayList.size());
            if (i2 != 0) {
                str = str + "-";
            }
            str = str + arrayList.get(nextInt);
            // get returns an Object here, so remove(Object) deletes by value rather than by index.
            // The indices are unique, so exactly the drawn entry leaves the pool.
            arrayList.remove(arrayList.get(nextInt));
        }
        if (GameUtils.debugLogging) {
            GameUtils.logDebug("ROBIN_TASK", "ClearQuestDataForNewDay: --> " + str);
        }
        GamePreferences.setQuestString(str);
    }

    /**
     * Does nothing until initAds has created mediaHelper. Both outcomes continue to
     * loadRewardedAd, so a failed interstitial does not stop the later formats from loading.
     */
    private void loadInterstitial() {
        if (GamePreferences.mediaHelper != null) {
            GamePreferences.mediaHelper.showInterstitialAd(new AdCallback() {
                @Override
                public void onFailed() {
                    super.onFailed();
                    if (GameUtils.debugLogging)
                        GameUtils.logDebug("ROBIN_INTERSTITIAL__", "load fail Interstital Ad:");
                    loadRewardedAd();
                }

                @Override
                public void onLoaded() {
                    super.onLoaded();
                    if (GameUtils.debugLogging)
                        GameUtils.logDebug("ROBIN_INTERSTITIAL__", "load success Interstital Ad:");
                    loadRewardedAd();
                }
            });
        }
    }

    /**
     * Plays the alert sound and adds coinAmount to the stored coins; for example 1200 plus 500
     * stores 1700. It then builds a popup anchored on coinText, adds it to rewardAnimContainer and
     * starts its entrance. The credit is written before any animation runs, so leaving
     * mid-animation keeps the coins.
     */
    private void showCoinReward(long coinAmount) {
        SoundManager.getInstance(this).playSound(SoundManager.sndAlert);
        long currentCoins = GamePreferences.getCoins();
        GamePreferences.setCoins(currentCoins + coinAmount);
        ScoreTextPopup scorePopup = new ScoreTextPopup(this);
        LinearLayout scoreLayout = scorePopup.createScoreView(coinAmount, findViewById(ResourceIds.coinText));
        FrameLayout coinRewardContainer = findViewById(ResourceIds.rewardAnimContainer);
        coinRewardContainer.addView(scoreLayout);
        scorePopup.playEntrance(0, true, null);
    }

    /**
     * Works like showCoinReward, but for the value stored with setDiamonds and shown in
     * diamondText. No sound is played.
     */
    private void showScoreReward(long scoreAmount) {
        long currentScore = GamePreferences.getDiamonds();
        GamePreferences.setDiamonds(currentScore + scoreAmount);
        ScoreTextPopup scorePopup = new ScoreTextPopup(this);
        LinearLayout scoreLayout = scorePopup.createScoreView(scoreAmount, findViewById(ResourceIds.diamondText));
        FrameLayout coinRewardContainer = findViewById(ResourceIds.rewardAnimContainer);
        coinRewardContainer.addView(scoreLayout);
        scorePopup.playEntrance(0, false, null);
    }

    /**
     * The first invite of a period pays 10000 coins and later ones pay 1000. Coins are credited
     * before the dialog appears 300 ms later, so closing the app in between still keeps them. The
     * method also adds one step to the invite-friends achievement. A RowAnimator is
     * built even when nothing was unlocked, in which case its lists are empty.
     */
    private void claimInviteReward() {
        if (GamePreferences.isFirstInviteToday()) {
            // The amount is kept in the static GameUtils.inviteReward because the delayed dialog
            // and its close popup read it again later.
            GameUtils.inviteReward = 10000L;
            GamePreferences.setFirstInviteToday(false);
        } else {
            GameUtils.inviteReward = 1000L;
        }
        GamePreferences.setCoins(GamePreferences.getCoins() + GameUtils.inviteReward);
        // The handler uses the looper of the calling thread, so the dialog opens on the same
        // thread that called this method; onActivityResult calls it on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rewardDialog = new ResultDialog(HomeScreen.this).asInviteReward().setInviteCoins(GameUtils.inviteReward)
                        .setCloseCallback(new AnimationCallback() {
                            @Override
                            public void onConfirm() {
                                super.onConfirm();
                                ScoreTextPopup scorePopup = new ScoreTextPopup(HomeScreen.this);
                                LinearLayout scoreLayout = scorePopup.createScoreView(GameUtils.inviteReward, findViewById(ResourceIds.coinText));
                                FrameLayout coinRewardContainer = findViewById(ResourceIds.rewardAnimContainer);
                                coinRewardContainer.addView(scoreLayout);
                                // When the popup's listener fires, both counters are redrawn from
                                // preferences, which already contain the credited coins.
                                scorePopup.playEntrance(0, true, new GameListener() {
                                    @Override
                                    public void onBegin() {
                                        super.onBegin();
                                        ((TextView) findViewById(ResourceIds.coinText)).setText(GameUtils.formatNumberSmart(GamePreferences.getCoins(), false));
                                        ((TextView) findViewById(ResourceIds.diamondText)).setText(GameUtils.formatNumberSmart(GamePreferences.getDiamonds(), false));
                                    }
                                });
                            }
                        });
            }
        }, 300);
        ArrayList titles = new ArrayList();
        ArrayList icons = new ArrayList();
        Achievement inviteFriends = Achievement.a_InviteFriends;
        // The title and icon are listed only when addProgress returns true for this single step;
        // otherwise the animator gets two empty lists.
        if (GamePreferences.addProgress(inviteFriends.key, 1)) {
            titles.add(inviteFriends.getTitle(this));
            icons.add(Integer.valueOf(inviteFriends.getIcon()));
        }
        new RowAnimator(this, titles, icons, null);
    }

    /**
     * Reached after the rewarded load ends either way. It preloads a banner, then goes on to the
     * app-open ad.
     */
    private void onRewardedLoaded() {
        if (GamePreferences.mediaHelper != null) {
            GamePreferences.mediaHelper.preloadBanner();
        }
        loadInterstitialThenRewarded();
    }

    /**
     * Loads the app-open ad and calls loadBannerAd on either outcome. The results of the
     * getInstance calls are discarded.
     */
    private void loadInterstitialThenRewarded() {
        GamePreferences.getInstance();
        if (GamePreferences.mediaHelper != null) {
            GamePreferences.getInstance();
            GamePreferences.mediaHelper.loadAppOpenAd(new AdCallback() {
                @Override
                public void onFailed() {
                    super.onFailed();
                    loadBannerAd();
                }

                @Override
                public void onLoaded() {
                    super.onLoaded();
                    loadBannerAd();
                }
            });
        }
    }

    /**
     * Calls the helper's showRewardedAd with a load callback, then continues to onRewardedLoaded
     * whether the load failed or succeeded.
     */
    private void loadRewardedAd() {
        if (GamePreferences.mediaHelper != null) {
            GamePreferences.mediaHelper.showRewardedAd(new AdCallback() {
                @Override
                public void onFailed() {
                    super.onFailed();
                    if (GameUtils.debugLogging)
                        GameUtils.logDebug("ROBIN_INTERSTITIAL__", "load fail Reward Ad:");
                    onRewardedLoaded();
                }

                @Override
                public void onLoaded() {
                    super.onLoaded();
                    if (GameUtils.debugLogging)
                        GameUtils.logDebug("ROBIN_INTERSTITIAL__", "load success Reward Ad:");
                    onRewardedLoaded();
                }
            });
        }
    }


    /**
     * Marks the game as rated before trying, so the flag is set even when nothing can open. It
     * tries the store app's market URI first, then the web page. soundFlag is set to true
     * beforehand and reset to false only when both launches fail.
     */
    private void openRatingPage() {
        GamePreferences.setRated(true);
        try {
            GameUtils.soundFlag = true;
            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
            startActivity(in);
        } catch (ActivityNotFoundException e) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            } catch (ActivityNotFoundException e1) {
                GameUtils.soundFlag = false;
            }
        }
    }

    /**
     * Last step of the ad chain: both callbacks only call their super methods, so nothing follows
     * it.
     */
    private void loadBannerAd() {
        GamePreferences.getInstance();
        if (GamePreferences.mediaHelper != null) {
            GamePreferences.getInstance();
            GamePreferences.mediaHelper.loadBanner(new AdCallback() {
                @Override
                public void onFailed() {
                    super.onFailed();
                }

                @Override
                public void onLoaded() {
                    super.onLoaded();
                }
            });
        }
    }

    /**
     * Requests the messaging token. Success only logs that a token arrived; the token itself is
     * neither stored nor sent here. On failure, both the complete listener and the failure
     * listener run, so two log entries appear.
     */
    private void registerPushToken() {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w("FirebaseMessaging", "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        if (GameUtils.debugLogging)
                            GameUtils.logDebug("FirebaseMessaging", "onComplete: token received");
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        if (GameUtils.debugLogging)
                            GameUtils.logDebug("FirebaseMessaging", "onFailure: " + e.getMessage());
                    }
                });
    }

    /**
     * Sizes backgroundLayout to cover the screen at a fixed width-to-height ratio of 0.5625,
     * overflowing on one axis rather than leaving a gap. For a 1080 by 1800 screen, the height is
     * 1080 / 0.5625 = 1920, which covers the screen, so 1080 by 1920 is used. For 1080 by 2400,
     * 1920 is too short, so the height becomes 2400 and the width 2400 * 0.5625 = 1350.
     */
    private void resizeLayout() {
        int comp_width = GamePreferences.getScreenWidth();
        int comp_height = (int) ((float) comp_width / 0.5625f);
        if (comp_height < GamePreferences.getScreenHeight()) {
            comp_height = GamePreferences.getScreenHeight();
            comp_width = (int) ((float) comp_height * 0.5625f);
        }
        if (comp_height >= GamePreferences.getScreenHeight() &&
                comp_width >= GamePreferences.getScreenWidth()) {
            // The parameters are changed in place during onCreate, before the first layout pass,
            // so they apply without a separate layout request.
            FrameLayout.LayoutParams relativeParams =
                    (FrameLayout.LayoutParams) findViewById(ResourceIds.backgroundLayout).getLayoutParams();
            relativeParams.height = comp_height;
            relativeParams.width = comp_width;
        }
    }

    /**
     * Also starts the background music. loginManager must exist before onCreate's delayed signIn
     * runs and before handler code 3 arrives.
     */
    private void initLoginHelper() {
        loginManager = new LeaderboardLogin(this);
        SoundManager.getInstance(this).playMusic(HomeScreen.this);
    }

    /**
     * Hides the status and navigation bars in sticky immersive mode and reapplies the same flags
     * whenever the fullscreen bit clears, for example after a swipe reveals the bars. On API 28
     * and above, the cutout mode is set to never. onWindowFocusChanged repeats this on every focus
     * gain.
     */
    private void hideSystemUi() {
        int APIVERSION = Build.VERSION.SDK_INT;
        final int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        getWindow().getDecorView().setSystemUiVisibility(flags);
        // Re-apply the immersive flags whenever the system bars become visible again.
        final View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {

            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decorView.setSystemUiVisibility(flags);
                }
            }
        });
        if (APIVERSION >= 28)
            CutoutHelper.setCutoutMode(getWindow().getAttributes(), WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
    }

    /**
     * A call while a RewardDialog is already showing is ignored. When the player confirms,
     * onProgress receives the bet value, player count, target point and mode. Unless a game screen
     * is already live, it logs a game start, sets the three win-in-a-row achievement counters to 0
     * if a saved game existed, and marks no game as saved. It then launches Playing_AllFive with
     * those four values as extras.
     */
    private void showGameDialog(Integer modeCode) {
        if (activeDialog != null && activeDialog.isShowing())
            return;
        activeDialog = new RewardDialog(this, modeCode).setOnCloseListener(new AnimationCallback() {
            @Override
            public void onConfirm() {
                super.onConfirm();
            }
        }).setOnClaimListener(new AnimationCallback() {
            @Override
            public void onProgress(long betValue, int totalPlayer, int point, int gameMode) {
                super.onProgress(betValue, totalPlayer, point, gameMode);
                if (Playing_AllFive.getInstance() != null && !Playing_AllFive.getInstance().isFinishing())
                    return;
                EventLogger.getInstance().logGameStart();
                if (GamePreferences.hasSavedGame()) {
                    GamePreferences.setProgress(Achievement.a_Win3GameRow.key, 0);
                    GamePreferences.setProgress(Achievement.a_Win4GameRow.key, 0);
                    GamePreferences.setProgress(Achievement.a_Win5GameRow.key, 0);
                }
                GamePreferences.setGameSaved(false);
                Intent ren = new Intent(HomeScreen.this, Playing_AllFive.class);
                ren.putExtra("totalplayer", totalPlayer);
                ren.putExtra("gametype", gameMode);
                ren.putExtra("betValue", betValue);
                ren.putExtra("targetpoint", point);
                startActivity(ren);
            }
        });
    }

    /**
     * Binds 17 views to onClick, which dispatches on the view id. A view not bound here never
     * reaches onClick, even if onClick has a branch for its id.
     */
    private void bindClickListeners() {
        findViewById(ResourceIds.profileButton).setOnClickListener(this);
        findViewById(ResourceIds.coinBar).setOnClickListener(this);
        findViewById(ResourceIds.diamondBar).setOnClickListener(this);
        findViewById(ResourceIds.settingsButton).setOnClickListener(this);
        findViewById(ResourceIds.blockModeButton).setOnClickListener(this);
        findViewById(ResourceIds.drawModeButton).setOnClickListener(this);
        findViewById(ResourceIds.allFiveModeButton).setOnClickListener(this);
        findViewById(ResourceIds.miniGameButton).setOnClickListener(this);
        findViewById(ResourceIds.purchaseButton).setOnClickListener(this);
        findViewById(ResourceIds.removeAdsButton).setOnClickListener(this);
        findViewById(ResourceIds.shareButton).setOnClickListener(this);
        findViewById(ResourceIds.spinnerButton).setOnClickListener(this);
        findViewById(ResourceIds.bonusButton).setOnClickListener(this);
        findViewById(ResourceIds.rateButton).setOnClickListener(this);
        findViewById(ResourceIds.taskButton).setOnClickListener(this);
        findViewById(ResourceIds.helpButton).setOnClickListener(this);
        findViewById(ResourceIds.leaderboardButton).setOnClickListener(this);
    }

    /**
     * Opens the screen a notification payload points to. The isGame flag selects one of two
     * numberings for questionNumber, so the same number can lead to different screens: 3 opens All
     * Five when isGame is true but Draw when it is false. Mode dialogs go straight to
     * showGameDialog, so there is no resume prompt even when a saved game exists.
     */
    private void handleNotification(Boolean isGame, int questionNumber) {
        if (isGame) {
            // With isGame true, every questionNumber from 0 to 11 leads somewhere; other numbers
            // do nothing.
            if (questionNumber == 0 || questionNumber == 4 || questionNumber == 5 || questionNumber == 7) {
                // DRAW
                showGameDialog(TypeCodes.MODE_DRAW);
            } else if (questionNumber == 1) {
                // BLOCK
                showGameDialog(TypeCodes.MODE_BLOCK);
            } else if (questionNumber == 2 || questionNumber == 3 || questionNumber == 6) {
                // ALL FIVE
                showGameDialog(TypeCodes.MODE_ALL_FIVE);
            } else if (questionNumber == 8 || questionNumber == 9) {
                // MINI GAME
                miniGame = new MiniGame(HomeScreen.this).setCloseCallback(new GameListener() {
                    @Override
                    public void onBegin() {
                        super.onBegin();
                        refreshBadge();
                    }
                });
            } else if (questionNumber == 10) {
                // BONUS
                bonusDialog = new BonusDialog(HomeScreen.this);
            } else if (questionNumber == 11) {
                startActivity(new Intent(HomeScreen.this, MySpinnerClass.class));
            }
        } else {
            // With isGame false, every questionNumber from 0 to 19 is handled; 13 sits at the end
            // of this list but still selects Draw.
            if (questionNumber == 0 || questionNumber == 1 || questionNumber == 2 ||
                    questionNumber == 3 || questionNumber == 4 || questionNumber == 8 ||
                    questionNumber == 9 || questionNumber == 11 || questionNumber == 14 ||
                    questionNumber == 15 || questionNumber == 13) {
                // DRAW
                showGameDialog(TypeCodes.MODE_DRAW);
            } else if (questionNumber == 5) {
                // BLOCK
                showGameDialog(TypeCodes.MODE_BLOCK);
            } else if (questionNumber == 6 || questionNumber == 7 || questionNumber == 10) {
                // ALL FIVE
                showGameDialog(TypeCodes.MODE_ALL_FIVE);
            } else if (questionNumber == 12) {
                // MINI GAME
                miniGame = new MiniGame(HomeScreen.this).setCloseCallback(new GameListener() {
                    @Override
                    public void onBegin() {
                        super.onBegin();
                        refreshBadge();
                    }
                });
            } else if (questionNumber == 16) {
                // SHARE
                luckyDialog = new ShareDialog(this, ShareDialog.MODE_REWARD).setShareListener(new AnimationCallback() {
                    @Override
                    public void onConfirm() {
                        super.onConfirm();
                    }
                }).setConfirmListener(new AnimationCallback() {
                });
            } else if (questionNumber == 17) {
                // BONUS
                bonusDialog = new BonusDialog(HomeScreen.this);
            } else if (questionNumber == 18) {
                startActivity(new Intent(HomeScreen.this, MySpinnerClass.class));
            } else if (questionNumber == 19) {
                // PURCHASE
                miniDialog = new PurchaseDialog(HomeScreen.this);
            }
        }
    }

    /**
     * Redraws coins, diamonds and the stored user name on the UI thread, then recalculates the
     * task badge.
     */
    private void refreshScores() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((TextView) findViewById(ResourceIds.coinText)).setText(GameUtils.formatNumberSmart(GamePreferences.getCoins(), false));
                ((TextView) findViewById(ResourceIds.diamondText)).setText(GameUtils.formatNumberSmart(GamePreferences.getDiamonds(), false));
                ((TextView) findViewById(ResourceIds.userNameText)).setText(GamePreferences.getUserName());
            }
        });
        refreshBadge();
    }

    /**
     * Counts entries that are ready to claim: achievements whose stored count has reached their
     * target but are not yet marked achieved, plus the day's quests under the same rule. For
     * example, 2 such achievements and 1 quest put 3 on the badge. A total of 0 hides the badge
     * with INVISIBLE, which keeps its space in the layout.
     */
    public void refreshBadge() {
        // COUNT
        int total = 0;
        TextView textView = (TextView) findViewById(ResourceIds.taskBadgeText);
        // Normal Task
        for (int i = 0; i < Achievement.values().length; i++) {
            if (GamePreferences.getDefaultCount(Achievement.values()[i].key) >= Achievement.values()[i].target &&
                    !GamePreferences.isAchievedKey(Achievement.values()[i].key)) {
                total++;
            }
        }
        // Quest
        String spinString = GamePreferences.getQuestString();
        // The stored quest string must hold dash-separated integers, as clearDailyQuests writes
        // them, and each is used as an index into Quest.values(). Sorting changes only the order
        // of visits, not the count.
        String[] spinArr = spinString.split("-");
        ArrayList spin_list = new ArrayList();
        for (int j = 0; j < spinArr.length; j++) {
            spin_list.add(Integer.valueOf(spinArr[j]));
        }
        Collections.sort(spin_list);
        for (int ii = 0; ii < spin_list.size(); ii++) {
            if (GamePreferences.getDefaultCount(Quest.values()[(int) spin_list.get(ii)].key) >= Quest.values()[(int) spin_list.get(ii)].target &&
                    !GamePreferences.isAchievedKey(Quest.values()[(int) spin_list.get(ii)].key)) {
                total++;
            }
        }
        if (total > 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(String.valueOf(total));
        } else {
            textView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Decides on each launch whether the daily reward dialog opens and, when dayChanged holds,
     * runs the daily bookkeeping. The outcome is left in dailyRewardPending, which onCreate reads
     * right after this call.
     */
    private void setDefaultAvatar() {
        Calendar date = Calendar.getInstance();
        int td = date.get(5);
        int tm = date.get(2);
        int ty = date.get(1);
        int ty2 = date.get(6);
        int ld = GamePreferences.getRewardDay();
        int lm = GamePreferences.getRewardMonth();
        int ly = GamePreferences.getRewardYear();
        int ly2 = GamePreferences.getDayOfYear();
        // The stored value is overwritten with ty2 before the comparisons below, which keep using
        // the old value copied into ly2.
        GamePreferences.setDayOfYear(ty2);
        boolean dayChanged = false;
        // dayChanged is true when td is greater than ld with equal tm and ty, when tm is greater
        // than lm with equal ty, or when ty is greater than ly. Alternatives such as td <= ld ||
        // td > ld are always true, so they add no condition. With equal tm and ty, ld 14 and td 15
        // give true, while td 14 gives false.
        if (
                (td > ld && tm == lm && ty == ly) ||
                        (
                                (td <= ld || td > ld) &&
                                        tm > lm && ty == ly
                        ) || (
                        (td <= ld || td > ld) &&
                                (tm >= lm || tm < lm) && ty > ly)
        ) {
            dayChanged = true;
        }
        // A reward still pending while dayChanged is false is offered again without repeating the
        // bookkeeping below.
        if (!dayChanged && GamePreferences.isDailyRewardPending()) {
            showDailyReward();
            dailyRewardPending = true;
            return;
        }
        // start1 is one more than the previous ly2, so ly2 120 gives 121; when ty2 matches it, a
        // set consecutive-day flag is cleared.
        int start1 = ly2 + 1;
        if (ty2 == start1 && GamePreferences.isConsecutiveDay())
            GamePreferences.setConsecutiveDay(false);

        // The new-day-handled flag is cleared whenever isConsecutiveDay is false, unless ty2 and
        // ly2 are equal, both are 1, and both equal getActualMaximum(6).
        if (!(ty2 == ly2 && date.getActualMaximum(6) == ly2 && ty2 == 1) && !GamePreferences.isConsecutiveDay()) {
            GamePreferences.setNewDayHandled(false);
        }
        // When the flag is clear and dayChanged holds, this branch re-enables the 10000-coin first
        // invite and may reset total days. It also marks the reward as pending, draws new quests,
        // adds one to play days and opens the dialog.
        if (!GamePreferences.isNewDayHandled() && dayChanged) {
            GamePreferences.setFirstInviteToday(true);
            // Total days drops to 0 when ty2 is not start1, unless ly2 equals getActualMaximum(6)
            // and ty2 is 1. So ly2 100 with ty2 103 resets it, while ly2 100 with ty2 101 keeps
            // it.
            if (ty2 != start1 && !(date.getActualMaximum(6) == ly2 && ty2 == 1))
                GamePreferences.setTotalDays(0);
            // A reward left pending from before also resets a non-zero total, so an unclaimed
            // reward starts the count again at 0.
            if (GamePreferences.getTotalDays() != 0 && GamePreferences.isDailyRewardPending())
                GamePreferences.setTotalDays(0);
            GamePreferences.setDailyRewardPending(true);
            clearDailyQuests();
            GamePreferences.setPlayDays(GamePreferences.getPlayDays() + 1);
            showDailyReward();
            dailyRewardPending = true;
            return;
        }
        // Reached only when no dialog opened, which lets onCreate show the promo dialog unless
        // firstLaunch is set.
        dailyRewardPending = false;
    }

    /**
     * Schedules three repeating daily broadcasts to GameNotification with request codes 0, 1 and
     * 2, at 9:00 PM, 1:00 PM and 12:00 noon local time. A time already past today moves to
     * tomorrow. Each request code gives the same PendingIntent on every launch, and setRepeating
     * cancels an existing alarm for that PendingIntent. Repeated launches therefore replace the
     * alarms instead of adding more.
     */
    private void scheduleNotifications() {
        // NOTIFICATIONS

        //FIRST NOTIFICATION
        Intent notificationIntent = new Intent(this, GameNotification.class);
        int pendingIntentFlags = 0;
        if (Build.VERSION.SDK_INT >= 31) {
            pendingIntentFlags = 201326592;
        }
        PendingIntent contentIntent = PendingIntent.getBroadcast(this, 0, notificationIntent, pendingIntentFlags);
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        Calendar starttime = Calendar.getInstance();
        Calendar now = Calendar.getInstance();

        // HOUR is the 12-hour field, so 9 with AM_PM set to PM means 21:00 today. Fields that are
        // not set, such as milliseconds, keep their current values.
        starttime.set(Calendar.HOUR, 9);
        starttime.set(Calendar.MINUTE, 0);
        starttime.set(Calendar.SECOND, 0);
        starttime.set(Calendar.AM_PM, Calendar.PM);
        long hour_mills = starttime.getTimeInMillis();
        // At 20:00 the first alarm is today at 21:00; at 22:30 one day is added and it starts
        // tomorrow at 21:00. RTC alarms do not wake a sleeping device; they are delivered when it
        // next wakes.
        if (hour_mills >= now.getTimeInMillis()) {
            if (am != null) {
                am.setRepeating(AlarmManager.RTC, hour_mills, AlarmManager.INTERVAL_DAY, contentIntent);
            }
        } else {
            starttime.add(Calendar.DATE, 1);
            long hour_mills_new = starttime.getTimeInMillis();
            if (am != null) {
                am.setRepeating(AlarmManager.RTC, hour_mills_new, AlarmManager.INTERVAL_DAY, contentIntent);
            }
        }

        //SECOND NOTIFICATION
        PendingIntent contentIntent2 = PendingIntent.getBroadcast(this, 1, new Intent(this, GameNotification.class), pendingIntentFlags);
        AlarmManager am2 = (AlarmManager) getSystemService(ALARM_SERVICE);
        Calendar starttime2 = Calendar.getInstance();
        Calendar now2 = Calendar.getInstance();
        // 1 with PM means 13:00. Request code 1 keeps this PendingIntent apart from the first,
        // whose intent is otherwise the same.
        starttime2.set(Calendar.HOUR, 1);
        starttime2.set(Calendar.MINUTE, 0);
        starttime2.set(Calendar.SECOND, 0);
        starttime2.set(Calendar.AM_PM, Calendar.PM);
        long hour_mills2 = starttime2.getTimeInMillis();
        if (hour_mills2 >= now2.getTimeInMillis()) {
            if (am2 != null) {
                am2.setRepeating(AlarmManager.RTC, hour_mills2, AlarmManager.INTERVAL_DAY, contentIntent2);
            }
        } else {
            starttime2.add(Calendar.DATE, 1);
            long hour_mills_new2 = starttime2.getTimeInMillis();
            if (am2 != null) {
                am2.setRepeating(AlarmManager.RTC, hour_mills_new2, AlarmManager.INTERVAL_DAY, contentIntent2);
            }
        }

        //THIRD NOTIFICATION
        Intent notificationIntent3 = new Intent(this, GameNotification.class);
        // Only the third intent carries the rc extra, set to 2. Hour 0 with PM below means 12:00
        // noon.
        notificationIntent3.putExtra("rc", 2);
        PendingIntent contentIntent3 = PendingIntent.getBroadcast(this, 2, notificationIntent3, pendingIntentFlags);
        AlarmManager am3 = (AlarmManager) getSystemService(ALARM_SERVICE);
        Calendar startTime3 = Calendar.getInstance();
        Calendar now3 = Calendar.getInstance();
        startTime3.set(Calendar.HOUR, 0);
        startTime3.set(Calendar.MINUTE, 0);
        startTime3.set(Calendar.SECOND, 0);
        startTime3.set(Calendar.AM_PM, Calendar.PM);
        long hour_mills_2 = startTime3.getTimeInMillis();
        if (hour_mills_2 >= now3.getTimeInMillis()) {
            if (am3 != null) {
                am3.setRepeating(AlarmManager.RTC, hour_mills_2, AlarmManager.INTERVAL_DAY, contentIntent3);
            }
        } else {
            startTime3.add(Calendar.DATE, 1);
            long hour_mills_new = startTime3.getTimeInMillis();
            if (am3 != null) {
                am3.setRepeating(AlarmManager.RTC, hour_mills_new, AlarmManager.INTERVAL_DAY, contentIntent3);
            }
        }
    }

    /**
     * Opens RemoveAdsDialog; closing it opens a bonus-mode ShareDialog whose reward callback
     * credits 10000 coins through showCoinReward. onCreate calls this only when neither the daily
     * reward dialog nor the first-launch profile screen opened.
     */
    private void showPromoDialog() {
        progressDialog = new RemoveAdsDialog(this).setCloseAction(new AnimationCallback() {
            @Override
            public void onConfirm() {
                super.onConfirm();
                luckyDialog = new ShareDialog(HomeScreen.this, ShareDialog.MODE_BONUS).setRewardListener(new AnimationCallback() {
                    @Override
                    public void onConfirm() {
                        super.onConfirm();
                        showCoinReward(10000);
                    }
                }).setConfirmListener(new AnimationCallback() {
                    @Override
                    public void onConfirm() {
                        super.onConfirm();
                    }
                });
            }
        });
    }

    /**
     * Installs a flexible update that has finished downloading. It is reached from installListener
     * or from onStart's status check, both of which exist only once appUpdateManager has been
     * created.
     */
    private void onUpdateDownloaded() { appUpdateManager.completeUpdate(); }

    // Resize
    private void layoutViews() {

        // PROFILE
        LinearLayout.LayoutParams profileLayoutParams = (LinearLayout.LayoutParams) findViewById(ResourceIds.profileButton).getLayoutParams();
        // Gives each menu view fixed sizes, margins and text sizes through GameUtils.scaleSize and
        // styleText, so it must run after setContentView. Each cast must match the layout type of
        // the view's parent, or a ClassCastException is thrown. The changes take effect in the
        // first layout pass after onCreate.
        profileLayoutParams.width = GameUtils.scaleSize(156);
        profileLayoutParams.height = GameUtils.scaleSize(126);
        profileLayoutParams.topMargin = GameUtils.scaleSize(10);
        profileLayoutParams.leftMargin = GameUtils.scaleSize(10);

        // AVATAR
        FrameLayout.LayoutParams profileImageParams = (FrameLayout.LayoutParams) findViewById(ResourceIds.avatarImage).getLayoutParams();
        profileImageParams.width = GameUtils.scaleSize(96);
        profileImageParams.height = GameUtils.scaleSize(96);
        profileImageParams.bottomMargin = GameUtils.scaleSize(6);

        // PROFILE NAME
        FrameLayout.LayoutParams userNameLayoutParams = (FrameLayout.LayoutParams) findViewById(ResourceIds.userNameText).getLayoutParams();
        userNameLayoutParams.width = GameUtils.scaleSize(132);
        userNameLayoutParams.height = GameUtils.scaleSize(22);
        userNameLayoutParams.topMargin = GameUtils.scaleSize(40);
        GameUtils.styleText(20, findViewById(ResourceIds.userNameText));
        ((TextView) findViewById(ResourceIds.userNameText)).setSingleLine(true);

        // COIN BARS
        LinearLayout.LayoutParams coinTabLayoutParams = (LinearLayout.LayoutParams) findViewById(ResourceIds.coinBar).getLayoutParams();
        coinTabLayoutParams.width = GameUtils.scaleSize(200);
        coinTabLayoutParams.height = GameUtils.scaleSize(76);
        coinTabLayoutParams.rightMargin = GameUtils.scaleSize(10);
        findViewById(ResourceIds.coinBar).setPadding(GameUtils.scaleSize(60), 0, GameUtils.scaleSize(14), GameUtils.scaleSize(12));
        GameUtils.styleText(30, findViewById(ResourceIds.coinText));
        ((TextView) findViewById(ResourceIds.coinText)).setSingleLine(true);
        //
        LinearLayout.LayoutParams coinDiamondLayoutParams = (LinearLayout.LayoutParams) findViewById(ResourceIds.diamondBar).getLayoutParams();
        coinDiamondLayoutParams.width = GameUtils.scaleSize(190);
        coinDiamondLayoutParams.height = GameUtils.scaleSize(76);
        findViewById(ResourceIds.diamondBar).setPadding(GameUtils.scaleSize(60), 0, GameUtils.scaleSize(14), GameUtils.scaleSize(12));
        GameUtils.styleText(30, findViewById(ResourceIds.diamondText));
        ((TextView) findViewById(ResourceIds.diamondText)).setSingleLine(true);

        // SETTINGS
        LinearLayout.LayoutParams spinLayoutParams = (LinearLayout.LayoutParams) findViewById(ResourceIds.settingsButton).getLayoutParams();
        spinLayoutParams.width = GameUtils.scaleSize(102);
        spinLayoutParams.height = GameUtils.scaleSize(108);
        spinLayoutParams.rightMargin = GameUtils.scaleSize(10);

        // MENU BUTTONS
        LinearLayout.LayoutParams modeButtonLayoutParams = (LinearLayout.LayoutParams) findViewById(ResourceIds.bottomBar).getLayoutParams();
        modeButtonLayoutParams.height = GameUtils.scaleSize(136);
        Button[] modeButtonViews = {
                findViewById(ResourceIds.shareButton),
                findViewById(ResourceIds.rateButton),
                findViewById(ResourceIds.helpButton),
                findViewById(ResourceIds.taskButton),
                findViewById(ResourceIds.leaderboardButton)
        };
        // The array lengths and the loop bounds of 5, 5, 4, 4 and 4 in this method must agree, so
        // adding a view means changing both.
        for (int k = 0; k < 5; k++) {
            LinearLayout.LayoutParams buttonParams = (LinearLayout.LayoutParams) modeButtonViews[k].getLayoutParams();
            buttonParams.width = GameUtils.scaleSize(144);
            buttonParams.height = GameUtils.scaleSize(136);
            // Negative top and bottom margins of 18 scaled units let each button reach beyond the
            // space the bar would otherwise give it.
            buttonParams.topMargin = GameUtils.scaleSize(-18);
            buttonParams.bottomMargin = GameUtils.scaleSize(-18);
        }

        // BADGE
        FrameLayout.LayoutParams badgeLayoutParams = (FrameLayout.LayoutParams) findViewById(ResourceIds.taskBadgeText).getLayoutParams();
        badgeLayoutParams.width = badgeLayoutParams.height = GameUtils.scaleSize(40);
        badgeLayoutParams.bottomMargin = GameUtils.scaleSize(62);
        badgeLayoutParams.leftMargin = GameUtils.scaleSize(32);
        GameUtils.styleText(24, findViewById(ResourceIds.taskBadgeText));

        // MENU LABELS
        TextViewOutline[] tabViews = {
                findViewById(ResourceIds.shareLabel),
                findViewById(ResourceIds.rateLabel),
                findViewById(ResourceIds.helpLabel),
                findViewById(ResourceIds.taskLabel),
                findViewById(ResourceIds.leaderboardLabel)
        };
        for (int k = 0; k < 5; k++) {
            GameUtils.styleText(23, tabViews[k]);
            tabViews[k].setOutlineSize(GameUtils.scaleSize(3));
            tabViews[k].setSingleLine(true);
        }

        // DIVIDERS
        ImageView[] dividerViews = {
                findViewById(ResourceIds.menuDivider1),
                findViewById(ResourceIds.menuDivider2),
                findViewById(ResourceIds.menuDivider3),
                findViewById(ResourceIds.menuDivider4)
        };
        for (int k = 0; k < 4; k++) {
            LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams) dividerViews[k].getLayoutParams();
            dividerParams.width = GameUtils.scaleSize(6);
            dividerParams.height = GameUtils.scaleSize(108);
            dividerParams.topMargin = GameUtils.scaleSize(12);
        }

        // MODES
        LinearLayout.LayoutParams modeNoteLayoutParams = (LinearLayout.LayoutParams) findViewById(ResourceIds.modesPanel).getLayoutParams();
        modeNoteLayoutParams.height = GameUtils.scaleSize(192);
        modeNoteLayoutParams.width = GameUtils.scaleSize(366);
        modeNoteLayoutParams.bottomMargin = GameUtils.scaleSize(20);
        modeNoteLayoutParams.topMargin = GameUtils.scaleSize(-20);

        // GAME MODES
        LinearLayout.LayoutParams rewardAdLayoutParams = (LinearLayout.LayoutParams) findViewById(ResourceIds.blockModeButton).getLayoutParams();
        rewardAdLayoutParams.height = GameUtils.scaleSize(214);
        rewardAdLayoutParams.width = GameUtils.scaleSize(302);
        rewardAdLayoutParams.bottomMargin = GameUtils.scaleSize(20);
        rewardAdLayoutParams.rightMargin = GameUtils.scaleSize(40);
        //
        LinearLayout.LayoutParams luckEggLayoutParams = (LinearLayout.LayoutParams) findViewById(ResourceIds.drawModeButton).getLayoutParams();
        luckEggLayoutParams.height = GameUtils.scaleSize(214);
        luckEggLayoutParams.width = GameUtils.scaleSize(302);
        luckEggLayoutParams.bottomMargin = GameUtils.scaleSize(20);
        //
        LinearLayout.LayoutParams helpEggLayoutParams = (LinearLayout.LayoutParams) findViewById(ResourceIds.allFiveModeButton).getLayoutParams();
        helpEggLayoutParams.height = GameUtils.scaleSize(214);
        helpEggLayoutParams.width = GameUtils.scaleSize(302);
        helpEggLayoutParams.rightMargin = GameUtils.scaleSize(40);
        //
        LinearLayout.LayoutParams buyEggLayoutParams = (LinearLayout.LayoutParams) findViewById(ResourceIds.miniGameButton).getLayoutParams();
        buyEggLayoutParams.height = GameUtils.scaleSize(214);
        buyEggLayoutParams.width = GameUtils.scaleSize(302);

        // EXTRAS PANEL
        LinearLayout.LayoutParams miniGameTitleParams = (LinearLayout.LayoutParams) findViewById(ResourceIds.extrasPanel).getLayoutParams();
        miniGameTitleParams.height = GameUtils.scaleSize(146);
        miniGameTitleParams.bottomMargin = GameUtils.scaleSize(40);

        // EXTRAS
        Button[] miniGameViews = {
                findViewById(ResourceIds.purchaseButton),
                findViewById(ResourceIds.removeAdsButton),
                findViewById(ResourceIds.spinnerButton),
                findViewById(ResourceIds.bonusButton)
        };
        for (int k = 0; k < 4; k++) {
            FrameLayout.LayoutParams miniGameParams = (FrameLayout.LayoutParams) miniGameViews[k].getLayoutParams();
            miniGameParams.height = GameUtils.scaleSize(126);
            miniGameParams.width = GameUtils.scaleSize(122);
        }
        ImageView[] miniGameTitleViews = {
                findViewById(ResourceIds.purchaseTitle),
                findViewById(ResourceIds.removeAdsTitle),
                findViewById(ResourceIds.spinnerTitle),
                findViewById(ResourceIds.bonusTitle)
        };
        for (int k = 0; k < 4; k++) {
            FrameLayout.LayoutParams miniGameTitleParams2 = (FrameLayout.LayoutParams) miniGameTitleViews[k].getLayoutParams();
            miniGameTitleParams2.height = GameUtils.scaleSize(36);
            miniGameTitleParams2.width = GameUtils.scaleSize(164);
        }
    }

    // Update Check
    private void checkInAppUpdate() {
        // Does nothing offline, which leaves appUpdateManager null. Online, it creates the
        // manager, requests the update info, and registers installListener at once, before the
        // info request returns. A failed request is ignored.
        if (!GamePreferences.isNetworkAvailable(HomeScreen.this)) {
            return;
        }
        appUpdateManager = AppUpdateManagerFactory.create(HomeScreen.this);
        // Checks that the platform will allow the specified type of update.
        appUpdateManager.getAppUpdateInfo()
                .addOnSuccessListener(new OnSuccessListener() {
                    @Override
                    public void onSuccess(Object obj) {
                        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) obj;
                        // Starts the update flow only when an update is available and the flexible
                        // type is allowed. The same type is requested, and the result comes back
                        // under updateRequestCode.
                        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                            // Request the update.
                            try {
                                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, HomeScreen.this, updateRequestCode);
                            } catch (IntentSender.SendIntentException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {

                    }
                });
        appUpdateManager.registerListener(installListener);
    }

    /**
     * The bonus is the multiplier narrowed to int, multiplied by GameUtils.defaultDelay. Closing
     * pays it once and confirming pays double; both paths refresh the counters, clear the pending
     * bonus and reset skipDailyCheck.
     */
    private void showRewardDialog() {
        long totalBonusCoinsVal = (int) GamePreferences.getBonusMultiplier() * GameUtils.defaultDelay;
        rewardDialog = new ResultDialog(HomeScreen.this)
                .applyLayout(totalBonusCoinsVal)
                .setCloseCallback(new AnimationCallback() {
                    @Override
                    public void onConfirm() {
                        super.onConfirm();
                        showCoinReward(totalBonusCoinsVal);
                        GamePreferences.setPendingBonus(false);
                        refreshScores();
                        skipDailyCheck = false;
                    }
                })
                .setConfirmCallback(new AnimationCallback() {
                    @Override
                    public void onConfirm() {
                        super.onConfirm();
                        showCoinReward(totalBonusCoinsVal * 2);
                        refreshScores();
                        skipDailyCheck = false;
                        GamePreferences.setPendingBonus(false);
                    }
                });
    }

    /**
     * With a saved game, it first asks whether to resume or start a new game, and a prompt that is
     * already showing blocks a second one. The prompt text wraps getModeName's label, which names
     * the saved game's mode, not the requested one. Resume opens Playing_AllFive with no extras
     * unless a game screen is already live, while a new game goes to showGameDialog with the
     * requested mode. Without a saved game, it goes straight to showGameDialog.
     */
    private void showGameModeDialog(Integer gameMode) {
        if (GamePreferences.hasSavedGame()) {
            if (confirmDialog != null && confirmDialog.isShowing()) {
                return;
            }
            confirmDialog = new MessageDialog(this)
                    .setMessage(getResources().getString(StringResourceIds.resumeMessageStart) + getModeName() + getResources().getString(StringResourceIds.resumeMessageEnd))
                    .setOnCloseListener(new AnimationCallback() {
                        @Override
                        public void onConfirm() {
                            super.onConfirm();
                        }
                    })
                    .setLeftButton(getResources().getColor(ColorRes.colorPositive), getResources().getString(StringResourceIds.resumeLabel), IconResourceIds.iconResume, new AnimationCallback() {
                        @Override
                        public void onConfirm() {
                            super.onConfirm();
                            if (Playing_AllFive.getInstance() != null && !Playing_AllFive.getInstance().isFinishing())
                                return;
                            EventLogger.getInstance().logGameStart();
                            Intent ren = new Intent(HomeScreen.this, Playing_AllFive.class);
                            startActivity(ren);
                        }
                    })
                    .setRightButton(getResources().getColor(ColorRes.colorNegative), getResources().getString(StringResourceIds.newGameLabel), IconResourceIds.iconNewGame, new AnimationCallback() {
                        @Override
                        public void onConfirm() {
                            super.onConfirm();
                            showGameDialog(gameMode);
                        }
                    });
            confirmDialog.showSafely();
        } else {
            showGameDialog(gameMode);
        }
    }

    /**
     * Proceeds only when a rewarded ad is ready, the network is up and ads are not removed. The
     * alert cannot be cancelled, and its positive button is greyed and unclickable during a
     * 4-second countdown. When the countdown ends with the alert still up, it closes itself and,
     * unless showWaitDialog became true or debugFlag is set, shows an ad and credits 5000 coins
     * when the ad reports done. The negative button only plays a sound and dismisses the alert.
     */
    private void showWelcomeDialog() {
        if (!(GameUtils.getAdHelper(HomeScreen.this, getApplicationContext()).isRewardedReady()
                && GamePreferences.isNetworkAvailable(HomeScreen.this) && !GamePreferences.isAdsRemoved()))
            return;

        AlertDialog alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(HomeScreen.this, ThemeIds.alertDialogTheme))
                .setTitle(getResources().getString(StringResourceIds.dialogTitle))
                .setCancelable(false)
                .setMessage(getResources().getString(StringResourceIds.dialogMessage))
                .setIcon(IconResourceIds.iconWarning)
                .setPositiveButton(getResources().getString(StringResourceIds.positiveLabel), null)
                .setNegativeButton(getResources().getString(StringResourceIds.negativeLabel),
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int whichButton) {
                                SoundManager.getInstance(HomeScreen.this).playSound(SoundManager.sndExtra);
                                dialog.dismiss();
                            }
                        }).create();

        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                final Button positiveButton = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);

                positiveButton.setClickable(false);
                positiveButton.setTextColor(Color.parseColor("#A3A3A3"));
                // Cleared when the alert appears; onFinish checks it again, so if it turns true
                // during the countdown the reward is withheld.
                showWaitDialog = false;

                positiveButton.getText();
                new CountDownTimer(4000, 1000) {
                    public void onTick(long millisUntilFinished) {
                        //Update positive button text
                        int seconds = (int) ((millisUntilFinished / 1000) % 60);
                        // seconds is (ms / 1000) % 60, so 3998 ms left gives 3 and the label is
                        // the prefix followed by 03. Ticks arrive about once a second.
                        positiveButton.setText(getResources().getString(StringResourceIds.countdownPrefix) + String.format(" %02d", seconds));
                    }

                    public void onFinish() {
                        // onFinish also runs after the negative button has dismissed the alert;
                        // this check means no reward is given in that case.
                        if (((AlertDialog) dialog).isShowing()) {
                            dialog.dismiss();
                            if (!showWaitDialog && !GameUtils.debugFlag) {
                                //reward
                                GameUtils.getAdHelper(HomeScreen.this, getApplicationContext()).showBannerWithCallback(new AdListener2() {
                                    @Override
                                    public void onDone() {
                                        super.onDone();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                showCoinReward(5000);
                                            }
                                        });
                                    }
                                });
                            }
                        }
                    }
                }.start();
            }
        });
        if (!isFinishing() && !alertDialog.isShowing()) {
            // The window is not focusable while show runs, so it does not take focus and bring
            // back the system bars. The activity's system UI flags are copied onto the dialog's
            // decor view, and focusability is then restored.
            alertDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            alertDialog.show();
            alertDialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
            alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            overridePendingTransition(AnimRes.slideOut, 0);
        }
    }

    /**
     * Back never leaves directly: any showing prompt is dismissed and an exit confirmation opens.
     * Stay only closes it, while exit calls finishAffinity, which finishes this activity and those
     * below it in the task, and plays the slide-out animation.
     */
    @Override
    public void onBackPressed() {

        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        confirmDialog = new MessageDialog(this)
                .setTitle(getResources().getString(StringResourceIds.exitTitle))
                .setMessage(getResources().getString(StringResourceIds.exitMessage))
                .setLeftButtonCompact(getResources().getColor(ColorRes.colorNegative), getResources().getString(StringResourceIds.stayLabel), IconResourceIds.iconStay, new AnimationCallback() {
                    @Override
                    public void onConfirm() {
                        super.onConfirm();
                    }
                })
                .setRightButtonCompact(getResources().getColor(ColorRes.colorAlert), getResources().getString(StringResourceIds.exitTitle), IconResourceIds.iconExit, new AnimationCallback() {
                    @Override
                    public void onConfirm() {
                        super.onConfirm();
                        finishAffinity();
                        overridePendingTransition(0, AnimRes.slideOut);
                    }
                });
        confirmDialog.showSafely();

    }

    /**
     * RESULT_OK under updateRequestCodeValue credits the invite reward. Request codes 1000 and
     * 1004 go to the login manager, and any exception it throws becomes an error toast. Other
     * results are only passed to super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == updateRequestCodeValue) {
            if (resultCode == RESULT_OK) {
                claimInviteReward();
            }
        } else if (requestCode == 1000 || requestCode == 1004) {
            try {
                loginManager.handleActivityResult(data, requestCode);
            } catch (Exception e) {
                Toast.makeText(HomeScreen.this, getResources().getString(StringResourceIds.errorToast), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * A tap passes three gates before its view id is dispatched: no open screen or dialog, and at
     * least 700 ms since the last accepted tap; a click sound then plays. The store and remove-ads
     * taps set openStoreOnResume so the next onResume can offer the welcome dialog.
     */
    @Override
    public void onClick(View clickView) {
        if (hasOpenScreen()) {
            return;
        }
        long currentTime = SystemClock.elapsedRealtime();
        if (currentTime - lastClickTime < clickIntervalMillis) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        SoundManager.getInstance(this).playSound(SoundManager.sndExtra);

        if (clickView.getId() == ResourceIds.profileButton) {
            startActivity(new Intent(this, UserProfile.class)
                    .putExtra("IsFromPlaying", false));
        } else if (clickView.getId() == ResourceIds.coinBar) {
            // Store
            openStoreOnResume = true;
            startActivity(new Intent(this, SuperStore.class)
                    .putExtra("IsFromPlaying", false)
                    .putExtra("IsCoinStore", SuperStore.COIN_TAB));
        } else if (clickView.getId() == ResourceIds.diamondBar) {
            // Store
            openStoreOnResume = true;
            startActivity(new Intent(this, SuperStore.class)
                    .putExtra("IsFromPlaying", false)
                    .putExtra("IsCoinStore", SuperStore.DIAMOND_TAB));
        } else if (clickView.getId() == ResourceIds.settingsButton) {
            spinDialog = new SettingsDialog2(HomeScreen.this);
        } else if (clickView.getId() == ResourceIds.blockModeButton) {
            showGameModeDialog(TypeCodes.MODE_BLOCK);
        } else if (clickView.getId() == ResourceIds.drawModeButton) {
            showGameModeDialog(TypeCodes.MODE_DRAW);
        } else if (clickView.getId() == ResourceIds.allFiveModeButton) {
            showGameModeDialog(TypeCodes.MODE_ALL_FIVE);
        } else if (clickView.getId() == ResourceIds.miniGameButton) {
            miniGame = new MiniGame(HomeScreen.this).setCloseCallback(new GameListener() {
                @Override
                public void onBegin() {
                    super.onBegin();
                    refreshBadge();
                }
            });
        } else if (clickView.getId() == ResourceIds.purchaseButton) {
            miniDialog = new PurchaseDialog(HomeScreen.this).setCloseListener(new AnimationCallback() {
                @Override
                public void onConfirm() {
                    super.onConfirm();
                }
            });
        } else if (clickView.getId() == ResourceIds.removeAdsButton) {
            openStoreOnResume = true;
            // Closing the remove-ads dialog while ads are still on clears the flag and offers the
            // welcome dialog at once instead of on the next resume.
            progressDialog = new RemoveAdsDialog(HomeScreen.this).setCloseAction(new AnimationCallback() {
                @Override
                public void onConfirm() {
                    super.onConfirm();
                    if (!GamePreferences.isAdsRemoved()) {
                        openStoreOnResume = false;
                        showWelcomeDialog();
                    }
                }
            });
        } else if (clickView.getId() == ResourceIds.shareButton) {
            luckyDialog = new ShareDialog(this, ShareDialog.MODE_REWARD).setShareListener(new AnimationCallback() {
                @Override
                public void onConfirm() {
                    super.onConfirm();
                }
            }).setConfirmListener(new AnimationCallback() {
                @Override
                public void onConfirm() {
                    super.onConfirm();
                }
            });
        } else if (clickView.getId() == ResourceIds.spinnerButton) {
            startActivity(new Intent(HomeScreen.this, MySpinnerClass.class));
        } else if (clickView.getId() == ResourceIds.bonusButton) {
            bonusDialog = new BonusDialog(HomeScreen.this);
        } else if (clickView.getId() == ResourceIds.rateButton) {
            // Rate
            openRatingPage();
        } else if (clickView.getId() == ResourceIds.taskButton) {
            // Task
            Intent ren = new Intent(HomeScreen.this, TaskActivity.class);
            ren.putExtra("IsAchievements", false);
            startActivity(ren);
        } else if (clickView.getId() == ResourceIds.helpButton) {
            // Help
            startActivity(new Intent(HomeScreen.this, HelpActivity.class));
        } else if (clickView.getId() == ResourceIds.leaderboardButton) {
            // Leaderboard
            showLeaderboard();
        }
    }

    /**
     * Order matters here. The theme is applied before super, and the process check runs before any
     * layout. Views must exist before layoutViews and bindClickListeners, and setDefaultAvatar
     * must run before the promo check because it sets dailyRewardPending. When the process check
     * returns true, the rest of onCreate is skipped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getTheme().applyStyle(StyleResourceIds.appTheme, true);
        }
        super.onCreate(savedInstanceState);
        if (checkProcessChanged())
            return;
        // Keeps the display from sleeping while this activity's window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(LayoutResourceIds.homeScreen);

        hideSystemUi();
        instance = this;
        // Runs while the saved version code is below 6. A code of 0 also sets firstLaunch and
        // opens EditProfile after 300 ms, unless the activity is finishing by then. The code is
        // then set to 6 so later launches skip this block. The profile image is converted, any
        // saved game is discarded, the notification channel is created and the first quests are
        // drawn.
        if (6 > GamePreferences.getVersionCode()) {
            if (GamePreferences.getVersionCode() == 0) {
                firstLaunch = true;
                new Handler(getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing())
                            return;
                        startActivity(new Intent(HomeScreen.this, EditProfile.class));
                        overridePendingTransition(AnimRes.slideIn, 0);
                    }
                }, 300);
            }
            GamePreferences.setVersionCode(6);

            loadProfileImage();
            GamePreferences.setGameSaved(false);

            NotificationSetup.createChannel(HomeScreen.this);
            clearDailyQuests();
        }
        new EventLogger();
        layoutViews();
        initLoginHelper();
        bindClickListeners();
        initHandler();
        // Load Avatar
        MyImageView iv = findViewById(ResourceIds.avatarImage);
        // Shows the stored avatar right away; the conversion started in the migration above may
        // replace it later, and its callback reloads this view.
        iv.loadBase64Image(this, GamePreferences.getUserImage());
        //
        refreshScores();
        resizeLayout();
        //
        registerPushToken();
        checkNotificationPermission();
        scheduleNotifications();

        if (GamePreferences.isNetworkAvailable(HomeScreen.this)) {
            // Sign-in starts 200 ms after creation and only with a network. It passes false,
            // whereas the leaderboard tap passes true.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loginManager.signIn(false);
                }
            }, 200);
        }
        checkInAppUpdate();
        initAds();
        //
        setDefaultAvatar();
        // The promo dialog opens only when neither the daily reward dialog nor the first-launch
        // profile screen was started.
        if (!dailyRewardPending && !firstLaunch) {
            showPromoDialog();
        }
        //
        GamePreferences.setCoins(GamePreferences.getCoins());
    }

    /**
     * If the stored text is not a valid URL and is at least 1000 characters long, the default
     * avatar is loaded instead. Anything else is decoded as a file path on a background thread,
     * scaled, stored and then shown. A path that cannot be decoded, such as a URL, ends at the
     * default avatar, as does any exception.
     */
    private void loadProfileImage() {
        try {
            // check image type
            if (!URLUtil.isValidUrl(GamePreferences.getUserImage()) && GamePreferences.getUserImage().length() >= 1000) {
                setDefaultAvatarImage();
                return;
            }
            //
            loadImageAsync(GamePreferences.getUserImage(), HomeScreen.this, new BooleanCallback() {
                @Override
                public void onResult(boolean success) {
                    if (success) {
                        // Avatar
                        MyImageView iv = findViewById(ResourceIds.avatarImage);
                        iv.loadBase64Image(HomeScreen.this, GamePreferences.getUserImage());
                    } else {
                        setDefaultAvatarImage();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            setDefaultAvatarImage();
        }
    }

    /**
     * Runs in this order: process check, music and IronSource resume, and a balance refresh. Next
     * comes at most one post-game ad path, with resumeAdPending winning over returnAdPending. Then
     * come the showWaitDialog interstitial, any pending bonus dialog and the welcome offer, and
     * several of these can start in one resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (checkProcessChanged())
            return;
        if (GameUtils.debugLogging)
            GameUtils.logDebug("ROBIN_CLICK", "on click (on Resume) --->" + " " + lastClickTime);
        try {
            SoundManager.getInstance(HomeScreen.this).resumeMusic();
        } catch (Exception e) {
            e.printStackTrace();
        }
        IronSource.onResume(this);

        refreshScores();
        // Both flags are cleared before the ad so a later resume does not repeat it. lastClickTime
        // moves to now so taps in the next 700 ms are dropped.
        if (resumeAdPending) {
            lastClickTime = SystemClock.elapsedRealtime();
            returnAdPending = false;
            resumeAdPending = false;
            showInterstitialThen(new GameListener() {
                @Override
                public void onBegin() {
                    long reward = pendingReward;
                    // A reward of exactly 0 goes straight to the bonus share dialog. Any other
                    // value, negatives included, opens ResumeRewardDialog first, whose four
                    // buttons lead to the share bonus, the mini game, the coin store and the bonus
                    // dialog.
                    if (reward != 0) {
                        new ResumeRewardDialog(HomeScreen.this, pendingReward, false).setOnPrimary(new AnimationCallback() {
                            @Override
                            public void onConfirm() {
                                super.onConfirm();
                                // Reads the static pendingReward when the button is pressed, not
                                // the copy taken above, so the share bonus dialog opens only if
                                // the value is at or below 0 at that moment.
                                if (pendingReward <= 0) {
                                    luckyDialog = new ShareDialog(HomeScreen.this, ShareDialog.MODE_BONUS).setRewardListener(new AnimationCallback() {
                                        @Override
                                        public void onConfirm() {
                                            super.onConfirm();
                                            showCoinReward(10000);
                                            noop();
                                        }
                                    }).setConfirmListener(new AnimationCallback() {
                                        @Override
                                        public void onConfirm() {
                                            super.onConfirm();
                                            noop();
                                        }
                                    });
                                } else {
                                    noop();
                                }
                            }
                        }).setOnSecondary(new AnimationCallback() {
                            @Override
                            public void onConfirm() {
                                super.onConfirm();
                                // MINI GAME
                                miniGame = new MiniGame(HomeScreen.this).setCloseCallback(new GameListener() {
                                    @Override
                                    public void onBegin() {
                                        super.onBegin();
                                        refreshBadge();
                                    }
                                });
                            }
                        }).setOnTertiary(new AnimationCallback() {
                            @Override
                            public void onConfirm() {
                                super.onConfirm();
                                startActivity(new Intent(HomeScreen.this, SuperStore.class)
                                        .putExtra("IsFromPlaying", false)
                                        .putExtra("IsCoinStore", SuperStore.COIN_TAB));
                            }
                        }).setOnQuaternary(new AnimationCallback() {
                            @Override
                            public void onConfirm() {
                                super.onConfirm();
                                bonusDialog = new BonusDialog(HomeScreen.this);
                            }
                        });
                    } else if (reward <= 0) {
                        luckyDialog = new ShareDialog(HomeScreen.this, ShareDialog.MODE_BONUS).setRewardListener(new AnimationCallback() {
                            @Override
                            public void onConfirm() {
                                super.onConfirm();
                                showCoinReward(10000);
                                noop();
                            }
                        }).setConfirmListener(new AnimationCallback() {
                            @Override
                            public void onConfirm() {
                                super.onConfirm();
                                noop();
                            }
                        });
                    } else {
                        noop();
                    }
                }
            });
        } else if (returnAdPending) {
            lastClickTime = SystemClock.elapsedRealtime();
            returnAdPending = false;
            resumeAdPending = false;
            showInterstitialThen(new GameListener() {
                @Override
                public void onBegin() {
                    // This path opens ResumeRewardDialog whatever pendingReward is, with true as
                    // its third argument, and its primary button always leads to the share bonus
                    // dialog.
                    new ResumeRewardDialog(HomeScreen.this, pendingReward, true).setOnPrimary(new AnimationCallback() {
                        @Override
                        public void onConfirm() {
                            super.onConfirm();
                            luckyDialog = new ShareDialog(HomeScreen.this, ShareDialog.MODE_BONUS).setRewardListener(new AnimationCallback() {
                                @Override
                                public void onConfirm() {
                                    super.onConfirm();
                                    showCoinReward(10000);
                                    noop();
                                }
                            }).setConfirmListener(new AnimationCallback() {
                                @Override
                                public void onConfirm() {
                                    super.onConfirm();
                                    noop();
                                }
                            });
                        }
                    }).setOnSecondary(new AnimationCallback() {
                        @Override
                        public void onConfirm() {
                            super.onConfirm();
                            // MINI GAME
                            miniGame = new MiniGame(HomeScreen.this).setCloseCallback(new GameListener() {
                                @Override
                                public void onBegin() {
                                    super.onBegin();
                                    refreshBadge();
                                }
                            });
                        }
                    }).setOnTertiary(new AnimationCallback() {
                        @Override
                        public void onConfirm() {
                            super.onConfirm();
                            startActivity(new Intent(HomeScreen.this, SuperStore.class)
                                    .putExtra("IsFromPlaying", false)
                                    .putExtra("IsCoinStore", SuperStore.COIN_TAB));
                        }
                    }).setOnQuaternary(new AnimationCallback() {
                        @Override
                        public void onConfirm() {
                            super.onConfirm();
                            bonusDialog = new BonusDialog(HomeScreen.this);
                        }
                    });
                }
            });
        }
        if (showWaitDialog) {
            showWaitDialog = false;
            showInterstitialThen(null);
        }
        // Shows the same bonus amount as showRewardDialog, but these callbacks neither refresh the
        // counters nor touch skipDailyCheck.
        if (GamePreferences.hasPendingBonus()) {
            long totalBonusCoinsVal = (int) GamePreferences.getBonusMultiplier() * GameUtils.defaultDelay;
            rewardDialog = new ResultDialog(HomeScreen.this)
                    .applyLayout(totalBonusCoinsVal)
                    .setCloseCallback(new AnimationCallback() {
                        @Override
                        public void onConfirm() {
                            super.onConfirm();
                            showCoinReward(totalBonusCoinsVal);
                            GamePreferences.setPendingBonus(false);
                        }
                    })
                    .setConfirmCallback(new AnimationCallback() {
                        @Override
                        public void onConfirm() {
                            super.onConfirm();
                            showCoinReward(totalBonusCoinsVal * 2);
                            GamePreferences.setPendingBonus(false);
                        }
                    });
        }
        // Offers the welcome dialog only when the remove-ads dialog is absent or not showing, so
        // the two do not appear together; the flag is cleared before the offer.
        if (openStoreOnResume && !GamePreferences.isAdsRemoved() &&
                (progressDialog == null || progressDialog != null && !progressDialog.isShowing())) {
            openStoreOnResume = false;
            showWelcomeDialog();
        }
    }

    /**
     * Re-registers installListener and requests the update info again, so an update that finished
     * downloading while the activity was stopped is completed on return. Nothing happens when the
     * manager was never created.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (appUpdateManager != null) {
            appUpdateManager.registerListener(installListener);
            appUpdateManager.getAppUpdateInfo()
                    .addOnSuccessListener(new OnSuccessListener() {
                        @Override
                        public void onSuccess(Object obj) {
                            if (((AppUpdateInfo) obj).installStatus() == InstallStatus.DOWNLOADED) {
                                onUpdateDownloaded();
                            }
                        }
                    });
        }
    }

    /**
     * Pauses the music, which onResume resumes, and unregisters installListener so the stopped
     * activity receives no install updates.
     */
    @Override
    protected void onStop() {
        super.onStop();
        SoundManager.getInstance(HomeScreen.this).pauseMusic();
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(this.installListener);
        }
    }

    /**
     * On each focus gain, reapplies the same immersive flags and cutout mode as hideSystemUi,
     * because a dialog or another activity that took focus can leave the bars visible.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        int APIVERSION = Build.VERSION.SDK_INT;
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
            if (APIVERSION >= 28)
                CutoutHelper.setCutoutMode(getWindow().getAttributes(), WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
        }
    }

    /**
     * Looks up the drawable by name at runtime. An unknown name gives id 0, which fails to decode
     * and stores an empty image string. The avatar name is saved at once, before encoding
     * finishes, and the view is reloaded only when encoding succeeded.
     */
    void setDefaultAvatarImage() {
        loadResourceAsync(HomeScreen.this, getResources().getIdentifier("iv_default_user", "drawable", getPackageName()), new StringCallback() {
            @Override
            public void onResult(String result) {
                if (result != null) {
                    GamePreferences.setUserImage(result, true);
                    MyImageView iv = findViewById(ResourceIds.avatarImage);
                    iv.loadBase64Image(HomeScreen.this, GamePreferences.getUserImage());
                } else {
                    GamePreferences.setUserImage("", true);
                }
            }
        });
        GamePreferences.setAvatarName("iv_default_user");
    }

    /**
     * Compares the stored process id with the current one; a stored 0 counts as unset and passes.
     * On a mismatch, this activity and those below it in the task are finished and Splash is
     * started. True is then returned so onCreate and onResume stop at once.
     */
    public boolean checkProcessChanged() {
        if (GamePreferences.getProcessId() != 0 &&
                GamePreferences.getProcessId() != android.os.Process.myPid()) {
            if (GameUtils.debugLogging) {
                GameUtils.logDebug("__MYPIDisChanged", "MyPIDisChanged: ---------------------->");
            }
            finishAffinity();
            startActivity(new Intent(this, Splash.class));
            return true;
        }
        return false;
    }
}
