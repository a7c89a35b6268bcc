/*
 * Builds a non-cancelable dialog for buying the remove-ads product and wires a BillingHelper
 * subclass to it. The constructor starts billing for that one product id and shows itself. Product
 * details arrive later in onSkuDetailsLoaded, which stores the PurchaseRecord that the buy button
 * needs. A completed purchase sets the ads-removed flag, counts the remove-ads achievement and
 * shows a success message. The close button releases billing before the close listener runs and
 * the dialog dismisses.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.f_2;

import app.billing.BillingHelper;
import app.billing.PurchaseRecord;
import app.game.Achievement;
import app.game.SoundManager;
import app.resources.ColorRes;
import app.resources.IconResourceIds;
import app.resources.StringResourceIds;
import resources.StyleIds;

import java.util.ArrayList;
import java.util.List;

import utility.GamePreferences;

/**
 * Sells the remove-ads product (BillingHelper.removeAdsSku). Like RemoveAdsDialog, the constructor
 * shows it and it cannot be cancelled; the buy button shows the live price once the product details
 * arrive, and the close button releases billing and calls the close listener.
 */
public class PurchaseDialog extends Dialog implements View.OnClickListener {

    private final Activity activity;
    private BillingHelper billingHelper;
    /**
     * Null until product details load; while it is null, a buy click with network only shows the
     * unavailable toast.
     */
    private PurchaseRecord pendingPurchase;
    private AnimationCallback closeListener;

    public PurchaseDialog(final Activity activity) {
        super(activity, StyleIds.dialogTheme);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.purchase_dialog);
        // With no back-key cancel, leaving goes through the close button, which releases billing
        // and calls the close listener.
        setCancelable(false);
        getWindow().getAttributes().windowAnimations = StyleIds.dialogAnimation;
        findViewById(R.id.purchaseBuyButton).setOnClickListener(this);
        findViewById(R.id.purchaseCloseButton).setOnClickListener(this);
        // Billing starts before show, and its callbacks write into the views set up above, so the
        // content view must exist first.
        initBilling();
        if (!activity.isFinishing() && !isShowing()) {
            show();
        }
    }

    public PurchaseDialog setCloseListener(AnimationCallback callback) {
        closeListener = callback;
        return this;
    }

    private void initBilling() {
        billingHelper = new BillingHelper() {
            @Override
            public void onSkuDetailsLoaded(List skuDetailsList) {
                // An empty list leaves pendingPurchase null, so buy clicks keep falling through to
                // the unavailable toast.
                if (skuDetailsList.isEmpty()) {
                    return;
                }
                // Only the last entry is used; with one product id requested, a list of one yields
                // that entry.
                f_2 details = (f_2) skuDetailsList.get(skuDetailsList.size() - 1);
                pendingPurchase = new PurchaseRecord(removeAdsSku, 0, details.a().a(), 0, details);
                ((TextView) findViewById(R.id.purchaseBuyButton)).setText(pendingPurchase.getSku());
            }

            @Override
            public void onRemoveAdsPurchased() {
                GamePreferences.setAdsRemoved(true);
                ArrayList<String> titles = new ArrayList<>();
                ArrayList<Integer> icons = new ArrayList<>();
                Achievement removeAds = Achievement.a_RemoveAds;
                // The title and icon join the row animation only when addToIntKey returns true;
                // otherwise RowAnimator gets empty lists.
                if (GamePreferences.addToIntKey(removeAds.key, 1)) {
                    titles.add(removeAds.getTitle(activity));
                    icons.add(removeAds.getIcon());
                }
                new RowAnimator(activity, getWindow(), titles, icons, null);
                showMessage(activity.getResources().getString(StringResourceIds.purchaseSuccessTitle),
                        activity.getResources().getString(R.string.adsRemovedMessage));
            }

            @Override
            public void onPurchaseSuccess(PurchaseRecord record, int count) {
            }

            @Override
            public void onPurchaseError() {
                showMessage("alert", activity.getResources().getString(StringResourceIds.purchaseCanceled));
            }

            @Override
            public void onItemAlreadyOwned() {
            }
        };
        // Requests details for removeAdsSku alone; they come back through onSkuDetailsLoaded.
        billingHelper.initPurchase(activity, new String[]{billingHelper.removeAdsSku});
    }

    private void showMessage(String title, String message) {
        new MessageDialog(activity)
                .setTitle(title)
                .setMessage(message)
                .setRightButton(activity.getResources().getColor(ColorRes.buttonTextColor), activity.getResources().getString(StringResourceIds.ok),
                        IconResourceIds.buttonBackground, null)
                .showSafely();
    }

    @Override
    public void onClick(View v) {
        SoundManager.getInstance(activity).playSound(SoundManager.clickSound);
        // Close releases the billing client and nulls the field so a repeat click skips the
        // teardown, then notifies the listener before dismissing.
        if (v.getId() == R.id.purchaseCloseButton) {
            if (billingHelper != null) {
                billingHelper.destroyBillingClient();
                billingHelper = null;
            }
            if (closeListener != null) {
                closeListener.onConfirm();
            }
            if (!activity.isFinishing() && isShowing()) {
                dismiss();
            }
        } else if (!GamePreferences.isNetworkAvailable(activity)) {
            // The network check runs before the billing check, so offline users see the
            // no-internet toast even when details are already loaded.
            Toast.makeText(activity, activity.getResources().getString(StringResourceIds.noInternet), Toast.LENGTH_SHORT).show();
        } else if (billingHelper != null && pendingPurchase != null) {
            billingHelper.startPurchase(pendingPurchase);
        } else {
            Toast.makeText(activity, activity.getResources().getString(StringResourceIds.purchaseUnavailable), Toast.LENGTH_SHORT).show();
        }
    }
}
