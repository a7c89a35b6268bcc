/*
 * Holds string resource IDs as static int fields in two sets. The numbered fields sit in runs of
 * nearby hex suffixes separated by blank lines, and each decimal value equals its suffix. The
 * named fields are copied from R.string in this package when the class initializes. Callers get an
 * int ID, not text, and must resolve it to the string themselves. No field is final, so values are
 * read at run time rather than inlined, and any assignment changes them for every reader.
 */
package app.resources;

public abstract class StringResourceIds
{
    /**
     * The base 0x7f120000 is 2131886080, and each field adds its name's low hex digits, so suffix
     * 0001 gives 2131886081.
     */
    public static int string_7f120000 = 2131886080;
    public static int string_7f120001 = 2131886081;
    public static int string_7f120002 = 2131886082;
    public static int string_7f120003 = 2131886083;
    public static int string_7f120004 = 2131886084;
    public static int string_7f120005 = 2131886085;
    /**
     * Suffix 0006 is skipped, so 2131886086 has no field; gaps like this recur throughout the
     * list, so never derive an ID by adding one to a neighbour.
     */
    public static int string_7f120007 = 2131886087;
    /**
     * 0x0c is 12, giving 2131886092; suffixes 0008 to 000b have no field.
     */
    public static int string_7f12000c = 2131886092;
    public static int string_7f12000d = 2131886093;
    public static int string_7f120011 = 2131886097;
    public static int string_7f120012 = 2131886098;
    public static int string_7f120013 = 2131886099;
    public static int string_7f120014 = 2131886100;
    public static int string_7f120015 = 2131886101;
    public static int string_7f120016 = 2131886102;
    public static int string_7f120017 = 2131886103;
    public static int string_7f120018 = 2131886104;
    public static int string_7f120019 = 2131886105;
    public static int string_7f12001a = 2131886106;
    /**
     * 0x1c is 28, giving 2131886108; 001b and 001d have no field, so the run from 0019 is not
     * contiguous.
     */
    public static int string_7f12001c = 2131886108;
    public static int string_7f12001e = 2131886110;
    public static int string_7f12001f = 2131886111;
    public static int string_7f120020 = 2131886112;
    public static int string_7f120021 = 2131886113;
    public static int string_7f120022 = 2131886114;
    /**
     * After 0022 the list resumes at 003f (63, giving 2131886143); 0023 to 003d have no field, and
     * 003e is declared at the end of this run instead.
     */
    public static int string_7f12003f = 2131886143;
    public static int string_7f120040 = 2131886144;
    public static int string_7f120041 = 2131886145;
    public static int string_7f120042 = 2131886146;
    public static int string_7f120043 = 2131886147;
    public static int string_7f120044 = 2131886148;
    public static int string_7f120045 = 2131886149;
    public static int string_7f120046 = 2131886150;
    public static int string_7f120047 = 2131886151;
    public static int string_7f120048 = 2131886152;
    public static int string_7f120049 = 2131886153;
    public static int string_7f12004a = 2131886154;
    public static int string_7f12004b = 2131886155;
    public static int string_7f12004c = 2131886156;
    public static int string_7f12004d = 2131886157;
    /**
     * 0x51 is 81, giving 2131886161; 004e to 0050 and 0052 have no field.
     */
    public static int string_7f120051 = 2131886161;
    public static int string_7f120053 = 2131886163;
    public static int string_7f120054 = 2131886164;
    public static int string_7f120055 = 2131886165;
    public static int string_7f120056 = 2131886166;
    public static int string_7f120057 = 2131886167;
    /**
     * Out of hex order but still correct: 0x3e is 62, giving 2131886142, one below
     * string_7f12003f. Declaration order does not affect the values, since each one is a literal.
     */
    public static int string_7f12003e = 2131886142;

    /**
     * Second run: 0x7c is 124, giving 2131886204; the blank lines only group nearby suffixes and
     * mean nothing to the compiler.
     */
    public static int string_7f12007c = 2131886204;
    public static int string_7f120083 = 2131886211;
    public static int string_7f120086 = 2131886214;
    public static int string_7f120087 = 2131886215;
    public static int string_7f120088 = 2131886216;
    public static int string_7f120089 = 2131886217;

    /**
     * Third run starts at 0xc9 (201), giving 2131886281; 00ca follows, then the list jumps to
     * 00d1.
     */
    public static int string_7f1200c9 = 2131886281;
    public static int string_7f1200ca = 2131886282;
    public static int string_7f1200d1 = 2131886289;
    /**
     * 00d4 to 00da run consecutively (2131886292 to 2131886298), then 00db is skipped.
     */
    public static int string_7f1200d4 = 2131886292;
    public static int string_7f1200d5 = 2131886293;
    public static int string_7f1200d6 = 2131886294;
    public static int string_7f1200d7 = 2131886295;
    public static int string_7f1200d8 = 2131886296;
    public static int string_7f1200d9 = 2131886297;
    public static int string_7f1200da = 2131886298;
    public static int string_7f1200dc = 2131886300;
    public static int string_7f1200dd = 2131886301;
    public static int string_7f1200de = 2131886302;
    public static int string_7f1200df = 2131886303;
    public static int string_7f1200e0 = 2131886304;
    public static int string_7f1200e2 = 2131886306;
    public static int string_7f1200e3 = 2131886307;
    public static int string_7f1200e4 = 2131886308;
    public static int string_7f1200e5 = 2131886309;
    public static int string_7f1200e6 = 2131886310;
    public static int string_7f1200e7 = 2131886311;
    public static int string_7f1200e8 = 2131886312;
    /**
     * 0xf6 is 246 and 0x110 is 272, giving 2131886326 and 2131886352; once suffixes pass ff a
     * third hex digit enters, but the sum is worked the same way.
     */
    public static int string_7f1200f6 = 2131886326;
    public static int string_7f120110 = 2131886352;

    /**
     * Last run: 0x173 is 371, giving 2131886451; it reaches 0x201 (513), giving 2131886593, the
     * largest value here.
     */
    public static int string_7f120173 = 2131886451;
    public static int string_7f12017c = 2131886460;
    public static int string_7f12017d = 2131886461;
    public static int string_7f12017e = 2131886462;
    public static int string_7f12017f = 2131886463;
    public static int string_7f120180 = 2131886464;
    public static int string_7f120181 = 2131886465;
    public static int string_7f120182 = 2131886466;
    public static int string_7f120183 = 2131886467;
    public static int string_7f12018f = 2131886479;
    /**
     * 0x1a8 is 424, giving 2131886504; suffixes 0190 to 01a7 have no field.
     */
    public static int string_7f1201a8 = 2131886504;
    public static int string_7f1201b8 = 2131886520;
    public static int string_7f1201b9 = 2131886521;
    public static int string_7f1201bf = 2131886527;
    public static int string_7f1201c1 = 2131886529;
    public static int string_7f1201c2 = 2131886530;
    public static int string_7f1201c4 = 2131886532;
    public static int string_7f1201c5 = 2131886533;
    public static int string_7f1201c6 = 2131886534;
    public static int string_7f1201c9 = 2131886537;
    public static int string_7f1201cc = 2131886540;
    public static int string_7f1201cd = 2131886541;
    /**
     * 0x1da is 474, giving 2131886554.
     */
    public static int string_7f1201da = 2131886554;
    public static int string_7f1201e5 = 2131886565;
    public static int string_7f1201e6 = 2131886566;
    public static int string_7f1201e7 = 2131886567;
    public static int string_7f1201f1 = 2131886577;
    public static int string_7f1201f5 = 2131886581;
    public static int string_7f1201f7 = 2131886583;
    public static int string_7f1201f8 = 2131886584;
    public static int string_7f1201f9 = 2131886585;
    public static int string_7f1201fa = 2131886586;
    public static int string_7f1201fb = 2131886587;
    public static int string_7f1201fc = 2131886588;
    public static int string_7f1201fe = 2131886590;
    public static int string_7f1201ff = 2131886591;
    /**
     * Every numbered value stays below Integer.MAX_VALUE (2147483647), because the leading 0x7f
     * keeps the sign bit clear.
     */
    public static int string_7f120201 = 2131886593;

    // Named fields the code reads, pointing at the generated R.
    public static int achievementTitle = R.string.achievementTitle;
    /**
     * Named fields copy the int held by R.string when this class is initialized. Because they are
     * plain ints, a later change to the R field is not seen here. These fields also cannot be case
     * labels in a switch.
     */
    public static int achievementsMessage = R.string.achievementsMessage;
    /**
     * Fields are listed alphabetically, so the five bundle labels appear as Fifth, First, Fourth,
     * Second, Third; their order in this file implies no sequence between them.
     */
    public static int bundleLabelFifth = R.string.bundleLabelFifth;
    public static int bundleLabelFirst = R.string.bundleLabelFirst;
    public static int bundleLabelFourth = R.string.bundleLabelFourth;
    public static int bundleLabelSecond = R.string.bundleLabelSecond;
    public static int bundleLabelThird = R.string.bundleLabelThird;
    public static int bundleStoreTitle = R.string.bundleStoreTitle;
    public static int claimConfirmMessage = R.string.claimConfirmMessage;
    public static int claimConfirmTitle = R.string.claimConfirmTitle;
    public static int coinPurchaseTitle = R.string.coinPurchaseTitle;
    public static int coinStoreTitle = R.string.coinStoreTitle;
    public static int coinsLabel = R.string.coinsLabel;
    public static int collectMagicCoinDescription = R.string.collectMagicCoinDescription;
    public static int collectMagicCoinQuestDescription = R.string.collectMagicCoinQuestDescription;
    public static int confirmButtonLabel = R.string.confirmButtonLabel;
    public static int confirmTitle = R.string.confirmTitle;
    public static int countdownPrefix = R.string.countdownPrefix;
    public static int day = R.string.day;
    public static int dialogMessage = R.string.dialogMessage;
    public static int dialogTitle = R.string.dialogTitle;
    public static int diamondPurchaseTitle = R.string.diamondPurchaseTitle;
    public static int diamondStoreTitle = R.string.diamondStoreTitle;
    public static int diamondsLabel = R.string.diamondsLabel;
    public static int earn2lCoinMiniGameQuestDescription = R.string.earn2lCoinMiniGameQuestDescription;
    public static int earnFreeCoinDescription = R.string.earnFreeCoinDescription;
    public static int earnFreeCoinQuestDescription = R.string.earnFreeCoinQuestDescription;
    public static int errorToast = R.string.errorToast;
    public static int exitMessage = R.string.exitMessage;
    public static int exitTitle = R.string.exitTitle;
    public static int gameEventAchievementDescription = R.string.gameEventAchievementDescription;
    public static int gameEventQuestDescription = R.string.gameEventQuestDescription;
    public static int gameModeAchievementDescription = R.string.gameModeAchievementDescription;
    public static int gameModeQuestDescription = R.string.gameModeQuestDescription;
    public static int inviteFriendsDescription = R.string.inviteFriendsDescription;
    public static int lastSlotLabel = R.string.lastSlotLabel;
    public static int negativeLabel = R.string.negativeLabel;
    public static int networkUnavailable = R.string.networkUnavailable;
    public static int newGameLabel = R.string.newGameLabel;
    public static int noInternet = R.string.noInternet;
    public static int noNetworkMessage = R.string.noNetworkMessage;
    /**
     * ok and okButton are separate fields, each read from its own R.string entry. Whether both
     * hold one ID depends on R, so use the one the calling code reads.
     */
    public static int ok = R.string.ok;
    public static int okButton = R.string.okButton;
    public static int playMiniGameDescription = R.string.playMiniGameDescription;
    public static int playMiniGameQuestDescription = R.string.playMiniGameQuestDescription;
    public static int positiveLabel = R.string.positiveLabel;
    public static int productUnavailable = R.string.productUnavailable;
    public static int promptPrefix = R.string.promptPrefix;
    public static int promptSuffix = R.string.promptSuffix;
    public static int purchaseCanceled = R.string.purchaseCanceled;
    public static int purchaseFailedMessage = R.string.purchaseFailedMessage;
    public static int purchaseFailedTitle = R.string.purchaseFailedTitle;
    public static int purchaseRewardPrefix = R.string.purchaseRewardPrefix;
    public static int purchaseRewardSuffix = R.string.purchaseRewardSuffix;
    public static int purchaseSuccessTitle = R.string.purchaseSuccessTitle;
    public static int purchaseUnavailable = R.string.purchaseUnavailable;
    public static int questTitle = R.string.questTitle;
    public static int questsMessage = R.string.questsMessage;
    public static int reachLevel25Description = R.string.reachLevel25Description;
    public static int reachLevel50Description = R.string.reachLevel50Description;
    public static int reachLevel7Description = R.string.reachLevel7Description;
    public static int removeAdsDescription = R.string.removeAdsDescription;
    public static int resumeLabel = R.string.resumeLabel;
    public static int resumeMessageEnd = R.string.resumeMessageEnd;
    public static int resumeMessageStart = R.string.resumeMessageStart;
    public static int rewardSeparator = R.string.rewardSeparator;
    public static int rewardedUnavailable = R.string.rewardedUnavailable;
    public static int spinTheWheelDescription = R.string.spinTheWheelDescription;
    public static int spinTheWheelQuestDescription = R.string.spinTheWheelQuestDescription;
    public static int stayLabel = R.string.stayLabel;
    public static int throwASpinnerTileDescription = R.string.throwASpinnerTileDescription;
    public static int throwASpinnerTileQuestDescription = R.string.throwASpinnerTileQuestDescription;
    public static int today = R.string.today;
    public static int unlockTileMessage = R.string.unlockTileMessage;
    public static int unlockTileTitle = R.string.unlockTileTitle;
    public static int welcomeDominoDescription = R.string.welcomeDominoDescription;
    public static int win3GameRowDescription = R.string.win3GameRowDescription;
    public static int win4GameRowDescription = R.string.win4GameRowDescription;
    /**
     * Adding a named field here requires a matching entry in R.string, or this class fails to
     * compile. Numbered fields have no such link, so a wrong literal goes unnoticed.
     */
    public static int win5GameRowDescription = R.string.win5GameRowDescription;
}
