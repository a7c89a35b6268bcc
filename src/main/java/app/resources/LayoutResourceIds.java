/*
 * Holds layout IDs as static int fields in two groups. The numbered fields have decimal values
 * equal to the hex suffix of their names. The named fields are copied from R.layout in this
 * package when the class is first initialized. Callers pass these ints wherever a layout ID is
 * expected. No field is final, so an assignment anywhere changes what every later reader sees.
 */
package app.resources;

public abstract class LayoutResourceIds
{
    /**
     * Every numbered value is the base 0x7f0d0000 (2131558400) plus the name's low hex digits:
     * 0x1c is 28, giving 2131558428.
     */
    public static int layout_7f0d001c = 2131558428;
    public static int layout_7f0d001d = 2131558429;
    public static int layout_7f0d001e = 2131558430;
    public static int layout_7f0d001f = 2131558431;
    public static int layout_7f0d0020 = 2131558432;
    public static int layout_7f0d0021 = 2131558433;
    public static int layout_7f0d0022 = 2131558434;
    public static int layout_7f0d0023 = 2131558435;
    public static int layout_7f0d0024 = 2131558436;
    public static int layout_7f0d0025 = 2131558437;
    public static int layout_7f0d0026 = 2131558438;
    /**
     * Suffixes jump from 0026 to 004c, so no field covers the IDs in between; 0x4c is 76, giving
     * 2131558476. An ID cannot be reached by adding an offset to a neighbouring field.
     */
    public static int layout_7f0d004c = 2131558476;
    public static int layout_7f0d004d = 2131558477;
    public static int layout_7f0d004e = 2131558478;
    public static int layout_7f0d004f = 2131558479;
    public static int layout_7f0d0050 = 2131558480;
    public static int layout_7f0d0052 = 2131558482;
    public static int layout_7f0d0054 = 2131558484;
    public static int layout_7f0d0055 = 2131558485;
    public static int layout_7f0d0056 = 2131558486;
    public static int layout_7f0d0057 = 2131558487;
    public static int layout_7f0d0058 = 2131558488;
    /**
     * 0x8c is 140, giving 2131558540; as with 0051 and 0053 above, any suffix not listed has no
     * field here.
     */
    public static int layout_7f0d008c = 2131558540;
    public static int layout_7f0d008d = 2131558541;
    public static int layout_7f0d009e = 2131558558;
    public static int layout_7f0d009f = 2131558559;
    public static int layout_7f0d00a0 = 2131558560;
    public static int layout_7f0d00a1 = 2131558561;
    public static int layout_7f0d00a2 = 2131558562;
    public static int layout_7f0d00a3 = 2131558563;
    public static int layout_7f0d00a4 = 2131558564;
    public static int layout_7f0d00a5 = 2131558565;
    public static int layout_7f0d00a6 = 2131558566;
    public static int layout_7f0d00a7 = 2131558567;
    public static int layout_7f0d00a8 = 2131558568;
    public static int layout_7f0d00a9 = 2131558569;
    public static int layout_7f0d00aa = 2131558570;
    public static int layout_7f0d00ab = 2131558571;
    public static int layout_7f0d00ac = 2131558572;
    public static int layout_7f0d00ad = 2131558573;
    public static int layout_7f0d00b2 = 2131558578;

    // Named fields the code reads, pointing at the generated R.
    public static int bundleItem = R.layout.bundle_item;
    /**
     * Each named field copies the int from R.layout when this class is initialized, so a later
     * change to the R field does not reach it. Since these fields are not compile-time constants,
     * they cannot serve as switch case labels.
     */
    public static int dailyRewardDialog = R.layout.daily_reward_dialog;
    public static int dialogAd = R.layout.dialog_ad;
    public static int dialogLayout = R.layout.dialog_layout;
    public static int dialogResult = R.layout.dialog_result;
    public static int homeScreen = R.layout.home_screen;
    public static int layoutRewardDialog = R.layout.layout_reward_dialog;
    public static int marketItem = R.layout.market_item;
    public static int messageDialog = R.layout.message_dialog;
    public static int miniGame = R.layout.mini_game;
    public static int nativeAd = R.layout.native_ad;
    public static int removeAdsDialog = R.layout.remove_ads_dialog;
    public static int rowNotification = R.layout.row_notification;
    public static int splash = R.layout.splash;
    public static int superStoreActivity = R.layout.super_store_activity;
    public static int tileItem = R.layout.tile_item;
    public static int tileSelectDialog = R.layout.tile_select_dialog;
    public static int tile_hint = R.layout.tile_hint;
    public static int tile_layout = R.layout.tile_layout;
    public static int timedRewardDialog = R.layout.timed_reward_dialog;
}
