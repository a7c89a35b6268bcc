/*
 * Defines the fixed set of achievements as an enum whose constants each carry a position index, a
 * string key, chip and diamond rewards, a target count, an icon resource id and a description
 * resource id. getTitle turns the index into a localized title by reading that slot of the
 * achievement title string array, so that array's order must match the indices. The other
 * accessors hand back the stored resource ids.
 */
package app.game;

import android.app.Activity;

import app.resources.StringArrayIds;
import app.resources.IconResourceIds;
import app.resources.StringResourceIds;

/**
 * Arguments are index, key, chips, diamond, target, icon and description id; indices run 0 to 19
 * in declaration order, one per title array slot.
 */
public enum Achievement {
    a_WelcomeDomino(0, "a1", 10000, 1, 1, IconResourceIds.welcomeDomino, StringResourceIds.welcomeDominoDescription),
    a_Win3GameRow(1, "a2", 25000, 1, 3, IconResourceIds.win3GameRow, StringResourceIds.win3GameRowDescription),
    a_Win4GameRow(2, "a3", 35000, 2, 4, IconResourceIds.win4GameRow, StringResourceIds.win4GameRowDescription),
    a_Win5GameRow(3, "a4", 50000, 5, 5, IconResourceIds.win5GameRow, StringResourceIds.win5GameRowDescription),
    /**
     * The three game-mode achievements share one description resource and a target of 100; only
     * their icons tell them apart.
     */
    a_DrawGame(4, "a5", 1000000, 5, 100, IconResourceIds.drawGame, StringResourceIds.gameModeAchievementDescription),
    a_BlockGame(5, "a6", 1000000, 5, 100, IconResourceIds.blockGame, StringResourceIds.gameModeAchievementDescription),
    a_AllFiveGame(6, "a7", 1000000, 5, 100, IconResourceIds.allFiveGame, StringResourceIds.gameModeAchievementDescription),
    a_MakeGreathen30PointsInPlaying(7, "a8", 100000, 5, 100, IconResourceIds.makeGreathen30PointsInPlaying, StringResourceIds.gameEventAchievementDescription),
    a_GameEndWithDomino(8, "a9", 100000, 2, 100, IconResourceIds.gameEndWithDomino, StringResourceIds.gameEventAchievementDescription),
    a_GameEndWhithoutPickingBoneyard(9, "a11", 500000, 5, 100, IconResourceIds.gameEndWhithoutPickingBoneyard, StringResourceIds.gameEventAchievementDescription),
    a_ThrowASpinnerTile(10, "a12", 500000, 5, 100, IconResourceIds.throwASpinnerTile, StringResourceIds.throwASpinnerTileDescription),
    a_CollectMagicCoin(11, "a13", 100000, 5, 100, IconResourceIds.collectMagicCoin, StringResourceIds.collectMagicCoinDescription),
    a_PlayMiniGame(12, "a14", 500000, 5, 100, IconResourceIds.playMiniGame, StringResourceIds.playMiniGameDescription),
    a_ReachLevel7(13, "a15", 50000, 1, 7, IconResourceIds.reachLevel7, StringResourceIds.reachLevel7Description),
    a_ReachLevel25(14, "a16", 100000, 3, 25, IconResourceIds.reachLevel25, StringResourceIds.reachLevel25Description),
    a_ReachLevel50(15, "a17", 500000, 5, 50, IconResourceIds.reachLevel50, StringResourceIds.reachLevel50Description),
    a_InviteFriends(16, "a18", 500000, 5, 100, IconResourceIds.inviteFriends, StringResourceIds.inviteFriendsDescription),
    a_EarnFreeCoin(17, "a19", 500000, 5, 100, IconResourceIds.earnFreeCoin, StringResourceIds.earnFreeCoinDescription),
    a_SpinTheWheel(18, "a20", 500000, 5, 100, IconResourceIds.spinTheWheel, StringResourceIds.spinTheWheelDescription),
    a_RemoveAds(19, "a21", 50000, 1, 1, IconResourceIds.removeAds, StringResourceIds.removeAdsDescription);


    public String key;
    /**
     * Fields are public and assignable, so a change made anywhere affects that constant for the
     * whole process.
     */
    public int index, chips, diamond, target, icon, idDes;

    Achievement(int ind, String key, int chips, int diamond, int target, int icon, int idDes) {
        this.key = key;
        this.index = ind;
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

        // Reads the slot named by index, e.g. a_ReachLevel7 reads slot 13 and returns "a-" plus
        // that text; an array shorter than index + 1 throws ArrayIndexOutOfBoundsException.
        return "a-" + activity.getResources().getStringArray(StringArrayIds.achievementTitles)[index];
    }

    @Override
    public String toString() {
        // Leaves out icon and idDes.
        return "GAchievements{" +
                "index=" + index +
                ", key='" + key + '\'' +
                ", chips=" + chips +
                ", diamond=" + diamond +
                ", target=" + target +
                '}';
    }
}
