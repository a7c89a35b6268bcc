package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import app.game.GameUtils;
import app.game.SoundManager;
import app.resources.ColorResourceIds;

/**
 * Shown on the way back from a game: the game's reward (a loss when negative) and four buttons,
 * bonus share (or OK), mini games, coin store and free coins. Each button closes the dialog and
 * calls its callback. The constructor shows the dialog.
 */
public class ResumeRewardDialog extends Dialog {
    private final Activity activity;

    /**
     * shareFirst makes the first button the bonus share; it is also the bonus share when there is
     * no reward.
     */
    public ResumeRewardDialog(Activity activity, long reward, boolean shareFirst) {
        super(activity, ColorResourceIds.dialogTheme);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.resume_reward_dialog);
        setCancelable(false);
        getWindow().getAttributes().windowAnimations = ColorResourceIds.dialogAnimation;
        ((TextView) findViewById(R.id.resumeRewardText)).setText(reward > 0
                ? activity.getString(R.string.home_resume_won, GameUtils.formatNumberSmart(reward, true))
                : reward < 0 ? activity.getString(R.string.home_resume_lost, GameUtils.formatNumberSmart(-reward, true))
                : activity.getString(R.string.home_resume_more));
        ((Button) findViewById(R.id.resumePrimaryButton)).setText(shareFirst || reward <= 0 ? R.string.home_resume_share : R.string.home_resume_ok);
        findViewById(R.id.resumeCloseButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getInstance(activity).playSound(SoundManager.clickSound);
                dismiss();
            }
        });
        if (!activity.isFinishing() && !isShowing()) {
            getWindow().setFlags(8, 8);
            show();
            getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            getWindow().clearFlags(8);
        }
    }

    private ResumeRewardDialog bind(int buttonId, final AnimationCallback callback) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getInstance(activity).playSound(SoundManager.clickSound);
                dismiss();
                if (callback != null)
                    callback.onConfirm();
            }
        });
        return this;
    }

    public ResumeRewardDialog setOnPrimary(AnimationCallback callback) {
        return bind(R.id.resumePrimaryButton, callback);
    }

    public ResumeRewardDialog setOnSecondary(AnimationCallback callback) {
        return bind(R.id.resumeMiniGameButton, callback);
    }

    public ResumeRewardDialog setOnTertiary(AnimationCallback callback) {
        return bind(R.id.resumeStoreButton, callback);
    }

    public ResumeRewardDialog setOnQuaternary(AnimationCallback callback) {
        return bind(R.id.resumeBonusButton, callback);
    }
}
