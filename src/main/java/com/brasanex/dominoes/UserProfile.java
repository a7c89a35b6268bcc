/*
 * Shows the player's profile and publishes the live screen through two static fields, so other
 * code can reach it and post messages to it. onCreate sets both fields and loads the avatar once.
 * onResume refills the text views from GamePreferences. The handler reloads the avatar on message
 * code 4. onDestroy clears the statics only if they still belong to this instance.
 */
package com.brasanex.dominoes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import app.game.SoundManager;

import utility.GamePreferences;
import utility.MyImageView;

/**
 * Profile screen: the player's avatar, name, level and the games played and won per mode. Edit
 * opens EditProfile, which sends what 4 to handler when the avatar changes; the name and counts
 * are read again on every resume.
 */
public class UserProfile extends Activity implements View.OnClickListener {

    /**
     * Holds the most recently created screen. It is null before any onCreate and after that same
     * screen is destroyed, so callers of getInstance must check for null.
     */
    public static UserProfile instance;
    public static Handler handler;

    public static UserProfile getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_profile);
        instance = this;
        // Bound to the main looper so handleMessage runs on the UI thread, where views may be
        // touched, whatever thread sends the message. Any code other than 4 is ignored.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 4) {
                    loadAvatar();
                }
            }
        };
        findViewById(R.id.profileEditButton).setOnClickListener(this);
        findViewById(R.id.profileCloseButton).setOnClickListener(this);
        // Loads the avatar at creation only; later reloads come solely through the handler.
        loadAvatar();
    }

    @Override
    protected void onResume() {
        // Filling the views here rather than in onCreate means that coming back from another
        // screen shows current values.
        super.onResume();
        ((TextView) findViewById(R.id.profileName)).setText(GamePreferences.getUserName());
        ((TextView) findViewById(R.id.profileLevel)).setText(getString(R.string.profile_level, (int) GamePreferences.getLevel()));
        ((TextView) findViewById(R.id.profileDrawStats)).setText(getString(R.string.profile_draw_stats, GamePreferences.getDrawPlayed(), GamePreferences.getDrawWon()));
        ((TextView) findViewById(R.id.profileBlockStats)).setText(getString(R.string.profile_block_stats, GamePreferences.getBlockPlayed(), GamePreferences.getBlockWon()));
        ((TextView) findViewById(R.id.profileAllFiveStats)).setText(getString(R.string.profile_all_five_stats, GamePreferences.getAllFivePlayed(), GamePreferences.getAllFiveWon()));
        ((TextView) findViewById(R.id.profileTotalStats)).setText(getString(R.string.profile_total_stats, GamePreferences.getGamesPlayed(), GamePreferences.getGamesWon()));
    }

    private void loadAvatar() {
        ((MyImageView) findViewById(R.id.profileAvatar)).loadBase64Image(this, GamePreferences.getUserImage());
    }

    @Override
    public void onClick(View v) {
        // The click sound plays for every click, before the view id is checked.
        SoundManager.getInstance(this).playSound(SoundManager.sndClick);
        if (v.getId() == R.id.profileEditButton) {
            startActivity(new Intent(this, EditProfile.class));
        } else if (v.getId() == R.id.profileCloseButton) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if no newer profile screen has taken them over.
        if (instance == this) {
            instance = null;
            handler = null;
        }
    }
}
