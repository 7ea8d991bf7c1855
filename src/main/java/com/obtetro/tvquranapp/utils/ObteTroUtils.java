/*
 * Static helpers for an Android audio app: they format timestamps and track durations, check the
 * device API level, build album-art content URIs, and convert between entity and model types by
 * copying fields through getters and setters. Each single-object converter returns null for a null
 * source. Each list converter maps its elements one by one through the matching single converter,
 * keeping size and order. The methods share no state: quranEntityToHistoryEntity reads the clock,
 * and sortByValueDesc returns a new map ordered by descending value.
 */
package com.obtetro.tvquranapp.utils;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.obtetro.tvquranapp.R;
import com.obtetro.tvquranapp.db.entities.HistoryEntity;
import com.obtetro.tvquranapp.db.entities.LastStateEntity;
import com.obtetro.tvquranapp.db.entities.PlayingQueueEntity;
import com.obtetro.tvquranapp.db.entities.QuranEntity;
import com.obtetro.tvquranapp.db.entities.RecitersEntity;
import com.obtetro.tvquranapp.model.Entries;
import com.obtetro.tvquranapp.model.SpecialReciters;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Holds only static methods and no fields, so callers never need an instance.
 */
public class ObteTroUtils {



    /**
     * A new formatter is built on each call, so no formatter state is shared between threads.
     * Locale.US keeps the digits ASCII whatever the device locale, and the time zone is the device
     * default. Every field is zero-padded to a fixed width, so stamps from the same zone sort as
     * strings in time order.
     */
    public static String getCurrentTimeStamp(){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US);
        return dateFormat.format(new Date());
    }

    /**
     * True on this API level or any later one; the two helpers below follow the same rule for
     * their own levels.
     */
    public static boolean isJellyBeanMR2() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    public static boolean isJellyBean() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static boolean isJellyBeanMR1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    /**
     * Appends albumId as the last path segment of the media store's external album-art URI;
     * nothing here checks that such art exists.
     */
    public static Uri getAlbumArtUri(long albumId) {
        return ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
    }


    /**
     * @param totalSeconds the time length in seconds
     * @return the time formatted with the short or long duration format
     */
    public static final String makeShortTimeString(final Context context, long totalSeconds) {
        // Splits the total into whole hours, then the minutes and seconds left over. For example
        // 3725 gives 1, 2 and 5 and picks the long format, while 125 gives 0, 2 and 5 and picks
        // the short one. Negative input yields negative parts, since Java division and remainder
        // keep the sign of the dividend.
        long hours, minutes, seconds;
        long secs = totalSeconds;
        hours = secs / 3600;
        secs = secs % 3600;
        minutes = secs / 60;
        seconds = secs % 60;
        // All three values are passed whichever format is chosen; the resource string decides how
        // they are laid out.
        return String.format(context.getResources().getString(hours == 0 ? R.string.durationformatshort : R.string.durationformatlong), hours, minutes, seconds);
    }

    /**
     * Sets the sixteen fields shared by both types on a new QuranEntity, one getter to one setter.
     */
    public static QuranEntity entriesToQuranEntity(Entries entries) {
        if ( entries == null ) {
            return null;
        }

        QuranEntity quranEntity = new QuranEntity();

        quranEntity.setId(entries.getId());
        quranEntity.setAuthor_id(entries.getAuthor_id());
        quranEntity.setTitle(entries.getTitle());
        quranEntity.setContent(entries.getContent());
        quranEntity.setViews_count(entries.getViews_count());
        quranEntity.setReciter_name(entries.getReciter_name());
        quranEntity.setReciter_photo(entries.getReciter_photo());
        quranEntity.setCategory_name(entries.getCategory_name());
        quranEntity.setCategory_desc(entries.getCategory_desc());
        quranEntity.setSoundPath(entries.getSoundPath());
        quranEntity.setUpVotes(entries.getUpVotes());
        quranEntity.setIsHistory(entries.getIsHistory());
        quranEntity.setIsDownloaded(entries.getIsDownloaded());
        quranEntity.setDownloadedPath(entries.getDownloadedPath());
        quranEntity.setFistOrSecond(entries.getFistOrSecond());
        quranEntity.setOrder(entries.getOrder());

        return quranEntity;
    }

    /**
     * Builds the saved playback state from a track plus where playback stood: lastFoundPosition
     * goes to the last position and currentDuration to the duration.
     */
    public static LastStateEntity quranEntityToLastState(QuranEntity quranEntity, long lastFoundPosition, int currenTrackPositionInQueue, long currentDuration) {
        if ( quranEntity == null ) {
            return null;
        }

        LastStateEntity lastState = new LastStateEntity();

        lastState.setId(quranEntity.getId());
        lastState.setAuthor_id(quranEntity.getAuthor_id());
        lastState.setTitle(quranEntity.getTitle());
        lastState.setContent(quranEntity.getContent());
        lastState.setViews_count(quranEntity.getViews_count());
        lastState.setReciter_name(quranEntity.getReciter_name());
        lastState.setReciter_photo(quranEntity.getReciter_photo());
        lastState.setCategory_name(quranEntity.getCategory_name());
        lastState.setCategory_desc(quranEntity.getCategory_desc());
        lastState.setSoundPath(quranEntity.getSoundPath());
        lastState.setUpVotes(quranEntity.getUpVotes());
        lastState.setIsHistory(quranEntity.getIsHistory());
        // Only a value equal to the string "1" maps to 1; anything else, null included, maps to 0.
        lastState.setIsDownloaded("1".equals(quranEntity.getIsDownloaded()) ? 1 : 0);
        lastState.setDownloadedPath(quranEntity.getDownloadedPath());
        lastState.setFistOrSecond(quranEntity.getFistOrSecond());
        lastState.setOrder(quranEntity.getOrder());
        lastState.setLastsPosition(lastFoundPosition);
        // This later call replaces the order copied above, so the stored order is the track's
        // index in the queue, not its own order value.
        lastState.setOrder(currenTrackPositionInQueue);
        lastState.setDuration(currentDuration);

        return lastState;
    }

    /**
     * Mirrors entriesToQuranEntity field for field over the same sixteen fields.
     */
    public static Entries quranEntityEntries(QuranEntity myEntries) {
        if ( myEntries == null ) {
            return null;
        }

        Entries entries = new Entries();

        entries.setId(myEntries.getId());
        entries.setAuthor_id(myEntries.getAuthor_id());
        entries.setTitle(myEntries.getTitle());
        entries.setContent(myEntries.getContent());
        entries.setViews_count(myEntries.getViews_count());
        entries.setReciter_name(myEntries.getReciter_name());
        entries.setReciter_photo(myEntries.getReciter_photo());
        entries.setCategory_name(myEntries.getCategory_name());
        entries.setCategory_desc(myEntries.getCategory_desc());
        entries.setSoundPath(myEntries.getSoundPath());
        entries.setUpVotes(myEntries.getUpVotes());
        entries.setIsHistory(myEntries.getIsHistory());
        entries.setIsDownloaded(myEntries.getIsDownloaded());
        entries.setDownloadedPath(myEntries.getDownloadedPath());
        entries.setFistOrSecond(myEntries.getFistOrSecond());
        entries.setOrder(myEntries.getOrder());

        return entries;
    }

    /**
     * The same sixteen-field copy into a queue row; no queue index is applied here, so the order
     * is the track's own.
     */
    public static PlayingQueueEntity quranEntityToPlayingQueueEntitiy(QuranEntity quranEntity) {
        if ( quranEntity == null ) {
            return null;
        }

        PlayingQueueEntity queueEntitiy = new PlayingQueueEntity();

        queueEntitiy.setId(quranEntity.getId());
        queueEntitiy.setAuthor_id(quranEntity.getAuthor_id());
        queueEntitiy.setTitle(quranEntity.getTitle());
        queueEntitiy.setContent(quranEntity.getContent());
        queueEntitiy.setViews_count(quranEntity.getViews_count());
        queueEntitiy.setReciter_name(quranEntity.getReciter_name());
        queueEntitiy.setReciter_photo(quranEntity.getReciter_photo());
        queueEntitiy.setCategory_name(quranEntity.getCategory_name());
        queueEntitiy.setCategory_desc(quranEntity.getCategory_desc());
        queueEntitiy.setSoundPath(quranEntity.getSoundPath());
        queueEntitiy.setUpVotes(quranEntity.getUpVotes());
        queueEntitiy.setIsHistory(quranEntity.getIsHistory());
        queueEntitiy.setIsDownloaded(quranEntity.getIsDownloaded());
        queueEntitiy.setDownloadedPath(quranEntity.getDownloadedPath());
        queueEntitiy.setFistOrSecond(quranEntity.getFistOrSecond());
        queueEntitiy.setOrder(quranEntity.getOrder());

        return queueEntitiy;
    }

    /**
     * The same sixteen-field copy as the other converters, plus one field they lack, set just
     * before returning.
     */
    public static HistoryEntity quranEntityToHistoryEntity(QuranEntity myEntries) {
        if ( myEntries == null ) {
            return null;
        }

        HistoryEntity  historyEntity = new HistoryEntity();

        historyEntity.setId(myEntries.getId());
        historyEntity.setAuthor_id(myEntries.getAuthor_id());
        historyEntity.setTitle(myEntries.getTitle());
        historyEntity.setContent(myEntries.getContent());
        historyEntity.setViews_count(myEntries.getViews_count());
        historyEntity.setReciter_name(myEntries.getReciter_name());
        historyEntity.setReciter_photo(myEntries.getReciter_photo());
        historyEntity.setCategory_name(myEntries.getCategory_name());
        historyEntity.setCategory_desc(myEntries.getCategory_desc());
        historyEntity.setSoundPath(myEntries.getSoundPath());
        historyEntity.setUpVotes(myEntries.getUpVotes());
        historyEntity.setIsHistory(myEntries.getIsHistory());
        historyEntity.setIsDownloaded(myEntries.getIsDownloaded());
        historyEntity.setDownloadedPath(myEntries.getDownloadedPath());
        historyEntity.setFistOrSecond(myEntries.getFistOrSecond());
        historyEntity.setOrder(myEntries.getOrder());

        // The timestamp is the moment this conversion runs, in the yyyy-MM-dd-HH-mm-ss form.
        historyEntity.setLastListendTimeStamp(getCurrentTimeStamp());

        return historyEntity;
    }

    /**
     * The last-listened stamp is not carried over, so the result holds no record of when the track
     * was heard.
     */
    public static QuranEntity historyEntityToQuranEntity(HistoryEntity historyEntity) {
        if ( historyEntity == null ) {
            return null;
        }

        QuranEntity quranEntity = new QuranEntity();

        quranEntity.setId(historyEntity.getId());
        quranEntity.setAuthor_id(historyEntity.getAuthor_id());
        quranEntity.setTitle(historyEntity.getTitle());
        quranEntity.setContent(historyEntity.getContent());
        quranEntity.setViews_count(historyEntity.getViews_count());
        quranEntity.setReciter_name(historyEntity.getReciter_name());
        quranEntity.setReciter_photo(historyEntity.getReciter_photo());
        quranEntity.setCategory_name(historyEntity.getCategory_name());
        quranEntity.setCategory_desc(historyEntity.getCategory_desc());
        quranEntity.setSoundPath(historyEntity.getSoundPath());
        quranEntity.setUpVotes(historyEntity.getUpVotes());
        quranEntity.setIsHistory(historyEntity.getIsHistory());
        quranEntity.setIsDownloaded(historyEntity.getIsDownloaded());
        quranEntity.setDownloadedPath(historyEntity.getDownloadedPath());
        quranEntity.setFistOrSecond(historyEntity.getFistOrSecond());
        quranEntity.setOrder(historyEntity.getOrder());

        return quranEntity;
    }

    /**
     * A null element gives a null entry at the same index, because quranEntityEntries returns null
     * for it; the result has the input's size and order.
     */
    public static List<Entries> quranEntityEntriesList(List<QuranEntity> quranEntity) {
        if ( quranEntity == null ) {
            return null;
        }

        List<Entries> myEntries = new ArrayList<Entries>();
        for ( QuranEntity q : quranEntity ) {
            myEntries.add( quranEntityEntries(q) );
        }

        return myEntries;
    }

    /**
     * Same element-by-element mapping, through historyEntityToQuranEntity.
     */
    public static List<QuranEntity> historyListEntityToQuranEntityList(List<HistoryEntity> historyEntity) {
        if ( historyEntity == null ) {
            return null;
        }

        List<QuranEntity> list = new ArrayList<QuranEntity>();
        for ( HistoryEntity h : historyEntity ) {
            list.add( historyEntityToQuranEntity(h) );
        }

        return list;
    }

    /**
     * Same element-by-element mapping, through entriesToQuranEntity.
     */
    public static List<QuranEntity> entriesToQuranEntityList(List<Entries> entries) {
        if ( entries == null ) {
            return null;
        }

        List<QuranEntity> list = new ArrayList<QuranEntity>();
        for ( Entries entry : entries ) {
            list.add( entriesToQuranEntity(entry) );
        }

        return list;
    }

    /**
     * Same element-by-element mapping, through the private reciter converter below.
     */
    public static List<SpecialReciters> recitersListToSpecialRecitersList(List<RecitersEntity> recitersList) {
        if ( recitersList == null ) {
            return null;
        }

        List<SpecialReciters> list = new ArrayList<SpecialReciters>();
        for ( RecitersEntity reciters : recitersList ) {
            list.add( recitersToSpecialReciters(reciters) );
        }

        return list;
    }

    /**
     * Same element-by-element mapping, through quranEntityToPlayingQueueEntitiy.
     */
    public static List<PlayingQueueEntity> quranEntriesListToPlayingQueueList(List<QuranEntity> quranEntities) {
        if ( quranEntities == null ) {
            return null;
        }

        List<PlayingQueueEntity> list = new ArrayList<PlayingQueueEntity>();
        for ( QuranEntity quranEntity : quranEntities ) {
            list.add( quranEntityToPlayingQueueEntitiy(quranEntity) );
        }

        return list;
    }

    /**
     * Private and called only from recitersListToSpecialRecitersList; sets the seven reciter
     * fields from the source's getters.
     */
    private static SpecialReciters recitersToSpecialReciters(RecitersEntity reciters) {
        if ( reciters == null ) {
            return null;
        }

        SpecialReciters specialReciters = new SpecialReciters();

        specialReciters.setId(reciters.getId());
        specialReciters.setName(reciters.getName());
        specialReciters.setReciterDetails(reciters.getReciterDetails());
        specialReciters.setBrief_biography(reciters.getBrief_biography());
        specialReciters.setRecitations_count(reciters.getRecitations_count());
        specialReciters.setTotal_likes(reciters.getTotal_likes());
        specialReciters.setTotal_listened(reciters.getTotal_listened());

        return specialReciters;
    }


    /**
     * Returns a new LinkedHashMap whose iteration order runs from the highest value to the lowest,
     * and leaves the input map unchanged. For example, a=1, b=3, c=2 comes back as b, c, a.
     * Collections.sort is stable, so entries with equal values keep the order in which the input
     * map iterated them. A null map, or a null value among two or more entries, throws
     * NullPointerException.
     */
    public static Map<QuranEntity, Integer> sortByValueDesc(Map<QuranEntity, Integer> unsortMap) {

        // 1. Convert Map to List of Map
        List<Map.Entry<QuranEntity, Integer>> list =
                new LinkedList<Map.Entry<QuranEntity, Integer>>(unsortMap.entrySet());

        // 2. Sort list with Collections.sort(), provide a custom Comparator
        //    Try switch the o1 o2 position for a different order
        Collections.sort(list, new Comparator<Map.Entry<QuranEntity, Integer>>() {
            public int compare(Map.Entry<QuranEntity, Integer> o1,
                               Map.Entry<QuranEntity, Integer> o2) {
                // Comparing o2 against o1 reverses natural Integer order, which gives descending
                // values.
                return (o2.getValue()).compareTo(o1.getValue());
            }
        });

        // 3. Loop the sorted list and put it into a new insertion order Map LinkedHashMap
        Map<QuranEntity, Integer> sortedMap = new LinkedHashMap<QuranEntity, Integer>();
        for (Map.Entry<QuranEntity, Integer> entry : list) {
            // The keys come from one map, so they are already distinct, and each put appends in
            // sorted order.
            sortedMap.put(entry.getKey(), entry.getValue());
        }

        return sortedMap;
    }
}
