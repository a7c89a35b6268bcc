/*
 * Builds a non-cancelable settings dialog whose three checkboxes start from the stored music,
 * sound and notification values and write back on each toggle. The initial states are set before
 * the listener is attached, so opening the dialog fires no change and starts no music. The tiles
 * button opens a TileSelectDialog while this dialog stays open, and the close button only
 * dismisses.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.game.SoundManager;
import app.resources.ColorResourceIds;

import utility.GamePreferences;

/**
 * Settings: music, sound effects and reminder notifications, each stored in GamePreferences and read
 * back by SoundManager and GameNotification; the tiles button opens the tile skin chooser. The
 * constructor shows the dialog.
 */
public class SettingsDialog2 extends Dialog implements CompoundButton.OnCheckedChangeListener {
    private final Activity activity;

    public SettingsDialog2(final Activity activity) {
        super(activity, ColorResourceIds.dialogTheme);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.settings_dialog);
        setCancelable(false);
        getWindow().getAttributes().windowAnimations = ColorResourceIds.dialogAnimation;
        ((CheckBox) findViewById(R.id.settingsMusic)).setChecked(GamePreferences.isMusicEnabled());
        ((CheckBox) findViewById(R.id.settingsSound)).setChecked(GamePreferences.isSoundOn());
        ((CheckBox) findViewById(R.id.settingsNotification)).setChecked(GamePreferences.isNotificationOn());
        ((CheckBox) findViewById(R.id.settingsMusic)).setOnCheckedChangeListener(this);
        ((CheckBox) findViewById(R.id.settingsSound)).setOnCheckedChangeListener(this);
        ((CheckBox) findViewById(R.id.settingsNotification)).setOnCheckedChangeListener(this);
        findViewById(R.id.settingsTilesButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getInstance(activity).playSound(SoundManager.clickSound);
                new TileSelectDialog(activity, null).setCloseAction(null);
            }
        });
        findViewById(R.id.settingsCloseButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getInstance(activity).playSound(SoundManager.clickSound);
                dismiss();
            }
        });
        if (!activity.isFinishing() && !isShowing()) {
            // The flag is set before show and cleared just after the activity's system UI
            // visibility is copied to the dialog's decor view, so the dialog opens with the same
            // system bar state as the activity beneath it.
            getWindow().setFlags(8, 8);
            show();
            getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            getWindow().clearFlags(8);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Only music acts at once: checking it starts playback and unchecking pauses it; sound and
        // notification just store the new value.
        if (button.getId() == R.id.settingsMusic) {
            GamePreferences.setMusicEnabled(checked);
            if (checked)
                SoundManager.getInstance(activity).playMusic(activity);
            else
                SoundManager.getInstance(activity).pauseMusic();
        } else if (button.getId() == R.id.settingsSound) {
            GamePreferences.setSoundOn(checked);
        } else {
            // Any id other than music or sound lands here; the notification box is the only other
            // one registered.
            GamePreferences.setNotificationOn(checked);
        }
        // The click sound plays after the preference has been written.
        SoundManager.getInstance(activity).playSound(SoundManager.clickSound);
    }
}
