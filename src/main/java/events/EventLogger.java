package events;

import com.google.firebase.analytics.FirebaseAnalytics;

import utility.GamePreferences;

/**
 * Sends the game's analytics events. HomeScreen creates the one instance.
 */
public class EventLogger {

    private static EventLogger instance;

    public EventLogger() {
        instance = this;
    }

    public static EventLogger getInstance() {
        return instance;
    }

    public void logGameStart() {
        FirebaseAnalytics.getInstance(GamePreferences.getInstance()).logEvent("game_start", null);
    }
}
