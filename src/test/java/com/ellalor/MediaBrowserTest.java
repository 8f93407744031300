/*
 * Connects framework MediaBrowser clients to the music service as if they came from other
 * installed apps, and checks what each one is offered. Every caller is registered with its own
 * package, uid and signing certificate. connectAs fakes the caller's identity through the package
 * manager and the binder calling uid, then waits for the connection. children subscribes to one
 * node and waits for its item ids. One test walks the tree and plays from a search through the
 * returned session token; the other expects the empty root. Each test calls ShadowBinder.reset at
 * its end.
 */
package com.ellalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.media.browse.MediaBrowser;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.ellalor.audio.MusicService;
import com.ellalor.model.Hymn;
import com.ellalor.testing.PlaybackHelper;
import com.ellalor.testing.SampleLibrary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;

import java.util.ArrayList;
import java.util.List;

/** Other apps (a car display, an unknown app) browsing the tunes through the framework browser. */
@RunWith(RobolectricTestRunner.class)
public class MediaBrowserTest {

    /** Connects as the given app, signed with the given certificate; returns the browser. */
    private static MediaBrowser connectAs(String packageName, int uid, byte[] certificate) {
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.signatures = new Signature[]{new Signature(certificate)};
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).setPackagesForUid(uid, packageName);
        // The service sees this binder calling uid, which maps to the package just installed and
        // so to its certificate. The two tests differ only in this identity and get different
        // roots.
        ShadowBinder.setCallingUid(uid);
        // The wrapper changes only the package name the browser reports; everything else comes
        // from the app's context.
        Context caller = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return packageName;
            }
        };
        MediaBrowser browser = new MediaBrowser(caller, new ComponentName(app, MusicService.class),
                new MediaBrowser.ConnectionCallback(), null);
        browser.connect();
        // Connection completes asynchronously. The test waits for isConnected with a 5000 limit
        // and fails with the given message otherwise.
        SampleLibrary.idleUntil(browser::isConnected, 5000, "the browser did not connect");
        return browser;
    }

    private static List<String> children(MediaBrowser browser, String parentId) {
        List<String> ids = new ArrayList<>();
        // A one-element array, so the anonymous callback can set a flag that the enclosing method
        // reads.
        boolean[] loaded = {false};
        browser.subscribe(parentId, new MediaBrowser.SubscriptionCallback() {
            @Override
            public void onChildrenLoaded(String id, List<MediaBrowser.MediaItem> items) {
                for (MediaBrowser.MediaItem item : items) {
                    ids.add(item.getMediaId());
                }
                // The flag is set after all ids are copied, so the wait below never returns a
                // partial list.
                loaded[0] = true;
            }
        });
        SampleLibrary.idleUntil(() -> loaded[0], 5000, "no children for " + parentId);
        return ids;
    }

    @Test
    public void anAllowedCallerBrowsesTheTunesAndPlaysFromSearch() throws Exception {
        SampleLibrary.load();
        PlaybackHelper.bindMusicService();
        MediaBrowser browser = connectAs("com.example.cardisplay", 20001,
                "sample car display signing key".getBytes());

        assertEquals("__ROOT__", browser.getRoot());
        assertEquals(List.of("__BY_GENRE__"), children(browser, "__ROOT__"));
        assertEquals(List.of("__BY_GENRE__/en"), children(browser, "__BY_GENRE__"));
        // The English genre node holds four items.
        assertEquals(4, children(browser, "__BY_GENRE__/en").size());

        // A voice request: the caller's controller on the session the browser handed out.
        Hymn hymn = PlaybackHelper.hymn("379");
        PlaybackHelper.installTune(hymn);
        MediaControllerCompat controller = new MediaControllerCompat(
                RuntimeEnvironment.getApplication(),
                MediaSessionCompat.Token.fromToken(browser.getSessionToken()));
        // A search sends a query, not a media id. The test expects the session to turn "morning
        // light" into hymn 379, whose title then shows in the metadata.
        controller.getTransportControls().playFromSearch("morning light", null);
        SampleLibrary.idleUntil(() -> controller.getPlaybackState().getState()
                == PlaybackStateCompat.STATE_PLAYING, 5000, "the search did not play");
        assertEquals(hymn.getTitle(),
                controller.getMetadata().getString(MediaMetadataCompat.METADATA_KEY_TITLE));
        ShadowBinder.reset();
    }

    @Test
    public void anUnknownCallerGetsTheEmptyRoot() {
        PlaybackHelper.bindMusicService();
        MediaBrowser browser = connectAs("com.example.unknown", 20002, "someone else".getBytes());

        assertEquals("__EMPTY_ROOT__", browser.getRoot());
        assertTrue(children(browser, "__EMPTY_ROOT__").isEmpty());
        // The looper is drained before the binder identity is reset, so work posted by the
        // connection runs under the same uid.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowBinder.reset();
    }
}
