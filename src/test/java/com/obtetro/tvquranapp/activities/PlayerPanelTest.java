/*
 * Drives the launcher's sliding player panel and the playing-queue screen under Robolectric, with
 * the music service bound and a three-track queue opened through MusicPlayerRemote. Each test gets
 * fresh setup from MainScreenTest.prepare and ends with MainScreenTest.closeLaunched, and most
 * start from the playing helper or queueScreen. The small helpers find views, read the resource id
 * a view's drawable came from, and click or fire menu items, then idle the main looper so posted
 * updates land before assertions. Favourite checks poll the repository on a worker thread with
 * real sleeps. Queue-screen checks measure and lay out the list by hand to read its bound rows.
 */
package com.obtetro.tvquranapp.activities;

import static com.obtetro.tvquranapp.activities.MainScreenTest.launch;
import static com.obtetro.tvquranapp.activities.MainScreenTest.nav;
import static com.obtetro.tvquranapp.activities.MainScreenTest.value;
import static com.obtetro.tvquranapp.activities.MainScreenTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.obtetro.tvquranapp.DeviceServices;
import com.obtetro.tvquranapp.R;
import com.obtetro.tvquranapp.db.EntriesViewModel;
import com.obtetro.tvquranapp.db.entities.QuranEntity;
import com.obtetro.tvquranapp.db.entities.RecitersEntity;
import com.obtetro.tvquranapp.fragments.normal.PlayerPlaybackControlsFragment;
import com.obtetro.tvquranapp.services.MusicPlayerRemote;
import com.obtetro.tvquranapp.utils.MusicUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/**
 * The player in the main screen's sliding panel, with a queue of the stand-in catalogue's tracks
 * playing: the mini player, the full player's controls and toolbar, and the playing-queue screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = DeviceServices.class)
public class PlayerPanelTest {
    /**
     * The Application returned by prepare, used to build intents and as the context for view
     * models and favourite toggles.
     */
    Application app;

    @Before
    public void setUp() throws Exception {
        app = MainScreenTest.prepare();
    }

    @After
    public void tearDown() {
        // queueScreen adds its controller to MainScreenTest.launched, so that screen is passed to
        // this call along with the launcher.
        MainScreenTest.closeLaunched();
    }

    /** Tracks of the stand-in catalogue (reciter 1), as the screens read them from the database. */
    static List<QuranEntity> catalogue(int... ids) {
        // Each id becomes both the id and the unique id, with author 1 and a title and sound path
        // built from it, so 102 gives "track 102" and a path ending in 102.mp3. No ids gives an
        // empty list, and a repeated id gives repeated tracks.
        List<QuranEntity> tracks = new ArrayList<>();
        for (int id : ids) {
            QuranEntity track = new QuranEntity();
            track.setId(id);
            track.setUnique_id(id);
            track.setAuthor_id(1);
            track.setTitle("track " + id);
            track.setReciter_name("Ahmad Nour");
            track.setSoundPath("https://download.recitations.example/download/1/" + id + ".mp3");
            tracks.add(track);
        }
        return tracks;
    }

    /** The launcher with a queue of tracks 101, 102 and 103 playing from the first. */
    MainActivity playing() throws InterruptedException {
        // The queue is opened only once the service is connected, and the method returns only
        // after isPlaying turns true, so every caller starts at position 0 on track 101 with
        // playback running.
        MainActivity activity = launch(new Intent(app, MainActivity.class));
        waitFor("service bound", () -> MusicPlayerRemote.INSTANCE.isServiceConnected());
        MusicPlayerRemote.openQueue(catalogue(101, 102, 103), 0, true);
        waitFor("playing", MusicPlayerRemote::isPlaying);
        return activity;
    }

    /**
     * The type is inferred from the caller's assignment, so a view of another type fails with
     * ClassCastException at the call site, not here.
     */
    static <T extends View> T view(MainActivity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * Casts to TextView, so the id must name a text view in the activity's current layout.
     */
    static String text(MainActivity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    /**
     * Compares icons by the drawable resource id Robolectric recorded when the current drawable
     * was created, so assertions match R.drawable ids rather than drawable objects.
     */
    static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * The behaviour attached to slidingPanel; its peek height and state tell whether the panel is
     * hidden, collapsed to the mini player or expanded.
     */
    static BottomSheetBehavior<View> panel(MainActivity activity) {
        return BottomSheetBehavior.from(view(activity, R.id.slidingPanel));
    }

    static void click(MainActivity activity, int id) {
        // Idling after the click runs whatever the click posted to the main thread, so callers can
        // assert straight away.
        view(activity, id).performClick();
        ShadowLooper.idleMainLooper();
    }

    static void toolbarItem(MainActivity activity, int id) {
        Toolbar toolbar = view(activity, R.id.playerToolbar);
        // Fires the menu item by id, as tapping it would, without finding its view in the toolbar.
        toolbar.getMenu().performIdentifierAction(id, 0);
        ShadowLooper.idleMainLooper();
    }

    static String sharedText(MainActivity activity) {
        // Takes the next started activity off the shadow's list, which must be a chooser, then
        // reads EXTRA_TEXT from the intent it wraps. A second call would see the next started
        // activity, not this one.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    static List<Integer> queueIds() {
        // Maps the service's queue to ids in order, so a reorder can be compared with a list such
        // as [102, 101, 103].
        return MusicPlayerRemote.getPlayingQueue().stream().map(QuranEntity::getId).collect(Collectors.toList());
    }

    @Test
    public void theCollapsedPanelShowsThePlayingTrackAndOpensToTheFullPlayer() throws Exception {
        MainActivity activity = launch(new Intent(app, MainActivity.class));
        waitFor("service bound", () -> MusicPlayerRemote.INSTANCE.isServiceConnected());
        // Before any queue is open the peek height is 0, so nothing of the panel shows.
        assertEquals(0, panel(activity).getPeekHeight());

        MusicPlayerRemote.openQueue(catalogue(101, 102, 103), 0, true);
        waitFor("playing", MusicPlayerRemote::isPlaying);
        // Once playing, the collapsed panel peeks by exactly the mini player's height.
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.mini_player_height), panel(activity).getPeekHeight());
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, panel(activity).getState());
        assertEquals("track 101", text(activity, R.id.miniPlayerTitle));
        // The pause icon shows while playing; the tap below pauses through the service and the
        // icon turns to the play arrow.
        assertEquals(R.drawable.ic_pause, icon(view(activity, R.id.miniPlayerPlayPauseButton)));
        click(activity, R.id.miniPlayerPlayPauseButton);
        assertFalse(MusicPlayerRemote.isPlaying());
        assertEquals(R.drawable.ic_play_arrow, icon(view(activity, R.id.miniPlayerPlayPauseButton)));

        click(activity, R.id.miniPlayer);
        // Expanding animates, so the state is polled rather than read once.
        waitFor("opened", () -> panel(activity).getState() == BottomSheetBehavior.STATE_EXPANDED);
        assertEquals(View.GONE, view(activity, R.id.miniPlayer).getVisibility());
        assertEquals("track 101", text(activity, R.id.title));
        assertEquals("Ahmad Nour", text(activity, R.id.text));

        activity.collapsePanel();
        waitFor("collapsed", () -> panel(activity).getState() == BottomSheetBehavior.STATE_COLLAPSED);
        assertEquals(View.VISIBLE, view(activity, R.id.miniPlayer).getVisibility());

        // An emptied queue takes the panel away.
        while (!MusicPlayerRemote.getPlayingQueue().isEmpty()) MusicPlayerRemote.INSTANCE.removeFromQueue(0);
        // The loop above always removes index 0, so it takes three passes here; idling then lets
        // the emptied queue reach the panel, whose peek height drops back to 0.
        ShadowLooper.idleMainLooper();
        assertEquals(0, panel(activity).getPeekHeight());
    }

    @Test
    public void playPauseNextAndPreviousActThroughTheService() throws Exception {
        MainActivity activity = playing();
        click(activity, R.id.playPauseButton);
        assertFalse(MusicPlayerRemote.isPlaying());
        assertEquals(R.drawable.ic_play_arrow, icon(view(activity, R.id.playPauseButton)));
        click(activity, R.id.playPauseButton);
        // Resuming is polled rather than asserted at once, unlike pausing above.
        waitFor("playing again", MusicPlayerRemote::isPlaying);

        click(activity, R.id.nextButton);
        // Next moves from position 0 to 1 and the full player's title follows; previous goes back
        // to 0 and the mini player's title follows too.
        assertEquals(1, MusicPlayerRemote.INSTANCE.getPosition());
        assertEquals("track 102", text(activity, R.id.title));
        click(activity, R.id.previousButton);
        assertEquals(0, MusicPlayerRemote.INSTANCE.getPosition());
        assertEquals("track 101", text(activity, R.id.miniPlayerTitle));
    }

    @Test
    public void repeatCyclesTheModesWithTheirIcons() throws Exception {
        MainActivity activity = playing();
        // Playback starts in repeat mode 1.
        assertEquals(1, MusicPlayerRemote.INSTANCE.getRepeatMode());
        // Each row gives the mode expected after one more tap and its icon, tracing 1 to 2 to 0
        // and back to 1. Modes 0 and 1 share ic_repeat, so only the mode value tells those two
        // apart.
        int[][] modeAndIcon = {{2, R.drawable.ic_repeat_one}, {0, R.drawable.ic_repeat}, {1, R.drawable.ic_repeat}};
        for (int[] expected : modeAndIcon) {
            click(activity, R.id.repeatButton);
            assertEquals(expected[0], MusicPlayerRemote.INSTANCE.getRepeatMode());
            assertEquals(expected[1], icon(view(activity, R.id.repeatButton)));
        }
    }

    @Test
    public void shuffleTogglesItsModeAndLookAndNextThenPicksAnotherTrackAtRandom() throws Exception {
        MainActivity activity = playing();
        ImageView shuffle = view(activity, R.id.shuffleButton);
        click(activity, R.id.shuffleButton);
        assertEquals(1, MusicPlayerRemote.INSTANCE.getShuffleMode());
        // Shuffle being on shows as a colour filter on the button, and being off as no filter at
        // all.
        assertNotNull(shuffle.getColorFilter());
        boolean outOfOrder = false;
        // Every one of the twenty nexts must move to another position. outOfOrder is set when a
        // jump is not the plain next one, for example from 2 to 1 where 0 would follow, so the
        // test fails only if all twenty jumps happen to be sequential.
        for (int i = 0; i < 20; i++) {
            int before = MusicPlayerRemote.INSTANCE.getPosition();
            click(activity, R.id.nextButton);
            int after = MusicPlayerRemote.INSTANCE.getPosition();
            assertNotEquals(before, after);
            outOfOrder |= after != (before + 1) % 3;
        }
        assertTrue(outOfOrder);

        click(activity, R.id.shuffleButton);
        assertEquals(0, MusicPlayerRemote.INSTANCE.getShuffleMode());
        assertNull(shuffle.getColorFilter());
    }

    @Test
    public void draggingTheSliderSeeksAndTheTimesFollow() throws Exception {
        MainActivity activity = playing();
        click(activity, R.id.miniPlayer);
        SeekBar slider = view(activity, R.id.progressSlider);
        // The slider's max is the duration in milliseconds, and 60000 ms shows as 1:00.
        waitFor("duration shown", () -> slider.getMax() == 60_000 && "1:00".equals(text(activity, R.id.songTotalTime)));

        // The touch stays at the slider's vertical centre.
        float y = slider.getHeight() / 2f;
        // Half of the track between the paddings, for example padding 20 on each side of a 300 px
        // slider gives x = 20 + 130 = 150, which maps to half of 60000, about 30000 ms.
        float middle = slider.getPaddingLeft() + (slider.getWidth() - slider.getPaddingLeft() - slider.getPaddingRight()) / 2f;
        long now = SystemClock.uptimeMillis();
        // Down near the start, a move to the middle and up there, with event times 10 ms apart,
        // make a drag the slider reports as user input.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, middle, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, middle, y, 0));
        ShadowLooper.idleMainLooper();
        long position = MusicPlayerRemote.INSTANCE.getSongProgressMillis();
        // A second either side of 30000 ms allows for rounding in the slider's pixel-to-progress
        // mapping.
        assertTrue("at " + position, position >= 29_000 && position <= 31_000);
        // The current time label catches up asynchronously, so it is polled until it reads 0:30.
        waitFor("time shown", () -> "0:30".equals(text(activity, R.id.songCurrentProgress)));
    }

    /** Whether the track is stored as a favourite, read off the main thread as the player reads it. */
    static boolean favourite(int id) throws Exception {
        // get gives up with TimeoutException after 10 seconds, and a failing query surfaces as
        // ExecutionException; a non-empty result means the track is stored as a favourite.
        return !Executors.newSingleThreadExecutor().submit(() -> MusicUtil.INSTANCE.getRepository().isTrackExistsInFavoritePlaylist(id))
                .get(10, TimeUnit.SECONDS).isEmpty();
    }

    /**
     * Waits in real time (the main looper still) until the favourite is stored as wanted, then lets
     * the screen catch up for a second, the looper's clock going no faster than the real one (the
     * player re-reads the favourite in the background 400 ms after a tap).
     */
    static void favouriteStored(int id, boolean wanted) throws Exception {
        // Polls up to 200 times 20 ms apart, about four seconds, then asserts, so a store that
        // never arrives fails as a plain mismatch.
        for (int i = 0; i < 200 && favourite(id) != wanted; i++) Thread.sleep(20);
        assertEquals(wanted, favourite(id));
        settle();
    }

    static void settle() throws InterruptedException {
        // Ten rounds of 100 ms looper time each matched by 100 ms of real sleep make one second in
        // both clocks, enough for the re-read 400 ms after a tap.
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
    }

    @Test
    public void theHeartTogglesTheFavouriteAndFollowsItsBroadcast() throws Exception {
        MainActivity activity = playing();
        ImageView heart = view(activity, R.id.favoritButton);
        // No idle here: favouriteStored does the waiting, on the store first and then on the
        // screen.
        heart.performClick();
        favouriteStored(101, true);
        assertEquals(R.drawable.ic_favorite, icon(heart));

        // A change made elsewhere reaches the player through the favourite broadcast.
        MusicUtil.INSTANCE.toggleFavorite(app, MusicPlayerRemote.INSTANCE.getCurrentTrack().setFavorite(false));
        // The icon is checked right after idling, before the store is confirmed, so its change
        // comes through the broadcast rather than the delayed re-read.
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.ic_favorite_border, icon(heart));
        favouriteStored(101, false);

        // The toolbar's favourite item does the same as the heart.
        ((Toolbar) view(activity, R.id.playerToolbar)).getMenu().performIdentifierAction(R.id.action_toggle_favorite, 0);
        // As with the heart, the store is awaited before the icon is checked.
        favouriteStored(101, true);
        assertEquals(R.drawable.ic_favorite, icon(heart));
    }

    @Test
    public void aFavouriteChangeToAnotherTrackLeavesTheHeartOfThePlayingOne() throws Exception {
        MainActivity activity = playing();
        ImageView heart = view(activity, R.id.favoritButton);
        // Marking track 102 while 101 plays must leave the heart on the playing track's state.
        MusicUtil.INSTANCE.toggleFavorite(app, catalogue(102).get(0).setFavorite(true));
        favouriteStored(102, true);
        assertEquals(R.drawable.ic_favorite_border, icon(heart));
    }

    @Test
    public void theHeartStillFollowsTheBroadcastAfterAnotherScreenWasOpen() throws Exception {
        // The controller is kept so the test can drive the activity through stop and restart
        // itself.
        ActivityController<MainActivity> controller = MainScreenTest.build(new Intent(app, MainActivity.class)).setup();
        MainActivity activity = controller.get();
        waitFor("service bound", () -> MusicPlayerRemote.INSTANCE.isServiceConnected());
        MusicPlayerRemote.openQueue(catalogue(101, 102, 103), 0, true);
        waitFor("playing", MusicPlayerRemote::isPlaying);
        // As when the queue screen was opened over it and closed again.
        controller.pause().stop();
        // Restarting runs the same lifecycle calls as coming back from the queue screen.
        controller.restart().start().resume();
        settle();

        MusicUtil.INSTANCE.toggleFavorite(app, MusicPlayerRemote.INSTANCE.getCurrentTrack().setFavorite(true));
        ShadowLooper.idleMainLooper();
        // Checked after the stop and restart, so this passes only if the player still receives the
        // broadcast once resumed.
        assertEquals(R.drawable.ic_favorite, icon(view(activity, R.id.favoritButton)));
        // From Android 14 on, an unflagged receiver is refused: the player's says it is not for other apps.
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().anyMatch(r -> r.broadcastReceiver.getClass().getName()
                .startsWith(PlayerPlaybackControlsFragment.class.getName()) && (r.flags & Context.RECEIVER_NOT_EXPORTED) != 0));
    }

    @Test
    public void downloadTurnsTheButtonToOfflineOnceTheTrackIsDownloaded() throws Exception {
        MainActivity activity = playing();
        ImageView download = view(activity, R.id.downloadButton);
        // The download icon shows until the tap's download finishes, then ic_offline shows and the
        // button is disabled.
        assertEquals(R.drawable.ic_download, icon(download));
        click(activity, R.id.downloadButton);
        waitFor("downloaded", () -> icon(download) == R.drawable.ic_offline);
        assertFalse(download.isEnabled());
        // The first downloaded track read back through the view model is the playing one, 101.
        assertEquals(101, value(new EntriesViewModel(app).getAllDownloadedTracks()).get(0).getId());
    }

    @Test
    public void theReciterNameAndTheToolbarGoToTheReciter() throws Exception {
        MainActivity activity = playing();
        // The reciter name passes a reciter parcel under passed_reciter whose id is the track's
        // author id, 1 for every catalogue track.
        click(activity, R.id.text);
        assertEquals(R.id.reciterProfileFragment, nav(activity).getCurrentDestination().getId());
        RecitersEntity passed = nav(activity).getCurrentBackStackEntry().getArguments().getParcelable("passed_reciter");
        assertEquals(1, passed.getId());

        nav(activity).popBackStack();
        // After popping back, the toolbar item must reach the same destination with the same
        // reciter, and the bottom navigation is hidden there.
        toolbarItem(activity, R.id.action_go_to_reciter);
        assertEquals(R.id.reciterProfileFragment, nav(activity).getCurrentDestination().getId());
        assertEquals(1, nav(activity).getCurrentBackStackEntry().getArguments().<RecitersEntity>getParcelable("passed_reciter").getId());
        assertEquals(View.GONE, view(activity, R.id.bottomNavigationView).getVisibility());
    }

    @Test
    public void shareSendsTheTrackAndItsAddress() throws Exception {
        MainActivity activity = playing();
        toolbarItem(activity, R.id.action_share);
        String text = sharedText(activity);
        // The shared text carries the title, the reciter name and the sound path of track 101.
        assertTrue(text, text.contains("track 101") && text.contains("Ahmad Nour")
                && text.contains("https://download.recitations.example/download/1/101.mp3"));
    }

    @Test
    public void theQueueLinkOpensTheQueueScreen() throws Exception {
        MainActivity activity = playing();
        click(activity, R.id.showPlayingQueue);
        // Only the started intent is checked; the queue screen itself is not created here.
        assertEquals(PlayingQueueActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The queue screen as the queue link opens it, over a queue of 101, 102 and 103 playing from the first. */
    PlayingQueueActivity queueScreen() throws InterruptedException {
        // The controller is added to launched before setup, so tearDown passes it on even if setup
        // or the waits below fail.
        ActivityController<PlayingQueueActivity> controller = Robolectric.buildActivity(PlayingQueueActivity.class);
        MainScreenTest.launched.add(controller);
        PlayingQueueActivity activity = controller.setup().get();
        waitFor("service bound", () -> MusicPlayerRemote.INSTANCE.isServiceConnected());
        MusicPlayerRemote.openQueue(catalogue(101, 102, 103), 0, true);
        waitFor("playing", MusicPlayerRemote::isPlaying);
        return activity;
    }

    static RecyclerView rows(PlayingQueueActivity activity) {
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        // Measuring and laying out at a fixed 720 by 1280 px makes the list create and bind its
        // rows; shown and clickInRow call this each time, so they see rows for the current queue.
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 1280);
        return rows;
    }

    static List<String> shown(PlayingQueueActivity activity) {
        RecyclerView rows = rows(activity);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // A "> " prefix marks the row whose playing indicator is visible, so the first row
            // while 101 plays reads "> track 101".
            titles.add((row.findViewById(R.id.playingIndicator).getVisibility() == View.VISIBLE ? "> " : "")
                    + ((TextView) row.findViewById(R.id.title)).getText());
        }
        return titles;
    }

    static void clickInRow(PlayingQueueActivity activity, int row, int id) {
        View view = rows(activity).getChildAt(row);
        (id == 0 ? view : view.findViewById(id)).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theQueueScreenMarksThePlayingTrackAndATapPlaysAnother() throws Exception {
        PlayingQueueActivity activity = queueScreen();
        assertEquals(Arrays.asList("> track 101", "track 102", "track 103"), shown(activity));
        // Tapping the third row plays position 2, and the playing mark moves to track 103.
        clickInRow(activity, 2, 0);
        waitFor("playing the third", () -> MusicPlayerRemote.INSTANCE.getPosition() == 2 && MusicPlayerRemote.isPlaying());
        assertEquals(Arrays.asList("track 101", "track 102", "> track 103"), shown(activity));
    }

    @Test
    public void theQueueScreenMovesAndRemovesTracksInTheServiceQueue() throws Exception {
        PlayingQueueActivity activity = queueScreen();
        // Moving the first row down swaps 101 and 102 in the service's queue, and the playing mark
        // follows 101 to the second row.
        clickInRow(activity, 0, R.id.moveDown);
        assertEquals(Arrays.asList(102, 101, 103), queueIds());
        assertEquals(Arrays.asList("track 102", "> track 101", "track 103"), shown(activity));
        // Moving the last row up puts 103 before 101, leaving 102, 103, 101.
        clickInRow(activity, 2, R.id.moveUp);
        assertEquals(Arrays.asList(102, 103, 101), queueIds());
        // The first row cannot move up and the last cannot move down.
        assertFalse(rows(activity).getChildAt(0).findViewById(R.id.moveUp).isEnabled());
        assertFalse(rows(activity).getChildAt(2).findViewById(R.id.moveDown).isEnabled());

        // Removing the first row drops 102; the queue shrinks to 103 and 101 and the playing track
        // stays 101.
        clickInRow(activity, 0, R.id.remove);
        assertEquals(Arrays.asList(103, 101), queueIds());
        assertEquals(Arrays.asList("track 103", "> track 101"), shown(activity));
        assertEquals(101, MusicPlayerRemote.INSTANCE.getCurrentTrack().getId());
    }
}
