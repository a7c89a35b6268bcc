/*
 * Gives the scratch card dialog its view ids: twelve card ids with twelve matching coin image ids,
 * the play, close and status controls, and the coin bar and coin labels of the host screen.
 */
package app.resources;

/**
 * Holds the view identifiers of the scratch card dialog and of the host screen views it reaches.
 */
public abstract class resourceId
{
    /**
     * idScratchContainer is bound to R.id.scoreObject; the field name and the id name differ, so a
     * search for one will not find the other.
     */
    public static int idScratchContainer = R.id.scoreObject;
    public static int scratchButtonBox = R.id.scratchButtonBox;
    /**
     * Each scratchCardN maps to sc_N for N from 1 to 12, and each card has a scratchCoinImageN
     * with the same N. The fields sort as text, so 10, 11 and 12 come right after 1.
     */
    public static int scratchCard1 = R.id.sc_1;
    public static int scratchCard10 = R.id.sc_10;
    public static int scratchCard11 = R.id.sc_11;
    public static int scratchCard12 = R.id.sc_12;
    public static int scratchCard2 = R.id.sc_2;
    public static int scratchCard3 = R.id.sc_3;
    public static int scratchCard4 = R.id.sc_4;
    public static int scratchCard5 = R.id.sc_5;
    public static int scratchCard6 = R.id.sc_6;
    public static int scratchCard7 = R.id.sc_7;
    public static int scratchCard8 = R.id.sc_8;
    public static int scratchCard9 = R.id.sc_9;
    public static int scratchCloseButton = R.id.scratchCloseButton;
    public static int scratchCloseIcon = R.id.scratchCloseIcon;
    public static int scratchCoinBox = R.id.scratchCoinBox;
    public static int scratchCoinImage1 = R.id.scratchCoinImage1;
    public static int scratchCoinImage10 = R.id.scratchCoinImage10;
    public static int scratchCoinImage11 = R.id.scratchCoinImage11;
    public static int scratchCoinImage12 = R.id.scratchCoinImage12;
    public static int scratchCoinImage2 = R.id.scratchCoinImage2;
    public static int scratchCoinImage3 = R.id.scratchCoinImage3;
    public static int scratchCoinImage4 = R.id.scratchCoinImage4;
    public static int scratchCoinImage5 = R.id.scratchCoinImage5;
    public static int scratchCoinImage6 = R.id.scratchCoinImage6;
    public static int scratchCoinImage7 = R.id.scratchCoinImage7;
    public static int scratchCoinImage8 = R.id.scratchCoinImage8;
    public static int scratchCoinImage9 = R.id.scratchCoinImage9;
    public static int scratchDialogRoot = R.id.scratchDialogRoot;
    public static int scratchGrid = R.id.scratchGrid;
    public static int scratchPanel = R.id.scratchPanel;
    public static int scratchPlayButton = R.id.scratchPlayButton;
    public static int scratchPlayCost = R.id.scratchPlayCost;
    public static int scratchPlayIcon = R.id.scratchPlayIcon;
    public static int scratchPlayText = R.id.scratchPlayText;
    public static int scratchResultLayout = R.id.scratchResultLayout;
    public static int scratchStatusBar = R.id.scratchStatusBar;
    public static int scratchStatusCount = R.id.scratchStatusCount;
    public static int scratchStatusIcon = R.id.scratchStatusIcon;
    public static int scratchStatusText = R.id.scratchStatusText;
    public static int scratchStatusValue = R.id.scratchStatusValue;
    public static int scratchTitle = R.id.scratchTitle;
    /**
     * These three fields name the views R.id.coinBar, resume_game_coin_stat2 and resume_game_coin.
     * The last is also the coin label id found by the game screen and held by
     * ViewResourceIds.coinsText.
     */
    public static int textView_TopButtonContainer = R.id.coinBar;
    public static int textView_coins_count_scratch = R.id.resume_game_coin_stat2;
    public static int textView_spin_coins_count = R.id.resume_game_coin;
}
