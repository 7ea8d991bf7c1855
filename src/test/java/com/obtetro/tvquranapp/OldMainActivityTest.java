/*
 * Drives the start screen MainActivity. It covers the language chooser on first launch and from
 * the menu, each of which finishes the screen and starts it again, and the About item. It also
 * covers the three buttons that open the local player, the stream player or the downloads screen
 * only when storage, a network or a running DownloadService allow. Later launches go through
 * startAfterFirstLaunch, which dismisses the first chooser. Started screens are checked through
 * the Intent the shadow records as next started, and screen text is read by walking the whole view
 * tree.
 */
package com.obtetro.tvquranapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obtetro.tvquranapp.helper.UtiliShare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The older generation's start screen (root MainActivity). */
@RunWith(RobolectricTestRunner.class)
public class OldMainActivityTest {

    @Test
    public void firstLaunchAsksForTheLanguageAndArabicRestartsTheScreenInArabic() {
        // On the first launch the chooser is already showing after setup, and item 1 is the Arabic
        // entry.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(chooser.isShowing());
        assertEquals("العربية", chooser.getListView().getAdapter().getItem(1));

        // Choosing item 1 finishes this screen, and the restarted one shows an Arabic heading.
        MainActivity arabic = chooseAndRestart(activity, chooser, 1);
        assertTrue(screenTexts(arabic).contains("التلاوات المحفوظة"));
        assertNull("the chooser shows on the first launch only", ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void menuLanguageRestartsInTheChosenLanguageAndAboutOpensAboutActivity() {
        MainActivity activity = startAfterFirstLaunch();
        pickMenuItem(activity, "Language");
        MainActivity arabic = chooseAndRestart(activity, ShadowAlertDialog.getLatestAlertDialog(), 1);

        // After the restart the menu titles are in Arabic, so About is found by its Arabic title.
        pickMenuItem(arabic, "حول التطبيق");
        Intent about = shadowOf(arabic).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // The About screen is built from the very Intent MainActivity sent, and it must show the
        // about_text string.
        Activity aboutScreen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertTrue(screenTexts(aboutScreen).contains(aboutScreen.getString(R.string.about_text)));
    }

    @Test
    public void localPlayerButtonNeedsStorage() {
        MainActivity activity = startAfterFirstLaunch();
        // Unmounted storage refuses with a toast and starts nothing; read-only storage is enough,
        // and the button then creates the obtetro folder and opens the local player.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        activity.findViewById(R.id.btnLocal).performClick();
        assertEquals("Storage is not available", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
        activity.findViewById(R.id.btnLocal).performClick();
        assertStarted(activity, PlayerActivityLocal.class);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "obtetro").isDirectory());
    }

    @Test
    public void streamButtonNeedsAConnection() {
        MainActivity activity = startAfterFirstLaunch();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo connected = cm.getActiveNetworkInfo();
        // With no active network the button refuses; restoring the original NetworkInfo lets it
        // open the stream player.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.findViewById(R.id.btnNet).performClick();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(cm).setActiveNetworkInfo(connected);
        activity.findViewById(R.id.btnNet).performClick();
        assertStarted(activity, PlayerActivityNet.class);
    }

    @Test
    public void downloadsButtonOpensTheQueueOnlyWhileTheDownloadServiceRuns() {
        UtiliShare.isDownloadServiceRun = false; // no service left from an earlier test in this JVM
        MainActivity activity = startAfterFirstLaunch();
        activity.findViewById(R.id.btnDown).performClick();
        assertEquals("Nothing is downloading", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Creating the service sets the flag the button checks, so the button now opens
        // DownloadersActivity.
        Robolectric.buildService(DownloadService.class).create();
        activity.findViewById(R.id.btnDown).performClick();
        assertStarted(activity, DownloadersActivity.class);
        // Cleared again so that the flag does not carry into later tests.
        UtiliShare.isDownloadServiceRun = false;
    }

    /** A second launch: the first one's chooser was dismissed with Cancel. */
    private static MainActivity startAfterFirstLaunch() {
        // The first launch shows the chooser and Cancel dismisses it without a choice; reset makes
        // later dialog lookups see only the second launch.
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowAlertDialog.reset();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static MainActivity chooseAndRestart(MainActivity activity, AlertDialog chooser, int language) {
        // Picks the item and confirms with OK, then checks that the screen finished itself and
        // asked to start MainActivity again; the new screen is built from that Intent, as the
        // restart would be.
        shadowOf(chooser.getListView()).performItemClick(language);
        chooser.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // Reset so that a later null from getLatestAlertDialog shows the restarted screen opened
        // no chooser.
        ShadowAlertDialog.reset();
        return Robolectric.buildActivity(MainActivity.class, restart).setup().get();
    }

    private static void pickMenuItem(Activity activity, String title) {
        Menu menu = shadowOf(activity).getOptionsMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals(title)) {
                // Goes through the menu's performIdentifierAction and then idles the looper, so
                // any dialog or started activity it causes is ready for the caller.
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        fail("no menu item " + title);
    }

    private static void assertStarted(Activity from, Class<? extends Activity> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    private static String screenTexts(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        // Appends each TextView's text, buttons included since Button extends TextView,
        // depth-first, so contains() can find any label in the tree.
        if (view instanceof TextView) texts.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
