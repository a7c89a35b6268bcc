/*
 * Covers the store, in-app purchases, the remove-ads and purchase offers, coin exchange and each
 * ad kind, each test starting from a fresh process and Home. Robolectric's shadows observe the
 * outcomes: ShadowToast for messages, counts of ShadowLog lines for billing and ad callbacks, and
 * shadowOf(activity) for the next started intent. The store helper opens SuperStore and polls
 * until the bundle list's first row stops showing progress, and row lays a list out at 720x4000 px
 * before reading one of its rows. Ad loading lets real time pass, so waitFor mixes short real
 * sleeps with looper time, up to 200 rounds.
 */
package com.brasanex.dominoes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.a_2;
import com.android.billingclient.api.d_2;
import com.google.android.gms.ads.AdsStandIn;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import app.billing.BillingHelper;
import app.game.Achievement;
import app.game.GameUtils;
import app.game.LoaderDialog;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import dialogs.CoinExchangeDialog;
import dialogs.MessageDialog;
import dialogs.PurchaseDialog;
import dialogs.RemoveAdsDialog;
import dialogs.ResumeRewardDialog;
import resources.IdRes;
import utility.GamePreferences;

/** The store, purchase and ad jobs, each driven from the launcher. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StoreAdsTest {

    @Before
    public void reset() {
        AppRun.freshProcess();
    }

    /** Opens the store from a Home bar and waits for its three lists (built from the bundled lists after 6 s unpaid). */
    private static SuperStore store(Activity home, int bar) {
        AppRun.tap(home, bar);
        // follow returns the activity Home just started; here it must be SuperStore or the cast
        // fails.
        SuperStore store = (SuperStore) AppRun.follow(home);
        // Polls up to 40 x 250 ms = 10 s while the first bundle row still shows its progress view,
        // and stops early if the store finishes, as it does when it redirects to Splash.
        for (int i = 0; i < 40 && !store.isFinishing() && row(store, ResourceIds.thirdSectionList, 0).findViewById(ResourceIds.itemProgress).getVisibility() == View.VISIBLE; i++) {
            AppRun.idle(250);
        }
        return store;
    }

    /** Lays the list out, as a screen would, and returns its row. */
    private static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // Without measure and layout the list creates no row views and findViewByPosition returns
        // null; 720x4000 px gives it room to lay out the rows the tests read.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Whether any text under the view holds the given words. */
    private static boolean shows(View view, String words) {
        // Depth first, returning at the first match, so every nested layout is searched before the
        // answer is false.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(words)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), words)) return true;
            }
        }
        return false;
    }

    /** Lets the app run until the condition holds; the ad stand-in starts on its own thread, so real time passes too. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 5 ms real sleep plus 50 ms looper time; the final assert fails the
        // test if the condition never held.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(5);
            AppRun.idle(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static long logged(String message) {
        // Counts every matching entry logged so far, so the same message logged twice counts
        // twice.
        return ShadowLog.getLogs().stream().filter(log -> log.msg.contains(message)).count();
    }

    private static void offline(Context context) {
        // A null active network makes the app's connectivity check see no connection.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Home comes back to the front, as when a game closes over it. */
    private static void resume(Activity activity) {
        // Goes through the activity's own Instrumentation, so onPause and onResume run as a real
        // return to Home would run them.
        Instrumentation host = ReflectionHelpers.getField(activity, "mInstrumentation");
        host.callActivityOnPause(activity);
        host.callActivityOnResume(activity);
        AppRun.idle(500);
    }

    @Test
    public void storeOpensOnAskedTabWithBundledPricesAndGuards() throws Exception {
        Activity home = AppRun.returningHome();
        // diamondBar opens the store with the diamond list as the first section.
        SuperStore store = store(home, ResourceIds.diamondBar);
        View screen = store.getWindow().getDecorView();
        assertEquals(store.getString(StringResourceIds.diamondStoreTitle), text(screen, ResourceIds.firstSectionTitle));
        assertEquals(store.getString(StringResourceIds.coinStoreTitle), text(screen, ResourceIds.secondSectionTitle));
        assertEquals(store.getString(StringResourceIds.bundleStoreTitle), text(screen, ResourceIds.thirdSectionTitle));
        int[] lists = {ResourceIds.firstSectionList, ResourceIds.secondSectionList, ResourceIds.thirdSectionList};
        // The expected prices come from the store's own bundled JSON: in each list, row 1's price
        // field must match row 1's buy button.
        String[] json = {store.readDiamondMarketJson(), store.readCoinMarketJson(), store.readCoinDiamMarketJson()};
        for (int i = 0; i < 3; i++) {
            assertEquals(5, ((RecyclerView) store.findViewById(lists[i])).getAdapter().getItemCount());
            assertEquals(new JSONArray(json[i]).getJSONObject(1).getString("price"), text(row(store, lists[i], 1), ResourceIds.itemBuyButton));
        }
        assertEquals(GameUtils.formatNumberSmart(GamePreferences.getChips(), false), text(screen, ResourceIds.coinBalanceText));
        assertEquals(GameUtils.formatNumberSmart(GamePreferences.getDiamonds(), false), text(screen, ResourceIds.diamondBalanceText));
        // Back is ignored; only the close button finishes the store, after which getInstance
        // returns null.
        store.onBackPressed();
        assertFalse(store.isFinishing());
        AppRun.tap(store, ResourceIds.closeButton);
        assertTrue(store.isFinishing());
        assertNull(SuperStore.getInstance());

        // coinBar puts the coin list first.
        store = store(home, ResourceIds.coinBar);
        assertEquals(store.getString(StringResourceIds.coinStoreTitle), text(store.getWindow().getDecorView(), ResourceIds.firstSectionTitle));
        // a process that was restarted under the store is sent back to Splash
        GamePreferences.setPid(android.os.Process.myPid() + 1);
        // Any pid other than the running one triggers the redirect; current + 1 is the nearest
        // such value.
        AppRun.tap(store, ResourceIds.closeButton);
        Activity restarted = store(home, ResourceIds.coinBar);
        // The store finishes itself at once and starts Splash instead of showing.
        assertTrue(restarted.isFinishing());
        assertEquals(Splash.class.getName(), shadowOf(restarted).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unpaidPacksAnswerUnavailableAndOfflineNoInternet() {
        Activity home = AppRun.returningHome();
        long chips = GamePreferences.getChips(), diamonds = GamePreferences.getDiamonds();
        SuperStore store = store(home, ResourceIds.coinBar);
        // With test purchases not allowed, the first buy button of every list answers
        // productUnavailable.
        for (int list : new int[]{ResourceIds.firstSectionList, ResourceIds.secondSectionList, ResourceIds.thirdSectionList}) {
            // Clears earlier toasts so each list is checked on its own toast.
            ShadowToast.reset();
            AppRun.tap(row(store, list, 0).findViewById(ResourceIds.itemBuyButton));
            assertEquals(store.getString(StringResourceIds.productUnavailable), ShadowToast.getTextOfLatestToast());
        }
        // Offline, the same buy answers noInternet instead, and no balance moved at any step.
        offline(store);
        AppRun.tap(row(store, ResourceIds.firstSectionList, 0).findViewById(ResourceIds.itemBuyButton));
        assertEquals(store.getString(StringResourceIds.noInternet), ShadowToast.getTextOfLatestToast());
        assertEquals(chips, GamePreferences.getChips());
        assertEquals(diamonds, GamePreferences.getDiamonds());
    }

    @Test
    public void purchasesLetThroughAreCreditedAcknowledgedAndConsumedUnderTheLoader() throws Exception {
        a_2.allowTestPurchases("$7.77");
        // Set before any flow runs, since the test ends on counts of logged billing lines.
        GameUtils.debugLogging = true;
        Activity home = AppRun.returningHome();
        SuperStore store = store(home, ResourceIds.diamondBar);
        long chips = GamePreferences.getChips(), diamonds = GamePreferences.getDiamonds();
        // diamonds 10, coins 50,000, bundle 100,000 and 10: row 0 of the bundled lists
        long[][] credits = {{0, 10}, {50000, 0}, {100000, 10}};
        // Each pack adds credits[i], read as {coins, diamonds}, to both running totals.
        int[] lists = {ResourceIds.firstSectionList, ResourceIds.secondSectionList, ResourceIds.thirdSectionList};
        for (int i = 0; i < 3; i++) {
            View buy = row(store, lists[i], 0).findViewById(ResourceIds.itemBuyButton);
            assertEquals("$7.77", ((TextView) buy).getText().toString());
            AppRun.idle(1000);
            // performClick, and the loader is checked before any looper time passes, while the
            // purchase is still being handled.
            buy.performClick();
            Dialog loader = AppRun.latestDialog();
            assertTrue(loader instanceof LoaderDialog && loader.isShowing());
            // Half a second later the loader is gone and the pack's credits are applied.
            AppRun.idle(500);
            assertFalse(loader.isShowing());
            chips += credits[i][0];
            diamonds += credits[i][1];
            assertEquals(chips, GamePreferences.getChips());
            assertEquals(diamonds, GamePreferences.getDiamonds());
            Dialog said = AppRun.latestDialog();
            assertTrue(said instanceof MessageDialog && said.isShowing());
            // The message names the coin amount when the pack has coins, else the diamond amount:
            // row 2 names 100000 and row 0 names 10.
            assertTrue(shows(said.getWindow().getDecorView(), GameUtils.formatNumber(credits[i][credits[i][0] > 0 ? 0 : 1])));
        }
        // Consume responses can land after the loop, so wait for three before checking that each
        // purchase was acknowledged once and consumed once.
        waitFor(() -> logged("onConsumeResponse: code  --->  0") >= 3);
        assertEquals(3, logged("onAcknowledgePurchaseResponse"));
        assertEquals(3, logged("onConsumeResponse: code  --->  0"));
    }

    @Test
    public void failedPurchaseShowsItsDialogAndCreditsNothing() throws Exception {
        a_2.allowTestPurchases("$7.77");
        Activity home = AppRun.returningHome();
        SuperStore store = store(home, ResourceIds.coinBar);
        long chips = GamePreferences.getChips();
        AppRun.idle(1000);
        // Starts the purchase from the first row of the first list, which coinBar made the coin
        // list.
        row(store, ResourceIds.firstSectionList, 0).findViewById(ResourceIds.itemBuyButton).performClick();
        // the player cancels Play's purchase sheet: the billing service answers USER_CANCELED (1)
        Field coinBilling = SuperStore.class.getDeclaredField("coinBilling");
        coinBilling.setAccessible(true);
        // The result is built through its private (int, String) constructor with code 1 and handed
        // to the store's coinBilling helper with a null purchase list.
        Constructor<d_2> result = d_2.class.getDeclaredConstructor(int.class, String.class);
        result.setAccessible(true);
        ((BillingHelper) coinBilling.get(store)).a(result.newInstance(1, "User canceled"), null);
        AppRun.idle(500);
        Dialog failed = AppRun.latestDialog();
        assertTrue(failed instanceof MessageDialog && failed.isShowing());
        assertTrue(shows(failed.getWindow().getDecorView(), store.getString(StringResourceIds.purchaseFailedMessage)));
        // Nothing credited: the chips are unchanged.
        assertEquals(chips, GamePreferences.getChips());
    }

    @Test
    public void removeAdsOfferUnpaidThenBought() {
        Activity home = AppRun.returningHome();
        AppRun.tap(home, ResourceIds.removeAdsButton);
        RemoveAdsDialog offer = (RemoveAdsDialog) AppRun.latestDialog();
        AppRun.tap(offer.findViewById(ResourceIds.buyButton));
        // Without test purchases allowed, buy only toasts purchaseUnavailable.
        assertEquals(home.getString(StringResourceIds.purchaseUnavailable), ShadowToast.getTextOfLatestToast());
        AppRun.tap(offer.findViewById(ResourceIds.closeButton));
        assertFalse(offer.isShowing());
        // Closing the offer must leave openStoreOnResume false.
        assertFalse("Home's close action ran", HomeScreen.openStoreOnResume);

        a_2.allowTestPurchases("$7.77");
        long chips = GamePreferences.getChips(), diamonds = GamePreferences.getDiamonds();
        AppRun.tap(home, ResourceIds.removeAdsButton);
        offer = (RemoveAdsDialog) AppRun.latestDialog();
        // 100 ms lets the offer fill in the price before its button text is read.
        AppRun.idle(100);
        assertEquals("$7.77", text(offer.getWindow().getDecorView(), ResourceIds.buyButton));
        AppRun.tap(offer.findViewById(ResourceIds.buyButton));
        // One buy removes ads, pays 10,000,000 coins and 25 diamonds, and counts a_RemoveAds once,
        // ending on a MessageDialog.
        assertTrue(GamePreferences.isAdsRemoved());
        assertEquals(chips + 10000000L, GamePreferences.getChips());
        assertEquals(diamonds + 25, GamePreferences.getDiamonds());
        assertEquals(1, GamePreferences.getIntByKey(Achievement.a_RemoveAds.key));
        assertTrue(AppRun.latestDialog() instanceof MessageDialog);
    }

    @Test
    public void purchaseDialogSellsRemoveAds() {
        GameUtils.debugLogging = true;
        Activity home = AppRun.returningHome();
        AppRun.tap(home, ResourceIds.purchaseButton);
        PurchaseDialog sale = (PurchaseDialog) AppRun.latestDialog();
        AppRun.tap(sale.findViewById(R.id.purchaseBuyButton));
        // Unpaid, the sale dialog's buy toasts purchaseUnavailable, like the remove-ads offer.
        assertEquals(home.getString(StringResourceIds.purchaseUnavailable), ShadowToast.getTextOfLatestToast());
        AppRun.tap(sale.findViewById(R.id.purchaseCloseButton));
        assertFalse(sale.isShowing());

        a_2.allowTestPurchases("$7.77");
        AppRun.tap(home, ResourceIds.purchaseButton);
        sale = (PurchaseDialog) AppRun.latestDialog();
        // Once purchases are allowed, one tap removes ads.
        AppRun.tap(sale.findViewById(R.id.purchaseBuyButton));
        assertTrue(GamePreferences.isAdsRemoved());
        AppRun.idle(100);
        // the remove-ads product is acknowledged and kept, never consumed
        assertEquals(1, logged("onAcknowledgePurchaseResponse"));
        assertEquals(0, logged("onConsumeResponse"));
    }

    @Test
    public void coinExchangeFromABetAboveTheCoins() {
        Activity home = AppRun.returningHome();
        // No coins and 3 diamonds make the draw setup's bet unaffordable, so its claim button
        // opens the coin exchange.
        GamePreferences.setChips(0);
        GamePreferences.setDiamonds(3);
        AppRun.tap(home, ResourceIds.drawModeButton);
        Dialog setup = AppRun.latestDialog();
        AppRun.tap(setup.findViewById(ResourceIds.claimButton));
        CoinExchangeDialog exchange = (CoinExchangeDialog) AppRun.latestDialog();
        // cancel, as the setup dialog set it, goes to the coin store
        AppRun.tap(exchange.findViewById(ResourceIds.closeButton));
        // The started intent carries the tab in IsCoinStore; -1 would mean the extra is missing.
        assertEquals(SuperStore.COIN_TAB, shadowOf(home).getNextStartedActivity().getIntExtra("IsCoinStore", -1));

        AppRun.tap(setup.findViewById(ResourceIds.claimButton));
        exchange = (CoinExchangeDialog) AppRun.latestDialog();
        // One diamond is offered as 10000 coins.
        assertEquals(GameUtils.formatNumberSmart(10000L, true) + " Coins", text(exchange.getWindow().getDecorView(), ResourceIds.coinAmountText));
        // Minus, then four pluses, end at 3 whatever minus does at the start, so the count stops
        // at the 3 diamonds held.
        exchange.findViewById(ResourceIds.minusButton).performClick();
        for (int i = 0; i < 4; i++) exchange.findViewById(ResourceIds.plusButton).performClick();
        assertEquals("3", text(exchange.getWindow().getDecorView(), ResourceIds.countText));
        AppRun.tap(exchange.findViewById(ResourceIds.exchangeButton));
        // 3 x 10000 = 30000 coins for all 3 diamonds, and the dialog closes.
        assertEquals(30000, GamePreferences.getChips());
        assertEquals(0, GamePreferences.getDiamonds());
        assertFalse(exchange.isShowing());
    }

    @Test
    public void interstitialOnReturnFromAGameAndNoneOnceAdsRemoved() throws Exception {
        Activity home = AppRun.returningHome();
        // Waits for the interstitial to load before the return is simulated.
        waitFor(() -> logged("onAdLoaded: google interstitial") > 0);
        // The pending flag plus a pause and resume is the return from a game.
        HomeScreen.returnAdPending = true;
        resume(home);
        assertEquals(1, logged("onAdShowedFullScreenContent: (G I)"));
        Dialog next = AppRun.latestDialog();
        // one time in three the purchase upsell comes first, and its close leads on
        if (next instanceof PurchaseDialog) {
            AppRun.tap(next.findViewById(R.id.purchaseCloseButton));
            next = AppRun.latestDialog();
        }
        assertTrue(next instanceof ResumeRewardDialog);
        next.dismiss();

        GamePreferences.setAdsRemoved(true);
        HomeScreen.returnAdPending = true;
        resume(home);
        // Still one: with ads removed, the second return shows no interstitial, yet the resume
        // reward still opens.
        assertEquals(1, logged("onAdShowedFullScreenContent: (G I)"));
        assertTrue(AppRun.latestDialog() instanceof ResumeRewardDialog);
    }

    @Test
    public void rewardedWelcomeOfferPaysItsCoins() throws Exception {
        Activity home = AppRun.returningHome();
        AppRun.tap(home, ResourceIds.removeAdsButton);
        // The welcome offer depends on a loaded rewarded ad, so the test waits for it first.
        waitFor(() -> GamePreferences.mediaHelper.isRewardedReady());
        long chips = GamePreferences.getChips();
        // Closing the offer with a rewarded ad ready leads to 5000 coins with no further tap;
        // waitFor allows for the time the ad takes.
        AppRun.tap(AppRun.latestDialog().findViewById(ResourceIds.closeButton));
        waitFor(() -> GamePreferences.getChips() == chips + 5000);
    }

    @Test
    public void nativeAdRowInTasks() throws Exception {
        Activity home = AppRun.returningHome();
        // Waits for mediaHelper to exist and report ready before the task list is built.
        waitFor(() -> GamePreferences.mediaHelper != null && GamePreferences.mediaHelper.isBannerReady());
        AppRun.tap(home, ResourceIds.taskButton);
        Activity tasks = AppRun.follow(home);
        // Row 1 of the task list holds the ad: its card frame is shown and a NativeAdView is the
        // first child of its ad frame.
        View adRow = row(tasks, IdRes.taskList, 1);
        assertEquals(View.VISIBLE, adRow.findViewById(IdRes.adCardFrame).getVisibility());
        assertTrue(((ViewGroup) adRow.findViewById(IdRes.adFrame)).getChildAt(0) instanceof NativeAdView);
    }

    @Test
    public void appOpenAdOnComingToTheForegroundUnlessAdsRemoved() throws Exception {
        AppRun.returningHome();
        // Drives the process lifecycle directly, each ON_START then ON_STOP being one trip to the
        // foreground; the first loop stops at the first ad shown, after at most 30 trips, and all
        // 30 being skipped has odds of 1 in 2^30.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // half of the foreground events skip the ad at random
        for (int i = 0; i < 30 && logged("Ad showed.") == 0; i++) {
            process.handleLifecycleEvent(Lifecycle.Event.ON_START);
            AppRun.idle(50);
            process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
        AppRun.idle(50);
        // From here, no trip may add a shown ad.
        GamePreferences.setAdsRemoved(true);
        long shown = logged("Ad showed.");
        for (int i = 0; i < 30; i++) {
            process.handleLifecycleEvent(Lifecycle.Event.ON_START);
            AppRun.idle(50);
            process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
        assertEquals(shown, logged("Ad showed."));
    }

    @Test
    public void failedAdLoadsLeaveEveryFlowGoingOn() throws Exception {
        // Every ad load fails from here on, set before Home starts.
        AdsStandIn.failLoads = true;
        Activity home = AppRun.returningHome();
        waitFor(() -> logged("onAdFailedToLoad: google interstitial") > 0);
        HomeScreen.returnAdPending = true;
        resume(home);
        // The resume reward still opens with no interstitial.
        assertTrue(AppRun.latestDialog() instanceof ResumeRewardDialog);
        AppRun.latestDialog().dismiss();
        // no rewarded ad: closing the offer brings no welcome offer, and pays nothing
        long chips = GamePreferences.getChips();
        AppRun.tap(home, ResourceIds.removeAdsButton);
        Dialog offer = AppRun.latestDialog();
        AppRun.tap(offer.findViewById(ResourceIds.closeButton));
        // 4.5 s later the newest dialog is still the closed offer, so no welcome offer opened.
        AppRun.idle(4500);
        assertEquals(offer, AppRun.latestDialog());
        assertEquals(chips, GamePreferences.getChips());
        // no native ad: the ad row of the tasks folds away
        AppRun.tap(home, ResourceIds.taskButton);
        Activity tasks = AppRun.follow(home);
        assertEquals(View.GONE, row(tasks, IdRes.taskList, 1).findViewById(IdRes.adCardFrame).getVisibility());
    }
}
