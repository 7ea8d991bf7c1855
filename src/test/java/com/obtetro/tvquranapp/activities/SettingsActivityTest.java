/*
 * Tests SettingsActivity built directly by Robolectric, with both the application and the content
 * language preference set to English before each test. open() keeps the ActivityController so a
 * test can destroy the screen and open it again, and choose() taps a row, picks an option in the
 * language dialog and idles the main looper until the dialog is gone. Some tests then launch
 * MainActivity or ReaderActivity to check that the stored languages reach other screens; the link
 * tests read the next started activity or call the about page's WebViewClient.
 */
package com.obtetro.tvquranapp.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obtetro.tvquranapp.DeviceServices;
import com.obtetro.tvquranapp.R;
import com.obtetro.tvquranapp.activities.quranReaderBook.ReaderActivity;
import com.obtetro.tvquranapp.utils.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceServices.class)
public class SettingsActivityTest {
    private ActivityController<SettingsActivity> controller;

    @Before
    public void englishFirst() {
        // Reset before each test so a language chosen in one test does not carry into the next.
        PreferenceUtil.INSTANCE.setApplicationLanguage("en");
        PreferenceUtil.INSTANCE.setContentLanguage("en");
    }

    @After
    public void tearDown() {
        // Only tests that called open() have a controller; pause, stop and destroy run the
        // activity's teardown callbacks in order.
        if (controller != null) controller.pause().stop().destroy();
        MainScreenTest.closeLaunched();
    }

    private SettingsActivity open() {
        // setup() takes the activity through create, start, postCreate, resume and visible, so its
        // views are ready to click.
        controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        return controller.get();
    }

    private String label(SettingsActivity settings, int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }

    /** Opens the language dialog from the given row and taps the given choice in it. */
    private void choose(SettingsActivity settings, int row, int choice) {
        settings.findViewById(row).performClick();
        // The latest dialog is taken to be the one the row's click just opened.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(choice).performClick();
        // Idles the main looper so the choice's handlers and the dialog's dismissal run before
        // checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void contentLanguageIsStoredAndBothLabelsFollow() {
        SettingsActivity settings = open();
        // English here comes from the preference set in englishFirst.
        assertEquals("English", label(settings, R.id.content_language_desc));
        choose(settings, R.id.content_language_layout, R.id.arabic);
        assertEquals("ar", PreferenceUtil.INSTANCE.getContentLanguage());
        // The label shows the chosen language by its own name.
        assertEquals("العربية", label(settings, R.id.content_language_desc));
        choose(settings, R.id.content_language_layout, R.id.english);
        assertEquals("en", PreferenceUtil.INSTANCE.getContentLanguage());
        assertEquals("English", label(settings, R.id.content_language_desc));
    }

    @Test
    public void contentLanguageDrivesTheLocaleOfTheRequestsAndTheShareText() throws Exception {
        // Sets home up through MainScreenTest before it is launched below.
        MainScreenTest.prepare();
        choose(open(), R.id.content_language_layout, R.id.arabic);
        MainActivity home = MainScreenTest.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        RecyclerView selections = MainScreenTest.list(home, R.id.recyclerView_quran_selection);
        // The pattern matches any character in the Unicode Arabic block U+0600 to U+06FF, so any
        // Arabic title passes without naming a particular one.
        MainScreenTest.waitFor("home's tracks come in Arabic", () -> selections.getChildCount() > 0
                && MainScreenTest.rowTitle(selections, 0).matches(".*[\\u0600-\\u06FF].*"));

        selections.getChildAt(0).findViewById(R.id.menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The share item is invoked through the popup's listener, as a tap on it would.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.action_share));
        // The shared text is expected to open with the Arabic phrase.
        assertTrue("the share text is Arabic", PlayerPanelTest.sharedText(home).startsWith("استمع الي"));
    }

    @Test
    public void applicationLanguagePicksTheAboutPageAndItsLabelWhenTheScreenOpensAgain() {
        SettingsActivity settings = open();
        WebView web = settings.findViewById(R.id.webContent);
        // The about page first loads its English content.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Welcome to:"));
        choose(settings, R.id.application_language_text, R.id.arabic);
        assertEquals("ar", PreferenceUtil.INSTANCE.getApplicationLanguage());

        // The screen is destroyed and opened again, since the new language is checked on a freshly
        // built screen.
        controller.pause().stop().destroy();
        settings = open();
        assertEquals("العربية", label(settings, R.id.application_language_desc));
        web = settings.findViewById(R.id.webContent);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("من نحن"));
    }

    @Test
    public void applicationLanguageGivesTheScreensOpenedAfterItTheirTexts() throws Exception {
        MainScreenTest.prepare();
        choose(open(), R.id.application_language_text, R.id.arabic);
        // The first settings screen is destroyed, so the next open() builds one that reads the
        // stored language.
        controller.pause().stop().destroy();
        assertEquals("الإعدادات", open().getString(R.string.settings));
        MainActivity main = MainScreenTest.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Menu bar = ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).getMenu();
        assertEquals("الرئيسية", bar.getItem(0).getTitle().toString());
        // The reader's surah names come from the resource array, whose first entry should now be
        // Arabic.
        ReaderActivity book = Robolectric.buildActivity(ReaderActivity.class).setup().get();
        assertEquals("الفاتحة", book.getResources().getStringArray(R.array.swra)[0]);

        // controller now holds the second settings screen, which switches the language back.
        choose(controller.get(), R.id.application_language_text, R.id.english);
        main = MainScreenTest.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        bar = ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).getMenu();
        assertEquals("Home", bar.getItem(0).getTitle().toString());
    }

    @Test
    public void socialAndPageLinksOpenAViewIntentAndTheToolbarButtonCloses() {
        SettingsActivity settings = open();
        // Map.of gives no fixed iteration order, so each link is checked on its own against the
        // next started activity.
        Map<Integer, String> links = Map.of(R.id.facebook_image, "facebook.com", R.id.youtube_image, "youtube.com",
                R.id.twitter_image, "twitter.com", R.id.instagram_image, "instagram.com", R.id.website_image, "recitations.example");
        for (Map.Entry<Integer, String> link : links.entrySet()) {
            settings.findViewById(link.getKey()).performClick();
            Intent view = shadowOf(settings).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertTrue(view.getDataString(), view.getDataString().contains(link.getValue()));
        }

        WebView web = settings.findViewById(R.id.webContent);
        Uri tapped = Uri.parse("https://www.recitations.example/ar/page/2");
        // true means the WebView does not load the page itself; the tap is expected to start an
        // external view intent with the same Uri.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, linkTap(tapped)));
        Intent view = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(tapped, view.getData());

        Toolbar toolbar = settings.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The toolbar's ImageButton is its navigation button; the click is expected to finish
            // the screen.
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(settings.isFinishing());
    }

    @Test
    public void withNoAppToOpenALinkItsTapLeavesTheScreenAsItWas() {
        // With checking on, starting an activity that no installed app resolves throws, as on a
        // device with nothing to open links.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // as on a TV with no browser
        SettingsActivity settings = open();
        for (int id : new int[]{R.id.facebook_image, R.id.youtube_image, R.id.twitter_image, R.id.instagram_image, R.id.website_image}) {
            // None of these taps may throw or close the screen.
            settings.findViewById(id).performClick();
        }
        WebView web = settings.findViewById(R.id.webContent);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, linkTap(Uri.parse("https://www.recitations.example/ar/page/2"))));
        shadowOf(Looper.getMainLooper()).idle();
        // The WebViewClient still reports the link as handled, and the screen is not finishing.
        assertTrue(!settings.isFinishing());
    }

    /** A tap on a link of the about page. */
    static WebResourceRequest linkTap(Uri tapped) {
        // Describes a GET on the main frame, made by a user gesture and not a redirect, which is
        // how a plain link tap arrives.
        return new WebResourceRequest() {
            public Uri getUrl() { return tapped; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }
}
