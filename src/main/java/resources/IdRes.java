/*
 * Copies view ids from R into public static fields at class load, and other code reads them by
 * these names. The fields are not final, so an assignment anywhere would change the id that every
 * reader gets.
 */
package resources;

/**
 * Holds the view identifiers of the help, task and native ad layouts.
 */
public abstract class IdRes
{
    public static int achievementBadge = R.id.achievementBadge;
    public static int achievements = R.id.achievements;
    public static int adCardFrame = R.id.adCardFrame;
    public static int adFrame = R.id.adFrame;
    /**
     * The ad_ fields keep their resource names unchanged, underscores included.
     */
    public static int ad_app_icon = R.id.ad_app_icon;
    public static int ad_attribution = R.id.ad_attribution;
    public static int ad_call_to_action = R.id.ad_call_to_action;
    public static int ad_headline = R.id.ad_headline;
    public static int ad_media = R.id.ad_media;
    public static int ad_not_available = R.id.ad_not_available;
    public static int bottom_control_panel = R.id.bottom_control_panel;
    public static int box0 = R.id.box0;
    public static int box1 = R.id.box1;
    public static int box2 = R.id.box2;
    public static int chipsText = R.id.chipsText;
    public static int claimChipsButton = R.id.claimChipsButton;
    public static int claimDiamondButton = R.id.claimDiamondButton;
    public static int close = R.id.close;
    /**
     * This field name differs from its resource name: coin holds resume_game_coin.
     */
    public static int coin = R.id.resume_game_coin;
    /**
     * diamond holds resume_game_coin_stat2, not an id named after diamonds.
     */
    public static int diamond = R.id.resume_game_coin_stat2;
    public static int diamondText = R.id.diamondText;
    public static int font_options = R.id.font_options;
    public static int getChipsButton = R.id.getChipsButton;
    public static int getDiamondsButton = R.id.getDiamondsButton;
    public static int goToPlayButton = R.id.goToPlayButton;
    public static int heading = R.id.heading;
    public static int helpTitle = R.id.helpTitle;
    /**
     * From here to the end, each field name matches its resource name exactly, whatever its casing
     * or underscores.
     */
    public static int help_mainlayout = R.id.help_mainlayout;
    public static int helpdone = R.id.helpdone;
    public static int imgFlower = R.id.imgFlower;
    public static int itemCardFrame = R.id.itemCardFrame;
    public static int itemIconFrame = R.id.itemIconFrame;
    public static int itemIconImage = R.id.itemIconImage;
    public static int large_font = R.id.large_font;
    public static int listFrame = R.id.listFrame;
    public static int mainFrame = R.id.mainFrame;
    /**
     * managedText0 to managedText2 and managedtext0 to managedtext2 below differ only in case, yet
     * R keeps them as six distinct ids, so picking the wrong casing refers to a different id.
     */
    public static int managedText0 = R.id.managedText0;
    public static int managedText1 = R.id.managedText1;
    public static int managedText2 = R.id.managedText2;
    public static int managedtext0 = R.id.managedtext0;
    public static int managedtext1 = R.id.managedtext1;
    public static int managedtext2 = R.id.managedtext2;
    public static int medium_font = R.id.medium_font;
    public static int next_page_button = R.id.next_page_button;
    public static int pager = R.id.pager;
    public static int pagerTitle = R.id.pagerTitle;
    public static int prev_page_button = R.id.prev_page_button;
    public static int progressBar = R.id.progressBar;
    public static int progressLabel = R.id.progressLabel;
    public static int punchline = R.id.punchline;
    public static int questBadge = R.id.questBadge;
    public static int quests = R.id.quests;
    /**
     * Nine separate ids, radio_pager0 to radio_pager8, each its own R entry; code that indexes
     * them needs a bound of nine.
     */
    public static int radio_pager0 = R.id.radio_pager0;
    public static int radio_pager1 = R.id.radio_pager1;
    public static int radio_pager2 = R.id.radio_pager2;
    public static int radio_pager3 = R.id.radio_pager3;
    public static int radio_pager4 = R.id.radio_pager4;
    public static int radio_pager5 = R.id.radio_pager5;
    public static int radio_pager6 = R.id.radio_pager6;
    public static int radio_pager7 = R.id.radio_pager7;
    public static int radio_pager8 = R.id.radio_pager8;
    public static int rating_bar = R.id.rating_bar;
    public static int small_font = R.id.small_font;
    public static int statusText = R.id.statusText;
    public static int tabFrame = R.id.tabFrame;
    public static int tabs = R.id.tabs;
    public static int taskList = R.id.taskList;
    public static int textcontent = R.id.textcontent;
    public static int titleText = R.id.titleText;
    public static int topBar = R.id.topBar;
    public static int top_control_panel = R.id.top_control_panel;
}
