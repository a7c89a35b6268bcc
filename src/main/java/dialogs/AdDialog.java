/*
 * Shows a non-cancelable full-screen game dialog that holds a native ad with a title, body text
 * and up to three buttons. The constructor sets the layout, applies immersive flags, sizes the
 * views through GameUtils.scaleSize and starts an ad request whose callback later binds the ad
 * into the ad container. Callers chain setTitleText, setBodyText and the button setters, then call
 * showDialog; each button stays hidden until its setter runs. All three buttons share one click
 * timestamp for debouncing, and dismissing asks the shared media helper to show its banner once
 * the ad request has returned.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.ads.AdLoadListener;
import app.game.GameUtils;
import app.game.SoundManager;
import app.resources.LayoutResourceIds;
import app.resources.ResourceIds;
import app.resources.StyleIds;

import utility.GamePreferences;
import utility.MyTitleTextView;
import utility.TextViewOutline;

/**
 * Setters return the dialog itself, so a caller can build it in one chained expression and then
 * call showDialog.
 */
public class AdDialog extends Dialog {

    /** The activity. */
    private final Activity activity;

    /** Set once the native ad request has returned. */
    private boolean adLoaded = false;

    /** button click delay  */
    public final long clickDelay = 600;

    /** The last click time. */
    private long lastClickTime = 0;

    /**
     * Instantiates a new admob dialog.
     *
     * @param activity the activity that shows the dialog
     */
    public AdDialog(final Activity activity) {
        // The window already exists after the Dialog constructor, so the window calls below can
        // run before the dialog is shown.
        super(activity, StyleIds.dialogTheme);
        // Android requires window features to be requested before content is added, so this call
        // has to stay ahead of setContentView or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The content must be set before adjustLayout and loadNativeAd, because both look up views
        // with findViewById, which finds nothing until a layout is attached.
        setContentView(LayoutResourceIds.dialogAd);
        // The back key and taps outside do not close the dialog; it is closed only by the dismiss
        // calls in the button handlers.
        setCancelable(false);
        getWindow().getAttributes().windowAnimations = StyleIds.dialogAnimation;
        // The activity is stored before loadNativeAd runs, because that method passes it to
        // GameUtils.getAdHelper.
        this.activity = activity;
        // Enable immersive mode before showing the dialog
        enableImmersiveMode();
        // set adjust layout
        adjustLayout();
        // set native ad to dialog
        loadNativeAd();
        // notify the media helper on dismiss once an ad request has returned
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // adLoaded turns true once the ad callback has run, whether or not an ad came
                // back. If the dialog is closed before the request returns, the banner is not
                // restored here.
                if (GamePreferences.mediaHelper != null && adLoaded) {
                    GamePreferences.mediaHelper.showBanner();
                }
            }
        });
    }

    /**
     * Binds the given {@link NativeAd} to the {@link NativeAdView}.
     *
     * @param nativeAd the native ad to bind
     * @param adView   the ad view for bind
     */
    private void bindAd(final NativeAd nativeAd, final NativeAdView adView) {
        // set 520px * 180px ad view size
        adView.findViewById(ResourceIds.adContent).getLayoutParams().height = GameUtils.scaleSize(180);
        // The ad content is set to 520 by 180 design pixels, the same size adjustLayout gives the
        // ad container, so the bound ad fills its slot.
        adView.findViewById(ResourceIds.adContent).getLayoutParams().width = GameUtils.scaleSize(520);
        // set 80px * 80px placeholder tile size
        ConstraintLayout.LayoutParams
                params = (ConstraintLayout.LayoutParams) adView.findViewById(ResourceIds.adPlaceholder).getLayoutParams();
        // The chained assignment gives the placeholder tile the same scaled value, 80, for both
        // height and width.
        params.height = params.width = GameUtils.scaleSize(80);
        // margins icon tile
        ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) adView.findViewById(ResourceIds.adIcon).getLayoutParams();
        params2.setMargins(GameUtils.scaleSize(8), GameUtils.scaleSize(8), GameUtils.scaleSize(8), GameUtils.scaleSize(8));

        // margins text block
        ConstraintLayout.LayoutParams params3 = (ConstraintLayout.LayoutParams) adView.findViewById(ResourceIds.adTextBlock).getLayoutParams();
        params3.setMargins(GameUtils.scaleSize(10), GameUtils.scaleSize(10), GameUtils.scaleSize(10), GameUtils.scaleSize(10));

        // rating block margin
        ConstraintLayout.LayoutParams params4 = (ConstraintLayout.LayoutParams) adView.findViewById(ResourceIds.adRatingBlock).getLayoutParams();
        params4.setMargins(GameUtils.scaleSize(6), GameUtils.scaleSize(6), GameUtils.scaleSize(6), GameUtils.scaleSize(6));

        // call to action tile height
        ConstraintLayout.LayoutParams params5 = (ConstraintLayout.LayoutParams) adView.findViewById(ResourceIds.adCallToAction).getLayoutParams();
        params5.height = GameUtils.scaleSize(50);

        // cta and placeholder text size
        ((TextView) adView.findViewById(ResourceIds.adCallToAction)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.scaleSize(32));
        ((TextView) adView.findViewById(ResourceIds.adPlaceholderText)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.scaleSize(32));

        // ad tag text size
        ((TextView) adView.findViewById(ResourceIds.adBadge)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.scaleSize(20));
        ConstraintLayout.LayoutParams params6 = (ConstraintLayout.LayoutParams) adView.findViewById(ResourceIds.adBadge).getLayoutParams();
        params6.height = GameUtils.scaleSize(30);
        params6.width = GameUtils.scaleSize(40);

        // main headline text size
        ((TextView) adView.findViewById(ResourceIds.adHeadline)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.scaleSize(25));

        // Each asset view is registered with the NativeAdView before setNativeAd is called, so the
        // SDK knows which views show which asset.
        adView.setIconView(adView.findViewById(ResourceIds.adIcon));
        adView.setHeadlineView(adView.findViewById(ResourceIds.adHeadline));
        adView.setStarRatingView(adView.findViewById(ResourceIds.adStarRating));
        adView.setCallToActionView(adView.findViewById(ResourceIds.adCallToAction));

        // The headline is written only when both the view and the ad's headline exist; otherwise
        // the view keeps whatever text the layout gave it.
        if (adView.getHeadlineView() != null && nativeAd.getHeadline() != null) {
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        }

        if (adView.getStoreView() != null && nativeAd.getStore() != null) {
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
        if (adView.getIconView() != null) {
            // A missing icon sets the view to GONE rather than INVISIBLE, so it takes no space and
            // the layout closes up around it.
            if (nativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                adView.getIconView().setVisibility(View.VISIBLE);
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            }
        }

        if (adView.getStarRatingView() != null) {
            // The SDK gives the rating as a Double; it is converted with floatValue because
            // RatingBar takes a float.
            if (nativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.GONE);
            } else {
                adView.getStarRatingView().setVisibility(View.VISIBLE);
                ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            }
        }

        // Without a call-to-action text the button is removed from the layout instead of being
        // shown empty.
        if (adView.getCallToActionView() != null) {
            if (nativeAd.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(View.GONE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);
        // The placeholder tile and its text stay visible until an ad is bound; only here are they
        // swapped for the ad details block.
        adView.findViewById(ResourceIds.adPlaceholder).setVisibility(View.GONE);
        adView.findViewById(ResourceIds.adPlaceholderText).setVisibility(View.GONE);
        adView.findViewById(ResourceIds.adDetails).setVisibility(View.VISIBLE);
    }

    private void enableImmersiveMode() {
        int sdkVersion = Build.VERSION.SDK_INT;
        // The flags let the layout extend under the system bars and hide both the status and
        // navigation bars. The sticky mode lets a swipe reveal the bars only briefly.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        final View decorView = getWindow().getDecorView();
        // Set navigation visibility listener to reinstate immersive mode if needed
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // The listener reapplies the full flag set whenever the system clears the
                // fullscreen bit, for example after the bars have been revealed, so the dialog
                // returns to immersive mode.
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decorView.setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
            }
        });
        // Build.VERSION_CODES.P is API 28, where display cutout modes exist. The mode NEVER is
        // passed through CutoutHelper, so the window is not laid out into the cutout area.
        if (sdkVersion >= Build.VERSION_CODES.P) {
            CutoutHelper.setCutoutMode(getWindow().getAttributes(), WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
        }
    }

    /**
     * Adjust layout.
     */
    private void adjustLayout() {

        // pop container height width and margin
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) findViewById(ResourceIds.popupContainer).getLayoutParams();
        // The popup is 620 wide by 596 high in design pixels, with a 16 margin on every side.
        params.height = (GameUtils.scaleSize(596));
        params.width = (GameUtils.scaleSize(620));
        params.setMargins(GameUtils.scaleSize(16), GameUtils.scaleSize(16), GameUtils.scaleSize(16), GameUtils.scaleSize(16));

        // title pop height margin and outline size
        FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) findViewById(ResourceIds.titleText).getLayoutParams();
        params2.height = (GameUtils.scaleSize(66));
        params2.topMargin = (GameUtils.scaleSize(6));
        GameUtils.styleText(46, (TextView) findViewById(ResourceIds.titleText));
        ((MyTitleTextView) findViewById(ResourceIds.titleText)).setOutlineSize(GameUtils.scaleSize(3));

        // content margins
        FrameLayout.LayoutParams params3 = (FrameLayout.LayoutParams) findViewById(ResourceIds.contentLayout).getLayoutParams();
        params3.bottomMargin = (GameUtils.scaleSize(36));
        // The title sits at 6 + 66 = 72 from the top, so a top margin of 90 leaves an 18 gap
        // between the title and the content.
        params3.topMargin = (GameUtils.scaleSize(90));

        // body text box height width margin
        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) findViewById(ResourceIds.bodyContainer).getLayoutParams();
        // The body box is 520 wide, the same width as the ad container below it, so the two blocks
        // line up.
        params4.width = (GameUtils.scaleSize(520));
        params4.height = (GameUtils.scaleSize(170));
        params4.bottomMargin = (GameUtils.scaleSize(10));
        // container padding
        findViewById(ResourceIds.bodyContainer).setPadding(GameUtils.scaleSize(14), GameUtils.scaleSize(14),
                GameUtils.scaleSize(14), GameUtils.scaleSize(14));

        // body text
        GameUtils.styleText(28, (TextView) findViewById(ResourceIds.bodyText));
        ((TextView) findViewById(ResourceIds.bodyText)).setLineSpacing(1f, 1.1f);

        // ad view container
        LinearLayout.LayoutParams lp10 = (LinearLayout.LayoutParams) findViewById(ResourceIds.adContainer).getLayoutParams();
        // The ad container is 520 by 180, matching the ad content size that bindAd sets.
        lp10.width = (GameUtils.scaleSize(520));
        lp10.height = (GameUtils.scaleSize(180));
        lp10.bottomMargin = (GameUtils.scaleSize(10));

        // left button size
        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) findViewById(ResourceIds.leftButton).getLayoutParams();
        // The two side buttons take 240 + 20 + 240 = 500 in width, which fits inside the 520-wide
        // content column.
        params5.width = (GameUtils.scaleSize(240));
        params5.height = (GameUtils.scaleSize(102));
        params5.rightMargin = (GameUtils.scaleSize(20));

        // The only padding is 4 at the bottom, which lifts the button text slightly off the bottom
        // edge of the button background.
        findViewById(ResourceIds.leftButton).setPadding(0, 0, 0, GameUtils.scaleSize(4));
        GameUtils.styleText(36, (TextView) findViewById(ResourceIds.leftButton));
        ((TextViewOutline) findViewById(ResourceIds.leftButton)).setOutlineSize(GameUtils.scaleSize(4));

        // right button size
        LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) findViewById(ResourceIds.rightButton).getLayoutParams();
        params6.width = (GameUtils.scaleSize(240));
        params6.height = (GameUtils.scaleSize(102));

        findViewById(ResourceIds.rightButton).setPadding(0, 0, 0, GameUtils.scaleSize(4));
        GameUtils.styleText(36, (TextView) findViewById(ResourceIds.rightButton));
        ((TextViewOutline) findViewById(ResourceIds.rightButton)).setOutlineSize(GameUtils.scaleSize(4));

        // primary button size and margin
        FrameLayout.LayoutParams params7 = (FrameLayout.LayoutParams) findViewById(ResourceIds.primaryButton).getLayoutParams();
        // The primary button is a 74 by 74 square, placed 28 below the top of its frame.
        params7.width = (GameUtils.scaleSize(74));
        params7.height = (GameUtils.scaleSize(74));
        params7.topMargin = (GameUtils.scaleSize(28));

        // buttons stay hidden until they are set
        findViewById(ResourceIds.primaryButton).setVisibility(View.GONE);
        // The setters make these visible again, so a dialog shows only the buttons that were
        // configured.
        findViewById(ResourceIds.leftButton).setVisibility(View.GONE);
        findViewById(ResourceIds.rightButton).setVisibility(View.GONE);
    }

    /**
     * Loads a native ad into the ad container.
     */
    private void loadNativeAd() {
        // get the ad container
        FrameLayout adContainer = findViewById(ResourceIds.adContainer);
        // inflate ad view with inflater
        final NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(LayoutResourceIds.nativeAd, null);
        // start loading ad here...
        GameUtils.getAdHelper(activity, activity.getApplicationContext()).loadBannerWithListener(new AdLoadListener() {
            // The callback writes adLoaded, which the dismiss listener reads later.
            @Override
            public void onAdLoaded(NativeAd ad) {
                // adLoaded is set before the null check, so the banner is restored on dismiss even
                // when no ad was returned.
                adLoaded = true;
                if (ad != null) {
                    // The ad is bound and sized before the view is attached, then removeAllViews
                    // clears whatever the container held earlier, so only one ad view is shown.
                    bindAd(ad, adView);
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                } else {
                    // hide ad view and show text
                    adView.findViewById(ResourceIds.adFrame).setVisibility(View.GONE);
                    // With a null ad the inflated view is still added, showing its no-ad text in
                    // place of the ad frame. The container's existing children are not removed on
                    // this path.
                    adView.findViewById(ResourceIds.noAdText).setVisibility(View.VISIBLE);
                    adContainer.addView(adView);
                }
            }
        });
    }


    /**
     * Shows the dialog while keeping the activity's immersive mode.
     */
    public void showDialog() {
        // The guard skips showing for an activity that is finishing and keeps a second call from
        // showing the dialog twice.
        if (!activity.isFinishing() && !isShowing()) {
            // Ensure the dialog window is non-focusable before showing
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            show();
            // Sync immersive mode flags between activity and dialog
            getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            // Restore the dialog window to focusable after showing
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    /**
     * Set primary button
     */
    public AdDialog setPrimaryButton(final AnimationCallback callback) {
        findViewById(ResourceIds.primaryButton).setVisibility(View.VISIBLE);
        findViewById(ResourceIds.primaryButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // lastClickTime is shared by all three buttons, so a tap on any button blocks taps
                // on the others for 600 ms. For example, a click accepted at 1000 ms makes a click
                // at 1400 ms return early (400 < 600), while one at 1700 ms is handled (700).
                if ((SystemClock.elapsedRealtime() - lastClickTime) < clickDelay) {
                    return;
                }
                // The timestamp is updated only for accepted clicks, so a burst of rejected taps
                // does not extend the wait.
                lastClickTime = SystemClock.elapsedRealtime();
                SoundManager.getInstance(activity).playSound(SoundManager.CLICK_SOUND);
                // The dismiss is guarded so it is not called on a dialog that is no longer showing
                // or whose activity is finishing.
                if (!activity.isFinishing() && isShowing()) {
                    dismiss();
                }
                // Here the callback runs after the dismiss, so it sees the dialog already closed.
                if (callback != null)
                    callback.onConfirm();
            }
        });
        // Returning this lets the call be chained with the other setters.
        return this;
    }

    /**
     * Set body text
     */
    public AdDialog setBodyText(String bodytext) {
        ((TextView) findViewById(ResourceIds.bodyText)).setText(bodytext);
        return this;
    }

    /**
     * Set Left Button
     */
    public AdDialog setLeftButton(int color, String text,
                                       int background,
                                       final AnimationCallback callback) {
        // The setter makes the button visible before filling it in. The color is passed to
        // setOutlineColor, so it sets the text outline and not the background.
        findViewById(ResourceIds.leftButton).setVisibility(View.VISIBLE);
        ((TextViewOutline) findViewById(ResourceIds.leftButton)).setText(text);
        ((TextViewOutline) findViewById(ResourceIds.leftButton)).setBackgroundResource(background);
        ((TextViewOutline) findViewById(ResourceIds.leftButton)).setOutlineColor(color);
        // The click handling matches the primary button: debounce, click sound, then dismiss
        // before the callback runs.
        findViewById(ResourceIds.leftButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((SystemClock.elapsedRealtime() - lastClickTime) < clickDelay) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                SoundManager.getInstance(activity).playSound(SoundManager.CLICK_SOUND);
                if (!activity.isFinishing() && isShowing()) {
                    dismiss();
                }
                if (callback != null)
                    callback.onConfirm();
            }
        });
        return this;
    }

    /**
     * Set Right button
     */
    public AdDialog setRightButton(int color, String text,
                                        int background,
                                        final AnimationCallback callback) {
        // The right button is filled in the same way as the left one: the text is set, the
        // background resource is applied and the outline color is set.
        findViewById(ResourceIds.rightButton).setVisibility(View.VISIBLE);
        ((TextViewOutline) findViewById(ResourceIds.rightButton)).setText(text);
        ((TextViewOutline) findViewById(ResourceIds.rightButton)).setBackgroundResource(background);
        ((TextViewOutline) findViewById(ResourceIds.rightButton)).setOutlineColor(color);
        findViewById(ResourceIds.rightButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((SystemClock.elapsedRealtime() - lastClickTime) < clickDelay) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                SoundManager.getInstance(activity).playSound(SoundManager.CLICK_SOUND);
                // Unlike the primary and left buttons, this callback runs before the dismiss, so
                // the dialog is still showing while it executes.
                if (callback != null)
                    callback.onConfirm();
                if (!activity.isFinishing() && isShowing()) {
                    dismiss();
                }
            }
        });
        // Returning this lets the setter be chained with the others before showDialog.
        return this;
    }

    /**
     * Set title of dialog
     */
    public AdDialog setTitleText(String tile) {
        ((MyTitleTextView) findViewById(ResourceIds.titleText)).setText(tile);
        // The title is set on the outlined title view that adjustLayout has already sized and
        // styled.
        return this;
    }

}
