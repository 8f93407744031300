// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging), as
// called by the app. A message is delivered by starting the service with an Intent whose extras
// are the message (as the real service receives it); a new token comes with the action NEW_TOKEN
// and the extra "token".
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import m.f.d.a0.g0;

public class FirebaseMessagingService extends Service {

    /** onMessageReceived(message) */
    public void a(g0 message) {
    }

    /** onNewToken(token) */
    public void a(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "com.google.firebase.messaging.NEW_TOKEN".equals(intent.getAction())) {
            a(intent.getStringExtra("token"));
        } else if (intent != null && intent.getExtras() != null) {
            a(new g0(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
