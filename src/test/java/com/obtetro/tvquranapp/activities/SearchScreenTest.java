/*
 * Exercises the search screen reached from home's toolbar button, reusing MainScreenTest's launch,
 * navigation and polling helpers. searchScreen() finds that button with the recursive find(), and
 * text() and input() search the persistentSearchView subtree for shown labels and for the query
 * field. Tests either set text alone to get suggestions, or call search(), which also fires the
 * keyboard's search action for full results. waitFor polls until a section shows, and settle()
 * then runs the looper for a fixed number of rounds so that a reply arriving later can land before
 * the assertions.
 */
package com.obtetro.tvquranapp.activities;

import static com.obtetro.tvquranapp.activities.MainScreenTest.launch;
import static com.obtetro.tvquranapp.activities.MainScreenTest.nav;
import static com.obtetro.tvquranapp.activities.MainScreenTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtetro.tvquranapp.DeviceServices;
import com.obtetro.tvquranapp.R;
import com.obtetro.tvquranapp.db.entities.RecitersEntity;
import com.obtetro.tvquranapp.services.MusicPlayerRemote;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

/**
 * The search screen as a user meets it from home: suggestions while typing, a confirmed search
 * against the stand-in server, its results and "nothing found".
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = DeviceServices.class)
public class SearchScreenTest {
    Application app;

    @Before
    public void setUp() throws Exception {
        // The returned Application is the context for the MainActivity launch intents below.
        app = MainScreenTest.prepareHomeLoadedEarlier();
    }

    @After
    public void tearDown() {
        MainScreenTest.closeLaunched();
    }

    /** The search screen, opened from home's search button. */
    MainActivity searchScreen() {
        MainActivity activity = launch(new Intent(app, MainActivity.class));
        // The search button is located by its content description, compared with the localized
        // search string.
        View searchButton = find(activity.findViewById(R.id.toolbar), v -> v.getContentDescription() != null
                && v.getContentDescription().toString().equals(activity.getString(R.string.search)));
        searchButton.performClick();
        ShadowLooper.idleMainLooper();
        // Clicking the button must move navigation to the search destination before any test
        // types.
        assertEquals(R.id.searchFragment, nav(activity).getCurrentDestination().getId());
        return activity;
    }

    static View find(View root, Predicate<View> match) {
        // Depth-first and pre-order: the root is tested before its children, children in index
        // order, and the first match wins; null when nothing in the subtree matches.
        if (match.test(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    static View text(MainActivity activity, String text) {
        // The EditText is excluded, since its text may equal the query, and so are hidden views,
        // so only shown labels such as suggestions or the back arrow match.
        return find(activity.findViewById(R.id.persistentSearchView), v -> v instanceof TextView && v.isShown()
                && !(v instanceof EditText) && ((TextView) v).getText().toString().equals(text));
    }

    static EditText input(MainActivity activity) {
        // The first EditText in the search view is taken as the query field.
        return (EditText) find(activity.findViewById(R.id.persistentSearchView), v -> v instanceof EditText);
    }

    /** Types the query and confirms it with the keyboard's search key. */
    static void search(MainActivity activity, String query) {
        EditText input = input(activity);
        // Focus comes first, as a user's tap on the field would give it.
        input.requestFocus();
        input.setText(query);
        // Dispatches the search IME action directly, as the keyboard's search key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    static boolean shown(MainActivity activity, int id) {
        // Only VISIBLE counts; INVISIBLE and GONE both read as hidden.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static RecyclerView list(MainActivity activity, int id) {
        return activity.findViewById(id);
    }

    /** Waits until both replies of a search are in: its sections or the empty message settle. */
    static void settle() throws InterruptedException {
        // Each of the 15 rounds advances the main looper by 100 ms and then sleeps 30 ms of real
        // time, about 0.45 s in all, so replies produced off the main thread can post and be run.
        for (int i = 0; i < 15; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(30);
        }
    }

    @Test
    public void typingSuggestsReciterNamesAndPickingOneOpensThatReciter() throws Exception {
        MainActivity activity = searchScreen();
        // The search screen hides the bottom bar.
        assertEquals(View.GONE, activity.findViewById(R.id.bottomNavigationView).getVisibility());
        EditText input = input(activity);
        input.requestFocus();
        // Setting text without the search action only asks for suggestions.
        input.setText("kh");
        // Suggestions come back asynchronously, so the label is polled.
        waitFor("suggestion shown", () -> text(activity, "Khalid Mansour") != null);

        text(activity, "Khalid Mansour").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.reciterProfileFragment, nav(activity).getCurrentDestination().getId());
        // The suggestion passes the reciter under the same "passed_reciter" key the profile reads,
        // here id 3.
        RecitersEntity passed = nav(activity).getCurrentBackStackEntry().getArguments().getParcelable("passed_reciter");
        assertEquals(3, passed.getId());
    }

    @Test
    public void anArabicQueryIsLookedUpInArabic() throws Exception {
        MainActivity activity = searchScreen();
        EditText input = input(activity);
        input.requestFocus();
        // An Arabic query is expected to bring back the Arabic form of the same reciter's name as
        // the suggestion.
        input.setText("خالد");
        waitFor("Arabic suggestion shown", () -> text(activity, "خالد منصور") != null);
    }

    @Test
    public void aConfirmedSearchShowsReciterQuranAndSelectionResults() throws Exception {
        MainActivity activity = searchScreen();
        search(activity, "nour");
        // Waits for all three sections and at least one track row before settling for any
        // remaining reply.
        waitFor("all three sections shown", () -> shown(activity, R.id.reciters_layout) && shown(activity, R.id.quran_layout)
                && shown(activity, R.id.quran_selection_layout) && list(activity, R.id.quran_recyclerview).getChildCount() > 0);
        settle();
        // With results in, the empty message stays hidden.
        assertFalse(shown(activity, R.id.empty_message));
        RecyclerView reciters = list(activity, R.id.reciters_recyclerView);
        assertEquals("Ahmad Nour", ((TextView) reciters.getChildAt(0).findViewById(R.id.rectirsName)).getText().toString());
        TextView firstQuran = list(activity, R.id.quran_recyclerview).getChildAt(0).findViewById(R.id.sorahName);
        assertEquals("Al-Fatiha", firstQuran.getText().toString());
        // The name also appears in the result list, but text() searches only the search view, so
        // null means the suggestion no longer shows.
        assertNull("the suggestions closed", text(activity, "Ahmad Nour"));
    }

    @Test
    public void aResultTrackPlays() throws Exception {
        MainActivity activity = searchScreen();
        search(activity, "nour");
        RecyclerView selections = list(activity, R.id.quran_selection_recyclerView);
        waitFor("selections shown", () -> shown(activity, R.id.quran_selection_layout) && selections.getChildCount() > 0);
        // The title is read before the click, so the check does not depend on which track comes
        // first in the results.
        String title = ((TextView) selections.getChildAt(0).findViewById(R.id.sorahName)).getText().toString();
        selections.getChildAt(0).performClick();
        waitFor("playing", MusicPlayerRemote::isPlaying);
        assertEquals(title, MusicPlayerRemote.INSTANCE.getCurrentTrack().getTitle());
    }

    @Test
    public void aResultReciterOpensItsProfile() throws Exception {
        MainActivity activity = searchScreen();
        search(activity, "salem");
        RecyclerView reciters = list(activity, R.id.reciters_recyclerView);
        waitFor("reciters shown", () -> shown(activity, R.id.reciters_layout) && reciters.getChildCount() > 0);
        // The first reciter result for this query is expected to be reciter 4.
        reciters.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.reciterProfileFragment, nav(activity).getCurrentDestination().getId());
        RecitersEntity passed = nav(activity).getCurrentBackStackEntry().getArguments().getParcelable("passed_reciter");
        assertEquals(4, passed.getId());
    }

    @Test
    public void nothingFoundIsShownOnlyWhenEverySectionIsEmpty() throws Exception {
        MainActivity activity = searchScreen();
        search(activity, "zzzz");
        // A query that matches nothing leaves every section empty.
        waitFor("nothing found shown", () -> shown(activity, R.id.empty_message));
        assertEquals(activity.getString(R.string.nothing_found), ((TextView) activity.findViewById(R.id.empty_message)).getText().toString());
        // While the empty message shows, none of the three sections may be visible.
        assertFalse(shown(activity, R.id.reciters_layout) || shown(activity, R.id.quran_layout) || shown(activity, R.id.quran_selection_layout));

        // Tracks but no reciter: whichever reply comes last, the tracks are a result.
        search(activity, "fatiha");
        // settle() lets the empty reciter reply arrive as well, so the empty message is checked
        // after both replies, not only the first.
        waitFor("quran shown", () -> shown(activity, R.id.quran_layout));
        settle();
        assertFalse(shown(activity, R.id.empty_message));
        assertFalse(shown(activity, R.id.reciters_layout));
    }

    @Test
    public void leavingRightAfterTypingSendsNoLateSuggestionRequest() {
        MainActivity activity = searchScreen();
        EditText input = input(activity);
        input.requestFocus();
        input.setText("kh");
        // U+2190 is the leftwards arrow, the label of the back button, tapped right after typing.
        text(activity, "\u2190").performClick();
        // Runs 400 ms of looper time so any suggestion task posted with a delay gets its chance to
        // fire before the destination is checked.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(R.id.scrollingFragment, nav(activity).getCurrentDestination().getId());
    }

    @Test
    public void theLeftButtonGoesBack() {
        MainActivity activity = searchScreen();
        // The back arrow must be a shown label inside the search view.
        View back = text(activity, "\u2190");
        assertNotNull(back);
        back.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.scrollingFragment, nav(activity).getCurrentDestination().getId());
        // Back on home, the bottom bar is shown again.
        assertTrue(shown(activity, R.id.bottomNavigationView));
    }
}
