/*
 * Reacts to the confirm dialog's events for a claim tap. It reaches the reward dialog and its
 * RewardListener only through the ClaimClickListener it holds.
 */
package dialogs;

import app.ads.AdListener2;
import app.game.GameUtils;
import app.resources.ResourceIds;

class ConfirmCallback extends AdListener2{
    final ClaimClickListener clickListener;

    ConfirmCallback(ClaimClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onConfirmShown() {
        super.onConfirmShown();
        GameUtils.setEnabledRecursive(clickListener.dialog.findViewById(ResourceIds.buttonLayout), true);

    }

    @Override
    public void onFinished() {
        super.onFinished();
        // Dismisses only while the activity is alive and the dialog is still showing. The reward
        // is reported in either case.
        if (!clickListener.dialog.activity.isFinishing() && clickListener.dialog.isShowing()) {
            clickListener.dialog.dismiss();
        }
        clickListener.listener.onReward(clickListener.dialog.rewardValue,clickListener.dialog.bonusLimitReached);
    }
}
