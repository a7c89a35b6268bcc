/*
 * Drives the daily, timed, mini-game and task reward flows under Robolectric on a 360x640dp xhdpi
 * screen. Each test starts from AppRun.freshProcess and seeds GamePreferences or HomeScreen's
 * static flags. It then reaches Home or the launcher's first dialog, taps views by id and advances
 * the main looper with AppRun.idle before asserting balances, counters and view state. The helpers
 * read the newest dialog, answer its video prompt, count banner rows added to a dialog window and
 * read private fields by reflection. That lets a test derive the expected payout from the dice or
 * scratch values the dialog itself chose.
 */
package com.brasanex.dominoes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdsStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import app.board.DominoTile;
import app.game.Achievement;
import app.game.GameUtils;
import app.game.Quest;
import app.resources.CoinRewardDialog;
import app.resources.ResourceIds;
import app.resources.ScratchDialog;
import app.resources.resourceId;
import dialogs.AdDialog;
import dialogs.BonusDialog;
import dialogs.DailyRewardDialog;
import dialogs.MessageDialog;
import dialogs.ResultDialog;
import dialogs.RewardDialog;
import resources.IdRes;
import utility.GamePreferences;
import utility.ScratchImageView;

/** The reward and task flows, each run from the launcher and driven by taps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RewardsTest {

    @Before
    public void reset() {
        // Each test's own seeding comes after this call, never before it.
        AppRun.freshProcess();
    }

    /**
     * Dialog.findViewById searches only this dialog's window, so an id that also exists on Home
     * resolves to the dialog's copy.
     */
    private static void tap(Dialog dialog, int id) {
        AppRun.tap(dialog.findViewById(id));
    }

    /** Confirms (or declines) the "watch a video" prompt; the ad stand-in then reports the reward. */
    private static void answerVideoPrompt(boolean watch) {
        Dialog prompt = AppRun.latestDialog();
        // Any other newest dialog fails here, so a flow that pays or closes without asking for the
        // video is caught before an answer is tapped.
        assertTrue(prompt instanceof AdDialog);
        // The right button watches and the left declines; the tests expect nothing paid on a
        // decline.
        tap(prompt, watch ? ResourceIds.rightButton : ResourceIds.leftButton);
        // Half a second of looper time lets the answer's callbacks, and any dialog they open, run
        // before the caller asserts.
        AppRun.idle(500);
    }

    private static String text(Dialog dialog, int id) {
        // Casts to TextView, so the id must name a text view; the text is copied to a String for
        // comparison.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String startedClass(Activity activity) {
        // Robolectric hands back and removes the oldest started intent not yet read, so two calls
        // after one start give the class name, then null.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The quest/achievement banner rows now in the dialog's window. */
    private static int banners(Dialog dialog) {
        // Looks under the content frame, where the dialog's layout and any banner rows added to
        // its window sit side by side.
        ViewGroup content = dialog.getWindow().getDecorView().findViewById(android.R.id.content);
        int rows = 0;
        // Each direct child counts once if it holds a rowTitle view anywhere below it, however
        // many it holds; one banner added over a layout without that id gives 1.
        for (int i = 0; i < content.getChildCount(); i++)
            if (content.getChildAt(i).findViewById(ResourceIds.rowTitle) != null) rows++;
        return rows;
    }

    /** Opens one of the mini games from Home's chooser. */
    private static Dialog miniGame(HomeScreen home, int game) {
        // Taps the chooser on Home, then the card with the given id in the dialog it opened, and
        // returns whatever dialog that card opened in turn.
        AppRun.tap(home, ResourceIds.miniGameButton);
        tap(AppRun.latestDialog(), game);
        return AppRun.latestDialog();
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField searches only the runtime class, so a field inherited from a superclass
        // throws NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void dailyRewardPastTheSeventhDayMarksTheLastWithItsBonusAndCollectPaysIt() {
        AppRun.returningPlayer(1);
        // Seven days already counted puts the strip past its end: the seventh slot is marked
        // Today, day 1 is not, and the bonus shows 1.
        GamePreferences.setTotalDays(7);
        long coins = GamePreferences.getChips(), diamonds = GamePreferences.getDiamonds();
        AppRun.startFromLauncher();
        Dialog daily = AppRun.latestDialog();
        assertTrue(daily instanceof DailyRewardDialog);
        assertEquals("Today", text(daily, ResourceIds.dayLabel7));
        assertNotEquals("Today", text(daily, ResourceIds.dayLabel1));
        assertEquals("1", text(daily, ResourceIds.bonusAmount).trim());
        // Claim x2, then the video declined: nothing paid, the strip stays.
        tap(daily, ResourceIds.claimButton);
        // Declining the video leaves the dialog open and the coins unchanged, as checked next.
        answerVideoPrompt(false);
        assertTrue(daily.isShowing());
        assertEquals(coins, GamePreferences.getChips());
        // Close pays the plain reward for the last slot: 15000 coins plus the 1-diamond bonus, and
        // the day count goes from 7 to 8.
        tap(daily, ResourceIds.closeButton);
        assertFalse(daily.isShowing());
        assertEquals(coins + 15000, GamePreferences.getChips());
        assertEquals(diamonds + 1, GamePreferences.getDiamonds());
        assertEquals(8, GamePreferences.getTotalDays());
        // Today's pulse ends its last beat and does not start again on the closed dialog.
        AppRun.idle(3500);
        View today = daily.findViewById(ResourceIds.dayLayout7);
        // Forty checks 100 ms apart cover four more seconds; the scale must be exactly 1 at each,
        // so a pulse restarted on the closed dialog fails the test.
        for (int i = 0; i < 40; i++, AppRun.idle(100)) assertEquals(1f, today.getScaleX(), 0f);
    }

    @Test
    public void dailyRewardClaimDoubleRightAfterTheStartPaysTwice() {
        long coins = GamePreferences.getChips();
        // Both flags set before the launcher run make Home open the daily dialog with day 1 as
        // Today.
        HomeScreen.firstLaunch = true;
        HomeScreen.dailyRewardPending = true;
        AppRun.startFromLauncher();
        Dialog daily = AppRun.latestDialog();
        assertTrue(daily instanceof DailyRewardDialog);
        assertEquals("Today", text(daily, ResourceIds.dayLabel1));
        tap(daily, ResourceIds.claimButton);
        answerVideoPrompt(true);
        assertFalse(daily.isShowing());
        // Day 1 is worth 500 coins; the watched video doubles it to 1000 and the dialog closes by
        // itself.
        assertEquals(coins + 2 * 500, GamePreferences.getChips());
    }

    @Test
    public void timedRewardCountsDownPaysTheSlotWrapsAfterTheFifthAndClaimsEarlyThroughTheAd() {
        HomeScreen home = AppRun.returningHome();
        // Index 4 is the fifth slot; with 3000 ms left its timer reaches zero inside the test.
        GamePreferences.setCurrentSlot(4);
        GamePreferences.setRemainingMillis(3000);
        long coins = GamePreferences.getChips();
        AppRun.tap(home, ResourceIds.bonusButton);
        Dialog bonus = AppRun.latestDialog();
        assertTrue(bonus instanceof BonusDialog);
        // The countdown is stored each second; at zero the slot is ready.
        assertEquals("00 : 02", text(bonus, ResourceIds.timerText5));
        assertEquals(2000, GamePreferences.getRemainingMillis());
        // Polls at most ten times 500 ms and stops once the label reads zero, so the test does not
        // hang on exact tick timing.
        for (int wait = 0; wait < 10 && !"00 : 00".equals(text(bonus, ResourceIds.timerText5)); wait++)
            AppRun.idle(500);
        assertEquals("00 : 00", text(bonus, ResourceIds.timerText5));
        tap(bonus, ResourceIds.claimButton5);
        // Three seconds lets the claim finish before the balance is read.
        AppRun.idle(3000);
        assertEquals(coins + GameUtils.rewardTiers[4], GamePreferences.getChips());
        // Claiming index 4 pays rewardTiers[4] and wraps to index 0, not 5. The bound after it is
        // (timeHours[0] - 1) x 60000 ms, so it passes with up to 60000 ms already run; with
        // timeHours[0] = 5 more than 240000 ms must be stored.
        assertEquals(0, GamePreferences.getCurrentSlot());
        // Slot 0's time is stored again and counts down.
        assertTrue(GamePreferences.getRemainingMillis() > (GameUtils.timeHours[0] - 1) * 60000L);
        // Early claim: the video declined pays nothing; watched, it pays slot 0 and the next starts.
        coins = GamePreferences.getChips();
        // With slot 0 still counting down, its claim button goes through the video prompt instead
        // of paying at once; the first decline leaves the balance as it was.
        tap(bonus, ResourceIds.claimButton1);
        answerVideoPrompt(false);
        assertEquals(coins, GamePreferences.getChips());
        tap(bonus, ResourceIds.claimButton1);
        answerVideoPrompt(true);
        // 1.5 s lets the watched claim pay slot 0 and move the index to 1.
        AppRun.idle(1500);
        assertEquals(coins + GameUtils.rewardTiers[0], GamePreferences.getChips());
        assertEquals(1, GamePreferences.getCurrentSlot());
        tap(bonus, ResourceIds.closeButton);
        assertFalse(bonus.isShowing());
    }

    @Test
    public void messageDialogButtonsCloseAndCallBack() {
        // A saved game makes the draw-mode button ask first with a MessageDialog instead of going
        // on.
        GamePreferences.setGameSaved(true);
        HomeScreen home = AppRun.returningHome();
        AppRun.tap(home, ResourceIds.drawModeButton);
        Dialog prompt = AppRun.latestDialog();
        assertTrue(prompt instanceof MessageDialog);
        tap(prompt, ResourceIds.confirmButton);
        assertFalse(prompt.isShowing());
        // Confirm only closes the prompt: no activity is started.
        assertNull(shadowOf(home).getNextStartedActivity());
        // Back asks before leaving; a second back replaces the prompt, so one stays open.
        home.onBackPressed();
        // Kept so the test can check that the second back press dismissed it.
        Dialog first = AppRun.latestDialog();
        home.onBackPressed();
        AppRun.idle(500);
        Dialog exit = AppRun.latestDialog();
        assertTrue(exit instanceof MessageDialog && exit.isShowing());
        assertFalse(first.isShowing());
        // The left button declines leaving: the prompt closes and Home is not finishing.
        tap(exit, ResourceIds.leftButton);
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        AppRun.idle(500);
        // The right button of a fresh exit prompt finishes Home.
        tap(AppRun.latestDialog(), ResourceIds.rightButton);
        assertTrue(home.isFinishing());
    }

    @Test
    public void miniGameCardsOpenDiceOrTheDiamondStoreAndCloseRefreshesHome() {
        HomeScreen home = AppRun.returningHome();
        // With no diamonds, the card that opens the scratch game when a diamond is held sends the
        // player to the store instead.
        GamePreferences.setDiamonds(0);
        AppRun.tap(home, ResourceIds.miniGameButton);
        Dialog mini = AppRun.latestDialog();
        assertTrue(mini instanceof MiniGame);
        tap(mini, ResourceIds.buttonMixedDiamondStore);
        // The chooser stays open after the store starts, so the next tap still reaches it.
        assertEquals(SuperStore.class.getName(), startedClass(home));
        tap(mini, ResourceIds.buttonMixedFreeVideo);
        Dialog dice = AppRun.latestDialog();
        assertTrue(dice instanceof CoinRewardDialog);
        dice.dismiss();
        // A quest reached meanwhile shows on Home's task badge once the chooser closes.
        GamePreferences.addToIntKey(Quest.q_DrawGame.key, Quest.q_DrawGame.target);
        tap(mini, ResourceIds.closeButton);
        assertFalse(mini.isShowing());
        assertEquals(View.VISIBLE, home.findViewById(ResourceIds.taskBadgeText).getVisibility());
    }

    @Test
    public void diceStakeAndParityPayTwiceTheStakeOnAWinAndShortOfCoinsOpensTheStore() throws Exception {
        HomeScreen home = AppRun.returningHome();
        // 50000 coins covers the first stake, so both rounds below are played without the store.
        GamePreferences.setChips(50000);
        Dialog dice = miniGame(home, ResourceIds.buttonMixedFreeVideo);
        assertTrue(dice instanceof CoinRewardDialog);
        // Rolling before even or odd is chosen only toasts and takes no coins.
        tap(dice, app.resources.R.id.btn_roll);
        assertEquals("Select Any Option....", ShadowToast.getTextOfLatestToast());
        assertEquals(50000, GamePreferences.getChips());
        // The stake does not go below the first; next then previous comes back to it.
        tap(dice, app.resources.R.id.btn_selector_previous);
        String first = text(dice, app.resources.R.id.txt_spin_price);
        tap(dice, app.resources.R.id.btn_selector_next);
        assertNotEquals(first, text(dice, app.resources.R.id.txt_spin_price));
        tap(dice, app.resources.R.id.btn_selector_previous);
        assertEquals(first, text(dice, app.resources.R.id.txt_spin_price));
        // One round on even and one on odd, at the first stake: a win nets +1000 and a loss -1000,
        // as asserted below.
        for (boolean even : new boolean[]{true, false}) {
            tap(dice, even ? app.resources.R.id.btn_selected_faces_sum_even : app.resources.R.id.btn_selected_faces_sum_odd);
            long before = GamePreferences.getChips();
            // The buttons stay disabled while the round animates; the wait below polls up to 20 x
            // 500 ms for roll to come back enabled.
            tap(dice, app.resources.R.id.btn_roll);
            // The next choice is taken once the round's animations give the buttons back.
            for (int wait = 0; wait < 20 && !dice.findViewById(app.resources.R.id.btn_roll).isEnabled(); wait++)
                AppRun.idle(500);
            int sum = 0;
            // The outcome is read from the dialog's private diceViews, summing both halves of
            // every tile; tiles 3|4 and 2|2 give 11, odd, so only the odd bet wins.
            for (Object tile : (List<?>) field(dice, "diceViews"))
                sum += ((DominoTile) tile).getTopNum() + ((DominoTile) tile).getBottomNum();
            boolean win = (sum % 2 == 0) == even;
            assertEquals("sum " + sum, before + (win ? 1000 : -1000), GamePreferences.getChips());
        }
        // 500 coins and no diamonds cannot cover the stake, so roll opens the store and closes the
        // dice dialog.
        GamePreferences.setChips(500);
        GamePreferences.setDiamonds(0);
        tap(dice, app.resources.R.id.btn_roll);
        assertEquals(SuperStore.class.getName(), startedClass(home));
        assertFalse(dice.isShowing());
    }

    private static void scratch(ScratchImageView card) {
        // All events share one timestamp; the moves cover the card from (0,0) to (w,h) in steps of
        // a quarter width and an eighth height.
        long t = SystemClock.uptimeMillis();
        int w = card.getWidth(), h = card.getHeight();
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Math.max keeps each step at least 1, since a card under 8 px tall or 4 px wide would
        // give a step of 0 and never leave the loop.
        for (int y = 0; y <= h; y += Math.max(1, h / 8))
            for (int x = 0; x <= w; x += Math.max(1, w / 4))
                card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, w, h, 0));
        // Lets this card's reveal callbacks run.
        AppRun.idle(100);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scratchCardCostsADiamondPaysThreeEqualPrizesOnceAndPlayAgainNeedsADiamond() throws Exception {
        HomeScreen home = AppRun.returningHome();
        // Two diamonds pay for this round and one replay; 50000 coins is the base the payout is
        // measured from.
        GamePreferences.setDiamonds(2);
        GamePreferences.setChips(50000);
        Dialog card = miniGame(home, ResourceIds.buttonMixedDiamondStore);
        assertTrue(card instanceof ScratchDialog);
        // The test pairs cards.get(i) with shuffledEntries.get(i), taking each entry's value as
        // that card's prize.
        List<?> cards = (List<?>) field(card, "cards");
        List<?> values = (List<?>) field(card, "shuffledEntries");
        int prize = 0;
        for (int i = 0; i < cards.size(); i++) {
            scratch((ScratchImageView) cards.get(i));
            // The diamond is taken on the first scratch, not when the dialog opens.
            if (i == 0) assertEquals(1, GamePreferences.getDiamonds());
            // Chips first change when the last of the three equal values is revealed, so the entry
            // at that index holds the prize.
            if (prize == 0 && GamePreferences.getChips() != 50000) prize = (Integer) ((Map.Entry<?, ?>) values.get(i)).getValue();
        }
        AppRun.idle(2000);
        assertTrue(prize > 0);
        // Paid once: 50000 plus one prize, though every card was scratched.
        assertEquals(50000 + prize, GamePreferences.getChips());
        assertEquals(View.VISIBLE, card.findViewById(resourceId.scratchResultLayout).getVisibility());
        // Play again starts a new round, and its first scratch takes the last diamond.
        tap(card, resourceId.scratchPlayButton);
        scratch((ScratchImageView) cards.get(0));
        assertEquals(0, GamePreferences.getDiamonds());
        // With no diamond left, play again opens the store and closes the card dialog.
        tap(card, resourceId.scratchPlayButton);
        assertEquals(SuperStore.class.getName(), startedClass(home));
        assertFalse(card.isShowing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scratchCardClosedAfterAWinLeavesItsCardsStill() throws Exception {
        HomeScreen home = AppRun.returningHome();
        // One diamond pays for this round.
        GamePreferences.setDiamonds(1);
        Dialog card = miniGame(home, ResourceIds.buttonMixedDiamondStore);
        List<?> cards = (List<?>) field(card, "cards");
        // Scratching every card reveals all three equal values, so the round is won.
        for (Object each : cards) scratch((ScratchImageView) each);
        AppRun.idle(2000);
        // Rotation must then stay exactly 0 on every card at each of twenty checks 100 ms apart.
        tap(card, resourceId.scratchCloseIcon);
        assertFalse(card.isShowing());
        // The winning cards' wobble stops with the dialog.
        for (int i = 0; i < 20; i++, AppRun.idle(100))
            for (Object each : cards) assertEquals(0f, ((View) each).getRotation(), 0f);
    }

    private static View row(RecyclerView list, int position) {
        // Measures and lays the list out at 720x2000 px so it binds rows; without layout,
        // findViewHolderForAdapterPosition returns null for every position.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void tasksClaimOnceAndTwiceWithBadgesAndGoToPlayOpensTheGameSetup() {
        // Two quests and one achievement reach their targets before Home starts, so the quest
        // badge reads 2 and the achievement badge 1.
        GamePreferences.addToIntKey(Quest.q_DrawGame.key, Quest.q_DrawGame.target);
        GamePreferences.addToIntKey(Quest.q_BlockGame.key, Quest.q_BlockGame.target);
        GamePreferences.addToIntKey(Achievement.a_EarnFreeCoin.key, Achievement.a_EarnFreeCoin.target);
        HomeScreen home = AppRun.returningHome();
        AppRun.tap(home, ResourceIds.taskButton);
        Activity tasks = AppRun.follow(home);
        assertTrue(tasks instanceof TaskActivity);
        TextView badge = tasks.findViewById(IdRes.questBadge);
        assertEquals("2", badge.getText().toString());
        RecyclerView list = tasks.findViewById(IdRes.taskList);
        assertEquals("1", ((TextView) tasks.findViewById(IdRes.achievementBadge)).getText().toString());
        AppRun.tap(tasks, IdRes.achievements);
        // The achievements tab lists one row per Achievement value plus one more row.
        assertEquals(Achievement.values().length + 1, list.getAdapter().getItemCount());
        AppRun.tap(tasks, IdRes.quests);
        long coins = GamePreferences.getChips(), diamonds = GamePreferences.getDiamonds();
        // Row 0 is q_DrawGame: a single claim pays its chips and diamonds once the result dialog's
        // collect is tapped, and the badge falls from 2 to 1.
        AppRun.tap(row(list, 0).findViewById(IdRes.claimChipsButton));
        tap(AppRun.latestDialog(), dialogs.R.id.rewardClaimCollect);
        assertEquals(coins + Quest.q_DrawGame.chips, GamePreferences.getChips());
        assertEquals(diamonds + Quest.q_DrawGame.diamond, GamePreferences.getDiamonds());
        assertEquals("1", badge.getText().toString());
        // Row 1 holds the native ad. x2: the video declined pays nothing; watched, the doubled reward.
        coins = GamePreferences.getChips();
        // Row 2 is q_BlockGame, claimed here through its doubling button.
        AppRun.tap(row(list, 2).findViewById(IdRes.claimDiamondButton));
        answerVideoPrompt(false);
        assertEquals(coins, GamePreferences.getChips());
        AppRun.tap(row(list, 2).findViewById(IdRes.claimDiamondButton));
        answerVideoPrompt(true);
        Dialog result = AppRun.latestDialog();
        assertTrue(result instanceof ResultDialog);
        tap(result, dialogs.R.id.rewardClaimCollect);
        // Twice q_BlockGame.chips; with both reached quests claimed, the badge is no longer shown.
        assertEquals(coins + 2 * Quest.q_BlockGame.chips, GamePreferences.getChips());
        assertNotEquals(View.VISIBLE, badge.getVisibility());
        // A quest below its target: go to play closes the list and Home opens that mode's setup.
        AppRun.tap(row(list, 3).findViewById(IdRes.goToPlayButton));
        // Row 3 is a quest below its target, so its button leads to play rather than to a claim.
        assertTrue(tasks.isFinishing());
        assertTrue(AppRun.latestDialog() instanceof RewardDialog);
    }

    @Test
    public void aBonusClaimThatReachesAQuestShowsHomesTaskBadge() {
        // Set before Home starts; these tests rely on it making q_EarnFreeCoin one of the quests
        // in play.
        GamePreferences.setQuestString("6-7-8-9-10");
        HomeScreen home = AppRun.returningHome();
        // One short of the target, so the next free-coin claim reaches it.
        GamePreferences.addToIntKey(Quest.q_EarnFreeCoin.key, Quest.q_EarnFreeCoin.target - 1);
        View badge = home.findViewById(ResourceIds.taskBadgeText);
        // Hidden before the claim and shown after it, with no other step between.
        assertNotEquals(View.VISIBLE, badge.getVisibility());
        AppRun.tap(home, ResourceIds.bonusButton);
        tap(AppRun.latestDialog(), ResourceIds.claimButton1);
        answerVideoPrompt(true);
        assertEquals(View.VISIBLE, badge.getVisibility());
    }

    @Test
    public void aReachedQuestCountsOnceAndShowsItsBannerOnce() {
        GamePreferences.setQuestString("6-7-8-9-10");
        HomeScreen home = AppRun.returningHome();
        GamePreferences.addToIntKey(Quest.q_EarnFreeCoin.key, Quest.q_EarnFreeCoin.target - 1);
        AppRun.tap(home, ResourceIds.bonusButton);
        Dialog bonus = AppRun.latestDialog();
        tap(bonus, ResourceIds.claimButton1);
        answerVideoPrompt(true);
        // The counter stops at the target rather than passing it.
        assertEquals(Quest.q_EarnFreeCoin.target, GamePreferences.getDefaultCount(Quest.q_EarnFreeCoin.key));
        assertEquals(1, banners(bonus));
        // Polls up to 20 x 500 ms for the banner to leave the window.
        for (int wait = 0; wait < 20 && banners(bonus) > 0; wait++)
            AppRun.idle(500);
        assertEquals(0, banners(bonus));
        // A second claim once the target is reached neither raises the counter nor adds a banner.
        tap(bonus, ResourceIds.claimButton2);
        answerVideoPrompt(true);
        assertEquals(Quest.q_EarnFreeCoin.target, GamePreferences.getDefaultCount(Quest.q_EarnFreeCoin.key));
        assertEquals(0, banners(bonus));
    }
}
