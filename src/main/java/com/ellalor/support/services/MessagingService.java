/*
 * Subclass of FirebaseMessagingService whose string override passes its argument to
 * UserSync.saveUserToken.
 */
package com.ellalor.support.services;

import com.google.firebase.messaging.FirebaseMessagingService;

import core.text.build.helper.Strings;
import m.f.d.a0.g0;
import app.support.LogUtils;
import app.support.UserSync;

public class MessagingService extends FirebaseMessagingService {
    public static final String TAG = LogUtils.buildTag(MessagingService.class.getSimpleName());
    @Override
    public void a(g0 remoteMessage) {
        remoteMessage.l.getString("from");

        // Check if message contains a data payload.
        if (remoteMessage.B().size() > 0) Strings.builder("Message data payload: ").append(remoteMessage.B()).toString();

        // Check if message contains a notification payload.
        if (remoteMessage.C() != null) { String text = remoteMessage.C().a; }
    }

    /**
     * The string is saved unchanged through UserSync.saveUserToken; it is not checked for null or
     * empty first.
     */
    @Override
    public void a(String s) {
        UserSync.saveUserToken(s);
    }
}
