/*
 * Drives the home screen's track rows through their overflow menu under Robolectric. It borrows
 * launch, list, wait and navigation helpers from MainScreenTest, and catalogue, sharing and
 * favourite checks from PlayerPanelTest. Before each test, setUp prepares the app, launches
 * MainActivity and waits for the selections list, and tearDown closes what was launched. A test
 * opens a row's menu with pick. It then checks the effect in the player's queue, in a dialog found
 * through ShadowDialog, in navigation state, or in the Room-backed view model. Blocking database
 * reads go through offMain because Room refuses queries on the main thread.
 */
package com.obtetro.tvquranapp.activities;

import static com.obtetro.tvquranapp.activities.MainScreenTest.launch;
import static com.obtetro.tvquranapp.activities.MainScreenTest.list;
import static com.obtetro.tvquranapp.activities.MainScreenTest.nav;
import static com.obtetro.tvquranapp.activities.MainScreenTest.rowTitle;
import static com.obtetro.tvquranapp.activities.MainScreenTest.value;
import static com.obtetro.tvquranapp.activities.MainScreenTest.waitFor;
import static com.obtetro.tvquranapp.activities.PlayerPanelTest.catalogue;
import static com.obtetro.tvquranapp.activities.PlayerPanelTest.favouriteStored;
import static com.obtetro.tvquranapp.activities.PlayerPanelTest.icon;
import static com.obtetro.tvquranapp.activities.PlayerPanelTest.sharedText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.obtetro.tvquranapp.DeviceServices;
import com.obtetro.tvquranapp.R;
import com.obtetro.tvquranapp.db.EntriesViewModel;
import com.obtetro.tvquranapp.db.entities.PlayListEntity;
import com.obtetro.tvquranapp.db.entities.QuranEntity;
import com.obtetro.tvquranapp.db.entities.RecitersEntity;
import com.obtetro.tvquranapp.services.MusicPlayerRemote;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/**
 * The ⋮ menu of home's track rows, which acts through QuranMenuHelper: the queue, playlists,
 * the reciter, sharing, downloading and favourites.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = DeviceServices.class)
public class TrackMenuTest {
    Application app;
    MainActivity activity;
    /**
     * Set anew by setUp for each test; selections is the home list whose rows the tests open menus
     * on.
     */
    RecyclerView selections;

    @Before
    public void setUp() throws Exception {
        app = MainScreenTest.prepare();
        activity = launch(new Intent(app, MainActivity.class));
        selections = list(activity, R.id.recyclerView_quran_selection);
        // Rows must be laid out before any test calls getChildAt, so setUp blocks until the list
        // is visible and has at least two children; the tests use rows 0 and 1.
        waitFor("quran selections shown", () -> selections.isShown() && selections.getChildCount() > 1);
    }

    @After
    public void tearDown() {
        MainScreenTest.closeLaunched();
    }

    /**
     * Runs a blocking read on a new single-thread executor and waits at most 20 seconds; a timeout
     * or a failure inside read comes back as the checked exception from Future.get.
     */
    static <T> T offMain(Callable<T> read) throws Exception {
        return Executors.newSingleThreadExecutor().submit(read).get(20, TimeUnit.SECONDS);
    }

    String title(int row) {
        return rowTitle(selections, row);
    }

    /**
     * Titles of the player's queue in order, so a test can compare the whole queue with one list.
     */
    static List<String> queueTitles() {
        return MusicPlayerRemote.getPlayingQueue().stream().map(QuranEntity::getTitle).collect(Collectors.toList());
    }

    /** Opens the row's ⋮ menu and picks the item, as a user taps them. */
    void pick(int row, int item) {
        // The row's own menu view opens the popup, and ShadowPopupMenu hands back the newest
        // popup, which must be showing or the tap did not open it.
        selections.getChildAt(row).findViewById(R.id.menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(shadowOf(popup).isShowing());
        // Calls the popup's listener directly with the item looked up by id, as a user's tap
        // would; idling the main looper lets work the handler posts run before the test checks
        // anything.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Waits until the newest dialog is showing and is not other, so passing a dialog still on
     * screen skips it and null accepts any; the cast expects the appcompat AlertDialog.
     */
    static AlertDialog shownDialog(Dialog other) throws InterruptedException {
        waitFor("a dialog shown", () -> ShadowDialog.getLatestDialog() != other && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void pickInList(AlertDialog dialog, int position) {
        ListView items = dialog.getListView();
        // The adapter builds the row's view so performItemClick gets a real child, and position is
        // passed as the item id too.
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Reads every track of every playlist off the main thread and keeps those whose playlist names
     * include name.
     */
    List<QuranEntity> inPlaylist(String name) throws Exception {
        return offMain(() -> new EntriesViewModel(app).getAllTracksInAllPlaylistsNormalList()).stream()
                .filter(t -> t.getPlaylistList().contains(name)).collect(Collectors.toList());
    }

    @Test
    public void playNextAndAddToQueueGoIntoThePlayingQueue() throws Exception {
        // Opens a queue of tracks 101 and 102 at position 0, so 101 is current when the menu acts.
        MusicPlayerRemote.openQueue(catalogue(101, 102), 0, true);
        waitFor("playing", MusicPlayerRemote::isPlaying);
        pick(0, R.id.action_play_next);
        // Play next puts row 0's track right after the current one: [101, 102] becomes [101, row
        // 0, 102].
        assertEquals(Arrays.asList("track 101", title(0), "track 102"), queueTitles());
        pick(1, R.id.action_add_to_playing_queue);
        // Add to queue appends at the end instead, giving [101, row 0, 102, row 1].
        assertEquals(Arrays.asList("track 101", title(0), "track 102", title(1)), queueTitles());
    }

    @Test
    public void addToPlaylistOffersTheSavedPlaylists() throws Exception {
        EntriesViewModel vm = new EntriesViewModel(app);
        vm.createNewPlaylist("Evening");
        // The menu is opened only once the playlist is stored, so the dialog lists it; each poll
        // runs the blocking read off the main thread and rethrows its checked exception unchecked.
        waitFor("playlist saved", () -> {
            try {
                return offMain(vm::fetchPlaylists).size() == 1;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        pick(0, R.id.action_add_to_playlist);
        AlertDialog dialog = shownDialog(null);
        // Two entries: position 0 is the new-playlist action, checked in the next test, and
        // position 1 is the one saved playlist.
        assertEquals(2, dialog.getListView().getAdapter().getCount());
        assertEquals("Evening", dialog.getListView().getAdapter().getItem(1));
        pickInList(dialog, 1);
        String title = title(0);
        // The write lands asynchronously, so the test polls until row 0's title appears under
        // Evening.
        waitFor("track in the playlist", () -> {
            try {
                return inPlaylist("Evening").stream().anyMatch(t -> title.equals(t.getTitle()));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void aNewPlaylistNeedsANameAndThenHoldsTheTrack() throws Exception {
        pick(1, R.id.action_add_to_playlist);
        AlertDialog choice = shownDialog(null);
        assertEquals(activity.getString(R.string.action_new_playlist), choice.getListView().getAdapter().getItem(0));
        pickInList(choice, 0);
        // Picking the new-playlist entry opens a second dialog; passing choice makes the wait skip
        // the first one.
        AlertDialog create = shownDialog(choice);
        assertNotSame(choice, create);

        // With the name field empty, the positive button leaves the dialog open and sets the
        // empty-name error on the field.
        create.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        EditText name = create.findViewById(R.id.playlistName);
        assertTrue(create.isShowing());
        assertEquals(activity.getString(R.string.playlist_name_empty), name.getError().toString());

        // The spaces around the name are dropped before saving, so the stored playlist is named
        // Fajr.
        name.setText("  Fajr  ");
        create.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(!create.isShowing());
        EntriesViewModel vm = new EntriesViewModel(app);
        String title = title(1);
        // Polls until exactly one playlist exists, named Fajr, and it holds row 1's track.
        waitFor("playlist created with the track", () -> {
            try {
                List<PlayListEntity> saved = offMain(vm::fetchPlaylists);
                return saved.size() == 1 && "Fajr".equals(saved.get(0).getPlaylist_name())
                        && inPlaylist("Fajr").stream().anyMatch(t -> title.equals(t.getTitle()));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void goToReciterOpensTheRowsReciterAndShareSendsTheTrack() {
        String title = title(0);
        // The reciter name shown on the row, compared below with what the reciter screen receives.
        String reciter = ((TextView) selections.getChildAt(0).findViewById(R.id.rectirsName)).getText().toString();
        pick(0, R.id.action_go_to_reciter);
        assertEquals(R.id.reciterProfileFragment, nav(activity).getCurrentDestination().getId());
        // Navigation passes the reciter as the parcelable argument passed_reciter; its name must
        // match the row and its id must be positive.
        RecitersEntity passed = nav(activity).getCurrentBackStackEntry().getArguments().getParcelable("passed_reciter");
        assertEquals(reciter, passed.getName());
        assertTrue(passed.getId() > 0);

        // Popping back returns to home so row 0 is on screen again for the share item.
        nav(activity).popBackStack();
        ShadowLooper.idleMainLooper();
        pick(0, R.id.action_share);
        String text = sharedText(activity);
        // The shared text must carry the track title, the reciter name and the fixed download
        // address prefix; the full text is the failure message.
        assertTrue(text, text.contains(title) && text.contains(reciter) && text.contains("https://download.recitations.example/download/"));
    }

    @Test
    public void downloadStoresTheTrackOffline() throws Exception {
        String title = title(0);
        pick(0, R.id.action_download);
        // Downloading is asynchronous, so the test polls the downloaded-tracks list until a track
        // with row 0's title is stored.
        waitFor("downloaded", () -> value(new EntriesViewModel(app).getAllDownloadedTracks()).stream().anyMatch(t -> title.equals(t.getTitle())));
    }

    @Test
    public void removeFromFavouritesAlsoEmptiesThePlayersHeart() throws Exception {
        // Tapping the row plays its track, so the player panel shows it with the heart used below.
        selections.getChildAt(0).performClick();
        waitFor("playing", MusicPlayerRemote::isPlaying);
        ImageView heart = activity.findViewById(R.id.favoritButton);
        heart.performClick();
        // The playing track's id, checked in favourites storage after the heart click and again
        // after the menu's removal.
        int id = MusicPlayerRemote.INSTANCE.getCurrentTrack().getId();
        favouriteStored(id, true);
        assertEquals(R.drawable.ic_favorite, icon(heart));

        // Removing through the row menu must both delete the stored favourite and turn the
        // player's filled heart back to the border icon, since the player is showing that same
        // track.
        pick(0, R.id.action_remove_from_favorit);
        favouriteStored(id, false);
        assertEquals(R.drawable.ic_favorite_border, icon(heart));
    }
}
