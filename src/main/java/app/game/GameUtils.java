package app.game;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasanex.dominoes.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

import app.ads.AdListener2;
import app.ads.ShowAdHelper;
import dialogs.AdDialog;
import dialogs.AnimationCallback;
import utility.GamePreferences;

/**
 * Shared helpers and game tables. Sizes in the code are design units of a 720 x 1280 portrait
 * screen; scaleSize turns them into pixels of the stored screen size.
 */
public class GameUtils {

    // log switches: debugLogging guards logDebug, debug and isDoubleSupported guard the board logs
    public static boolean debugLogging = false;
    public static boolean debug = false;
    public static boolean isDoubleSupported = false;

    // true while an interstitial or rewarded ad is on screen
    public static boolean debugFlag = false;
    // true while the app-open ad is on screen
    public static boolean DEBUG_FLAG = false;
    // set before leaving for another app (store page, gallery): the next app-open ad is skipped
    public static boolean soundFlag = false;
    public static boolean musicFlag = false;

    // coins per unit of the stored bonus multiplier
    public static long defaultDelay = 100L;
    // coins paid for the last invite
    public static long inviteReward = 10000L;

    // timed reward slots: wait in minutes, its label and the coins paid
    public static int[] timeHours = {5, 10, 15, 30, 45};
    public static String[] timeLabels = {"5 MIN", "10 MIN", "15 MIN", "30 MIN", "45 MIN"};
    public static int[] rewardTiers = {500, 1000, 2000, 5000, 10000};

    // target points offered in the setup dialog: All Five, and Draw or Block
    public static int[] bonusAmounts = {100, 150, 200};
    public static int[] penaltyAmounts = {50, 100, 150};

    // bet choices of the setup dialog: one row of 20 per balance step
    public static long[][] coinTable = {ScaleTables.scaleTable01, ScaleTables.scaleTable02, ScaleTables.scaleTable03,
            ScaleTables.scaleTable04, ScaleTables.scaleTable05, ScaleTables.scaleTable06, ScaleTables.scaleTable07,
            ScaleTables.scaleTable08, ScaleTables.scaleTable09, ScaleTables.scaleTable10, ScaleTables.scaleTable11,
            ScaleTables.scaleTable12, ScaleTables.scaleTable13, ScaleTables.scaleTable14, ScaleTables.scaleTable15,
            ScaleTables.scaleTable16, ScaleTables.scaleTable17, ScaleTables.scaleTable18, ScaleTables.scaleTable19,
            ScaleTables.scaleTable20, ScaleTables.scaleTable21, ScaleTables.scaleTable22, ScaleTables.scaleTable23,
            ScaleTables.scaleTable24, ScaleTables.scaleTable25, ScaleTables.scaleTable26, ScaleTables.scaleTable27,
            ScaleTables.scaleTable28, ScaleTables.scaleTable29, ScaleTables.scaleTable30, ScaleTables.scaleTable31,
            ScaleTables.scaleTable32, ScaleTables.scaleTable33, ScaleTables.scaleTable34, ScaleTables.scaleTable35,
            ScaleTables.scaleTable36, ScaleTables.scaleTable37, ScaleTables.scaleTable38, ScaleTables.scaleTable39,
            ScaleTables.scaleTable40, ScaleTables.scaleTable41, ScaleTables.scaleTable42, ScaleTables.scaleTable43,
            ScaleTables.scaleTable44};
    // a row is offered once the balance covers its largest bet
    public static long[] coinSteps = new long[coinTable.length];

    static {
        for (int i = 0; i < coinTable.length; i++) {
            coinSteps[i] = coinTable[i][coinTable[i].length - 1];
        }
    }

    // rewarded-ad confirmations needed to unlock each tile skin, by position
    public static int[] levelGroups = {0, 1, 1, 2, 2, 3, 3, 4, 4, 5};

    // mode titles
    public static String drawLabel = "DRAW";
    public static String blockLabel = "BLOCK";
    public static String allFiveLabel = "ALL FIVE";
    public static String codeCLabel = drawLabel;
    public static String codeDLabel = blockLabel;
    public static String codeELabel = allFiveLabel;

    // score popups: one image per character that formatNumberSmart(.., false) and a sign can give
    public static char[] suffixChars = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '+', '-', ',', '.', 'K', 'M', 'B', 'T'};
    public static int[] iconIdsA = {R.drawable.digit_a_0, R.drawable.digit_a_1, R.drawable.digit_a_2, R.drawable.digit_a_3,
            R.drawable.digit_a_4, R.drawable.digit_a_5, R.drawable.digit_a_6, R.drawable.digit_a_7, R.drawable.digit_a_8,
            R.drawable.digit_a_9, R.drawable.digit_a_plus, R.drawable.digit_a_minus, R.drawable.digit_a_comma,
            R.drawable.digit_a_dot, R.drawable.digit_a_k, R.drawable.digit_a_m, R.drawable.digit_a_b, R.drawable.digit_a_t};
    public static int[] iconIdsB = {R.drawable.digit_b_0, R.drawable.digit_b_1, R.drawable.digit_b_2, R.drawable.digit_b_3,
            R.drawable.digit_b_4, R.drawable.digit_b_5, R.drawable.digit_b_6, R.drawable.digit_b_7, R.drawable.digit_b_8,
            R.drawable.digit_b_9, R.drawable.digit_b_plus, R.drawable.digit_b_minus, R.drawable.digit_b_comma,
            R.drawable.digit_b_dot, R.drawable.digit_b_k, R.drawable.digit_b_m, R.drawable.digit_b_b, R.drawable.digit_b_t};

    private static GameUtils instance;

    public static GameUtils getInstance() {
        if (instance == null) {
            instance = new GameUtils();
        }
        return instance;
    }

    /**
     * Design units to pixels, by the factor that fits a 720 x 1280 design into the stored screen
     * size: 1080 x 1920 gives 1.5, so 100 becomes 150.
     */
    public static int scaleSize(int size) {
        float scale = Math.min(GamePreferences.getScreenWidth() / 720f, GamePreferences.getScreenHeight() / 1280f);
        return Math.round(size * scale);
    }

    /**
     * Sets the text size in pixels to scaleSize(size) and the game font.
     */
    public static void styleText(int size, TextView textView) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(size));
        if (GamePreferences.getInstance() != null && GamePreferences.getInstance().titleFont != null) {
            textView.setTypeface(GamePreferences.getInstance().titleFont);
        }
    }

    public static void logDebug(String tag, String message) {
        if (debugLogging) {
            Log.d(tag, message);
        }
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    /**
     * Digits grouped by commas: 1234567 gives "1,234,567".
     */
    public static String formatNumber(long value) {
        return NumberFormat.getIntegerInstance(Locale.US).format(value);
    }

    /**
     * Short form with K, M, B or T and at most two decimals, cut not rounded: 1500 gives "1.5K",
     * 1234567 gives "1.23M". Compact values use it from 1,000 on; others stay grouped digits below
     * 1,000,000 ("50,000").
     */
    public static String formatNumberSmart(long value, boolean compact) {
        BigDecimal abs = BigDecimal.valueOf(value).abs();
        if (abs.compareTo(BigDecimal.valueOf(compact ? 1000 : 1000000)) < 0) {
            return formatNumber(value);
        }
        int unit = 0;
        while (unit < 4 && abs.compareTo(BigDecimal.TEN.pow(3 * (unit + 1))) >= 0) {
            unit++;
        }
        String number = abs.movePointLeft(3 * unit).setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString();
        return (value < 0 ? "-" : "") + number + "KMBT".charAt(unit - 1);
    }

    /**
     * Enables or disables the view and every view inside it.
     */
    public static void setEnabledRecursive(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setEnabledRecursive(((ViewGroup) view).getChildAt(i), enabled);
            }
        }
    }

    /**
     * The shared ad helper, created on first use.
     */
    public static ShowAdHelper getAdHelper(Activity activity, Context context) {
        if (GamePreferences.mediaHelper == null) {
            GamePreferences.mediaHelper = new ShowAdHelper(activity, context, null);
        }
        return GamePreferences.mediaHelper;
    }

    /**
     * Asks whether to watch a rewarded ad for the offer. The listener hears onConfirmShown once the
     * question is on screen, and onComplete, onConfirm and onFinished once the ad has been watched
     * to its reward. Cancel, or an ad that is not ready or closed early, gives nothing.
     */
    public void showConfirmDialog(final Activity activity, String title, String message, final AdListener2 listener) {
        AdDialog dialog = new AdDialog(activity).setTitleText(title).setBodyText(message)
                .setLeftButton(activity.getResources().getColor(R.color.confirm_cancel_outline),
                        activity.getResources().getString(R.string.confirm_cancel), R.drawable.confirm_cancel_button, null)
                .setRightButton(activity.getResources().getColor(R.color.confirm_watch_outline),
                        activity.getResources().getString(R.string.confirm_watch), R.drawable.confirm_watch_button, new AnimationCallback() {
                            @Override
                            public void onConfirm() {
                                super.onConfirm();
                                getAdHelper(activity, activity.getApplicationContext()).showBannerWithCallback(new AdListener2() {
                                    @Override
                                    public void onRewardEarned() {
                                        if (listener != null) {
                                            listener.onComplete();
                                            listener.onConfirm();
                                            listener.onFinished();
                                        }
                                    }
                                });
                            }
                        });
        dialog.showDialog();
        if (listener != null) {
            listener.onConfirmShown();
        }
    }
}
