/*
 * Receives Firebase Cloud Messaging callbacks and passes each one unchanged to the
 * FirebaseMessagingService base class. The only addition is a debug log line with a fixed tag when
 * GameUtils.debugLogging is on. None of the overrides reads or changes the intent, message, token
 * or error, and the two that return a value return the base class's result.
 */
package utility;

import android.content.Intent;

import androidx.annotation.NonNull;

import app.game.GameUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public MyFirebaseMessagingService() {
        if(GameUtils.debugLogging) {
            GameUtils.logDebug("MyFMS___", "MyFirebaseMessagingService: ");
        }
    }

    @Override
    protected Intent getStartCommandIntent(Intent intent) {
        if(GameUtils.debugLogging) {
            GameUtils.logDebug("MyFMS___", "getStartCommandIntent: ");
        }
        return super.getStartCommandIntent(intent);
    }

    @Override
    public void handleIntent(Intent intent) {
        // The base class runs first, so the log line follows its handling of the intent.
        super.handleIntent(intent);
        if(GameUtils.debugLogging) {
            GameUtils.logDebug("MyFMS___", "handleIntent: ");
        }
    }

    @Override
    public boolean handleIntentOnMainThread(Intent intent) {
        if(GameUtils.debugLogging) {
            GameUtils.logDebug("MyFMS___", "handleIntentOnMainThread: ");
        }
        return super.handleIntentOnMainThread(intent);
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
        if(GameUtils.debugLogging) {
            GameUtils.logDebug("MyFMS___", "onDeletedMessages: ");
        }
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        super.onMessageReceived(message);
        if(GameUtils.debugLogging) {
            // Logs only the message object's toString, after the base class has handled it.
            GameUtils.logDebug("MyFMS___", "onMessageReceived: " + message.toString());
        }
    }

    @Override
    public void onMessageSent(@NonNull String s) {
        super.onMessageSent(s);
        if(GameUtils.debugLogging) {
            GameUtils.logDebug("MyFMS___", "onMessageSent: ");
        }
    }

    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);
        if(GameUtils.debugLogging) {
            GameUtils.logDebug("MyFMS___", "onNewToken: ");
        }
    }

    @Override
    public void onSendError(@NonNull String s, @NonNull Exception e) {
        super.onSendError(s, e);
        if(GameUtils.debugLogging) {
            GameUtils.logDebug("MyFMS___", "onSendError: ");
        }
    }

}
