/*
 * Checks the local player screen over empty mp3 files created in the obtetro folder. It covers
 * list paging, play and pause, next and previous with wrap-around, seeking, auto-next and repeat,
 * deleting rows, recovery after a prepare error, the notification while the screen is hidden, and
 * the options menu. Files are named wave 00, wave 01 and so on, and the title view shows the name
 * without .mp3, so assertions compare against those names. OldHost gives every source a 60-second
 * duration and holds AsyncTask work until settle(), which start() and click() call so that each
 * step's loading finishes before the next assertion. The MediaPlayer is read from the running
 * PlayerServiceLocal, not from the activity.
 */
package com.obtetro.tvquranapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obtetro.tvquranapp.helper.UtiliPref;
import com.obtetro.tvquranapp.helper.UtiliShare;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/** The older local player (PlayerActivityLocal + PlayerServiceLocal) over the mp3 files in <external>/obtetro/. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceServices.class)
public class LocalPlayerTest {
    /**
     * A new OldHost per test resets UtiliShare's static slot and the media info provider,
     * including the per-source one that the prepare-error test installs.
     */
    private final OldHost host = new OldHost();
    private final File folder = new File(Environment.getExternalStorageDirectory(), "obtetro");

    @Before
    public void folder() {
        // Made before each test because addFiles writes into it and the screen lists it; the
        // empty-folder test needs it to exist but hold nothing.
        folder.mkdirs();
    }

    @Test
    public void listsTheFilesInPagesAndPlaysThemWithTheControls() throws IOException {
        addFiles(25);
        PlayerActivityLocal activity = start().get();
        ListView list = activity.findViewById(R.id.mainList);
        RadioGroup pages = activity.findViewById(R.id.radiobuttons);
        // 25 files are split into pages of 20: page one shows 20 rows, and there is one radio
        // button per page, 2 in all.
        assertEquals(20, list.getAdapter().getCount());
        assertEquals(2, pages.getChildCount());
        // Opening the screen starts the first file at once.
        assertEquals("wave 00", playing(activity));
        assertTrue(player().isPlaying());

        activity.findViewById(R.id.btnPlay).performClick();
        assertFalse(player().isPlaying());
        activity.findViewById(R.id.btnPlay).performClick();
        assertTrue(player().isPlaying());

        // Previous from the first file wraps to the last (wave 24), and Next from the last wraps
        // back to wave 00.
        click(activity, R.id.btnPrevious);
        assertEquals("wave 24", playing(activity));
        click(activity, R.id.btnNext);
        assertEquals("wave 00", playing(activity));
        click(activity, R.id.btnNext);
        assertEquals("wave 01", playing(activity));

        ((RadioButton) pages.getChildAt(1)).setChecked(true);
        settle();
        // The second page holds the other 5 files; its row 2 is the 23rd file, wave 22.
        assertEquals(5, list.getAdapter().getCount());
        shadowOf(list).performItemClick(2);
        settle();
        assertEquals("wave 22", playing(activity));

        SeekBar seek = activity.findViewById(R.id.waveProgressBar);
        // Progress 50 ends up at 30,000 ms of the 60,000 ms duration, so the bar works in percent;
        // the listener's stop-tracking call is made by hand to trigger the seek.
        seek.setProgress(50);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        ShadowLooper.idleMainLooper();
        // Tolerance of 200 ms.
        assertEquals(30_000, player().getCurrentPosition(), 200);

        // At the end the next file follows (auto-next is on by default) ...
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        // From the 30-second seek point, the 31 seconds idled above pass the end, so completion
        // has fired and settle() loads the next file.
        settle();
        assertEquals("wave 23", playing(activity));
        // ... unless repeat is on.
        activity.findViewById(R.id.btnRepeat).performClick();
        assertEquals("Repeat on", ShadowToast.getTextOfLatestToast());
        // With repeat on, 61 seconds ends the file, which starts over and keeps playing instead of
        // advancing.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals("wave 23", playing(activity));
        assertTrue(player().isPlaying());
        activity.findViewById(R.id.btnRepeat).performClick();
        assertEquals("Repeat off", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        settle();
        // With repeat off again, the next completion advances to wave 24.
        assertEquals("wave 24", playing(activity));
    }

    @Test
    public void saysSoWhenTheFolderHoldsNoRecitations() {
        PlayerActivityLocal activity = start().get();
        // With an empty folder the screen toasts no_files and builds no page buttons.
        assertEquals(activity.getString(R.string.no_files), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RadioGroup) activity.findViewById(R.id.radiobuttons)).getChildCount());
    }

    @Test
    public void deleteAsksFirstThenDeletesThatRowsFileEvenOnTheSecondPage() throws IOException {
        addFiles(25);
        PlayerActivityLocal activity = start().get();
        RadioGroup pages = activity.findViewById(R.id.radiobuttons);
        ((RadioButton) pages.getChildAt(1)).setChecked(true);
        settle();
        ListView list = activity.findViewById(R.id.mainList);
        // populateItems makes real row children so that a row's delete button can be clicked.
        shadowOf(list).populateItems();
        // Row 1 of page two is the 22nd file, wave 21; the delete must remove that file, not row 1
        // of the first page (wave 01).
        assertEquals("wave 21", ((TextView) list.getChildAt(1).findViewById(R.id.waveTitle2)).getText().toString());

        list.getChildAt(1).findViewById(R.id.btndel).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // Cancel leaves the file in place.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(new File(folder, "wave 21.mp3").exists());

        list.getChildAt(1).findViewById(R.id.btndel).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(new File(folder, "wave 21.mp3").exists());
        assertTrue(new File(folder, "wave 01.mp3").exists());
        // Exactly one of the 25 files is gone.
        assertEquals(24, folder.list().length);
    }

    @Test
    public void deletingARowAboveThePlayingOneKeepsItCurrentForNextAndAutoNext() throws IOException {
        addFiles(4);
        PlayerActivityLocal activity = start().get();
        ListView list = activity.findViewById(R.id.mainList);
        // Plays wave 02 and then deletes wave 00 above it; the rows shift up by one, so the player
        // must keep following the file, not its old index.
        shadowOf(list).performItemClick(2);
        settle();
        deleteRow(list, 0);
        assertEquals("wave 02", playing(activity));
        click(activity, R.id.btnNext);
        assertEquals("wave 03", playing(activity));

        click(activity, R.id.btnPrevious);
        // Row 0 is now wave 01; deleting it leaves wave 02 and wave 03, and auto-next from the
        // playing wave 02 must reach wave 03.
        deleteRow(list, 0);
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        settle();
        assertEquals("wave 03", playing(activity));
    }

    @Test
    public void aFileThatFailsToPrepareGivesTheControlsBackForAnother() throws IOException {
        addFiles(3);
        PlayerActivityLocal activity = start().get();
        DataSource broken = DataSource.toDataSource(UtiliShare.getWaveListPath(1));
        // Only file 1's data source gets -1 instead of 0 in its media info; the test then raises
        // the error listener itself to fail that prepare.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, source.equals(broken) ? -1 : 0));
        click(activity, R.id.btnNext);
        shadowOf(player()).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        // After the error, Next is enabled again and progressBar2 is hidden, so the user can move
        // on, and the next Next reaches wave 02.
        assertTrue(activity.findViewById(R.id.btnNext).isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar2).getVisibility());
        click(activity, R.id.btnNext);
        assertEquals("wave 02", playing(activity));
    }

    private void deleteRow(ListView list, int row) {
        // Clicks that row's delete and confirms, then settles so that the list and the player
        // update.
        shadowOf(list).populateItems();
        list.getChildAt(row).findViewById(R.id.btndel).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void leavingTheScreenWhileLoadedShowsThePlayingNotificationAndComingBackRemovesIt() throws IOException {
        addFiles(2);
        ActivityController<PlayerActivityLocal> screen = start();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // No notification while the screen is in front.
        assertEquals(0, shadowOf(notifications).size());

        // Stopping the screen while a file is loaded posts one notification naming the playing
        // file, and playback continues.
        screen.pause().stop();
        assertEquals(1, shadowOf(notifications).size());
        assertTrue(shadowOf(notifications).getAllNotifications().get(0).extras.getString("android.text").contains("wave 00"));
        assertTrue(player().isPlaying());

        screen.restart().start().resume();
        // Coming back to the front removes it.
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void afterAutoNextTheButtonsStepFromThePlayingFile() throws IOException {
        addFiles(4);
        PlayerActivityLocal activity = start().get();
        // 61 seconds ends the 60-second wave 00 and auto-next plays wave 01; Next must then step
        // from wave 01, giving wave 02.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        settle();
        assertEquals("wave 01", playing(activity));
        click(activity, R.id.btnNext);
        assertEquals("wave 02", playing(activity));
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        settle();
        // A second auto-next reached wave 03, so Previous goes back to wave 02, which shows the
        // buttons track the file auto-next chose.
        click(activity, R.id.btnPrevious);
        assertEquals("wave 02", playing(activity));
    }

    @Test
    public void menuTurnsAutoNextOffForGoodSendsTheScreenBackAndOpensAbout() throws IOException {
        addFiles(3);
        PlayerActivityLocal activity = start().get();
        // The Auto next item opens a choice dialog; item 1 with OK turns it off, and a fresh
        // UtiliPref reads false back, so the setting is stored.
        OldHost.pickMenuItem(activity, "Auto next");
        AlertDialog onOff = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(onOff.getListView()).performItemClick(1);
        onOff.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(new UtiliPref(activity).getAutoNext());
        // With auto-next off, completion leaves wave 00 current and not playing.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        settle();
        assertEquals("wave 00", playing(activity));
        assertFalse(player().isPlaying());

        // Work in background moves the task to the back; About starts AboutActivity.
        OldHost.pickMenuItem(activity, "Work in background");
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        OldHost.pickMenuItem(activity, "About");
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private void addFiles(int count) throws IOException {
        for (int i = 0; i < count; i++) {
            // The assertion fails the test if a file of that name already exists.
            assertTrue(new File(folder, String.format("wave %02d.mp3", i)).createNewFile());
        }
    }

    private ActivityController<PlayerActivityLocal> start() {
        // setup() brings the screen to resumed, and settle() runs the queued loading so a file is
        // playing when the test begins.
        ActivityController<PlayerActivityLocal> screen = Robolectric.buildActivity(PlayerActivityLocal.class).setup();
        settle();
        return screen;
    }

    private void settle() {
        host.settle();
    }

    private void click(PlayerActivityLocal activity, int button) {
        activity.findViewById(button).performClick();
        settle();
    }

    private static String playing(PlayerActivityLocal activity) {
        return ((TextView) activity.findViewById(R.id.waveTitle)).getText().toString();
    }

    private static MediaPlayer player() {
        // The MediaPlayer belongs to PlayerServiceLocal; OldHost.service looks up the running
        // instance.
        return OldHost.service(PlayerServiceLocal.class).getMediaPlayer();
    }
}
