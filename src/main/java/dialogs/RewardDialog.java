/*
 * Builds and shows a full-screen, non-cancelable dialog where the player picks a coin amount on a
 * 20-step seek bar, one of two result choices and one of three option amounts, then claims or
 * closes. The constructor runs all setup in a fixed order (immersive flags, reward table and
 * defaults, sizing, listeners) and shows the dialog itself, so callers attach the close and claim
 * callbacks by chaining the two setters on the returned instance. The selection lives in
 * selectedAmount, resultType and selectedOption; the listeners update these fields and the claim
 * button reads them. On claim, the coin balance decides whether the selection goes to the
 * callback, a coin exchange dialog opens, or the store opens.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import app.animation.ScoreTextPopup;
import app.game.GameListener;
import app.game.GameUtils;
import app.game.SoundManager;
import app.game.TypeCodes;
import app.resources.ColorRes;
import app.resources.ColorResourceIds;
import app.resources.IconResourceIds;
import app.resources.LayoutResourceIds;
import app.resources.ResourceIds;

import com.brasanex.dominoes.SuperStore;

import java.util.ArrayList;

import utility.GamePreferences;
import utility.MyTitleTextView;
import utility.RadioButtonOutline;
import utility.TextViewOutline;

/**
 * Holds the Activity that opened it and uses it for resources, sounds, finishing checks, starting
 * the store and reaching views in the activity's own layout.
 */
public class RewardDialog extends Dialog {

    /**
     * Needed beyond construction: listeners read colors and sounds through it, and the exchange
     * popup adds views to its root layout.
     */
    private final Activity activity;

    /**
     * Coin amount handed to the claim callback and checked against the balance; setup overwrites
     * 100 with rewardValues index 2, and the seek bar listener rewrites it on every progress
     * change.
     */
    long selectedAmount = 100;
    /**
     * Compared through intValue() because the TypeCodes constants are boxed; allFiveMode selects
     * bonusAmounts for the option labels, any other mode selects penaltyAmounts.
     */
    int mode = TypeCodes.drawMode;
    /**
     * Option amount handed to the claim callback; setupLayoutParams replaces 150 with the amount
     * of the option it checks by default.
     */
    int selectedOption = 150;
    /**
     * Stays resultTypeFirst until the second choice button is checked.
     */
    int resultType = TypeCodes.resultTypeFirst;

    public RewardDialog(Activity activity, int mode) {
        super(activity, ColorResourceIds.dialogTheme);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutResourceIds.layoutRewardDialog);
        // Back presses and outside touches do not close the dialog; only the close and claim
        // handlers call dismiss.
        setCancelable(false);
        getWindow().getAttributes().windowAnimations = ColorResourceIds.dialogAnimation;

        this.activity = activity;
        this.mode = mode;

        applyImmersiveMode();
        setupRewardOptions();
        setupLayoutParams();
        // Listeners are attached last so the setProgress and setChecked calls made during setup
        // fire no listener: no click sound plays and selectedAmount and selectedOption keep the
        // values the setup code assigned.
        setupListeners();

        // Avoids showing a window over an activity that is going away.
        if (!activity.isFinishing() && !isShowing()) {
            // While the window is not focusable, showing it does not make the hidden system bars
            // reappear.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            show();
            // Copies the activity's system UI flags so the dialog hides the same bars as the
            // screen behind it.
            getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            // Restores focusability after showing so the dialog can take focus and key input
            // again.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    /**
     * Bucket i covers progress from lowerBounds[i] up to but not including upperBounds[i]; the 20
     * contiguous buckets cover the bar's 0..190 range, and each bucket index is also the position
     * read from rewardValues. The bar starts at 20, inside bucket 2 [15,25).
     */
    private int[] lowerBounds = {0, 5, 15, 25, 35, 45, 55, 65, 75, 85, 95, 105, 115, 125, 135, 145, 155, 165, 175, 185};
    private int[] upperBounds = {5, 15, 25, 35, 45, 55, 65, 75, 85, 95, 105, 115, 125, 135, 145, 155, 165, 175, 185, 191};
    /**
     * Raw list holding the Long values of one coinTable row; every read casts back to Long, so the
     * row must hold at least 20 entries for every bucket to resolve.
     */
    private ArrayList rewardValues;

    // Maps a seek bar progress to its bucket index, or to the bucket's snap position when isSnap is set
    private int findIndex(int num, boolean isSnap) {
        // Buckets do not overlap, so the first match is the only match.
        for (int i = 0; i < lowerBounds.length; i++) {
            if (num >= lowerBounds[i] && num < upperBounds[i]) {
                if (isSnap) {
                    // First bucket snaps to its lower edge 0, last to its upper edge 191, others
                    // to the integer midpoint; for example, progress 47 falls in bucket 5 [45,55)
                    // and snaps to 50, and bucket 1 [5,15) snaps to 10.
                    if (i == 0) {
                        return lowerBounds[i];
                    } else if (i == lowerBounds.length - 1) {
                        return upperBounds[i];
                    } else {
                        return (lowerBounds[i] + upperBounds[i]) / 2;
                    }
                }

                return i;
            }
        }

        // Progress outside every bucket gives index 0, or snap position 0.
        return 0;
    }

    private void applyImmersiveMode() {
        int apiLevel = Build.VERSION.SDK_INT;

        final View decorView = getWindow().getDecorView();
        // Hides status and navigation bars and lays content out behind them; the sticky flag lets
        // a swipe reveal them only briefly.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        // Whenever the system clears the fullscreen bit, the same flags are applied again so the
        // bars hide once more.
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
            }
        });

        // The cutout-mode constant exists only from API 28, so older devices skip this step.
        if (apiLevel >= 28) {
            CutoutHelper.setCutoutMode(getWindow().getAttributes(), WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
        }
    }

    /**
     * Fills the title and the reward table and sets the first amount; if mode matches none of the
     * three codes the title keeps its layout text.
     */
    private void setupRewardOptions() {

        // Set title text based on mode
        if (mode == TypeCodes.allFiveMode.intValue()) {
            ((TextView) findViewById(ResourceIds.titleText)).setText(GameUtils.allFiveLabel);
        } else if (mode == TypeCodes.drawMode.intValue()) {
            ((TextView) findViewById(ResourceIds.titleText)).setText(GameUtils.drawLabel);
        } else if (mode == TypeCodes.blockMode.intValue()) {
            ((TextView) findViewById(ResourceIds.titleText)).setText(GameUtils.blockLabel);
        }

        ((SeekBar) findViewById(ResourceIds.amountSeekBar)).setMax(190);
        ((SeekBar) findViewById(ResourceIds.amountSeekBar)).setProgress(20);

        // Collects the indices of coin steps the current balance can reach.
        ArrayList<Integer> exampleQuantities = new ArrayList<>();
        rewardValues = new ArrayList<Long>();
        // Stops at the first step above the balance, so with ascending steps the last collected
        // index is the highest affordable step; if coinSteps began 0, 10000, 50000 and the balance
        // were 12000, indices 0 and 1 are collected and row 1 is used.
        for (int i = 0; i < GameUtils.coinSteps.length && GameUtils.coinSteps[i] <= GamePreferences.getCoinCount(); i++) {
            exampleQuantities.add(i);
        }

        // When not even the first step is affordable, or coinSteps is empty, row 0 is used.
        if (exampleQuantities.size() > 0) {
            int index = exampleQuantities.get(exampleQuantities.size() - 1);
            for (int i = 0; i < GameUtils.coinTable[index].length; i++) {
                rewardValues.add(GameUtils.coinTable[index][i]);
            }
        } else {
            for (int i = 0; i < GameUtils.coinTable[0].length; i++) {
                rewardValues.add(GameUtils.coinTable[0][i]);
            }
        }

        // Index 2 matches the starting progress of 20, which lies in bucket 2, so the shown amount
        // agrees with the bar before any touch.
        selectedAmount = (Long) rewardValues.get(2);
        ((TextView) findViewById(ResourceIds.amountText)).setText(GameUtils.formatNumberSmart(selectedAmount, true));
    }

    /**
     * Sizes each view from fixed design units through scaleSize and edits its layout params in
     * place, which takes effect because this runs before the first show. Each cast follows the
     * view's parent layout type, so moving a view under a different parent type throws
     * ClassCastException.
     */
    private void setupLayoutParams() {
        ((SeekBar) findViewById(ResourceIds.amountSeekBar)).setProgress(20);


        View centerBox = findViewById(ResourceIds.dialogFrame);
        FrameLayout.LayoutParams centerParams = (FrameLayout.LayoutParams) centerBox.getLayoutParams();
        // The frame is 680 by 966 design units; the child sizes below are chosen to fit inside it.
        centerParams.width = GameUtils.scaleSize(680);
        centerParams.height = GameUtils.scaleSize(966);
        centerParams.setMargins(GameUtils.scaleSize(20), GameUtils.scaleSize(20), GameUtils.scaleSize(20), GameUtils.scaleSize(20));

        View label1 = findViewById(ResourceIds.titleText);
        FrameLayout.LayoutParams label1Params = (FrameLayout.LayoutParams) label1.getLayoutParams();
        label1Params.height = GameUtils.scaleSize(66);
        label1Params.topMargin = GameUtils.scaleSize(12);
        GameUtils.styleText(40, (TextView) label1);
        ((MyTitleTextView) findViewById(ResourceIds.titleText)).setOutlineSize(GameUtils.scaleSize(3));

        View label2 = findViewById(ResourceIds.contentLayout);
        FrameLayout.LayoutParams label2Params = (FrameLayout.LayoutParams) label2.getLayoutParams();
        label2Params.setMargins(GameUtils.scaleSize(50), GameUtils.scaleSize(110), GameUtils.scaleSize(50), GameUtils.scaleSize(50));

        View firstPanel = findViewById(ResourceIds.firstPanel);
        LinearLayout.LayoutParams firstPanelParams = (LinearLayout.LayoutParams) firstPanel.getLayoutParams();
        firstPanelParams.height = GameUtils.scaleSize(210);
        firstPanelParams.width = GameUtils.scaleSize(584);
        firstPanelParams.bottomMargin = GameUtils.scaleSize(16);

        View firstPanelLabel = findViewById(ResourceIds.firstPanelLabel);
        FrameLayout.LayoutParams firstPanelLabelParams = (FrameLayout.LayoutParams) firstPanelLabel.getLayoutParams();
        firstPanelLabelParams.height = GameUtils.scaleSize(50);
        firstPanelLabelParams.bottomMargin = GameUtils.scaleSize(82);
        GameUtils.styleText(34, (TextView) firstPanelLabel);
        ((TextViewOutline) findViewById(ResourceIds.firstPanelLabel)).setOutlineSize(GameUtils.scaleSize(2));

        View firstPanelContent = findViewById(ResourceIds.firstPanelContent);
        FrameLayout.LayoutParams firstPanelContentParams = (FrameLayout.LayoutParams) firstPanelContent.getLayoutParams();
        firstPanelContentParams.height = GameUtils.scaleSize(148);
        firstPanelContentParams.topMargin = GameUtils.scaleSize(24);

        View firstChoice = findViewById(ResourceIds.firstChoiceButton);
        RadioGroup.LayoutParams firstChoiceParams = (RadioGroup.LayoutParams) firstChoice.getLayoutParams();
        firstChoiceParams.width = GameUtils.scaleSize(246);
        firstChoiceParams.height = GameUtils.scaleSize(122);
        firstChoiceParams.rightMargin = GameUtils.scaleSize(20);

        View secondChoice = findViewById(ResourceIds.secondChoiceButton);
        RadioGroup.LayoutParams secondChoiceParams = (RadioGroup.LayoutParams) secondChoice.getLayoutParams();
        secondChoiceParams.width = GameUtils.scaleSize(246);
        secondChoiceParams.height = GameUtils.scaleSize(122);

        View firstChoiceLabel = findViewById(ResourceIds.firstChoiceText);
        LinearLayout.LayoutParams firstChoiceLabelParams = (LinearLayout.LayoutParams) firstChoiceLabel.getLayoutParams();
        firstChoiceLabelParams.width = GameUtils.scaleSize(246);
        firstChoiceLabelParams.height = GameUtils.scaleSize(122);
        firstChoiceLabelParams.rightMargin = GameUtils.scaleSize(20);
        GameUtils.styleText(40, (TextView) firstChoiceLabel);
        ((MyTitleTextView) findViewById(ResourceIds.firstChoiceText)).setOutlineSize(GameUtils.scaleSize(3));

        View secondChoiceLabel = findViewById(ResourceIds.secondChoiceText);
        LinearLayout.LayoutParams secondChoiceLabelParams = (LinearLayout.LayoutParams) secondChoiceLabel.getLayoutParams();
        secondChoiceLabelParams.width = GameUtils.scaleSize(246);
        secondChoiceLabelParams.height = GameUtils.scaleSize(122);
        GameUtils.styleText(40, (TextView) secondChoiceLabel);
        ((MyTitleTextView) findViewById(ResourceIds.secondChoiceText)).setOutlineSize(GameUtils.scaleSize(3));

        View list2 = findViewById(ResourceIds.secondPanel);
        LinearLayout.LayoutParams list2Params = (LinearLayout.LayoutParams) list2.getLayoutParams();
        list2Params.height = GameUtils.scaleSize(236);
        list2Params.width = GameUtils.scaleSize(584);
        list2Params.bottomMargin = GameUtils.scaleSize(16);

        View secondPanelLabel = findViewById(ResourceIds.secondPanelLabel);
        FrameLayout.LayoutParams secondPanelLabelParams = (FrameLayout.LayoutParams) secondPanelLabel.getLayoutParams();
        secondPanelLabelParams.height = GameUtils.scaleSize(50);
        secondPanelLabelParams.bottomMargin = GameUtils.scaleSize(96);
        GameUtils.styleText(34, (TextView) secondPanelLabel);
        ((TextViewOutline) findViewById(ResourceIds.secondPanelLabel)).setOutlineSize(GameUtils.scaleSize(2));

        View amountBox = findViewById(ResourceIds.amountBox);
        FrameLayout.LayoutParams amountBoxParams = (FrameLayout.LayoutParams) amountBox.getLayoutParams();
        amountBoxParams.height = GameUtils.scaleSize(54);
        amountBoxParams.width = GameUtils.scaleSize(228);
        amountBoxParams.bottomMargin = GameUtils.scaleSize(16);

        View amountIcon = findViewById(ResourceIds.amountIcon);
        LinearLayout.LayoutParams amountIconParams = (LinearLayout.LayoutParams) amountIcon.getLayoutParams();
        amountIconParams.height = GameUtils.scaleSize(36);
        amountIconParams.width = GameUtils.scaleSize(36);
        amountIconParams.rightMargin = GameUtils.scaleSize(4);

        View amountText = findViewById(ResourceIds.amountText);
        GameUtils.styleText(34, (TextView) amountText);
        ((TextViewOutline) findViewById(ResourceIds.amountText)).setOutlineSize(GameUtils.scaleSize(2));

        View seekBar = findViewById(ResourceIds.amountSeekBar);
        FrameLayout.LayoutParams seekBarParams = (FrameLayout.LayoutParams) seekBar.getLayoutParams();
        seekBarParams.width = GameUtils.scaleSize(440);
        seekBarParams.height = GameUtils.scaleSize(60);
        seekBarParams.topMargin = GameUtils.scaleSize(64);

        // The thumb image is decoded at resource size and scaled to 60 by 60 units to match the
        // bar's 60-unit height.
        Bitmap decodedBitmap = BitmapFactory.decodeResource(activity.getResources(), IconResourceIds.seekBarThumb);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(decodedBitmap, GameUtils.scaleSize(60), GameUtils.scaleSize(60), true);
        Drawable thumbDrawable = new BitmapDrawable(activity.getResources(), scaledBitmap);
        ((SeekBar) findViewById(ResourceIds.amountSeekBar)).setThumb(thumbDrawable);
        ((SeekBar) findViewById(ResourceIds.amountSeekBar)).setThumbOffset(GameUtils.scaleSize(8));

        View thirdPanel = findViewById(ResourceIds.thirdPanel);
        LinearLayout.LayoutParams thirdPanelParams = (LinearLayout.LayoutParams) thirdPanel.getLayoutParams();
        thirdPanelParams.height = GameUtils.scaleSize(210);
        thirdPanelParams.width = GameUtils.scaleSize(584);
        thirdPanelParams.bottomMargin = GameUtils.scaleSize(14);

        View thirdPanelLabel = findViewById(ResourceIds.thirdPanelLabel);
        FrameLayout.LayoutParams thirdPanelLabelParams = (FrameLayout.LayoutParams) thirdPanelLabel.getLayoutParams();
        thirdPanelLabelParams.height = GameUtils.scaleSize(50);
        thirdPanelLabelParams.bottomMargin = GameUtils.scaleSize(83);
        GameUtils.styleText(34, (TextView) thirdPanelLabel);
        ((TextViewOutline) findViewById(ResourceIds.thirdPanelLabel)).setOutlineSize(GameUtils.scaleSize(2));

        View claimButton = findViewById(ResourceIds.claimButton);
        LinearLayout.LayoutParams claimButtonParams = (LinearLayout.LayoutParams) claimButton.getLayoutParams();
        claimButtonParams.height = GameUtils.scaleSize(110);
        claimButtonParams.width = GameUtils.scaleSize(260);
        findViewById(ResourceIds.claimButton).setPadding(0, 0, 0, GameUtils.scaleSize(6));
        GameUtils.styleText(40, (TextView) claimButton);
        ((TextViewOutline) findViewById(ResourceIds.claimButton)).setOutlineSize(GameUtils.scaleSize(4));

        View closeButton = findViewById(ResourceIds.closeButton);
        FrameLayout.LayoutParams closeButtonParams = (FrameLayout.LayoutParams) closeButton.getLayoutParams();
        closeButtonParams.width = closeButtonParams.height = GameUtils.scaleSize(90);
        closeButtonParams.topMargin = GameUtils.scaleSize(26);

        View optionGroup = findViewById(ResourceIds.optionGroup);
        FrameLayout.LayoutParams optionGroupParams = (FrameLayout.LayoutParams) optionGroup.getLayoutParams();
        optionGroupParams.height = GameUtils.scaleSize(154);
        optionGroupParams.topMargin = GameUtils.scaleSize(24);

        View option1 = findViewById(ResourceIds.optionFirst);
        RadioGroup.LayoutParams option1Params = (RadioGroup.LayoutParams) option1.getLayoutParams();
        option1Params.width = GameUtils.scaleSize(174);
        option1Params.height = GameUtils.scaleSize(112);
        option1Params.rightMargin = GameUtils.scaleSize(6);
        GameUtils.styleText(38, (TextView) option1);
        ((RadioButtonOutline) findViewById(ResourceIds.optionFirst)).setOutlineSize(GameUtils.scaleSize(2));
        ((TextView) findViewById(ResourceIds.optionFirst)).setText((mode == TypeCodes.allFiveMode.intValue() ? GameUtils.bonusAmounts[0] : GameUtils.penaltyAmounts[0]) + "");

        View option2 = findViewById(ResourceIds.optionSecond);
        RadioGroup.LayoutParams option2Params = (RadioGroup.LayoutParams) option2.getLayoutParams();
        option2Params.width = GameUtils.scaleSize(174);
        option2Params.height = GameUtils.scaleSize(112);
        option2Params.rightMargin = GameUtils.scaleSize(6);
        GameUtils.styleText(38, (TextView) option2);
        ((RadioButtonOutline) findViewById(ResourceIds.optionSecond)).setOutlineSize(GameUtils.scaleSize(2));
        ((TextView) findViewById(ResourceIds.optionSecond)).setText((mode == TypeCodes.allFiveMode.intValue() ? GameUtils.bonusAmounts[1] : GameUtils.penaltyAmounts[1]) + "");

        View option3 = findViewById(ResourceIds.optionThird);
        RadioGroup.LayoutParams option3Params = (RadioGroup.LayoutParams) option3.getLayoutParams();
        option3Params.width = GameUtils.scaleSize(174);
        option3Params.height = GameUtils.scaleSize(112);
        GameUtils.styleText(38, (TextView) option3);
        ((RadioButtonOutline) findViewById(ResourceIds.optionThird)).setOutlineSize(GameUtils.scaleSize(2));
        ((TextView) findViewById(ResourceIds.optionThird)).setText((mode == TypeCodes.allFiveMode.intValue() ? GameUtils.bonusAmounts[2] : GameUtils.penaltyAmounts[2]) + "");

        // allFive mode checks the second option by default, the other modes the first; the outline
        // color and selectedOption are set here by hand because the option listener is not
        // attached yet.
        if (mode == TypeCodes.allFiveMode.intValue()) {
            ((RadioButtonOutline) findViewById(ResourceIds.optionSecond)).setChecked(true);
            ((RadioButtonOutline) findViewById(ResourceIds.optionSecond)).setOutlineColor(activity.getResources().getColor(ColorRes.selectedColor));
            selectedOption = GameUtils.bonusAmounts[1];
        } else {
            ((RadioButtonOutline) findViewById(ResourceIds.optionFirst)).setChecked(true);
            ((RadioButtonOutline) findViewById(ResourceIds.optionFirst)).setOutlineColor(activity.getResources().getColor(ColorRes.selectedColor));
            selectedOption = GameUtils.penaltyAmounts[0];
        }
    }

    /**
     * Attaches three listeners that keep the selection fields and the visible highlights in step.
     */
    private void setupListeners() {
        ((RadioGroup) findViewById(ResourceIds.choiceGroup)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every change, including a change made in code after this point, plays the click
                // sound.
                SoundManager.getInstance(activity).playSound(SoundManager.sndClick);

                // Both choice labels are recolored so only the checked one shows the selected
                // colors; an id matching neither button leaves resultType unchanged.
                if (checkedId == ResourceIds.firstChoiceButton) {
                    ((MyTitleTextView) findViewById(ResourceIds.firstChoiceText)).applyColors(activity.getResources().getColor(ColorRes.selectedColor), activity.getResources().getColor(ColorRes.choiceBaseColor), activity.getResources().getColor(ColorRes.selectedAccentColor), activity.getResources().getColor(ColorRes.selectedShadeColor), activity.getResources().getColor(ColorRes.selectedColor), activity.getResources().getColor(ColorRes.selectedColor), GameUtils.scaleSize(3));
                    ((MyTitleTextView) findViewById(ResourceIds.secondChoiceText)).applyColors(activity.getResources().getColor(ColorRes.unselectedColor), activity.getResources().getColor(ColorRes.choiceBaseColor), activity.getResources().getColor(ColorRes.unselectedAccentColor), activity.getResources().getColor(ColorRes.unselectedShadeColor), activity.getResources().getColor(ColorRes.unselectedColor), activity.getResources().getColor(ColorRes.unselectedColor), GameUtils.scaleSize(3));
                    resultType = TypeCodes.resultTypeFirst;
                } else if (checkedId == ResourceIds.secondChoiceButton) {
                    ((MyTitleTextView) findViewById(ResourceIds.secondChoiceText)).applyColors(activity.getResources().getColor(ColorRes.selectedColor), activity.getResources().getColor(ColorRes.choiceBaseColor), activity.getResources().getColor(ColorRes.selectedAccentColor), activity.getResources().getColor(ColorRes.selectedShadeColor), activity.getResources().getColor(ColorRes.selectedColor), activity.getResources().getColor(ColorRes.selectedColor), GameUtils.scaleSize(3));
                    ((MyTitleTextView) findViewById(ResourceIds.firstChoiceText)).applyColors(activity.getResources().getColor(ColorRes.unselectedColor), activity.getResources().getColor(ColorRes.choiceBaseColor), activity.getResources().getColor(ColorRes.unselectedAccentColor), activity.getResources().getColor(ColorRes.unselectedShadeColor), activity.getResources().getColor(ColorRes.unselectedColor), activity.getResources().getColor(ColorRes.unselectedColor), GameUtils.scaleSize(3));
                    resultType = TypeCodes.resultTypeSecond;
                }
            }
        });

        ((RadioGroup) findViewById(ResourceIds.optionGroup)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                SoundManager.getInstance(activity).playSound(SoundManager.sndClick);
                // All three outlines are set on each change, so exactly one shows the selected
                // color.
                if (checkedId == ResourceIds.optionFirst) {
                    ((RadioButtonOutline) findViewById(ResourceIds.optionFirst)).setOutlineColor(activity.getResources().getColor(ColorRes.selectedColor));
                    ((RadioButtonOutline) findViewById(ResourceIds.optionSecond)).setOutlineColor(activity.getResources().getColor(ColorRes.unselectedColor));
                    ((RadioButtonOutline) findViewById(ResourceIds.optionThird)).setOutlineColor(activity.getResources().getColor(ColorRes.unselectedColor));
                    selectedOption = mode == TypeCodes.allFiveMode.intValue() ? GameUtils.bonusAmounts[0] : GameUtils.penaltyAmounts[0];
                } else if (checkedId == ResourceIds.optionSecond) {
                    ((RadioButtonOutline) findViewById(ResourceIds.optionFirst)).setOutlineColor(activity.getResources().getColor(ColorRes.unselectedColor));
                    ((RadioButtonOutline) findViewById(ResourceIds.optionSecond)).setOutlineColor(activity.getResources().getColor(ColorRes.selectedColor));
                    ((RadioButtonOutline) findViewById(ResourceIds.optionThird)).setOutlineColor(activity.getResources().getColor(ColorRes.unselectedColor));
                    selectedOption = mode == TypeCodes.allFiveMode.intValue() ? GameUtils.bonusAmounts[1] : GameUtils.penaltyAmounts[1];
                } else if (checkedId == ResourceIds.optionThird) {
                    ((RadioButtonOutline) findViewById(ResourceIds.optionFirst)).setOutlineColor(activity.getResources().getColor(ColorRes.unselectedColor));
                    ((RadioButtonOutline) findViewById(ResourceIds.optionSecond)).setOutlineColor(activity.getResources().getColor(ColorRes.unselectedColor));
                    ((RadioButtonOutline) findViewById(ResourceIds.optionThird)).setOutlineColor(activity.getResources().getColor(ColorRes.selectedColor));
                    selectedOption = mode == TypeCodes.allFiveMode.intValue() ? GameUtils.bonusAmounts[2] : GameUtils.penaltyAmounts[2];
                }
            }
        });

        ((SeekBar) findViewById(ResourceIds.amountSeekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Logs each progress value only when debug logging is on.
                if (GameUtils.debugLogging)
                    GameUtils.logDebug("PROGRESS__", "onProgressChanged progress: " + progress);

                // Runs during a drag and for each setProgress call, so the amount text follows the
                // bar live.
                int index = findIndex(progress, false);

                selectedAmount = (Long) rewardValues.get(index);
                ((TextView) findViewById(ResourceIds.amountText)).setText(GameUtils.formatNumberSmart(selectedAmount, true));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release, the bar is moved to the bucket's snap position, which triggers
                // onProgressChanged again; interior snap positions stay in the same bucket, so 47
                // snaps to 50 and both read rewardValues index 5.
                int progress = seekBar.getProgress();
                int index = findIndex(progress, false);
                int snappedIndex = findIndex(progress, true);
                seekBar.setProgress(snappedIndex);

                ((TextView) findViewById(ResourceIds.amountText)).setText(GameUtils.formatNumberSmart(((Long) rewardValues.get(index)).longValue(), true));
            }
        });
    }

    /**
     * Shared by the close and claim buttons: a click on either within 1000 ms of the last accepted
     * click on either is ignored. It starts at 0, so the first click passes.
     */
    public long lastClickTime = 0;
    public final long clickIntervalMs = 1000;

    /**
     * Replaces any earlier close handler and returns this so the claim setter can be chained.
     */
    public RewardDialog setOnCloseListener(final AnimationCallback listener) {
        findViewById(ResourceIds.closeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - lastClickTime < clickIntervalMs) {
                    return;
                }

                lastClickTime = SystemClock.elapsedRealtime();
                SoundManager.getInstance(activity).playSound(SoundManager.sndClick);
                // Dismisses only while the activity is alive and the dialog is up, but the
                // callback still runs when it is not dismissed.
                if (!activity.isFinishing() && isShowing()) {
                    dismiss();
                }
                // A null listener is allowed; the dialog then just closes.
                if (listener != null)
                    listener.onConfirm();
            }
        });
        return this;
    }

    /**
     * Replaces any earlier claim handler and returns this for chaining.
     */
    public RewardDialog setOnClaimListener(final AnimationCallback listener) {
        findViewById(ResourceIds.claimButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - lastClickTime < clickIntervalMs) {
                    return;
                }

                lastClickTime = SystemClock.elapsedRealtime();
                SoundManager.getInstance(activity).playSound(SoundManager.sndClick);
                // There are three outcomes. If the balance covers the amount, the claim goes
                // through. If the balance plus getDiamonds at 10,000 coins each covers it, an
                // exchange dialog opens. Otherwise the coin tab of the store opens. In the last
                // two cases this dialog stays open.
                if (GamePreferences.getCoinCount() >= selectedAmount) {
                    // Enough coins: the dialog closes before the callback runs.
                    if (!activity.isFinishing() && isShowing()) {
                        dismiss();
                    }
                    if (listener != null) {
                        // Hands over amount, choice, option and mode; no coin count is changed by
                        // this dialog.
                        listener.onProgress(selectedAmount, resultType, selectedOption, mode);
                    }

                } else if (GamePreferences.getCoinCount() + GamePreferences.getDiamonds() * 10000L >= selectedAmount) {

                    // Rounds the shortfall up to whole 10,000-coin units: amount 25,000 with a
                    // balance of 8,000 leaves 17,000, 1.7 units, so 2. The check above multiplies
                    // by 10000L so large getDiamonds values do not overflow int.
                    int coinsNeeded = (int) Math.ceil((selectedAmount - GamePreferences.getCoinCount()) / 10000f);
                    // Cancelling the exchange sends the player to the coin tab of the store;
                    // dismissing it does nothing.
                    new CoinExchangeDialog(activity).setCoinCount(coinsNeeded).setOnCancelListener(new AnimationCallback() {
                        @Override
                        public void onConfirm() {
                            // The extras open the store on its coin tab and mark the visit as
                            // coming from outside play.
                            activity.startActivity(new Intent(activity, SuperStore.class).putExtra("IsFromPlaying", false).putExtra("IsCoinStore", SuperStore.COIN_TAB));
                        }
                    }).setDismissCallback(new AnimationCallback() {
                        @Override
                        public void onConfirm() {

                        }
                    }).setOnConfirmListener(new AnimationCallback() {
                        @Override
                        public void onTick(long count) {
                            super.onTick(count);
                            // Each tick adds a score popup to the activity's root layout. When the
                            // popup begins, the activity's coin and getDiamonds counters are
                            // reread from preferences.
                            ScoreTextPopup scorePopup = new ScoreTextPopup(activity);
                            // The popup is built against the activity's coin counter, and the
                            // activity root must be a FrameLayout or the cast fails.
                            LinearLayout scoreView = scorePopup.createScoreView(count, ((TextView) activity.findViewById(ResourceIds.coinCountText)));
                            FrameLayout contentView = ((FrameLayout) activity.findViewById(ResourceIds.activityRoot));
                            contentView.addView(scoreView);
                            // Refreshes both counters as the popup starts, so the shown balances
                            // match preferences after the exchange.
                            scorePopup.playEntrance(0, true, new GameListener() {
                                @Override
                                public void onBegin() {
                                    super.onBegin();
                                    ((TextView) activity.findViewById(ResourceIds.coinCountText)).setText(GameUtils.formatNumberSmart(GamePreferences.getCoinCount(), false));
                                    ((TextView) activity.findViewById(ResourceIds.secondaryCountText)).setText(GameUtils.formatNumberSmart(GamePreferences.getDiamonds(), false));
                                }
                            });
                        }
                    });
                } else {
                    // Not enough coins even with exchange: the store opens and this dialog stays
                    // on screen.
                    activity.startActivity(new Intent(activity, SuperStore.class).putExtra("IsFromPlaying", false).putExtra("IsCoinStore", SuperStore.COIN_TAB));
                }
            }
        });
        // Returns the same dialog so the setters can be chained after construction.
        return this;
    }
}
