package dialogs;

import android.app.Activity;

import com.brasanex.dominoes.HomeScreen;

import app.game.Achievement;
import app.game.Quest;

import java.util.ArrayList;

import utility.GamePreferences;

/**
 * The free coin bonus: the timed reward ladder, shown at once. A claim pays the slot's coins,
 * counts the free coin quest and achievement and refreshes Home's balances and task badge. Close
 * stops the countdown, which goes on from the stored time when the dialog opens again.
 */
public class BonusDialog extends TimedRewardDialog {

    public BonusDialog(final Activity activity) {
        super(activity);
        setOnCloseListener(new AnimationCallback() {
            @Override
            public void onConfirm() {
                super.onConfirm();
                pause();
                pulseAnimator.cancel();
            }
        });
        setOnClaimListener(new AnimationCallback() {
            @Override
            public void onStateChanged(int coins, boolean claimed) {
                super.onStateChanged(coins, claimed);
                GamePreferences.setChips(GamePreferences.getChips() + coins);
                if (HomeScreen.uiHandler != null)
                    HomeScreen.uiHandler.sendEmptyMessage(6);
                ArrayList<String> titles = new ArrayList<>();
                ArrayList<Integer> icons = new ArrayList<>();
                if (GamePreferences.addToIntKey(Quest.q_EarnFreeCoin.key, 1)) {
                    titles.add(Quest.q_EarnFreeCoin.getTitle(activity));
                    icons.add(Quest.q_EarnFreeCoin.getIcon());
                }
                if (GamePreferences.addToIntKey(Achievement.a_EarnFreeCoin.key, 1)) {
                    titles.add(Achievement.a_EarnFreeCoin.getTitle(activity));
                    icons.add(Achievement.a_EarnFreeCoin.getIcon());
                }
                if (activity instanceof HomeScreen)
                    ((HomeScreen) activity).refreshBadge();
                new RowAnimator(activity, getWindow(), titles, icons, null);
            }
        });
        showSafely();
    }
}
