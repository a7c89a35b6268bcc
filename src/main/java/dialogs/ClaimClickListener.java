/*
 * Handles a claim tap on a DailyRewardDialog. It locks the dialog's button row, plays the click
 * sound and opens a confirm dialog. The ConfirmCallback it passes uses this object's dialog and
 * listener fields to finish the claim.
 */
package dialogs;

import android.view.View;

import app.game.GameUtils;
import app.game.SoundManager;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;

class ClaimClickListener implements View.OnClickListener {
    final DailyRewardDialog dialog;
    final DailyRewardDialog.RewardListener listener;

    ClaimClickListener(DailyRewardDialog dialog, DailyRewardDialog.RewardListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The row is disabled first so more taps cannot open a second confirm dialog.
        // ConfirmCallback.onConfirmShown turns the row back on.
        GameUtils.setEnabledRecursive(dialog.findViewById(ResourceIds.buttonLayout), false);

        SoundManager.getInstance(dialog.activity).playSound(SoundManager.buttonClick);
        GameUtils.getInstance().showConfirmDialog(dialog.activity,dialog.activity.getResources().getString(StringResourceIds.claimConfirmTitle)
                ,dialog.activity.getResources().getString(StringResourceIds.claimConfirmMessage),new ConfirmCallback(this));


    }
}
