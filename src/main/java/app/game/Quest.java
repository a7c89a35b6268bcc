/*
 * Defines the fixed set of quests as an enum with the same layout as the achievements: each
 * constant holds an index, key, chip and diamond rewards, a target count, and icon and description
 * resource ids. getTitle reads the quest title string array at the constant's index and prefixes
 * "q-", so that array's order must follow the indices.
 */
package app.game;

import android.app.Activity;

import app.resources.StringArrayIds;
import app.resources.IconResourceIds;
import app.resources.StringResourceIds;

/**
 * Indices run 0 to 11 in declaration order, and every quest pays one diamond.
 */
public enum Quest {
    q_DrawGame(0, "q1", 20000, 1, 5, IconResourceIds.drawGame, StringResourceIds.gameModeQuestDescription),
    q_BlockGame(1, "q2", 20000, 1, 5, IconResourceIds.blockGame, StringResourceIds.gameModeQuestDescription),
    q_AllFiveGame(2, "q3", 20000, 1, 5, IconResourceIds.allFiveGame, StringResourceIds.gameModeQuestDescription),
    q_MakeGreathen30PointsInPlaying(3, "q4", 10000, 1, 5, IconResourceIds.makeGreathen30PointsInPlaying, StringResourceIds.gameEventQuestDescription),
    q_GameEndWithDomino(4, "q5", 10000, 1, 5, IconResourceIds.gameEndWithDomino, StringResourceIds.gameEventQuestDescription),
    q_GameEndWhithoutPickingBoneyard(5, "q7", 10000, 1, 5, IconResourceIds.gameEndWhithoutPickingBoneyard, StringResourceIds.gameEventQuestDescription),
    q_ThrowASpinnerTile(6, "q8", 10000, 1, 5, IconResourceIds.throwASpinnerTile, StringResourceIds.throwASpinnerTileQuestDescription),
    q_CollectMagicCoin(7, "q9", 20000, 1, 5, IconResourceIds.collectMagicCoin, StringResourceIds.collectMagicCoinQuestDescription),
    q_PlayMiniGame(8, "q10", 20000, 1, 5, IconResourceIds.playMiniGame, StringResourceIds.playMiniGameQuestDescription),
    /**
     * This entry's target is 200000, while every other quest's target is 5.
     */
    q_Earn2lCoinMiniGame(9, "q11", 20000, 1, 200000, IconResourceIds.earn2lCoinMiniGame, StringResourceIds.earn2lCoinMiniGameQuestDescription),
    q_EarnFreeCoin(10, "q12", 20000, 1, 5, IconResourceIds.earnFreeCoin, StringResourceIds.earnFreeCoinQuestDescription),
    q_SpinTheWheel(11, "q13", 20000, 1, 5, IconResourceIds.spinTheWheel, StringResourceIds.spinTheWheelQuestDescription);


    /**
     * Public, non-final fields, so writes to them change the shared constant for every user.
     */
    public int index, chips, diamond, target, icon, idDes;
    public String key;

    Quest(int index, String key, int chips, int diamond, int target, int icon, int idDes) {
        this.index = index;
        this.key = key;
        this.chips = chips;
        this.diamond = diamond;
        this.target = target;
        this.icon = icon;
        this.idDes = idDes;
    }

    public int getDesId() {
        return idDes;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle(Activity activity) {

        // For example q_SpinTheWheel reads slot 11; an index beyond the array's end throws
        // ArrayIndexOutOfBoundsException.
        return "q-" + activity.getResources().getStringArray(StringArrayIds.questTitles)[index];
    }

    @Override
    public String toString() {
        // Like the achievement version, omits icon and idDes from the text.
        return "GQuests{" +
                "index=" + index +
                ", key='" + key + '\'' +
                ", chips=" + chips +
                ", diamond=" + diamond +
                ", target=" + target +
                '}';
    }
}
