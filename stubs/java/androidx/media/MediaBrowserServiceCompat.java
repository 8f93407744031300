// Stand-in for androidx.media.MediaBrowserServiceCompat (media), as called by the app. A service
// whose browser binder is the framework android.service.media.MediaBrowserService's: a private
// framework service attached to this one answers bind requests and forwards onGetRoot and
// onLoadChildren here, converting roots and items to the framework's types.
package androidx.media;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaDescription;
import android.media.browse.MediaBrowser;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.IBinder;
import android.service.media.MediaBrowserService;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaSessionCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes browse requests from the framework MediaBrowserService it creates in onCreate to
 * onGetRoot and onLoadChildren, converting roots and items. Unlike the library class, it has no
 * onLoadItem, onSearch or notifyChildrenChanged.
 */
public abstract class MediaBrowserServiceCompat extends Service {

    private FrameworkService framework;
    private MediaSessionCompat.Token sessionToken;

    @Override
    public void onCreate() {
        super.onCreate();
        framework = new FrameworkService(this);
        framework.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return MediaBrowserService.SERVICE_INTERFACE.equals(intent.getAction())
                ? framework.onBind(intent) : null;
    }

    public abstract BrowserRoot onGetRoot(String clientPackageName, int clientUid,
                                          Bundle rootHints);

    public abstract void onLoadChildren(String parentId,
                                        Result<List<MediaBrowserCompat.MediaItem>> result);

    /** Custom actions are not supported by default: the result is sent empty. */
    public void onCustomAction(String action, Bundle extras, Result<Bundle> result) {
        // The library's default sends an error through sendError instead; this stub's Result has
        // no sendError, so the client gets a null result.
        result.sendResult(null);
    }

    /** Must be called once, before clients connect. */
    public void setSessionToken(MediaSessionCompat.Token token) {
        // The library throws IllegalArgumentException for a null token and IllegalStateException
        // on a second call. Here a null token fails at token.m, and a second call replaces the
        // stored token.
        sessionToken = token;
        framework.setSessionToken((MediaSession.Token) token.m);
    }

    public MediaSessionCompat.Token getSessionToken() {
        return sessionToken;
    }

    /** The root a client may browse from. */
    public static final class BrowserRoot {
        final String rootId;
        final Bundle extras;

        public BrowserRoot(String rootId, Bundle extras) {
            this.rootId = rootId;
            this.extras = extras;
        }
    }

    /** The answer to a browse request; detach() lets sendResult come later, from any thread. */
    public static class Result<T> {
        private final Sender<T> sender;
        private final Runnable detacher;
        private boolean detached;
        private boolean sent;

        Result(Sender<T> sender, Runnable detacher) {
            this.sender = sender;
            this.detacher = detacher;
        }

        public void detach() {
            if (detached || sent) {
                throw new IllegalStateException("detach() called when the result was already "
                        + (sent ? "sent" : "detached"));
            }
            detached = true;
            detacher.run();
        }

        public void sendResult(T result) {
            if (sent) {
                throw new IllegalStateException("sendResult() called twice");
            }
            sent = true;
            sender.send(result);
        }

        interface Sender<T> {
            void send(T result);
        }
    }

    private static final class FrameworkService extends MediaBrowserService {
        private final MediaBrowserServiceCompat owner;

        FrameworkService(MediaBrowserServiceCompat owner) {
            this.owner = owner;
            attachBaseContext(owner);
        }

        @Override
        public MediaBrowserService.BrowserRoot onGetRoot(String clientPackageName, int clientUid,
                                                         Bundle rootHints) {
            MediaBrowserServiceCompat.BrowserRoot root = owner.onGetRoot(clientPackageName, clientUid, rootHints);
            return root == null ? null : new MediaBrowserService.BrowserRoot(root.rootId, root.extras);
        }

        @Override
        public void onLoadChildren(String parentId,
                                   MediaBrowserService.Result<List<MediaBrowser.MediaItem>> result) {
            owner.onLoadChildren(parentId,
                    new MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>>(items -> {
                List<MediaBrowser.MediaItem> converted = null;
                if (items != null) {
                    converted = new ArrayList<>();
                    for (MediaBrowserCompat.MediaItem item : items) {
                        converted.add(new MediaBrowser.MediaItem(
                                (MediaDescription) item.getDescription().getMediaDescription(),
                                item.getFlags()));
                    }
                }
                result.sendResult(converted);
            }, result::detach));
        }
    }
}
