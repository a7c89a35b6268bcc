/*
 * Robolectric tests that drive HomeScreen the way a player would. Each test seeds GamePreferences,
 * launches through AppRun, taps views by resource id and advances the main looper with
 * AppRun.idle. It then checks stored preferences, the next intent the activity started, or
 * AppRun.latestDialog(). The private helpers factor out steps several tests repeat: reading the
 * next started intent, confirming a video prompt, replaying a pause and resume, and getting past
 * the purchase upsell. Static state is shared across tests, including HomeScreen.returnAdPending,
 * pendingReward, uiHandler and GameUtils.debugLogging. Setup before each test and a try/finally
 * restore for the logging flag matter for that reason. The fixed 360x640dp xhdpi qualifier gives
 * layouts a real size, so views can be measured and drawn.
 */
package com.brasanex.dominoes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdsStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

import app.game.Achievement;
import app.game.GameUtils;
import app.game.Quest;
import app.game.TypeCodes;
import app.resources.ResourceIds;
import dialogs.BonusDialog;
import dialogs.DailyRewardDialog;
import dialogs.MessageDialog;
import dialogs.PurchaseDialog;
import dialogs.RemoveAdsDialog;
import dialogs.ResultDialog;
import dialogs.ResumeRewardDialog;
import dialogs.RewardDialog;
import dialogs.SettingsDialog2;
import dialogs.ShareDialog;
import utility.GameNotification;
import utility.GamePreferences;
import utility.MyFirebaseMessagingService;

/** Every job HomeScreen offers, each run from the launcher (Splash -> HomeScreen) and driven by taps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeScreenTest {

    /**
     * Runs before every test, so each one starts from the state AppRun.freshProcess sets up rather
     * than from what an earlier test stored or left in static fields.
     */
    @Before
    public void reset() {
        // Later launches in the same test rely on the state set here plus whatever that test
        // stores itself.
        AppRun.freshProcess();
    }

    /**
     * Clearing the active network info makes ConnectivityManager report no connection for the rest
     * of the test. That is how the tests reach Home's offline branches.
     */
    private static void offline() {
        // The shadow is taken from the application's service, the one HomeScreen sees through its
        // own context.
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** The next screen the activity asked for, past the notification permission request. */
    private static Intent started(Activity activity) {
        // Each call consumes entries from the started-activity queue. Two calls return two
        // different intents, and an empty queue gives null.
        Intent next;
        // Permission request intents are skipped so that callers compare only against screens the
        // app itself opened.
        do next = shadowOf(activity).getNextStartedActivity();
        while (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction()));
        return next;
    }

    /** Confirms the "watch a video" prompt; the ad stand-in then reports the reward. */
    private static void watchVideo() {
        // The confirm button is on the right of the prompt. The 500 ms idle lets the posted reward
        // callbacks run before the caller asserts on coins.
        AppRun.tap(AppRun.latestDialog().findViewById(ResourceIds.rightButton));
        // Callers check balances right after this returns, so the wait must cover the delay before
        // the reward lands.
        AppRun.idle(500);
    }

    private static void pauseAndResume(Activity activity) {
        // Calls onPause then onResume directly through the instrumentation, with no stop in
        // between. Home's resume path runs as it does when a game screen closes.
        android.app.Instrumentation instrumentation = ((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
        // Three seconds lets the interstitial and the dialogs Home posts with a delay appear
        // before the caller inspects them.
        AppRun.idle(3000);
    }

    /** The interstitial shown on a return is followed, one time in three, by a purchase upsell: close it. */
    private static Dialog pastUpsell() {
        // When no upsell was shown, the latest dialog is returned unchanged. Callers get the
        // dialog that follows the upsell in either case.
        Dialog dialog = AppRun.latestDialog();
        if (dialog instanceof PurchaseDialog) {
            AppRun.tap(dialog.findViewById(R.id.purchaseCloseButton));
            dialog = AppRun.latestDialog();
        }
        return dialog;
    }

    @Test
    public void startStoresScreenAndPidThenShowsBalancesAndName() {
        // Chips 12345 go through GameUtils.formatNumberSmart, so the assertion compares with the
        // formatter's output rather than a fixed string.
        AppRun.returningPlayer();
        GamePreferences.setChips(12345);
        GamePreferences.setUserName("Ana");
        Activity home = AppRun.startFromLauncher();
        assertTrue(home instanceof HomeScreen);
        // Home stores the current process id on start, and the test checks it matches this
        // process.
        assertEquals(android.os.Process.myPid(), GamePreferences.getPid());
        // Width not exceeding height follows from the portrait 360x640dp qualifier, once Home has
        // stored a measured size.
        assertTrue(GamePreferences.getScreenWidth() > 0 && GamePreferences.getScreenWidth() <= GamePreferences.getScreenHeight());
        assertEquals(GameUtils.formatNumberSmart(12345, false), ((TextView) home.findViewById(ResourceIds.coinText)).getText().toString());
        assertEquals("Ana", ((TextView) home.findViewById(ResourceIds.userNameText)).getText().toString());
        assertNotNull(((android.widget.ImageView) home.findViewById(ResourceIds.avatarImage)).getDrawable());
    }

    @Test
    public void firstLaunchOpensEditProfileAndPicksFiveQuestsLaterLaunchDoesNeither() {
        // No returningPlayer call here, so this is the first-launch path.
        Activity home = AppRun.startFromLauncher();
        // The short idle lets Home post its request for the profile editor.
        AppRun.idle(300);
        assertEquals(EditProfile.class.getName(), started(home).getComponent().getClassName());
        // The stored quest string is dash-separated. Five entries that stay five in a set means
        // five distinct quests were picked.
        String[] quests = GamePreferences.getQuestString().split("-");
        assertEquals(5, new HashSet<>(java.util.Arrays.asList(quests)).size());
        // Reset so the static field carries nothing from the first launch into the second.
        EditProfile.instance = null;
        home.finish();
        // Drains what the first launch started, so started(later) sees only what the second launch
        // asks for.
        shadowOf(home).clearNextStartedActivities();

        AppRun.returningPlayer();
        // A preset string lets the test prove a returning launch keeps the quests rather than
        // picking new ones.
        GamePreferences.setQuestString("0-1-2-3-4");
        Activity later = AppRun.startFromLauncher();
        assertNull(started(later));
        assertEquals("0-1-2-3-4", GamePreferences.getQuestString());
        // The daily reward the first launch left unclaimed opens again.
        assertTrue(AppRun.latestDialog() instanceof DailyRewardDialog);
    }

    @Test
    public void dailyRewardCollectThenClaimDoubleAndNotAgainTheSameDay() {
        AppRun.returningPlayer(1);
        // With two days counted, closing the dialog collects that day's plain reward. The stored
        // count moves from 2 to 3.
        GamePreferences.setTotalDays(2);
        long coins = GamePreferences.getChips();
        Activity home = AppRun.startFromLauncher();
        Dialog daily = AppRun.latestDialog();
        assertTrue(daily instanceof DailyRewardDialog);
        // The close button collects without a video. The one-second idle lets the payout and the
        // stored date land.
        AppRun.tap(daily.findViewById(ResourceIds.closeButton));
        AppRun.idle(1000);
        // 5000 is the plain reward for this step.
        assertEquals(coins + 5000, GamePreferences.getChips());
        assertEquals(3, GamePreferences.getTotalDays());
        home.finish();
        shadowOf(home).clearNextStartedActivities();

        // The same day: the date DailyRewardDialog stored keeps Home from opening it again.
        Activity again = AppRun.startFromLauncher();
        // Home shows the remove-ads offer in the daily dialog's place on the same day.
        assertTrue(AppRun.latestDialog() instanceof RemoveAdsDialog);
        again.finish();
        shadowOf(again).clearNextStartedActivities();

        // A second returningPlayer(1) call gets the daily dialog shown again. Here the claim
        // button takes the video route.
        AppRun.returningPlayer(1);
        coins = GamePreferences.getChips();
        AppRun.startFromLauncher();
        daily = AppRun.latestDialog();
        assertTrue(daily instanceof DailyRewardDialog);
        AppRun.tap(daily.findViewById(ResourceIds.claimButton));
        watchVideo();
        // The video doubles the reward. Coins rise by 2 × 10000 and the day count moves from 3 to
        // 4.
        assertEquals(coins + 2 * 10000, GamePreferences.getChips());
        assertEquals(4, GamePreferences.getTotalDays());
    }

    @Test
    public void modeButtonsResumeSavedGameOrSetUpNewOneAndBetAboveCoinsGoesToTheStore() {
        // A saved block game makes the block button ask whether to resume rather than open the
        // setup dialog.
        GamePreferences.setGameSaved(true);
        GamePreferences.setGameType(TypeCodes.MODE_BLOCK);
        Activity home = AppRun.returningHome();
        AppRun.tap(home, ResourceIds.blockModeButton);
        Dialog prompt = AppRun.latestDialog();
        assertTrue(prompt instanceof MessageDialog);
        // The left button resumes.
        AppRun.tap(prompt.findViewById(ResourceIds.leftButton));
        Intent resume = started(home);
        assertEquals(Playing_AllFive.class.getName(), resume.getComponent().getClassName());
        // No game type extra on the resume intent, so the game screen has to take its setup from
        // the save rather than from the intent.
        assertFalse(resume.hasExtra("gametype"));

        // The save is still there, so the all-five button asks again. The right button this time
        // leads to a new game's setup dialog.
        AppRun.tap(home, ResourceIds.allFiveModeButton);
        AppRun.tap(AppRun.latestDialog().findViewById(ResourceIds.rightButton));
        Dialog setup = AppRun.latestDialog();
        assertTrue(setup instanceof RewardDialog);
        // Choosing four seats asks for the drawn label to be drawn again in its new colours.
        View fourSeats = setup.findViewById(ResourceIds.secondChoiceText);
        // Drawing the label once clears its dirty flag. Only a redraw request made by the tap can
        // set it again.
        fourSeats.draw(new Canvas(Bitmap.createBitmap(fourSeats.getWidth(), fourSeats.getHeight(), Bitmap.Config.ARGB_8888)));
        AppRun.tap(setup.findViewById(ResourceIds.secondChoiceButton));
        assertTrue(fourSeats.isDirty());
        // Claiming starts the game with positive bet, seat and target extras, and drops the saved
        // game.
        AppRun.tap(setup.findViewById(ResourceIds.claimButton));
        Intent play = started(home);
        assertEquals(Playing_AllFive.class.getName(), play.getComponent().getClassName());
        assertEquals((int) TypeCodes.MODE_ALL_FIVE, play.getIntExtra("gametype", -1));
        assertTrue(play.getLongExtra("betValue", 0) > 0);
        assertTrue(play.getIntExtra("totalplayer", 0) > 0);
        assertTrue(play.getIntExtra("targetpoint", 0) > 0);
        assertFalse(GamePreferences.hasSavedGame());

        // A bet the coins and diamonds cannot cover: the store's coin tab, and no game.
        GamePreferences.setChips(0);
        GamePreferences.setDiamonds(0);
        AppRun.tap(home, ResourceIds.drawModeButton);
        setup = AppRun.latestDialog();
        AppRun.tap(setup.findViewById(ResourceIds.claimButton));
        Intent store = started(home);
        assertEquals(SuperStore.class.getName(), store.getComponent().getClassName());
        assertEquals(SuperStore.COIN_TAB, store.getIntExtra("IsCoinStore", 0));
        // The setup dialog stays open behind the store, so the player can come back to it.
        assertTrue(setup.isShowing());
    }

    @Test
    public void coinAndDiamondBarsOpenTheirStoreTabs() {
        // The store intent carries IsCoinStore, and the tab constants tell the coin tab from the
        // diamond one. The default 0 in getIntExtra exposes a missing extra.
        Activity home = AppRun.returningHome();
        AppRun.tap(home, ResourceIds.coinBar);
        assertEquals(SuperStore.COIN_TAB, started(home).getIntExtra("IsCoinStore", 0));
        AppRun.tap(home, ResourceIds.diamondBar);
        Intent diamonds = started(home);
        assertEquals(SuperStore.class.getName(), diamonds.getComponent().getClassName());
        assertEquals(SuperStore.DIAMOND_TAB, diamonds.getIntExtra("IsCoinStore", 0));
    }

    @Test
    public void settingsAreStoredAndHonoured() {
        Activity home = AppRun.returningHome();
        AppRun.tap(home, ResourceIds.settingsButton);
        Dialog settings = AppRun.latestDialog();
        assertTrue(settings instanceof SettingsDialog2);
        // performClick toggles each setting straight away. The preferences are already off before
        // the dialog is closed.
        settings.findViewById(R.id.settingsMusic).performClick();
        settings.findViewById(R.id.settingsSound).performClick();
        settings.findViewById(R.id.settingsNotification).performClick();
        assertFalse(GamePreferences.isMusicEnabled());
        assertFalse(GamePreferences.isSoundOn());
        assertFalse(GamePreferences.isNotificationOn());
        AppRun.tap(settings.findViewById(R.id.settingsCloseButton));
        assertFalse(settings.isShowing());
        // Notifications off: the reminder alarm posts nothing.
        new GameNotification().onReceive(home, new Intent(home, GameNotification.class));
        NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(notifications).size());
        // Stored: a new dialog shows them off; its tiles button opens the tile chooser.
        AppRun.tap(home, ResourceIds.settingsButton);
        assertFalse(((android.widget.CheckBox) AppRun.latestDialog().findViewById(R.id.settingsMusic)).isChecked());
        AppRun.tap(AppRun.latestDialog().findViewById(R.id.settingsTilesButton));
        assertTrue(AppRun.latestDialog() instanceof dialogs.TileSelectDialog && AppRun.latestDialog().isShowing());
    }

    @Test
    public void miniGamesAndPurchaseOpenTheirDialogs() {
        Activity home = AppRun.returningHome();
        // The mini game is a dialog on top of Home, not a new activity.
        AppRun.tap(home, ResourceIds.miniGameButton);
        Dialog mini = AppRun.latestDialog();
        assertTrue(mini instanceof MiniGame && mini.isShowing());
        // Home takes no tap while the mini games are open.
        AppRun.tap(home, ResourceIds.purchaseButton);
        assertSame(mini, AppRun.latestDialog());
        // Dismissed directly, since only Home's reaction to taps is under test.
        mini.dismiss();
        AppRun.tap(home, ResourceIds.purchaseButton);
        assertTrue(AppRun.latestDialog() instanceof PurchaseDialog && AppRun.latestDialog().isShowing());
    }

    @Test
    public void removeAdsCloseLeadsToTheWelcomeOfferThatPays5000() {
        Activity home = AppRun.returningHome();
        // Lets the work Home posts after start-up finish before the tap.
        AppRun.idle(3000);
        AppRun.tap(home, ResourceIds.removeAdsButton);
        Dialog removeAds = AppRun.latestDialog();
        assertTrue(removeAds instanceof RemoveAdsDialog);
        long coins = GamePreferences.getChips();
        // Closing the offer while online opens the welcome offer with its countdown.
        AppRun.tap(removeAds.findViewById(ResourceIds.closeButton));
        Dialog offer = AppRun.latestDialog();
        assertTrue(offer instanceof AlertDialog && offer.isShowing());
        // After the 4 s countdown the ad shows; its reports wait behind the layout pass that the next frame runs.
        AppRun.idle(4500);
        AppRun.idle(16);
        // The welcome offer's ad pays 5000.
        assertEquals(coins + 5000, GamePreferences.getChips());

        // Offline: no offer.
        offline();
        AppRun.tap(home, ResourceIds.removeAdsButton);
        removeAds = AppRun.latestDialog();
        AppRun.tap(removeAds.findViewById(ResourceIds.closeButton));
        assertSame(removeAds, AppRun.latestDialog());
    }

    @Test
    public void sharePaysTheInviteRewardUnder2222AndTheBonusSharePays10000() {
        AppRun.returningPlayer();
        // Marks the day's first invite as unused, so the launch shows the promo whose close leads
        // to the bonus share.
        GamePreferences.setFirstInviteToday(true);
        HomeScreen home = (HomeScreen) AppRun.startFromLauncher();
        // The promo's close offers the bonus share.
        AppRun.tap(AppRun.latestDialog().findViewById(ResourceIds.closeButton));
        Dialog bonus = AppRun.latestDialog();
        assertTrue(bonus instanceof ShareDialog);
        long coins = GamePreferences.getChips();
        // The bonus share pays 10000 on the tap itself, before any chooser result. It also opens
        // the system chooser.
        AppRun.tap(bonus.findViewById(R.id.shareActionButton));
        assertEquals(coins + 10000, GamePreferences.getChips());
        assertEquals(Intent.ACTION_CHOOSER, started(home).getAction());
        // Drained so the next read finds the result-bearing chooser of the ordinary share.
        shadowOf(home).clearNextStartedActivities();

        // The ordinary share starts the chooser for a result under updateRequestCodeValue and pays
        // only when that result comes back.
        AppRun.tap(home, ResourceIds.shareButton);
        Dialog share = AppRun.latestDialog();
        assertTrue(share instanceof ShareDialog);
        AppRun.tap(share.findViewById(R.id.shareActionButton));
        ShadowActivity.IntentForResult chooser = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(HomeScreen.updateRequestCodeValue, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        coins = GamePreferences.getChips();
        // A cancelled share pays nothing.
        shadowOf(home).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        assertEquals(coins, GamePreferences.getChips());
        // The first OK pays 10000. After 500 ms it shows a ResultDialog and counts the invite
        // achievement once.
        shadowOf(home).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        assertEquals(coins + 10000, GamePreferences.getChips());
        AppRun.idle(500);
        assertTrue(AppRun.latestDialog() instanceof ResultDialog);
        assertEquals(1, GamePreferences.getDefaultCount(Achievement.a_InviteFriends.key));
        // A second OK pays only 1000 more, so the total over the starting balance is 10000 + 1000
        // = 11000.
        shadowOf(home).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        assertEquals(coins + 11000, GamePreferences.getChips());
    }

    /**
     * Idles frame by frame: AppRun.idle jumps the clock to the next looper task, and a paused Choreographer's frame
     * comes only after a jump, so a screen with no other task (the spinner) would see one frame for the whole wait.
     */
    private static void idleFrames(long millis) {
        // 3200 ms runs as 200 steps of 16 ms, about one frame each, so the wheel animation
        // advances step by step.
        for (long waited = 0; waited < millis; waited += 16) AppRun.idle(16);
    }

    @Test
    public void spinnerSpinPaysAPrizeAndCountsTheSpinQuest() {
        // The fifth quest slot holds the spin quest, so a spin bumps its count.
        GamePreferences.setQuestString("0-1-2-3-" + Quest.q_SpinTheWheel.ordinal());
        Activity home = AppRun.returningHome();
        AppRun.tap(home, ResourceIds.spinnerButton);
        // AppRun.follow returns the activity Home started, here the spinner screen.
        MySpinnerClass spinner = (MySpinnerClass) AppRun.follow(home);
        long coins = GamePreferences.getChips();
        // Free spins are read first; one spin must take exactly one away.
        int free = GamePreferences.getSpinner();
        spinner.findViewById(R.id.spinButton).performClick();
        spinner.findViewById(R.id.spinButton).performClick(); // ignored while the wheel turns
        idleFrames(3200);
        long won = GamePreferences.getChips() - coins;
        // Whatever the wheel lands on, the gain must equal one of the listed prizes.
        assertTrue("won " + won, java.util.Arrays.stream(MySpinnerClass.prizes).anyMatch(prize -> prize == won));
        assertEquals(free - 1, GamePreferences.getSpinner());
        assertEquals(1, GamePreferences.getDefaultCount(Quest.q_SpinTheWheel.key));
        // No free spin left: no prize until the offered video is watched.
        coins = GamePreferences.getChips();
        spinner.findViewById(R.id.spinButton).performClick();
        idleFrames(3200);
        assertEquals(coins, GamePreferences.getChips());
        assertTrue(AppRun.latestDialog() instanceof dialogs.AdDialog);
        watchVideo();
        idleFrames(3200);
        assertTrue(GamePreferences.getChips() > coins);
        // Closing finishes the spinner and clears its static instance.
        spinner.findViewById(R.id.spinCloseButton).performClick();
        assertTrue(spinner.isFinishing());
        assertNull(MySpinnerClass.getInstance());
    }

    @Test
    public void bonusClaimPaysItsSlot() {
        Activity home = AppRun.returningHome();
        AppRun.tap(home, ResourceIds.bonusButton);
        Dialog bonus = AppRun.latestDialog();
        assertTrue(bonus instanceof BonusDialog);
        long coins = GamePreferences.getChips();
        // The first slot may pay at once or ask for a video first. A change in the latest dialog
        // shows which path was taken.
        AppRun.tap(bonus.findViewById(ResourceIds.claimButton1));
        if (AppRun.latestDialog() != bonus) watchVideo();
        assertTrue(GamePreferences.getChips() > coins);
        // The coin label must show the new balance in the same format Home uses.
        assertEquals(GameUtils.formatNumberSmart(GamePreferences.getChips(), false), ((TextView) home.findViewById(ResourceIds.coinText)).getText().toString());
    }

    @Test
    public void rateOpensTheMarketPageElseTheWebPage() {
        Activity home = AppRun.returningHome();
        AppRun.tap(home, ResourceIds.rateButton);
        // With no activity check, the market URI intent is started as is.
        assertEquals("market://details?id=" + home.getPackageName(), started(home).getDataString());
        // No market app: the web link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Built only to compare data strings with what Home starts.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + home.getPackageName()));
        // A browser component with an http VIEW filter gives the web link somewhere to resolve.
        android.content.ComponentName browser = new android.content.ComponentName("browser", "browser.Main");
        android.content.IntentFilter links = new android.content.IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addDataScheme("http");
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(browser, links);
        AppRun.tap(home, ResourceIds.rateButton);
        assertEquals(web.getDataString(), started(home).getDataString());
    }

    @Test
    public void tasksHelpAndProfileOpenTheirScreens() {
        Activity home = AppRun.returningHome();
        // The tasks screen opens on the quest tab. The default true in getBooleanExtra shows the
        // false was set explicitly.
        AppRun.tap(home, ResourceIds.taskButton);
        Intent tasks = started(home);
        assertEquals(TaskActivity.class.getName(), tasks.getComponent().getClassName());
        assertFalse(tasks.getBooleanExtra("IsAchievements", true));
        AppRun.tap(home, ResourceIds.helpButton);
        assertEquals(HelpActivity.class.getName(), started(home).getComponent().getClassName());
        AppRun.tap(home, ResourceIds.profileButton);
        // The profile screen is a started activity that stays on top of Home.
        assertTrue(AppRun.follow(home) instanceof UserProfile);
        // Home takes no tap while a screen is open on top of it.
        AppRun.tap(home, ResourceIds.helpButton);
        assertNull(started(home));
    }

    @Test
    public void leaderboardOfflineToastOnlineSignInAttempt() {
        Activity home = AppRun.returningHome();
        // Online, the sign-in attempt reports it is unavailable by toast. Offline, the toast is
        // the no-network message instead.
        AppRun.tap(home, ResourceIds.leaderboardButton);
        assertEquals(home.getString(R.string.home_signin_unavailable), ShadowToast.getTextOfLatestToast());
        offline();
        AppRun.tap(home, ResourceIds.leaderboardButton);
        assertEquals(home.getString(app.resources.StringResourceIds.noNetworkMessage), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backOpensExitDialogStayKeepsHomeExitCloses() {
        Activity home = AppRun.returningHome();
        // The exit dialog is posted, so the 500 ms idle is needed before reading it.
        home.onBackPressed();
        AppRun.idle(500);
        Dialog exit = AppRun.latestDialog();
        assertTrue(exit instanceof MessageDialog);
        // The left button keeps Home open; the right button finishes it.
        AppRun.tap(exit.findViewById(ResourceIds.leftButton));
        assertFalse(home.isFinishing());
        home.onBackPressed();
        AppRun.idle(500);
        AppRun.tap(AppRun.latestDialog().findViewById(ResourceIds.rightButton));
        assertTrue(home.isFinishing());
    }

    @Test
    public void comingBackFromAGameShowsResumeRewardDialogWhoseButtonsLeadOn() {
        Activity home = AppRun.returningHome();
        // A lost game: the first button is the bonus share, which pays 10000.
        HomeScreen.returnAdPending = true;
        HomeScreen.pendingReward = -500;
        pauseAndResume(home);
        Dialog resume = pastUpsell();
        assertTrue(resume instanceof ResumeRewardDialog);
        // After a loss, the primary button leads to the bonus share.
        AppRun.tap(resume.findViewById(R.id.resumePrimaryButton));
        Dialog share = AppRun.latestDialog();
        assertTrue(share instanceof ShareDialog);
        long coins = GamePreferences.getChips();
        AppRun.tap(share.findViewById(R.id.shareActionButton));
        assertEquals(coins + 10000, GamePreferences.getChips());
        // A won game: the store button opens the coin tab.
        HomeScreen.returnAdPending = true;
        HomeScreen.pendingReward = 500;
        pauseAndResume(home);
        resume = pastUpsell();
        AppRun.tap(resume.findViewById(R.id.resumeStoreButton));
        assertEquals(SuperStore.COIN_TAB, started(home).getIntExtra("IsCoinStore", 0));
    }

    @Test
    public void threeDailyAlarmsTheThirdAtNoonAndTheReminderOpensTheApp() {
        Activity home = AppRun.returningHome();
        AlarmManager alarms = (AlarmManager) home.getSystemService(Context.ALARM_SERVICE);
        // Home schedules exactly three alarms, each repeating daily.
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
        assertEquals(3, scheduled.size());
        HashSet<Integer> hours = new HashSet<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) {
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.getTriggerAtMs());
            // Time is packed as hour × 100 + minute, so 21:00 becomes 2100. The set compares the
            // three times in any order.
            hours.add(at.get(Calendar.HOUR_OF_DAY) * 100 + at.get(Calendar.MINUTE));
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        }
        assertEquals(new HashSet<>(java.util.Arrays.asList(2100, 1300, 1200)), hours);

        // The extra rc of 2 becomes the notification id. The notification's content intent reopens
        // the app through Splash.
        new GameNotification().onReceive(home, new Intent(home, GameNotification.class).putExtra("rc", 2));
        NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification reminder = shadowOf(manager).getNotification(2);
        Intent opens = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(Splash.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void pushMessageReachesTheServiceAndNoUpdateLetsHomeCarryOn() {
        // Debug logging is switched on so the log lines checked below are written. The finally
        // block turns it off again because the flag is static.
        GameUtils.debugLogging = true;
        try {
            Activity home = AppRun.returningHome();
            // The update check started no update flow; no token came (the stand-in has no server), which Home logs.
            for (ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult(); asked != null;
                    asked = shadowOf(home).getNextStartedActivityForResult())
                assertNotEquals(100, asked.requestCode);
            assertFalse(home.isFinishing());
            // Home logs under this tag during start-up when no messaging token arrives.
            assertTrue(ShadowLog.getLogsForTag("FirebaseMessaging").size() > 0);
            Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("title", "Play now");
            // The first intent carries the messaging event action with a title. The second has an
            // unrelated action.
            Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
            Robolectric.buildService(MyFirebaseMessagingService.class, new Intent("other")).create().startCommand(0, 2);
            List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MyFMS___");
            long received = logs.stream().filter(item -> item.msg.startsWith("onMessageReceived")).count();
            // Exactly one received-message log shows only the messaging event reached
            // onMessageReceived.
            assertEquals(1, received);
            assertTrue(logs.stream().anyMatch(item -> item.msg.contains("Play now")));
        } finally {
            GameUtils.debugLogging = false;
        }
    }

    @Test
    public void uiHandlerMessagesUpdateHomeAndRouteATaskToItsGame() {
        Activity home = AppRun.returningHome();
        // Message 5 carries a name for the label.
        HomeScreen.uiHandler.sendMessage(Message.obtain(HomeScreen.uiHandler, 5, "Zoe"));
        // Chips are set after message 6 is queued but before the idle. Message 6 must read
        // preferences when it is handled, not when it was sent.
        GamePreferences.setChips(777);
        HomeScreen.uiHandler.sendEmptyMessage(6);
        AppRun.idle(100);
        assertEquals("Zoe", ((TextView) home.findViewById(ResourceIds.userNameText)).getText().toString());
        assertEquals(GameUtils.formatNumberSmart(777, false), ((TextView) home.findViewById(ResourceIds.coinText)).getText().toString());
        // A task's "go": the spin quest opens the spinner.
        HomeScreen.uiHandler.sendMessage(Message.obtain(HomeScreen.uiHandler, 2, "{\"iqg\":true,\"qno\":11}"));
        AppRun.idle(500);
        assertEquals(MySpinnerClass.class.getName(), started(home).getComponent().getClassName());
        // Broken JSON falls back to the Draw game dialog.
        HomeScreen.uiHandler.sendMessage(Message.obtain(HomeScreen.uiHandler, 2, "not json"));
        AppRun.idle(500);
        assertTrue(AppRun.latestDialog() instanceof RewardDialog);
    }
}
