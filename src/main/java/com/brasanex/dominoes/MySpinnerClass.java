/*
 * Runs a prize wheel screen. onCreate builds a round disc with one rotated label per entry of
 * prizes. A tap on spin either uses a stored free spin or opens a confirm dialog whose AdListener2
 * completion starts the spin. spin turns the wheel onto a random index, then payPrize adds that
 * prize to the chips and ticks the spin quest and achievement. The spinning flag blocks taps and
 * back presses for the three-second turn; the static instance is set in onCreate and cleared in
 * close.
 */
package com.brasanex.dominoes;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ads.AdListener2;
import app.game.Achievement;
import app.game.GameUtils;
import app.game.Quest;
import app.game.SoundManager;
import dialogs.RowAnimator;

import java.util.ArrayList;
import java.util.Random;

import utility.GamePreferences;

/**
 * Spin the wheel. A spin uses a free spin (GamePreferences.getSpinner) or, with none left, a
 * rewarded video. The wheel stops on a random prize, which is paid, and the spin counts toward the
 * spin quest and achievement.
 */
public class MySpinnerClass extends Activity implements View.OnClickListener {
    /**
     * Coin prizes in wheel order, clockwise from the pointer at the top.
     */
    public static long[] prizes = {1000, 5000, 2000, 20000, 500, 10000, 3000, 50000};
    /**
     * Set in onCreate and cleared only by close.
     */
    static MySpinnerClass instance;
    FrameLayout wheel;
    /**
     * True from the start of spin until its animation ends; onClick and onBackPressed do nothing
     * while it is set.
     */
    boolean spinning;

    public static MySpinnerClass getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When a stored process id exists and differs from this process's id, the screen does not
        // build itself: it closes the task and opens Splash instead.
        if (GamePreferences.getPid() != 0 && GamePreferences.getPid() != android.os.Process.myPid()) {
            finishAffinity();
            startActivity(new Intent(this, Splash.class));
            return;
        }
        setContentView(R.layout.spinner_activity);
        instance = this;
        wheel = findViewById(R.id.spinWheel);
        GradientDrawable disc = new GradientDrawable();
        disc.setShape(GradientDrawable.OVAL);
        disc.setColor(getResources().getColor(R.color.home_wheel));
        wheel.setBackground(disc);
        // Each label fills the wheel with its text at the top, turned to its own segment.
        for (int i = 0; i < prizes.length; i++) {
            TextView label = new TextView(this);
            label.setText(GameUtils.formatNumberSmart(prizes[i], true));
            label.setTextColor(getResources().getColor(R.color.home_wheel_text));
            label.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            label.setPadding(0, 12, 0, 0);
            // Label i is turned i segments clockwise. With 8 prizes the segments are 45° apart, so
            // prizes[3] (20000) sits at 135°.
            label.setRotation(i * 360f / prizes.length);
            wheel.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        findViewById(R.id.spinButton).setOnClickListener(this);
        findViewById(R.id.spinCloseButton).setOnClickListener(this);
        refreshLabels();
    }

    /**
     * Reads chips and free spins from GamePreferences on every call. The button switches to the
     * video wording once no free spin is left, matching the branch onClick takes.
     */
    void refreshLabels() {
        ((TextView) findViewById(R.id.spinCoinText)).setText(GameUtils.formatNumberSmart(GamePreferences.getChips(), false));
        ((TextView) findViewById(R.id.spinFreeText)).setText(getString(R.string.home_spin_free, GamePreferences.getSpinner()));
        ((Button) findViewById(R.id.spinButton)).setText(GamePreferences.getSpinner() > 0 ? R.string.home_spin_button : R.string.home_spin_video);
    }

    @Override
    public void onClick(View v) {
        if (spinning)
            return;
        SoundManager.getInstance(this).playSound(SoundManager.clickSound);
        if (v.getId() == R.id.spinCloseButton) {
            close();
        } else if (GamePreferences.getSpinner() > 0) {
            // The free spin is taken off before spin runs; refreshLabels shows the new count only
            // when payPrize runs.
            GamePreferences.setSpinner(GamePreferences.getSpinner() - 1);
            spin();
        } else {
            GameUtils.getInstance().showConfirmDialog(this, getString(R.string.home_spin_confirm_title), getString(R.string.home_spin_confirm_message), new AdListener2() {
                @Override
                public void onComplete() {
                    super.onComplete();
                    // The spin is posted to the UI thread, where animators are started, and is
                    // skipped if the screen is finishing by then.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing())
                                spin();
                        }
                    });
                }
            });
        }
    }

    /**
     * Turns the wheel five times and on until the drawn segment is under the pointer.
     */
    void spin() {
        spinning = true;
        // The prize is drawn before the animation starts; index is final, so the end listener pays
        // the same entry the wheel stops on.
        final int index = new Random().nextInt(prizes.length);
        float segment = 360f / prizes.length;
        // The end angle is six full turns less index segments. For index 2 that is 2160 − 90 =
        // 2070°, which rests at 270° and so brings the label drawn at 90° back to the top. Even
        // index 7 ends at 1845°, so the wheel always turns forward from its current angle taken
        // mod 360.
        ObjectAnimator turn = ObjectAnimator.ofFloat(wheel, View.ROTATION, wheel.getRotation() % 360, 360 * 5 + 360 - index * segment);
        turn.setDuration(3000);
        turn.setInterpolator(new DecelerateInterpolator());
        turn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The flag is cleared before payment, so taps are accepted again as soon as the
                // prize shows.
                spinning = false;
                payPrize(index);
            }
        });
        turn.start();
    }

    void payPrize(int index) {
        GamePreferences.setChips(GamePreferences.getChips() + prizes[index]);
        SoundManager.getInstance(this).playSound(SoundManager.coinSound);
        refreshLabels();
        ((TextView) findViewById(R.id.spinResultText)).setText(getString(R.string.home_spin_won, GameUtils.formatNumberSmart(prizes[index], true)));
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<Integer> icons = new ArrayList<>();
        // addToIntKey adds one to each counter. Only a true result puts that quest's or
        // achievement's title and icon into the rows given to RowAnimator.
        if (GamePreferences.addToIntKey(Quest.q_SpinTheWheel.key, 1)) {
            titles.add(Quest.q_SpinTheWheel.getTitle(this));
            icons.add(Quest.q_SpinTheWheel.getIcon());
        }
        if (GamePreferences.addToIntKey(Achievement.a_SpinTheWheel.key, 1)) {
            titles.add(Achievement.a_SpinTheWheel.getTitle(this));
            icons.add(Achievement.a_SpinTheWheel.getIcon());
        }
        new RowAnimator(this, titles, icons, null);
    }

    /**
     * The instance is cleared before finishing, so Home takes taps again.
     */
    void close() {
        instance = null;
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored during a spin, so the screen cannot close before payPrize runs.
        if (!spinning)
            close();
    }
}
