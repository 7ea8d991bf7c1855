/*
 * Checks the Quran book flow: GettingReadyActivity either downloads the 604 page images through
 * QuranBookDownloadService while showing progress, or, once is_first_time is true, goes straight
 * to ReaderActivity. The download tests start StubServer and poll the main looper in time-limited
 * loops, because the work runs off the main thread and reaches the activity later. Page files land
 * under the app's external home directory, and a page that fails leaves the flag false.
 * ReaderActivity is also checked on its own: a ViewPager of pages and a surah list toggled by
 * tapping a page.
 */
package com.obtetro.tvquranapp.activities.quranReaderBook;

import android.app.Application;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obtetro.tvquranapp.DeviceServices;
import com.obtetro.tvquranapp.R;
import com.obtetro.tvquranapp.StubServer;
import com.obtetro.tvquranapp.services.QuranBookDownloadService;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceServices.class)
public class QuranBookTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Registers Picasso's content provider so Picasso has a context when the reader loads page
        // images.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @Test
    public void firstOpeningDownloadsThePagesWithProgressThenShowsPageOne() throws Exception {
        StubServer.ensureRunning();
        GettingReadyActivity ready = Robolectric.buildActivity(GettingReadyActivity.class).setup().get();
        ProgressBar progress = ready.findViewById(R.id.download_progress);
        TextView percent = ready.findViewById(R.id.download_progress_tv);
        List<Integer> seen = new ArrayList<>();
        Intent reader = null;
        // Polls for up to two minutes, idling the main looper each pass so the download's updates
        // reach the activity, until the activity starts another one.
        for (long until = System.currentTimeMillis() + 120_000; reader == null && System.currentTimeMillis() < until; Thread.sleep(10)) {
            shadowOf(getMainLooper()).idle();
            // Records the bar's value only when it changes, so seen holds distinct steps; more
            // than three of them shows progress was reported along the way, not only at the end.
            if (seen.isEmpty() || seen.get(seen.size() - 1) != progress.getProgress()) seen.add(progress.getProgress());
            reader = shadowOf(ready).getNextStartedActivity();
        }
        assertNotNull("the finish broadcast opens the reader", reader);
        assertEquals(ReaderActivity.class.getName(), reader.getComponent().getClassName());
        assertTrue("progress shown on the way: " + seen, seen.size() > 3 && progress.getProgress() > 90);
        // The label shows the bar's value followed by a percent sign, e.g. 95 becomes "95%".
        assertEquals(progress.getProgress() + "%", percent.getText().toString());
        File home = app.getExternalFilesDir("home/");
        // Pages use three-digit numbers, so page 1 is page001.png and page 604 is page604.png;
        // first, middle and last are spot-checked.
        for (String page : new String[]{"page001.png", "page042.png", "page604.png"}) {
            assertTrue(page, new File(home, page).length() > 0);
        }
        assertTrue(app.getSharedPreferences("quran_book_preferecne", Context.MODE_PRIVATE).getBoolean("is_first_time", false));

        // The reader is built from the very intent the ready screen started.
        ReaderActivity book = Robolectric.buildActivity(ReaderActivity.class, reader).setup().get();
        ViewPager pager = book.findViewById(R.id.reader_pager);
        assertEquals(0, pager.getCurrentItem());
        // Page one is the pager's first child; idleFor moves the looper clock 100 ms per pass so
        // delayed image loading can run, for at most ten seconds.
        ImageView page1 = (ImageView) pager.getChildAt(0);
        for (long until = System.currentTimeMillis() + 10_000; page1.getDrawable() == null && System.currentTimeMillis() < until; Thread.sleep(10)) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotNull("page 1's image is shown", page1.getDrawable());
    }

    @Test
    public void aPageThatFailsIsNotTakenForTheBookAndOpeningAgainDownloadsIt() throws Exception {
        StubServer.ensureRunning();
        File home = app.getExternalFilesDir("home/");
        File blocked = new File(home, "page042.png");
        // A directory where page 42's file belongs means that file cannot be written, so the
        // download fails on that page.
        assertTrue("page 42 cannot be written", blocked.mkdirs());
        ActivityController<GettingReadyActivity> first = Robolectric.buildActivity(GettingReadyActivity.class).setup();
        // The service instance the DeviceServices shadow reports as running, so the loop can wait
        // until it leaves the foreground.
        Service download = DeviceServices.running(new ComponentName(app, QuranBookDownloadService.class), null);
        for (long until = System.currentTimeMillis() + 120_000; !shadowOf(download).isForegroundStopped() && System.currentTimeMillis() < until; Thread.sleep(10)) {
            shadowOf(getMainLooper()).idle();
        }
        assertTrue("the download ends", shadowOf(download).isForegroundStopped());
        // The notification with id 10 must be gone once the download stops.
        assertNull("its notification is removed", shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(10));
        // With a page missing, nothing is started and the first-time flag stays false, so a later
        // opening has to download again.
        assertNull("the reader is not opened on a missing page", shadowOf(first.get()).getNextStartedActivity());
        assertFalse(app.getSharedPreferences("quran_book_preferecne", Context.MODE_PRIVATE).getBoolean("is_first_time", false));
        // The first screen is taken through pause, stop and destroy before the blocking directory
        // is deleted and a second screen is opened.
        first.pause().stop().destroy();

        assertTrue(blocked.delete());
        GettingReadyActivity again = Robolectric.buildActivity(GettingReadyActivity.class).setup().get();
        Intent reader = null;
        for (long until = System.currentTimeMillis() + 120_000; reader == null && System.currentTimeMillis() < until; Thread.sleep(10)) {
            shadowOf(getMainLooper()).idle();
            reader = shadowOf(again).getNextStartedActivity();
        }
        assertNotNull("the second opening downloads the book and opens the reader", reader);
        // Every page from page001.png to page604.png must now be non-empty, including page042.png,
        // which the first run could not write.
        for (int page = 1; page <= 604; page++) {
            assertTrue("page " + page, new File(home, String.format("page%03d.png", page)).length() > 0);
        }
        assertTrue(app.getSharedPreferences("quran_book_preferecne", Context.MODE_PRIVATE).getBoolean("is_first_time", false));
    }

    @Test
    public void openingAgainGoesStraightToTheReader() {
        // commit writes the flag synchronously, so it is already set when the activity reads it
        // during setup.
        app.getSharedPreferences("quran_book_preferecne", Context.MODE_PRIVATE).edit().putBoolean("is_first_time", true).commit();
        GettingReadyActivity ready = Robolectric.buildActivity(GettingReadyActivity.class).setup().get();
        // With the flag set, the ready screen starts ReaderActivity at once, starts no service and
        // finishes itself.
        assertEquals(ReaderActivity.class.getName(), shadowOf(ready).getNextStartedActivity().getComponent().getClassName());
        assertNull("no download is started", shadowOf(app).getNextStartedService());
        assertTrue(ready.isFinishing());
    }

    @Test
    public void aPageTapShowsAndHidesTheSurahList() {
        ReaderActivity book = Robolectric.buildActivity(ReaderActivity.class).setup().get();
        ViewPager pager = book.findViewById(R.id.reader_pager);
        RecyclerView list = book.findViewById(R.id.surah_list);
        // One pager item per page, 604 in all; the surah list starts hidden and each tap on a page
        // flips its visibility.
        assertEquals(604, pager.getAdapter().getCount());
        assertEquals(View.GONE, list.getVisibility());
        pager.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        pager.getChildAt(0).performClick();
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void pickingASurahTurnsToItsFirstPage() {
        ReaderActivity book = Robolectric.buildActivity(ReaderActivity.class).setup().get();
        ViewPager pager = book.findViewById(R.id.reader_pager);
        RecyclerView list = book.findViewById(R.id.surah_list);
        pager.getChildAt(0).performClick();
        // The list only binds rows near its visible part, so it is scrolled to position 17 and the
        // looper idled before that row's holder is asked for.
        list.scrollToPosition(17);
        shadowOf(getMainLooper()).idle();
        RecyclerView.ViewHolder kahf = list.findViewHolderForAdapterPosition(17);
        // The row's name must be entry 17 of the swra array, so list positions match array
        // indexes.
        assertEquals(app.getResources().getStringArray(R.array.swra)[17], ((TextView) kahf.itemView.findViewById(R.id.surah_name_tv)).getText().toString());
        kahf.itemView.performClick();
        // Pager items are zero-based, so page 293 is item 292; picking a surah also hides the
        // list.
        assertEquals("Al-Kahf starts on page 293", 292, pager.getCurrentItem());
        assertFalse(list.isShown());
    }
}
