package com.ellalor.audio;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media.MediaBrowserServiceCompat;
import androidx.media.session.MediaButtonReceiver;

import com.ellalor.App;
import com.ellalor.activities.FavoriteActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.core.media.PackageValidator;
import app.media.MediaLibrary;
import app.playback.notification.ActivityClassProvider;
import app.playback.notification.FavoritePlaybackReceiver;
import app.playback.notification.HymnPlaybackReceiver;
import app.playback.notification.MediaNotificationReceiver;
import app.playback.LocalPlayback;
import app.playback.Playback;
import app.playback.PlaybackManager;
import app.playback.PlaybackQueue;
import app.support.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * This class provides a MediaBrowser through a service. It exposes the media library to a browsing
 * client, through the onGetRoot and onLoadChildren methods. It also creates a MediaSession and
 * exposes it through its MediaSession.Token, which allows the client to create a MediaController
 * that connects to and send control commands to the MediaSession remotely.
 */
public class MusicService extends MediaBrowserServiceCompat implements
        PlaybackManager.PlaybackListener {

    final static String TAG = LogUtils.buildTag(MusicService.class.getSimpleName());

    MediaSessionCompat mediaSession;

    private ActivityClassProvider notificationManager;

    MediaLibrary musicProvider;
    PlaybackManager playbackManager;

    private PackageValidator packageValidator;

    private Bundle sessionExtras;

    /**
     * The handler holds the service only weakly, so a pending delayed-stop message does not keep a
     * destroyed service alive.
     */
    private final MusicService.DelayedStopHandler delayedStopHandler =
            new MusicService.DelayedStopHandler(this);

    /*
        Handler that stops the service after a delay unless the media player is in use.
     */
    private static class DelayedStopHandler extends Handler {
        private final WeakReference<MusicService> serviceRef;

        DelayedStopHandler(MusicService service) {
            serviceRef = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            MusicService service = serviceRef.get();
            // A stop arriving after the service is gone, or before any playback exists, is
            // dropped.
            if (service == null || service.playbackManager.playback == null) {
                return;
            }
            // The cast assumes the playback is always a LocalPlayback, as created in onCreate.
            if (((LocalPlayback)(service.playbackManager.playback)).isPlaying()) {
                // Ignoring delayed stop since the media player is in use.
                return;
            }
            // Stopping service with delay handler.
            service.stopSelf();
        }
    }


    /**
     * Clients are allowed in this order: the system uid 1000 or this app's own uid, then callers
     * sharing the platform's first signature, then callers whose single certificate lists their
     * package.
     */
    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid,
                                 @Nullable Bundle rootHints) {

        boolean clientPackageNameValid = false;
        // The system and this app itself are always allowed
        if (clientUid == 1000 || Process.myUid() == clientUid) {
            clientPackageNameValid = true;
        } else {
            // Callers signed with the platform key are allowed
            PackageInfo platformInfo = packageValidator.getPackageInfo(this, "android");
            PackageInfo callerInfo;
            // The short-circuit chain avoids dereferencing a null package or signature array. Only
            // the first signature of each side is compared.
            boolean platformSigned = platformInfo != null && platformInfo.signatures != null
                    && platformInfo.signatures.length != 0
                    && (callerInfo = packageValidator.getPackageInfo(this, clientPackageName)) != null
                    && callerInfo.signatures != null && callerInfo.signatures.length > 0
                    && platformInfo.signatures[0].equals(callerInfo.signatures[0]);

            if (platformSigned) {
                clientPackageNameValid = true;
            } else {
                // Otherwise the caller's certificate must be listed for its package
                PackageInfo packageInfo = packageValidator.getPackageInfo(this, clientPackageName);
                if (packageInfo != null) {
                    Signature[] signatures = packageInfo.signatures;
                    // Callers signed with zero or several certificates are refused at this step.
                    if (signatures.length != 1) {
                        LogUtils.logWarning(PackageValidator.TAG,
                                "Caller does not have exactly one signature certificate!");
                    } else {
                        // The certificate's full bytes, Base64-encoded without line breaks, are
                        // the lookup key into validCertificates.
                        String certificate = Base64.encodeToString(signatures[0].toByteArray(),
                                Base64.NO_WRAP);
                        ArrayList<PackageValidator.CallerInfo> validCallers =
                                packageValidator.validCertificates.get(certificate);
                        if (validCallers != null) {
                            // Collects the packages listed before a match, for the mismatch log
                            // only.
                            StringBuffer expectedPackages = new StringBuffer();
                            for (PackageValidator.CallerInfo info : validCallers) {
                                if (clientPackageName.equals(info.packageName)) {
                                    clientPackageNameValid = true;
                                    break;
                                }
                                expectedPackages.append(info.packageName);
                                expectedPackages.append(' ');
                            }
                            if (!clientPackageNameValid) {
                                LogUtils.logInfo(PackageValidator.TAG,
                                        "Caller has a valid certificate, but its package doesn't match any ",
                                        "expected package for the given certificate. Caller's package is ",
                                        clientPackageName,
                                        ". Expected packages as defined in res/xml/allowed_media_browser_callers.xml are (",
                                        expectedPackages, "). This caller's certificate is: \n", certificate);
                            }
                        } else if (packageValidator.validCertificates.isEmpty()) {
                            LogUtils.logWarning(PackageValidator.TAG,
                                    "The list of valid certificates is empty. Either your file ",
                                    "res/xml/allowed_media_browser_callers.xml is empty or there was an error ",
                                    "while reading it. Check previous log messages.");
                        }
                    }
                }
            }
        }

        // Browsing not allowed
        if (!clientPackageNameValid) {
            LogUtils.logInfo(TAG, "OnGetRoot: Browsing NOT ALLOWED for unknown " +
                            "caller. Returning empty browser root so all apps can use MediaController."
                    + clientPackageName);
            // Unknown callers get an empty root rather than null, so they can still connect and
            // use a MediaController. onLoadChildren answers this id with an empty list.
            return new BrowserRoot("__EMPTY_ROOT__", null);
        }

        // Wear clients get the same browsable root
        BrowserRoot mediaRoot = new BrowserRoot("__ROOT__", null);
        // Both branches return an equivalent "__ROOT__" root.
        boolean mIsSupportedForeignPackage = "com.google.android.wearable.app".equals(clientPackageName);
        return mIsSupportedForeignPackage ? mediaRoot : new BrowserRoot("__ROOT__", null);
    }


    //Called when playback starts/stop
    // to make sure that response is immediate
    @Override
    public void onStopped() {
        // Make sure the media session is marked as inactive, and stop. When playback
        // resumes, playback service will be restarted and session re-activated.
        mediaSession.setActive(false);
        // When playback stops.
        // We wait for a certain amount of time before stopping the service.
        delayedStopHandler.removeCallbacksAndMessages(null);
        // This call is used to schedule an action (a Runnable) to be executed
        // after a some period of time
        delayedStopHandler.sendEmptyMessageDelayed(0, 30000L);
        // Pass a true value so that we also exit the foreground
        stopForeground(true);
    }

    /**
     * Cancels any pending delayed stop so the service is not stopped while preparing.
     */
    @Override
    public void onPreparing() {
        // Make sure the media session is marked as active, and start. When playback
        // resumes, playback service will be restarted to the foreground state.
        mediaSession.setActive(true);
        // Resumes playback
        delayedStopHandler.removeCallbacksAndMessages(null);
        // The MusicService needs to keep running even after the calling MediaBrowser is disconnected.
        try { // due to an UnknownServiceException
            // Starting the service explicitly keeps it running after browser clients unbind.
            startService(new Intent(getApplicationContext(), MusicService.class));
        } catch (final Exception e) {
            // Indicates that the service could not be found
            FirebaseCrashlytics.getInstance().log(ExceptionUtils.getStackTrace(e));
        }
    }

    /**
     * Called when the service is first created. Sets up the media library, the playback
     * components and the media session.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Initialize the media provider
        musicProvider = new MediaLibrary();

        // Init provider which can provide either an content intent
        // or activity intent
        Class<?> activity = App.classRegistry.get("activity_name");
        // The session activity and notification type follow the activity registered under
        // "activity_name". Only FavoriteActivity selects the favorite receiver.
        notificationManager = FavoriteActivity.class == activity
                ? new FavoritePlaybackReceiver() : new HymnPlaybackReceiver();

        // No listener for the media library
        musicProvider.setListener(null);

        packageValidator = new PackageValidator(this);

        // Initialize playback components

        // A PlaybackQueue object which holds the media queue.
        PlaybackQueue queue = new PlaybackQueue(musicProvider, getResources(), new PlaybackQueue.Listener() {
            // The session shows the current item and the queue to its controllers and the
            // notification.
            @Override
            public void onMetadataChanged(MediaMetadataCompat metadata) {
                mediaSession.setMetadata(metadata);
            }

            @Override
            public void onQueueUpdated(String title, List<MediaSessionCompat.QueueItem> newQueue) {
                mediaSession.setQueue(newQueue);
                mediaSession.setQueueTitle(title);
            }
        });

        Playback localPlayback = new LocalPlayback(this, musicProvider);

        playbackManager = new PlaybackManager(this, getResources(),
                musicProvider, queue, localPlayback);

        /*
         Create a session with a custom tag for debugging purposes.
         This tag is added to log messages and allows us
         to easily distinguish the MediaSessionCompat for the service from other MediaSessions in the app.
         */
        mediaSession = new MediaSessionCompat(this, TAG);
        // The session token can be set only once, and must be set before clients connect, so it is
        // set here in onCreate.
        setSessionToken(mediaSession.getSessionToken());

        // Enable callbacks from MediaButtons and TransportControls.
        mediaSession.setCallback(playbackManager.sessionCallback, null);
        /*
         We set flags to indicate that the session handles media buttons and transport controls.
         */
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS |
            MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);

        /*
        * A PendingIntent object that can be used to launch an activity when a user tries
        * to play our media in devices such as an Android phone, Android tablets, and Android Wear
        * */
        Context context = getApplicationContext();
        // Reuse the same hymn activity if there is one in task
        Intent sessionIntent = new Intent(context, notificationManager.getActivityClass());
        // FLAG_UPDATE_CURRENT reuses the pending intent for request code 99 and replaces its
        // extras with these.
        PendingIntent pi = PendingIntent.getActivity(context, 99
                        /*request code*/, sessionIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT/*flag*/);
        mediaSession.setSessionActivity(pi);

        // Set extras to reserve slots for skip next and previous
        // This for wear devices
        sessionExtras = new Bundle();
        // These extras ask wearable media UIs to keep the skip buttons' slots and to take the
        // background colour from the theme.
        sessionExtras.putBoolean(
                "android.support.wearable.media.extra.RESERVE_SLOT_SKIP_TO_PREVIOUS", true);
        sessionExtras.putBoolean(
                "android.support.wearable.media.extra.RESERVE_SLOT_SKIP_TO_NEXT", true);
        sessionExtras.putBoolean(
                "android.support.wearable.media.extra.BACKGROUND_COLOR_FROM_THEME", true);
        mediaSession.setExtras(sessionExtras);

        // Publish the initial playback state
        playbackManager.updatePlaybackState(null);

        // Both receiver types are cast to MediaNotificationReceiver. If attach fails with a
        // RemoteException, service creation fails with an IllegalStateException.
        try {
            MediaNotificationReceiver manager = (MediaNotificationReceiver) notificationManager;
            // The notification manager will use our player and media session to decide when to start the service,
            // as well as how to update the notification.
            manager.attach(this);
        } catch (RemoteException ex) {
            throw new IllegalStateException("Could not create a MediaNotificationManager", ex);
        }
    }

    /**
     * Playback and the notification are stopped and pending stop messages are dropped before the
     * session is released last.
     */
    @Override
    public void onDestroy() {
        // Service is being killed, so make sure we release the playback resources and we
        // don't keep a lock on the media session
        playbackManager.stopPlayback(null);
        // Stop notification timer
        ((MediaNotificationReceiver) notificationManager).stopPlayback();
        delayedStopHandler.removeCallbacksAndMessages(null);
        mediaSession.release();
    }

    @Override
    public int onStartCommand(Intent startIntent, int flags, int startId) {
        // Under START_STICKY, a restart can deliver a null intent. In that case only the delayed
        // stop is scheduled.
        if (startIntent != null) {
            String action = startIntent.getAction();
            String command = startIntent.getStringExtra("CMD_NAME");
            // For the command action only CMD_PAUSE is handled; other commands are ignored. Any
            // other action is treated as a media button intent.
            if ("com.ellalor.audio.ACTION_CMD".equals(action)) {
                if ("CMD_PAUSE".equals(command)) {
                    playbackManager.pausePlayback();
                }
            } else {
                // Try to handle the intent as a media button event
                MediaButtonReceiver.handleIntent(mediaSession, startIntent);
            }
        }
        // Schedule a stop in case nothing starts playing
        delayedStopHandler.removeCallbacksAndMessages(null);
        // The delay is 30000 ms (30 s). Older messages are removed first, so only the latest
        // schedule counts.
        delayedStopHandler.sendEmptyMessageDelayed(0, 30000L);
        // START_STICKY asks the system to recreate the service if it is killed.
        return START_STICKY;
    }

    // When the user removes our task we'll stop everything and finish.
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Stopping here ends the service once no client remains bound.
        stopSelf(); // Will later destroy service
    }

    /**
     * Loads the children of the given media id for a browsing client. If the library
     * is not initialized yet, the result is sent once the media has been retrieved.
     */
    @SuppressWarnings("MissingPermission")
    @Override
    public void onLoadChildren(@NonNull final String parentMediaId,
                               @NonNull final Result<List<MediaBrowserCompat.MediaItem>> result) {
        // This matches the empty root handed to unknown callers in onGetRoot.
        if ("__EMPTY_ROOT__".equals(parentMediaId))
        {// empty root
            result.sendResult(new ArrayList<>());
        } else if (musicProvider.state != MediaLibrary.State.INITIALIZED) {
            // Use result.detach to allow calling result.sendResult from another thread:
            result.detach();

            // The result was detached before this asynchronous load. It is sent from the callback
            // whether or not the load succeeded.
            musicProvider.retrieveMediaAsync(success ->
                    result.sendResult(musicProvider.getChildren(parentMediaId, getResources())));
        } else { // If our music catalog is already loaded/cached, load them into result immediately
            result.sendResult(musicProvider.getChildren(parentMediaId, getResources()));
        }

    }

    @Override
    public void refreshNotification() {
        // The started flag ensures registration and the move to the foreground happen once. If no
        // notification is built, nothing is registered and a later call tries again.
        MediaNotificationReceiver manager = (MediaNotificationReceiver) notificationManager;
        // Start the notification only once
        if (!manager.registered) {
            manager.metadata = manager.controller.getMetadata();
            manager.playbackState = manager.controller.getPlaybackState();
            Notification notification = manager.buildNotification();
            if (notification != null) {
                manager.controller.registerCallback(manager.mediaControllerCallback);
                manager.service.registerReceiver(manager, manager.createIntentFilter());
                // Notification id 412 must stay non-zero for startForeground and must be used for
                // later updates to the same notification.
                manager.service.startForeground(412, notification);
                manager.registered = true;
            }
        }
    }

    @Override
    public void onPlaybackStateChanged(PlaybackStateCompat state) {
        mediaSession.setPlaybackState(state);
    }

    @Override
    public void onCustomAction(@NonNull String action, Bundle extras,
                               @NonNull Result<Bundle> result) {
        if ("com.ellalor.audio.THUMBS_UP".equals(action)) {
            LogUtils.logInfo(TAG, "onCustomAction: favorite for current track");
            String currentMediaId = playbackManager.getCurrentMediaId();
            // Toggles the favorite state of the current item. The playback state is then
            // republished so clients see the change.
            musicProvider.setFavorite(currentMediaId, !musicProvider.isFavorite(currentMediaId));
            playbackManager.updatePlaybackState(null);
            result.sendResult(null);
        } else {
            // Only the thumbs-up action is handled; any other action is just logged.
            LogUtils.logError(TAG, "Unsupported action: ", action);
            super.onCustomAction(action, extras, result);
        }
    }
}
