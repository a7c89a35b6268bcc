package utility;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.brasanex.dominoes.R;
import com.brasanex.dominoes.Splash;

import notifications.NotificationSetup;

/**
 * Receives the daily reminder alarms that HomeScreen sets and, while notifications are on in the
 * settings, posts a reminder that opens the game. The notification id is the alarm's "rc" extra
 * (0 when absent), so a new reminder replaces an unread one of the same id.
 */
public class GameNotification extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!GamePreferences.isNotificationOn()) {
            return;
        }
        NotificationSetup.createChannel(context);
        Intent open = new Intent(context, Splash.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, NotificationSetup.CHANNEL_ID) : new Notification.Builder(context);
        Notification notification = builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.reminder_title))
                .setContentText(context.getString(R.string.reminder_text))
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(intent.getIntExtra("rc", 0), notification);
    }
}
