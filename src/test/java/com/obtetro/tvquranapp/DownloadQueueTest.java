/*
 * Drives the stream player's Save button through its confirm dialog and checks what
 * DownloadService and DownloadersActivity do with the saved waves. It covers the queue count in
 * the notification, the rows and their progress, cancelling a row, skipping a file already
 * present, the storage checks, and running again after the queue has drained. Each test starts
 * with a fresh PlayerActivityNet, mounted storage and both UtiliShare static flags cleared. The
 * OldHost field holds AsyncTask work paused until host.settle() runs it, so a test can inspect the
 * queue before, between or after downloads. Downloaded files land in the obtetro folder under
 * external storage, named wave-reciter.mp3, and are compared byte for byte with what the wave's
 * URL serves.
 */
package com.obtetro.tvquranapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.obtetro.tvquranapp.helper.UtiliShare;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** The older download queue: Save in the stream player, DownloadService (root) and DownloadersActivity, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceServices.class, DeviceResultReceiver.class})
public class DownloadQueueTest {
    // Built per test instance, so its constructor installs the paused AsyncTask executor and the
    // 60-second media duration before start() builds the player.
    private final OldHost host = new OldHost();
    // The folder that file(int) builds its names under; the same-length test creates it itself
    // because no download has happened yet.
    private final File folder = new File(Environment.getExternalStorageDirectory(), "obtetro");
    private PlayerActivityNet player;

    @Before
    public void start() throws Exception {
        StubServer.ensureRunning();
        // Save checks this state; saveNeedsWritableStorage overrides it for its own cases.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // These statics outlive a test in the same JVM, so each test clears them; a flag left true
        // would make the queue look running before any Save.
        UtiliShare.isDownloadServiceRun = false;
        UtiliShare.ISDOWNLODACTIVITY = false;
        // setup() brings the player to resumed, and settle() then runs its queued background
        // loading, so wave 0 is current before any Save.
        player = Robolectric.buildActivity(PlayerActivityNet.class).setup().get();
        host.settle();
    }

    @Test
    public void savedWavesQueueAndDownloadOneAtATimeWhileTheDownloadsScreenShowsAndCancelsThem() throws Exception {
        save(AlertDialog.BUTTON_NEGATIVE);
        // The flag staying false shows that Cancel created no DownloadService.
        assertFalse("Cancel saves nothing", UtiliShare.isDownloadServiceRun);

        save(AlertDialog.BUTTON_POSITIVE);
        // Next moves the player to wave 1, so the second Save queues a different wave; only the
        // main looper is idled, so neither download has begun.
        player.findViewById(R.id.btnNext).performClick();
        ShadowLooper.idleMainLooper();
        save(AlertDialog.BUTTON_POSITIVE);
        // Background work has not run, so both saved waves are still waiting and the notification
        // under id 165135 counts 2.
        Notification queued = shadowOf(notifications()).getNotification(165135);
        assertEquals("Downloads : 2", queued.extras.getString(Notification.EXTRA_TEXT));

        // getSavedIntent reads the Intent inside the notification's PendingIntent, and the
        // downloads screen is then launched with it as a tap would.
        Intent opens = shadowOf(queued.contentIntent).getSavedIntent();
        assertEquals(DownloadersActivity.class.getName(), opens.getComponent().getClassName());
        DownloadersActivity screen = Robolectric.buildActivity(DownloadersActivity.class, opens).setup().get();
        ShadowLooper.idleMainLooper();
        ListView rows = screen.findViewById(R.id.list);
        // Rows follow save order, wave 0 then wave 1, each with the same reciter, and row 0 is at
        // 0 because nothing has downloaded yet.
        assertEquals(Arrays.asList(wave(0), wave(1)), OldHost.rows(rows, R.id.downTitle));
        assertEquals(Arrays.asList(reciter(), reciter()), OldHost.rows(rows, R.id.downReciter));
        assertEquals(0, progress(rows, 0));

        // populateItems lays out real child rows so a row's cancel button can be clicked; the
        // getView calls in the helpers build detached views instead.
        shadowOf(rows).populateItems();
        rows.getChildAt(1).findViewById(R.id.btnCancelDown).performClick();
        // Cancel asks first; only the positive button removes the row.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(wave(0)), OldHost.rows(rows, R.id.downTitle));

        // Only now do the paused tasks run, so wave 0 downloads while the cancelled wave 1 is
        // never fetched and its file stays absent.
        host.settle();
        assertEquals(100, progress(rows, 0));
        // The finish toast is the finished_download string followed by (wave-reciter).
        assertEquals(player.getString(R.string.finished_download) + "(" + wave(0) + "-" + reciter() + ")", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(served(0), Files.readAllBytes(file(0).toPath()));
        assertFalse(file(1).exists());
    }

    @Test
    public void aFileAlreadyThereWithTheSameLengthIsSkippedAndOneOfAnotherLengthIsFetchedAgain() throws Exception {
        folder.mkdirs();
        // All-zero bytes of the served length: the first byte staying 0 afterwards is how the test
        // tells that the file was not rewritten.
        Files.write(file(0).toPath(), new byte[served(0).length]);
        save(AlertDialog.BUTTON_POSITIVE);
        host.settle();
        // A skip is reported with the exist_file string and the same (wave-reciter) suffix.
        assertEquals(player.getString(R.string.exist_file) + "(" + wave(0) + "-" + reciter() + ")", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Files.readAllBytes(file(0).toPath())[0]);

        // Three bytes, a length other than the served one, so the same Save must fetch the wave
        // again and replace the file.
        Files.write(file(0).toPath(), new byte[3]);
        save(AlertDialog.BUTTON_POSITIVE);
        host.settle();
        assertArrayEquals(served(0), Files.readAllBytes(file(0).toPath()));
    }

    @Test
    public void saveNeedsWritableStorage() {
        // Read-only and removed storage each give their own toast, and neither one starts the
        // download service.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
        player.findViewById(R.id.btnSave).performClick();
        assertEquals(player.getString(R.string.sdcard_reader), ShadowToast.getTextOfLatestToast());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        player.findViewById(R.id.btnSave).performClick();
        assertEquals(player.getString(R.string.sdcard_notavilibale), ShadowToast.getTextOfLatestToast());
        assertFalse(UtiliShare.isDownloadServiceRun);
    }

    @Test
    public void saveAfterAutoNextDownloadsThePlayingWave() throws Exception {
        // With the 60-second duration, idling 61 seconds ends wave 0 and auto-next moves to wave
        // 1; Save must then take the wave now playing, so only file 1 appears.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        host.settle();
        save(AlertDialog.BUTTON_POSITIVE);
        host.settle();
        assertTrue(file(1).exists());
        assertFalse(file(0).exists());
    }

    @Test
    public void theQueueRunsAgainAfterItsFirstRunDrained() throws Exception {
        save(AlertDialog.BUTTON_POSITIVE);
        host.settle();
        assertTrue(file(0).exists());
        // After its only download the service has called stopSelf, but the host still holds that
        // instance, and the next save relies on this.
        assertTrue(shadowOf(OldHost.service(DownloadService.class)).isStoppedBySelf());

        // While the host keeps the stopped instance, a later save still downloads ...
        player.findViewById(R.id.btnNext).performClick();
        host.settle();
        save(AlertDialog.BUTTON_POSITIVE);
        host.settle();
        assertTrue(file(1).exists());

        // ... and once the host has destroyed it, a later save reaches a running service.
        DeviceServices.destroy(DownloadService.class);
        // Destroying the service clears the static flag, so the next Save has to start a new
        // service rather than reuse the stopped one.
        assertFalse(UtiliShare.isDownloadServiceRun);
        player.findViewById(R.id.btnNext).performClick();
        host.settle();
        save(AlertDialog.BUTTON_POSITIVE);
        assertTrue("the start screen's Downloads button reaches the queue", UtiliShare.isDownloadServiceRun);
        host.settle();
        // Each Next moved one wave on, so file 2 can only come from the newly started service.
        assertTrue(file(2).exists());
    }

    @Test
    public void cancellingAFinishedWaveAboveTheRunningOneLeavesThatDownloadOnItsOwnRow() throws Exception {
        save(AlertDialog.BUTTON_POSITIVE);
        player.findViewById(R.id.btnNext).performClick();
        ShadowLooper.idleMainLooper();
        save(AlertDialog.BUTTON_POSITIVE);
        Intent opens = shadowOf(shadowOf(notifications()).getNotification(165135).contentIntent).getSavedIntent();
        ListView rows = Robolectric.buildActivity(DownloadersActivity.class, opens).setup().get().findViewById(R.id.list);
        host.background.runNext(); // the first wave downloads, then the second starts
        ShadowLooper.idleMainLooper();
        // Row 0 is the finished wave 0, at 100.
        assertEquals(100, progress(rows, 0));

        shadowOf(rows).populateItems();
        // Cancelling the finished top row shifts wave 1 up to row 0; its running download must
        // stay tied to that row, so progress still reaches 100 and the file is complete.
        rows.getChildAt(0).findViewById(R.id.btnCancelDown).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(wave(1)), OldHost.rows(rows, R.id.downTitle));
        host.settle();
        assertEquals(100, progress(rows, 0));
        assertArrayEquals(served(1), Files.readAllBytes(file(1).toPath()));
    }

    @Test
    public void aSaveAfterTheQueueDrainedFetchesTheNewWaveOnlyOnce() throws Exception {
        save(AlertDialog.BUTTON_POSITIVE);
        host.settle();
        player.findViewById(R.id.btnNext).performClick();
        host.settle();
        // Counting toasts, rather than reading only the latest, catches a second fetch of the same
        // wave, which would add a second finish toast.
        int toasts = ShadowToast.shownToastCount();
        save(AlertDialog.BUTTON_POSITIVE);
        host.settle();
        assertEquals("one download, one toast", toasts + 1, ShadowToast.shownToastCount());
        assertEquals(player.getString(R.string.finished_download) + "(" + wave(1) + "-" + reciter() + ")", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theDownloadsScreenOpenedWithNothingQueuedLeavesAServiceTheSystemCanStop() {
        // Opening the downloads screen with nothing saved starts the service, and destroying the
        // screen does not stop it, so the flag is still true.
        Robolectric.buildActivity(DownloadersActivity.class).setup().pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        assertTrue(UtiliShare.isDownloadServiceRun);
        DeviceServices.destroy(DownloadService.class); // as the system stops an idle started service
        assertFalse(UtiliShare.isDownloadServiceRun);
    }

    /** Save on the player, answered with the given dialog button. */
    private void save(int button) {
        player.findViewById(R.id.btnSave).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // Every Save must first show the dialog_saveconfirm message; a missing or different dialog
        // fails here rather than at a later assertion.
        assertEquals(player.getString(R.string.dialog_saveconfirm), shadowOf(ask).getMessage().toString());
        ask.getButton(button).performClick();
        // Runs the click's main-thread effects only; downloads stay paused until host.settle().
        ShadowLooper.idleMainLooper();
    }

    private static String wave(int index) {
        return UtiliShare.getWaveListTitle(index);
    }

    private static String reciter() {
        return UtiliShare.getReciterListTitle();
    }

    private File file(int index) {
        // Must match the name the download is written under: wave title and reciter title joined
        // by a dash, with .mp3.
        return new File(folder, wave(index) + "-" + reciter() + ".mp3");
    }

    private static byte[] served(int index) throws Exception {
        // Fetches the same URL the wave list gives for that index, so the comparison is with
        // exactly the bytes a download receives.
        try (InputStream in = new URL(UtiliShare.getWaveListPath(index)).openStream()) {
            return in.readAllBytes();
        }
    }

    private static int progress(ListView rows, int row) {
        // getView builds a fresh row from the adapter's current data, so the value read is the
        // latest even when the list has not laid out again.
        return ((ProgressBar) rows.getAdapter().getView(row, null, rows).findViewById(R.id.downProgress)).getProgress();
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
