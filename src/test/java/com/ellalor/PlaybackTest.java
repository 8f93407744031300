/*
 * Plays hymn tunes end to end under Robolectric. A screen (the hymn page or the favourites list)
 * is opened with the music service bound, and its player controller connects through a media
 * controller. Tests then click the controller's views, drive the main looper and check the
 * session's playback state and metadata, the shadow MediaPlayer and the service's notification.
 * Every test starts from SampleLibrary.load(). openHymn and openFavorites bind the service between
 * creating and starting the activity, then wait until the controller reports initialized. Repeat
 * mode is changed only by clicking the repeat button until AppPreferences reports the wanted mode.
 * The last test uses the side-channel stub and proxy on their own.
 */
package com.ellalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.widget.SeekBar;
import android.widget.TextView;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.ellalor.activities.FavoriteActivity;
import com.ellalor.activities.HymnActivity;
import com.ellalor.audio.MusicService;
import com.ellalor.model.Hymn;
import com.ellalor.testing.PlaybackHelper;
import com.ellalor.testing.SampleLibrary;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

import app.data.Repository;
import app.player.ui2.PlaybackUiController;
import app.prefs.AppPreferences;

import app.player.ui2.PlaybackControlPresenter;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

    @Before
    public void library() {
        SampleLibrary.load();
    }

    /** Opens the hymn screen with the music service bound, connected to it. */
    private static HymnActivity openHymn(Hymn hymn, MusicService[] service) {
        // The hymn is passed by id under the "args_hymn_id" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HymnActivity.class)
                .putExtra("args_hymn_id", hymn.getId());
        ActivityController<HymnActivity> controller =
                Robolectric.buildActivity(HymnActivity.class, intent).create();
        // Binding sits between create and start. The bound service goes back to the caller through
        // the one-element array, so tests can reach it later.
        service[0] = PlaybackHelper.bindMusicService();
        HymnActivity activity = controller.start().postCreate(null).resume().visible().get();
        // The screen is not returned until its player controller reports initialized, or the wait
        // fails after 5000.
        SampleLibrary.idleUntil(() -> activity.presenter.audioPlayer.initialized, 5000,
                "the hymn screen did not connect to the music service");
        return activity;
    }

    /**
     * Reads through the screen's media controller, so it reports what the session published, not
     * the MediaPlayer's own state. Callers wait for playback to start before relying on it.
     */
    private static int state(HymnActivity activity) {
        return activity.presenter.audioPlayer.getMediaController().getPlaybackState().getState();
    }

    @Test
    public void playsPausesResumesAndStopsTheHymnTune() throws Exception {
        Hymn hymn = PlaybackHelper.hymn("379");
        PlaybackHelper.installTune(hymn);
        // Collects each MediaPlayer created from here on; the last one in the list is taken to be
        // the one playing.
        List<MediaPlayer> players = PlaybackHelper.watchPlayers();
        MusicService[] service = new MusicService[1];
        HymnActivity activity = openHymn(hymn, service);
        PlaybackControlPresenter player = activity.presenter.audioPlayer;

        player.playStopButton.performClick();
        SampleLibrary.idleUntil(() -> state(activity) == PlaybackStateCompat.STATE_PLAYING, 5000,
                "the tune did not start");
        MediaPlayer mediaPlayer = players.get(players.size() - 1);
        assertTrue(mediaPlayer.isPlaying());
        // TUNE_MS is the length of the installed tune, and the controller must report it as the
        // duration.
        assertEquals(PlaybackHelper.TUNE_MS, player.duration);
        assertTrue(player.playStopButton.active);

        MediaControllerCompat.TransportControls controls =
                player.getMediaController().getTransportControls();
        // Pause goes through the transport controls, but resume goes through the play button: the
        // same button resumes a paused tune.
        controls.pause();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlaybackStateCompat.STATE_PAUSED, state(activity));
        player.playStopButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state(activity));
        assertTrue(mediaPlayer.isPlaying());

        // A click while playing stops rather than pauses. The player is released (shadow state
        // END), the button turns inactive and the session reports stopped.
        player.playStopButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(mediaPlayer).getState());
        assertFalse(player.playStopButton.active);
        assertEquals(PlaybackStateCompat.STATE_STOPPED, state(activity));

        // repeat one after a stop: the finished tune starts again
        while (AppPreferences.getRepeatMode() != PlaybackStateCompat.REPEAT_MODE_ONE) {
            // Clicks until the saved mode matches, so the test does not depend on the mode earlier
            // tests left or on the order of the cycle.
            player.repeatButton.performClick();
        }
        player.playStopButton.performClick();
        // Idling a little past the tune's length lets it run to the end. Under repeat one it is
        // playing again at that point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PlaybackHelper.TUNE_MS + 100));
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state(activity));
    }

    @Test
    public void aTuneThePlayerCannotOpenEndsInAnErrorEachTime() throws Exception {
        Hymn hymn = PlaybackHelper.hymn("380");
        String path = PlaybackHelper.installTune(hymn);
        // Every attempt to open this path throws IOException, so each play must end in
        // STATE_ERROR.
        ShadowMediaPlayer.addException(DataSource.toDataSource(path), new IOException("unreadable"));
        HymnActivity activity = openHymn(hymn, new MusicService[1]);
        PlaybackControlPresenter player = activity.presenter.audioPlayer;
        // Two rounds, so an error still lets a second try reach the same error state.
        for (int attempt = 0; attempt < 2; attempt++) {
            player.playStopButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(PlaybackStateCompat.STATE_ERROR, state(activity));
        }
    }

    private static Notification notification(MusicService service) {
        NotificationManager manager = (NotificationManager) service.getSystemService(
                Context.NOTIFICATION_SERVICE);
        // The notification the service posted under id 412, or null until one is posted.
        return shadowOf(manager).getNotification(412);
    }

    private static void send(PendingIntent intent) throws Exception {
        // The main looper is idled after sending, so the service has handled the intent before the
        // caller checks.
        intent.send();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theNotificationShowsTheTuneAndItsButtonsWork() throws Exception {
        Hymn hymn = PlaybackHelper.hymn("380");
        PlaybackHelper.installTune(hymn);
        List<MediaPlayer> players = PlaybackHelper.watchPlayers();
        MusicService[] service = new MusicService[1];
        HymnActivity activity = openHymn(hymn, service);
        activity.presenter.audioPlayer.playStopButton.performClick();
        SampleLibrary.idleUntil(() -> notification(service[0]) != null, 5000,
                "no notification while the tune plays");

        Notification shown = notification(service[0]);
        assertEquals(hymn.getTitle(), shadowOf(shown).getContentTitle().toString());
        // While the tune plays, the first action is Pause; sending its intent pauses the tune.
        assertEquals("Pause", shown.actions[0].title.toString());

        send(shown.actions[0].actionIntent);
        assertEquals(PlaybackStateCompat.STATE_PAUSED, state(activity));

        // swiped away under repeat one: stopped, not taken for a finished tune
        while (AppPreferences.getRepeatMode() != PlaybackStateCompat.REPEAT_MODE_ONE) {
            activity.presenter.audioPlayer.repeatButton.performClick();
        }
        // Sending deleteIntent acts out the swipe. The last player ends released (END) and the
        // session reports stopped.
        send(notification(service[0]).deleteIntent);
        assertEquals(ShadowMediaPlayer.State.END,
                shadowOf(players.get(players.size() - 1)).getState());
        assertEquals(PlaybackStateCompat.STATE_STOPPED, state(activity));
    }

    @Test
    public void aTuneNotDownloadedIsFetchedThenPlayed() {
        Hymn hymn = PlaybackHelper.hymn("381");
        // Only registers the tune; the next line confirms that no file is on disk before the first
        // play.
        PlaybackHelper.knowTune(hymn.getAudio());
        assertFalse(new File(hymn.getAudio()).exists());
        MusicService[] service = new MusicService[1];
        HymnActivity activity = openHymn(hymn, service);

        activity.presenter.audioPlayer.playStopButton.performClick();
        SampleLibrary.idleUntil(() -> state(activity) == PlaybackStateCompat.STATE_PLAYING, 5000,
                "the downloaded tune did not start");
        assertTrue(new File(hymn.getAudio()).exists());
    }

    @Test
    public void unpluggedHeadphonesPauseAndTheIdleServiceStopsItself() throws Exception {
        Hymn hymn = PlaybackHelper.hymn("382");
        PlaybackHelper.installTune(hymn);
        MusicService[] service = new MusicService[1];
        HymnActivity activity = openHymn(hymn, service);
        activity.presenter.audioPlayer.playStopButton.performClick();
        SampleLibrary.idleUntil(() -> state(activity) == PlaybackStateCompat.STATE_PLAYING, 5000,
                "the tune did not start");

        // The noisy broadcast does not reach the session on its own. The test finds the ACTION_CMD
        // service start it caused and delivers that start to onStartCommand by hand.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        shadowOf(Looper.getMainLooper()).idle();
        // the system hands the service the command the app started it with
        Intent command = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Skips any other queued service starts. If no ACTION_CMD start is found, command ends up
        // null.
        while (command != null && !"com.ellalor.audio.ACTION_CMD".equals(command.getAction())) {
            command = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        service[0].onStartCommand(command, 0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlaybackStateCompat.STATE_PAUSED, state(activity));

        activity.presenter.audioPlayer.getMediaController().getTransportControls().play();
        // 31 seconds of simulated time while playing must not stop the service. The same wait
        // after a pause does stop it, so the self-stop comes within 31 seconds of a pause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertFalse(shadowOf(service[0]).isStoppedBySelf());

        activity.presenter.audioPlayer.getMediaController().getTransportControls().pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(shadowOf(service[0]).isStoppedBySelf());
    }

    /** Opens the favourites with 379 and 380 in them, every tune downloaded, connected. */
    private static FavoriteActivity openFavorites() throws Exception {
        // All four tunes are installed although only 379 and 380 become favourites, because the
        // queue in the next/previous test moves through four tunes.
        for (String number : new String[]{"379", "380", "381", "382"}) {
            PlaybackHelper.installTune(PlaybackHelper.hymn(number));
        }
        Repository.addFavorite(PlaybackHelper.hymn("379"));
        Repository.addFavorite(PlaybackHelper.hymn("380"));
        ActivityController<FavoriteActivity> controller =
                Robolectric.buildActivity(FavoriteActivity.class).create();
        PlaybackHelper.bindMusicService();
        FavoriteActivity activity = controller.start().postCreate(null).resume().visible().get();
        // Waits for both the connected controller and the list's play buttons, since callers click
        // the first or second button straight away.
        SampleLibrary.idleUntil(() -> activity.presenter.player.initialized
                        && !PlaybackHelper.views(activity.binding.hymnList, R.id.play_container).isEmpty(),
                5000, "the favourites did not show with a connected player");
        return activity;
    }

    private static String title(PlaybackUiController player) {
        return player.getMediaController().getMetadata()
                .getString(MediaMetadataCompat.METADATA_KEY_TITLE);
    }

    /**
     * Same reading as the hymn-screen state, through the favourites mini player's controller.
     */
    private static int state(PlaybackUiController player) {
        return player.getMediaController().getPlaybackState().getState();
    }

    @Test
    public void theFavouritesMiniPlayerPlaysPausesSeeksAndShuffles() throws Exception {
        List<MediaPlayer> players = PlaybackHelper.watchPlayers();
        FavoriteActivity activity = openFavorites();
        PlaybackUiController player = activity.presenter.player;

        // Plays from the first favourite's play button.
        PlaybackHelper.views(activity.binding.hymnList, R.id.play_container).get(0).performClick();
        SampleLibrary.idleUntil(() -> player.getMediaController().getPlaybackState() != null
                && state(player) == PlaybackStateCompat.STATE_PLAYING, 5000, "no tune started");
        assertEquals(title(player), player.titleText.getText().toString());
        TextView titleView = activity.binding.playerControls.getRoot().findViewById(R.id.title);
        assertEquals(title(player), titleView.getText().toString());
        // The seek bar's maximum is the duration in milliseconds and the text is mm:ss, so "01:00"
        // means TUNE_MS is 60 000.
        assertEquals(PlaybackHelper.TUNE_MS, player.seekBar.getMax());
        assertEquals("01:00", player.durationText.getText().toString());

        player.playPauseButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlaybackStateCompat.STATE_PAUSED, state(player));

        // Acts out a drag by calling the listener by hand around setProgress: start, move to 30
        // 000 ms, release. The session position is then checked.
        SeekBar.OnSeekBarChangeListener seek = shadowOf(player.seekBar).getOnSeekBarChangeListener();
        seek.onStartTrackingTouch(player.seekBar);
        player.seekBar.setProgress(30_000);
        seek.onStopTrackingTouch(player.seekBar);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30_000, player.getMediaController().getPlaybackState().getPosition());
        player.playPauseButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state(player));
        // The check is at least 30 000 rather than equal, because playback may have moved on after
        // resuming.
        assertTrue(players.get(players.size() - 1).getCurrentPosition() >= 30_000);

        boolean shuffle = AppPreferences.isShuffleEnabled();
        // Each click flips the saved shuffle flag; playback is not checked here.
        player.shuffleButton.performClick();
        assertEquals(!shuffle, AppPreferences.isShuffleEnabled());
    }

    @Test
    public void nextPreviousAndRepeatMoveThroughTheQueue() throws Exception {
        FavoriteActivity activity = openFavorites();
        PlaybackUiController player = activity.presenter.player;
        // Plays from the second row, so the first tune is not at the head of the list.
        PlaybackHelper.views(activity.binding.hymnList, R.id.play_container).get(1).performClick();
        SampleLibrary.idleUntil(() -> player.getMediaController().getPlaybackState() != null
                && state(player) == PlaybackStateCompat.STATE_PLAYING, 5000, "no tune started");
        String first = title(player);

        // The next button changes the title; the previous button brings back the one before.
        player.nextButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String second = title(player);
        assertFalse(first.equals(second));
        player.previousButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(first, title(player));
        // the four tunes, each once: four steps come back to the first
        for (int i = 0; i < 4; i++) {
            // Four more steps from the first tune land on it again, so next wraps around a queue
            // of four.
            player.nextButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(first, title(player));

        // repeat one: the finished tune starts again
        while (AppPreferences.getRepeatMode() != PlaybackStateCompat.REPEAT_MODE_ONE) {
            player.repeatButton.performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PlaybackHelper.TUNE_MS + 100));
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state(player));
        assertEquals(first, title(player));

        // repeat all: the next tune follows
        while (AppPreferences.getRepeatMode() != PlaybackStateCompat.REPEAT_MODE_ALL) {
            player.repeatButton.performClick();
        }
        // Under repeat all, the finished tune is followed by the same title that the next button
        // gave earlier.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PlaybackHelper.TUNE_MS + 100));
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state(player));
        assertEquals(second, title(player));

        // repeat none: it stays stopped
        while (AppPreferences.getRepeatMode() != PlaybackStateCompat.REPEAT_MODE_NONE) {
            player.repeatButton.performClick();
        }
        // Under repeat none, the finished tune stays stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PlaybackHelper.TUNE_MS + 100));
        assertEquals(PlaybackStateCompat.STATE_STOPPED, state(player));
    }

    @Test
    public void aNotificationPostedThroughTheSideChannelReachesItsService() throws Exception {
        List<String> posted = new java.util.ArrayList<>();
        app.sidechannel.NotificationSideChannel.Stub service = new app.sidechannel.NotificationSideChannel.Stub() {
            @Override
            public void postNotification(String packageName, int id, String tag, Notification notification) {
                posted.add(packageName + "/" + id + "/" + tag);
            }
        };
        // The Proxy wraps the stub object itself, so the call goes from proxy to stub and the
        // arguments arrive as package/id/tag. A null Notification is passed, and the stub never
        // reads it.
        new app.sidechannel.NotificationSideChannel.Stub.Proxy(service).postNotification("com.ellalor", 7, "tunes", null);
        assertEquals(java.util.Collections.singletonList("com.ellalor/7/tunes"), posted);
    }
}
