/*
 * Application subclass that stores itself in the static instance field and, on creation, sets up
 * locale, settings, reminders, image loading and the messaging token. onCreate must run before
 * clearSession, which reaches the notification service through instance. clearSession ends a
 * session by cancelling notifications, stopping media playback, resetting preferences and signing
 * out. The image loader builds each request through u_2 with the caller's placeholder. The token
 * callback saves the token only when the fetch succeeded.
 */
package com.ellalor;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.media.session.MediaControllerCompat;
import android.widget.ImageView;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;
import java.util.Map;

import k.v.b;

import m.f.a.b.m.d;
import m.f.d.p.f;
import app.support.LocaleHelper;
import app.support.LogUtils;
import app.support.GoogleSignInHelper;
import app.support.UserSync;
import app.prefs.AppPreferences;
import app.lanrovan.reminder.alarm.LanrovanReminderScheduler;
import m.j.b.u_2;
import m.j.b.y;

import t.a.a.a.a;

public class App extends b {

    public static final Map<String, Class<?>> classRegistry = new HashMap<>();
    public static App                         instance;
    public static final String                logTag        = LogUtils.buildTag(App.class.getSimpleName());

    public static App getInstance() { return instance; }

    /**
     * The context must be an Activity, because it is cast for stopMediaPlayback; any other Context
     * type throws ClassCastException.
     */
    public static void clearSession(final Context context) {
        // Uses instance rather than the argument, so this throws NullPointerException if called
        // before onCreate.
        NotificationManager notifyMgr = (NotificationManager) instance.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notifyMgr != null) {
            notifyMgr.cancelAll();
        }
        stopMediaPlayback((Activity) context);
        AppPreferences.resetPreferences();
        GoogleSignInHelper.signOut(context);
    }

    public static void stopMediaPlayback(final Activity activity) {
        MediaControllerCompat mediaController = MediaControllerCompat.a(activity);
        // Does nothing when the activity has no media controller.
        if (mediaController != null && mediaController.c() != null) {
            mediaController.c().e();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set straight after super.onCreate so that getInstance and clearSession work for the rest
        // of startup.
        instance = this;

        LocaleHelper.initFirstLaunchLanguage();
        a.a(this);
        p.a.a.a settings = p.a.a.a.a(this);
        settings.a(7);
        settings.a();

        f.b().a(false);

        LanrovanReminderScheduler.scheduleReminder();

        // Set up the image loader
        m.h.c.b0.b.a(new m.h.c.b0.a() {
            @Override
            public void a(final ImageView imageView, final Uri uri, final Drawable placeholder) {
                y request = u_2.a().a(uri);
                // Both checks throw before the drawable placeholder is assigned, so it never
                // combines with an earlier placeholder setting.
                if (!request.d_4) {
                    throw new IllegalStateException("Already explicitly declared as no placeholder.");
                }
                if (request.e_3 != 0) {
                    throw new IllegalStateException("Placeholder image already set.");
                }
                request.f = placeholder;
                request.a(imageView, null);
            }

            @Override
            public void a(final ImageView imageView) {
                u_2.a().a(imageView);
            }
        });

        // fetch new firebase token
        FirebaseMessaging.f().c().a((d<String>) task -> {
            // On failure this logs task.a() as a warning and returns, so no token is saved.
            if (!task.e()) {
                LogUtils.logWarning(logTag, "getInstanceId failed", task.a());
                return;
            }

            // Get new Instance ID token
            String token = task.b();
            UserSync.saveUserToken(token);
        });
    }
}
