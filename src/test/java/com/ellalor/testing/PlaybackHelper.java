package com.ellalor.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.service.media.MediaBrowserService;
import android.view.View;
import android.view.ViewGroup;

import com.ellalor.audio.MusicService;
import com.ellalor.model.Hymn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

import app.data.Repository;

/**
 * Playback test set-up: the music service that the app's media browsers bind to, the sample
 * hymns, and tunes that Robolectric's MediaPlayer knows.
 */
public final class PlaybackHelper {

    /** Length of every sample tune, as the player and the metadata retriever report it. */
    public static final int TUNE_MS = 60_000;

    private PlaybackHelper() {
    }

    /**
     * Creates MusicService (its onCreate runs) and lets bindService calls for it, as
     * MediaBrowser makes them, reach its binder.
     */
    public static MusicService bindMusicService() {
        Application app = RuntimeEnvironment.getApplication();
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        ComponentName component = new ComponentName(app, MusicService.class);
        Intent bind = new Intent(MediaBrowserService.SERVICE_INTERFACE).setComponent(component);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, component,
                service.onBind(bind));
        return service;
    }

    /** The sample hymn of the book with tunes with this number ("379" to "382"). */
    public static Hymn hymn(String number) {
        for (Hymn hymn : Repository.findHymns(
                new AbstractMap.SimpleEntry<>("hymnal_cover_id", "en_sda2_book"))) {
            if (number.equals(hymn.getNumber())) {
                return hymn;
            }
        }
        throw new AssertionError("No sample hymn " + number);
    }

    /** Puts the hymn's tune where the app keeps it, as a finished download leaves it. */
    public static String installTune(Hymn hymn) throws Exception {
        File dest = new File(hymn.getAudio());
        dest.getParentFile().mkdirs();
        try (ZipFile zip = new ZipFile("stubs/data/storage/data/en/sda2/mid.zip");
             InputStream in = zip.getInputStream(zip.getEntry("mid/" + hymn.getNumber() + ".mid"));
             OutputStream out = new FileOutputStream(dest)) {
            in.transferTo(out);
        }
        knowTune(dest.getPath());
        return dest.getPath();
    }

    /** Collects every MediaPlayer the app creates from now on. */
    public static List<MediaPlayer> watchPlayers() {
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        return players;
    }

    /** Lets Robolectric's MediaPlayer and MediaMetadataRetriever play and measure this file. */
    public static void knowTune(String path) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path),
                new ShadowMediaPlayer.MediaInfo(TUNE_MS, 0));
        ShadowMediaMetadataRetriever.addMetadata(path,
                MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(TUNE_MS));
    }

    /** The views with this id under the root, in layout order. */
    public static List<View> views(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(views(group.getChildAt(i), id));
            }
        }
        return found;
    }
}
