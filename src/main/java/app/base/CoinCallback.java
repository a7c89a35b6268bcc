package app.base;

import android.app.Application;

/**
 * Base of the app's Application class, utility.GamePreferences.
 */
public class CoinCallback extends Application {
}
