/*
 * Shows a full-screen dialog that sells one special-offer product and removes ads when it is
 * bought. The constructor sizes and styles the views, creates a BillingHelper for the
 * special-offer SKU and shows itself. When the helper reports SKU details, they are wrapped in
 * pendingPurchase, which the buy button passes to startPurchase. A successful purchase marks ads
 * as removed, adds coins and gems, may award an achievement and opens a result dialog. The buy
 * button and the optional close button share one lastClickTime, so a tap on either one blocks both
 * for 600 ms.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.f_2;
import com.brasanex.dominoes.HomeScreen;

import app.billing.BillingHelper;
import app.billing.PurchaseRecord;
import app.game.Achievement;
import app.game.GameUtils;
import app.game.SoundManager;
import app.resources.ColorRes;
import app.resources.IconResourceIds;
import app.resources.LayoutResourceIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import resources.StyleIds;

import java.util.ArrayList;
import java.util.List;

import utility.GamePreferences;
import utility.TextViewOutline;

public class RemoveAdsDialog extends Dialog implements View.OnClickListener {
    
    /**
     * Created in initBilling and set to null by the close action. Once it is null, buy taps fall
     * through to the "purchase unavailable" toast.
     */
    private BillingHelper billingHelper;
    
    public RemoveAdsDialog(final Activity activity) {
        super(activity, StyleIds.dialogTheme);
        requestWindowFeature(1);
        setContentView(LayoutResourceIds.removeAdsDialog);
        setCancelable(false);
        getWindow()
                .getAttributes().windowAnimations = StyleIds.dialogAnimation;
        this.activity = activity;


        // These steps must come after setContentView, because they look up views by id. They must
        // also come after activity is assigned, because initBilling and the ad helper call use it.
        hideSystemUi();
        resizeBackground();
        styleViews();
        initBilling();
        bindButtons();
        // When HomeScreen.openStoreOnResume is set, a rewarded ad is loaded through the game's ad
        // helper while the dialog opens.
        if (HomeScreen.openStoreOnResume) {
            GameUtils.getAdHelper(activity, activity.getApplicationContext()).loadRewarded();
        }
        // The dialog is shown only if the activity is still alive and the dialog is not already
        // up. Window flag 8 is set just around show(). The activity's system UI visibility is
        // copied onto the dialog decor before the flag is cleared, so the dialog starts with the
        // same bar state as the activity.
        if (!activity.isFinishing() && !isShowing()) {
            getWindow().setFlags(8, 8);
            show();
            getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            getWindow().clearFlags(8);
        }
    }




    /**
     * Used for purchase errors. It shows an OK-only MessageDialog with the message upper-cased,
     * and its confirm callback adds nothing to the AnimationCallback default.
     */
    private void showMessage(String title, String msg) {
        new MessageDialog(activity)
                .setTitle(title)
                .setMessage(msg.toUpperCase())
                .setLeftButton(activity.getResources().getColor(ColorRes.buttonTextColor), activity.getResources().getString(StringResourceIds.ok),
                        IconResourceIds.buttonBackground, new AnimationCallback() {
                    @Override
                    public void onConfirm() {
                        super.onConfirm();
                    }
                }).showSafely();
    }


    private void resizeBackground() {
        // Keep a 9:16 aspect ratio while covering the whole screen.
        int intWidth = GamePreferences.getScreenWidth();
        // For example, a 1080-pixel width gives (int)(1080 / 0.5625) = 1920. If the screen is 2340
        // tall, the height becomes 2340 and the width (int)(2340 × 0.5625) = 1316, so the
        // background overflows sideways rather than leaving bars.
        int intHeight = (int) (intWidth / 0.5625f);
        if (intHeight < GamePreferences.getScreenHeight()) {
            intHeight = GamePreferences.getScreenHeight();
            intWidth = (int) (intHeight * 0.5625f);
        }
        // The new size is applied only when it covers the screen in both directions.
        if (intHeight >= GamePreferences.getScreenHeight() && intWidth >= GamePreferences.getScreenWidth()) {
            // This cast requires the parent layout's parent to be a FrameLayout; any other
            // container type throws ClassCastException here.
            FrameLayout.LayoutParams lpParentLayout = (FrameLayout.LayoutParams) findViewById(ResourceIds.parentLayout).getLayoutParams();
            lpParentLayout.height = intHeight;
            lpParentLayout.width = intWidth;
        }
    }

    /**
     * Hides the bars once, then keeps them hidden through a listener. On API 28 and later it also
     * sets the cutout mode on the window attributes.
     */
    private void hideSystemUi() {
        int currentAPIVersion = Build.VERSION.SDK_INT;
        // This snippet hides the system bars.
        getWindow().getDecorView().setSystemUiVisibility(5894);
        final View view = getWindow().getDecorView();
        view.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // Whenever the fullscreen flag is missing from the reported visibility, the full
                // 5894 set is applied again, so the bars hide again after the user reveals them.
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    view.setSystemUiVisibility(5894);
                }
            }
        });
        if (currentAPIVersion >= 28) {
            CutoutHelper.setCutoutMode(getWindow().getAttributes(), WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
        }
    }

    /**
     * Only the buy button is routed to onClick here. The close button gets its own listener in
     * setCloseAction.
     */
    private void bindButtons() {
        findViewById(ResourceIds.buyButton).setOnClickListener(this);
    }

    /**
     * All sizes are design units passed through GameUtils.scaleSize. Each cast must match the type
     * of the view's parent in the layout, or it throws ClassCastException.
     */
    private void styleViews() {
        FrameLayout.LayoutParams lpMainPanel = (FrameLayout.LayoutParams) findViewById(ResourceIds.mainPanel).getLayoutParams();
        lpMainPanel.width = GameUtils.scaleSize(696);
        lpMainPanel.height = GameUtils.scaleSize(664);
        lpMainPanel.bottomMargin = GameUtils.scaleSize(70);


        FrameLayout.LayoutParams lpDescription = (FrameLayout.LayoutParams) findViewById(ResourceIds.descriptionText).getLayoutParams();
        lpDescription.topMargin = GameUtils.scaleSize(286);
        GameUtils.styleText(40, (TextView) findViewById(ResourceIds.descriptionText));


        FrameLayout.LayoutParams lpBottomLayout = (FrameLayout.LayoutParams) findViewById(ResourceIds.buyButton).getLayoutParams();
        lpBottomLayout.width = GameUtils.scaleSize(260);
        lpBottomLayout.height = GameUtils.scaleSize(111);
        lpBottomLayout.topMargin = GameUtils.scaleSize(370);

        GameUtils.styleText(48, (TextView) findViewById(ResourceIds.buyButton));
        ((TextViewOutline) findViewById(ResourceIds.buyButton)).setOutlineSize(GameUtils.scaleSize(3));
        ((TextViewOutline) findViewById(ResourceIds.buyButton)).setPadding(0, 0, 0, GameUtils.scaleSize(6));


        // The scroll view sits inside a LinearLayout, so its params use that class rather than
        // FrameLayout.
        LinearLayout.LayoutParams lpScrollView = (LinearLayout.LayoutParams) findViewById(ResourceIds.scrollView).getLayoutParams();
        lpScrollView.height = GameUtils.scaleSize(150);


        FrameLayout.LayoutParams lpCloseButton = (FrameLayout.LayoutParams) findViewById(ResourceIds.closeButton).getLayoutParams();
        lpCloseButton.width = GameUtils.scaleSize(90);
        lpCloseButton.height = GameUtils.scaleSize(90);
        lpCloseButton.bottomMargin = GameUtils.scaleSize(420);
        lpCloseButton.leftMargin = GameUtils.scaleSize(300);

    }




    /**
     * Builds the billing callbacks, then starts billing for the special-offer SKU. The details
     * callback fills pendingPurchase, which onClick needs before it can buy.
     */
    private void initBilling() {
        billingHelper = null;
        billingHelper = new BillingHelper() {
            @Override
            public void onPurchaseSuccess(PurchaseRecord purchase, int count) {
                if (GameUtils.debugLogging) {
                    GameUtils.logDebug("__PurchaseHelper__", "onPurchasesUpdated(RemoveAds): ");
                }

                GamePreferences.setAdsRemoved(true);
                // The count is widened to long before multiplying, so the reward product is
                // computed in long arithmetic. Gems are credited on top of getDiamonds().
                GamePreferences.setGems(GamePreferences.getDiamonds() + ((long) count * purchase.getOriginalPrice()));
                GamePreferences.setCoins(GamePreferences.getCoins() + ((long) count * purchase.getPrice()));



                ArrayList<String> titles = new ArrayList();
                ArrayList<Integer> iconResId = new ArrayList();


                Achievement remove = Achievement.a_RemoveAds;
                // The achievement is queued for the row animation only when addToIntKey returns
                // true. Otherwise RowAnimator receives empty lists.
                if (GamePreferences.addToIntKey(remove.key, 1)) {
                    titles.add(remove.getTitle(activity));
                    iconResId.add(remove.getIcon());
                }
                new RowAnimator(activity, getWindow(), titles, iconResId, null);



                // Any earlier result dialog is closed first, so repeated successes never stack
                // dialogs.
                if (resultDialog != null && resultDialog.isShowing()) {
                    resultDialog.dismiss();
                }


                resultDialog = new MessageDialog(activity)
                        .setTitle(activity.getResources().getString(StringResourceIds.purchaseSuccessTitle))
                        .setMessage(activity.getResources().getString(StringResourceIds.purchaseRewardPrefix) + " " + GameUtils.formatNumber((long) count * purchase.getPrice()) + " Coins And " + ((long) count * purchase.getOriginalPrice()) + " Gems " + activity.getResources().getString(StringResourceIds.purchaseRewardSuffix))
                        .setRightButton(activity.getResources().getColor(ColorRes.buttonTextColor), activity.getResources().getString(StringResourceIds.ok), IconResourceIds.buttonBackground, null);
                resultDialog.showSafely();
            }

            @Override
            public void onSkuDetailsLoaded(List skuDetailsList) {
                // Details that arrive after the dialog has closed are ignored, which leaves
                // pendingPurchase unchanged.
                if (!isShowing()) {
                    return;
                }
                if (GameUtils.debugLogging) {
                    GameUtils.logDebug("__PurchaseHelper__", "onSkuDetailsResponse(Popup_Purchase_share): -------->  ");
                }
                // Expects at least one entry in the list, and only the last one is used.
                f_2 skuDetails = (f_2) skuDetailsList.get(skuDetailsList.size() - 1);

                String specialOfferSKU = billingHelper.specialOfferSku;
                // The record holds the offer SKU, fixed amounts, the value read through
                // skuDetails.a().a() and the details object itself. onClick checks that details
                // object before calling startPurchase.
                pendingPurchase = new PurchaseRecord(specialOfferSKU, 1000L * 10000, 25L, skuDetails.a().a(), 0, skuDetails);
                ((TextViewOutline) findViewById(ResourceIds.buyButton)).setText(String.valueOf(pendingPurchase.getSku()));
            }

            @Override
            public void onPurchaseError() {
                if (GameUtils.debugLogging) {
                    GameUtils.logDebug("__PurchaseHelper__", "onPurchasesCanceled(RemoveAds): ");
                }
                showMessage("alert", activity.getResources().getString(StringResourceIds.purchaseCanceled));
            }

            @Override
            public void onItemAlreadyOwned() {
            }

            @Override
            public void onRemoveAdsPurchased() {

            }
        };
        // Billing starts here for a single SKU. The callbacks above fire later, on the helper's
        // schedule.
        billingHelper.initPurchase(activity, new String[]{billingHelper.specialOfferSku});
    }


    /**
     * Shared by the buy and close buttons. It is updated only when a tap is accepted.
     */
    private long lastClickTime = 0;
    public final long clickInterval = 600; //600ms
    private PurchaseRecord pendingPurchase;
    MessageDialog resultDialog;

    /**
     * The close button stays without a listener until this is called. Returns this so it can be
     * chained after the constructor.
     */
    public RemoveAdsDialog setCloseAction(final AnimationCallback callback) {
        findViewById(ResourceIds.closeButton).setVisibility(View.VISIBLE);
        findViewById(ResourceIds.closeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                // For example, a tap at 1000 ms followed by one at 1400 ms is dropped (400 < 600).
                // A tap at 1700 ms is accepted and becomes the new reference point.
                if (now - lastClickTime < clickInterval)
                    return;
                lastClickTime = SystemClock.elapsedRealtime();
                SoundManager.getInstance(activity).playSound(SoundManager.clickSound);
                // The billing client is torn down before the caller's callback and the dismiss.
                // Nulling the helper makes any later buy tap take the unavailable branch.
                if (billingHelper != null) {
                    billingHelper.destroyBillingClient();
                    billingHelper = null;
                }
                if (callback != null) {
                    callback.onConfirm();
                }
                // Dismissing is skipped if the activity is finishing or the dialog is already
                // gone.
                if (!activity.isFinishing() && isShowing()) {
                    dismiss();
                }
            }
        });
        return this;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < clickInterval)
            return;
        lastClickTime = SystemClock.elapsedRealtime();
        SoundManager.getInstance(activity).playSound(SoundManager.clickSound);
        if (v.getId() == ResourceIds.buyButton) {
            // Without a network the purchase is not attempted; only a toast is shown.
            if (!GamePreferences.isNetworkAvailable(activity)) {
                Toast.makeText(activity, activity.getResources().getString(StringResourceIds.noInternet), Toast.LENGTH_SHORT).show();
                return;
            }

            // A purchase starts only after the SKU details callback has stored a record with
            // details, and only while billing has not been torn down.
            if (billingHelper != null && pendingPurchase != null && pendingPurchase.getDetails() != null) {
                billingHelper.startPurchase(pendingPurchase);
            } else {
                Toast.makeText(activity, activity.getResources().getString(StringResourceIds.purchaseUnavailable), Toast.LENGTH_SHORT).show();
            }
        }
    }


    private final Activity activity;
}
