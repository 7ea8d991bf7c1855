/*
 * Drives the playback service the way screens reach it: setUp binds MusicPlayerRemote from a plain
 * activity to a service built by Robolectric, each test calls the remote, then idles the main
 * looper so posted work runs before asserting on queue position, play state, the foreground
 * notification, broadcasts and the Room tables. setUp first clears five databases off the main
 * thread, records every data source the shadow media player opens and gives each a 60 000 ms
 * duration, and writes small files for tracks 1 to 7 into the cache folders. Helpers build tracks
 * by id, read queue ids and broadcast actions, and poll a database or LiveData until a condition
 * holds or 30 s pass.
 */
package com.obtetro.tvquranapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import com.obtetro.tvquranapp.db.DownloadedTracksDatabase;
import com.obtetro.tvquranapp.db.EntireDatabase;
import com.obtetro.tvquranapp.db.FavoriteDatabase;
import com.obtetro.tvquranapp.db.HistoryDatabase;
import com.obtetro.tvquranapp.db.SmartCasheDatabase;
import com.obtetro.tvquranapp.db.entities.QuranEntity;
import com.obtetro.tvquranapp.services.DownloadService;
import com.obtetro.tvquranapp.services.MusicPlayerRemote;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The playback service as the screens reach it: through MusicPlayerRemote bound from an activity,
 * with Robolectric's media player giving every source a 60 s duration.
 */
@RunWith(RobolectricTestRunner.class)
public class QuranPlayingServiceTest {
    /**
     * Duration reported for every opened source; playToTheEnd advances the clock by exactly this
     * much so the current track completes.
     */
    static final int DURATION = 60_000;

    Application app;
    QuranPlayingService service;
    MusicPlayerRemote.ServiceToken token;
    /**
     * Each DataSource the shadow player is asked to open, in order; the smart cache test reads the
     * last entry to tell a streamed open from one of the cached file.
     */
    final List<DataSource> sources = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Room's clearAllTables refuses to run on the main thread, so the clearing goes through
        // offMain and the test waits for it to finish before anything else runs.
        offMain(() -> {
            for (RoomDatabase db : Arrays.<RoomDatabase>asList(EntireDatabase.getDatabase(app), HistoryDatabase.getDatabase(app),
                    FavoriteDatabase.getDatabase(app), SmartCasheDatabase.getDatabase(app), DownloadedTracksDatabase.getDatabase(app))) {
                db.clearAllTables();
            }
            return null;
        });
        // The second MediaInfo argument is the preparation delay, so 0 lets preparation finish
        // without waiting on the clock.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sources.add(source);
            return new ShadowMediaPlayer.MediaInfo(DURATION, 0);
        });
        // Tracks 1 to 7 are already in the smart cache, so only the tests of the cache and the
        // downloads reach the stand-in server.
        for (int id = 1; id <= 7; id++) {
            // cached nests the file in a folder of the same name, so mkdirs on the parent creates
            // that folder before the two bytes are written.
            File audio = cached(id);
            audio.getParentFile().mkdirs();
            Files.write(audio.toPath(), new byte[]{(byte) 0xFF, (byte) 0xFB});
        }
        // The service is created but never started; handing its own binder to the shadow
        // application makes bindService return this instance, so shadowOf(service) sees the
        // notifications the remote's calls cause.
        service = Robolectric.buildService(QuranPlayingService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, QuranPlayingService.class), service.onBind(new Intent()));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The callbacks do nothing; only the remote's own connected flag matters, and it is
        // checked after idling because the connection is delivered through the main looper.
        token = MusicPlayerRemote.INSTANCE.bindToService(activity, new ServiceConnection() {
            @Override public void onServiceConnected(ComponentName name, IBinder binder) {}
            @Override public void onServiceDisconnected(ComponentName name) {}
        });
        idle();
        assertTrue(MusicPlayerRemote.INSTANCE.isServiceConnected());
    }

    @After
    public void tearDown() {
        // Releases the binding made in setUp, using the token bindToService returned.
        MusicPlayerRemote.INSTANCE.unbindFromService(token);
    }

    // ---- jobs ----

    @Test
    public void opensAQueuePlaysPausesAndResumesInTheForeground() {
        // Start position 1 in [1, 2, 3] is the track with id 2; the true flag starts playback once
        // the looper is idled.
        MusicPlayerRemote.openQueue(tracks(1, 2, 3), 1, true);
        idle();
        assertTrue(MusicPlayerRemote.isPlaying());
        assertEquals(2, MusicPlayerRemote.INSTANCE.getCurrentTrack().getId());
        assertEquals(DURATION, MusicPlayerRemote.INSTANCE.getSongDurationMillis());
        // "Playing" is the notification channel the service posts its foreground notification on.
        assertEquals("Playing", shadowOf(service).getLastForegroundNotification().getChannelId());
        assertTrue(broadcasts().containsAll(Arrays.asList(QuranPlayingService.QUEUE_CHANGED, QuranPlayingService.META_CHANGED,
                QuranPlayingService.PLAY_STATE_CHANGED)));

        // Pause and resume take effect without idling: pausing leaves the foreground state and
        // resuming enters it again.
        MusicPlayerRemote.INSTANCE.pauseSong();
        assertFalse(MusicPlayerRemote.isPlaying());
        assertTrue(shadowOf(service).isForegroundStopped());

        MusicPlayerRemote.INSTANCE.resumePlaying();
        assertTrue(MusicPlayerRemote.isPlaying());
        assertFalse(shadowOf(service).isForegroundStopped());
    }

    @Test
    public void seeks() {
        MusicPlayerRemote.openQueue(tracks(1), 0, true);
        idle();
        MusicPlayerRemote.INSTANCE.seekTo(30_000);
        idle();
        long progress = MusicPlayerRemote.INSTANCE.getSongProgressMillis();
        // A one-second window is allowed because progress is read from the shadow player's clock,
        // which may move on during the idle after the seek.
        assertTrue("progress " + progress, progress >= 30_000 && progress < 31_000);
    }

    @Test
    public void nextAndPreviousAtTheEndsUnderEachRepeatMode() {
        // Two tracks, starting on index 1, the last one, so both ends of the queue are reached at
        // once.
        MusicPlayerRemote.openQueue(tracks(1, 2), 1, true);
        idle();
        // repeat all (the start): past the last track comes the first, before the first the last
        assertEquals(1, MusicPlayerRemote.INSTANCE.getRepeatMode());
        // Repeat mode 1 here: next from index 1 wraps to 0, back from 0 wraps to 1, and finishing
        // index 1 wraps to 0 and keeps playing.
        MusicPlayerRemote.playNextSong();
        assertEquals(0, MusicPlayerRemote.INSTANCE.getPosition());
        MusicPlayerRemote.back();
        assertEquals(1, MusicPlayerRemote.INSTANCE.getPosition());
        playToTheEnd();
        assertEquals(0, MusicPlayerRemote.INSTANCE.getPosition());
        assertTrue(MusicPlayerRemote.isPlaying());

        // repeat one: the track plays again; next on the last track stays there
        MusicPlayerRemote.INSTANCE.cycleRepeatMode();
        // cycleRepeatMode steps 1 to 2; in mode 2 finishing index 0 restarts index 0, and two
        // nexts go 0 to 1 and then stay on 1.
        assertEquals(2, MusicPlayerRemote.INSTANCE.getRepeatMode());
        assertTrue(broadcasts().contains(QuranPlayingService.REPEAT_MODE_CHANGED));
        playToTheEnd();
        assertEquals(0, MusicPlayerRemote.INSTANCE.getPosition());
        assertTrue(MusicPlayerRemote.isPlaying());
        MusicPlayerRemote.playNextSong();
        MusicPlayerRemote.playNextSong();
        assertEquals(1, MusicPlayerRemote.INSTANCE.getPosition());

        // repeat none: playback stops after the last track; the back button still wraps
        MusicPlayerRemote.INSTANCE.cycleRepeatMode();
        // The next cycle steps 2 to 0, so the order of the modes is 1, 2, 0.
        assertEquals(0, MusicPlayerRemote.INSTANCE.getRepeatMode());
        idle();
        playToTheEnd();
        assertFalse(MusicPlayerRemote.isPlaying());
        assertEquals(1, MusicPlayerRemote.INSTANCE.getPosition());
        // Two backs from index 1 go to 0 and then wrap to 1, which also starts playback again.
        MusicPlayerRemote.back();
        MusicPlayerRemote.back();
        idle();
        assertEquals(1, MusicPlayerRemote.INSTANCE.getPosition());
        assertTrue(MusicPlayerRemote.isPlaying());
    }

    @Test
    public void editsTheQueueAroundThePlayingTrack() {
        // Traced: [1,2,3] playing 1; appending 4 at -1 gives [1,2,3,4]; 5 after the current gives
        // [1,5,2,3,4]; 6 at 0 gives [6,1,5,2,3,4], and the playing track is still 1.
        MusicPlayerRemote.openQueue(tracks(1, 2, 3), 0, true);
        idle();
        MusicPlayerRemote.addToQueue(track(4), -1);
        MusicPlayerRemote.addToNextQueue(track(5));
        MusicPlayerRemote.addToQueue(tracks(6), 0);
        assertEquals(Arrays.asList(6, 1, 5, 2, 3, 4), queueIds());
        assertEquals(1, MusicPlayerRemote.INSTANCE.getCurrentTrack().getId());

        // Traced: removing index 0 gives [1,5,2,3,4]; removing a newly built track 3, not the
        // queued object, gives [1,5,2,4]; moving index 0 to 3 gives [5,2,4,1], still playing 1.
        assertTrue(MusicPlayerRemote.INSTANCE.removeFromQueue(0));
        assertTrue(MusicPlayerRemote.removeFromQueue(track(3)));
        assertTrue(MusicPlayerRemote.INSTANCE.moveSong(0, 3));
        assertEquals(Arrays.asList(5, 2, 4, 1), queueIds());
        assertEquals(1, MusicPlayerRemote.INSTANCE.getCurrentTrack().getId());
        assertTrue(MusicPlayerRemote.isPlaying());

        // removing the playing track plays the one that takes its place
        MusicPlayerRemote.INSTANCE.removeFromQueue(3);
        idle();
        assertEquals(4, MusicPlayerRemote.INSTANCE.getCurrentTrack().getId());
        assertTrue(MusicPlayerRemote.isPlaying());
        // The queue now has three items, so index 3 is out of range and both calls return false.
        assertFalse(MusicPlayerRemote.INSTANCE.removeFromQueue(3));
        assertFalse(MusicPlayerRemote.INSTANCE.moveSong(0, 3));
    }

    @Test
    public void eachPlayIsWrittenToTheHistoryAndTheLastState() throws Exception {
        QuranEntity track = track(7);
        // A unique id is set as tracks read from the entries table carry one; the other tracks
        // here have none.
        track.setUnique_id(70); // as read from the entries table
        MusicPlayerRemote.openQueue(Arrays.asList(track), 0, true);
        idle();
        // Rows are written off the main thread, so the test polls until one history row appears; a
        // first play leaves its listen count at 0.
        List<QuranEntity> history = await(() -> HistoryDatabase.getDatabase(app).historyDao().getAllHistoryNormalList(), l -> l.size() == 1);
        assertEquals(7, history.get(0).getId());
        assertEquals(0, history.get(0).getListenCount());
        assertEquals(7, awaitLive(EntireDatabase.getDatabase(app).lastStateDao().getAllLastState(), l -> l.size() == 1).get(0).getId());

        // Playing the same track again raises its listen count to 1 without adding a second
        // history row.
        MusicPlayerRemote.INSTANCE.playSongAt(0);
        idle();
        history = await(() -> HistoryDatabase.getDatabase(app).historyDao().getAllHistoryNormalList(), l -> l.get(0).getListenCount() == 1);
        assertEquals(1, history.size());
    }

    @Test
    public void aStreamedTrackIsKeptInTheSmartCacheAndThenPlaysFromThere() throws Exception {
        // Track 8 has no cached file, so it is streamed from its https sound path and the server
        // must answer.
        StubServer.ensureRunning();
        MusicPlayerRemote.openQueue(tracks(8), 0, true);
        idle();
        assertEquals(DataSource.toDataSource(track(8).getSoundPath()), sources.get(sources.size() - 1));
        // Polls until the smart cache table has a row, then checks the file written under
        // cached(8).
        List<QuranEntity> cached = await(() -> SmartCasheDatabase.getDatabase(app).smartCacheDao().getAllSmartCacheNormalList(), l -> !l.isEmpty());
        assertEquals(8, cached.get(0).getId());
        File audio = cached(8);
        assertEquals(0xFF, Files.readAllBytes(audio.toPath())[0] & 0xFF);

        MusicPlayerRemote.INSTANCE.playSongAt(0);
        idle();
        // The second play of the same track opens the cached file path instead of the URL.
        assertEquals(DataSource.toDataSource(audio.getPath()), sources.get(sources.size() - 1));
        assertTrue(MusicPlayerRemote.isPlaying());
    }

    @Test
    public void startDownloadLeavesTheFileAndADownloadedRowAndAFailedOneStoresNothing() throws Exception {
        StubServer.ensureRunning();
        QuranEntity missing = track(10);
        // The path ends in "none", which the server is not expected to serve, so this download is
        // expected to fail.
        missing.setSoundPath("https://download.recitations.example/download/none");
        MusicPlayerRemote.startDownload(missing);
        MusicPlayerRemote.startDownload(track(9));
        // startDownload's startService is only recorded by Robolectric; startedDownload takes each
        // recorded DownloadService intent and the controller delivers them as start ids 1 and 2.
        ServiceController<DownloadService> downloads = Robolectric.buildService(DownloadService.class, startedDownload()).create().startCommand(0, 1);
        downloads.withIntent(startedDownload()).startCommand(0, 2);
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("Downloads"));

        List<QuranEntity> rows = awaitLive(DownloadedTracksDatabase.getDatabase(app).downloadedTracksDao().getAllDownloadedTracks(), l -> !l.isEmpty());
        // Only track 9 is stored; the failed download for track 10 leaves no row.
        assertEquals(1, rows.size());
        // The downloaded file sits in the external files folder under the same marker name cached
        // uses, with 9 as the id.
        File file = new File(app.getExternalFilesDir(null), QuranPlayingService.DEFAULT_DOWNLOADED_FILE_NAME_START + "**********9**********_SOUND_FILE");
        assertEquals(file.getPath(), rows.get(0).getDownloadedPath());
        assertEquals("1", rows.get(0).getIsDownloaded());
        assertEquals(0xFF, Files.readAllBytes(file.toPath())[0] & 0xFF);
        assertTrue(broadcasts().contains("result_dowload"));
    }

    // ---- rules ----

    @Test
    public void aSourceThatCannotBeOpenedLeavesThePlayerStopped() {
        // Opening the cached file of track 1 now throws, so preparing it fails.
        ShadowMediaPlayer.addException(DataSource.toDataSource(cached(1).getPath()), new IOException("unreadable"));
        MusicPlayerRemote.openQueue(tracks(1), 0, true);
        idle();
        assertFalse(MusicPlayerRemote.isPlaying());
        // -1 is the duration the remote reports when no source is prepared.
        assertEquals(-1, MusicPlayerRemote.INSTANCE.getSongDurationMillis());
        // the next track still plays
        MusicPlayerRemote.openQueue(tracks(2), 0, true);
        idle();
        assertTrue(MusicPlayerRemote.isPlaying());
    }

    // ---- helpers ----

    public static QuranEntity track(int id) {
        QuranEntity track = new QuranEntity();
        track.setId(id);
        track.setTitle("track " + id);
        track.setReciter_name("reciter");
        // Each track gets an https sound path ending in its id plus ".mp3"; tracks 1 to 7 still
        // play from their cached files.
        track.setSoundPath("https://download.recitations.example/download/1/" + id + ".mp3");
        return track;
    }

    public static List<QuranEntity> tracks(int... ids) {
        List<QuranEntity> list = new ArrayList<>();
        for (int id : ids) list.add(track(id));
        return list;
    }

    /** The folder the Offline screen lists, named with its markers, holding the audio. */
    File cached(int id) {
        // For id 3 the folder and the file inside it both get the name prefix +
        // "**********3**********_SOUND_FILE".
        String name = QuranPlayingService.DEFAULT_DOWNLOADED_FILE_NAME_START + "**********" + id + "**********_SOUND_FILE";
        return new File(new File(app.getCacheDir(), name), name);
    }

    Intent startedDownload() {
        // Every recorded start before the first DownloadService intent is taken and dropped; an
        // AssertionError follows if none is found.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (intent.getComponent().getClassName().equals(DownloadService.class.getName())) return intent;
        }
        throw new AssertionError("DownloadService was not started");
    }

    List<Integer> queueIds() {
        return MusicPlayerRemote.getPlayingQueue().stream().map(QuranEntity::getId).collect(Collectors.toList());
    }

    List<String> broadcasts() {
        // Actions of all broadcasts sent since the test began, so earlier ones stay in the list
        // and contains checks see them.
        return shadowOf(app).getBroadcastIntents().stream().map(Intent::getAction).collect(Collectors.toList());
    }

    public static void idle() {
        // Runs every task already due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void playToTheEnd() {
        // Idles first so pending start work runs, then moves the clock by DURATION so the track
        // completes, then idles again for the work completion posts.
        idle();
        ShadowLooper.idleMainLooper(DURATION, TimeUnit.MILLISECONDS);
        idle();
    }

    public static <T> T offMain(Callable<T> read) throws Exception {
        // Waits up to 20 s; a timeout throws TimeoutException and an exception from read arrives
        // wrapped in ExecutionException.
        return Executors.newSingleThreadExecutor().submit(read).get(20, TimeUnit.SECONDS);
    }

    static <T> T awaitLive(LiveData<T> live, Predicate<T> done) throws Exception {
        AtomicReference<T> value = new AtomicReference<>();
        // The observer keeps the latest value; it is only delivered while await idles the main
        // looper, so a null means nothing has arrived yet.
        live.observeForever(value::set);
        return await(value::get, v -> v != null && done.test(v));
    }

    /** Reads off the main thread, idling the main looper between reads, until done holds. */
    public static <T> T await(Callable<T> read, Predicate<T> done) throws Exception {
        // done is tested before the deadline, so a value that arrives at the last read is still
        // returned; the 50 ms sleep gives background writes time between reads.
        long until = System.currentTimeMillis() + 30_000;
        while (true) {
            T value = offMain(read);
            if (done.test(value)) return value;
            if (System.currentTimeMillis() > until) throw new AssertionError("still " + value);
            idle();
            Thread.sleep(50);
        }
    }
}
