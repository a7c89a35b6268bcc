/*
 * Builds a fixed-size, non-cancelable message dialog that keeps the activity's immersive
 * fullscreen look and is set up through chained setters. The constructor inflates the layout,
 * applies immersive flags, sizes each panel, text and button through GameUtils.scaleSize, and
 * hides the confirm, left and right buttons. Each setter that shows a button also installs its
 * click handler, and every setter returns this. All handlers share lastClickTime, so one 600 ms
 * debounce covers every button together. Confirm and left buttons dismiss before calling
 * onConfirm, while right buttons call onConfirm first. showSafely shows the dialog only while the
 * activity is not finishing.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.game.GameUtils;
import app.game.SoundManager;
import app.resources.ColorResourceIds;
import app.resources.LayoutResourceIds;
import app.resources.ResourceIds;

import utility.MyTitleTextView;
import utility.TextViewOutline;

public class MessageDialog extends Dialog {
    /**
     * Host activity. Its finishing state gates showing and dismissing, it supplies the sound
     * manager, and it provides the system UI flags that showSafely copies.
     */
    private final Activity activity;
    public MessageDialog(Activity a) {
        super(a, ColorResourceIds.dialogTheme);
        // The window title feature is dropped before setContentView, which is the order Android
        // requires, so the custom dialogTitle view is the only title.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutResourceIds.messageDialog);
        // The back key and outside taps cannot cancel the dialog; only a button handler or an
        // explicit dismiss closes it.
        setCancelable(false);
        getWindow().getAttributes().windowAnimations = ColorResourceIds.dialogAnimation;
        activity = a;
        // Both helpers run after setContentView, because layoutViews looks up its views in the
        // inflated content.
        setFullscreenFlags();
        layoutViews();
    }

    /**
     * Applies immersive sticky flags to the dialog's own decor view, because the dialog has a
     * separate window. The listener re-applies the flags whenever the system clears fullscreen.
     */
    private void setFullscreenFlags() {
        int apiVersion = Build.VERSION.SDK_INT;
        final int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().getDecorView().setSystemUiVisibility(flags);
        final View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // When the system bars are revealed, the reported visibility lacks the FULLSCREEN
                // bit, so the whole flag set is written again to hide them.
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decorView.setSystemUiVisibility(flags);
                }
            }
        });
        // layoutInDisplayCutoutMode exists only from API 28, so older devices skip this step.
        // NEVER keeps the window out of the cutout area.
        if (apiVersion >= 28) {
            CutoutHelper.setCutoutMode(getWindow().getAttributes(), WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
        }
    }

    /**
     * Sizes and styles every view in design units passed through GameUtils.scaleSize. The casts
     * assume each view's parent type: FrameLayout for the panel, title, content and confirm
     * button, and LinearLayout for the message frame and both side buttons. Moving a view under
     * another parent type in the layout makes this method throw ClassCastException.
     */
    private void layoutViews() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) findViewById(ResourceIds.dialogPanel).getLayoutParams();
        lp.height = GameUtils.scaleSize(454);
        lp.width = GameUtils.scaleSize(620);
        // The panel is 620 by 454 units, with a 16-unit margin on every side.
        lp.setMargins(GameUtils.scaleSize(16), GameUtils.scaleSize(16), GameUtils.scaleSize(16), GameUtils.scaleSize(16));
        FrameLayout.LayoutParams tlp = (FrameLayout.LayoutParams) findViewById(ResourceIds.dialogTitle).getLayoutParams();
        tlp.height = GameUtils.scaleSize(66);
        tlp.topMargin = GameUtils.scaleSize(8);
        GameUtils.styleText(46, (TextView) findViewById(ResourceIds.dialogTitle));
        ((MyTitleTextView) findViewById(ResourceIds.dialogTitle)).setOutlineSize(GameUtils.scaleSize(3));
        FrameLayout.LayoutParams slp = (FrameLayout.LayoutParams) findViewById(ResourceIds.dialogContent).getLayoutParams();
        slp.bottomMargin = GameUtils.scaleSize(40);
        // Content starts at 104 units, below the title, which ends at 8 + 66 = 74 units. It stops
        // 40 units above the panel bottom.
        slp.topMargin = GameUtils.scaleSize(104);
        LinearLayout.LayoutParams mlp = (LinearLayout.LayoutParams) findViewById(ResourceIds.messageFrame).getLayoutParams();
        mlp.width = GameUtils.scaleSize(520);
        mlp.height = GameUtils.scaleSize(170);
        mlp.bottomMargin = GameUtils.scaleSize(10);
        findViewById(ResourceIds.messageFrame).setPadding(GameUtils.scaleSize(14), GameUtils.scaleSize(14), GameUtils.scaleSize(14), GameUtils.scaleSize(14));
        GameUtils.styleText(28, (TextView) findViewById(ResourceIds.messageText));
        ((TextView) findViewById(ResourceIds.messageText)).setLineSpacing(1, 1.1f);
        // The default button pair spans 240 + 20 + 240 = 500 units; only the left button carries
        // the 20-unit gap.
        LinearLayout.LayoutParams nb = (LinearLayout.LayoutParams) findViewById(ResourceIds.leftButton).getLayoutParams();
        nb.width = GameUtils.scaleSize(240);
        nb.height = GameUtils.scaleSize(102);
        nb.rightMargin = GameUtils.scaleSize(20);
        findViewById(ResourceIds.leftButton).setPadding(0, 0, 0, GameUtils.scaleSize(4));
        GameUtils.styleText(36, (TextView) findViewById(ResourceIds.leftButton));
        ((TextViewOutline) findViewById(ResourceIds.leftButton)).setOutlineSize(GameUtils.scaleSize(4));
        LinearLayout.LayoutParams nlp = (LinearLayout.LayoutParams) findViewById(ResourceIds.rightButton).getLayoutParams();
        nlp.width = GameUtils.scaleSize(240);
        nlp.height = GameUtils.scaleSize(102);
        findViewById(ResourceIds.rightButton).setPadding(0, 0, 0, GameUtils.scaleSize(4));
        GameUtils.styleText(36, (TextView) findViewById(ResourceIds.rightButton));
        ((TextViewOutline) findViewById(ResourceIds.rightButton)).setOutlineSize(GameUtils.scaleSize(4));
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) findViewById(ResourceIds.confirmButton).getLayoutParams();
        flp.width = GameUtils.scaleSize(74);
        flp.height = GameUtils.scaleSize(74);
        flp.topMargin = GameUtils.scaleSize(28);
        // All three buttons start hidden. Until a setter shows one, the user has no control that
        // closes this non-cancelable dialog.
        findViewById(ResourceIds.confirmButton).setVisibility(View.GONE);
        findViewById(ResourceIds.leftButton).setVisibility(View.GONE);
        findViewById(ResourceIds.rightButton).setVisibility(View.GONE);
    }

    /**
     * Shared by every click handler, so a click on any button blocks clicks on all buttons for
     * clickIntervalMs. Starting at 0 lets the first click through.
     */
    private long lastClickTime = 0;
    /**
     * Example: a click at 5000 ms sets lastClickTime. A second click at 5400 ms (400 < 600) is
     * dropped, and one at 5700 ms is handled.
     */
    public final long clickIntervalMs = 600;

    public void showSafely() {
        // Returns without showing if the activity is finishing or the dialog is already up, so
        // repeated calls do not show it again.
        if (activity.isFinishing() || isShowing()) {
            return;
        }
        // The dialog is shown while not focusable. The activity's current system UI flags are then
        // copied onto the dialog's decor, and only after that is focus allowed, so the window
        // takes focus already carrying the hidden-bar flags.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        show();
        getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * Shows the top confirm button and replaces any earlier handler on it. The handler dismisses
     * first, guarded by isShowing and the activity state, then calls onConfirm. The callback
     * therefore runs while this dialog is already closing and may open another; a null callback
     * just closes the dialog.
     */
    public MessageDialog setConfirmButton(final AnimationCallback cb) {
        findViewById(ResourceIds.confirmButton).setVisibility(View.VISIBLE);
        findViewById(ResourceIds.confirmButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - lastClickTime < clickIntervalMs) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                // The sound plays before dismissing, for each click that passes the debounce.
                SoundManager.getInstance(activity).playSound(SoundManager.buttonClickSound);
                if (!activity.isFinishing() && isShowing()) {
                    MessageDialog.this.dismiss();
                }
                if (cb != null) {
                    cb.onConfirm();
                }
            }
        });
        return this;
    }

    /**
     * The close button is the top confirm button.
     */
    public MessageDialog setOnCloseListener(final AnimationCallback cb) {
        // Confirm and close share one view, so whichever of the two setters is called last decides
        // the callback.
        return setConfirmButton(cb);
    }

    public MessageDialog setMessage(String message) {
        ((TextView) findViewById(ResourceIds.messageText)).setText(message);
        return this;
    }

    /**
     * Shows the left button at the default 240 by 102 size from layoutViews. name becomes its
     * text, id its background drawable resource, and color its outline color. It keeps the same
     * order as confirm: dismiss, then callback.
     */
    public MessageDialog setLeftButton(int color, String name, int id, final AnimationCallback cb) {
        findViewById(ResourceIds.leftButton).setVisibility(View.VISIBLE);
        ((TextViewOutline) findViewById(ResourceIds.leftButton)).setText(name);
        ((TextViewOutline) findViewById(ResourceIds.leftButton)).setBackgroundResource(id);
        ((TextViewOutline) findViewById(ResourceIds.leftButton)).setOutlineColor(color);
        findViewById(ResourceIds.leftButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - lastClickTime < clickIntervalMs) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                SoundManager.getInstance(activity).playSound(SoundManager.buttonClickSound);
                if (!activity.isFinishing() && isShowing()) {
                    MessageDialog.this.dismiss();
                }
                if (cb != null) {
                    cb.onConfirm();
                }
            }
        });
        return this;
    }

    /**
     * Works like setLeftButton but first resizes the left button to 207 by 88 with a 10-unit gap.
     * The new size stays for this dialog instance, so a later setLeftButton keeps it.
     */
    public MessageDialog setLeftButtonCompact(int color, String name, int id, final AnimationCallback cb) {
        LinearLayout.LayoutParams nb = (LinearLayout.LayoutParams) findViewById(ResourceIds.leftButton).getLayoutParams();
        nb.width = GameUtils.scaleSize(207);
        nb.height = GameUtils.scaleSize(88);
        nb.rightMargin = GameUtils.scaleSize(10);
        findViewById(ResourceIds.leftButton).setPadding(0, 0, 0, GameUtils.scaleSize(4));
        GameUtils.styleText(36, (TextView) findViewById(ResourceIds.leftButton));
        ((TextViewOutline) findViewById(ResourceIds.leftButton)).setOutlineSize(GameUtils.scaleSize(4));
        findViewById(ResourceIds.leftButton).setVisibility(View.VISIBLE);
        ((TextViewOutline) findViewById(ResourceIds.leftButton)).setText(name);
        ((TextViewOutline) findViewById(ResourceIds.leftButton)).setBackgroundResource(id);
        ((TextViewOutline) findViewById(ResourceIds.leftButton)).setOutlineColor(color);
        findViewById(ResourceIds.leftButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - lastClickTime < clickIntervalMs) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                SoundManager.getInstance(activity).playSound(SoundManager.buttonClickSound);
                if (!activity.isFinishing() && isShowing()) {
                    MessageDialog.this.dismiss();
                }
                if (cb != null) {
                    cb.onConfirm();
                }
            }
        });
        return this;
    }

    /**
     * Unlike the left button, this calls onConfirm before dismissing, so the callback runs while
     * the dialog is still showing. If the callback throws, the dismiss step is not reached.
     */
    public MessageDialog setRightButton(int color, String name, int id, final AnimationCallback cb) {
        findViewById(ResourceIds.rightButton).setVisibility(View.VISIBLE);
        ((TextViewOutline) findViewById(ResourceIds.rightButton)).setText(name);
        ((TextViewOutline) findViewById(ResourceIds.rightButton)).setBackgroundResource(id);
        ((TextViewOutline) findViewById(ResourceIds.rightButton)).setOutlineColor(color);
        findViewById(ResourceIds.rightButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - lastClickTime < clickIntervalMs) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                SoundManager.getInstance(activity).playSound(SoundManager.buttonClickSound);
                if (cb != null) {
                    cb.onConfirm();
                }
                if (!activity.isFinishing() && isShowing()) {
                    MessageDialog.this.dismiss();
                }
            }
        });
        return this;
    }

    /**
     * Resizes the right button to 302 by 88 with no margin. Together with the compact left button,
     * the pair spans 207 + 10 + 302 = 519 units. As in setRightButton, the callback runs before
     * the dismiss.
     */
    public MessageDialog setRightButtonCompact(int color, String name, int id, final AnimationCallback cb) {
        LinearLayout.LayoutParams nb = (LinearLayout.LayoutParams) findViewById(ResourceIds.rightButton).getLayoutParams();
        nb.width = GameUtils.scaleSize(302);
        nb.height = GameUtils.scaleSize(88);
        findViewById(ResourceIds.rightButton).setPadding(0, 0, 0, GameUtils.scaleSize(4));
        GameUtils.styleText(36, (TextView) findViewById(ResourceIds.rightButton));
        ((TextViewOutline) findViewById(ResourceIds.rightButton)).setOutlineSize(GameUtils.scaleSize(4));
        findViewById(ResourceIds.rightButton).setVisibility(View.VISIBLE);
        ((TextViewOutline) findViewById(ResourceIds.rightButton)).setText(name);
        ((TextViewOutline) findViewById(ResourceIds.rightButton)).setBackgroundResource(id);
        ((TextViewOutline) findViewById(ResourceIds.rightButton)).setOutlineColor(color);
        findViewById(ResourceIds.rightButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - lastClickTime < clickIntervalMs) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                SoundManager.getInstance(activity).playSound(SoundManager.buttonClickSound);
                if (cb != null) {
                    cb.onConfirm();
                }
                if (!activity.isFinishing() && isShowing()) {
                    MessageDialog.this.dismiss();
                }
            }
        });
        return this;
    }

    /**
     * Overloads Dialog.setTitle with a String parameter, so String arguments land here and return
     * this for chaining. The text goes into the custom title view, because the window title
     * feature was removed.
     */
    public MessageDialog setTitle(String text) {
        ((MyTitleTextView) findViewById(ResourceIds.dialogTitle)).setText(text);
        return this;
    }
}
