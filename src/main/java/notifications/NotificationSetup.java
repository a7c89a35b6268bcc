/*
 * Registers the reminder notification channel on Android 8.0 and later; earlier versions have no
 * channels and skip it.
 */
package notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.brasanex.dominoes.R;

/**
 * The notification channel of the daily reminders that utility.GameNotification posts.
 */
public class NotificationSetup {

    public static final String CHANNEL_ID = "daily_reminder";

    public static void createChannel(Context context) {
        // Creating a channel whose id already exists does not duplicate it, so this can run at
        // every start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.reminder_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
    }
}
