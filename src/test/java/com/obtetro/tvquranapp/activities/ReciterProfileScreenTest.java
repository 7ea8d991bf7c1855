/*
 * Drives reciter 4's profile screen inside MainActivity under Robolectric, borrowing
 * MainScreenTest's launch, navigation and polling helpers and the home state it prepares in setUp.
 * Each test reaches the loaded profile through profile(), which navigates from home with a
 * "passed_reciter" argument, or through a deep link, and then waits in loaded() until the list has
 * rows. texts(), track() and icon() read the list back: row 0 is the recitation header, track i
 * sits at child 1 + i, and the row after the visible tracks is the see-more footer. Clicks are
 * checked against shared static player state in MusicPlayerRemote, a separate EntriesViewModel
 * over the same app, and the app's registered receivers.
 */
package com.obtetro.tvquranapp.activities;

import static com.obtetro.tvquranapp.activities.MainScreenTest.launch;
import static com.obtetro.tvquranapp.activities.MainScreenTest.nav;
import static com.obtetro.tvquranapp.activities.MainScreenTest.value;
import static com.obtetro.tvquranapp.activities.MainScreenTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.obtetro.tvquranapp.DeviceServices;
import com.obtetro.tvquranapp.QuranPlayingServiceTest;
import com.obtetro.tvquranapp.R;
import com.obtetro.tvquranapp.db.EntriesViewModel;
import com.obtetro.tvquranapp.db.entities.QuranEntity;
import com.obtetro.tvquranapp.db.entities.RecitersEntity;
import com.obtetro.tvquranapp.fragments.ReciterProfileFragment;
import com.obtetro.tvquranapp.services.MusicPlayerRemote;
import com.obtetro.tvquranapp.utils.MusicUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.stream.Collectors;

/**
 * A reciter's profile from the stand-in server: Mahmoud Salem (id 4) has one recitation, "Old
 * recordings", of five tracks, so it opens showing three with "see more".
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = DeviceServices.class)
public class ReciterProfileScreenTest {
    /**
     * Broadcast action for favourite changes; receivers() counts only receivers whose filter has
     * this action.
     */
    static final String FILTER = "code.name.monkey.retromusicfavoritestatechanged";
    Application app;

    @Before
    public void setUp() throws Exception {
        // The returned Application is reused for the launch intents, for the independent view
        // models and for the receiver lookups.
        app = MainScreenTest.prepareHomeLoadedEarlier();
    }

    @After
    public void tearDown() {
        // Cleanup is handed back to MainScreenTest, the class whose launch opened the activities.
        MainScreenTest.closeLaunched();
    }

    /** The profile of reciter 4, opened from home as the app's screens open it, once its sections are in. */
    MainActivity profile() throws InterruptedException {
        MainActivity activity = launch(new Intent(app, MainActivity.class));
        Bundle args = new Bundle();
        // Only the id is set, so any name the screen shows or stores comes from what it loads for
        // reciter 4.
        args.putParcelable("passed_reciter", new RecitersEntity().setId(4));
        nav(activity).navigate(R.id.action_go_to_reciter, args);
        return loaded(activity);
    }

    static MainActivity loaded(MainActivity activity) throws InterruptedException {
        // The null check covers the moment before the profile's view is attached, when
        // findViewById still returns null.
        waitFor("sections shown", () -> rows(activity) != null && rows(activity).getChildCount() > 0);
        // Runs tasks still queued on the main looper, so adapter updates posted after the first
        // rows appear are laid out before assertions read them.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static RecyclerView rows(MainActivity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    /** The visible texts of the list, row by row: header, track titles, footer. */
    static String texts(MainActivity activity) {
        RecyclerView rows = rows(activity);
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // Each row type carries only some of these ids: the header its title, tracks their
            // surah name, the footer its see-more label; isShown drops the ones that are hidden.
            for (int id : new int[]{R.id.tvTitle, R.id.sorahName, R.id.tvSeeMore}) {
                TextView text = row.findViewById(id);
                // Every text ends with '|', so the preview reads as header, three tracks and
                // footer, each followed by a bar.
                if (text != null && text.isShown()) all.append(text.getText()).append('|');
            }
        }
        return all.toString();
    }

    static View track(MainActivity activity, int index) {
        // Skips the header row: track(activity, 1) is child 1 + 1 = 2, the second track, Taha in
        // the preview.
        return rows(activity).getChildAt(1 + index);
    }

    static int icon(View image) {
        // Reads back the resource id the drawable was created from, so icon checks compare
        // resource ids and not bitmaps.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aReciterLinkOpensItsProfileLoadedFromTheServer() throws Exception {
        // Enters through a profile link instead of home navigation; loaded() then waits for the
        // fetch that the link starts.
        MainActivity activity = loaded(launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://recitations.example/en/scholar/4/profile/mahmoud-salem"))));
        assertEquals(R.id.reciterProfileFragment, nav(activity).getCurrentDestination().getId());
        assertEquals(View.GONE, activity.findViewById(R.id.bottomNavigationView).getVisibility());
        // The recitation has five tracks, but only the first three are listed before the footer.
        assertEquals("Old recordings|Al-Kahf|Taha|Al-Mulk|See more|", texts(activity));
        assertEquals("Mahmoud Salem", headerText(activity.findViewById(R.id.float_header_view)));
        // Found through the activity, this love_img is the header's reciter heart, the same view
        // the reciter-favourite test taps.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.love_img).getVisibility());
    }

    static String headerText(android.view.ViewGroup header) {
        StringBuilder all = new StringBuilder();
        // Every child is cast to TextView and their texts are joined with no separator.
        for (int i = 0; i < header.getChildCount(); i++) all.append(((TextView) header.getChildAt(i)).getText());
        return all.toString();
    }

    @Test
    public void seeMoreShowsTheWholeRecitationAndSeeLessThePreviewAgain() throws Exception {
        MainActivity activity = profile();
        // Child 4 is the footer: header at 0 and the three preview tracks at 1 to 3.
        rows(activity).getChildAt(4).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Old recordings|Al-Kahf|Taha|Al-Mulk|Al-Qadr|Al-Fil|See less|", texts(activity));
        // Expanded, the footer moves to child 6 (1 + 5 tracks) and reads See less; tapping it
        // collapses back to the preview.
        rows(activity).getChildAt(6).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Old recordings|Al-Kahf|Taha|Al-Mulk|See more|", texts(activity));
    }

    @Test
    public void aTrackPlaysWithItsWholeRecitationAsTheQueue() throws Exception {
        MainActivity activity = profile();
        // Taps the second preview track; the queue is expected to hold all five tracks of the
        // recitation, not only the three shown.
        track(activity, 1).performClick();
        // Playback starts asynchronously, so the state is polled.
        waitFor("playing", MusicPlayerRemote::isPlaying);
        assertEquals("Taha", MusicPlayerRemote.INSTANCE.getCurrentTrack().getTitle());
        assertEquals(5, MusicPlayerRemote.INSTANCE.getPlayingQueue().size());
    }

    @Test
    public void theHeartOnATrackTogglesItsFavourite() throws Exception {
        MainActivity activity = profile();
        // The third track's heart, Al-Mulk in the preview.
        track(activity, 2).findViewById(R.id.love_img).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.ic_favorite, icon(track(activity, 2).findViewById(R.id.love_img)));
        // The first track's heart stays empty, so the toggle changed only the tapped row.
        assertEquals(R.drawable.ic_favorite_border, icon(track(activity, 0).findViewById(R.id.love_img)));
        // A separate view model over the same app reads the stored favourites apart from the
        // screen.
        EntriesViewModel vm = new EntriesViewModel(app);
        // Storing happens asynchronously, so the favourite list is polled until the tapped title
        // is in it.
        waitFor("stored as favourite", () -> value(vm.getAllFavoriteTracks()).stream().anyMatch(t -> "Al-Mulk".equals(t.getTitle())));

        // A second tap on the same heart reverses both the icon and the stored favourite.
        track(activity, 2).findViewById(R.id.love_img).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.ic_favorite_border, icon(track(activity, 2).findViewById(R.id.love_img)));
        waitFor("favourite removed", () -> value(vm.getAllFavoriteTracks()).isEmpty());
    }

    @Test
    public void theReciterHeartStoresAFavouriteReciterAndItsIconFollows() throws Exception {
        MainActivity activity = profile();
        View heart = activity.findViewById(R.id.love_img);
        EntriesViewModel vm = new EntriesViewModel(app);
        // The starting icon is polled because it may be set only after the favourite lookup for
        // this reciter returns.
        waitFor("not a favourite yet", () -> icon(heart) == R.drawable.ic_favorite_border);
        heart.performClick();
        waitFor("icon follows", () -> icon(heart) == R.drawable.ic_favorite);
        // No reciter was a favourite before this tap, so the first stored entry should be this
        // one, with the name the screen loaded.
        RecitersEntity stored = value(vm.getAllFavoritesReciters()).get(0);
        assertEquals(4, stored.getId());
        assertEquals("Mahmoud Salem", stored.getName());

        heart.performClick();
        waitFor("icon follows back", () -> icon(heart) == R.drawable.ic_favorite_border);
        assertTrue(value(vm.getAllFavoritesReciters()).isEmpty());
    }

    @Test
    public void shareSendsTheProfileLink() throws Exception {
        MainActivity activity = profile();
        activity.findViewById(R.id.share_img).performClick();
        // The share goes out as a chooser that wraps the ACTION_SEND intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Unlike the deep link used earlier, the name part of the shared link is capitalised, and
        // contains() compares case-sensitively.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://recitations.example/en/scholar/4/profile/Mahmoud-Salem"));
    }

    @Test
    public void theRowMenuActsThroughTheTrackMenu() throws Exception {
        MainActivity activity = profile();
        // Playback starts first so there is a queue for the menu action to append to.
        track(activity, 0).performClick();
        waitFor("playing", MusicPlayerRemote::isPlaying);
        track(activity, 0).findViewById(R.id.menu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // On the reciter's own profile the go-to-reciter item is absent from the track menu.
        assertNull(menu.getMenu().findItem(R.id.action_go_to_reciter));
        // The queue length is taken before the action, so the appended track is expected at index
        // before.
        int before = MusicPlayerRemote.INSTANCE.getPlayingQueue().size();
        // The popup's listener is called directly with the item, as a tap on that item would call
        // it.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.action_add_to_playing_queue));
        waitFor("added to the queue", () -> MusicPlayerRemote.INSTANCE.getPlayingQueue().size() == before + 1);
        QuranEntity last = MusicPlayerRemote.INSTANCE.getPlayingQueue().get(before);
        assertEquals("Al-Kahf", last.getTitle());
    }

    @Test
    public void theHeaderNameShowsInTheToolbarOnlyOnceCollapsed() throws Exception {
        MainActivity activity = profile();
        AppBarLayout appbar = activity.findViewById(R.id.appbar);
        View toolbarHeader = activity.findViewById(R.id.toolbar_header_view);
        // Collapses with no animation so the toolbar header's visibility settles in one looper
        // pass.
        appbar.setExpanded(false, false);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, toolbarHeader.getVisibility());
        appbar.setExpanded(true, false);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, toolbarHeader.getVisibility());
    }

    @Test
    public void theFavouriteReceiverIsPrivateAndLivesAsLongAsTheView() throws Exception {
        MainActivity activity = profile();
        // Exactly one receiver from the profile fragment, and it is registered with
        // RECEIVER_NOT_EXPORTED.
        assertEquals(1, receivers().size());
        assertTrue((receivers().get(0).flags & Context.RECEIVER_NOT_EXPORTED) != 0);
        // Popping the profile destroys its view, after which no profile receiver may remain
        // registered.
        nav(activity).popBackStack();
        ShadowLooper.idleMainLooper();
        assertEquals(0, receivers().size());
    }

    @Test
    public void aFavouriteChangeBeforeTheProfileCameInLeavesItToShowWhenItComes() throws Exception {
        MainActivity activity = launch(new Intent(app, MainActivity.class));
        // The profile fragment is created by the nav host's child fragment manager, so callbacks
        // registered there see its view being created.
        FragmentManager screens = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getChildFragmentManager();
        // The false argument watches only fragments directly in this manager, not their children.
        screens.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment screen, View v, Bundle savedInstanceState) {
                // The player's heart is tapped while the profile's request is still out.
                if (screen instanceof ReciterProfileFragment) MusicUtil.INSTANCE.toggleFavorite(app, QuranPlayingServiceTest.track(1).setFavorite(true));
            }
        }, false);
        Bundle args = new Bundle();
        args.putParcelable("passed_reciter", new RecitersEntity().setId(4));
        nav(activity).navigate(R.id.action_go_to_reciter, args);
        loaded(activity);
        // The favourite broadcast sent before the sections arrived must leave the preview as it
        // would be otherwise: three tracks and the footer.
        assertEquals("Old recordings|Al-Kahf|Taha|Al-Mulk|See more|", texts(activity));
    }

    @Test
    public void openingOneProfileAfterAnotherLeavesNoObserverOfTheEarlierOnTheActivity() throws Exception {
        MainActivity activity = profile();
        // Baseline observer count on the activity's lifecycle with one profile open.
        int observers = ((LifecycleRegistry) activity.getLifecycle()).getObserverCount();
        // Opens reciter 5 and then 4 again on top; the count must come back to the baseline, so no
        // earlier profile leaves an observer on the activity.
        for (int id : new int[]{5, 4}) {
            Bundle args = new Bundle();
            args.putParcelable("passed_reciter", new RecitersEntity().setId(id));
            nav(activity).navigate(R.id.action_go_to_reciter, args);
            loaded(activity);
        }
        assertEquals(observers, ((LifecycleRegistry) activity.getLifecycle()).getObserverCount());
    }

    /** The profile's receivers for favourite changes (home, under it, has its own: that one is another object). */
    java.util.List<org.robolectric.shadows.ShadowApplication.Wrapper> receivers() {
        // Matches the favourite action and a class name containing the fragment's name, which
        // takes in its nested and anonymous receiver classes and leaves out home's receiver.
        return shadowOf(app).getRegisteredReceivers().stream()
                .filter(r -> r.intentFilter.hasAction(FILTER) && r.broadcastReceiver.getClass().getName().contains("ReciterProfileFragment"))
                .collect(Collectors.toList());
    }
}
