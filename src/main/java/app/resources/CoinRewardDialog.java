/*
 * Runs a paid parity guessing round with two domino tiles. The player picks a stake from coinCosts
 * and an even or odd choice, pays the stake on roll, and two random tiles flip. When the flips
 * end, a matching parity pays twice the stake through a chain of coin animations: spawnCoins,
 * scatterCoin, CoinScatterListener, CoinCollectRunnable, flyCoin, CoinArcListener,
 * CoinRemoveListener. Otherwise showResult plays the loss sequence. Both paths end in
 * resetButtons, which clears selectedOption, so each round needs a fresh choice.
 */
package app.resources;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Path;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brasanex.dominoes.SuperStore;

import queue.AnimationQueue;

import app.board.DominoTile;

import dialogs.AnimationCallback;
import dialogs.CoinExchangeDialog;
import dialogs.CutoutHelper;
import dialogs.RowAnimator;

import app.animation.ScoreTextPopup;

import app.game.Achievement;
import app.game.GameListener;
import app.game.GameUtils;
import app.game.Quest;
import app.game.SoundManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import utility.GamePreferences;
import utility.MyTitleTextView;
import utility.TextViewOutline;

public class CoinRewardDialog extends Dialog implements View.OnClickListener {
    /**
     * Shared by the dismiss and roll buttons: a press within clickIntervalMs (1000 ms) of the last
     * accepted press of either one is ignored.
     */
    public long lastClickTime = 0L;
    public final long clickIntervalMs = 1000L;
    /**
     * Stakes chosen with the next and previous arrows, and costIndex picks the current one. A win
     * pays twice the stake, e.g. staking 5000 returns 10000.
     */
    int[] coinCosts = {1000, 5000, 10000, 20000, 30000, 40000, 50000, 60000, 70000, 80000, 90000, 100000};
    /**
     * selectedOption is 0 when nothing is chosen, 6 for even and 7 for odd. The roll button
     * refuses to play while it is 0.
     */
    int initialMode = 1, costIndex = 0, selectedOption = 0;
    /**
     * Coin ImageViews for the current win, rebuilt by spawnCoins and read by index in
     * CoinCollectRunnable.
     */
    ArrayList coinViews = new ArrayList();
    int coinCount = 10;
    /**
     * Indexed by coin index in spawnCoins and scatterCoin, so both arrays need at least coinCount
     * entries (10 here).
     */
    int[] offsetX = {10, 20, 20, -20, -28, 40, -25, 30, 5, -10};
    int[] offsetY = {5, -25, -30, 20, 15, 40, -25, 30, 45, -45};
    /**
     * The tile views built in layoutDice. diceCount must match the two-entry slots array there and
     * the fixed two-pass loop in rollDice.
     */
    ArrayList diceViews = new ArrayList();
    int diceCount = 2;
    /**
     * Entries of the form "top-bottom" copied from DominoTile.tilesWithoutBlank. rollDice draws
     * from this list and never removes anything.
     */
    ArrayList diceValues;
    /**
     * Queue for the delayed loss steps and the coin collection step; both callers check it for
     * null before posting.
     */
    public AnimationQueue handler;
    Activity activity;

    public CoinRewardDialog(Activity activity) {
        super(activity, R.style.DiceDialogTheme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_coin_roll);
        setCancelable(false);
        getWindow().getAttributes().windowAnimations = R.style.DiceDialogAnim;
        this.activity = activity;

        // applyLayoutSizes runs before layoutDice, so the slot views already carry getDiceSize
        // when the tiles are later placed over them.
        setupFullscreen();
        diceValues = new ArrayList(Arrays.asList(DominoTile.tilesWithoutBlank));
        applyLayoutSizes();
        bindClickListeners();
        layoutDice();

        // Each dialog opens at the lowest stake, shows its price, and has no option chosen.
        costIndex = 0;
        resetButtons();
        ((TextView) findViewById(R.id.txt_spin_price)).setText(GameUtils.formatNumberSmart(coinCosts[costIndex], true));
        GameUtils.setEnabledRecursive(findViewById(R.id.outer), true);


        handler = new AnimationQueue(activity, "GameHandler");


        // The window stays unfocusable while show() runs and the activity's system UI visibility
        // is copied onto it. Focus is allowed again only after that copy, so the dialog starts
        // with the activity's bar state.
        if (!activity.isFinishing() && !isShowing()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            show();
            getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    // ── fly one coin along arc to the target view ───────────────────────────────
    final void flyCoin(ImageView coin, FrameLayout fly_coin, int index, long rewardAmount) {
        // Both locations are in window coordinates, so the path connects the coin's current spot
        // and the coin_fly frame on one scale.
        int[] coinLoc = {0, 0};
        int[] targetLoc = {0, 0};
        coin.getLocationInWindow(coinLoc);
        fly_coin.getLocationInWindow(targetLoc);

        Path path = new Path();
        path.moveTo(coinLoc[0], coinLoc[1]);
        // The second control point is offset vertically by a third of the horizontal distance. For
        // a coin at (300, 800) heading to x 100, dx = -200 and curveY = 800 - (-66) = 866, so the
        // path bends below its start before climbing.
        int dx = targetLoc[0] - coinLoc[0];
        int curveY = coinLoc[1] - dx / 3;
        // The end point sits scaleSize(8) right of and scaleSize(14) below the target frame's
        // corner.
        path.cubicTo(coinLoc[0], coinLoc[1],
                targetLoc[0], curveY,
                targetLoc[0] + GameUtils.scaleSize(8), targetLoc[1] + GameUtils.scaleSize(14));

        // Hidden here and shown again by CoinArcListener.onAnimationStart.
        coin.setVisibility(View.GONE);
        coin.bringToFront();
        ObjectAnimator anim = ObjectAnimator.ofFloat(coin, View.X, View.Y, path);
        anim.setInterpolator(new AccelerateInterpolator(0.5f));
        anim.addListener(new CoinArcListener(this, coin, index, rewardAmount));
        anim.setStartDelay(0);
        // Later coins fly longer: index 0 takes 500 ms and index 9 takes 950 ms, so they land one
        // after another, starting with index 0.
        anim.setDuration(500 + index * 50);
        anim.start();
    }

    // ── burst coins outward from spawn point ────────────────────────────────────
    private void scatterCoin(View coin, int index, long rewardAmount) {
        // The target is the coin's window location plus its scaled offset, applied through View.X
        // and View.Y.
        int[] loc = new int[2];
        coin.getLocationInWindow(loc);

        int targetX = loc[0] + GameUtils.scaleSize(offsetX[index]);
        int targetY = loc[1] + GameUtils.scaleSize(offsetY[index]);

        // Duration and delay grow with index: coin 0 moves for 100 ms with no delay, while coin 9
        // waits 90 ms and moves for 550 ms.
        ObjectAnimator animX = ObjectAnimator.ofFloat(coin, View.X, new float[]{targetX})
                .setDuration(100 + index * 50);
        animX.setStartDelay(index * 10);

        ObjectAnimator animY = ObjectAnimator.ofFloat(coin, View.Y, new float[]{targetY})
                .setDuration(100 + index * 50);
        animY.setStartDelay(index * 10);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(animX, animY);
        // Every coin gets its own listener, but only the listener at index coinCount / 2 starts
        // the collection step.
        set.addListener(new CoinScatterListener(this, index, rewardAmount));
        set.start();
    }

    // ── show the no-win result after a short delay, then reset the buttons ──────
    private void showResult() {
        // With a null handler nothing is posted, so the controls disabled by the roll stay
        // disabled.
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SoundManager.getInstance(activity).playSound(SoundManager.rollLostSound);

                    // The activity's counter is refreshed here because onClick already deducted
                    // the stake.
                    TextView coinsView = (TextView) activity.findViewById(R.id.resume_game_coin);
                    coinsView.setText(GameUtils.formatNumberSmart(GamePreferences.getCoins(), false));
                    findViewById(R.id.result_overlay).setVisibility(View.VISIBLE);

                    // btn_start_level pulses to 1.2 and back over 1500 ms while the overlay is
                    // shown.
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(findViewById(R.id.btn_start_level), View.SCALE_X, 1f, 1.2f, 1f).setDuration(1500);
                    scaleX.start();
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(findViewById(R.id.btn_start_level), View.SCALE_Y, 1f, 1.2f, 1f).setDuration(1500);
                    scaleY.start();

                    if (handler != null) {
                        // The overlay stays up for 1800 ms before the controls are enabled again.
                        // Counting from the end of the flips, the loss sequence lasts 1000 + 1800
                        // = 2800 ms.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                GameUtils.setEnabledRecursive(findViewById(R.id.outer), true);
                                findViewById(R.id.result_overlay).setVisibility(View.INVISIBLE);
                                if (findViewById(R.id.btn_start_level).getAnimation() != null)
                                    findViewById(R.id.btn_start_level).clearAnimation();
                                resetButtons();
                            }
                        }, 1800);
                    }
                }
            }, 1000);
        }
    }

    // ── draw two random tiles and flip them ─────────────────────────────────────
    private void rollDice() {
        // Two independent draws from the whole list, so both tiles can show the same value.
        String result1 = (String) diceValues.get(new Random().nextInt(diceValues.size()));
        String result2 = (String) diceValues.get(new Random().nextInt(diceValues.size()));
        String[] parts = new String[]{result1, result2};
        int diceSum = 0;
        // Each tile is set blind before its numbers change; flipDice updates its face when that
        // tile's flip ends.
        for (int i = 0; i < 2; i++) {
            ((DominoTile) diceViews.get(i)).setBlind();
            // Each entry must be two integers joined by "-"; the first becomes the top number and
            // the second the bottom.
            String[] vals = parts[i].split("-");
            ((DominoTile) diceViews.get(i)).setTopNum(Integer.parseInt(vals[0]));
            ((DominoTile) diceViews.get(i)).setBottomNum(Integer.parseInt(vals[1]));
            // The sum adds all four halves, e.g. "3-5" and "2-6" give 16, which counts as even.
            diceSum += ((DominoTile) diceViews.get(i)).getBottomNum() + ((DominoTile) diceViews.get(i)).getTopNum();
        }
        // The listener passed here only calls its parent onBegin.
        flipDice(diceViews, diceSum, new GameListener() {
            @Override
            public void onBegin() {
                super.onBegin();
            }
        });
    }

    // ── fullscreen flags + cutout mode ──────────────────────────────────────────
    private void setupFullscreen() {
        int sdk = Build.VERSION.SDK_INT;
        // The same flag value is applied again by the listener below and in onWindowFocusChanged.
        int flags = 5894;
        getWindow().getDecorView().setSystemUiVisibility(flags);
        final View decor = getWindow().getDecorView();
        decor.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // Whenever the fullscreen bit is cleared, the whole flag value is reapplied.
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) decor.setSystemUiVisibility(5894);
            }
        });
        // Display cutout modes exist from API 28, so older devices skip this step.
        if (sdk >= 28) {
            android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
            CutoutHelper.setCutoutMode(lp, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
        }
    }

    // ── reset chooser buttons to unselected state ────────────────────────────────
    final void resetButtons() {
        // Shared end point of the win and loss paths, also run once at construction. Both option
        // buttons return to unselected colours and the gray background.
        GameUtils.setEnabledRecursive(findViewById(R.id.outer), true);
        findViewById(R.id.btn_selected_faces_sum_even).setClickable(true);

        styleOptionButton((MyTitleTextView) findViewById(R.id.btn_selected_faces_sum_even), false);
        findViewById(R.id.btn_selected_faces_sum_even).setBackground(activity.getResources().getDrawable(R.drawable.btn_dialog_gray));

        findViewById(R.id.btn_selected_faces_sum_odd).setClickable(true);
        styleOptionButton((MyTitleTextView) findViewById(R.id.btn_selected_faces_sum_odd), false);
        findViewById(R.id.btn_selected_faces_sum_odd).setBackground(activity.getResources().getDrawable(R.drawable.btn_dialog_gray));

        // With the option cleared, roll shows the toast until the player chooses even or odd
        // again.
        selectedOption = 0;
    }

    // ── wire click listeners ─────────────────────────────────────────────────────
    private void bindClickListeners() {
        // All six buttons go to onClick, which tells them apart by view id.
        findViewById(R.id.btn_roll).setOnClickListener(this);
        findViewById(R.id.btn_selected_faces_sum_even).setOnClickListener(this);
        findViewById(R.id.btn_selected_faces_sum_odd).setOnClickListener(this);
        findViewById(R.id.btn_selector_next).setOnClickListener(this);
        findViewById(R.id.btn_selector_previous).setOnClickListener(this);
        findViewById(R.id.btn_dismiss).setOnClickListener(this);
    }

    // ── create the dice tiles and place them over their slots ───────────────────
    private void layoutDice() {
        // The slots are read by index k in the delayed placement, so diceCount must not exceed
        // this array's length.
        ImageView[] slots = {findViewById(R.id.mainDice1), findViewById(R.id.mainDice2)};
        for (int i = 0; i < diceCount; i++) {
            DominoTile tile = new DominoTile(activity);
            tile.setTile("0-0", getDiceSize()[1], getDiceSize()[0]);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(getDiceSize()[0], getDiceSize()[1]);
            tile.setLayoutParams(lp);
            tile.setBlind();
            tile.setVisibility(View.GONE);
            // A new tile has no parent, so each one is added to dice_holder exactly once.
            if (tile.getParent() == null)
                ((FrameLayout) findViewById(R.id.dice_holder)).addView(tile, lp);
            diceViews.add(tile);
        }

        // Placement waits 500 ms so the slots have been laid out. Each tile then copies its slot's
        // x and y and becomes visible.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int k = 0; k < diceCount; k++) {
                    View dice = (View) diceViews.get(k);
                    int[] loc = new int[2];
                    slots[k].getLocationInWindow(loc);
                    dice.setX(slots[k].getX());
                    dice.setY(slots[k].getY());
                    dice.setVisibility(View.VISIBLE);
                }
            }
        }, 500);
    }

    // ── scale all views to screen dimensions ────────────────────────────────────
    private void applyLayoutSizes() {
        // Every width, height and margin below passes through GameUtils.scaleSize, so the numbers
        // are in the units that method expects.
        FrameLayout.LayoutParams rootLp = (FrameLayout.LayoutParams) findViewById(R.id.dialog_root).getLayoutParams();
        rootLp.width = GameUtils.scaleSize(680);
        rootLp.height = GameUtils.scaleSize(966);
        rootLp.setMargins(GameUtils.scaleSize(20), GameUtils.scaleSize(20), GameUtils.scaleSize(20), GameUtils.scaleSize(20));

        FrameLayout.LayoutParams titleLp = (FrameLayout.LayoutParams) findViewById(R.id.txt_dice_title).getLayoutParams();
        titleLp.topMargin = GameUtils.scaleSize(12);
        titleLp.height = GameUtils.scaleSize(66);
        GameUtils.styleText(40, (TextView) findViewById(R.id.txt_dice_title));
        ((MyTitleTextView) findViewById(R.id.txt_dice_title)).setOutlineSize(GameUtils.scaleSize(3));

        FrameLayout.LayoutParams innerLp = (FrameLayout.LayoutParams) findViewById(R.id.dialog_inner_panel).getLayoutParams();
        innerLp.setMargins(GameUtils.scaleSize(50), GameUtils.scaleSize(100), GameUtils.scaleSize(50), GameUtils.scaleSize(40));

        FrameLayout.LayoutParams closeLp = (FrameLayout.LayoutParams) findViewById(R.id.btn_dismiss).getLayoutParams();
        closeLp.topMargin = GameUtils.scaleSize(26);
        closeLp.height = GameUtils.scaleSize(90);
        closeLp.width = GameUtils.scaleSize(90);

        ConstraintLayout.LayoutParams infoLp = (ConstraintLayout.LayoutParams) findViewById(R.id.constraint_left_menu).getLayoutParams();
        infoLp.width = GameUtils.scaleSize(698);
        infoLp.height = GameUtils.scaleSize(210);

        ((ConstraintLayout.LayoutParams) findViewById(R.id.txt_select_following_face).getLayoutParams()).height = GameUtils.scaleSize(56);
        GameUtils.styleText(34, (TextView) findViewById(R.id.txt_select_following_face));
        ((TextViewOutline) findViewById(R.id.txt_select_following_face)).setOutlineSize(GameUtils.scaleSize(2));

        ConstraintLayout.LayoutParams evenLp = (ConstraintLayout.LayoutParams) findViewById(R.id.btn_selected_faces_sum_even).getLayoutParams();
        evenLp.width = GameUtils.scaleSize(246);
        evenLp.height = GameUtils.scaleSize(122);
        GameUtils.styleText(40, (TextView) findViewById(R.id.btn_selected_faces_sum_even));
        ((MyTitleTextView) findViewById(R.id.btn_selected_faces_sum_even)).setOutlineSize(GameUtils.scaleSize(3));

        ConstraintLayout.LayoutParams oddLp = (ConstraintLayout.LayoutParams) findViewById(R.id.btn_selected_faces_sum_odd).getLayoutParams();
        oddLp.width = GameUtils.scaleSize(246);
        oddLp.height = GameUtils.scaleSize(122);
        GameUtils.styleText(40, (TextView) findViewById(R.id.btn_selected_faces_sum_odd));
        ((MyTitleTextView) findViewById(R.id.btn_selected_faces_sum_odd)).setOutlineSize(GameUtils.scaleSize(3));

        ConstraintLayout.LayoutParams rightPanelLp = (ConstraintLayout.LayoutParams) findViewById(R.id.constraint_right_menu).getLayoutParams();
        rightPanelLp.width = GameUtils.scaleSize(584);
        rightPanelLp.height = GameUtils.scaleSize(158);

        ((ConstraintLayout.LayoutParams) findViewById(R.id.txt_coin_title).getLayoutParams()).height = GameUtils.scaleSize(48);
        GameUtils.styleText(34, (TextView) findViewById(R.id.txt_coin_title));
        ((TextViewOutline) findViewById(R.id.txt_coin_title)).setOutlineSize(GameUtils.scaleSize(2));

        ((ConstraintLayout.LayoutParams) findViewById(R.id.txt_coin_title).getLayoutParams()).height = GameUtils.scaleSize(48);

        ConstraintLayout.LayoutParams spinPriceLp = (ConstraintLayout.LayoutParams) findViewById(R.id.constraint_spin_price).getLayoutParams();
        spinPriceLp.width = GameUtils.scaleSize(226);
        spinPriceLp.height = GameUtils.scaleSize(62);
        findViewById(R.id.constraint_spin_price).setPadding(0, 0, 0, GameUtils.scaleSize(6));

        LinearLayout.LayoutParams coinIconLp = (LinearLayout.LayoutParams) findViewById(R.id.img_spin_price_coin).getLayoutParams();
        coinIconLp.width = GameUtils.scaleSize(36);
        coinIconLp.height = GameUtils.scaleSize(36);
        coinIconLp.rightMargin = GameUtils.scaleSize(4);
        coinIconLp.topMargin = GameUtils.scaleSize(2);
        GameUtils.styleText(40, (TextView) findViewById(R.id.txt_spin_price));
        ((TextViewOutline) findViewById(R.id.txt_spin_price)).setOutlineSize(GameUtils.scaleSize(2));

        ConstraintLayout.LayoutParams nextLp = (ConstraintLayout.LayoutParams) findViewById(R.id.btn_selector_next).getLayoutParams();
        nextLp.width = GameUtils.scaleSize(76);
        nextLp.height = GameUtils.scaleSize(82);
        nextLp.leftMargin = GameUtils.scaleSize(-10);

        ConstraintLayout.LayoutParams prevLp = (ConstraintLayout.LayoutParams) findViewById(R.id.btn_selector_previous).getLayoutParams();
        prevLp.width = GameUtils.scaleSize(76);
        prevLp.height = GameUtils.scaleSize(82);
        prevLp.rightMargin = GameUtils.scaleSize(-10);

        ConstraintLayout.LayoutParams diceHolderLp = (ConstraintLayout.LayoutParams) findViewById(R.id.dice_holder_container).getLayoutParams();
        diceHolderLp.width = GameUtils.scaleSize(370);
        diceHolderLp.height = GameUtils.scaleSize(308);

        ConstraintLayout.LayoutParams innerHolderLp = (ConstraintLayout.LayoutParams) findViewById(R.id.dice_slots_panel).getLayoutParams();
        innerHolderLp.width = GameUtils.scaleSize(336);
        innerHolderLp.height = GameUtils.scaleSize(142);

        // The slots use getDiceSize, the same size as the tiles built in layoutDice, so each tile
        // matches the slot it is placed over.
        ConstraintLayout.LayoutParams dice1Lp = (ConstraintLayout.LayoutParams) findViewById(R.id.mainDice1).getLayoutParams();
        dice1Lp.width = getDiceSize()[0];
        dice1Lp.height = getDiceSize()[1];

        ConstraintLayout.LayoutParams dice2Lp = (ConstraintLayout.LayoutParams) findViewById(R.id.mainDice2).getLayoutParams();
        dice2Lp.width = getDiceSize()[0];
        dice2Lp.height = getDiceSize()[1];

        ConstraintLayout.LayoutParams rollBtnLp = (ConstraintLayout.LayoutParams) findViewById(R.id.btn_roll).getLayoutParams();
        rollBtnLp.width = GameUtils.scaleSize(260);
        rollBtnLp.height = GameUtils.scaleSize(110);
        findViewById(R.id.btn_roll).setPadding(0, 0, 0, GameUtils.scaleSize(10));
        GameUtils.styleText(56, (TextView) findViewById(R.id.btn_roll));
        ((TextViewOutline) findViewById(R.id.btn_roll)).setOutlineSize(GameUtils.scaleSize(2));

        FrameLayout.LayoutParams startLp = (FrameLayout.LayoutParams) findViewById(R.id.btn_start_level).getLayoutParams();
        startLp.width = GameUtils.scaleSize(530);
        startLp.height = GameUtils.scaleSize(110);
    }

    // ── visual toggle for chooser button selected state ──────────────────────────
    private void styleOptionButton(MyTitleTextView button, boolean selected) {
        // Selected buttons use white and yellow colours, unselected ones the primary button
        // colours; both keep a scaled outline of 3. Callers set the background drawable
        // separately.
        if (selected)
            button.applyColors(activity.getResources().getColor(R.color.colorWhite),
                    activity.getResources().getColor(R.color.colorPrimary),
                    activity.getResources().getColor(R.color.btn_resume_yellow_bottom),
                    activity.getResources().getColor(R.color.resumeHeaderYellowBottom),
                    activity.getResources().getColor(R.color.colorWhite),
                    activity.getResources().getColor(R.color.colorWhite),
                    GameUtils.scaleSize(3));
        else
            button.applyColors(activity.getResources().getColor(R.color.btnPrimaryTop), activity.getResources().getColor(R.color.colorPrimary),
                    activity.getResources().getColor(R.color.btnPrimaryBottom),
                    activity.getResources().getColor(R.color.btnPrimaryBottomInside),
                    activity.getResources().getColor(R.color.btnPrimaryTop),
                    activity.getResources().getColor(R.color.btnPrimaryTop),
                    GameUtils.scaleSize(3));
    }

    // ── count a played mini game toward quests and achievements ─────────────────
    private void showGameChooser() {
        // A title and its icon are always added together, so both lists stay in step.
        ArrayList modeNames = new ArrayList();
        ArrayList modeIcons = new ArrayList();

        Quest q = Quest.q_PlayMiniGame;
        // Each settled roll adds 1 to both the mini-game quest counter and the achievement
        // counter; a row is listed only when addToIntKey returns true.
        if (GamePreferences.addToIntKey(q.key, 1)) {
            modeNames.add(q.getTitle(activity));
            modeIcons.add(Integer.valueOf(q.getIcon()));
        }

        Achievement a = Achievement.a_PlayMiniGame;
        if (GamePreferences.addToIntKey(a.key, 1)) {
            modeNames.add(a.getTitle(activity));
            modeIcons.add(Integer.valueOf(a.getIcon()));
        }

        // RowAnimator gets the lists even when both are empty.
        new RowAnimator(activity, getWindow(), modeNames, modeIcons, null);
    }

    // ── flip dice animation then show result ────────────────────────────────────
    void flipDice(final ArrayList views, final int diceSum, final GameListener onDone) {
        // One flip sound plays for all tiles together.
        SoundManager.getInstance(activity).playSound(SoundManager.diceFlipSound);

        for (int i = 0; i < views.size(); i++) {
            final int b = i;
            // One pass takes 300 ms. With repeat count 3 in reverse mode, the tile turns
            // 0→360→0→360→0: four passes, or 1200 ms.
            ObjectAnimator flip = ObjectAnimator.ofFloat((View) views.get(i), View.ROTATION_Y, 0f, 360.0f).setDuration(300);
            flip.setRepeatCount(3);
            flip.setRepeatMode(ObjectAnimator.REVERSE);
            flip.setInterpolator(new LinearInterpolator());
            flip.start();
            flip.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    ((DominoTile) views.get(b)).showBlankVertical();
                    ((DominoTile) views.get(b)).updateDots();
                    // All flips share the same timing, so the end of the last view's flip settles
                    // the round, once per roll. Each tile's own face is updated in its own end
                    // callback just before this.
                    if (b == views.size() - 1) {
                        showGameChooser();
                        // The reward path runs for option 6 with an even sum or option 7 with an
                        // odd sum, and pays twice the current stake.
                        if (selectedOption == 6 && diceSum % 2 == 0)
                            restartSpawn((long) (coinCosts[costIndex] * 2));
                        else if (selectedOption == 7 && diceSum % 2 != 0)
                            restartSpawn((long) (coinCosts[costIndex] * 2));
                        else
                            showResult();
                        // onDone runs after the outcome is chosen, on both the win and the loss
                        // path.
                        if (onDone != null) onDone.onBegin();
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {

        if (R.id.btn_dismiss == v.getId()) {
            // Dismiss and roll share lastClickTime, so one debounce window covers both buttons.
            if (SystemClock.elapsedRealtime() - lastClickTime < clickIntervalMs) return;
            lastClickTime = SystemClock.elapsedRealtime();
            SoundManager.getInstance(activity).playSound(SoundManager.buttonClickSound);
            if (!activity.isFinishing() && isShowing()) dismiss();
        } else if (v.getId() == R.id.btn_roll) {
            if (SystemClock.elapsedRealtime() - lastClickTime < clickIntervalMs) return;
            lastClickTime = SystemClock.elapsedRealtime();
            SoundManager.getInstance(activity).playSound(SoundManager.buttonClickSound);
            // With enough coins and an option chosen, the stake is deducted and the counter
            // updated. The whole dialog is then disabled and the tiles roll.
            if (GamePreferences.getCoins() >= coinCosts[costIndex]) {
                if (selectedOption == 0) {
                    Toast.makeText(activity, "Select Any Option....", Toast.LENGTH_SHORT).show();
                } else {
                    GamePreferences.setCoins(GamePreferences.getCoins() - coinCosts[costIndex]);
                    ((TextView) activity.findViewById(R.id.resume_game_coin)).setText(GameUtils.formatNumberSmart(GamePreferences.getCoins(), false));
                    // outer stays disabled until resetButtons runs on a win or the loss timer
                    // enables it again.
                    GameUtils.setEnabledRecursive(findViewById(R.id.outer), false);
                    rollDice();
                }
            } else {
                // Each unit of getDiamonds() counts as 10000 coins here. If converting all of
                // them still cannot cover the stake, the store opens and the dialog closes.
                if (GamePreferences.getCoins() + GamePreferences.getDiamonds() * 10000L < coinCosts[costIndex]) {
                    activity.startActivity(new Intent(activity, SuperStore.class).putExtra("IsFromPlaying", false).putExtra("IsCoinStore", SuperStore.COIN_TAB));
                    if (!activity.isFinishing() && isShowing()) dismiss();
                } else {
                    // Number of diamonds to convert, rounded up. For a stake of 30000 with 12000
                    // coins, 18000 / 10000 = 1.8, which rounds up to 2.
                    int needed = (int) Math.ceil((coinCosts[costIndex] - GamePreferences.getCoins()) / 10000.0f);
                    // The exchange dialog's cancel callback opens the coin store and closes this
                    // dialog; its dismiss callback does nothing.
                    new CoinExchangeDialog(activity).setCoinCount(needed).setOnCancelListener(new AnimationCallback() {
                        @Override
                        public void onConfirm() {
                            activity.startActivity(new Intent(activity, SuperStore.class).putExtra("IsFromPlaying", false).putExtra("IsCoinStore", SuperStore.COIN_TAB));
                            if (!activity.isFinishing() && isShowing()) dismiss();
                        }
                    }).setDismissCallback(new AnimationCallback() {
                        @Override
                        public void onConfirm() {
                        }
                    }).setOnConfirmListener(new AnimationCallback() {
                        @Override
                        public void onTick(long tick) {
                            // Each tick shows a popup of that value over the coin counter. After
                            // the popup's entrance, the coin and diamond counters are refreshed
                            // from preferences.
                            super.onTick(tick);
                            ScoreTextPopup popup = new ScoreTextPopup(activity);
                            LinearLayout scoreView = popup.createScoreView(tick, (TextView) activity.findViewById(R.id.resume_game_coin));
                            ((FrameLayout) activity.findViewById(R.id.scoreObject)).addView(scoreView);
                            popup.playEntrance(0, true, new GameListener() {
                                @Override
                                public void onBegin() {
                                    super.onBegin();
                                    ((TextView) activity.findViewById(R.id.resume_game_coin)).setText(GameUtils.formatNumberSmart(GamePreferences.getCoins(), false));
                                    ((TextView) activity.findViewById(R.id.resume_game_coin_stat2)).setText(GameUtils.formatNumberSmart(GamePreferences.getDiamonds(), false));
                                }
                            });
                        }
                    });
                }
            }
        } else if (v.getId() == R.id.btn_selected_faces_sum_even) {
            SoundManager.getInstance(activity).playSound(SoundManager.buttonClickSound);
            styleOptionButton((MyTitleTextView) findViewById(R.id.btn_selected_faces_sum_even), true);
            findViewById(R.id.btn_selected_faces_sum_even).setBackground(activity.getResources().getDrawable(R.drawable.btn_dialog_pink));
            styleOptionButton((MyTitleTextView) findViewById(R.id.btn_selected_faces_sum_odd), false);
            findViewById(R.id.btn_selected_faces_sum_odd).setBackground(activity.getResources().getDrawable(R.drawable.btn_dialog_gray));
            // Choosing even sets option 6 and odd sets option 7. Each press restyles both buttons,
            // so only one looks selected.
            selectedOption = 6;
        } else if (v.getId() == R.id.btn_selected_faces_sum_odd) {
            SoundManager.getInstance(activity).playSound(SoundManager.buttonClickSound);
            styleOptionButton((MyTitleTextView) findViewById(R.id.btn_selected_faces_sum_even), false);
            findViewById(R.id.btn_selected_faces_sum_even).setBackground(activity.getResources().getDrawable(R.drawable.btn_dialog_gray));
            styleOptionButton((MyTitleTextView) findViewById(R.id.btn_selected_faces_sum_odd), true);
            findViewById(R.id.btn_selected_faces_sum_odd).setBackground(activity.getResources().getDrawable(R.drawable.btn_dialog_pink));
            selectedOption = 7;
        } else if (v.getId() == R.id.btn_selector_next) {
            SoundManager.getInstance(activity).playSound(SoundManager.buttonClickSound);
            // The stake index stays within coinCosts: next stops at the last entry (100000) and
            // previous stops at the first (1000).
            if (costIndex != coinCosts.length - 1) {
                costIndex++;
                ((TextViewOutline) findViewById(R.id.txt_spin_price)).setText(GameUtils.formatNumberSmart(coinCosts[costIndex], true));
            }
        } else if (v.getId() == R.id.btn_selector_previous) {
            SoundManager.getInstance(activity).playSound(SoundManager.buttonClickSound);
            if (costIndex != 0) {
                costIndex--;
                ((TextViewOutline) findViewById(R.id.txt_spin_price)).setText(GameUtils.formatNumberSmart(coinCosts[costIndex], true));
            }
        }
    }

    // ── restore fullscreen on focus regained ────────────────────────────────────
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        int sdk = Build.VERSION.SDK_INT;
        // On regaining focus, the same flags and cutout mode as in setupFullscreen are applied
        // again.
        if (hasFocus) {
            int flags = 5894;
            getWindow().getDecorView().setSystemUiVisibility(flags);
            if (sdk >= 28) {
                android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
                CutoutHelper.setCutoutMode(lp, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
            }
        }
    }

    // width and height of a dice tile; the height follows the tile's aspect ratio
    public int[] getDiceSize() {
        // For example, if scaleSize(85) returned 85, the height would be (int) (85 / 0.5096) =
        // 166.
        int[] size = {GameUtils.scaleSize(85), 0};
        size[1] = (int) (size[0] / 0.5096f);
        return size;
    }

    /**
     * Only forwards to spawnCoins; flipDice calls it with twice the stake.
     */
    private void restartSpawn(long rewardAmount) {
        spawnCoins(rewardAmount);
    }

    void spawnCoins(long rewardAmount) {
        // Old views are dropped from the list first, so indices 0 to coinCount - 1 refer to this
        // win's coins.
        coinViews.clear();
        int[] startLoc = new int[2];
        // Both options read the same start point, the price coin icon. Any other value leaves the
        // start at (0, 0).
        if (selectedOption == 6)
            findViewById(R.id.img_spin_price_coin).getLocationInWindow(startLoc);
        else if (selectedOption == 7)
            findViewById(R.id.img_spin_price_coin).getLocationInWindow(startLoc);

        for (int i = 0; i < coinCount; i++) {
            ImageView coin = new ImageView(activity);
            coin.setLayoutParams(new FrameLayout.LayoutParams(GameUtils.scaleSize(40), GameUtils.scaleSize(40)));
            // Each coin's offset is subtracted here, while scatterCoin adds the same offset to the
            // coin's window location.
            coin.setX(startLoc[0] + findViewById(R.id.img_spin_price_coin).getWidth() / 2.5f - GameUtils.scaleSize(offsetX[i]));
            coin.setY(startLoc[1] + findViewById(R.id.img_spin_price_coin).getHeight() / 3f - GameUtils.scaleSize(offsetY[i]));
            coin.setImageResource(R.drawable.coin);
            coin.bringToFront();
            ((FrameLayout) findViewById(R.id.outer)).addView(coin);
            coinViews.add(coin);
        }

        // The burst sound plays once for all coins before they scatter.
        SoundManager.getInstance(activity).playSound(SoundManager.coinBurstSound);

        for (int i = 0; i < coinViews.size(); i++)
            scatterCoin((View) coinViews.get(i), i, rewardAmount);
    }

    // ── count won coins toward the earn-coins quest ─────────────────────────────
    final void showEarnCoinChooser(long distance) {
        // Despite the name, distance is the reward amount passed by CoinCollectRunnable. It is
        // cast to int and added to the earn-coins quest counter, and the quest row is listed only
        // when addToIntKey returns true.
        ArrayList modeNames = new ArrayList();
        ArrayList modeIcons = new ArrayList();

        Quest q = Quest.q_Earn2lCoinMiniGame;
        if (GamePreferences.addToIntKey(q.key, (int) distance)) {
            modeNames.add(q.getTitle(activity));
            modeIcons.add(Integer.valueOf(q.getIcon()));
        }

        new RowAnimator(activity, getWindow(), modeNames, modeIcons, null);
    }
}
