/*
 * Robolectric tests drive MainActivity as the launcher, and its static helpers serve
 * LibraryScreenTest too. prepare starts StubServer and the Picasso provider, gives every media
 * source a fixed 60-second length, and empties all eight Room databases off the main thread. build
 * records every controller in the static launched list, which tearDown drains so activities end
 * between tests; hold swaps the app's Volley queue by reflection, and tearDown writes it back from
 * appQueue. waitFor and value advance the main looper in small steps while background work runs,
 * so assertions read settled views and LiveData.
 */
package com.obtetro.tvquranapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.lifecycle.LifecycleRegistry;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;

import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.obtetro.tvquranapp.activities.quranReaderBook.GettingReadyActivity;
import com.obtetro.tvquranapp.db.EntriesViewModel;
import com.obtetro.tvquranapp.db.entities.QuranEntity;
import com.obtetro.tvquranapp.db.entities.RecitersEntity;
import com.obtetro.tvquranapp.interfaces.IMusicServiceEventListener;
import com.obtetro.tvquranapp.services.MusicPlayerRemote;
import com.obtetro.tvquranapp.utils.PreferenceUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obtetro.tvquranapp.DeviceServices;
import com.obtetro.tvquranapp.R;
import com.obtetro.tvquranapp.StubServer;
import com.obtetro.tvquranapp.db.DownloadedTracksDatabase;
import com.obtetro.tvquranapp.db.EntireDatabase;
import com.obtetro.tvquranapp.db.FavoriteDatabase;
import com.obtetro.tvquranapp.db.entities.ForYouDatabase;
import com.obtetro.tvquranapp.db.HistoryDatabase;
import com.obtetro.tvquranapp.db.PlayingQueueDatabase;
import com.obtetro.tvquranapp.db.SectionsDatabase;
import com.obtetro.tvquranapp.db.SmartCasheDatabase;
import com.obtetro.tvquranapp.extention.ActivityExKt;
import com.obtetro.tvquranapp.network.helper.VolleyNetworkHelper;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The app's launcher as a user meets it: the shell with its bottom bar and Quran-book button, and
 * home filled from the stand-in server. A destination whose screen cannot be made is shown by a
 * blank fragment, so the navigation to it can be read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = DeviceServices.class)
public class MainScreenTest {
    /**
     * Set fresh in every setUp; viewModel() and the launch intents use it.
     */
    Application app;

    @Before
    public void setUp() throws Exception {
        app = prepare();
    }

    /** The host as a device gives it, with the stand-in server up and empty databases. */
    static Application prepare() throws Exception {
        StubServer.ensureRunning();
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(PicassoProvider.class);
        // ShadowMediaPlayer.MediaInfo takes a length and a preparation delay: every source reports
        // 60,000 ms and prepares at once, so playback can start without real media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // The databases are process-wide singletons: each test starts from empty ones, each
        // numbering its rows from 1 again, as on a fresh install.
        Executors.newSingleThreadExecutor().submit(() -> {
            // Room refuses database access on the main thread, so the clearing runs on a
            // one-thread executor; get waits up to 30 seconds and rethrows a failure as
            // ExecutionException or TimeoutException.
            for (RoomDatabase db : Arrays.<RoomDatabase>asList(EntireDatabase.getDatabase(app), HistoryDatabase.getDatabase(app),
                    PlayingQueueDatabase.getDatabase(app), FavoriteDatabase.getDatabase(app), SmartCasheDatabase.getDatabase(app),
                    DownloadedTracksDatabase.getDatabase(app), ForYouDatabase.getDatabase(app), SectionsDatabase.getDatabase(app))) {
                db.clearAllTables();
                // clearAllTables removes the rows but not the AUTOINCREMENT counters SQLite keeps
                // in sqlite_sequence; this statement clears those counters as well.
                db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM sqlite_sequence");
            }
        }).get(30, TimeUnit.SECONDS);
        return app;
    }

    /** As prepare, in English, with home loaded on an earlier day: it does not fetch itself again under another screen. */
    static Application prepareHomeLoadedEarlier() throws Exception {
        // The preferences are written after prepare, which leaves them as they are.
        Application app = prepare();
        PreferenceUtil.INSTANCE.setContentLanguage("en");
        PreferenceUtil.INSTANCE.setFirstTime(false);
        PreferenceUtil.INSTANCE.setLastDatabasVersionForMainFragment(1);
        return app;
    }

    /**
     * Activities end first; the saved queue is then written back into the VolleyNetworkHelper
     * singleton, and appQueue is cleared so a later test without hold() restores nothing.
     */
    @After
    public void tearDown() throws ReflectiveOperationException {
        closeLaunched();
        if (appQueue != null) queueField().set(VolleyNetworkHelper.getInstance(RuntimeEnvironment.getApplication()), appQueue);
        appQueue = null;
    }

    /** The app's own request queue while hold() stands in front of it. */
    static RequestQueue appQueue;

    /**
     * Reads VolleyNetworkHelper's private requestQueue by name; NoSuchFieldException follows if
     * the field is named otherwise.
     */
    static Field queueField() throws NoSuchFieldException {
        Field field = VolleyNetworkHelper.class.getDeclaredField("requestQueue");
        field.setAccessible(true);
        return field;
    }

    /**
     * The app's requests to an address holding one of the paths are held back, as by a network
     * that has not answered yet, and listed here; the others go out.
     */
    static List<Request<?>> hold(String... paths) throws ReflectiveOperationException {
        // The current queue is saved in appQueue; the replacement RequestQueue is never started
        // and only its add is used, parking matching requests in the returned list and forwarding
        // the rest to the saved queue.
        VolleyNetworkHelper helper = VolleyNetworkHelper.getInstance(RuntimeEnvironment.getApplication());
        appQueue = (RequestQueue) queueField().get(helper);
        List<Request<?>> held = new ArrayList<>();
        queueField().set(helper, new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack())) {
            @Override
            public <T> Request<T> add(Request<T> request) {
                // Matching is a substring test on the whole URL, so a path also matches when a
                // query string follows it.
                if (Arrays.stream(paths).anyMatch(request.getUrl()::contains)) held.add(request);
                else appQueue.add(request);
                return request;
            }
        });
        return held;
    }

    /** The screen the navigation shows now. */
    static Fragment shown(MainActivity activity) {
        // The container holds the NavHostFragment; its child manager's primary navigation fragment
        // is the current destination's screen, and a missing container fragment throws
        // NullPointerException.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Observers bound to the activity's lifecycle, or (with a screen) to that screen's view. */
    static int observers(MainActivity activity, Fragment screen) {
        // The lifecycle is cast to LifecycleRegistry for getObserverCount; a null screen counts on
        // the activity's lifecycle instead.
        return ((LifecycleRegistry) (screen == null ? activity.getLifecycle() : screen.getViewLifecycleOwner().getLifecycle())).getObserverCount();
    }

    /** Each test's activities end with it, as a user leaving the app ends them. */
    static void closeLaunched() {
        // Each controller is paused, stopped and destroyed in launch order; clearing the list
        // keeps the next test from ending them again.
        for (ActivityController<?> controller : launched) controller.pause().stop().destroy();
        launched.clear();
    }

    static final List<ActivityController<?>> launched = new ArrayList<>();

    /**
     * setup() takes the built activity through create, start, resume and visible in one call.
     */
    static MainActivity launch(Intent intent) {
        return build(intent).setup().get();
    }

    /**
     * The controller is recorded before anything else, so tearDown ends the activity even if a
     * later step throws.
     */
    static ActivityController<MainActivity> build(Intent intent) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent);
        launched.add(controller);
        // A blank fragment stands for a destination whose class cannot be made.
        controller.get().getSupportFragmentManager().setFragmentFactory(new FragmentFactory() {
            @NonNull
            @Override
            public Fragment instantiate(@NonNull ClassLoader classLoader, @NonNull String className) {
                try {
                    return super.instantiate(classLoader, className);
                } catch (Fragment.InstantiationException notMade) {
                    return new Fragment();
                }
            }
        });
        return controller;
    }

    /**
     * At most 300 tries, each advancing the looper clock by 100 ms and sleeping 30 ms for
     * background threads: 30 s of looper time and about 9 s of real time. The last assertion reads
     * the condition once more, so meeting it on the final try passes.
     */
    static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(30);
        }
        assertTrue(what, done.getAsBoolean());
    }

    /** A pull on the screen's swipe_to_refresh, as its listener hears it. */
    static SwipeRefreshLayout pullToRefresh(MainActivity activity) throws ReflectiveOperationException {
        // The private mListener is read and its onRefresh called directly, as a drag gesture
        // would; NullPointerException follows if the screen set no listener.
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_to_refresh);
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        return swipe;
    }

    static NavController nav(MainActivity activity) {
        // Finds the NavController of the host in fragment_container through the app's activity
        // extension.
        return ActivityExKt.findNavController(activity, R.id.fragment_container);
    }

    static RecyclerView list(MainActivity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * The row index counts laid-out children, not adapter positions, and the title is read from
     * the row's sorahName view.
     */
    static String rowTitle(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.sorahName)).getText().toString();
    }


    /** The latest value the live data holds, read as a screen would observe it. */
    static <T> T value(LiveData<T> data) {
        // observeForever delivers the current value at once if there is one; otherwise up to 100
        // rounds of 20 ms looper time plus 10 ms sleep wait for a non-null value, and null is
        // returned after about one second of sleep.
        AtomicReference<T> latest = new AtomicReference<>();
        data.observeForever(latest::set);
        for (int i = 0; i < 100 && latest.get() == null; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return latest.get();
    }

    EntriesViewModel viewModel() {
        // A new view model on every call, all over the same Application and so the same databases.
        return new EntriesViewModel(app);
    }

    /** Tracks of the stand-in catalogue, as the player writes them to the history. */
    void played(int... trackAndReciter) throws InterruptedException {
        // Arguments come in pairs of track id and reciter id; an odd length makes the last pair
        // read past the array and throw ArrayIndexOutOfBoundsException.
        EntriesViewModel vm = viewModel();
        for (int i = 0; i < trackAndReciter.length; i += 2) {
            QuranEntity track = new QuranEntity();
            track.id = trackAndReciter[i];
            track.setUnique_id(trackAndReciter[i]);
            track.setAuthor_id(trackAndReciter[i + 1]);
            track.title = "track " + trackAndReciter[i];
            track.reciter_name = "reciter " + trackAndReciter[i + 1];
            // Listen count is array length minus index, so earlier pairs get more plays: for (101,
            // 1, 106, 2), track 101 gets 4 and track 106 gets 2.
            track.setListenCount(trackAndReciter.length - i);
            vm.insertHistoryTrack(track);
        }
        // The wait expects one history row per pair, so the stored history must end up with
        // exactly that many rows.
        int count = trackAndReciter.length / 2;
        waitFor("history stored", () -> value(vm.getAllHistory()).size() == count);
    }

    /** Home once its quran selections have come from the server. */
    MainActivity homeLoaded() throws InterruptedException {
        // Default preferences apply here, so home fetches from the server on its own.
        MainActivity activity = launch(new Intent(app, MainActivity.class));
        RecyclerView selections = list(activity, R.id.recyclerView_quran_selection);
        waitFor("quran selections shown", () -> selections.isShown() && selections.getChildCount() > 0);
        return activity;
    }

    @Test
    public void launcherShowsHomeWithBottomBarAndLoadsItFromTheServer() throws Exception {
        MainActivity activity = launch(new Intent(app, MainActivity.class));
        BottomNavigationView bar = activity.findViewById(R.id.bottomNavigationView);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The bar's menu must hold four items, and the start destination must be home.
        assertEquals(4, bar.getMenu().size());
        assertEquals(R.id.scrollingFragment, nav(activity).getCurrentDestination().getId());
        assertEquals("TV Quran", ((TextView) activity.findViewById(R.id.app_name_text)).getText().toString());

        RecyclerView selections = list(activity, R.id.recyclerView_quran_selection);
        waitFor("quran selections shown", () -> selections.isShown() && selections.getChildCount() > 0);
        // Five quran selections are expected from the server's reply.
        assertEquals(5, selections.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.show_all_quran_selecttion).getVisibility());
    }

    @Test
    public void firstRunAlsoStoresTheSectionsAndTheReciters() throws Exception {
        homeLoaded();
        EntriesViewModel vm = viewModel();
        // Sections 22 and 4 are checked as samples of the stored sections; the A-Z reciters are
        // read in the current content language and must number eight.
        waitFor("the eight sections stored", () -> !value(vm.getAllSingeSectionTracks(22, -1)).isEmpty()
                && !value(vm.getAllSingeSectionTracks(4, -1)).isEmpty());
        waitFor("the A-Z reciters stored", () -> value(vm.getAllRecitersAZ(-1, PreferenceUtil.INSTANCE.getContentLanguage())).size() == 8);
    }

    @Test
    public void playedTracksGiveHistoryMostListenedAndForYou() throws Exception {
        // Five pairs give listen counts 10, 8, 6, 4 and 2, so track 101 has the most plays; the
        // checks expect four history rows and a single most-listened row, track 101.
        played(101, 1, 106, 2, 108, 3, 112, 4, 116, 5);
        MainActivity activity = launch(new Intent(app, MainActivity.class));
        waitFor("history shown", () -> activity.findViewById(R.id.history_layout).isShown()
                && list(activity, R.id.recyclerViewHistory).getChildCount() == 4);
        waitFor("most listened shown", () -> list(activity, R.id.recyclerView_most_listened_tracks).getChildCount() == 1);
        assertEquals("track 101", rowTitle(list(activity, R.id.recyclerView_most_listened_tracks), 0));
        assertTrue(list(activity, R.id.recyclerView_most_listened_reciters).isShown());
        // For you: tracks of the most-listened tracks' reciters, from their profiles on the server.
        waitFor("tracks for you shown", () -> activity.findViewById(R.id.tracks_for_you_layout).isShown()
                && list(activity, R.id.recyclerView_tracks_for_you).getChildCount() > 0);
    }

    @Test
    public void pullToRefreshLoadsHomeWhenItWasNotFetchedAutomatically() throws Exception {
        // With these flags home skips its own fetch; two seconds of idling must leave the
        // selections hidden until the pull loads them.
        PreferenceUtil.INSTANCE.setFirstTime(false);
        PreferenceUtil.INSTANCE.setLastDatabasVersionForMainFragment(1);
        MainActivity activity = launch(new Intent(app, MainActivity.class));
        RecyclerView selections = list(activity, R.id.recyclerView_quran_selection);
        for (int i = 0; i < 20; i++) ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertFalse(selections.isShown());

        SwipeRefreshLayout swipe = pullToRefresh(activity);
        assertTrue(swipe.isRefreshing());
        waitFor("quran selections shown", () -> selections.isShown() && selections.getChildCount() > 0);
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void homeResumedAgainKeepsOneObserverPerList() throws Exception {
        assertResumesKeepTheObservers(homeLoaded());
    }

    /** The last launched activity paused and resumed three times: its shown screen's view and the activity hold as many observers as before. */
    static void assertResumesKeepTheObservers(MainActivity activity) {
        // Uses the last launched controller, so callers must pass the activity they launched last;
        // counts are taken on the shown screen's view and on the activity before three
        // pause-resume cycles, each followed by 400 ms of looper time.
        ActivityController<?> controller = launched.get(launched.size() - 1);
        Fragment screen = shown(activity);
        int onView = observers(activity, screen), onActivity = observers(activity, null);
        for (int i = 0; i < 3; i++) {
            controller.pause().resume();
            ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        }
        assertEquals(onView, observers(activity, screen));
        assertEquals(onActivity, observers(activity, null));
    }

    @Test
    public void showAllLinksOpenTheFullLists() throws Exception {
        MainActivity activity = homeLoaded();
        // The quran selections link must pass "quran_selection_type" as a string argument; after
        // popping back, the reciters link must pass "reciters_az".
        activity.findViewById(R.id.show_all_quran_selecttion).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.fullTracksFragment, nav(activity).getCurrentDestination().getId());
        assertEquals("quran_selection_type", nav(activity).getCurrentBackStackEntry().getArguments().getString("tracks_type"));

        nav(activity).popBackStack();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.show_all_most_listed_Reciters).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(R.id.fullRecitersFragment, nav(activity).getCurrentDestination().getId());
        assertEquals("reciters_az", nav(activity).getCurrentBackStackEntry().getArguments().getString("reciters_type"));
    }

    @Test
    public void aTrackRowPlaysThroughTheServiceAndEntersTheHistory() throws Exception {
        MainActivity activity = homeLoaded();
        RecyclerView selections = list(activity, R.id.recyclerView_quran_selection);
        // Row 1 is played; afterwards the history must hold exactly one row with that title.
        String title = rowTitle(selections, 1);
        selections.getChildAt(1).performClick();
        waitFor("playing", MusicPlayerRemote::isPlaying);
        assertEquals(title, MusicPlayerRemote.INSTANCE.getCurrentTrack().getTitle());
        waitFor("history shown", () -> activity.findViewById(R.id.history_layout).isShown()
                && list(activity, R.id.recyclerViewHistory).getChildCount() == 1);
        assertEquals(title, rowTitle(list(activity, R.id.recyclerViewHistory), 0));
    }

    @Test
    public void theHeartTogglesTheFavourite() throws Exception {
        MainActivity activity = homeLoaded();
        RecyclerView selections = list(activity, R.id.recyclerView_quran_selection);
        String title = rowTitle(selections, 0);
        selections.getChildAt(0).findViewById(R.id.love_img).performClick();
        EntriesViewModel vm = viewModel();
        waitFor("stored as favourite", () -> value(vm.getAllFavoriteTracks()).stream().anyMatch(t -> title.equals(t.getTitle())));

        // The row is looked up again from the list before the second click, and the favourite must
        // then be gone from the store.
        list(activity, R.id.recyclerView_quran_selection).getChildAt(0).findViewById(R.id.love_img).performClick();
        waitFor("favourite removed", () -> value(vm.getAllFavoriteTracks()).isEmpty());
        // Home hears favourites changed elsewhere; from Android 14 on such a receiver must say it is not for other apps.
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().anyMatch(r -> r.intentFilter.hasAction("code.name.monkey.retromusicfavoritestatechanged")
                && (r.flags & Context.RECEIVER_NOT_EXPORTED) != 0));
    }

    @Test
    public void aReciterCardOpensThatReciter() throws Exception {
        // Four played tracks give home's most-listened reciters, so the reciters row can show
        // cards without a fetch.
        played(101, 1, 106, 2, 108, 3, 112, 4);
        MainActivity activity = launch(new Intent(app, MainActivity.class));
        RecyclerView reciters = list(activity, R.id.recyclerView_most_listened_reciters);
        waitFor("reciters shown", () -> reciters.isShown() && reciters.getChildCount() > 0);
        String name = ((TextView) reciters.getChildAt(0).findViewById(R.id.rectirsName)).getText().toString();
        reciters.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.reciterProfileFragment, nav(activity).getCurrentDestination().getId());
        RecitersEntity passed = nav(activity).getCurrentBackStackEntry().getArguments().getParcelable("passed_reciter");
        // played() names reciter N "reciter N"; the profile, once loaded, renames it as the server does.
        assertEquals(name, "reciter " + passed.getId());
    }

    @Test
    public void theSettingsMenuOpensSettings() throws Exception {
        MainActivity activity = launch(new Intent(app, MainActivity.class));
        // The settings menu item must start SettingsActivity; it is then built from that intent
        // and recorded in launched so tearDown ends it too.
        shadowOf(activity).clickMenuItem(R.id.settings);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class, started);
        launched.add(controller);
        SettingsActivity settings = controller.setup().get();
        assertNotNull(settings.findViewById(R.id.content_language_desc));
    }

    @Test
    public void aReciterLinkOpensThatReciter() throws Exception {
        // The reciter's id and name are taken from the link's path: id 3, and the name from the
        // dashed words at its end.
        MainActivity activity = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://recitations.example/en/scholar/3/profile/khalid-mansour")));
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.reciterProfileFragment, nav(activity).getCurrentDestination().getId());
        RecitersEntity passed = nav(activity).getCurrentBackStackEntry().getArguments().getParcelable("passed_reciter");
        assertEquals(3, passed.getId());
        // The link's name; the profile, once loaded, gives the same reciter the server's spelling.
        assertTrue("khalid mansour".equalsIgnoreCase(passed.getName()));
    }

    @Test
    public void aReciterLinkWithoutItsNameOrWithANonNumericIdLeavesHomeShown() throws Exception {
        // Each link launches a fresh activity, recorded in launched; one lacks the trailing name,
        // the other has a non-numeric id, and both must leave home as the destination.
        for (String link : new String[]{"https://recitations.example/en/scholar/3", "https://recitations.example/ar/scholar/khalid/profile/khalid-mansour"}) {
            MainActivity activity = launch(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            ShadowLooper.idleMainLooper();
            assertEquals(link, R.id.scrollingFragment, nav(activity).getCurrentDestination().getId());
        }
    }

    @Test
    public void aSharedRecitationLinkPlaysOnceTheServiceConnectsAtAColdStart() throws Exception {
        // The shared link must become the playing track's sound path once the service connects,
        // while home still loads its selections underneath.
        String link = "https://download.recitations.example/download/6/119.mp3";
        MainActivity activity = launch(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        waitFor("the link playing", MusicPlayerRemote::isPlaying);
        assertEquals(link, MusicPlayerRemote.INSTANCE.getCurrentTrack().getSoundPath());
        waitFor("home loaded under it", () -> list(activity, R.id.recyclerView_quran_selection).getChildCount() > 0);
    }

    @Test
    public void theRoundButtonOpensTheQuranBook() {
        MainActivity activity = launch(new Intent(app, MainActivity.class));
        // The button must start GettingReadyActivity; getNextStartedActivity reads the intent
        // Robolectric recorded.
        activity.findViewById(R.id.quran_book_fab).performClick();
        assertEquals(GettingReadyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachBottomItemOpensItsDestination() {
        MainActivity activity = launch(new Intent(app, MainActivity.class));
        BottomNavigationView bar = activity.findViewById(R.id.bottomNavigationView);
        // The loop ends on home, so every item is checked going away from and back to the start
        // destination.
        for (int id : new int[]{R.id.libraryFragment, R.id.playlistsFragment, R.id.offlineFragment, R.id.scrollingFragment}) {
            bar.setSelectedItemId(id);
            ShadowLooper.idleMainLooper();
            assertEquals(id, nav(activity).getCurrentDestination().getId());
        }
    }

    @Test
    public void screensHearTheServiceConnectAndItsStateBroadcasts() throws Exception {
        // The activity is created but not started, so the listener is added before the service
        // connects.
        ActivityController<MainActivity> controller = build(new Intent(app, MainActivity.class));
        List<String> heard = new ArrayList<>();
        MainActivity activity = controller.create().get();
        // The dynamic proxy implements the listener interface and records the name of each method
        // called on it, whatever its arguments.
        activity.addMusicServiceEventListener((IMusicServiceEventListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IMusicServiceEventListener.class}, (proxy, method, args) -> heard.add(method.getName())));
        controller.start().resume().visible();
        waitFor("connected", () -> heard.contains("onServiceConnected"));

        RecyclerView selections = list(activity, R.id.recyclerView_quran_selection);
        waitFor("quran selections shown", () -> selections.isShown() && selections.getChildCount() > 0);
        selections.getChildAt(0).performClick();
        waitFor("queue, track and play state told", () -> heard.containsAll(Arrays.asList("onQueueChanged", "onPlayingMetaChanged", "onPlayStateChanged")));
        // Changing the repeat mode must reach the listener as onRepeatModeChanged.
        MusicPlayerRemote.INSTANCE.cycleRepeatMode();
        waitFor("repeat mode told", () -> heard.contains("onRepeatModeChanged"));
    }

    @Test
    public void koinGivesTheScreensTheEntriesViewModel() {
        // As the row menus and the add-to-playlist dialog ask for it.
        assertNotNull(KoinJavaComponent.get(EntriesViewModel.class));
    }

    /** Whether the last home asked the store's review service for the rating prompt (its request is logged). */
    static boolean reviewRequested() {
        // True if any message logged under the "PlayCore" tag contains "requestInAppReview";
        // ShadowLog keeps messages across launches until cleared.
        return ShadowLog.getLogsForTag("PlayCore").stream().anyMatch(l -> l.msg.contains("requestInAppReview"));
    }

    @Test
    public void theReviewPromptIsAskedFromTheNinthOpeningUntilReviewed() {
        // Open count 7 becomes 8 on this launch with no prompt, 9 on the next with a prompt; logs
        // are then cleared, so the third launch, after the reviewed flag is set, is judged only by
        // its own logs.
        PreferenceUtil.INSTANCE.setOpenCount(7);
        launch(new Intent(app, MainActivity.class));
        assertEquals(8, PreferenceUtil.INSTANCE.getOpenCount());
        assertFalse(reviewRequested());

        launch(new Intent(app, MainActivity.class));
        assertEquals(9, PreferenceUtil.INSTANCE.getOpenCount());
        assertTrue(reviewRequested());

        ShadowLog.clear();
        PreferenceUtil.INSTANCE.setUserReviewd(true);
        launch(new Intent(app, MainActivity.class));
        assertFalse(reviewRequested());
    }
}
