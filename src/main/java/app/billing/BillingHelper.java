/*
 * Drives an in-app purchase flow for a store screen. initPurchaseWithSkus stores the product ids
 * and builds a billing client with this object as its update listener. When setup reports code 0,
 * it queries details for those ids and hands them to onSkuDetailsLoaded. startPurchase then
 * launches the flow for one PurchaseRecord and sets purchaseInProgress. The update callback a(...)
 * acts only while that flag is set and routes the result to the success, already-owned or error
 * hooks. Calls must go init, then wait for details, then start a purchase, because startPurchase
 * returns early while skuDetails is null or empty.
 */
package app.billing;

import static app.game.GameUtils.debugLogging;
import static app.game.GameUtils.logDebug;

import Z1.a_2;
import Z1.b_2;
import Z1.c_2;
import Z1.d_2;
import Z1.e_2;
import Z1.f_2;
import Z1.i_2;

import android.app.Activity;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.g_2;
import com.google.common.collect.t_2;
import com.brasanex.dominoes.SuperStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.game.LoaderDialog;

public abstract class BillingHelper implements i_2 {
  protected final String logTag = "__PurchaseHelper__";
    public final String[] megaSkus = new String[]{
            "dominoesmegapack1",
            "dominoesmegapack2",
            "dominoesmegapack3",
            "dominoesmegapack4",
            "dominoesmegapack5"
    };

  public final String[] coinSkus = new String[]{
    "dominoescoinspack1",
    "dominoescoinspack2",
    "dominoescoinspack3",
    "dominoescoinspack4",
    "dominoescoinspack5",
    "dominoesremoveads",
    "dominoesspecialoffer"
  };
  /**
   * Both ids are taken by position from the end of coinSkus, so reordering or appending to that
   * array changes which ids count as remove-ads and special offer.
   */
  public final String removeAdsSku = coinSkus[coinSkus.length - 2];
  public final String specialOfferSku = coinSkus[coinSkus.length - 1];


  public final String[] diamondSkus = new String[]{
    "dominoesdiampack1",
    "dominoesdiampack2",
    "dominoesdiampack3",
    "dominoesdiampack4",
    "dominoesdiampack5"
  };

  public final long priceCapMicros = 10000000;

  public final long maxRetries = 25;
  protected Activity activity;
  LoaderDialog progressListener;
  private com.android.billingclient.api.a_2 billingClient;
  /**
   * Copy of the ids from the last init call; querySkuDetails builds its request from it.
   */
  private ArrayList skus;
  /**
   * Replaced by each non-null details response and checked by startPurchase before any flow is
   * launched.
   */
  private List skuDetails;
  /**
   * Set by startPurchase and passed back unchanged to onPurchaseSuccess, so the hook gets the
   * record the user chose, not one rebuilt from the Purchase.
   */
  private PurchaseRecord pendingPurchase;
  /**
   * Guards the update callback so that only updates after a startPurchase call are handled; the
   * callback clears it on entry.
   */
  boolean purchaseInProgress = false;

  public BillingHelper() {
  }

  /**
   * The consume result is only logged; nothing is retried and no hook is told.
   */
  private void consumePurchase(final String purchaseToken) {
    if (debugLogging) logDebug(logTag, "ConsumePurchase: ");

    d_2 consumeParams =
        d_2.b().b(purchaseToken).a();

    billingClient.b(consumeParams, new e_2() {
      @Override
      public void a(com.android.billingclient.api.d_2 billingResult, String s) {
        if (debugLogging) {
          logDebug(logTag, "onConsumeResponse: code  --->  " + billingResult.b());
          logDebug(logTag, "onConsumeResponse: msg  --->  " + billingResult.a());
          logDebug(logTag, "purchaseToken: " + purchaseToken);
        }
      }
    });
  }

  /**
   * Acts only when purchase.c() returns 1; any other value leaves the purchase untouched. The
   * success hooks run before the acknowledgement is sent, so they fire even if acknowledgement
   * later fails.
   */
  private void handlePurchase(final Purchase purchase) {
    if (debugLogging) logDebug(logTag, "HandlePurchase: ");
    if (purchase.c() == 1) {
      // Only the first product id of the purchase is compared, so a purchase is treated as
      // remove-ads only when that id is listed first.
      if (purchase.b().get(0).contentEquals(removeAdsSku)) {
        onRemoveAdsPurchased();
      } else {
        onPurchaseSuccess(pendingPurchase, purchase.e());
      }

      a_2 acknowledgePurchaseParams =
          a_2.b()
              .b(purchase.d())
              .a();

      billingClient.a(acknowledgePurchaseParams, new b_2() {
        @Override
        public void a(com.android.billingclient.api.d_2 billingResult) {
          if (debugLogging) logDebug(logTag, "onAcknowledgePurchaseResponse: ");
          // Every purchase except remove-ads is consumed after acknowledgement
          if (!purchase.b().get(0).contentEquals(removeAdsSku)) {
            consumePurchase(purchase.d());
          }
        }
      });
    }
  }

  /**
   * Builds one product entry of type "inapp" per stored id. A null list in the response returns
   * early and keeps the previous skuDetails.
   */
  private void querySkuDetails(final int tab) {
    if (debugLogging) logDebug(logTag, "QuerySkuDetails: ");

    List<String> skuList = skus;
    List<g_2.b_2> products = new ArrayList<>();
    for (String sku : skuList) {
      products.add(
          g_2.b_2.a().b(sku).c("inapp").a());
    }

    g_2 params = g_2.a().b(products).a();

    billingClient.f(params, new f_2() {
      @Override
      public void a(com.android.billingclient.api.d_2 billingResult, List list) {
        if (list == null) {
          if (debugLogging) logDebug(logTag, "onSkuDetailsResponse: @NULL");
          return;
        }

        if (debugLogging) {
          logDebug(logTag, "onSkuDetailsResponse: ---> billingResult[" + billingResult.b() + "" +
              "  |  " + billingResult.a() + "]");
          logDebug(logTag, "onSkuDetailsResponse: ---> skuDetailsList[" + list.toString() + "]");
        }

        skuDetails = list;
        onSkuDetailsLoaded(skuDetails);


        if (debugLogging) logDebug(logTag, "onSkuDetailsResponse() called with: " +
            "skuDetailsListCoins = [" + billingResult + "], skuDetailsList = [" + list + "]");
      }
    });
  }

  /**
   * No-op by default; it replaces onPurchaseSuccess for the remove-ads id, so a subclass must
   * override it to grant that item.
   */
  public void onRemoveAdsPurchased() {
  }

  @Override
  public void a(com.android.billingclient.api.d_2 billingResult, List list) {
    // Updates arriving without a prior startPurchase, or a second update for the same flow, are
    // dropped here.
    if (!purchaseInProgress) {
      return;
    }
    purchaseInProgress = false;

    if (debugLogging) logDebug(logTag, "onPurchasesUpdated: ");
    if (progressListener != null) progressListener.hideLoader();

    // Success needs code 0 and a non-empty list; code 0 with a null or empty list falls through to
    // onPurchaseError.
    if (billingResult.b() == 0
        && list != null && list.size() > 0) {
      // Only the last purchase in the list is handled; any earlier entries are ignored.
      handlePurchase((Purchase) list.get(list.size() - 1));

    } else if (billingResult.b() == 7) {

      onItemAlreadyOwned();
    } else {
      if (debugLogging) logDebug(logTag, "onPurchasesUpdated: --->  ERROR");
      onPurchaseError();
    }
  }

  public abstract void onPurchaseError();

  public abstract void onItemAlreadyOwned();

  public abstract void onPurchaseSuccess(PurchaseRecord record, int purchaseState);

  /**
   * A second call does nothing because the field is nulled after c() is called.
   */
  public void destroyBillingClient() {
    if (debugLogging) logDebug(logTag, "DestroyBillingClient: ");

    if (billingClient != null) {
      if (debugLogging) logDebug(logTag, "DestroyBillingClient: ---------------->   ");
      billingClient.c();
      billingClient = null;
    }
  }

  /**
   * Tab values other than the three listed leave the helper unchanged.
   */
  public void initPurchaseGroup(Activity activity, int whichTab) {
    if (whichTab == SuperStore.COIN_TAB) {
      initPurchaseWithSkus(activity, coinSkus,whichTab);
    } else if (whichTab == SuperStore.DIAMOND_TAB) {
      initPurchaseWithSkus(activity, diamondSkus,whichTab);
    }else if (whichTab == SuperStore.BONUS_TAB) {
      initPurchaseWithSkus(activity, megaSkus,whichTab);
    }
  }


  /**
   * Passes COIN_TAB as the tab, whatever ids are given.
   */
  public void initPurchase(Activity activity, String[] skuIds) {
    initPurchaseWithSkus(activity,skuIds, SuperStore.COIN_TAB);
  }

  public abstract void onSkuDetailsLoaded(List skuDetailsList);

  /**
   * Each call replaces the dialog, the stored ids and the client reference. A setup code other
   * than 0 skips the query, so skuDetails keeps its old value.
   */
  public void initPurchaseWithSkus(Activity activity, String[] skuIds,final int whichTab) {
    this.activity = activity;

      progressListener = new LoaderDialog(this.activity);

    this.skus = new ArrayList(Arrays.asList(skuIds));

    if (debugLogging) logDebug(logTag, "InitPurchase: " + skus.toString());

    billingClient = com.android.billingclient.api.a_2.e(activity)
        .b()
        .d(this)
        .a();

    billingClient.g(new c_2() {
      @Override
      public void a(com.android.billingclient.api.d_2 billingResult) {

        if (debugLogging) logDebug(logTag, "onBillingSetupFinished: ");

        if (billingResult.b() == 0) {
          querySkuDetails(whichTab);
        }
      }

      @Override
      public void onBillingServiceDisconnected() {
        // A disconnect is only logged; no reconnect is attempted here.
        if (debugLogging) logDebug(logTag, "onBillingServiceDisconnected: ");
      }
    });
  }

  public void startPurchase(final PurchaseRecord record) {
    if (debugLogging) logDebug(logTag, "StartPurchase: ");
    if (skuDetails == null || skuDetails.size() == 0 || record == null || record.getDetails() == null) {
      if (debugLogging) logDebug(logTag, "StartPurchase: @NULL");
      return;
    }
    // The loader is hidden again in the update callback a(...).
    if (progressListener != null) progressListener.showLoader();

    pendingPurchase = record;
    // Holds a single entry built from the record's details, so one flow buys exactly one product.
    t_2 productDetailsParamsList = t_2
        .w(
        com.android.billingclient.api.c_2.b_2.a()
                .b(record.getDetails())
                .a()
            );

    com.android.billingclient.api.c_2 flowParams = com.android.billingclient.api.c_2.a()
            .b(productDetailsParamsList)
            .a();

    com.android.billingclient.api.d_2 billingResult = billingClient.d(activity, flowParams);
    // Set after launching so that the next update callback is handled; the launch result is only
    // logged.
    purchaseInProgress = true;

    if (debugLogging) logDebug(logTag, "StartPurchaseFlow: ---------->" + billingResult);
  }
}
