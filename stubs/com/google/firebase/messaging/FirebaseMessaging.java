// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging) under the names the
// app calls; G(boolean) is the R8 name of the auto-init switch. There is no messaging server here,
// so no registration token can be had: getToken() fails as FCM does without its service.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public final class FirebaseMessaging {

    private static final FirebaseMessaging instance = new FirebaseMessaging();
    private boolean autoInitEnabled;

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public void G(boolean enabled) {
        autoInitEnabled = enabled;
    }

    public Task<String> getToken() {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
