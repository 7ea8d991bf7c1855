/*
 * Checks that flipping a track's favorite flag and passing the track to MusicUtil.toggleFavorite
 * does three things: it broadcasts the changed track, it updates the favorite playlist lookup for
 * the track's id, and it updates the entries table. The test toggles the flag on and then off,
 * checking each state.
 */
package com.obtetro.tvquranapp.utils;

import static com.obtetro.tvquranapp.QuranPlayingServiceTest.await;
import static com.obtetro.tvquranapp.QuranPlayingServiceTest.idle;
import static com.obtetro.tvquranapp.QuranPlayingServiceTest.offMain;
import static com.obtetro.tvquranapp.QuranPlayingServiceTest.tracks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.obtetro.tvquranapp.db.EntireDatabase;
import com.obtetro.tvquranapp.db.FavoriteDatabase;
import com.obtetro.tvquranapp.db.dao.EntriesDao;
import com.obtetro.tvquranapp.db.entities.QuranEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MusicUtilTest {

    /** As a screen's heart does: the caller flips the flag, MusicUtil stores it and tells the screens. */
    @Test
    public void toggleFavoriteStoresTheFlagAndTellsTheScreens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EntriesDao entries = EntireDatabase.getDatabase(app).entriesDao();
        // Both databases are cleared first, so rows left by other tests can't change the exact
        // favorite count checked below.
        offMain(() -> {
            EntireDatabase.getDatabase(app).clearAllTables();
            FavoriteDatabase.getDatabase(app).clearAllTables();
            entries.insertList(tracks(7));
            return null;
        });
        QuranEntity track = offMain(entries::getAllEntriesNormalList).get(0);
        List<QuranEntity> told = new ArrayList<>();
        // The receiver records the track from each favorite-state broadcast in order, so
        // told.get(0) is the first toggle and told.get(1) the second.
        app.registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) {
                told.add(intent.getParcelableExtra("toggled_favorite_track"));
            }
        }, new IntentFilter("code.name.monkey.retromusicfavoritestatechanged"));

        // setFavorite returns the entity, so the flipped flag is already on the track that is
        // passed in.
        MusicUtil.INSTANCE.toggleFavorite(app, track.setFavorite(!track.isFavorite()));
        // The broadcast reaches the receiver only once the main looper is idled.
        idle();
        assertTrue(told.get(0).isFavorite());
        assertEquals(7, told.get(0).getId());
        // After turning the flag on there must be exactly one favorite row for id 7, and after
        // turning it off there must be none.
        await(() -> MusicUtil.INSTANCE.getRepository().isTrackExistsInFavoritePlaylist(7), l -> l.size() == 1);
        await(entries::getAllEntriesNormalList, l -> l.get(0).isFavorite());

        MusicUtil.INSTANCE.toggleFavorite(app, track.setFavorite(!track.isFavorite()));
        idle();
        assertFalse(told.get(1).isFavorite());
        await(() -> MusicUtil.INSTANCE.getRepository().isTrackExistsInFavoritePlaylist(7), List::isEmpty);
        await(entries::getAllEntriesNormalList, l -> !l.get(0).isFavorite());
    }
}
