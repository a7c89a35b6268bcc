/*
 * Boots the app from its launcher activity with native graphics on a 360x640dp xhdpi screen, saves
 * a screenshot of the screen shown, prints its class and file path, and fails unless that screen
 * is HomeScreen.
 */
package com.brasanex.dominoes;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** README's start: boots the app from the manifest, prints the screen shown and writes target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {
    @Test
    public void launcherReachesHomeScreen() throws Exception {
        Activity shown = AppRun.startFromLauncher();
        // The screenshot is taken before the check, so an image exists even when another screen
        // comes up.
        File png = AppRun.screenshot(shown, "screen.png");
        System.out.println("Screen shown: " + shown.getClass().getSimpleName() + " (" + png.getPath() + ")");
        assertTrue(shown instanceof HomeScreen);
    }
}
