/*
 * Builds a non-cancelable invite dialog whose title and message follow the mode. Its action button
 * dismisses it and opens the system share chooser with a store link for this package. In
 * MODE_REWARD the chooser is started for a result under HomeScreen.updateRequestCodeValue and the
 * share listener runs; any other mode starts it plainly and runs the reward listener. The close
 * button dismisses first and then calls the confirm listener.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.brasanex.dominoes.HomeScreen;

import app.game.SoundManager;
import app.resources.ColorResourceIds;

/**
 * Invite dialog. MODE_REWARD starts the share sheet for a result under
 * HomeScreen.updateRequestCodeValue, so HomeScreen pays the invite reward; MODE_BONUS starts the
 * share sheet and calls the reward listener, for which the caller pays the bonus. The constructor
 * shows the dialog; the close button calls the confirm listener.
 */
public class ShareDialog extends Dialog {
    /**
     * Plain static ints compared by value; the title and message pick the bonus text only when the
     * mode equals MODE_BONUS.
     */
    public static int MODE_REWARD = 0;
    public static int MODE_BONUS = 1;

    private final Activity activity;
    private final int mode;
    /**
     * Each listener is optional and set through the chaining setters below; a null one is skipped.
     */
    private AnimationCallback shareListener, rewardListener, confirmListener;

    public ShareDialog(final Activity activity, int mode) {
        super(activity, ColorResourceIds.dialogTheme);
        this.activity = activity;
        this.mode = mode;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.share_dialog);
        setCancelable(false);
        getWindow().getAttributes().windowAnimations = ColorResourceIds.dialogAnimation;
        ((TextView) findViewById(R.id.shareTitle)).setText(mode == MODE_BONUS ? R.string.home_share_bonus_title : R.string.home_share_title);
        ((TextView) findViewById(R.id.shareMessage)).setText(mode == MODE_BONUS ? R.string.home_share_bonus_message : R.string.home_share_reward_message);
        findViewById(R.id.shareActionButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        findViewById(R.id.shareCloseButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getInstance(activity).playSound(SoundManager.clickSound);
                dismiss();
                if (confirmListener != null)
                    confirmListener.onConfirm();
            }
        });
        // Shown only when the activity is not finishing and the dialog is not already up.
        if (!activity.isFinishing() && !isShowing()) {
            getWindow().setFlags(8, 8);
            show();
            getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            getWindow().clearFlags(8);
        }
    }

    /**
     * The text carries the store page of this package. Only the reward share waits for a result.
     */
    private void share() {
        SoundManager.getInstance(activity).playSound(SoundManager.clickSound);
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.home_share_text,
                        "http://play.google.com/store/apps/details?id=" + activity.getPackageName()));
        Intent chooser = Intent.createChooser(send, activity.getString(R.string.home_share_button));
        // The dialog is dismissed before the chooser starts, so it is gone whichever branch runs.
        dismiss();
        if (mode == MODE_REWARD) {
            // The result comes back to the activity's onActivityResult with this request code; the
            // share listener runs right after the launch, not after that result.
            activity.startActivityForResult(chooser, HomeScreen.updateRequestCodeValue);
            if (shareListener != null)
                shareListener.onConfirm();
        } else {
            // Nothing waits for the share here: the reward listener runs as soon as the chooser is
            // launched.
            activity.startActivity(chooser);
            if (rewardListener != null)
                rewardListener.onConfirm();
        }
    }

    public ShareDialog setShareListener(AnimationCallback listener) {
        shareListener = listener;
        return this;
    }

    public ShareDialog setRewardListener(AnimationCallback listener) {
        rewardListener = listener;
        return this;
    }

    public ShareDialog setConfirmListener(AnimationCallback listener) {
        confirmListener = listener;
        return this;
    }
}
