package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.ads.AdListener2;
import app.game.GameUtils;
import app.game.SoundManager;
import app.resources.ColorResourceIds;
import app.resources.StringResourceIds;

/**
 * The reward-claim popup. It shows the coins (and, in the compact form, the diamonds) that a
 * reward pays. Collect dismisses it and calls the close callback, which pays once. The x2 button,
 * shown by applyLayout, goes through the rewarded-video confirmation and then calls the confirm
 * callback, which pays twice. The dialog shows itself; setters return it so calls can chain.
 */
public class ResultDialog extends Dialog {
    private final Activity activity;
    private AnimationCallback closeCallback;
    private AnimationCallback confirmCallback;
    private long lastClickTime = 0;

    public ResultDialog(Activity activity) {
        super(activity, ColorResourceIds.dialogTheme);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.reward_claim_dialog);
        setCancelable(false);
        getWindow().getAttributes().windowAnimations = ColorResourceIds.dialogAnimation;
        findViewById(R.id.rewardClaimCollect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!acceptClick()) {
                    return;
                }
                if (!ResultDialog.this.activity.isFinishing() && isShowing()) {
                    dismiss();
                }
                if (closeCallback != null) {
                    closeCallback.onConfirm();
                }
            }
        });
        findViewById(R.id.rewardClaimDouble).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!acceptClick()) {
                    return;
                }
                GameUtils.getInstance().showConfirmDialog(ResultDialog.this.activity,
                        ResultDialog.this.activity.getResources().getString(StringResourceIds.claimConfirmTitle),
                        ResultDialog.this.activity.getResources().getString(StringResourceIds.claimConfirmMessage), new AdListener2() {
                            @Override
                            public void onComplete() {
                                super.onComplete();
                                if (!ResultDialog.this.activity.isFinishing() && isShowing()) {
                                    dismiss();
                                }
                                if (confirmCallback != null) {
                                    confirmCallback.onConfirm();
                                }
                            }
                        });
            }
        });
        if (!activity.isFinishing()) {
            show();
        }
    }

    /**
     * The same 600 ms debounce as the other dialogs, with the button click sound.
     */
    private boolean acceptClick() {
        if (SystemClock.elapsedRealtime() - lastClickTime < 600) {
            return false;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        SoundManager.getInstance(activity).playSound(SoundManager.buttonClickSound);
        return true;
    }

    /**
     * A coin reward that may be doubled through a rewarded video.
     */
    public ResultDialog applyLayout(long coins) {
        setCoins(coins);
        findViewById(R.id.rewardClaimDouble).setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Coins and diamonds, collected as they are.
     */
    public ResultDialog applyCompactLayout() {
        findViewById(R.id.rewardClaimDiamonds).setVisibility(View.VISIBLE);
        return this;
    }

    public ResultDialog showScores(long coins, long diamonds) {
        setCoins(coins);
        ((TextView) findViewById(R.id.rewardClaimDiamonds)).setText(activity.getResources().getString(R.string.reward_claim_diamonds, GameUtils.formatNumberSmart(diamonds, false)));
        return this;
    }

    public ResultDialog asInviteReward() {
        ((TextView) findViewById(R.id.rewardClaimTitle)).setText(R.string.reward_claim_invite_title);
        return this;
    }

    public ResultDialog setInviteCoins(long coins) {
        setCoins(coins);
        return this;
    }

    private void setCoins(long coins) {
        ((TextView) findViewById(R.id.rewardClaimCoins)).setText(activity.getResources().getString(R.string.reward_claim_coins, GameUtils.formatNumberSmart(coins, false)));
    }

    public ResultDialog setCloseCallback(AnimationCallback callback) {
        closeCallback = callback;
        return this;
    }

    public ResultDialog setConfirmCallback(AnimationCallback callback) {
        confirmCallback = callback;
        return this;
    }
}
