/*
 * Builds and shows the end-of-game result dialog. On construction it sizes every child view of the
 * result layout, keeps the window immersive and shows itself at once, with the OK and cancel
 * buttons transparent and disabled. The caller then chains showResult, which fills in prize,
 * score, rounds, game type and player rows and starts the glow, badge and confetti animations. The
 * first confetti burst's listener is what fades the buttons in, so the buttons cannot be pressed
 * until showResult has run. The three button setters attach handlers that share one click-debounce
 * timestamp, and scheduleReward, after a delay, may open a separate reward dialog that credits
 * coins into GamePreferences.
 */
package app.resources;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasanex.dominoes.Playing_AllFive;

import app.animation.ConfettiBurst;
import app.board.UserData;
import app.game.AdManager;
import app.game.GameListener;
import app.game.GameUtils;
import app.game.SoundManager;
import app.game.TypeCodes;

import dialogs.AnimationCallback;
import dialogs.CutoutHelper;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

import utility.GamePreferences;
import utility.MyImageView;
import utility.MyTitleTextView;
import utility.TextViewOutline;

/**
 * All views are looked up by id in the result layout set in the constructor, so every findViewById
 * call here relies on setContentView having already run.
 */
public class ResultDialog extends Dialog {
    private final Activity activity;
    /**
     * Read by size, where 2 hides two player frames and 4 adds a second glow and confetti burst.
     * It is also read by key: the seat constants give the score and indices 1 to size-1 give the
     * other players' rows.
     */
    HashMap players;
    /**
     * Passed unchanged to the OK listener's onToggle. The win or lose display is chosen from mode
     * in showResult, not from this flag.
     */
    boolean isWinner;
    /**
     * Written by showResult and not read anywhere else in this class.
     */
    int mode;
    /**
     * Time of the last accepted click on any of the three buttons, in elapsedRealtime
     * milliseconds. Because it is shared, a tap on one button also blocks the other two for
     * clickDelayMs.
     */
    public long lastClickTime = 0;
    /**
     * Debounce window. With lastClickTime at 1000, a click at 1500 is ignored because 500 < 700,
     * while a click at 1700 is accepted because 700 is not less than 700.
     */
    public final long clickDelayMs = 700;

    public ResultDialog(Activity activity, HashMap players, boolean isWinner) {
        super(activity, ColorResourceIds.dialogTheme);

        // Android requires window features to be requested before content is added, so this call
        // has to stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutResourceIds.dialogResult);

        // Back presses and outside touches therefore do not close the dialog; only the OK and
        // cancel handlers dismiss it.
        setCancelable(false);

        Window window = this.getWindow();
        // The animation style is placed on the window attributes before show(), so it applies to
        // the very first appearance.
        window.getAttributes().windowAnimations = ColorResourceIds.dialogAnimation;

        this.activity = activity;
        // Copying the map means later changes to the caller's map do not affect what showResult
        // reads. The UserData values inside are still shared, since HashMap's copy constructor
        // copies only the mappings.
        this.players = new HashMap(players);
        this.isWinner = isWinner;

        // Both calls must come before show() below, because they set flags and edit layout params
        // in place that the first layout pass then uses.
        setFullscreen();
        layoutViews();

        // The dialog is shown only while the activity is alive and the dialog is not already
        // visible. Otherwise it is built but never shown, and the chained setters still operate on
        // its views.
        if (!activity.isFinishing() && !isShowing()) {
            // The window is made non-focusable while show() runs, so the dialog does not take
            // focus from the activity and make the hidden system bars reappear. The activity's
            // current UI visibility flags are then copied onto the dialog, and focusability is
            // restored afterwards.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            show();
            getWindow().getDecorView().setSystemUiVisibility(
                    activity.getWindow().getDecorView().getSystemUiVisibility());
            final View decorView = getWindow().getDecorView();
            // A view holds a single visibility listener, so this one replaces the listener set in
            // setFullscreen. From here on the dialog restores the activity's flags, not the fixed
            // set, whenever the status bar comes back.
            decorView.setOnSystemUiVisibilityChangeListener(
                    new View.OnSystemUiVisibilityChangeListener() {
                        @Override
                        public void onSystemUiVisibilityChange(int visibility) {
                            if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                                decorView.setSystemUiVisibility(
                                        activity.getWindow().getDecorView().getSystemUiVisibility());
                            }
                        }
                    });
            // This lets the dialog take focus and key input again. Gaining focus then triggers
            // onWindowFocusChanged, which reapplies the immersive flags.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    /**
     * Reveals the two action buttons that layoutViews left at alpha 0 and disabled; it is called
     * only from the first confetti burst's listener in showResult. Each fade lasts 100 ms, but
     * enabling happens at once, so a tap during the fade is already accepted.
     */
    private void showButtons() {
        ObjectAnimator.ofFloat(findViewById(ViewResourceIds.okButton), View.ALPHA, 0, 1.0F)
                .setDuration((long) 100)
                .start();
        ObjectAnimator.ofFloat(findViewById(ViewResourceIds.cancelButton), View.ALPHA, 0, 1.0F)
                .setDuration((long) 100)
                .start();

        findViewById(ViewResourceIds.cancelButton).setEnabled(true);
        findViewById(ViewResourceIds.okButton).setEnabled(true);
    }

    /**
     * Sizes and spaces each view in scaled units through GameUtils.scaleSize and styles text sizes
     * and outlines. It also sets the starting state the animations expect: buttons transparent and
     * disabled, glow images and winner badges GONE. Each view's existing LayoutParams object is
     * edited in place without calling setLayoutParams, which relies on this running from the
     * constructor before the dialog is first laid out.
     */
    private void layoutViews() {
        // The cast to FrameLayout.LayoutParams ties this code to the view's parent type in the
        // layout. The same holds for every cast below, and a mismatch throws ClassCastException.
        FrameLayout.LayoutParams param = ((FrameLayout.LayoutParams) findViewById(ViewResourceIds.closeButton).getLayoutParams());
        param.height = GameUtils.scaleSize(110);
        param.width = GameUtils.scaleSize(130);
        param.topMargin = GameUtils.scaleSize(10);
        param.leftMargin = GameUtils.scaleSize(10);
        FrameLayout.LayoutParams param0 = ((FrameLayout.LayoutParams) findViewById(ViewResourceIds.topLabel).getLayoutParams());

        param0.height = GameUtils.scaleSize(40);
        param0.width = GameUtils.scaleSize(120);
        param0.topMargin = GameUtils.scaleSize(30);

        // styleText takes an unscaled size number, while outline widths are scaled separately with
        // scaleSize.
        GameUtils.styleText(28, (TextView) findViewById(ViewResourceIds.topLabel));
        ((TextViewOutline) findViewById(ViewResourceIds.topLabel)).setOutlineSize(GameUtils.scaleSize(4));

        LinearLayout.LayoutParams param1 = ((LinearLayout.LayoutParams) findViewById(ViewResourceIds.resultBanner).getLayoutParams());
        param1.width = GameUtils.scaleSize(260);
        param1.height = GameUtils.scaleSize(200);
        param1.bottomMargin = GameUtils.scaleSize(10);

        LinearLayout.LayoutParams param2 = ((LinearLayout.LayoutParams) findViewById(ViewResourceIds.resultRibbon).getLayoutParams());
        param2.height = GameUtils.scaleSize(150);
        param2.width = GameUtils.scaleSize(202);
        // The negative top margin pulls the ribbon up by 46 scaled units, so it overlaps whatever
        // precedes it in its LinearLayout.
        param2.topMargin = GameUtils.scaleSize(-46);
        FrameLayout.LayoutParams param3 = ((FrameLayout.LayoutParams) findViewById(ViewResourceIds.prizeLayout).getLayoutParams());
        param3.width = GameUtils.scaleSize(170);
        param3.height = GameUtils.scaleSize(50);
        param3.topMargin = GameUtils.scaleSize(38);
        LinearLayout.LayoutParams param5 = (LinearLayout.LayoutParams) findViewById(ViewResourceIds.prizeCoinIcon).getLayoutParams();
        param5.width = GameUtils.scaleSize(34);
        param5.height = GameUtils.scaleSize(34);
        param5.rightMargin = GameUtils.scaleSize(2);

        FrameLayout.LayoutParams param6 = (FrameLayout.LayoutParams) findViewById(ViewResourceIds.burstTarget).getLayoutParams();
        param6.width = GameUtils.scaleSize(26);
        param6.height = GameUtils.scaleSize(26);
        param6.bottomMargin = GameUtils.scaleSize(20);
        GameUtils.styleText(32, (TextView) findViewById(ViewResourceIds.prizeText));

        LinearLayout.LayoutParams param7 = ((LinearLayout.LayoutParams) findViewById(ViewResourceIds.scoreLayout).getLayoutParams());
        param7.width = GameUtils.scaleSize(500);
        param7.height = GameUtils.scaleSize(100);
        param7.topMargin = GameUtils.scaleSize(14);
        // The bottom margin mirrors the top margin, giving 14 scaled units above and below the
        // score block.
        param7.bottomMargin = param7.topMargin;
        FrameLayout.LayoutParams param8 = ((FrameLayout.LayoutParams) findViewById(ViewResourceIds.scoreText).getLayoutParams());
        param8.bottomMargin = GameUtils.scaleSize(4);
        GameUtils.styleText(80, (TextView) findViewById(ViewResourceIds.scoreText));
        ((TextViewOutline) (TextView) findViewById(ViewResourceIds.scoreText)).setOutlineSize(GameUtils.scaleSize(4));

        LinearLayout.LayoutParams param9 = ((LinearLayout.LayoutParams) findViewById(ViewResourceIds.infoLayout).getLayoutParams());
        param9.width = GameUtils.scaleSize(480);
        param9.height = GameUtils.scaleSize(114);
        param9.bottomMargin = GameUtils.scaleSize(14);
        findViewById(ViewResourceIds.infoLayout).setPadding(GameUtils.scaleSize(10), GameUtils.scaleSize(6), GameUtils.scaleSize(10), GameUtils.scaleSize(16));

        GameUtils.styleText(32, (TextView) findViewById(ViewResourceIds.gameTypeCaption));

        GameUtils.styleText(32, (TextView) findViewById(ViewResourceIds.roundsCaption));
        ((MyTitleTextView) findViewById(ViewResourceIds.gameTypeText)).setOutlineSize(GameUtils.scaleSize(2));
        GameUtils.styleText(32, (TextView) findViewById(ViewResourceIds.gameTypeText));

        ((MyTitleTextView) findViewById(ViewResourceIds.roundsText)).setOutlineSize(GameUtils.scaleSize(2));
        GameUtils.styleText(32, (TextView) findViewById(ViewResourceIds.roundsText));

        LinearLayout.LayoutParams param10 = ((LinearLayout.LayoutParams) findViewById(ViewResourceIds.cancelButton).getLayoutParams());
        param10.width = GameUtils.scaleSize(260);
        param10.height = GameUtils.scaleSize(110);
        param10.rightMargin = GameUtils.scaleSize(20);
        findViewById(ViewResourceIds.cancelButton).setPadding(0, 0, 0, GameUtils.scaleSize(10));
        GameUtils.styleText(40, (TextView) findViewById(ViewResourceIds.cancelButton));
        ((TextViewOutline) findViewById(ViewResourceIds.cancelButton)).setOutlineSize(GameUtils.scaleSize(2));
        // A view at alpha 0 still receives taps, so the button is also disabled until showButtons
        // enables it.
        findViewById(ViewResourceIds.cancelButton).setAlpha(0);
        findViewById(ViewResourceIds.cancelButton).setEnabled(false);

        LinearLayout.LayoutParams param11 = ((LinearLayout.LayoutParams) findViewById(ViewResourceIds.okButton).getLayoutParams());
        param11.width = GameUtils.scaleSize(260);
        param11.height = GameUtils.scaleSize(110);
        findViewById(ViewResourceIds.okButton).setPadding(0, 0, 0, GameUtils.scaleSize(10));
        GameUtils.styleText(40, (TextView) findViewById(ViewResourceIds.okButton));
        ((TextViewOutline) findViewById(ViewResourceIds.okButton)).setOutlineSize(GameUtils.scaleSize(2));
        findViewById(ViewResourceIds.okButton).setAlpha(0);
        findViewById(ViewResourceIds.okButton).setEnabled(false);

        LinearLayout.LayoutParams param12 = ((LinearLayout.LayoutParams) findViewById(ViewResourceIds.playersLayout).getLayoutParams());
        param12.width = GameUtils.scaleSize(376);
        param12.height = GameUtils.scaleSize(368);
        // Negative side margins of 100 scaled units each let the players block extend past the
        // width its parent would otherwise give it.
        param12.rightMargin = GameUtils.scaleSize(-100);
        param12.leftMargin = GameUtils.scaleSize(-100);

        FrameLayout[] fl = {(FrameLayout) findViewById(ViewResourceIds.playerFrame1),
                (FrameLayout) findViewById(ViewResourceIds.playerFrame2),
                (FrameLayout) findViewById(ViewResourceIds.playerFrame3),
                (FrameLayout) findViewById(ViewResourceIds.playerFrame4)
        };
        // All four frames get the same 180 by 190 size. Frames 2 and 4 then get an extra top
        // margin of 70 scaled units, which pushes them down relative to frames 1 and 3.
        for (int i = 0; i < fl.length; i++) {
            LinearLayout.LayoutParams param13 = ((LinearLayout.LayoutParams) fl[i].getLayoutParams());
            param13.width = GameUtils.scaleSize(180);
            param13.height = GameUtils.scaleSize(190);
        }
        LinearLayout.LayoutParams param14 = ((LinearLayout.LayoutParams) findViewById(ViewResourceIds.playerFrame2).getLayoutParams());
        param14.topMargin = GameUtils.scaleSize(70);
        param14.bottomMargin = GameUtils.scaleSize(20);
        LinearLayout.LayoutParams param15 = ((LinearLayout.LayoutParams) findViewById(ViewResourceIds.playerFrame4).getLayoutParams());
        param15.topMargin = GameUtils.scaleSize(70);
        param15.bottomMargin = GameUtils.scaleSize(20);

        ImageView[] cf = {(ImageView) findViewById(ViewResourceIds.glowImage1),
                (ImageView) findViewById(ViewResourceIds.glowImage2),
                (ImageView) findViewById(ViewResourceIds.glowImage3),
                (ImageView) findViewById(ViewResourceIds.glowImage4)
        };
        // Glow images start GONE and become visible only through playSpinAnimation, so a slot
        // whose animation never runs shows no glow.
        for (int i = 0; i < cf.length; i++) {
            FrameLayout.LayoutParams param16 = ((FrameLayout.LayoutParams) cf[i].getLayoutParams());
            param16.width = GameUtils.scaleSize(282);
            param16.height = GameUtils.scaleSize(292);
            cf[i].setVisibility(View.GONE);
        }

        MyImageView[] mivs = {(MyImageView) findViewById(ViewResourceIds.avatarImage1),
                (MyImageView) findViewById(ViewResourceIds.avatarImage2),
                (MyImageView) findViewById(ViewResourceIds.avatarImage3),
                (MyImageView) findViewById(ViewResourceIds.avatarImage4)
        };
        // Avatar images, avatar frames, name backgrounds, name texts, coin rows and coin icons
        // each use one size per kind across all four slots. The arrays always list the views in
        // slot order 1 to 4.
        for (int i = 0; i < mivs.length; i++) {
            FrameLayout.LayoutParams param17 = ((FrameLayout.LayoutParams) mivs[i].getLayoutParams());
            param17.width = GameUtils.scaleSize(118);
            param17.height = GameUtils.scaleSize(118);
            param17.topMargin = GameUtils.scaleSize(10);
        }

        ImageView[] ivs2 = {(ImageView) findViewById(ViewResourceIds.avatarFrame1),
                (ImageView) findViewById(ViewResourceIds.avatarFrame2),
                (ImageView) findViewById(ViewResourceIds.avatarFrame3),
                (ImageView) findViewById(ViewResourceIds.avatarFrame4)
        };
        for (int i = 0; i < ivs2.length; i++) {
            FrameLayout.LayoutParams param18 = ((FrameLayout.LayoutParams) ivs2[i].getLayoutParams());
            param18.width = GameUtils.scaleSize(144);
            param18.height = GameUtils.scaleSize(146);
        }

        ImageView[] ivs3 = {(ImageView) findViewById(ViewResourceIds.nameBackground1),
                (ImageView) findViewById(ViewResourceIds.nameBackground2),
                (ImageView) findViewById(ViewResourceIds.nameBackground3),
                (ImageView) findViewById(ViewResourceIds.nameBackground4)
        };
        for (int i = 0; i < ivs3.length; i++) {
            FrameLayout.LayoutParams param19 = ((FrameLayout.LayoutParams) ivs3[i].getLayoutParams());
            param19.width = GameUtils.scaleSize(164);
            param19.height = GameUtils.scaleSize(68);
        }

        TextViewOutline[] tvos = {(TextViewOutline) findViewById(ViewResourceIds.playerName1),
                (TextViewOutline) findViewById(ViewResourceIds.playerName2),
                (TextViewOutline) findViewById(ViewResourceIds.playerName3),
                (TextViewOutline) findViewById(ViewResourceIds.playerName4)
        };
        // Name labels and coin rows are both 160 by 32 units. Their top margins of 44 and 76 place
        // the coin row under the name inside each frame.
        for (int i = 0; i < tvos.length; i++) {
            FrameLayout.LayoutParams param20 = ((FrameLayout.LayoutParams) tvos[i].getLayoutParams());
            param20.width = GameUtils.scaleSize(160);
            param20.height = GameUtils.scaleSize(32);
            param20.topMargin = GameUtils.scaleSize(44);

            GameUtils.styleText(23, tvos[i]);
            tvos[i].setOutlineSize(GameUtils.scaleSize(2));
        }

        LinearLayout[] lls = {(LinearLayout) findViewById(ViewResourceIds.coinsLayout1),
                (LinearLayout) findViewById(ViewResourceIds.coinsLayout2),
                (LinearLayout) findViewById(ViewResourceIds.coinsLayout3),
                (LinearLayout) findViewById(ViewResourceIds.coinsLayout4)
        };
        for (int i = 0; i < lls.length; i++) {
            FrameLayout.LayoutParams param21 = ((FrameLayout.LayoutParams) lls[i].getLayoutParams());
            param21.width = GameUtils.scaleSize(160);
            param21.height = GameUtils.scaleSize(32);
            param21.topMargin = GameUtils.scaleSize(76);
        }

        ImageView[] ivs4 = {(ImageView) findViewById(ViewResourceIds.coinIcon1),
                (ImageView) findViewById(ViewResourceIds.coinIcon2),
                (ImageView) findViewById(ViewResourceIds.coinIcon3),
                (ImageView) findViewById(ViewResourceIds.coinIcon4)
        };
        for (int i = 0; i < ivs4.length; i++) {
            LinearLayout.LayoutParams param22 = ((LinearLayout.LayoutParams) ivs4[i].getLayoutParams());
            param22.width = GameUtils.scaleSize(26);
            param22.height = GameUtils.scaleSize(26);
            param22.rightMargin = GameUtils.scaleSize(4);
        }

        TextView[] tvs = {(TextView) findViewById(ViewResourceIds.playerCoins1),
                (TextView) findViewById(ViewResourceIds.playerCoins2),
                (TextView) findViewById(ViewResourceIds.playerCoins3),
                (TextView) findViewById(ViewResourceIds.playerCoins4)
        };
        for (int i = 0; i < tvs.length; i++) {
            GameUtils.styleText(22, tvs[i]);
        }

        ImageView cfs[] = {(ImageView) findViewById(ViewResourceIds.winnerBadge1),
                (ImageView) findViewById(ViewResourceIds.winnerBadge2),
                (ImageView) findViewById(ViewResourceIds.winnerBadge3),
                (ImageView) findViewById(ViewResourceIds.winnerBadge4)
        };
        // Badges are offset with negative top and right margins and start GONE; playSpinAnimation
        // later shows them with a scale pop.
        for (int i = 0; i < cfs.length; i++) {
            FrameLayout.LayoutParams param23 = ((FrameLayout.LayoutParams) cfs[i].getLayoutParams());
            param23.width = GameUtils.scaleSize(92);
            param23.height = GameUtils.scaleSize(82);
            param23.topMargin = GameUtils.scaleSize(-48);
            param23.rightMargin = GameUtils.scaleSize(-16);

            cfs[i].setVisibility(View.GONE);
        }
    }

    /**
     * Starts two effects on one slot: an endless spin of iv1 and a delayed pop-in of iv2. Any
     * animation already running on iv1 is cleared first, so repeated calls on the same slot do not
     * stack spins.
     */
    private void playSpinAnimation(ImageView iv1, ImageView iv2) {
        iv1.setVisibility(View.VISIBLE);

        // Rotates around the view's own center from 0 to 359 degrees. With RESTART mode, the jump
        // back to 0 is therefore a one-degree step.
        RotateAnimation spinAnimation = new RotateAnimation(
                0f, 359f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        // 7000 ms per turn with linear timing gives a steady rate of about 51 degrees per second.
        // The INFINITE repeat count means the spin has no end of its own.
        spinAnimation.setDuration(7000);
        spinAnimation.setInterpolator(new LinearInterpolator());
        spinAnimation.setRepeatCount(Animation.INFINITE);
        spinAnimation.setRepeatMode(Animation.RESTART);
        iv1.clearAnimation();
        iv1.startAnimation(spinAnimation);

        // Pop-in scale effect after a short delay
        iv2.setVisibility(View.VISIBLE);
        // The scale is set to 0 before the 500 ms start delay, so the badge is VISIBLE but not
        // seen at full size while it waits.
        iv2.setScaleY(0f);
        iv2.setScaleX(0f);

        // Keyframes 0, 1.35 and 1.0 overshoot by 35% and then settle. Over 300 ms with linear
        // timing, each half of that path takes about 150 ms.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(iv2, View.SCALE_X, 0f, 1.35f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(iv2, View.SCALE_Y, 0f, 1.35f, 1.0f);

        AnimatorSet bounceSet = new AnimatorSet();
        bounceSet.playTogether(scaleX, scaleY);
        bounceSet.setDuration(300);
        bounceSet.setStartDelay(500);

        bounceSet.setInterpolator(new LinearInterpolator());
        bounceSet.start();
    }


    /**
     * Puts the dialog window into sticky immersive mode, hiding the status and navigation bars and
     * laying content out beneath them. The listener writes the same six flags back whenever the
     * FULLSCREEN bit is found clear, which is when the bars have returned. The constructor
     * replaces this listener once the dialog is shown.
     */
    private void setFullscreen() {
        final int sdkVersion = Build.VERSION.SDK_INT;

        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );

        final View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(
                new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                            decorView.setSystemUiVisibility(
                                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            );
                        }
                    }
                });
        // Display-cutout modes exist only from Android P (API 28), hence the version check. Mode
        // NEVER keeps the window out of the cutout area.
        if (sdkVersion >= Build.VERSION_CODES.P) {
            CutoutHelper.setCutoutMode(getWindow().getAttributes(),
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
        }
    }

    /**
     * Does nothing unless GamePreferences marks a reward as pending. Otherwise it opens a separate
     * reward dialog whose close and confirm callbacks each credit coins, refresh the activity's
     * coin label and clear the pending flag. The credit is the reward amount times 100, truncated
     * to a long: an amount of 2.5 pays 250 on close and 500 on confirm.
     */
    private void grantReward() {
        if (GamePreferences.isRewardPending()) {
            dialogs.ResultDialog customDialog = new dialogs.ResultDialog(activity);
            // The reward amount is multiplied by defaultDelay first, and only the product is
            // truncated to a long, so fractional amounts keep their scaled value.
            customDialog
                    .applyLayout((long) (GamePreferences.getRewardAmount() * GameUtils.defaultDelay))
                    .setCloseCallback(new AnimationCallback() {
                        @Override
                        public void onConfirm() {
                            super.onConfirm();
                            // Truncation to long happens after scaling by 100, so an amount of
                            // 1.234 credits 123 coins.
                            long point = (long) (GamePreferences.getRewardAmount() * 100.0F);
                            SoundManager.getInstance(activity).playSound(SoundManager.coinSound);
                            // The coin total is read, increased and written back to preferences.
                            // The activity's coins label is then refreshed from the stored value,
                            // so it shows the new total.
                            GamePreferences.setCoins(GamePreferences.getCoins() + point);
                            ((TextView) activity.findViewById(ViewResourceIds.coinsText)).setText(GameUtils.formatNumberSmart(GamePreferences.getCoins(), false));
                            GamePreferences.setRewardPending(false);
                        }
                    }).setConfirmCallback(new AnimationCallback() {
                        @Override
                        public void onConfirm() {
                            super.onConfirm();
                            // The confirm payout is posted to the UI thread because it updates the
                            // activity's coin TextView; the close path does the same work inline.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The value is doubled after truncating. An amount of 1.239
                                    // gives 2 * 123 = 246, rather than 247 from truncating 247.9.
                                    long point = 2 * (long) (GamePreferences.getRewardAmount() * 100.0F);
                                    SoundManager.getInstance(activity).playSound(SoundManager.coinSound);
                                    GamePreferences.setCoins(GamePreferences.getCoins() + point);
                                    ((TextView) activity.findViewById(ViewResourceIds.coinsText)).setText(GameUtils.formatNumberSmart(GamePreferences.getCoins(), false));
                                    // The flag is cleared last, after the coins are saved, so a
                                    // later scheduleReward call does not open the reward dialog
                                    // again.
                                    GamePreferences.setRewardPending(false);
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Wires the OK button: after the shared debounce check, it dismisses the dialog and reports
     * isWinner through onToggle. It returns this so the setters can be chained after construction.
     */
    public ResultDialog setOnOkListener(final GameListener response) {
        findViewById(ViewResourceIds.okButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                // Drops any tap that comes within clickDelayMs of the last accepted tap on any of
                // the three buttons.
                if ((now - lastClickTime) < clickDelayMs) return;
                lastClickTime = SystemClock.elapsedRealtime();
                // Dismisses only while the activity is alive and the dialog is showing. The
                // listener below is still called when the dismiss is skipped.
                if (!activity.isFinishing() && isShowing()) dismiss();
                // A null listener is allowed; the button then only dismisses the dialog.
                if (response != null) {
                    response.onToggle(isWinner);
                }
            }
        });
        return this;
    }

    /**
     * Follows the same steps as the OK handler, but reports through onBegin instead of onToggle.
     */
    public ResultDialog setOnCancelListener(final GameListener response) {
        findViewById(ViewResourceIds.cancelButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if ((now - lastClickTime) < clickDelayMs) return;
                lastClickTime = SystemClock.elapsedRealtime();
                if (!activity.isFinishing() && isShowing()) dismiss();
                if (response != null) {
                    response.onBegin();
                }
            }
        });
        return this;
    }

    /**
     * Unlike OK and cancel, the close handler never dismisses the dialog; any closing is left to
     * the listener's onBegin. It still shares the debounce timestamp with the other two buttons.
     */
    public ResultDialog setOnCloseListener(final GameListener response) {
        findViewById(ViewResourceIds.closeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if ((now - lastClickTime) < clickDelayMs) return;
                lastClickTime = SystemClock.elapsedRealtime();
                if (response != null) {
                    response.onBegin();
                }
            }
        });
        return this;
    }

    /**
     * Fills the dialog with the match outcome and starts the celebration. When mode equals
     * humanSeat or leftPlayer, the win banner is shown and slot 1 is lit, plus slot 2 with four
     * players. Any other mode shows the lose banner and lights slot 3, plus slot 4 with four
     * players. The calling thread needs a Looper, because this method creates Handlers with no
     * argument.
     */
    public ResultDialog showResult(long prize, int mode, int roundCount, int typeCode) {
        ((TextView) findViewById(ViewResourceIds.prizeText)).setText(GameUtils.formatNumberSmart(prize, false));
        this.mode = mode;

        if (mode == Playing_AllFive.humanSeat
                || mode == Playing_AllFive.leftPlayer) {
            ((ImageView) findViewById(ViewResourceIds.resultBanner)).setImageResource(IconResourceIds.winBanner);
            playSpinAnimation((ImageView) findViewById(ViewResourceIds.glowImage1), (ImageView) findViewById(ViewResourceIds.winnerBadge1));
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The burst starts 300 ms after the spin. The listener passed here is the only
                    // caller of showButtons, so the action buttons become usable only when this
                    // burst invokes its onBegin.
                    ConfettiBurst cb1 = new ConfettiBurst(activity,
                            (ImageView) findViewById(ViewResourceIds.avatarFrame1),
                            (ImageView) findViewById(ViewResourceIds.burstTarget),
                            (FrameLayout) findViewById(ViewResourceIds.burstContainer));
                    cb1.startBurst(new GameListener() {
                        @Override
                        public void onBegin() {
                            super.onBegin();
                            showButtons();
                        }
                    });

                    SoundManager.getInstance(activity).playSound(SoundManager.winSound);
                }
            }, 300);

            // With four players, slot 2 gets the same glow and a second burst. That burst passes
            // null, so the buttons still depend on the first burst alone.
            if (players.size() == 4) {
                playSpinAnimation((ImageView) findViewById(ViewResourceIds.glowImage2), (ImageView) findViewById(ViewResourceIds.winnerBadge2));
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ConfettiBurst cb2 = new ConfettiBurst(activity,
                                (ImageView) findViewById(ViewResourceIds.avatarFrame2),
                                (ImageView) findViewById(ViewResourceIds.burstTarget),
                                (FrameLayout) findViewById(ViewResourceIds.burstContainer));
                        cb2.startBurst(null);
                    }
                }, 300);
            }
        } else {

            ((ImageView) findViewById(ViewResourceIds.resultBanner)).setImageResource(IconResourceIds.loseBanner);
            // Uses the same sequence as the other branch, including the win sound after the burst,
            // but on slot 3's glow, badge and avatar frame.
            playSpinAnimation((ImageView) findViewById(ViewResourceIds.glowImage3), (ImageView) findViewById(ViewResourceIds.winnerBadge3));
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    ConfettiBurst cb1 = new ConfettiBurst(activity,
                            (ImageView) findViewById(ViewResourceIds.avatarFrame3),
                            (ImageView) findViewById(ViewResourceIds.burstTarget),
                            (FrameLayout) findViewById(ViewResourceIds.burstContainer));
                    cb1.startBurst(new GameListener() {
                        @Override
                        public void onBegin() {
                            super.onBegin();
                            showButtons();
                        }
                    });
                    SoundManager.getInstance(activity).playSound(SoundManager.winSound);
                }
            }, 300);

            // Mirrors the four-player step of the other branch on slot 4, again with a null
            // listener.
            if (players.size() == 4) {
                playSpinAnimation((ImageView) findViewById(ViewResourceIds.glowImage4),
                        (ImageView) findViewById(ViewResourceIds.winnerBadge4));
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ConfettiBurst cb2 = new ConfettiBurst(activity,
                                (ImageView) findViewById(ViewResourceIds.avatarFrame4),
                                (ImageView) findViewById(ViewResourceIds.burstTarget),
                                (FrameLayout) findViewById(ViewResourceIds.burstContainer));
                        cb2.startBurst(null);
                    }
                }, 300);
            }
        }

        // Only these three type codes set a label; any other code leaves the text that came from
        // the layout.
        if (typeCode == TypeCodes.codeE) {
            ((TextView) findViewById(ViewResourceIds.gameTypeText)).setText(GameUtils.codeELabel);
        } else if (typeCode == TypeCodes.codeC) {
            ((TextView) findViewById(ViewResourceIds.gameTypeText)).setText(GameUtils.codeCLabel);
        } else if (typeCode == TypeCodes.codeD) {
            ((TextView) findViewById(ViewResourceIds.gameTypeText)).setText(GameUtils.codeDLabel);
        }

        ((TextView) findViewById(ViewResourceIds.roundsText)).setText("" + roundCount);


        ((TextView) findViewById(ViewResourceIds.scoreText))
                .setText("" + ((UserData) players.get(Playing_AllFive.humanSeat)).getUserPoint() + " : "
                        + ((UserData) players.get(Playing_AllFive.aiSeatA)).getUserPoint()
                );
        // The score text set above reads the human seat's points, then aiSeatA's, for example "150
        // : 90". With two players, frames 2 and 4 are hidden, leaving only slots 1 and 3.
        if (players.size() == 2) {
            findViewById(ViewResourceIds.playerFrame2).setVisibility(View.GONE);
            findViewById(ViewResourceIds.playerFrame4).setVisibility(View.GONE);
        }
        TextView[] playerUserNames = null;
        TextView[] playerUserCoins = null;
        MyImageView[] playersUserImages = null;

        // The arrays follow player index order. With two players, index 0 is slot 1 and index 1 is
        // slot 3; otherwise indices 2 and 3 map to slots 2 and 4.
        if (players.size() == 2) {
            playerUserNames = new TextView[]{
                    (TextView) findViewById(ViewResourceIds.playerName1),
                    (TextView) findViewById(ViewResourceIds.playerName3)
            };
            playerUserCoins = new TextView[]{
                    (TextView) findViewById(ViewResourceIds.playerCoins1),
                    (TextView) findViewById(ViewResourceIds.playerCoins3)
            };
            playersUserImages = new MyImageView[]{
                    (MyImageView) findViewById(ViewResourceIds.avatarImage1),
                    (MyImageView) findViewById(ViewResourceIds.avatarImage3)
            };
        } else {
            playerUserNames = new TextView[]{
                    (TextView) findViewById(ViewResourceIds.playerName1),
                    (TextView) findViewById(ViewResourceIds.playerName3),
                    (TextView) findViewById(ViewResourceIds.playerName2),
                    (TextView) findViewById(ViewResourceIds.playerName4)
            };
            playerUserCoins = new TextView[]{
                    (TextView) findViewById(ViewResourceIds.playerCoins1),
                    (TextView) findViewById(ViewResourceIds.playerCoins3),
                    (TextView) findViewById(ViewResourceIds.playerCoins2),
                    (TextView) findViewById(ViewResourceIds.playerCoins4)
            };
            playersUserImages = new MyImageView[]{
                    (MyImageView) findViewById(ViewResourceIds.avatarImage1),
                    (MyImageView) findViewById(ViewResourceIds.avatarImage3),
                    (MyImageView) findViewById(ViewResourceIds.avatarImage2),
                    (MyImageView) findViewById(ViewResourceIds.avatarImage4)
            };
        }

        // Index 0 is filled from GamePreferences, using the stored name, coins and Base64 image,
        // rather than from players. The other indices read UserData from players by the integer
        // key i. Their image is an int resource id that encodeBitmap turns into a Base64 string,
        // so both paths pass the same string form to loadBase64Image.
        for (int i = 0; i < players.size(); i++) {
            if (i == 0) {
                //  for first player
                playerUserNames[i].setText(GamePreferences.getUserName());
                playerUserCoins[i].setText(GameUtils.formatNumberSmart(GamePreferences.getCoins(), false));
                playersUserImages[i].loadBase64Image(activity, GamePreferences.getUserImage());
            } else {
                //  for other player
                playerUserNames[i].setText(((UserData) players.get(i)).getUserName());
                playerUserCoins[i].setText(GameUtils.formatNumberSmart(((UserData) players.get(i)).getCoins(), false));
                playersUserImages[i].loadBase64Image(activity, encodeBitmap(((UserData) players.get(i)).getImage()));
            }
        }

        return this;
    }

    /**
     * Turns a drawable resource into a Base64 string: it decodes the resource to a Bitmap,
     * compresses it as PNG into memory, then encodes the bytes. PNG is lossless, so the quality
     * value 100 has no effect. Base64.DEFAULT inserts line breaks into the output.
     */
    String encodeBitmap(int resourceId) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        Bitmap bm = BitmapFactory.decodeResource(activity.getResources(), resourceId);
        bm.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    /**
     * Runs grantReward 300 ms later on the calling thread's Looper. When preloadAd is true, it
     * starts an AdManager load at the same moment, whether or not a reward was pending. It returns
     * this for chaining.
     */
    public ResultDialog scheduleReward(final boolean preloadAd) {
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                grantReward();
                if (preloadAd) {
                    new AdManager(activity).loadAd();
                }
            }
        }, 300);
        return this;
    }


    /**
     * Reapplies the immersive flags each time the dialog regains focus, since focus moving
     * elsewhere, such as to the reward dialog, can leave the system bars showing. On P and later
     * the cutout mode is set again, matching setFullscreen.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        final int sdkVersion = Build.VERSION.SDK_INT;
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
            if (sdkVersion >= Build.VERSION_CODES.P) {
                CutoutHelper.setCutoutMode(getWindow().getAttributes(),
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
            }
        }
    }
}
