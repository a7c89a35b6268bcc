/*
 * Robolectric tests, run on a 360 by 640 dp xhdpi device, that check the shared helpers. They
 * cover GameUtils.scaleSize against the stored screen size, and the price and balance forms of
 * formatNumberSmart. They also check that Splash's timed step waits while the activity is paused,
 * and that SoundManager plays sound and music only when GamePreferences allows it. Tests write
 * preferences and the SoundManager singleton directly, so each one first sets every value it
 * reads.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;

import com.brasanex.dominoes.HomeScreen;
import com.brasanex.dominoes.R;
import com.brasanex.dominoes.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import utility.GamePreferences;

/** Rules of the shared classes that the jobs rest on: sizes, number labels, timed steps and sound. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GameUtilsTest {

    @Test
    public void scaleSizeFitsTheDesignScreenIntoTheStoredOne() {
        GamePreferences.setScreenWidth(1080);
        GamePreferences.setScreenHeight(1920);
        // At 1080 by 1920 the expected values imply a factor of 1.5: 3 × 1.5 = 4.5 must come out
        // as 5, so halves round up.
        assertEquals(150, GameUtils.scaleSize(100));
        assertEquals(5, GameUtils.scaleSize(3));
        GamePreferences.setScreenWidth(480);
        GamePreferences.setScreenHeight(800);
        assertEquals(63, GameUtils.scaleSize(100));
    }

    @Test
    public void formatNumberSmartShortensPricesFromAThousandAndBalancesFromAMillion() {
        // Each value is checked in both forms. Prices shorten from a thousand, and 9999 gives
        // 9.99K, not 10K, so digits are cut rather than rounded. Balances keep comma grouping
        // below a million (1500 becomes 1,500) and shorten from a million (1234567 becomes 1.23M).
        long[] values = {999, 1000, 1500, 9999, 1000000, 1234567, -1500, 1000000000L, 123456789012345L};
        String[] prices = {"999", "1K", "1.5K", "9.99K", "1M", "1.23M", "-1.5K", "1B", "123.45T"};
        String[] balances = {"999", "1,000", "1,500", "9,999", "1M", "1.23M", "-1,500", "1B", "123.45T"};
        for (int i = 0; i < values.length; i++) {
            assertEquals(prices[i], GameUtils.formatNumberSmart(values[i], true));
            assertEquals(balances[i], GameUtils.formatNumberSmart(values[i], false));
            // the score popups show a balance one image per character
            for (char c : balances[i].toCharArray()) {
                // Any balance character missing from suffixChars fails the test, with the balance
                // string as the message. The characters here include digits, comma, point, minus
                // and the M, B and T suffixes.
                assertTrue(balances[i], new String(GameUtils.suffixChars).indexOf(c) >= 0);
            }
        }
    }

    @Test
    public void animationQueueHoldsSplashStepWhilePaused() {
        ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
        // Pausing just after setup and then advancing 1500 ms must start nothing. After resume,
        // the held step runs on the next idle and Splash starts HomeScreen.
        splash.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        splash.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HomeScreen.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void soundManagerFollowsTheSoundAndMusicSettings() {
        // Clears the singleton, so getInstance builds a new SoundManager whose pool and player are
        // created under this test's shadows.
        ReflectionHelpers.setStaticField(SoundManager.class, "instance", null);
        // Gives every media source empty info so Robolectric's MediaPlayer can prepare. The create
        // listener records each player the manager makes.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Context context = RuntimeEnvironment.getApplication();
        SoundManager sounds = SoundManager.getInstance(context);
        ShadowSoundPool pool = shadowOf((SoundPool) ReflectionHelpers.getField(sounds, "soundPool"));

        GamePreferences.setSoundOn(false);
        GamePreferences.setMusicEnabled(false);
        sounds.playSound(SoundManager.clickSound);
        sounds.playMusic(context);
        assertFalse(pool.wasResourcePlayed(R.raw.click));
        // With music off, playMusic must not create a MediaPlayer at all.
        assertTrue(players.isEmpty());

        GamePreferences.setSoundOn(true);
        GamePreferences.setMusicEnabled(true);
        sounds.playSound(SoundManager.clickSound);
        sounds.playMusic(context);
        assertTrue(pool.wasResourcePlayed(R.raw.click));
        assertTrue(players.get(0).isPlaying());
        // Music is turned off while paused, and resumeMusic must respect that setting instead of
        // restarting the player.
        sounds.pauseMusic();
        GamePreferences.setMusicEnabled(false);
        sounds.resumeMusic();
        assertFalse(players.get(0).isPlaying());
    }
}
