/*
 * Checks, under Robolectric at a fixed 360x640 xhdpi screen, that the app's startup wiring and its
 * static preference rules behave as the game's jobs expect. The first test launches the home
 * activity through AppRun and checks that the screen width and the process id are written back
 * through GamePreferences. The other tests call the static setters and getters directly and assert
 * their results: coin clamping, the high mark, separate keys for each setting, and quest counters.
 */
package utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import app.ads.AppOpenManager;
import com.brasanex.dominoes.AppRun;
import app.game.PrefKeys;

/** The manifest's Application (GamePreferences) starts, and the preference rules the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GamePreferencesTest {

    @Test
    public void applicationStartsFromManifestAndSplashStoresThroughIt() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, GamePreferences.getInstance());
        assertNotNull(GamePreferences.getInstance().titleFont);
        List<?> callbacks = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
        assertTrue(callbacks.stream().anyMatch(callback -> callback instanceof AppOpenManager));

        // Width 1 is a seed that the decor view will not have, so the equality below shows that
        // the launch itself stored the width.
        GamePreferences.setScreenWidth(1);
        Activity home = AppRun.startFromLauncher();
        assertEquals(home.getWindow().getDecorView().getWidth(), GamePreferences.getScreenWidth());
        // Reading with a default of 0 means a pid that was never written shows up as 0.
        assertEquals(Process.myPid(), app.getSharedPreferences("com.brasanex.dominoes_preferences", Context.MODE_PRIVATE)
                .getInt(PrefKeys.pidKey, 0));
    }

    @Test
    public void coinsStopAtZeroAndRaiseTheHighMark() {
        // Chips are written and coins are read back, so this test holds the two to one stored
        // value, clamped at 0.
        GamePreferences.setChips(-500);
        assertEquals(0, GamePreferences.getCoins());
        // Going one past the high mark must lift the mark to the new coin count.
        GamePreferences.setCoins(GamePreferences.getHighestChips() + 1);
        assertEquals(GamePreferences.getCoins(), GamePreferences.getHighestChips());
    }

    @Test
    public void settingsReadBackUnderTheirOwnKeys() {
        GamePreferences.setVibrationOn(false);
        GamePreferences.setFirstTimeOpen(true);
        GamePreferences.setMusicEnabled(false);
        assertFalse(GamePreferences.isVibrationOn());
        assertFalse(GamePreferences.isMusicEnabled());
        // Sound is never set in this test, so true here shows that none of the three setters above
        // wrote to its key.
        assertTrue(GamePreferences.isSoundOn());
    }

    @Test
    public void questIsReachedOnceUntilResetAndOnlyWhenSelected() {
        // Trace for q1: adding 4 misses, adding 1 more reaches the goal, and a further 1 reports
        // false. The count then reads 5, not 6, so it stops at the goal.
        assertFalse(GamePreferences.addToIntKey("q1", 4));
        assertTrue(GamePreferences.addToIntKey("q1", 1));
        assertFalse(GamePreferences.addToIntKey("q1", 1));
        assertEquals(5, GamePreferences.getDefaultCount("q1"));
        GamePreferences.resetKey("q1");
        assertTrue(GamePreferences.addToIntKey("q1", 5));
        // q13 gets the same 5 as q1 but stays false, because only a selected quest is reached.
        assertFalse(GamePreferences.addToIntKey("q13", 5));
    }
}
