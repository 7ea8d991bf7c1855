/*
 * Robolectric tests here drive MainActivity's library tab and the full track and reciter lists it
 * opens, reusing MainScreenTest's static helpers and a MainScreenTest instance whose setUp and
 * tearDown bracket each test. Each test starts from empty databases, with preferences saying home
 * was already loaded. Launching builds up in layers: launch starts the activity, library moves the
 * bottom bar to the library tab, and libraryLoaded then polls until all eight sections and the
 * reciters row have rows. Tests click rows, hearts and show-all links, then compare what is shown
 * with what an EntriesViewModel reads back from the databases.
 */
package com.obtetro.tvquranapp.activities;

import static com.obtetro.tvquranapp.activities.MainScreenTest.assertResumesKeepTheObservers;
import static com.obtetro.tvquranapp.activities.MainScreenTest.build;
import static com.obtetro.tvquranapp.activities.MainScreenTest.hold;
import static com.obtetro.tvquranapp.activities.MainScreenTest.list;
import static com.obtetro.tvquranapp.activities.MainScreenTest.nav;
import static com.obtetro.tvquranapp.activities.MainScreenTest.observers;
import static com.obtetro.tvquranapp.activities.MainScreenTest.pullToRefresh;
import static com.obtetro.tvquranapp.activities.MainScreenTest.rowTitle;
import static com.obtetro.tvquranapp.activities.MainScreenTest.value;
import static com.obtetro.tvquranapp.activities.MainScreenTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obtetro.tvquranapp.DeviceServices;
import com.obtetro.tvquranapp.R;
import com.obtetro.tvquranapp.db.EntriesViewModel;
import com.obtetro.tvquranapp.db.entities.QuranEntity;
import com.obtetro.tvquranapp.db.entities.RecitersEntity;
import com.obtetro.tvquranapp.services.MusicPlayerRemote;
import com.obtetro.tvquranapp.utils.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/**
 * The library tab and the full lists its and home's "show all" links open, against the stand-in
 * server. Home is kept from fetching anything, so what the library shows is what it fetched itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = DeviceServices.class)
public class LibraryScreenTest {
    /**
     * Owns the Application and the database reset; its viewModel() is what tests here read the
     * stores through, so main.setUp must run before any test body.
     */
    final MainScreenTest main = new MainScreenTest();

    /** Section ids, their list and their "show all" link, as the library lays them out. */
    static final int[][] SECTIONS = {
            {22, R.id.recyclerView_rare_recitaions, R.id.show_all_rare_recitations},
            {7, R.id.recyclerView_childer_recitaions, R.id.show_all_childern_recitations},
            {5, R.id.recyclerView_beautifull_recitations, R.id.show_all_beautifull_recitations},
            {6, R.id.recyclerView_ruqayah, R.id.show_all_ruqyah_recitations},
            {8, R.id.recyclerView_daily_dhikr, R.id.show_all_dhikr},
            {4, R.id.recyclerView_dua, R.id.show_all_dua},
            {13, R.id.recyclerView_visitor_recitations, R.id.show_all_visitor_recitations},
            {9, R.id.recyclerView_adhan, R.id.show_all_adhan}};

    /**
     * MainScreenTest's preparation runs first because it empties the databases; only afterwards
     * are the preferences written, so they hold when the activity is created.
     */
    @Before
    public void setUp() throws Exception {
        main.setUp();
        // Clearing the first-time flag and setting the main fragment's database version to 1 go
        // together; the library pair is set the same way in the pull-to-refresh test below to keep
        // the library from fetching too.
        PreferenceUtil.INSTANCE.setFirstTime(false);
        PreferenceUtil.INSTANCE.setLastDatabasVersionForMainFragment(1);
    }

    /**
     * Destroys every activity built through build() and puts back the app's request queue if
     * hold() replaced it, so the next test inherits neither.
     */
    @After
    public void tearDown() throws Exception {
        main.tearDown();
    }

    /** The main screen with a home that fetches nothing. */
    static MainActivity launch() {
        // build registers the controller in MainScreenTest.launched, which is how tearDown ends
        // it; the flag is set on the built activity before setup() runs create, start and resume,
        // so the first lifecycle pass already sees it.
        ActivityController<MainActivity> controller = build(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        controller.get().setIsFirstTimeForMain(false);
        return controller.setup().get();
    }

    /**
     * Selecting the library item navigates through the bottom bar; idling the main looper runs the
     * posted navigation and fragment transaction, so the library's views exist on return, though
     * its fetches may still be running.
     */
    static MainActivity library() {
        MainActivity activity = launch();
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.libraryFragment);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Polls until every list in SECTIONS is shown with at least one laid-out row and the reciters
     * row has rows; waitFor asserts the condition after its last try, so a library that never
     * fills fails here with this message.
     */
    static MainActivity libraryLoaded() throws InterruptedException {
        MainActivity activity = library();
        waitFor("the sections and reciters shown", () -> Arrays.stream(SECTIONS).allMatch(s -> list(activity, s[1]).isShown()
                && list(activity, s[1]).getChildCount() > 0) && list(activity, R.id.recyclerView_all_reciters).getChildCount() > 0);
        return activity;
    }

    /**
     * Casts the found view to TextView, so an id naming another kind of view throws
     * ClassCastException and a missing one throws NullPointerException.
     */
    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Navigates straight to a destination with the given arguments, skipping any link, then idles
     * the looper so the destination's fragment has created its views before the caller reads them.
     */
    static void open(MainActivity activity, int destination, Bundle args) {
        nav(activity).navigate(destination, args);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Counts laid-out children, not adapter items, so rows outside the RecyclerView's bounds are
     * not collected.
     */
    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) titles.add(rowTitle(list, i));
        return titles;
    }

    /**
     * Library rows must be a preview: with five tracks stored min(3, 5) gives three items, with
     * two stored it gives two. Titles are checked only as a subset of the stored ones, in any
     * order, and the spinner must be idle once eight reciters show.
     */
    @Test
    public void firstRunFillsTheEightSectionsAndTheRecitersFromTheServer() throws Exception {
        MainActivity activity = libraryLoaded();
        assertEquals("Library", text(activity, R.id.app_name_text));
        EntriesViewModel vm = main.viewModel();
        for (int[] section : SECTIONS) {
            List<QuranEntity> stored = value(vm.getAllSingeSectionTracks(section[0], -1));
            RecyclerView shown = list(activity, section[1]);
            assertEquals("section " + section[0], Math.min(3, stored.size()), shown.getAdapter().getItemCount());
            Set<String> storedTitles = stored.stream().map(QuranEntity::getTitle).collect(Collectors.toSet());
            assertTrue("section " + section[0], storedTitles.containsAll(titles(shown)));
        }
        waitFor("all eight reciters in the row", () -> list(activity, R.id.recyclerView_all_reciters).getAdapter().getItemCount() == 8);
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.swipe_to_refresh)).isRefreshing());
    }

    @Test
    public void pullToRefreshFillsTheLibraryWhenItWasNotFetchedOnItsOwn() throws Exception {
        PreferenceUtil.INSTANCE.setFirstTimeForLibrary(false);
        PreferenceUtil.INSTANCE.setLastDatabasVersionForLibrary(1);
        MainActivity activity = library();
        // Twenty 100 ms idles give the library two seconds of looper time to fetch on its own; the
        // hidden rare recitations layout shows it did not.
        for (int i = 0; i < 20; i++) ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertFalse(activity.findViewById(R.id.rare_recitations_layout).isShown());

        SwipeRefreshLayout swipe = pullToRefresh(activity);
        assertTrue(swipe.isRefreshing());
        waitFor("sections and reciters shown", () -> Arrays.stream(SECTIONS).allMatch(s -> list(activity, s[1]).isShown())
                && list(activity, R.id.recyclerView_all_reciters).isShown());
        assertFalse(swipe.isRefreshing());
    }

    /**
     * The library is opened without waiting for its lists; only the stored most-listened reciters
     * are awaited.
     */
    @Test
    public void theLibrarysHomeFetchStoresEveryReciterOfTheReplies() throws Exception {
        library();
        EntriesViewModel vm = main.viewModel();
        // The six home replies (sorts 1, 2, 3) name the catalogue's eight reciters between them.
        waitFor("home's reciters stored", () -> value(vm.getAllMostListedReciters()).size() == 8);
        // Ids go into a TreeSet so order does not matter; a duplicate id would shrink the set
        // below the eight expected and fail the check.
        assertEquals(new TreeSet<>(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8)),
                value(vm.getAllMostListedReciters()).stream().map(RecitersEntity::getId).collect(Collectors.toCollection(TreeSet::new)));
    }

    /**
     * The check uses the last controller in MainScreenTest.launched, which libraryLoaded has just
     * created, so it measures this library's activity.
     */
    @Test
    public void theLibraryResumedAgainKeepsOneObserverPerList() throws Exception {
        assertResumesKeepTheObservers(libraryLoaded());
    }

    @Test
    public void aRefreshWhoseRecitersFailOnTheNetworkStopsSpinning() throws Exception {
        MainActivity activity = libraryLoaded();
        // Requests whose URL contains the path now wait in held instead of going out, as if the
        // network had not answered; others still go through.
        List<Request<?>> held = hold("/getAlphabeticalHolyQuran");
        SwipeRefreshLayout swipe = pullToRefresh(activity);
        assertTrue(swipe.isRefreshing());
        // The pull is expected to have sent exactly the held reciters request first; get(0) throws
        // if none was held, and delivering NoConnectionError to it must stop the spinner.
        held.get(0).deliverError(new NoConnectionError());
        assertFalse(swipe.isRefreshing());
    }

    /**
     * Each section's link must open the full section screen with tracks_type set to the section id
     * as an int; popping back returns to the library so the next link can be clicked.
     */
    @Test
    public void eachShowAllOpensItsFullList() throws Exception {
        MainActivity activity = libraryLoaded();
        for (int[] section : SECTIONS) {
            activity.findViewById(section[2]).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(R.id.fullSectionTracksFragment, nav(activity).getCurrentDestination().getId());
            assertEquals(section[0], nav(activity).getCurrentBackStackEntry().getArguments().getInt("tracks_type"));
            nav(activity).popBackStack();
            ShadowLooper.idleMainLooper();
        }
        activity.findViewById(R.id.show_all_reciters).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.fullRecitersFragment, nav(activity).getCurrentDestination().getId());
        assertEquals("reciters_az", nav(activity).getCurrentBackStackEntry().getArguments().getString("reciters_type"));
    }

    /**
     * Row index 1 is clicked so a row other than the first is covered; waitFor polls the player
     * until it plays, then its current track must carry that row's title.
     */
    @Test
    public void aLibraryTrackPlays() throws Exception {
        MainActivity activity = libraryLoaded();
        RecyclerView dua = list(activity, R.id.recyclerView_dua);
        String title = rowTitle(dua, 1);
        dua.getChildAt(1).performClick();
        waitFor("playing", MusicPlayerRemote::isPlaying);
        assertEquals(title, MusicPlayerRemote.INSTANCE.getCurrentTrack().getTitle());
    }

    /**
     * Section 6 is read first and its unique_id keys kept; after a pull, the wait ends only when
     * no stored row keeps an old key, meaning the section was replaced, not appended to.
     */
    @Test
    public void aFreshReplyReplacesTheStoredSectionSoEachTrackShowsOnce() throws Exception {
        MainActivity activity = libraryLoaded();
        EntriesViewModel vm = main.viewModel();
        List<QuranEntity> first = value(vm.getAllSingeSectionTracks(6, -1));
        Set<Integer> firstRows = first.stream().map(QuranEntity::getUnique_id).collect(Collectors.toSet());
        pullToRefresh(activity);
        waitFor("the section stored again", () -> value(vm.getAllSingeSectionTracks(6, -1)).stream()
                .noneMatch(t -> firstRows.contains(t.getUnique_id())));
        List<QuranEntity> stored = value(vm.getAllSingeSectionTracks(6, -1));
        // If three tracks were stored first, the refreshed section must hold three rows with three
        // distinct ids, and the ruqyah list must show three items.
        assertEquals(first.size(), stored.size());
        assertEquals(stored.size(), stored.stream().map(QuranEntity::getId).distinct().count());
        waitFor("each shown once", () -> list(activity, R.id.recyclerView_ruqayah).getAdapter().getItemCount() == stored.size());
    }

    /**
     * Only the heart image inside row 0 is clicked, not the row, and the favourite is matched by
     * title.
     */
    @Test
    public void theHeartOfALibraryTrackStoresItAsFavourite() throws Exception {
        MainActivity activity = libraryLoaded();
        RecyclerView dua = list(activity, R.id.recyclerView_dua);
        String title = rowTitle(dua, 0);
        dua.getChildAt(0).findViewById(R.id.love_img).performClick();
        EntriesViewModel vm = main.viewModel();
        waitFor("stored as favourite", () -> value(vm.getAllFavoriteTracks()).stream().anyMatch(t -> title.equals(t.getTitle())));
    }

    @Test
    public void aLibraryReciterOpensItsProfile() throws Exception {
        MainActivity activity = libraryLoaded();
        RecyclerView reciters = list(activity, R.id.recyclerView_all_reciters);
        // The third card's shown name must equal the name of the RecitersEntity parcelled under
        // "passed_reciter", tying the card to the reciter it passes.
        String name = ((TextView) reciters.getChildAt(2).findViewById(R.id.rectirsName)).getText().toString();
        reciters.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.reciterProfileFragment, nav(activity).getCurrentDestination().getId());
        RecitersEntity passed = nav(activity).getCurrentBackStackEntry().getArguments().getParcelable("passed_reciter");
        assertEquals(name, passed.getName());
    }

    @Test
    public void aFullSectionShowsItsTitleAndAllItsTracksWhichPlayAndTakeTheHeart() throws Exception {
        MainActivity activity = libraryLoaded();
        activity.findViewById(R.id.show_all_beautifull_recitations).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Beautiful recitations", text(activity, R.id.title));
        EntriesViewModel vm = main.viewModel();
        int stored = value(vm.getAllSingeSectionTracks(5, -1)).size();
        RecyclerView tracks = list(activity, R.id.recyclerViewSorted);
        // The wait needs laid-out rows to equal the stored count and that count to be exactly 3,
        // so a short store also fails.
        waitFor("all the section's tracks", () -> tracks.getChildCount() == stored && stored == 3);

        // The same third row is hearted and then played, so both actions are checked on one track
        // of the full list.
        String title = rowTitle(tracks, 2);
        tracks.getChildAt(2).findViewById(R.id.love_img).performClick();
        waitFor("stored as favourite", () -> value(vm.getAllFavoriteTracks()).stream().anyMatch(t -> title.equals(t.getTitle())));
        tracks.getChildAt(2).performClick();
        waitFor("playing", MusicPlayerRemote::isPlaying);
        assertEquals(title, MusicPlayerRemote.INSTANCE.getCurrentTrack().getTitle());
    }

    /**
     * Builds a minimal QuranEntity whose id and unique_id are the same number and whose title is
     * "track N"; track(201) gives "track 201", and every other field keeps its default.
     */
    static QuranEntity track(int id) {
        QuranEntity track = new QuranEntity();
        track.id = id;
        track.setUnique_id(id);
        track.title = "track " + id;
        return track;
    }

    /**
     * One-string Bundle used as navigation arguments for the full lists.
     */
    static Bundle arg(String key, String value) {
        Bundle args = new Bundle();
        args.putString(key, value);
        return args;
    }

    @Test
    public void theFullTrackListsShowTheirTitleAndTracks() throws Exception {
        // Three history tracks with their reciters; played() gives them listen counts 6, 4 and 2.
        main.played(101, 1, 106, 2, 108, 3);
        EntriesViewModel vm = main.viewModel();
        vm.insertEntriesList(Arrays.asList(track(201), track(202), track(203), track(204), track(205), track(206)));
        vm.insertForYouTrack(track(301));
        vm.insertForYouTrack(track(302));
        waitFor("stored", () -> value(vm.getAllEntries()).size() == 6 && value(vm.getAllForYouTracks()).size() == 2);
        MainActivity activity = launch();
        RecyclerView tracks;
        // Each row is the tracks_type argument, the expected screen title and the expected row
        // count; the for-you count is checked against the store instead, as below.
        String[][] lists = {{"full_history_type", "Listening history", "3"}, {"quran_selection_type", "Quran selections", "6"},
                {"most_listned_tracks_type", "Most listened", "3"}, {"tracks_for_you_type", "For you", "2"}};
        for (String[] type : lists) {
            open(activity, R.id.fullTracksFragment, arg("tracks_type", type[0]));
            assertEquals(type[1], text(activity, R.id.title));
            RecyclerView shown = list(activity, R.id.recyclerViewSorted);
            if (type[0].equals("tracks_for_you_type")) {
                // Home, under this screen, also stores for-you tracks of the played reciters from the server.
                waitFor(type[0] + " listed", () -> shown.getAdapter() != null && shown.getAdapter().getItemCount() >= 2
                        && shown.getAdapter().getItemCount() == value(vm.getAllForYouTracks()).size());
            } else {
                // The expected count is the third column parsed: "6" for the six entries inserted
                // above.
                waitFor(type[0] + " listed", () -> shown.getChildCount() == Integer.parseInt(type[2]));
            }
            // played() sets listen count as array length minus index: 6 for 101, 4 for 106, 2 for
            // 108, so the most listened list must show that descending order.
            if (type[0].startsWith("most")) assertEquals(Arrays.asList("track 101", "track 106", "track 108"), titles(shown));
            nav(activity).popBackStack();
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void theFullListsLeaveNoObserverOnTheActivityOnceClosed() throws Exception {
        main.played(101, 1, 106, 2);
        MainActivity activity = launch();
        String[][] lists = {{"tracks_type", "full_history_type"}, {"tracks_type", "most_listned_tracks_type"},
                {"tracks_type", "tracks_for_you_type"}, {"reciters_type", "reciters_you_like"}, {"reciters_type", "reciters_az"}};
        // The baseline is counted at the start of round 1, after one full round, so observers
        // added once on the first openings are in it; rounds 1 and 2 must then add none.
        int onActivity = 0;
        for (int round = 0; round < 3; round++) {
            if (round == 1) onActivity = observers(activity, null);
            for (String[] type : lists) {
                // The tracks_type pairs open the full tracks screen, the reciters_type pairs the
                // full reciters screen; each is popped straight away.
                open(activity, type[0].equals("tracks_type") ? R.id.fullTracksFragment : R.id.fullRecitersFragment, arg(type[0], type[1]));
                nav(activity).popBackStack();
                ShadowLooper.idleMainLooper();
            }
        }
        assertEquals(onActivity, observers(activity, null));
    }

    /**
     * Returns the drawable resource id the heart image was created from, read through
     * Robolectric's shadow, so a test can tell the filled heart from the border one.
     */
    static int heart(RecyclerView list, int row) {
        return shadowOf(((ImageView) list.getChildAt(row).findViewById(R.id.love_img)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theMostListenedListShowsTheHistoryAsItChanges() throws Exception {
        main.played(101, 1, 106, 2, 108, 3);
        MainActivity activity = launch();
        open(activity, R.id.fullTracksFragment, arg("tracks_type", "most_listned_tracks_type"));
        RecyclerView shown = list(activity, R.id.recyclerViewSorted);
        // Row 1 must first show the border heart, so the later change to the filled one is caused
        // by the steps below.
        waitFor("listed", () -> shown.getChildCount() == 3 && heart(shown, 1) == R.drawable.ic_favorite_border);
        // Track 106 becomes a favourite elsewhere, and the history rows are told.
        EntriesViewModel vm = main.viewModel();
        // The favourite is stored directly and refreshFavorite is called, without touching this
        // screen; row 1 must stay track 106 and switch to the filled heart.
        vm.addTrackToFavorite(track(106).setFavorite(true));
        vm.refreshFavorite();
        waitFor("its heart shown", () -> "track 106".equals(rowTitle(shown, 1)) && heart(shown, 1) == R.drawable.ic_favorite);
    }

    @Test
    public void aFullTrackListPlaysAndTakesTheHeart() throws Exception {
        main.played(101, 1, 106, 2);
        MainActivity activity = launch();
        // Two tracks are played, so the history list must show exactly two rows before row 1 is
        // hearted and then played.
        open(activity, R.id.fullTracksFragment, arg("tracks_type", "full_history_type"));
        RecyclerView tracks = list(activity, R.id.recyclerViewSorted);
        waitFor("history listed", () -> tracks.getChildCount() == 2);
        String title = rowTitle(tracks, 1);
        tracks.getChildAt(1).findViewById(R.id.love_img).performClick();
        EntriesViewModel vm = main.viewModel();
        waitFor("stored as favourite", () -> value(vm.getAllFavoriteTracks()).stream().anyMatch(t -> title.equals(t.getTitle())));
        tracks.getChildAt(1).performClick();
        waitFor("playing", MusicPlayerRemote::isPlaying);
        assertEquals(title, MusicPlayerRemote.INSTANCE.getCurrentTrack().getTitle());
    }

    @Test
    public void allRecitersComeFromTheServerWhenNoneAreStoredAndAreSortedByName() throws Exception {
        // The databases are empty and home fetches nothing, so the eight reciters can only come
        // from this screen's own request.
        MainActivity activity = launch();
        open(activity, R.id.fullRecitersFragment, arg("reciters_type", "reciters_az"));
        assertEquals("All reciters", text(activity, R.id.title));
        RecyclerView reciters = list(activity, R.id.recyclerViewSorted);
        waitFor("the eight reciters listed", () -> reciters.getChildCount() == 8);
        assertFalse(activity.findViewById(R.id.progress_bar).isShown());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 8; i++) names.add(((TextView) reciters.getChildAt(i).findViewById(R.id.rectirsName)).getText().toString());
        List<String> sorted = new ArrayList<>(names);
        // Collections.sort uses String's natural order, which compares by character code, so the
        // shown names must already be in that order.
        java.util.Collections.sort(sorted);
        assertEquals(sorted, names);

        reciters.getChildAt(3).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.reciterProfileFragment, nav(activity).getCurrentDestination().getId());
        assertEquals(names.get(3), ((RecitersEntity) nav(activity).getCurrentBackStackEntry().getArguments().getParcelable("passed_reciter")).getName());
        // After returning from the fourth reciter's profile, the list must be rebuilt with all
        // eight rows.
        nav(activity).popBackStack();
        ShadowLooper.idleMainLooper();
        waitFor("the list again", () -> list(activity, R.id.recyclerViewSorted).getChildCount() == 8);
    }

    @Test
    public void likedRecitersAreListed() throws Exception {
        EntriesViewModel vm = main.viewModel();
        // One liked reciter is stored directly; the screen must list it alone, by the stored name.
        vm.insertFavoriteReciter(new RecitersEntity().setId(3).setName("Khalid Mansour").setFavorite(true));
        waitFor("stored", () -> value(vm.getAllFavoritesReciters()).size() == 1);
        MainActivity activity = launch();
        open(activity, R.id.fullRecitersFragment, arg("reciters_type", "reciters_you_like"));
        assertEquals("Reciters you like", text(activity, R.id.title));
        RecyclerView reciters = list(activity, R.id.recyclerViewSorted);
        waitFor("listed", () -> reciters.getChildCount() == 1);
        assertEquals("Khalid Mansour", ((TextView) reciters.getChildAt(0).findViewById(R.id.rectirsName)).getText().toString());
    }

    @Test
    public void dataChangedAfterTheScreensAreLeftTouchesNoGoneView() throws Exception {
        MainActivity activity = libraryLoaded();
        // The dua full list is opened, a heart clicked, and both the list and the library are left
        // for home before the data changes.
        activity.findViewById(R.id.show_all_dua).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView tracks = list(activity, R.id.recyclerViewSorted);
        waitFor("dua listed", () -> tracks.getChildCount() > 0);
        tracks.getChildAt(0).findViewById(R.id.love_img).performClick();
        nav(activity).popBackStack();
        ShadowLooper.idleMainLooper();
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.scrollingFragment);
        ShadowLooper.idleMainLooper();
        EntriesViewModel vm = main.viewModel();
        // A section 4 track and an A-Z reciter in the content language are stored, so observers of
        // the left screens would be called if still attached.
        vm.insertSectionList(Arrays.asList(track(401)), 4);
        vm.insertAZReciters(Arrays.asList(new RecitersEntity().setId(9).setName("New reciter").setLanguage(PreferenceUtil.INSTANCE.getContentLanguage())));
        waitFor("stored", () -> value(vm.getAllSingeSectionTracks(4, -1)).size() == 3);
        // Ten 100 ms idles run the resulting callbacks; the test passes only if the activity is
        // still on home after them.
        for (int i = 0; i < 10; i++) ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(R.id.scrollingFragment, nav(activity).getCurrentDestination().getId());
    }
}
