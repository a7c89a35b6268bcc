/*
 * Lists, as static fields named after their R.id entries, the view ids that the result dialog
 * looks up. Most come in four numbered sets, one per seat slot on the dialog. Each set has a
 * frame, avatar, glow, name background, name, coins text, coin icon, coins layout and winner
 * badge. The banner, ribbon, captions, prize and score views are single and shared by the whole
 * dialog.
 */
package app.resources;

/**
 * Holds the view identifiers of the game result dialog; coinsText is the host screen's coin label.
 */
public abstract class ViewResourceIds
{
    /**
     * The digit at the end of a field name picks the slot, 1 to 4. No array groups the four slots,
     * so reaching slot n means naming the field that ends in n.
     */
    public static int avatarFrame1 = R.id.avatarFrame1;
    public static int avatarFrame2 = R.id.avatarFrame2;
    public static int avatarFrame3 = R.id.avatarFrame3;
    public static int avatarFrame4 = R.id.avatarFrame4;
    public static int avatarImage1 = R.id.avatarImage1;
    public static int avatarImage2 = R.id.avatarImage2;
    public static int avatarImage3 = R.id.avatarImage3;
    public static int avatarImage4 = R.id.avatarImage4;
    public static int burstContainer = R.id.burstContainer;
    public static int burstTarget = R.id.burstTarget;
    public static int cancelButton = R.id.cancelButton;
    public static int closeButton = R.id.closeButton;
    public static int coinIcon1 = R.id.coinIcon1;
    public static int coinIcon2 = R.id.coinIcon2;
    public static int coinIcon3 = R.id.coinIcon3;
    public static int coinIcon4 = R.id.coinIcon4;
    public static int coinsLayout1 = R.id.coinsLayout1;
    public static int coinsLayout2 = R.id.coinsLayout2;
    public static int coinsLayout3 = R.id.coinsLayout3;
    public static int coinsLayout4 = R.id.coinsLayout4;
    /**
     * coinsText is the only field here whose name differs from its id. It holds
     * R.id.resume_game_coin, which is the coin label id the game screen finds for its own
     * coinsText and which resourceId holds as textView_spin_coins_count.
     */
    public static int coinsText = R.id.resume_game_coin;
    public static int gameTypeCaption = R.id.gameTypeCaption;
    public static int gameTypeText = R.id.gameTypeText;
    public static int glowImage1 = R.id.glowImage1;
    public static int glowImage2 = R.id.glowImage2;
    public static int glowImage3 = R.id.glowImage3;
    public static int glowImage4 = R.id.glowImage4;
    public static int infoLayout = R.id.infoLayout;
    public static int nameBackground1 = R.id.nameBackground1;
    public static int nameBackground2 = R.id.nameBackground2;
    public static int nameBackground3 = R.id.nameBackground3;
    public static int nameBackground4 = R.id.nameBackground4;
    public static int okButton = R.id.okButton;
    public static int playerCoins1 = R.id.playerCoins1;
    public static int playerCoins2 = R.id.playerCoins2;
    public static int playerCoins3 = R.id.playerCoins3;
    public static int playerCoins4 = R.id.playerCoins4;
    public static int playerFrame1 = R.id.playerFrame1;
    public static int playerFrame2 = R.id.playerFrame2;
    public static int playerFrame3 = R.id.playerFrame3;
    public static int playerFrame4 = R.id.playerFrame4;
    public static int playerName1 = R.id.playerName1;
    public static int playerName2 = R.id.playerName2;
    public static int playerName3 = R.id.playerName3;
    public static int playerName4 = R.id.playerName4;
    public static int playersLayout = R.id.playersLayout;
    public static int prizeCoinIcon = R.id.prizeCoinIcon;
    public static int prizeLayout = R.id.prizeLayout;
    public static int prizeText = R.id.prizeText;
    /**
     * resultBanner, resultRibbon and topLabel are single views, not per seat. So are the caption
     * and text pairs for game type and rounds.
     */
    public static int resultBanner = R.id.resultBanner;
    public static int resultRibbon = R.id.resultRibbon;
    public static int roundsCaption = R.id.roundsCaption;
    public static int roundsText = R.id.roundsText;
    public static int scoreLayout = R.id.scoreLayout;
    public static int scoreText = R.id.scoreText;
    public static int topLabel = R.id.topLabel;
    public static int winnerBadge1 = R.id.winnerBadge1;
    public static int winnerBadge2 = R.id.winnerBadge2;
    public static int winnerBadge3 = R.id.winnerBadge3;
    public static int winnerBadge4 = R.id.winnerBadge4;
}
