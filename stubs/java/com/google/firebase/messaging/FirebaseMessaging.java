// Stand-in for com.google.firebase.messaging.FirebaseMessaging (firebase-messaging), as called by
// the app: the token is a random UUID, one for the process.
package com.google.firebase.messaging;

import java.util.UUID;

import m.f.a.b.m.h;

public class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();
    private final String token = UUID.randomUUID().toString();

    /** getInstance() */
    public static FirebaseMessaging f() {
        return instance;
    }

    /** getToken() */
    public h<String> c() {
        return new h<>(token, null);
    }
}
