package app.game;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.brasanex.dominoes.R;

import utility.GamePreferences;

/**
 * Plays the short effects through one SoundPool and the looping background music through one
 * MediaPlayer. Effects follow GamePreferences.isSoundOn(), music follows isMusicEnabled(). A sound
 * id is the raw resource of the sound, so several names can share one sound.
 */
public class SoundManager {

    // clicks
    public static int clickSound = R.raw.click;
    public static int sndClick = R.raw.click;
    public static int buttonClickSound = R.raw.click;
    public static int CLICK_SOUND = R.raw.click;
    public static int buttonClick = R.raw.click;
    public static int SOUND_CLICK = R.raw.click;
    public static int SOUND_BUTTON = R.raw.click;
    public static int sndExtra = R.raw.click;

    // coins and rewards
    public static int coinSound = R.raw.coin;
    public static int SOUND_COINS = R.raw.coin;
    public static int coinBurstSound = R.raw.coin_burst;
    public static int sndPurchase = R.raw.purchase;
    public static int winSound = R.raw.win;

    // popups, banners and scores
    public static int popSound = R.raw.pop;
    public static int SOUND_BADGE_POP = R.raw.pop;
    public static int SOUND_BADGE_LAND = R.raw.badge_land;
    public static int rowShowSound = R.raw.row_show;
    public static int slideSound = R.raw.slide;
    public static int sndScore = R.raw.score;
    public static int countSound = R.raw.count;
    public static int revealSound = R.raw.reveal;
    public static int SOUND_REVEAL = R.raw.reveal;
    public static int sndAlert = R.raw.alert;

    // dice game
    public static int diceFlipSound = R.raw.dice_flip;
    public static int rollLostSound = R.raw.roll_lost;

    private static final int[] EFFECTS = {R.raw.click, R.raw.coin, R.raw.coin_burst, R.raw.purchase, R.raw.win, R.raw.pop,
            R.raw.badge_land, R.raw.row_show, R.raw.slide, R.raw.score, R.raw.count, R.raw.reveal, R.raw.alert,
            R.raw.dice_flip, R.raw.roll_lost};

    private static SoundManager instance;

    private final Context context;
    private final SoundPool soundPool;
    // raw resource id to SoundPool sample id
    private final SparseIntArray samples = new SparseIntArray();
    private MediaPlayer musicPlayer;

    private SoundManager(Context context) {
        this.context = context.getApplicationContext();
        soundPool = new SoundPool.Builder().setMaxStreams(5).setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()).build();
        for (int resId : EFFECTS) {
            samples.put(resId, soundPool.load(this.context, resId, 1));
        }
    }

    /**
     * The context is needed only for the first call; later calls may pass null.
     */
    public static SoundManager getInstance(Context context) {
        if (instance == null) {
            instance = new SoundManager(context);
        }
        return instance;
    }

    public void playSound(int soundId) {
        if (GamePreferences.isSoundOn() && samples.get(soundId) != 0) {
            soundPool.play(samples.get(soundId), 1f, 1f, 1, 0, 1f);
        }
    }

    /**
     * Starts the looping music, or goes on with it, when music is enabled.
     */
    public void playMusic(Context context) {
        if (!GamePreferences.isMusicEnabled()) {
            return;
        }
        if (musicPlayer == null) {
            musicPlayer = MediaPlayer.create(context.getApplicationContext(), R.raw.music);
            if (musicPlayer == null) {
                return;
            }
            musicPlayer.setLooping(true);
        }
        if (!musicPlayer.isPlaying()) {
            musicPlayer.start();
        }
    }

    public void pauseMusic() {
        if (musicPlayer != null && musicPlayer.isPlaying()) {
            musicPlayer.pause();
        }
    }

    public void resumeMusic() {
        playMusic(context);
    }
}
