/*
 * Shows a full-screen dialog that cannot be cancelled and offers two paths. The free-video button
 * opens a CoinRewardDialog. The diamond button opens a ScratchDialog when the player holds
 * diamonds, and otherwise launches SuperStore on its diamond tab. The constructor inflates the
 * layout, forces immersive full-screen flags, scales the listed views through GameUtils.scaleSize,
 * wires the two offer buttons and shows itself unless the activity is finishing. The close button
 * is wired only when setCloseCallback is called, which returns this for chaining. Both click paths
 * share lastClickTime, so any accepted tap blocks the others for one second.
 */
package com.brasanex.dominoes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.game.GameListener;
import app.game.GameUtils;
import app.game.SoundManager;

import app.resources.ColorResourceIds;
import app.resources.CoinRewardDialog;
import app.resources.LayoutResourceIds;
import app.resources.ResourceIds;
import app.resources.ScratchDialog;

import dialogs.CutoutHelper;

import utility.GamePreferences;
import utility.MyTitleTextView;
import utility.TextViewOutline;

public class MiniGame extends Dialog implements View.OnClickListener {

/**
 * Used for sounds, child dialogs and the store intent, and for the isFinishing checks before
 * showing or dismissing.
 */
Activity activity;
/**
 * Holds the elapsedRealtime of the last accepted click and is shared by the close button and the
 * offer buttons. It starts at 0, so the first tap passes because elapsedRealtime counts from boot.
 */
public long lastClickTime = 0;	
/**
 * For example, a tap at 5000 ms is accepted, a tap at 5600 ms is ignored because 600 < 1000, and a
 * tap at 6000 ms is accepted.
 */
public final long clickIntervalMs = 1000L;

public MiniGame(Activity activity) {
    super(activity, ColorResourceIds.dialogTheme);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(LayoutResourceIds.miniGame);
    // Back presses and outside touches do not close the dialog; within this class the only dismiss
    // is in the close-button listener.
    setCancelable(false);
    getWindow().getAttributes().windowAnimations = ColorResourceIds.dialogWindowAnimations;
    
    this.activity = activity;
    
    // The steps run before showDialog so the flags, sizes and listeners are in place at the first
    // layout. The casts in applyLayoutSizes require each listed view to sit in a FrameLayout, or a
    // ClassCastException is thrown here.
    setupFullScreen();
    applyLayoutSizes();
    setButtonListeners();
    
    showDialog();
}

private void setupFullScreen() {
    int SDK_INT = Build.VERSION.SDK_INT;
    
    getWindow().getDecorView().setSystemUiVisibility(5894);
    
    final View decorView = getWindow().getDecorView();
    // Re-applies the same flags whenever the fullscreen bit is cleared, for example when the
    // system bars are revealed.
    decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
        @Override
        public void onSystemUiVisibilityChange(int visibility) {
            if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                decorView.setSystemUiVisibility(5894);
            }
        }
    });
    
    // Cutout mode exists only from API 28, hence the version check.
    if (SDK_INT >= 28) {
        CutoutHelper.setCutoutMode(getWindow().getAttributes(), WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
    }
}

/**
 * Only the two offer buttons route to onClick; the close button gets its own listener in
 * setCloseCallback.
 */
private void setButtonListeners() {
    findViewById(ResourceIds.buttonMixedFreeVideo).setOnClickListener(this);
    findViewById(ResourceIds.buttonMixedDiamondStore).setOnClickListener(this);
}

/**
 * Sizes are written in design units and converted by GameUtils.scaleSize before being assigned to
 * the layout params in place. For example, backMask gets scaleSize(680) by scaleSize(966) with
 * scaleSize(20) on every side. No relayout is requested, so this works because it runs before the
 * first show.
 */
private void applyLayoutSizes() {
    // backMask
    FrameLayout.LayoutParams backMaskParams = (FrameLayout.LayoutParams) findViewById(ResourceIds.backMask).getLayoutParams();
    backMaskParams.width = GameUtils.scaleSize(680);
    backMaskParams.height = GameUtils.scaleSize(966);
    backMaskParams.setMargins(
        GameUtils.scaleSize(20),
        GameUtils.scaleSize(20),
        GameUtils.scaleSize(20),
        GameUtils.scaleSize(20)
    );

    // heading
    FrameLayout.LayoutParams headingParams = (FrameLayout.LayoutParams) findViewById(ResourceIds.heading).getLayoutParams();
    headingParams.topMargin = GameUtils.scaleSize(12);
    headingParams.height = GameUtils.scaleSize(66);
    GameUtils.styleText(40, (TextView) findViewById(ResourceIds.heading));
    ((MyTitleTextView) findViewById(ResourceIds.heading)).setOutlineSize(GameUtils.scaleSize(3));

    // bottomMask
    FrameLayout.LayoutParams bottomMaskParams = (FrameLayout.LayoutParams) findViewById(ResourceIds.bottomMask).getLayoutParams();
    bottomMaskParams.setMargins(
        GameUtils.scaleSize(50),
        GameUtils.scaleSize(88),
        GameUtils.scaleSize(50),
        GameUtils.scaleSize(60)
    );

    // offerScreen
    FrameLayout.LayoutParams offerScreenParams = (FrameLayout.LayoutParams) findViewById(ResourceIds.offerScreen).getLayoutParams();
    offerScreenParams.width = GameUtils.scaleSize(584);
    offerScreenParams.height = GameUtils.scaleSize(796);

    // textContent
    FrameLayout.LayoutParams textContentParams = (FrameLayout.LayoutParams) findViewById(ResourceIds.textContent).getLayoutParams();
    textContentParams.height = GameUtils.scaleSize(52);
    textContentParams.topMargin = GameUtils.scaleSize(10);
    GameUtils.styleText(32, (TextView) findViewById(ResourceIds.textContent));
    ((TextViewOutline) findViewById(ResourceIds.textContent)).setOutlineSize(GameUtils.scaleSize(2));

    // buttonMixedFreeVideo
    FrameLayout.LayoutParams freeVideoButtonParams = (FrameLayout.LayoutParams) findViewById(ResourceIds.buttonMixedFreeVideo).getLayoutParams();
    freeVideoButtonParams.width = GameUtils.scaleSize(438);
    freeVideoButtonParams.height = GameUtils.scaleSize(316);
    freeVideoButtonParams.bottomMargin = GameUtils.scaleSize(150);

    // textBtn1
    FrameLayout.LayoutParams btn1TextParams = (FrameLayout.LayoutParams) findViewById(ResourceIds.textBtn1).getLayoutParams();
    btn1TextParams.width = GameUtils.scaleSize(200);
    btn1TextParams.height = GameUtils.scaleSize(60);
    btn1TextParams.topMargin = GameUtils.scaleSize(106);
    GameUtils.styleText(30, (TextView) findViewById(ResourceIds.textBtn1));
    ((TextViewOutline) findViewById(ResourceIds.textBtn1)).setOutlineSize(GameUtils.scaleSize(2));

    // buttonMixedDiamondStore
    FrameLayout.LayoutParams diamondStoreButtonParams = (FrameLayout.LayoutParams) findViewById(ResourceIds.buttonMixedDiamondStore).getLayoutParams();
    diamondStoreButtonParams.width = GameUtils.scaleSize(438);
    diamondStoreButtonParams.height = GameUtils.scaleSize(316);
    diamondStoreButtonParams.topMargin = GameUtils.scaleSize(198);

    // textBtn2
    FrameLayout.LayoutParams btn2TextParams = (FrameLayout.LayoutParams) findViewById(ResourceIds.textBtn2).getLayoutParams();
    btn2TextParams.width = GameUtils.scaleSize(180);
    btn2TextParams.height = GameUtils.scaleSize(60);
    btn2TextParams.rightMargin = GameUtils.scaleSize(24);
    btn2TextParams.topMargin = GameUtils.scaleSize(106);
    GameUtils.styleText(30, (TextView) findViewById(ResourceIds.textBtn2));
    ((TextViewOutline) findViewById(ResourceIds.textBtn2)).setOutlineSize(GameUtils.scaleSize(2));

    // freeCrownIcon
    FrameLayout.LayoutParams crownIconParams = (FrameLayout.LayoutParams) findViewById(ResourceIds.freeCrownIcon).getLayoutParams();
    crownIconParams.width = GameUtils.scaleSize(40);
    crownIconParams.height = GameUtils.scaleSize(34);
    crownIconParams.topMargin = GameUtils.scaleSize(106);
    crownIconParams.leftMargin = GameUtils.scaleSize(78);

    // closeButton
    FrameLayout.LayoutParams closeButtonParams = (FrameLayout.LayoutParams) findViewById(ResourceIds.closeButton).getLayoutParams();
    closeButtonParams.topMargin = GameUtils.scaleSize(26);
    // Width and height get the same scaled value, which keeps the close button square.
    closeButtonParams.width = closeButtonParams.height = GameUtils.scaleSize(90);
}

/**
 * Returns true if either child dialog exists and is showing. The fields are never cleared, so the
 * isShowing test, not the null test, decides once a child has closed.
 */
public boolean isDialogShowing() {
    if (confirmDialog != null && confirmDialog.isShowing()) {
        return true;
    }
    if (purchaseDialog != null && purchaseDialog.isShowing()) {
        return true;
    }
    return false;
}

/**
 * Each call replaces any earlier close listener, since a view holds only one click listener.
 */
public MiniGame setCloseCallback(final GameListener callback) {
	findViewById(ResourceIds.closeButton).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            long currentTime = SystemClock.elapsedRealtime();
            if (currentTime - MiniGame.this.lastClickTime < MiniGame.this.clickIntervalMs)
                return;
            
            MiniGame.this.lastClickTime = SystemClock.elapsedRealtime();
            
            SoundManager.getInstance(MiniGame.this.activity).playSound(SoundManager.clickSound);
            
            // The callback runs before the dismiss, so it runs while this dialog is still showing.
            if (callback != null) {
                callback.onBegin();
            }
            
            // The dismiss is skipped once the activity is finishing or the dialog is already
            // hidden.
            if (!MiniGame.this.activity.isFinishing() && MiniGame.this.isShowing()) {
                MiniGame.this.dismiss();
            }
        }
    });
	return this;
}

/**
 * These are assigned from onClick and kept only so isDialogShowing can test them.
 */
ScratchDialog purchaseDialog;
CoinRewardDialog confirmDialog;

@Override
public void onClick(View v) {
    // This check comes before the debounce, so taps blocked by a child dialog do not update
    // lastClickTime.
    if (isDialogShowing()) {
        return;
    }
    
    long currentTime = SystemClock.elapsedRealtime();
    if (currentTime - this.lastClickTime < this.clickIntervalMs) {
        return;
    }
    
    this.lastClickTime = SystemClock.elapsedRealtime();
    
    SoundManager.getInstance(this.activity).playSound(SoundManager.clickSound);
    
    if (ResourceIds.buttonMixedFreeVideo == v.getId()) {
        confirmDialog = new CoinRewardDialog(activity);
    } else if (ResourceIds.buttonMixedDiamondStore == v.getId()) {
        // For example, 1 diamond leads to the ScratchDialog, while 0 (or any negative count) opens
        // the store instead.
        if (GamePreferences.getDiamonds() > 0L) {
            purchaseDialog = new ScratchDialog(activity);
        } else {
            // The store is opened with IsFromPlaying false and IsCoinStore set to
            // SuperStore.DIAMOND_TAB. This dialog stays showing behind it.
            Intent storeIntent = new Intent(activity, SuperStore.class);
            storeIntent.putExtra("IsFromPlaying", false);
            storeIntent.putExtra("IsCoinStore", SuperStore.DIAMOND_TAB);
            activity.startActivity(storeIntent);
        }
    }
}

private void showDialog() {
    if (activity.isFinishing()) {
        return;
    }
    
    if (!isShowing()) {
        // The window is shown without focus while it copies the activity's system UI flags. Focus
        // is then restored so the buttons can receive input.
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        );
        
        show();
        
        int systemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
        getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
        
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
}

@Override
public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    int SDK_INT = Build.VERSION.SDK_INT;
    
    if (hasFocus) {
        getWindow().getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
        );
        
        if (SDK_INT >= 28) {
            CutoutHelper.setCutoutMode(getWindow().getAttributes(), WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
        }
    }
}
}
