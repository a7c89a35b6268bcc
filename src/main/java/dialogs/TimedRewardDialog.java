/*
 * Runs a five-step timed reward ladder in a dialog, keeping the active step index and its
 * remaining countdown in GamePreferences so progress outlives the dialog. The constructor binds
 * the per-step views, scales them, and calls updateSlots, which styles every step from the
 * persisted index, starts the one-second tick and starts a looping pulse on the active step. The
 * tick rewrites the persisted time each second, and when it reaches zero it turns the active
 * button into a claim button. A claim click then goes either through a confirmation dialog or
 * straight through an interstitial, advances the persisted index, and plays playClaimAnimation,
 * whose end calls updateSlots again. When the index reaches slotCount, updateSlots or
 * refreshSlotViews wraps the ladder back to step 0.
 */
package dialogs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.AdListener2;
import app.game.GameListener;
import app.game.GameUtils;
import app.game.SoundManager;
import app.resources.ColorResourceIds;
import app.resources.IconResourceIds;
import app.resources.LayoutResourceIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;

import utility.GamePreferences;
import utility.MyTitleTextView;
import utility.TextViewOutline;

public class TimedRewardDialog extends Dialog {
    /**
     * Timestamp of the last accepted click; the close button and all five claim buttons share it,
     * so a click on one delays the others.
     */
    private long lastClickTime = 0;
    /**
     * Debounce window for the close button only; claim buttons use a literal 800 ms.
     */
    private long clickDelay = 700;
    /**
     * Every per-step array below is indexed 0..slotCount-1, and the persisted current index equal
     * to slotCount means the whole ladder has been claimed.
     */
    final int slotCount = 5;
    /**
     * Icon restored on a step whenever it is active or still ahead; index 4 uses the bonus icon.
     */
    int[] iconResIds;
    TextViewOutline[] claimButtons;
    /**
     * Self-reposting countdown tick; it is started and stopped only through handler posts.
     */
    public Runnable tickRunnable;
    TextView[] timerTexts;
    ImageView[] doneMarks;
    FrameLayout[] lockFrames;
    ImageView[] progressImages;
    ImageView[] overlayImages;
    Handler handler;
    ConstraintLayout[] slotLayouts;
    /**
     * Working copy of the countdown; the persisted value in GamePreferences is what each tick
     * reads.
     */
    long remainingMillis;
    int minutes;
    int seconds;
    /**
     * Starts as an empty set so that cancel() in the claim handlers is harmless before pulseSlot
     * has run.
     */
    AnimatorSet pulseAnimator = new AnimatorSet();
    private final Activity activity;

    /**
     * True while the active step's countdown is running and false once it has reached zero; the
     * claim click branches on it.
     */
    boolean claimReady = true;


    public TimedRewardDialog(Activity activity) {
        super(activity, ColorResourceIds.dialogTheme);
        this.activity = activity;
        // Five entries, one per step, matching slotCount.
        iconResIds = new int[]{
                IconResourceIds.iconMain,
                IconResourceIds.iconMain,
                IconResourceIds.iconMain,
                IconResourceIds.iconMain,
                IconResourceIds.iconBonus
        };


        // Reads the persisted countdown so a reopened dialog resumes where the previous one
        // stopped.
        remainingMillis = GamePreferences.getRemainingMillis();
        // The no-argument Handler binds to the looper of the constructing thread, so the ticks run
        // there.
        handler = new Handler();

        tickRunnable = new Runnable() {
            @Override
            public void run() {
                // Each tick takes the remaining time from getRemainingMillis() minus one second and
                // stores it with setRemainingMillis. The field itself is never counted down.
                // Minutes are taken modulo 60, so whole hours never show: 3 725 000 ms gives 3 724
                // 000, which is 3724 s and reads "02 : 04".
                remainingMillis = GamePreferences.getRemainingMillis() - 1000;
                seconds = (int) (remainingMillis / 1000);
                minutes = seconds / 60 % 60;
                seconds = seconds % 60;
                GamePreferences.setRemainingMillis(remainingMillis);

                // The active step is re-read from preferences on every tick, so a claim that
                // advances the index moves the display to the new step.
                final int activeIndex = GamePreferences.getCurrentSlot();
                // Any value at or below one second is treated as finished; for example, a stored
                // 500 ms gives -500 ms, so seconds is 0 and this branch runs.
                if (minutes <= 0 && seconds <= 0) {
                    stopTimer();
                    for (int slotIndex = 0; slotIndex < slotCount; slotIndex++) {

                        if (slotIndex == activeIndex) {
                            // Switching to false sends the next claim click down the interstitial
                            // branch instead of the confirmation branch.
                            claimReady = false;
                            timerTexts[slotIndex].setText("00 : 00");
                            claimButtons[slotIndex].setBackgroundResource(IconResourceIds.claimButtonReady);
                            claimButtons[slotIndex].setText("claim");
                        }

                    }

                } else {
                    // Each running tick sets the flag back to true.
                    claimReady = true;
                    for (int slotIndex = 0; slotIndex < slotCount; slotIndex++) {

                        if (slotIndex == activeIndex) {
                            timerTexts[slotIndex].setText(String.format("%02d : %02d", minutes, seconds));
                        }

                    }
                }
                // Reposted on every branch; removeCallbacks in stopTimer only removes posts that
                // are already queued, so this post is the one that keeps the chain going.
                handler.postDelayed(this, 1000);
            }
        };

        // requestWindowFeature has to come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutResourceIds.timedRewardDialog);
        // Back presses and outside touches do not dismiss the dialog; the close button handler
        // calls dismiss().
        setCancelable(false);
        getWindow().getAttributes().windowAnimations = ColorResourceIds.dialogAnimation;
        // bindViews must run first, because applyLayout sizes progressImages and updateSlots uses
        // every array it fills.
        bindViews();
        applyLayout();
        updateSlots();
    }

    /**
     * Marks slot as claimed, fills its progress image over one second, then pulses the next step,
     * or step 0 after the last claim, and finally calls updateSlots, which restarts the timer and
     * the looping pulse. The caller must already have advanced the persisted index to nextSlot.
     */
    private void playClaimAnimation(final int slot, final int nextSlot, final GameListener listener) {
        // Put the slot in its "Done" state before animating
        lockFrames[slot].setVisibility(View.VISIBLE);
        // Drawable levels run from 0 to 10000, so level 0 empties the images before the fill
        // animation starts.
        progressImages[slot].setImageLevel(0);
        overlayImages[slot].setImageLevel(0);
        claimButtons[slot].setBackgroundResource(IconResourceIds.claimButtonDone);
        rewardIcons[slot].setBackgroundResource(IconResourceIds.iconDone);
        rewardIcons[slot].setImageResource(IconResourceIds.iconDone);
        claimButtons[slot].setText("Completed");
        timerTexts[slot].setText("00 : 00");

        // Animate 0 -> 10000 on progressImages
        ValueAnimator progressAnim = ValueAnimator.ofInt(0, 10000);
        // 10000 levels over 1000 ms, roughly ten levels per millisecond.
        progressAnim.setDuration(1000);
        progressAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                progressImages[slot].setImageLevel(value);
                // Keeps the overlay fully drawn for the whole fill.
                overlayImages[slot].setImageLevel(10000);
            }
        });

        progressAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                SoundManager.getInstance(activity).playSound(SoundManager.SOUND_COINS);
                // Trigger the ConstraintLayout scale pulse
                final ConstraintLayout targetLayout = slotLayouts[nextSlot == slotCount ? 0 : nextSlot];
                // Hides the next step's marker before it becomes active.
                doneMarks[nextSlot == slotCount ? 0 : nextSlot].setVisibility(View.GONE);
                if (nextSlot == slotCount) {
                    progressImages[0].setImageLevel(0);
                    overlayImages[0].setImageLevel(0);
                    // In the wrap case this resets the persisted index and duration and redraws
                    // all steps as fresh, without starting the timer or the looping pulse;
                    // updateSlots does that after the scale pulse.
                    refreshSlotViews();

                }
                // Overshoots to 120 %, undershoots to 80 %, then settles at 100 %.
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(targetLayout, View.SCALE_X, 1f, 1.2f, 0.8f, 1f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(targetLayout, View.SCALE_Y, 1f, 1.2f, 0.8f, 1f);

                AnimatorSet scaleSet = new AnimatorSet();
                scaleSet.playTogether(scaleX, scaleY);
                scaleSet.setInterpolator(new LinearInterpolator());
                scaleSet.setDuration(500);
                // The 500 ms delay in the wrap case gives the reset step views time to redraw
                // before step 0 pulses.
                scaleSet.setStartDelay(nextSlot == slotCount ? 500 : 0);

                // Refresh all slots after the pulse finishes
                scaleSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        // Rebuilds every step from the already advanced index, restarts the
                        // countdown and starts the looping pulse on the new active step.
                        updateSlots();
                        if (listener != null) {
                            listener.onBegin();
                        }

                    }
                });

                scaleSet.start();
            }
        });

        progressAnim.start();
    }


    // View references for logic
    ImageView[] rewardIcons;

    /**
     * Fills each per-step array from its five layout IDs; array index i holds the views with
     * suffix i+1, and all later code depends on that order.
     */
    private void bindViews() {
        // 1. Control Buttons
        claimButtons = new TextViewOutline[]{
                findViewById(ResourceIds.claimButton1), findViewById(ResourceIds.claimButton2),
                findViewById(ResourceIds.claimButton3), findViewById(ResourceIds.claimButton4),
                findViewById(ResourceIds.claimButton5)
        };

        // 2. Labels/Timers
        timerTexts = new TextView[]{
                findViewById(ResourceIds.timerText1), findViewById(ResourceIds.timerText2),
                findViewById(ResourceIds.timerText3), findViewById(ResourceIds.timerText4),
                findViewById(ResourceIds.timerText5)
        };

        // 3. UI Overlays/Logic
        doneMarks = new ImageView[]{
                findViewById(ResourceIds.doneMark1), findViewById(ResourceIds.doneMark2),
                findViewById(ResourceIds.doneMark3), findViewById(ResourceIds.doneMark4),
                findViewById(ResourceIds.doneMark5)
        };

        lockFrames = new FrameLayout[]{
                findViewById(ResourceIds.lockFrame1), findViewById(ResourceIds.lockFrame2),
                findViewById(ResourceIds.lockFrame3), findViewById(ResourceIds.lockFrame4),
                findViewById(ResourceIds.lockFrame5)
        };

        progressImages = new ImageView[]{
                findViewById(ResourceIds.progressImage1), findViewById(ResourceIds.progressImage2),
                findViewById(ResourceIds.progressImage3), findViewById(ResourceIds.progressImage4),
                findViewById(ResourceIds.progressImage5)
        };

        overlayImages = new ImageView[]{
                findViewById(ResourceIds.overlayImage1), findViewById(ResourceIds.overlayImage2),
                findViewById(ResourceIds.overlayImage3), findViewById(ResourceIds.overlayImage4),
                findViewById(ResourceIds.overlayImage5)
        };

        // 4. Layouts & Data Icons
        slotLayouts = new ConstraintLayout[]{
                findViewById(ResourceIds.slotLayout1), findViewById(ResourceIds.slotLayout2),
                findViewById(ResourceIds.slotLayout3), findViewById(ResourceIds.slotLayout4),
                findViewById(ResourceIds.slotLayout5)
        };

        rewardIcons = new ImageView[]{
                findViewById(ResourceIds.rewardIcon1), findViewById(ResourceIds.rewardIcon2),
                findViewById(ResourceIds.rewardIcon3), findViewById(ResourceIds.rewardIcon4),
                findViewById(ResourceIds.rewardIcon5)
        };
    }

    /**
     * Sizes the dialog from fixed design sizes through GameUtils.scaleSize and sets the fixed step
     * labels and initial timer texts. Each cast must match the parent layout of the view in the
     * XML, so moving a view to a different parent type throws ClassCastException here.
     */
    private void applyLayout() {
        // 1. Main Container Scaling
        View container = findViewById(ResourceIds.dialogContainer);
        FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams) container.getLayoutParams();
        containerParams.height = GameUtils.scaleSize(966);
        containerParams.width = GameUtils.scaleSize(680);
        containerParams.setMargins(GameUtils.scaleSize(20), GameUtils.scaleSize(20), GameUtils.scaleSize(20), GameUtils.scaleSize(20));

        // 2. Header Scaling
        View headerArea = findViewById(ResourceIds.dialogTitle);
        // The header params and the title text view both come from the dialogTitle ID.
        FrameLayout.LayoutParams headerLp = (FrameLayout.LayoutParams) headerArea.getLayoutParams();
        headerLp.height = GameUtils.scaleSize(66);
        headerLp.topMargin = GameUtils.scaleSize(12);

        MyTitleTextView title = findViewById(ResourceIds.dialogTitle);
        GameUtils.styleText(40, title);
        title.setOutlineSize(GameUtils.scaleSize(3));
        // Close Icon
        View closeBtn = findViewById(ResourceIds.closeButton);
        FrameLayout.LayoutParams closeLp = (FrameLayout.LayoutParams) closeBtn.getLayoutParams();
        closeLp.height = GameUtils.scaleSize(90);
        closeLp.width = GameUtils.scaleSize(90);
        closeLp.topMargin = GameUtils.scaleSize(26);

        // 3. List Area Scaling
        View listArea = findViewById(ResourceIds.slotList);
        FrameLayout.LayoutParams listLp = (FrameLayout.LayoutParams) listArea.getLayoutParams();
        listLp.setMargins(GameUtils.scaleSize(50), GameUtils.scaleSize(100), GameUtils.scaleSize(50), GameUtils.scaleSize(40));


        // 4. Footer Text
        View footerText = findViewById(ResourceIds.footerText);
        LinearLayout.LayoutParams footerLp = (LinearLayout.LayoutParams) footerText.getLayoutParams();
        footerLp.width = GameUtils.scaleSize(580);
        footerLp.height = GameUtils.scaleSize(50);
        footerLp.bottomMargin = GameUtils.scaleSize(12);
        GameUtils.styleText(27, (TextView) findViewById(ResourceIds.footerText));

        // 5. Adjust Slot Layout Heights (All 5 Slots)
        ConstraintLayout[] slots = {
                findViewById(ResourceIds.slotLayout1), findViewById(ResourceIds.slotLayout2),
                findViewById(ResourceIds.slotLayout3), findViewById(ResourceIds.slotLayout4),
                findViewById(ResourceIds.slotLayout5)
        };
        for (ConstraintLayout slot : slots) {
            LinearLayout.LayoutParams slotLp = (LinearLayout.LayoutParams) slot.getLayoutParams();
            slotLp.height = GameUtils.scaleSize(128);
            slotLp.width = GameUtils.scaleSize(590);
        }

        // 6. Scale Reward Labels
        MyTitleTextView[] rewardLabels = {
                findViewById(ResourceIds.rewardLabel1), findViewById(ResourceIds.rewardLabel2),
                findViewById(ResourceIds.rewardLabel3), findViewById(ResourceIds.rewardLabel4),
                findViewById(ResourceIds.rewardLabel5)
        };
        // c always equals i, so each label reads rewardTiers at its own index, except the last
        // step, which shows the string resource.
        for (int i = 0, c = 0; i < slotCount; i++, c++) {
            MyTitleTextView label = rewardLabels[i];
            GameUtils.styleText(36, label);
            label.setOutlineSize(GameUtils.scaleSize(2));
            // Example: step 0 shows rewardTiers[0] formatted by formatNumberSmart, and step 4
            // shows lastSlotLabel; the claim prompt uses the same split.
            label.setText(c == slotCount - 1 ? activity.getResources().getString(StringResourceIds.lastSlotLabel) : GameUtils.formatNumberSmart(GameUtils.rewardTiers[c], true));
        }

        // 7. Scale Main Icons in slots
        ImageView[] slotIcons = {
                findViewById(ResourceIds.slotIcon1), findViewById(ResourceIds.slotIcon2),
                findViewById(ResourceIds.slotIcon3), findViewById(ResourceIds.slotIcon4),
                findViewById(ResourceIds.slotIcon5)
        };
        for (ImageView icon : slotIcons) {
            ConstraintLayout.LayoutParams iconLp = (ConstraintLayout.LayoutParams) icon.getLayoutParams();

            iconLp.height = GameUtils.scaleSize(90);
            iconLp.width = GameUtils.scaleSize(90);
        }

        int timeIndex = 0;
        // 8. Scale Timer Labels
        TextViewOutline[] timerLabels = {
                findViewById(ResourceIds.timerText1), findViewById(ResourceIds.timerText2),
                findViewById(ResourceIds.timerText3), findViewById(ResourceIds.timerText4),
                findViewById(ResourceIds.timerText5)
        };
        // c starts at timeIndex, which is 0, so timer i gets timeLabels[i].
        for (int i = 0, c = timeIndex; i < slotCount; i++, c++) {
            TextViewOutline timer = timerLabels[i];
            ConstraintLayout.LayoutParams timerLp = (ConstraintLayout.LayoutParams) timer.getLayoutParams();
            timerLp.height = GameUtils.scaleSize(34);
            timerLp.width = GameUtils.scaleSize(90);
            GameUtils.styleText(26, timer);
            timer.setOutlineSize(GameUtils.scaleSize(2));
            // Initial text only; updateSlots and the tick overwrite it according to each step's
            // state.
            timer.setText(GameUtils.timeLabels[c]);
        }

        // 9. Scale Claim Buttons
        TextViewOutline[] claimBtns = {
                findViewById(ResourceIds.claimButton1), findViewById(ResourceIds.claimButton2),
                findViewById(ResourceIds.claimButton3), findViewById(ResourceIds.claimButton4),
                findViewById(ResourceIds.claimButton5)
        };
        for (TextViewOutline btn : claimBtns) {
            // The buttons sit in a FrameLayout, so the params are cast to that type even though
            // only the base width and height are set.
            ViewGroup.LayoutParams btnLp = (FrameLayout.LayoutParams) btn.getLayoutParams();
            btnLp.height = GameUtils.scaleSize(90);
            btnLp.width = GameUtils.scaleSize(184);
            GameUtils.styleText(30, btn);
            btn.setPadding(0, 0, 0, GameUtils.scaleSize(4));
            btn.setOutlineSize(GameUtils.scaleSize(4));

        }

        // 10. Scale Arrows/Connectors
        ImageView[] arrows = {
                findViewById(ResourceIds.arrow1), findViewById(ResourceIds.arrow2),
                findViewById(ResourceIds.arrow3), findViewById(ResourceIds.arrow4)
        };
        for (ImageView arrow : arrows) {
            // The arrows are LinearLayout children, so LinearLayout.LayoutParams are used
            LinearLayout.LayoutParams arrowLp = (LinearLayout.LayoutParams) arrow.getLayoutParams();
            arrowLp.height = GameUtils.scaleSize(40);
            arrowLp.width = GameUtils.scaleSize(42);
            // The negative margins pull each arrow into the steps above and below it.
            arrowLp.topMargin = GameUtils.scaleSize(-4);
            arrowLp.bottomMargin = GameUtils.scaleSize(-8);
        }

        // progressImages is filled by bindViews, which the constructor calls before this method.
        for (ImageView progImg : progressImages) {
            FrameLayout.LayoutParams prlp = (FrameLayout.LayoutParams) progImg.getLayoutParams();
            prlp.height = GameUtils.scaleSize(72);
            prlp.width = GameUtils.scaleSize(94);
            prlp.bottomMargin = GameUtils.scaleSize(2);
        }
    }

    /**
     * Loops forever on one step: a 1000 ms rotation wobble, then a 1300 ms scale pop, then a 2000
     * ms pause before the next start, giving 2300 ms for the first cycle and 4300 ms for each
     * later one. The new set replaces the pulseAnimator field, and only the most recent set can be
     * cancelled through it.
     */
    private void pulseSlot(final ConstraintLayout slot) {
        long shakeDuration = 1000;
        long popDuration = 1300;

        // Shaking effect
        ObjectAnimator shakeX = ObjectAnimator.ofFloat(slot, View.ROTATION,
                0f, 2f, 0f, -2f, 0f, 2f, 0f);
        shakeX.setDuration(shakeDuration);

        ObjectAnimator shakeScaleX = ObjectAnimator.ofFloat(slot, View.SCALE_X,
                1f, 1.03f, 1f, 1.03f, 1f);
        ObjectAnimator shakeScaleY = ObjectAnimator.ofFloat(slot, View.SCALE_Y,
                1f, 1.03f, 1f, 1.03f, 1f);
        AnimatorSet popSet = new AnimatorSet();
        popSet.playTogether(shakeScaleX, shakeScaleY);
        popSet.setDuration(popDuration);

        // Shake first, then pop
        pulseAnimator = new AnimatorSet();
        pulseAnimator.playSequentially(shakeX, popSet);
        pulseAnimator.setInterpolator(new LinearInterpolator());

        // Restart the loop unless cancelled
        pulseAnimator.addListener(new AnimatorListenerAdapter() {

            // Cancelling an AnimatorSet calls onAnimationCancel and then onAnimationEnd, so this
            // flag is what stops onAnimationEnd from restarting the loop.
            Boolean cancelled = false;

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                cancelled = true;
                // Resets the rotation and scale so a cancelled pulse does not leave the step
                // tilted or enlarged.
                slot.setRotation(0f);
                slot.setScaleX(1f);
                slot.setScaleY(1f);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // Add a 2-second delay and loop again
                pulseAnimator.setStartDelay(2000);
                if (!cancelled) {
                    pulseAnimator.start();
                }

            }
        });
        pulseAnimator.start();
    }

    private void stopTimer() {
        // Removes only tick posts that are already queued and does not change the persisted time.
        handler.removeCallbacks(tickRunnable);
    }

    /**
     * Clears the in-memory fields only; the persisted countdown is written separately by the claim
     * code.
     */
    private void resetTimer() {
        remainingMillis = 0;
        seconds = 0;
        minutes = 0;
    }

    private void startTimer() {
        if (GameUtils.debugLogging)
            GameUtils.logDebug("ROBIN__DEMO", "timerStart: ");
        // The first tick runs after 60 ms, so the display updates almost at once instead of after
        // a full second.
        handler.postDelayed(tickRunnable, 60);
    }

    /**
     * Redraws all steps from the persisted index: steps below it show as completed with full
     * progress, the active step is enabled with its timer restarted and a pulse started, and steps
     * above it keep their locked look and default time label. An index equal to slotCount is first
     * wrapped to 0.
     */
    private void updateSlots() {
        if (GamePreferences.getCurrentSlot() == slotCount) {
            GamePreferences.setCurrentSlot(0);
            // The duration is the timeHours entry times 60 000 ms; an entry of 5 gives 300 000 ms,
            // which the tick shows as "04 : 59" one second later.
            GamePreferences.setRemainingMillis(GameUtils.timeHours[0] * 60 * 1000);
            for (int slotIndex = 0; slotIndex < slotCount; slotIndex++) {
                claimButtons[slotIndex].setText("claim");
            }
        }
        // The view changes are posted to the UI thread, so the wrap above happens before the
        // redraw even when this is called from an animator callback.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                final int activeIndex = GamePreferences.getCurrentSlot();
                for (int slotIndex = 0; slotIndex < slotCount; slotIndex++) {

                    if (slotIndex == activeIndex) {

                        claimButtons[slotIndex].setBackgroundResource(IconResourceIds.claimButtonIdle);
                        rewardIcons[slotIndex].setImageResource(iconResIds[slotIndex]);

                        claimButtons[slotIndex].setEnabled(true);
                        doneMarks[slotIndex].setVisibility(View.GONE);
                        lockFrames[slotIndex].setVisibility(View.GONE);
                        progressImages[slotIndex].setImageLevel(0);
                        overlayImages[slotIndex].setImageLevel(0);
                        claimReady = true;
                        // restartTimer clears queued ticks before posting, so calling updateSlots
                        // again does not stack a second tick chain.
                        restartTimer();
                        pulseSlot(slotLayouts[slotIndex]);

                    } else {
                        claimButtons[slotIndex].setEnabled(false);
                        claimButtons[slotIndex].setBackgroundResource(IconResourceIds.claimButtonIdle);
                        // Steps ahead of the active one show their marker; completed steps hide
                        // it.
                        doneMarks[slotIndex].setVisibility(slotIndex < activeIndex ? View.GONE : View.VISIBLE);
                        lockFrames[slotIndex].setVisibility(slotIndex < activeIndex ? View.VISIBLE : View.GONE);
                        progressImages[slotIndex].setImageLevel(slotIndex < activeIndex ? 10000 : 0);
                        overlayImages[slotIndex].setImageLevel(slotIndex < activeIndex ? 10000 : 0);
                        if (slotIndex < activeIndex) {
                            // WON/CLAIMED STATE
                            claimButtons[slotIndex].setBackgroundResource(IconResourceIds.claimButtonDone);
                            rewardIcons[slotIndex].setImageResource(IconResourceIds.iconDone);
                            claimButtons[slotIndex].setText("Completed");
                            timerTexts[slotIndex].setText("00 : 00");
                        } else {
                            // IDLE/LOCKED STATE
                            claimButtons[slotIndex].setBackgroundResource(IconResourceIds.claimButtonIdle);
                            rewardIcons[slotIndex].setImageResource(iconResIds[slotIndex]);
                            claimButtons[slotIndex].setText("Claim");
                            timerTexts[slotIndex].setText(GameUtils.timeLabels[slotIndex]);
                        }
                        claimReady = false;
                    }

                }
            }
        });

    }

    /**
     * Same redraw as updateSlots, but without restartTimer or pulseSlot; playClaimAnimation calls
     * it in the wrap case to reset the views before the delayed pulse, and updateSlots follows
     * when the pulse ends.
     */
    private void refreshSlotViews() {
        if (GamePreferences.getCurrentSlot() == slotCount) {
            GamePreferences.setCurrentSlot(0);
            GamePreferences.setRemainingMillis(GameUtils.timeHours[0] * 60 * 1000);
            for (int slotIndex = 0; slotIndex < slotCount; slotIndex++) {
                claimButtons[slotIndex].setText("claim");
            }
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                final int activeIndex = GamePreferences.getCurrentSlot();
                for (int slotIndex = 0; slotIndex < slotCount; slotIndex++) {

                    if (slotIndex == activeIndex) {

                        claimButtons[slotIndex].setBackgroundResource(IconResourceIds.claimButtonIdle);
                        rewardIcons[slotIndex].setImageResource(iconResIds[slotIndex]);

                        claimButtons[slotIndex].setEnabled(true);
                        doneMarks[slotIndex].setVisibility(View.GONE);
                        lockFrames[slotIndex].setVisibility(View.GONE);
                        progressImages[slotIndex].setImageLevel(0);
                        overlayImages[slotIndex].setImageLevel(0);
                        claimReady = true;

                    } else {
                        claimButtons[slotIndex].setEnabled(false);
                        claimButtons[slotIndex].setBackgroundResource(IconResourceIds.claimButtonIdle);
                        doneMarks[slotIndex].setVisibility(slotIndex < activeIndex ? View.GONE : View.VISIBLE);
                        lockFrames[slotIndex].setVisibility(slotIndex < activeIndex ? View.VISIBLE : View.GONE);
                        progressImages[slotIndex].setImageLevel(slotIndex < activeIndex ? 10000 : 0);
                        overlayImages[slotIndex].setImageLevel(slotIndex < activeIndex ? 10000 : 0);
                        if (slotIndex < activeIndex) {
                            // WON/CLAIMED STATE
                            claimButtons[slotIndex].setBackgroundResource(IconResourceIds.claimButtonDone);
                            rewardIcons[slotIndex].setImageResource(IconResourceIds.iconDone);
                            claimButtons[slotIndex].setText("Completed");
                            timerTexts[slotIndex].setText("00 : 00");
                        } else {
                            // IDLE/LOCKED STATE
                            claimButtons[slotIndex].setBackgroundResource(IconResourceIds.claimButtonIdle);
                            rewardIcons[slotIndex].setImageResource(iconResIds[slotIndex]);
                            claimButtons[slotIndex].setText("Claim");
                            timerTexts[slotIndex].setText(GameUtils.timeLabels[slotIndex]);
                        }
                        claimReady = false;
                    }

                }
            }
        });

    }

    /**
     * Stops the ticks; the persisted time keeps its last value, and restartTimer resumes from it.
     */
    public void pause() {
        stopTimer();
    }

    /**
     * Sets the close button handler and returns this for chaining. Closing does not stop the tick
     * chain; pause() does that.
     */
    public TimedRewardDialog setOnCloseListener(final AnimationCallback listener) {

        findViewById(ResourceIds.closeButton)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Example: a claim click at time t followed by a close at t+500 ms is
                        // ignored, because 500 is less than the 700 ms clickDelay and
                        // lastClickTime is shared.
                        if (SystemClock.elapsedRealtime() - lastClickTime < clickDelay) {
                            return; // ignore this click
                        }
                        lastClickTime = SystemClock.elapsedRealtime();
                        SoundManager.getInstance(activity).playSound(SoundManager.SOUND_CLICK);
                        // The dialog is dismissed before the listener runs.
                        dismiss();
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    }
                });
        return this;
    }

    /**
     * Sets the same handler on all five buttons; the handler always acts on the persisted current
     * step, and updateSlots enables only that step's button. Returns this for chaining.
     */
    public TimedRewardDialog setOnClaimListener(final AnimationCallback listener) {

        for (int i = 0; i < claimButtons.length; i++) {

            claimButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SystemClock.elapsedRealtime() - lastClickTime < 800) {
                        return; // ignore this click
                    }
                    lastClickTime = SystemClock.elapsedRealtime();
                    SoundManager.getInstance(activity).playSound(SoundManager.SOUND_CLICK);
                    // While the countdown is still running, the claim goes through a confirmation
                    // dialog; once it has reached zero, the else branch claims right away. With
                    // debugFlag set, a click during the countdown does nothing more than play the
                    // sound.
                    if (claimReady) {
                        if (!GameUtils.debugFlag) {
                            // Index 4 is the last step, which uses the same string resource as its
                            // label in applyLayout.
                            String rewardText = GamePreferences.getCurrentSlot() == 4 ? activity.getResources().getString(StringResourceIds.lastSlotLabel) : ("" + GameUtils.formatNumberSmart(GameUtils.rewardTiers[GamePreferences.getCurrentSlot()], true));
                            String message = activity.getResources().getString(StringResourceIds.promptPrefix)
                                    + " "
                                    + rewardText
                                    + activity.getResources().getString(StringResourceIds.promptSuffix)
                                    + ".";
                            GameUtils.getInstance().showConfirmDialog(activity, activity.getResources().getString(StringResourceIds.confirmButtonLabel), message, new AdListener2() {
                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                    // The confirmation callback can arrive after the activity has
                                    // started finishing, so the claim is skipped in that case.
                                    if (activity == null || activity.isFinishing())
                                        return;
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            // Cancelling resets the step's rotation and scale and
                                            // ends the pulse loop before the claim animation
                                            // scales a step.
                                            if (pulseAnimator != null) {
                                                pulseAnimator.cancel();
                                            }

                                            stopTimer();
                                            resetTimer();

                                            // The reward is read at the current index before the
                                            // index is advanced.
                                            int slotAmounts = GameUtils.rewardTiers[GamePreferences.getCurrentSlot()];
                                            if (listener != null) {
                                                listener.onStateChanged(slotAmounts, true);
                                            }
                                            final int slotIndex = GamePreferences.getCurrentSlot();
                                            int nextSlotIndex = GamePreferences.getCurrentSlot() + 1;

                                            // Disabled at once so a second click cannot claim the
                                            // same step while the animation runs.
                                            claimButtons[slotIndex].setEnabled(false);
                                            // The index is written before playClaimAnimation,
                                            // which relies on it already pointing at the next
                                            // step.
                                            GamePreferences.setCurrentSlot(GamePreferences.getCurrentSlot() + 1);
                                            // After the last step no duration is written here;
                                            // updateSlots or refreshSlotViews sets the step 0
                                            // duration when it wraps the index.
                                            if (GamePreferences.getCurrentSlot() != slotCount) {
                                                GamePreferences.setRemainingMillis(GameUtils.timeHours[GamePreferences.getCurrentSlot()] * 60 * 1000);

                                            }
                                            // The GameListener passed here only calls super in
                                            // onBegin.
                                            playClaimAnimation(slotIndex, nextSlotIndex, new GameListener() {
                                                @Override
                                                public void onBegin() {
                                                    super.onBegin();
                                                }
                                            });
                                        }
                                    });
                                }
                            });
                        }

                    } else {

                        // No callback is passed, so the claim below goes ahead as soon as the ad
                        // call returns and does not wait on the ad's outcome.
                        GameUtils.getAdHelper(activity, activity.getApplicationContext()).showInterstitialWithCallback(null);
                        // Unlike the confirmation path, this one does not call stopTimer or
                        // resetTimer; the tick chain is replaced when updateSlots calls
                        // restartTimer after the animation.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (pulseAnimator != null) {
                                    pulseAnimator.cancel();

                                }


                                // Same claim sequence as the confirmation path: read the reward,
                                // notify the listener, disable the button, advance the persisted
                                // index, set the next duration and animate.
                                int slotAmounts = GameUtils.rewardTiers[GamePreferences.getCurrentSlot()];
                                if (listener != null) {
                                    listener.onStateChanged(slotAmounts, true);
                                }
                                final int slotIndex = GamePreferences.getCurrentSlot();
                                int nextSlotIndex = GamePreferences.getCurrentSlot() + 1;

                                claimButtons[slotIndex].setEnabled(false);
                                GamePreferences.setCurrentSlot(GamePreferences.getCurrentSlot() + 1);
                                if (GamePreferences.getCurrentSlot() != slotCount) {
                                    GamePreferences.setRemainingMillis(GameUtils.timeHours[GamePreferences.getCurrentSlot()] * 60 * 1000);

                                }
                                playClaimAnimation(slotIndex, nextSlotIndex, new GameListener() {
                                    @Override
                                    public void onBegin() {
                                        super.onBegin();
                                    }
                                });
                            }
                        });

                    }

                }
            });
        }
        return this;
    }

    /**
     * Shows the dialog only if the activity is not finishing and the dialog is not already
     * showing, then returns this for chaining.
     */
    public TimedRewardDialog showSafely() {
        if (!activity.isFinishing() && !isShowing()) {
            // Keep the window unfocusable while it is shown
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            );

            // The window is kept unfocusable while show() runs, so the dialog taking focus does
            // not reset the activity's system bar visibility; the activity's flags are then copied
            // to the dialog window and focus is allowed again.
            show();

            // Copy system UI visibility from the activity
            getWindow().getDecorView().setSystemUiVisibility(
                    activity.getWindow().getDecorView().getSystemUiVisibility()
            );

            // Make the window focusable again
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        return this;
    }

    /**
     * Stopping first removes any queued tick, so only one tick chain runs after each call.
     */
    public void restartTimer() {
        stopTimer();
        startTimer();

    }

}
