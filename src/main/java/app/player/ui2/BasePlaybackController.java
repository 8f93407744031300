package app.player.ui2;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;
import android.widget.Toast;

import com.ellalor.R;
import com.ellalor.audio.MusicService;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import k.t.u_2;

import m.f.b.e.a.g;

import app.download.FileDeleteTask;
import app.download.TunesDownloader;
import app.library.Tune;
import app.prefs.AppPreferences;
import app.support.LogUtils;
import app.ui.callbacks.ThemeItemCallbacks;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * Abstract class. Gives play functionality to player UI extending it
 * Contains delegate methods to do UI updates (Called thru obverser's notify in other respective classes)
 */
public abstract class BasePlaybackController implements ThemeItemCallbacks {

    public static final String logTag = LogUtils.buildTag(BasePlaybackController.class.getSimpleName());

    /**
     * This is static, so every controller instance shares it. PlaybackUiController skips
     * auto-repeat on STATE_STOPPED while it is non-null, and resets it to null after every
     * non-null state.
     */
    public static Long pendingPosition = null;
    public Activity activity;
    public PlaybackStateCompat playbackState;
    // A timer which continuously updates playback position.
    public ScheduledFuture<?> progressTask;
    /**
     * A handler on which to post updates to the playback SeekBar.
     */
    public final Handler handler = new Handler();
    /**
     * Periodically ask for progress updates and forward them to our SeekBar.
     */
    public final Runnable progressUpdater = this::updateProgress;
    /**
     * Its only purpose is to queue up the progress updates which need to occur on the handler.
     */
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public MediaBrowserCompat mediaBrowser;
    /**
     * True once the browser has connected and a controller is attached; false again after
     * disconnectBrowser.
     */
    public boolean initialized;

    /**
     * Listen for the state of our MediaController to change. This can happen
     * when it is connected, disconnected, or metadata changes.
     */
    public final MediaControllerCompat.a controllerCallback =
            new MediaControllerCompat.a() {
                @Override
                public void a(PlaybackStateCompat state){
                    onPlaybackStateChanged(state);
                }

                @Override
                public void a(MediaMetadataCompat metadata){
                    onMetadataChanged(metadata);
                }

                @Override
                public void a(){
                    AppPreferences.setPlaybackState(PlaybackStateCompat.STATE_NONE);
                }
            };

    /**
     * Initiate connection callback with the Main media browser service in order to attach controllers
     */
    public final MediaBrowserCompat.b connectionCallback =
            new MediaBrowserCompat.b() {
                @Override
                public void a(){
                    try {
                        // If this throws, no controller is attached, so playback calls that depend
                        // on getMediaController stay without one.
                        attachController(BasePlaybackController.this, mediaBrowser.a_5.b());
                        initialized = true;
                    } catch (RemoteException e){
                        LogUtils.log(logTag, Log.ERROR, e, new Object[]{"could not connect media controller"});
                    }
                }
            };

    public BasePlaybackController(Activity activity){
        this.activity = activity;
        // The stored state is reset before the browser is even built, so a value left in
        // preferences is not read as current.
        AppPreferences.setPlaybackState(PlaybackStateCompat.STATE_NONE);
        // The browser is only created here. Nothing connects until connectBrowser is called, and
        // until then no controller is attached.
        mediaBrowser = new MediaBrowserCompat(this.activity,
                new ComponentName(this.activity, MusicService.class), connectionCallback, null);
    }

    /**
     * After connecting to the main MediaBrowser, attach a MediaControllerCompat to control playback.
     */
    public static void attachController(BasePlaybackController controller, MediaSessionCompat.Token token) throws RemoteException {
        // A controller is built from the given token each time; a previously attached one stops
        // receiving callbacks.
        MediaControllerCompat oldController = controller.getMediaController();
        if(oldController != null) {
            oldController.unregisterCallback(controller.controllerCallback);
        }
        MediaControllerCompat mediaController = new MediaControllerCompat(controller.activity, token);

        //save the controller
        Activity activity = controller.activity;
        // The controller is stored under this view tag before the state sync below. That way
        // getMediaController, used inside onPlaybackStateChanged, can already find it.
        activity.getWindow().getDecorView().setTag(u_2.media_controller_compat_view_tag, mediaController);

        // The framework MediaController and MediaSession types exist only from API 21, so older
        // devices get just the compat controller.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            activity.setMediaController(new MediaController(activity,
                    (MediaSession.Token) mediaController.b_3.m));
        }
        // listen for playback and metadata changes
        mediaController.a(controller.controllerCallback);

        // force sync state
        controller.onPlaybackStateChanged(mediaController.b());
    }

    @Override
    public void onTunesDeleted(FileDeleteTask task) {

    }

    @Override
    public Context getContext(){
        return this.activity;
    }

    @Override
    public void onTunesDownloadCancelled(TunesDownloader task) {
        if(task != null) {
           Toast.makeText(activity, R.string.sh_book_tunes_download_cancelled, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onTunesDownloadFailed(TunesDownloader task, String error) {
        // The error text is ignored; the toast always shows the no-connection message.
        if(task != null) {
            Toast.makeText(activity, activity.getText(R.string.sh_activities_no_connection_message), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onTunesDownloaded(TunesDownloader task) {
        if(task != null) {
            playItem(task.mediaItem);
        }
    }

    public abstract void onPlaybackStateChanged(PlaybackStateCompat state);

    public abstract void onMetadataChanged(MediaMetadataCompat metadata);

    public abstract void onDurationChanged(int position);

    public abstract void onPositionChanged(long position);

    public abstract void showLoading();

    public MediaControllerCompat getMediaController() {
        return MediaControllerCompat.a(activity);
    }

    public void connectBrowser() {
        try {
            if(mediaBrowser == null) return;
            Log.d("MediaBrowserCompat", "Connecting to a MediaBrowserService.");
            // Any exception from this call is swallowed without logging.
            mediaBrowser.a_5.d();

        } catch (Exception ignored){ }
    }

    /**
     * Stops listening to the session and disconnects from the service.
     */
    public void disconnectBrowser() {
        MediaControllerCompat controller = getMediaController();
        if (controller != null) {
            controller.unregisterCallback(controllerCallback);
        }
        if (mediaBrowser != null) {
            mediaBrowser.disconnect();
        }
        initialized = false;
    }

    /**
     * Brings the controls up to date with the session's current state, as when the screen
     * returns.
     */
    public void check() {
        MediaControllerCompat controller = getMediaController();
        if (controller != null) {
            onPlaybackStateChanged(controller.b());
        }
    }

    /**
     * Stops the progress timer while the screen is not shown.
     */
    public void release() {
        stopProgressUpdates();
    }

    /**
     * Stops the progress timer for good; no update is scheduled afterwards.
     */
    public void destroy() {
        release();
        executor.shutdown();
    }

    public void startProgressUpdates() {
        // This cancels any running task first, so repeated calls keep only one timer posting
        // updates.
        stopProgressUpdates();
        // Once the executor has been shut down, no new task is scheduled and progress simply stops
        // updating.
        if(!executor.isShutdown())
            progressTask = executor.scheduleAtFixedRate(
                () -> handler.post(progressUpdater),
                100,
                1000,
                TimeUnit.MILLISECONDS);
    }

    public void stopProgressUpdates() {
        if(progressTask != null) {
            // cancel(false) does not interrupt, and a tick already posted to handler still runs
            // once.
            progressTask.cancel(false);
        }
    }

    public void refreshDuration(){
        int duration = 0;
        MediaControllerCompat mediaController = getMediaController();
        if(mediaController != null && mediaController.a() != null){
            MediaMetadataCompat metadata = mediaController.a();
            // The duration is in milliseconds. The int cast wraps for durations above about 24.8
            // days.
            duration = (int) metadata.l.getLong(MediaMetadataCompat.METADATA_KEY_DURATION, 0L);
            // A duration of 0 means the metadata carries none. The value is then taken from g.e on
            // the "__SOURCE__" entry, and the millisecond-to-millisecond conversion leaves that
            // result unchanged.
            if(duration == 0){
                stopProgressUpdates();
                String url = metadata.a("__SOURCE__");

                duration = (int) TimeUnit.MILLISECONDS.convert(
                        g.e(url), TimeUnit.MILLISECONDS);
            }
            // This is reached only when a controller with metadata exists; otherwise the UI keeps
            // its previous duration.
            onDurationChanged(duration);
        }
    }

    public void updateProgress() {
        // This is null until the first state arrives and after a null state, so nothing is drawn
        // then.
        if (playbackState == null) {
            return;
        }
        long currentPosition = playbackState.m_3;
        if(playbackState.l == PlaybackStateCompat.STATE_PLAYING) {
            // Calculate the elapsed time between the last position update and now and unless
            // paused, we can assume (delta * speed) + current position is approximately the
            // latest position. This ensure that we do not repeatedly call the getPlaybackState()
            // on MediaControllerCompat.
            long timeDelta = SystemClock.elapsedRealtime() - playbackState.s;
            // For example, a stored position of 30000 ms updated 2000 ms ago at speed 1.0 gives
            // 32000 ms. Paused or buffering states report the stored position as is.
            currentPosition += (int) timeDelta * playbackState.o;
        }

        onPositionChanged(currentPosition);
    }

    public void playItem(Tune tune){
        // A tune without a source is ignored without any feedback.
        if(tune != null && tune.hasSource()) {
            if (tune.hasValidSource()) {

                //enqueue a single tune
                MediaControllerCompat controller = getMediaController();
                if (controller == null) {
                    return;
                }

                String scope2 = tune.metadata.bookLanguage;
                String mediaId = g.a(tune.hymnId, new String[]{"__BY_GENRE__", scope2});
                controller.c().a(mediaId, null);


            } else {
                //here we start to download the book from the network

                showLoading();

                TunesDownloader task = new TunesDownloader(this);
                task.mediaItem = tune;
                task.active = true;
                // A failed lookup is logged to FirebaseCrashlytics, and startDownload still runs
                // with bookInfo left unset.
                try {
                    task.bookInfo = task.bookStore.getBooks().get(tune.metadata.bookCoverId);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().log(ExceptionUtils.getMessage(e));
                }
                task.startDownload();
            }
        }
    }
}
