/*
 * Exercises EntriesViewModel against the app's Room databases under Robolectric: first each job a
 * screen uses, then behaviour those jobs depend on, such as table replacement, favourite-flag
 * refresh and playlist merging. setUp empties the eight databases off the main thread and makes a
 * fresh view model through the standard factory. Writes go through the view model and land
 * asynchronously. Reads either wait on LiveData with await, which idles the main looper until a
 * predicate holds, or run blocking queries through offMain. drainWrites is used where a later call
 * has to see earlier writes already done.
 */
package com.obtetro.tvquranapp.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.AsyncTask;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.RoomDatabase;

import com.obtetro.tvquranapp.db.entities.ForYouDatabase;
import com.obtetro.tvquranapp.db.entities.PlayListEntity;
import com.obtetro.tvquranapp.db.entities.QuranEntity;
import com.obtetro.tvquranapp.db.entities.RecitersEntity;
import com.obtetro.tvquranapp.db.entities.SearchHistoryEntity;
import com.obtetro.tvquranapp.utils.ObteTroUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

/**
 * The view model's jobs as the screens call them, against the real Room databases, then the rules
 * they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class EntriesViewModelTest {

    private Application app;
    private EntriesViewModel vm;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The databases are process-wide singletons: empty them so each test starts clean.
        offMain(() -> {
            // clearAllTables may not run on the main thread, so the whole loop runs inside
            // offMain; returning null satisfies Callable.
            for (RoomDatabase db : Arrays.<RoomDatabase>asList(EntireDatabase.getDatabase(app),
                    HistoryDatabase.getDatabase(app), PlayingQueueDatabase.getDatabase(app),
                    FavoriteDatabase.getDatabase(app), SmartCasheDatabase.getDatabase(app),
                    DownloadedTracksDatabase.getDatabase(app), ForYouDatabase.getDatabase(app),
                    SectionsDatabase.getDatabase(app))) {
                db.clearAllTables();
            }
            return null;
        });
        // Created the way screens get it, through AndroidViewModelFactory.
        vm = ViewModelProvider.AndroidViewModelFactory.getInstance(app).create(EntriesViewModel.class);
    }

    // ---- jobs ----

    @Test
    public void entriesInsertedAreReadBack() {
        vm.insertEntriesList(tracks(1, 2, 3));
        // Read back in id order 1, 2, 3; await passes only once all three rows are there.
        assertEquals(Arrays.asList(1, 2, 3), ids(await(vm.getAllEntries(), l -> l.size() == 3)));
    }

    @Test
    public void azRecitersAreReadByContentLanguage() {
        vm.insertAZReciters(Arrays.asList(reciter(1, "ar"), reciter(2, "en"), reciter(3, "ar")));
        // Limit -1 returns all rows; with language "ar" only reciters 1 and 3 come back, and the
        // English reciter 2 is left out.
        List<RecitersEntity> arabic = await(vm.getAllRecitersAZ(-1, "ar"), l -> l.size() == 2);
        assertEquals(1, arabic.get(0).getId());
        assertEquals(3, arabic.get(1).getId());
        assertEquals("reciter 3", arabic.get(1).getName());
    }

    @Test
    public void sectionsAreReadByType() {
        // Each list is saved under a section type, here 4 and 5, and a read by type returns only
        // that section's tracks.
        vm.insertSectionList(tracks(1, 2), 4);
        vm.insertSectionList(tracks(3), 5);
        assertEquals(Arrays.asList(1, 2), ids(await(vm.getAllSingeSectionTracks(4, -1), l -> l.size() == 2)));
        assertEquals(Arrays.asList(3), ids(await(vm.getAllSingeSectionTracks(5, -1), l -> l.size() == 1)));
    }

    @Test
    public void favouriteTrackIsAddedAndRemoved() {
        // As the screens do: the track shown comes from the entries table, and the heart click
        // flags it there and adds it to the favourites.
        vm.insertEntriesList(tracks(7));
        // The stored copy is used from here on, as a screen holds the row it read from the entries
        // table.
        QuranEntity track = await(vm.getAllEntries(), l -> l.size() == 1).get(0);
        vm.updateEntry(track.setFavorite(true));
        vm.addTrackToFavorite(track);
        assertEquals(Arrays.asList(7), ids(await(vm.getAllFavoriteTracks(), l -> l.size() == 1)));
        // isTrackExistsInFavoritePlaylist is a blocking query, so it runs off the main thread; one
        // row means the track is a favourite.
        assertEquals(1, offMain(() -> vm.isTrackExistsInFavoritePlaylist(7)).size());

        vm.removeTrackfromFavorite(track);
        // Waits until the favourites list is empty before asking the blocking query again.
        await(vm.getAllFavoriteTracks(), List::isEmpty);
        assertTrue(offMain(() -> vm.isTrackExistsInFavoritePlaylist(7)).isEmpty());
    }

    @Test
    public void favouriteReciterIsAddedAndRemoved() {
        // setFavorite returns the reciter, so the flagged object is what gets stored.
        RecitersEntity reciter = reciter(9, "ar").setFavorite(true);
        vm.insertFavoriteReciter(reciter);
        await(vm.getAllFavoritesReciters(), l -> l.size() == 1);
        // The per-reciter query returns a list: one row while the reciter is a favourite, none
        // after deletion.
        await(vm.isFavoriteReciter(9), l -> l.size() == 1);

        vm.deleteSingeFavoriteReciter(reciter);
        await(vm.isFavoriteReciter(9), List::isEmpty);
    }

    @Test
    public void playlistIsCreatedFilledEmptiedAndRemoved() {
        vm.createNewPlaylist("Night");
        List<PlayListEntity> playlists = await(vm.getAllPlaylists(), l -> l.size() == 1);
        assertEquals("Night", playlists.get(0).getPlaylist_name());
        assertEquals(1, offMain(() -> vm.fetchPlaylists()).size());

        vm.insertListIntoPlaylists(tracks(1, 2), "Night");
        // getAllTracksInAllPlaylists returns tracks of every playlist, so both the wait and the
        // check first keep only those in Night.
        assertEquals(Arrays.asList(1, 2), ids(inPlaylist(await(vm.getAllTracksInAllPlaylists(),
                l -> inPlaylist(l, "Night").size() == 2), "Night")));

        // A new track object with the same id is enough to remove it from the playlist.
        vm.removeTrackFromPlaylist(track(1), "Night");
        assertEquals(Arrays.asList(2), ids(inPlaylist(await(vm.getAllTracksInAllPlaylists(),
                l -> inPlaylist(l, "Night").size() == 1), "Night")));

        vm.removePlaylist(playlists.get(0));
        await(vm.getAllPlaylists(), List::isEmpty);
    }

    @Test
    public void downloadedTrackIsStoredAndDeleted() {
        // The offline and downloaded flags are strings, with "1" meaning set; the path must come
        // back as stored.
        QuranEntity track = track(5).setOffline("1").setDownloadedPath("/files/5.mp3").setIsDownloaded("1");
        vm.insertDownloadedTrack(track);
        QuranEntity stored = await(vm.getAllDownloadedTracks(), l -> l.size() == 1).get(0);
        assertEquals("/files/5.mp3", stored.getDownloadedPath());
        assertEquals("1", stored.getIsDownloaded());

        vm.deleteDownloadedTrack(stored);
        await(vm.getAllDownloadedTracks(), List::isEmpty);
    }

    @Test
    public void forYouTrackIsStoredAndUpdated() {
        vm.insertForYouTrack(track(3));
        QuranEntity stored = await(vm.getAllForYouTracks(), l -> l.size() == 1).get(0);

        // The row read back is flagged and passed to the update; the wait passes once the first
        // for-you row reads as favourite.
        vm.updateForYouTrack(stored.setFavorite(true));
        await(vm.getAllForYouTracks(), l -> l.get(0).isFavorite);
    }

    @Test
    public void historyKeepsOneRowPerTrackAndCountsListens() {
        QuranEntity track = track(4);
        track.setUnique_id(40);
        vm.insertHistoryTrack(track);
        vm.insertHistoryTrack(track);
        // Two inserts of the same track with unique id 40 leave one history row, whose listen
        // count must read 1 and whose id is still 4.
        List<QuranEntity> history = await(vm.getAllHistory(), l -> l.size() == 1 && l.get(0).getListenCount() == 1);
        assertEquals(4, history.get(0).getId());
    }

    @Test
    public void historyListsAnAfternoonListenBeforeThatMorningsOne() {
        // The player stamps each listen with the local time: at ten in the morning, then at three in the afternoon.
        TimeZone zone = TimeZone.getDefault();
        // The hour now in UTC; each offset below is the wanted local hour minus it. For example at
        // 07 UTC the morning zone is +3 hours, giving 10, and the afternoon zone +8, giving 15.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        try {
            QuranEntity morning = track(1);
            TimeZone.setDefault(new SimpleTimeZone((10 - utcHour) * 3_600_000, "morning"));
            morning.setLastListendTimeStamp(ObteTroUtils.getCurrentTimeStamp());
            vm.insertHistoryTrack(morning);
            QuranEntity afternoon = track(2);
            TimeZone.setDefault(new SimpleTimeZone((15 - utcHour) * 3_600_000, "afternoon"));
            afternoon.setLastListendTimeStamp(ObteTroUtils.getCurrentTimeStamp());
            vm.insertHistoryTrack(afternoon);
        } finally {
            // The default zone is process-wide, so it is put back even if a step throws.
            TimeZone.setDefault(zone);
        }
        // The afternoon listen, track 2, must come first though it was inserted second, so history
        // is ordered by the stamped time, later first.
        assertEquals(Arrays.asList(2, 1), ids(await(vm.getAllHistory(), l -> l.size() == 2)));
    }

    @Test
    public void smartCacheIsStoredAndRead() {
        vm.insertListSmartCahe(tracks(1, 2));
        await(vm.getAllSmartCache(), l -> l.size() == 2);
        // getAllSmartCacheNormalList is the blocking counterpart of the LiveData read and must see
        // the same two rows.
        assertEquals(2, offMain(() -> vm.getAllSmartCacheNormalList()).size());
    }

    @Test
    public void searchHistoryIsStoredAndCleared() {
        SearchHistoryEntity search = new SearchHistoryEntity();
        // search_text is a public field set directly; the getter must return the same text.
        search.search_text = "yasin";
        vm.insertSearchHistory(search);
        assertEquals("yasin", await(vm.getAllSearchHistory(), l -> l.size() == 1).get(0).getSearch_text());

        vm.deleteAllSearchHistory();
        await(vm.getAllSearchHistory(), List::isEmpty);
    }

    // ---- rules ----

    @Test
    public void insertingEntriesReplacesTheWholeTable() {
        vm.insertEntriesList(tracks(1, 2, 3));
        vm.insertEntriesList(tracks(8, 9));
        // The second insert drops the first three rows instead of adding to them, so only 8 and 9
        // remain.
        assertEquals(Arrays.asList(8, 9), ids(await(vm.getAllEntries(), l -> l.size() == 2)));
    }

    @Test
    public void refreshFavoriteFlagsCopiesWithTheSameId() {
        vm.insertEntriesList(tracks(7, 8));
        QuranEntity favourite = track(7).setFavorite(true);
        // The favourite has id 7 but a different unique_id, 500; refreshFavorite still flags entry
        // 7, so matching goes by id.
        favourite.setUnique_id(500);
        vm.addTrackToFavorite(favourite);
        // The favourite insert must be finished before refreshFavorite reads the favourites.
        drainWrites();

        vm.refreshFavorite();
        List<QuranEntity> entries = await(vm.getAllEntries(), l -> l.size() == 2 && l.get(0).isFavorite);
        assertEquals(7, entries.get(0).getId());
        // Entry 8 was never a favourite and stays unflagged.
        assertFalse(entries.get(1).isFavorite);
    }

    @Test
    public void refreshFavoriteClearsTheFlagOfATrackNoLongerFavourite() {
        vm.insertEntriesList(tracks(7));
        // The same track sits in the entries, for-you and history tables; the refresh flags all
        // three, as the wait on history shows.
        vm.insertForYouTrack(track(7));
        vm.insertHistoryTrack(track(7));
        QuranEntity favourite = track(7).setFavorite(true);
        vm.addTrackToFavorite(favourite);
        vm.refreshFavorite();
        drainWrites();
        await(vm.getAllHistory(), l -> l.size() == 1 && l.get(0).isFavorite);

        // After removal, a second refresh must clear the flag in each of the three tables, checked
        // one by one.
        vm.removeTrackfromFavorite(favourite);
        vm.refreshFavorite();
        await(vm.getAllEntries(), l -> l.size() == 1 && !l.get(0).isFavorite);
        await(vm.getAllForYouTracks(), l -> l.size() == 1 && !l.get(0).isFavorite);
        await(vm.getAllHistory(), l -> l.size() == 1 && !l.get(0).isFavorite);
    }

    @Test
    public void trackKeepsItsOtherPlaylistsWhenAddedOrRemoved() {
        vm.insertListIntoPlaylists(tracks(1), "Morning");
        // The dialog hands over the screen's own copy of the track, which knows no playlists.
        vm.insertListIntoPlaylists(tracks(1), "Night");
        List<QuranEntity> rows = await(vm.getAllTracksInAllPlaylists(), l -> inPlaylist(l, "Night").size() == 1);
        assertEquals(1, rows.size());
        // One row, not two, with playlist names Morning then Night: the second insert merges into
        // the existing row.
        assertEquals(Arrays.asList("Morning", "Night"), rows.get(0).getPlaylistList());

        vm.removeTrackFromPlaylist(track(1), "Morning");
        rows = await(vm.getAllTracksInAllPlaylists(), l -> inPlaylist(l, "Morning").isEmpty());
        // Removing from Morning leaves Night in place.
        assertEquals(Arrays.asList("Night"), rows.get(0).getPlaylistList());
    }

    @Test
    public void limitMinusOneMeansAll() {
        vm.insertSectionList(tracks(1, 2, 3), 4);
        vm.insertAZReciters(Arrays.asList(reciter(1, "en"), reciter(2, "en"), reciter(3, "en")));
        // -1 returns all three section tracks and 2 caps the result at two; reciters follow the
        // same rule with and without a language.
        await(vm.getAllSingeSectionTracks(4, -1), l -> l.size() == 3);
        assertEquals(2, await(vm.getAllSingeSectionTracks(4, 2), l -> !l.isEmpty()).size());
        await(vm.getAllRecitersAZ(-1, "en"), l -> l.size() == 3);
        assertEquals(1, await(vm.getAllRecitersAZ(1, "en"), l -> !l.isEmpty()).size());
        await(vm.getAllRecitersAZ(-1), l -> l.size() == 3);
        assertEquals(2, await(vm.getAllRecitersAZ(2), l -> !l.isEmpty()).size());
    }

    // ---- helpers ----

    private static QuranEntity track(int id) {
        // Only id and title are set; the title follows "track N", e.g. "track 4".
        QuranEntity track = new QuranEntity();
        track.setId(id);
        track.setTitle("track " + id);
        return track;
    }

    private static List<QuranEntity> tracks(int... ids) {
        List<QuranEntity> list = new ArrayList<>();
        for (int id : ids) list.add(track(id));
        return list;
    }

    private static RecitersEntity reciter(int id, String language) {
        return new RecitersEntity().setId(id).setName("reciter " + id).setLanguage(language);
    }

    private static List<Integer> ids(List<QuranEntity> tracks) {
        List<Integer> ids = new ArrayList<>();
        for (QuranEntity track : tracks) ids.add(track.getId());
        return ids;
    }

    private static List<QuranEntity> inPlaylist(List<QuranEntity> tracks, String name) {
        List<QuranEntity> in = new ArrayList<>();
        // Keeps the list's order and only tracks whose playlist names include name.
        for (QuranEntity track : tracks) if (track.getPlaylistList().contains(name)) in.add(track);
        return in;
    }

    /** Waits until every write queued so far on the repository's serial executor has run. */
    private static void drainWrites() {
        CountDownLatch done = new CountDownLatch(1);
        // The serial executor runs tasks one at a time in order, so the countdown runs only after
        // every task queued before it; the wait gives up after five seconds.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        try {
            assertTrue(done.await(5, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Blocking Room reads may not run on the main thread, as on a device. */
    private static <T> T offMain(Callable<T> read) {
        try {
            // Each call makes a new single-thread executor and waits up to five seconds; any
            // failure or timeout becomes an AssertionError, so tests need no throws clause.
            return Executors.newSingleThreadExecutor().submit(read).get(5, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Observes the LiveData, idling the main looper until a value passes the check. */
    private static <T> T await(LiveData<T> live, Predicate<T> until) {
        AtomicReference<T> last = new AtomicReference<>();
        // The observer only stores the latest value; LiveData delivers on the main thread, which
        // is why the loop idles the main looper.
        Observer<T> observer = last::set;
        live.observeForever(observer);
        try {
            // Polls every 10 ms for up to five seconds and returns as soon as a non-null value
            // passes until.
            long end = System.currentTimeMillis() + 5000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                T value = last.get();
                if (value != null && until.test(value)) return value;
                Thread.sleep(10);
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        } finally {
            // The observer is removed on every exit so it does not stay attached to LiveData that
            // later calls observe again.
            live.removeObserver(observer);
        }
        fail("LiveData never reached the expected state; last value: " + last.get());
        // fail always throws; the return only satisfies the compiler.
        return null;
    }
}
