/*
 * Exercises the older player screen and its reciter picker through Robolectric activities. start
 * builds PlayerActivityNet and settles the host; clicks and list item taps then drive it, and
 * results are read back from its views, from UtiliShare's shared lists, from DBAdapter's
 * favourites and from the MediaPlayer of the PlayerServiceNet that OldHost returns. The picker is
 * opened by clicking the playlist button and building ReadersListActivity from the intent the
 * player started for a result; a pick is handed back by feeding the picker's result code and
 * intent into the player's receiveResult. Wave favourites are written when the player leaves a
 * reciter.
 */
package com.obtetro.tvquranapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obtetro.tvquranapp.helper.DBAdapter;
import com.obtetro.tvquranapp.helper.UtiliPref;
import com.obtetro.tvquranapp.helper.UtiliShare;
import com.obtetro.tvquranapp.helper.WaveManagerNet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The older stream player (PlayerActivityNet + PlayerServiceNet) and its reciter picker (ReadersListActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceServices.class)
public class StreamPlayerTest {
    /**
     * One host per test; settle is called after each action that starts loading or playback before
     * anything is asserted.
     */
    private final OldHost host = new OldHost();

    @Test
    public void loadsARandomTilawatListWholeAndPlaysItFromTheDownloadHostWithTheControls() throws Exception {
        // The starting list is a random one; its title ends in a digit that names its asset, so
        // "Beautiful Tilawat 3" reads "full-xml/Tilawat_3_en.xml".
        PlayerActivityNet player = start().get();
        String listTitle = UtiliShare.getReciterListTitle();
        assertTrue(listTitle, listTitle.startsWith("Beautiful Tilawat "));
        // The same file is parsed again through WaveManagerNet so the expected titles and paths
        // come from the asset, not from the screen.
        List<HashMap<String, String>> asset = asset(player, "full-xml/Tilawat_" + listTitle.substring(listTitle.length() - 1) + "_en.xml");
        List<String> titles = new ArrayList<>();
        for (HashMap<String, String> wave : asset) titles.add(wave.get("title"));
        assertEquals("the whole list, none dropped", titles, OldHost.rows(list(player), R.id.waveTitle2));

        // Start loads the first wave of the list into the service's player.
        assertEquals(titles.get(0), playing(player));
        assertEquals(listTitle, ((TextView) player.findViewById(R.id.reciterTitle)).getText().toString());
        assertEquals(DataSource.toDataSource(asset.get(0).get("path")), shadowOf(mediaPlayer()).getDataSource());
        assertTrue(asset.get(0).get("path").startsWith("https://download.recitations.example/"));

        // Playback has already begun after start, so the first click pauses and the second
        // resumes.
        player.findViewById(R.id.btnPlay).performClick();
        assertFalse(mediaPlayer().isPlaying());
        player.findViewById(R.id.btnPlay).performClick();
        assertTrue(mediaPlayer().isPlaying());
        // Previous on the first wave wraps to the last one, and next from there wraps back to the
        // first.
        click(player, R.id.btnPrevious);
        assertEquals(titles.get(titles.size() - 1), playing(player));
        click(player, R.id.btnNext);
        assertEquals(titles.get(0), playing(player));

        // With repeat on, 61 s of clock passes the 60 s duration and the same wave plays again;
        // with repeat off the end moves on to the second wave.
        player.findViewById(R.id.btnRepeat).performClick();
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals(titles.get(0), playing(player));
        player.findViewById(R.id.btnRepeat).performClick();
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        host.settle();
        assertEquals(titles.get(1), playing(player));
    }

    @Test
    public void pickerListsRecitersWithSeparatorsFiltersAsTheUserTypesAndThePlayerLoadsThePickedOne() {
        PlayerActivityNet player = start().get();
        ReadersListActivity picker = openPicker(player);
        ListView readers = picker.findViewById(R.id.list_readers);
        // "Murattal" and "Mujawwad" are separator rows that head each group of reciters.
        assertEquals(Arrays.asList("Murattal", "Ahmad Nour", "Bilal Haddad", "Mujawwad", "Khalid Mansour", "Mahmoud Salem"),
                OldHost.rows(readers, R.id.readerTitle));
        assertFalse("a separator is no choice", readers.getAdapter().isEnabled(0));

        ((EditText) picker.findViewById(R.id.inputSearch)).setText("kh");
        assertEquals(Arrays.asList("Khalid Mansour"), OldHost.rows(readers, R.id.readerTitle));
        pick(player, picker, 0);

        // The sura array is zero-based, so sura 19 is swra[18]; rows show the number in
        // parentheses before the name.
        String[] swra = player.getResources().getStringArray(R.array.swra);
        assertEquals(Arrays.asList("(19)" + swra[18], "(55)" + swra[54]), OldHost.rows(list(player), R.id.waveTitle2));
        assertEquals("(19)" + swra[18], playing(player));
        assertEquals("Khalid Mansour", ((TextView) player.findViewById(R.id.reciterTitle)).getText().toString());
        // Sura 19 is written with three digits in the stream URL.
        assertEquals(DataSource.toDataSource("https://download.recitations.example/download/3/019.mp3"), shadowOf(mediaPlayer()).getDataSource());
    }

    @Test
    public void inArabicTheListsAndRecitersAreTheArabicOnes() {
        // Language 1 selects the Arabic lists; the bare activity only supplies a context for
        // UtiliPref.
        new UtiliPref(Robolectric.buildActivity(Activity.class).get()).setLanguage(1);
        PlayerActivityNet player = start().get();
        assertTrue(UtiliShare.getReciterListTitle().startsWith("تلاوات خاشعة "));
        assertEquals(Arrays.asList("مرتل", "أحمد نور", "بلال حداد", "مجود", "خالد منصور", "محمود سالم"),
                OldHost.rows(openPicker(player).findViewById(R.id.list_readers), R.id.readerTitle));
        chooseReciter(player, "خالد منصور");
        assertEquals("(19)مريم", playing(player));
    }

    @Test
    public void starredRecitersAreKeptAndTheMenuShowsFavouritesOnly() {
        PlayerActivityNet player = start().get();
        // Row 2 is Bilal Haddad, as row 0 is a separator; the first picker is destroyed so the
        // star must survive into a new picker.
        ActivityController<ReadersListActivity> first = pickerFor(player);
        ListView readers = first.get().findViewById(R.id.list_readers);
        // populateItems lays the rows out so getChildAt can reach their checkboxes.
        shadowOf(readers).populateItems();
        readers.getChildAt(2).findViewById(R.id.btn_Fav).performClick();
        first.pause().stop().destroy();

        ReadersListActivity picker = openPicker(player);
        readers = picker.findViewById(R.id.list_readers);
        shadowOf(readers).populateItems();
        assertTrue(((CheckBox) readers.getChildAt(2).findViewById(R.id.btn_Fav)).isChecked());
        assertFalse(((CheckBox) readers.getChildAt(1).findViewById(R.id.btn_Fav)).isChecked());

        // The Favourites menu item opens a dialog; its first choice is selected and then
        // confirmed.
        OldHost.pickMenuItem(picker, "Favourites");
        AlertDialog yesNo = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(yesNo.getListView()).performItemClick(0);
        yesNo.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("Bilal Haddad"), OldHost.rows(readers, R.id.readerTitle));
        pick(player, picker, 0);
        assertEquals("Bilal Haddad", UtiliShare.getReciterListTitle());

        // The choice is kept: the picker opens on favourites only.
        assertEquals(Arrays.asList("Bilal Haddad"), OldHost.rows(openPicker(player).findViewById(R.id.list_readers), R.id.readerTitle));
    }

    @Test
    public void starredWavesAreKeptPerReciterAndFavouritesOnlyFiltersTheList() {
        PlayerActivityNet player = start().get();
        chooseReciter(player, "Khalid Mansour");
        // With no starred waves, switching favourites-only on shows the no_fav toast and leaves
        // the box unchecked.
        CheckBox onlyFavourites = player.findViewById(R.id.btn_star);
        onlyFavourites.performClick();
        assertEquals(player.getString(R.string.no_fav), ShadowToast.getTextOfLatestToast());
        assertFalse(onlyFavourites.isChecked());

        // Row 1 of Khalid Mansour's list is (55)Ar-Rahman, since his list is (19) then (55).
        star(player, 1);
        chooseReciter(player, "Ahmad Nour"); // leaving a reciter writes its favourites
        assertEquals(Arrays.asList("(55)Ar-Rahman"), favouriteWaves("Khalid Mansour"));
        assertEquals(Arrays.asList(), favouriteWaves("Ahmad Nour"));

        chooseReciter(player, "Khalid Mansour");
        ListView list = list(player);
        shadowOf(list).populateItems();
        // Coming back to the reciter restores the star from the stored favourites.
        assertTrue(((CheckBox) list.getChildAt(1).findViewById(R.id.btn_wave_fav)).isChecked());
        onlyFavourites.performClick();
        assertEquals(Arrays.asList("(55)Ar-Rahman"), OldHost.rows(list, R.id.waveTitle2));
        shadowOf(list).performItemClick(0);
        host.settle();
        assertEquals("(55)Ar-Rahman", playing(player));
        onlyFavourites.performClick();
        // Turning favourites-only off again shows both waves.
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void aReciterWithNoFavouritesWhileFavouritesOnlyIsOnShowsAnEmptyListAndPlaysNothing() {
        PlayerActivityNet player = start().get();
        chooseReciter(player, "Khalid Mansour");
        // Only row 0, (19), is starred for Khalid Mansour before favourites-only is switched on.
        star(player, 0);
        ((CheckBox) player.findViewById(R.id.btn_star)).performClick();
        chooseReciter(player, "Mahmoud Salem");
        // Mahmoud Salem has no starred waves, so the filtered list is empty and no wave is
        // started.
        assertEquals(0, list(player).getAdapter().getCount());
        assertFalse(mediaPlayer().isPlaying());

        ((CheckBox) player.findViewById(R.id.btn_star)).performClick();
        // With the filter off his single wave, (18)Al-Kahf, is listed.
        assertEquals(Arrays.asList("(18)Al-Kahf"), OldHost.rows(list(player), R.id.waveTitle2));
    }

    @Test
    public void aStreamThatFailsToLoadGivesTheControlsBackForAnother() {
        PlayerActivityNet player = start().get();
        // getWaveListPath(1) is the wave the first next click reaches; a negative preparation
        // delay keeps that source from finishing preparation, and the error listener is then fired
        // by hand.
        DataSource broken = DataSource.toDataSource(UtiliShare.getWaveListPath(1));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, source.equals(broken) ? -1 : 0));
        click(player, R.id.btnNext);
        shadowOf(mediaPlayer()).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        assertTrue(player.findViewById(R.id.btnNext).isEnabled());
        assertEquals(View.GONE, player.findViewById(R.id.progressBar2).getVisibility());
        // The next click after the failure moves on to the wave after the broken one.
        click(player, R.id.btnNext);
        assertEquals(UtiliShare.getWaveListTitle(2), playing(player));
    }

    @Test
    public void aReciterWhoseListCannotBeReadShowsNoneOfTheEarlierReciterWaves() {
        PlayerActivityNet player = start().get();
        // A reader whose list path is not among the assets, added straight to the shared readers
        // list so the picker shows it.
        HashMap<String, String> unreadable = new HashMap<>();
        unreadable.put("title", "Yusuf Amin");
        unreadable.put("path", "full-xml/yusuf_amin.xml"); // no such list in the assets
        UtiliShare.getReadersList().add(unreadable);
        chooseReciter(player, "Yusuf Amin");
        // The failed load leaves both the screen's list and the shared wave list empty rather than
        // keeping the previous reciter's waves.
        assertEquals(0, list(player).getAdapter().getCount());
        assertEquals(0, UtiliShare.getWaveListSize());
    }

    private ActivityController<PlayerActivityNet> start() {
        // setup runs create, start and resume before settling.
        ActivityController<PlayerActivityNet> screen = Robolectric.buildActivity(PlayerActivityNet.class).setup();
        host.settle();
        return screen;
    }

    private ReadersListActivity openPicker(PlayerActivityNet player) {
        return pickerFor(player).get();
    }

    private ActivityController<ReadersListActivity> pickerFor(PlayerActivityNet player) {
        // The click must start ReadersListActivity for a result; the picker is then built from
        // that same intent.
        player.findViewById(R.id.btnPlaylist).performClick();
        ShadowActivity.IntentForResult request = shadowOf(player).getNextStartedActivityForResult();
        assertEquals(ReadersListActivity.class.getName(), request.intent.getComponent().getClassName());
        return Robolectric.buildActivity(ReadersListActivity.class, request.intent).setup();
    }

    private void pick(PlayerActivityNet player, ReadersListActivity picker, int row) {
        ListView readers = picker.findViewById(R.id.list_readers);
        // Tapping a row must finish the picker.
        shadowOf(readers).performItemClick(row);
        assertTrue(picker.isFinishing());
        // receiveResult finds the pending request by an intent equal to the one started, so a new
        // intent for the picker class stands for it.
        Intent request = new Intent(player, ReadersListActivity.class);
        shadowOf(player).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        host.settle();
    }

    private void chooseReciter(PlayerActivityNet player, String name) {
        ReadersListActivity picker = openPicker(player);
        ((EditText) picker.findViewById(R.id.inputSearch)).setText(name);
        pick(player, picker, 0);
        assertEquals(name, UtiliShare.getReciterListTitle());
    }

    private static void star(PlayerActivityNet player, int row) {
        ListView list = list(player);
        // Rows are laid out first so the row's star checkbox can be clicked.
        shadowOf(list).populateItems();
        list.getChildAt(row).findViewById(R.id.btn_wave_fav).performClick();
    }

    private static List<String> favouriteWaves(String reciter) {
        DBAdapter db = new DBAdapter(RuntimeEnvironment.getApplication()).Open();
        List<String> titles = new ArrayList<>();
        // Column 0 of each row of getWavesFav holds a wave title; the adapter is closed once the
        // cursor is read.
        try (Cursor c = db.getWavesFav(reciter)) {
            for (boolean row = c.moveToFirst(); row; row = c.moveToNext()) titles.add(c.getString(0));
        }
        db.Close();
        return titles;
    }

    private static List<HashMap<String, String>> asset(PlayerActivityNet player, String path) throws Exception {
        // A new WaveManagerNet reads the asset at path; the copy into an ArrayList gives the test
        // its own list.
        return new ArrayList<>(new WaveManagerNet(player, new String[0]).getPlayList(path, 1));
    }

    private void click(PlayerActivityNet player, int button) {
        player.findViewById(button).performClick();
        // Settling after the click lets the wave the button chose load before the test reads the
        // title.
        host.settle();
    }

    private static ListView list(PlayerActivityNet player) {
        return player.findViewById(R.id.mainList);
    }

    private static String playing(PlayerActivityNet player) {
        return ((TextView) player.findViewById(R.id.waveTitle)).getText().toString();
    }

    private static MediaPlayer mediaPlayer() {
        // The MediaPlayer is taken from the running PlayerServiceNet that OldHost finds, not from
        // the activity.
        return OldHost.service(PlayerServiceNet.class).getMediaPlayer();
    }
}
