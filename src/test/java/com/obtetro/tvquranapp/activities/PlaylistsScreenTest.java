/*
 * Robolectric tests that drive MainActivity through its bottom bar into the playlists tab, the
 * playlist details screen and the offline tab. Each test first seeds the stores through an
 * EntriesViewModel over the same Application the screens use, then taps views and checks visible
 * text, row counts, the navigation destination and the MusicPlayerRemote queue. Every seeding
 * helper waits until the store's LiveData reports the new row, so a screen opened afterwards sees
 * it. Shared set-up and launching come from MainScreenTest, and tearDown closes whatever was
 * launched, so no activity outlives a test.
 */
package com.obtetro.tvquranapp.activities;

import static com.obtetro.tvquranapp.QuranPlayingServiceTest.track;
import static com.obtetro.tvquranapp.QuranPlayingServiceTest.tracks;
import static com.obtetro.tvquranapp.activities.MainScreenTest.launch;
import static com.obtetro.tvquranapp.activities.MainScreenTest.list;
import static com.obtetro.tvquranapp.activities.MainScreenTest.nav;
import static com.obtetro.tvquranapp.activities.MainScreenTest.rowTitle;
import static com.obtetro.tvquranapp.activities.MainScreenTest.value;
import static com.obtetro.tvquranapp.activities.MainScreenTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obtetro.tvquranapp.DeviceServices;
import com.obtetro.tvquranapp.QuranPlayingService;
import com.obtetro.tvquranapp.R;
import com.obtetro.tvquranapp.db.EntriesViewModel;
import com.obtetro.tvquranapp.db.entities.QuranEntity;
import com.obtetro.tvquranapp.db.entities.RecitersEntity;
import com.obtetro.tvquranapp.services.MusicPlayerRemote;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/**
 * The playlists tab, the playlist details screen and the offline tab, reached from the launcher's
 * bottom bar as a user reaches them, over the databases and files the app writes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = DeviceServices.class)
public class PlaylistsScreenTest {
    /**
     * details() compares a name with these two values to decide which fixed container to click. It
     * then asserts that the destination's "playlist_name" argument equals the same value, so both
     * must match what the playlists screen passes for favourites and downloads.
     */
    static final String FAVOURITES = "favorite_plalist_unique_name_012520582466466864654684987864654687847686";
    static final String DOWNLOADS = "downloads_plalist_unique_name_012520582466466864654684987864654687847686";

    /**
     * Set fresh in setUp for each test; the view model is built on it, and the download and cache
     * helpers place their files under its directories.
     */
    Application app;
    /**
     * Used both to write seed rows and to read stores back through value(), so the assertions see
     * the same data the screens observe.
     */
    EntriesViewModel vm;

    @Before
    public void setUp() throws Exception {
        app = MainScreenTest.prepare();
        vm = new EntriesViewModel(app);
    }

    @After
    public void tearDown() {
        MainScreenTest.closeLaunched();
    }

    // ---- set-up as the app writes it ----

    void favourite(int id) throws InterruptedException {
        // The entity is flagged as favourite before it is stored. Because the write may land
        // later, the helper polls the favourites list until the id appears.
        vm.addTrackToFavorite(track(id).setFavorite(true));
        waitFor("favourite stored", () -> value(vm.getAllFavoriteTracks()).stream().anyMatch(t -> t.getId() == id));
    }

    /** A downloaded track: the file DownloadService writes, named with its markers, and its row. */
    File downloaded(int id, boolean fileOnDisk) throws Exception {
        // The name joins the service's download prefix, a marker run, the id, the same marker run
        // and a suffix. With id 3 the id sits between the two marker runs, right before
        // "_SOUND_FILE".
        File file = new File(app.getExternalFilesDir(null), QuranPlayingService.DEFAULT_DOWNLOADED_FILE_NAME_START + "**********" + id + "**********_SOUND_FILE");
        // With fileOnDisk false only the row is stored, which models a download whose file has
        // gone; the playlists tab and the downloads list skip such rows.
        if (fileOnDisk) Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xFB});
        // The row's path points at the file whether or not it exists, so the screens have to check
        // the disk themselves.
        vm.insertDownloadedTrack(track(id).setDownloadedPath(file.getPath()));
        waitFor("download row stored", () -> value(vm.getAllDownloadedTracks()).stream().anyMatch(t -> t.getId() == id));
        return file;
    }

    /** A track the smart cache holds: its folder in the cache directory, named with its markers, and its row. */
    File cached(int id) throws Exception {
        // A cache entry is a folder, named like a downloaded file, that holds one file of the same
        // name. The folder is returned, so a caller must delete the inner file first, because
        // File.delete fails on a non-empty directory.
        String name = QuranPlayingService.DEFAULT_DOWNLOADED_FILE_NAME_START + "**********" + id + "**********_SOUND_FILE";
        File dir = new File(app.getCacheDir(), name);
        dir.mkdirs();
        Files.write(new File(dir, name).toPath(), new byte[]{(byte) 0xFF, (byte) 0xFB});
        vm.insertsmartCacheEntity(track(id));
        waitFor("cache row stored", () -> value(vm.getAllSmartCache()).stream().anyMatch(t -> t.getId() == id));
        return dir;
    }

    /**
     * The playlist must exist before tracks are inserted under its name. The wait then counts the
     * tracks carrying that name: ("Night", 5, 6) waits until exactly 2 do.
     */
    void playlist(String name, int... ids) throws InterruptedException {
        vm.createNewPlaylist(name);
        vm.insertListIntoPlaylists(tracks(ids), name);
        waitFor("playlist stored", () -> value(vm.getAllTracksInAllPlaylists()).stream()
                .filter(t -> t.getPlaylistList().contains(name)).count() == ids.length);
    }

    void likedReciter(int id, String name) throws InterruptedException {
        vm.insertFavoriteReciter(new RecitersEntity().setId(id).setName(name).setFavorite(true));
        // The wait ends once the liked-reciter list is non-empty, so a second call returns as soon
        // as any liked reciter is stored.
        waitFor("reciter stored", () -> value(vm.getAllFavoritesReciters()).size() > 0);
    }

    // ---- screens ----

    MainActivity tab(int destination) throws InterruptedException {
        // Launches a new MainActivity and then switches to the given tab.
        return tab(launch(new Intent(app, MainActivity.class)), destination);
    }

    MainActivity tab(MainActivity activity, int destination) throws InterruptedException {
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(destination);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(destination, nav(activity).getCurrentDestination().getId());
        return activity;
    }

    MainActivity details(String name) throws InterruptedException {
        return details(launch(new Intent(app, MainActivity.class)), name);
    }

    /** Opens the details of favourites, downloads or a user playlist from the playlists tab. */
    MainActivity details(MainActivity activity, String name) throws InterruptedException {
        // Details screens are always reached through the playlists tab. Favourites and downloads
        // have fixed containers there, but any other name opens the first listed playlist, so
        // callers rely on the wanted playlist being the first row shown.
        tab(activity, R.id.playlistsFragment);
        if (name.equals(FAVOURITES)) {
            activity.findViewById(R.id.favorit_playlist_container).performClick();
        } else if (name.equals(DOWNLOADS)) {
            activity.findViewById(R.id.downloaded_playlist_container).performClick();
        } else {
            RecyclerView playlists = list(activity, R.id.recyclerView_playlists);
            waitFor("playlists shown", () -> playlists.getChildCount() > 0);
            playlists.getChildAt(0).performClick();
        }
        // Idling lets the click's navigation run. The two asserts confirm the destination and that
        // it received the requested playlist name as an argument.
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.playlistDetailsFragment, nav(activity).getCurrentDestination().getId());
        assertEquals(name, nav(activity).getCurrentBackStackEntry().getArguments().getString("playlist_name"));
        return activity;
    }

    /** Home's first Quran selection as the entries store holds it, once home shows it. */
    QuranEntity firstSelection(RecyclerView selections) throws InterruptedException {
        // The wait needs both a visible list and at least one row. The title of row 0 is then
        // matched against the entries store, and get() throws if no entry has that title.
        waitFor("quran selections shown", () -> selections.isShown() && selections.getChildCount() > 0);
        String title = rowTitle(selections, 0);
        return value(vm.getAllEntries()).stream().filter(t -> title.equals(t.getTitle())).findFirst().get();
    }

    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens a "more" menu and picks one of its items. */
    static void pick(View more, int item) {
        // Clicking the button opens a new popup, which ShadowPopupMenu returns as the latest one.
        // The item's listener is then invoked directly; findItem returns null if the menu lacks
        // that item.
        more.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    static List<Integer> queueIds() {
        // Ids in queue order with duplicates kept, so tests compare them against exact lists.
        return MusicPlayerRemote.getPlayingQueue().stream().map(QuranEntity::getId).collect(Collectors.toList());
    }

    static boolean shows(RecyclerView list, int rows) {
        // True only for a visible list with an adapter and exactly the given number of laid-out
        // rows. shows(list, 0) therefore passes for a visible, empty list.
        return list.isShown() && list.getAdapter() != null && list.getChildCount() == rows;
    }

    // ---- playlists tab ----

    @Test
    public void playlistsTabCountsFavouritesDownloadsOnDiskAndLikedReciters() throws Exception {
        // Two favourites should show "2 tracks". Downloads 3 and 4 are both stored, but only track
        // 3's file exists, so "1 tracks" is expected. One liked reciter shows the singular "1
        // reciter".
        favourite(1);
        favourite(2);
        downloaded(3, true);
        downloaded(4, false); // a row whose file is gone is not counted
        likedReciter(7, "reciter 7");
        MainActivity activity = tab(R.id.playlistsFragment);
        assertEquals("Playlists", text(activity, R.id.app_name_text));
        waitFor("counts shown", () -> text(activity, R.id.number).equals("2 tracks")
                && text(activity, R.id.number_downloads).equals("1 tracks") && text(activity, R.id.reciters_number).equals("1 reciter"));

        // The tab is already open, so this checks that the reciter count follows the store live
        // and switches to the plural form.
        likedReciter(8, "reciter 8");
        waitFor("reciters counted", () -> text(activity, R.id.reciters_number).equals("2 reciters"));
    }

    @Test
    public void theUsersPlaylistsAreListedAndOneOpensItsDetails() throws Exception {
        // details("Night") clicks the first playlist row, which is this playlist's row because it
        // is the only one.
        playlist("Night", 5, 6);
        MainActivity activity = details("Night");
        assertEquals("Night", text(activity, R.id.app_name_text));
        RecyclerView tracks = list(activity, R.id.fragment_FullList_recyclerView);
        waitFor("its tracks shown", () -> shows(tracks, 2));
        assertEquals("track 5", rowTitle(tracks, 0));
    }

    @Test
    public void theFavouritesAndDownloadsPopupsPlayAllAndAddToTheQueue() throws Exception {
        // Favourites hold tracks 1 and 2. Downloads hold rows 3 and 4, but only 3 has a file,
        // which decides what the downloads popup plays and queues.
        favourite(1);
        favourite(2);
        downloaded(3, true);
        downloaded(4, false);
        MainActivity activity = tab(R.id.playlistsFragment);

        View favouritesMenu = activity.findViewById(R.id.menu);
        // This click opens the favourites popup only to check its items: it must offer no
        // remove-playlist action, because favourites cannot be deleted.
        favouritesMenu.performClick();
        assertNull(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.action_remove_playlist));
        pick(favouritesMenu, R.id.action_play_all);
        // Play all replaces the queue with the favourites in order, [1, 2], and starts playback.
        waitFor("favourites playing", () -> queueIds().equals(Arrays.asList(1, 2)) && MusicPlayerRemote.isPlaying());
        pick(activity.findViewById(R.id.menu_downloads), R.id.action_add_to_playing_queue);
        // Adding downloads appends only tracks whose file exists, so [1, 2] becomes [1, 2, 3],
        // without 4.
        waitFor("downloads queued", () -> queueIds().equals(Arrays.asList(1, 2, 3)));

        pick(activity.findViewById(R.id.menu_downloads), R.id.action_play_all);
        // Play all on downloads replaces the whole queue, leaving [3]. Adding favourites
        // afterwards appends them to give [3, 1, 2].
        waitFor("downloads playing", () -> queueIds().equals(Arrays.asList(3)));
        pick(favouritesMenu, R.id.action_add_to_playing_queue);
        waitFor("favourites queued", () -> queueIds().equals(Arrays.asList(3, 1, 2)));
    }

    @Test
    public void aPlaylistsPopupPlaysItQueuesItAndRemovesIt() throws Exception {
        playlist("Night", 5, 6);
        // Track 6 sits in both playlists, so removing "Night" later must not strip "Dawn" from it.
        playlist("Dawn", 6, 7);
        MainActivity activity = tab(R.id.playlistsFragment);
        RecyclerView playlists = list(activity, R.id.recyclerView_playlists);
        waitFor("playlists shown", () -> shows(playlists, 2));
        assertEquals("Night", ((TextView) playlists.getChildAt(0).findViewById(R.id.sorahName)).getText().toString());

        pick(playlists.getChildAt(0).findViewById(R.id.menu), R.id.action_play_all);
        waitFor("playlist playing", () -> queueIds().equals(Arrays.asList(5, 6)) && MusicPlayerRemote.isPlaying());
        pick(playlists.getChildAt(0).findViewById(R.id.menu), R.id.action_add_to_playing_queue);
        // Adding a playlist that is already queued appends it again, so duplicates are expected:
        // [5, 6, 5, 6].
        waitFor("playlist queued", () -> queueIds().equals(Arrays.asList(5, 6, 5, 6)));

        pick(playlists.getChildAt(0).findViewById(R.id.menu), R.id.action_remove_playlist);
        // Only "Dawn" stays listed. The last wait checks that the store also dropped the name
        // "Night" from every track's playlist list.
        waitFor("playlist removed", () -> shows(playlists, 1));
        assertEquals("Dawn", ((TextView) playlists.getChildAt(0).findViewById(R.id.sorahName)).getText().toString());
        waitFor("its name left its tracks", () -> value(vm.getAllTracksInAllPlaylists()).stream()
                .noneMatch(t -> t.getPlaylistList().contains("Night")));
    }

    // ---- playlist details ----

    @Test
    public void favouritesShowTheFavouriteTracksAndTheLikedReciters() throws Exception {
        // Two favourite tracks and one liked reciter fill both sections of the favourites screen,
        // so its empty text must stay hidden.
        favourite(1);
        favourite(2);
        likedReciter(7, "reciter 7");
        MainActivity activity = details(FAVOURITES);
        assertEquals("Favourites", text(activity, R.id.app_name_text));
        RecyclerView tracks = list(activity, R.id.fragment_FullList_recyclerView);
        waitFor("favourites shown", () -> shows(tracks, 2));
        RecyclerView reciters = list(activity, R.id.recyclerView_reciters_you_like);
        waitFor("liked reciters shown", () -> shows(reciters, 1));
        assertEquals("reciter 7", ((TextView) reciters.getChildAt(0).findViewById(R.id.rectirsName)).getText().toString());
        assertFalse(activity.findViewById(R.id.emptyText).isShown());

        // "Show all" opens the full reciters list and passes reciters_type "reciters_you_like" to
        // tell that screen which list to show.
        activity.findViewById(R.id.show_all_reciters_you_like).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.fullRecitersFragment, nav(activity).getCurrentDestination().getId());
        assertEquals("reciters_you_like", nav(activity).getCurrentBackStackEntry().getArguments().getString("reciters_type"));
    }

    @Test
    public void aReciterNoLongerLikedOnItsProfileLeavesTheLikedReciters() throws Exception {
        likedReciter(7, "reciter 7");
        likedReciter(8, "reciter 8");
        MainActivity activity = details(FAVOURITES);
        RecyclerView reciters = list(activity, R.id.recyclerView_reciters_you_like);
        waitFor("liked reciters shown", () -> shows(reciters, 2));
        // The row for "reciter 8" is found by name, because the order of liked reciters is not
        // assumed. Its click opens that reciter's profile.
        for (int i = 0; i < 2; i++) {
            if (((TextView) reciters.getChildAt(i).findViewById(R.id.rectirsName)).getText().toString().equals("reciter 8")) reciters.getChildAt(i).performClick();
        }
        ReciterProfileScreenTest.loaded(activity);
        View heart = activity.findViewById(R.id.love_img);
        // The heart must first show the filled icon, proving the profile knows the reciter is
        // liked. Tapping it then unlikes the reciter and leaves one liked reciter in the store.
        waitFor("a liked reciter", () -> ReciterProfileScreenTest.icon(heart) == R.drawable.ic_favorite);
        heart.performClick();
        waitFor("no longer liked", () -> value(vm.getAllFavoritesReciters()).size() == 1);

        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        // The list is looked up again after going back, because the favourites screen rebuilt its
        // views.
        RecyclerView shown = list(activity, R.id.recyclerView_reciters_you_like);
        waitFor("one liked reciter shown", () -> shows(shown, 1));
        assertEquals("reciter 7", ((TextView) shown.getChildAt(0).findViewById(R.id.rectirsName)).getText().toString());
    }

    @Test
    public void aRowPlaysAndItsHeartTakesItOutOfTheFavourites() throws Exception {
        favourite(1);
        favourite(2);
        MainActivity activity = details(FAVOURITES);
        RecyclerView tracks = list(activity, R.id.fragment_FullList_recyclerView);
        waitFor("favourites shown", () -> shows(tracks, 2));
        // Tapping row 1 plays track 2, with all the favourites, [1, 2], as the queue.
        tracks.getChildAt(1).performClick();
        waitFor("playing", () -> MusicPlayerRemote.isPlaying() && MusicPlayerRemote.INSTANCE.getCurrentTrack().getId() == 2);
        assertEquals(Arrays.asList(1, 2), queueIds());

        // The heart on row 0 takes track 1 out of the favourites. Both the list and the store drop
        // to one, so track 2 becomes the first row.
        tracks.getChildAt(0).findViewById(R.id.love_img).performClick();
        waitFor("left the favourites", () -> shows(tracks, 1) && value(vm.getAllFavoriteTracks()).size() == 1);
        assertEquals("track 2", rowTitle(tracks, 0));
    }

    @Test
    public void removeFromDownloadsDeletesTheFileAndTheRow() throws Exception {
        File kept = downloaded(3, true);
        File removed = downloaded(4, true);
        MainActivity activity = details(DOWNLOADS);
        assertEquals("Downloads", text(activity, R.id.app_name_text));
        RecyclerView tracks = list(activity, R.id.fragment_FullList_recyclerView);
        waitFor("downloads shown", () -> shows(tracks, 2));

        // Row 1 holds track 4. Removing it must delete its file and its row, while track 3's file
        // and row stay.
        pick(tracks.getChildAt(1).findViewById(R.id.menu), R.id.action_remove_from_downloads);
        waitFor("row gone", () -> shows(tracks, 1) && value(vm.getAllDownloadedTracks()).size() == 1);
        assertFalse(removed.exists());
        assertTrue(kept.exists());
        assertEquals("track 3", rowTitle(tracks, 0));
    }

    @Test
    public void removeFromPlaylistTakesTheTrackOutOfThatPlaylistOnly() throws Exception {
        playlist("Night", 5, 6);
        // Track 6 is also a favourite, so removing it from "Night" must leave its favourite row in
        // place.
        favourite(6);
        MainActivity activity = details("Night");
        RecyclerView tracks = list(activity, R.id.fragment_FullList_recyclerView);
        waitFor("playlist shown", () -> shows(tracks, 2));

        pick(tracks.getChildAt(1).findViewById(R.id.menu), R.id.action_remove_from_playlist);
        waitFor("row gone", () -> shows(tracks, 1));
        assertEquals("track 5", rowTitle(tracks, 0));
        assertTrue(value(vm.getAllFavoriteTracks()).stream().anyMatch(t -> t.getId() == 6));
    }

    @Test
    public void aHeartOnHomeChangesOnlyTheFavouriteFlagOfATrackInAPlaylist() throws Exception {
        MainActivity activity = launch(new Intent(app, MainActivity.class));
        RecyclerView selections = list(activity, R.id.recyclerView_quran_selection);
        QuranEntity shown = firstSelection(selections);
        String title = shown.getTitle();
        // The shown home track is put into a playlist before its heart is tapped. This checks that
        // the favourite flag and the playlist membership are stored independently.
        vm.createNewPlaylist("Night Prayer");
        vm.insertListIntoPlaylists(Arrays.asList(shown), "Night Prayer");

        selections.getChildAt(0).findViewById(R.id.love_img).performClick();
        waitFor("stored as favourite", () -> value(vm.getAllFavoriteTracks()).stream().anyMatch(t -> title.equals(t.getTitle())));
        // Only one favourite exists here, so get(0) is that track, and it keeps the playlist name
        // it already carried.
        assertTrue(value(vm.getAllFavoriteTracks()).get(0).getPlaylistList().contains("Night Prayer"));
        // The row is looked up again through list() before the second tap, because home may have
        // rebound its rows.
        list(activity, R.id.recyclerView_quran_selection).getChildAt(0).findViewById(R.id.love_img).performClick();
        waitFor("favourite removed", () -> value(vm.getAllFavoriteTracks()).isEmpty());
        // Un-favouriting must not remove the track from its playlist.
        assertTrue(value(vm.getAllTracksInAllPlaylists()).stream().anyMatch(t -> title.equals(t.getTitle())
                && t.getPlaylistList().contains("Night Prayer")));
    }

    @Test
    public void thePlayersHeartTappedTwiceKeepsThePlayingTrackInItsPlaylist() throws Exception {
        MainActivity activity = launch(new Intent(app, MainActivity.class));
        RecyclerView selections = list(activity, R.id.recyclerView_quran_selection);
        QuranEntity shown = firstSelection(selections);
        playlist("Night Prayer", shown.getId());
        // Tapping the home row starts playback of that track; the player's heart then acts on the
        // track that is playing.
        selections.getChildAt(0).performClick();
        waitFor("playing", () -> MusicPlayerRemote.isPlaying() && MusicPlayerRemote.INSTANCE.getCurrentTrack().getId() == shown.getId());

        activity.findViewById(R.id.favoritButton).performClick();
        // Each tap toggles the stored favourite, first to true and then back to false. Afterwards
        // the track must still belong to "Night Prayer".
        PlayerPanelTest.favouriteStored(shown.getId(), true);
        activity.findViewById(R.id.favoritButton).performClick();
        PlayerPanelTest.favouriteStored(shown.getId(), false);
        assertTrue(value(vm.getAllTracksInAllPlaylists()).stream().anyMatch(t -> t.getId() == shown.getId()
                && t.getPlaylistList().contains("Night Prayer")));
    }

    @Test
    public void aHeartOnAReciterProfileAndThenOneOnHomeAreBothFavourites() throws Exception {
        // The activity opens straight on a reciter profile through a VIEW intent, and loaded()
        // waits until the profile is ready.
        MainActivity activity = ReciterProfileScreenTest.loaded(launch(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://recitations.example/ar/scholar/5/x/samir-rashid"))));
        ReciterProfileScreenTest.track(activity, 0).findViewById(R.id.love_img).performClick();
        waitFor("profile track stored", () -> value(vm.getAllFavoriteTracks()).size() == 1);
        String liked = value(vm.getAllFavoriteTracks()).get(0).getTitle();

        // Going back from the profile must land on home, where the first selection is hearted too.
        // Both titles must then be among the favourites.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.scrollingFragment, nav(activity).getCurrentDestination().getId());
        RecyclerView selections = list(activity, R.id.recyclerView_quran_selection);
        String title = firstSelection(selections).getTitle();
        selections.getChildAt(0).findViewById(R.id.love_img).performClick();
        waitFor("both stored", () -> value(vm.getAllFavoriteTracks()).size() == 2);
        List<String> titles = value(vm.getAllFavoriteTracks()).stream().map(QuranEntity::getTitle).collect(Collectors.toList());
        assertTrue(titles.contains(liked) && titles.contains(title));
    }

    @Test
    public void eachDetailsViewShowsItsOwnEmptyText() throws Exception {
        // The playlist has no tracks, so each of the three details views shows its own empty text.
        vm.createNewPlaylist("Night");
        MainActivity activity = details(FAVOURITES);
        waitFor("favourites empty text", () -> activity.findViewById(R.id.emptyText).isShown());
        assertEquals("No favourite tracks yet", text(activity, R.id.emptyText));
        // With no liked reciters, the liked-reciters section stays hidden on the favourites
        // screen.
        assertFalse(activity.findViewById(R.id.reciters_you_like_layout).isShown());

        // Popping the back stack returns to the playlists tab, whose downloads container opens the
        // downloads view.
        nav(activity).popBackStack();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.downloaded_playlist_container).performClick();
        ShadowLooper.idleMainLooper();
        waitFor("downloads empty text", () -> activity.findViewById(R.id.emptyText).isShown());
        assertEquals("No downloaded tracks", text(activity, R.id.emptyText));

        nav(activity).popBackStack();
        // The longer idle lets the playlists tab reload its list before the empty playlist's
        // single row is clicked.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        RecyclerView playlists = list(activity, R.id.recyclerView_playlists);
        waitFor("playlists shown", () -> shows(playlists, 1));
        playlists.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        waitFor("playlist empty text", () -> activity.findViewById(R.id.emptyText).isShown());
        assertEquals("No tracks in this playlist", text(activity, R.id.emptyText));
    }

    // ---- offline ----

    @Test
    public void offlineListsWhatTheServiceKeptInTheSmartCacheAndPlaysAndHeartsIt() throws Exception {
        MainActivity activity = launch(new Intent(app, MainActivity.class));
        // openQueue needs the bound service, so the test waits for the connection first.
        waitFor("service bound", MusicPlayerRemote.INSTANCE::isServiceConnected);
        MusicPlayerRemote.openQueue(tracks(8), 0, true); // streamed from the stand-in server, kept in the cache
        waitFor("kept in the smart cache", () -> value(vm.getAllSmartCache()).size() == 1);
        // Pausing here means the later wait on isPlaying can pass only through the offline row's
        // click.
        MusicPlayerRemote.INSTANCE.pauseSong();

        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.offlineFragment);
        ShadowLooper.idleMainLooper();
        assertEquals("Offline", text(activity, R.id.app_name_text));
        RecyclerView tracks = list(activity, R.id.recycler_view);
        waitFor("cached track shown", () -> shows(tracks, 1));
        assertEquals("track 8", rowTitle(tracks, 0));
        // With a cached track listed, the offline empty message must stay hidden.
        assertFalse(activity.findViewById(R.id.empty_message).isShown());

        tracks.getChildAt(0).performClick();
        waitFor("playing", MusicPlayerRemote::isPlaying);
        // The heart on an offline row stores that track as a favourite, just like a heart
        // elsewhere.
        tracks.getChildAt(0).findViewById(R.id.love_img).performClick();
        waitFor("stored as favourite", () -> value(vm.getAllFavoriteTracks()).stream().anyMatch(t -> t.getId() == 8));
    }

    // ---- rules ----

    @Test
    public void aFileGoneFromDiskLeavesTheListsOnTheirNextChange() throws Exception {
        // The lists check for files only when their store changes. Each step therefore deletes a
        // file and then inserts an unrelated row to trigger a fresh check.
        File download = downloaded(3, true);
        File other = downloaded(4, true);
        File cache = cached(1);
        cached(2);
        MainActivity activity = tab(R.id.playlistsFragment);
        waitFor("downloads counted", () -> text(activity, R.id.number_downloads).equals("2 tracks"));
        assertTrue(download.delete());
        downloaded(5, false);
        // The count goes from 2 to 1: track 3's file is deleted, track 4's file remains, and the
        // new row 5 has no file.
        waitFor("gone file no longer counted", () -> text(activity, R.id.number_downloads).equals("1 tracks"));

        activity.findViewById(R.id.downloaded_playlist_container).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView downloads = list(activity, R.id.fragment_FullList_recyclerView);
        // Only track 4 is listed, since 3's file is gone and 5 has none. Deleting 4's file and
        // inserting row 6 empties the list and shows the empty text.
        waitFor("download listed", () -> shows(downloads, 1));
        assertTrue(other.delete());
        downloaded(6, false);
        waitFor("gone file no longer listed", () -> shows(downloads, 0) && activity.findViewById(R.id.emptyText).isShown());

        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.offlineFragment);
        ShadowLooper.idleMainLooper();
        RecyclerView tracks = list(activity, R.id.recycler_view);
        waitFor("cached tracks shown", () -> shows(tracks, 2));
        // The inner file is deleted before its folder, which must be empty for delete to succeed.
        // Adding cache row 5 makes the list show tracks 2 and 5, in either order.
        assertTrue(new File(cache, cache.getName()).delete() && cache.delete());
        cached(5);
        waitFor("the gone folder's track no longer listed", () -> shows(tracks, 2)
                && Arrays.asList("track 2", "track 5").containsAll(Arrays.asList(rowTitle(tracks, 0), rowTitle(tracks, 1))));
    }

    static int observers(LifecycleOwner owner) {
        // The cast assumes the owner's lifecycle is a LifecycleRegistry, which is what activities
        // and fragment view owners return.
        return ((LifecycleRegistry) owner.getLifecycle()).getObserverCount();
    }

    @Test
    public void theTabsResumedOrOpenedAgainLeaveNoEarlierObserverBehind() throws Exception {
        // The controller is kept so the activity can be paused and resumed later.
        ActivityController<MainActivity> controller = MainScreenTest.build(new Intent(app, MainActivity.class)).setup();
        MainActivity activity = tab(controller.get(), R.id.playlistsFragment);
        // The playlists fragment is the primary navigation fragment of the nav host's child
        // manager; the test watches its view lifecycle.
        LifecycleOwner playlistsView = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                .getChildFragmentManager().getPrimaryNavigationFragment().getViewLifecycleOwner();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        // Baseline counts are taken after idling, so observers added while the tab loads are
        // already in them.
        int onActivity = observers(activity), onView = observers(playlistsView);
        // The screen resumed again, as when the app comes back from the background.
        controller.pause().resume();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(onActivity, observers(activity));
        assertEquals(onView, observers(playlistsView));

        // Switching from offline to playlists and back to offline must leave the activity's
        // observer count where the first offline visit left it.
        tab(activity, R.id.offlineFragment);
        int onOffline = observers(activity);
        tab(activity, R.id.playlistsFragment);
        tab(activity, R.id.offlineFragment);
        assertEquals(onOffline, observers(activity));
    }

    @Test
    public void aDetailsScreenLeftBehindSurvivesLaterChanges() throws Exception {
        // Both details screens are opened and then left. Changes made afterwards must still reach
        // the playlists tab's counts without touching the views those screens left behind.
        favourite(1);
        downloaded(3, true);
        MainActivity activity = details(FAVOURITES);
        RecyclerView tracks = list(activity, R.id.fragment_FullList_recyclerView);
        waitFor("favourites shown", () -> shows(tracks, 1));
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.downloaded_playlist_container).performClick();
        ShadowLooper.idleMainLooper();
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.playlistsFragment, nav(activity).getCurrentDestination().getId());

        favourite(2);
        downloaded(4, true);
        waitFor("counts follow", () -> text(activity, R.id.number).equals("2 tracks") && text(activity, R.id.number_downloads).equals("2 tracks"));
    }

    // ---- a track in several stores, each with row keys of its own ----

    static List<String> titles(List<QuranEntity> rows) {
        // Sorting makes comparisons independent of the order the store returns rows in.
        return rows.stream().map(QuranEntity::getTitle).sorted().collect(Collectors.toList());
    }

    /** The tracks a store holds, a row each. */
    static List<Integer> ids(List<QuranEntity> rows) {
        // Sorted like titles(). A track stored twice shows up twice, so duplicates make a
        // comparison fail.
        return rows.stream().map(QuranEntity::getId).sorted().collect(Collectors.toList());
    }

    /** Plays a row (the service keeps its track in the smart cache and the history), then downloads it from its ⋮ menu. */
    String playAndDownload(RecyclerView rows, int row) throws InterruptedException {
        // The title is read before the click, because playing may rebind rows.
        String title = rowTitle(rows, row);
        rows.getChildAt(row).performClick();
        // Both the smart cache and the history must hold the track before the download is started
        // from the row's menu.
        waitFor(title + " cached and in the history", () -> titles(value(vm.getAllSmartCache())).contains(title)
                && titles(value(vm.getAllHistory())).contains(title));
        pick(rows.getChildAt(row).findViewById(R.id.menu), R.id.action_download);
        waitFor(title + " downloaded", () -> titles(value(vm.getAllDownloadedTracks())).contains(title));
        return title;
    }

    @Test
    public void tracksPlayedAndDownloadedFromHomeAndFromFavouritesAreEachKeptOnce() throws Exception {
        MainActivity activity = launch(new Intent(app, MainActivity.class));
        RecyclerView selections = list(activity, R.id.recyclerView_quran_selection);
        firstSelection(selections);
        // Home rows 0 and 1 are played and downloaded. Rows 2 and 3 are hearted, which makes them
        // the two favourites handled next.
        List<String> four = new ArrayList<>(Arrays.asList(playAndDownload(selections, 0), playAndDownload(selections, 1)));
        selections.getChildAt(2).findViewById(R.id.love_img).performClick();
        selections.getChildAt(3).findViewById(R.id.love_img).performClick();
        waitFor("two favourites", () -> value(vm.getAllFavoriteTracks()).size() == 2);

        RecyclerView favourites = list(details(activity, FAVOURITES), R.id.fragment_FullList_recyclerView);
        waitFor("favourites shown", () -> shows(favourites, 2));
        four.add(playAndDownload(favourites, 0));
        four.add(playAndDownload(favourites, 1));
        // After sorting, each store must hold exactly these four titles; a track stored twice
        // would add an extra entry and break the equality.
        four.sort(null);
        // A second view model over the same app reads the stores back for the final checks.
        EntriesViewModel stored = new EntriesViewModel(app);
        assertEquals(four, titles(value(stored.getAllSmartCache())));
        assertEquals(four, titles(value(stored.getAllDownloadedTracks())));
        assertEquals(four, titles(value(stored.getAllHistory())));
    }

    @Test
    public void heartsInFavouritesLeaveHomesRowsAndTheTracksForYouAsTheyWere() throws Exception {
        PlayerPanelTest.settle(); // an earlier test's late home reply stores home's rows first, not under this test
        // Four tracks for you are stored first, so the test can later show that hearts never add
        // or remove any of them.
        vm.insertForYouTrackList(tracks(1, 2, 3, 4));
        waitFor("tracks for you stored", () -> value(vm.getAllForYouTracks()).size() == 4);
        MainActivity activity = launch(new Intent(app, MainActivity.class));
        RecyclerView selections = list(activity, R.id.recyclerView_quran_selection);
        firstSelection(selections);
        // A snapshot of home's entry ids to compare against at the end.
        List<Integer> home = ids(value(vm.getAllEntries()));
        // Hearts on home rows 2, 3 and 4 make three favourites.
        for (int row = 2; row < 5; row++) selections.getChildAt(row).findViewById(R.id.love_img).performClick();
        waitFor("three favourites", () -> value(vm.getAllFavoriteTracks()).size() == 3);

        RecyclerView favourites = list(details(activity, FAVOURITES), R.id.fragment_FullList_recyclerView);
        waitFor("favourites shown", () -> shows(favourites, 3));
        // Favourites row 2 is played and row 0 is un-hearted. The player's heart then
        // un-favourites the playing track, which leaves one favourite.
        favourites.getChildAt(2).performClick();
        waitFor("playing", MusicPlayerRemote::isPlaying);
        favourites.getChildAt(0).findViewById(R.id.love_img).performClick();
        waitFor("a heart taken back", () -> value(vm.getAllFavoriteTracks()).size() == 2);
        activity.findViewById(R.id.favoritButton).performClick();
        PlayerPanelTest.favouriteStored(MusicPlayerRemote.INSTANCE.getCurrentTrack().getId(), false);
        EntriesViewModel stored = new EntriesViewModel(app);
        // Home's entries and the four tracks for you must stay exactly as they were; hearts change
        // only the favourites.
        assertEquals(home, ids(value(stored.getAllEntries())));
        assertEquals(Arrays.asList(1, 2, 3, 4), ids(value(stored.getAllForYouTracks())));
    }
}
