/*
 * Repository over several Room databases holding tracks, reciters, playlists, favourites,
 * listening history, caches and player state. The constructor opens each database, takes its DAOs
 * and builds the long-lived LiveData queries that some getters hand out. Reads return either
 * LiveData from a DAO or a plain list queried on the calling thread. Every write is wrapped in a
 * small static AsyncTask that gets only the DAOs it needs and is started with execute(), so writes
 * leave the calling thread and queue on AsyncTask's shared serial executor in call order. Several
 * tasks read a store before writing it, to find a track's existing row by id.
 */
package com.obtetro.tvquranapp.db;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.obtetro.tvquranapp.db.dao.DownloadedTracksDao;
import com.obtetro.tvquranapp.db.dao.EntriesDao;
import com.obtetro.tvquranapp.db.dao.FavoriteDao;
import com.obtetro.tvquranapp.db.dao.ForYouDao;
import com.obtetro.tvquranapp.db.dao.HistoryDao;
import com.obtetro.tvquranapp.db.dao.LastStateDao;
import com.obtetro.tvquranapp.db.dao.OfflineTracksDao;
import com.obtetro.tvquranapp.db.dao.PlayListDao;
import com.obtetro.tvquranapp.db.dao.PlayListWithTracksDao;
import com.obtetro.tvquranapp.db.dao.PlayingQueueDao;
import com.obtetro.tvquranapp.db.dao.QueueDao;
import com.obtetro.tvquranapp.db.dao.ReciterDao;
import com.obtetro.tvquranapp.db.dao.SearchHistoryDao;
import com.obtetro.tvquranapp.db.dao.SectionsDao;
import com.obtetro.tvquranapp.db.dao.SmartCacheDao;
import com.obtetro.tvquranapp.db.entities.Color;
import com.obtetro.tvquranapp.db.entities.FavoriteEntity;
import com.obtetro.tvquranapp.db.entities.ForYouDatabase;
import com.obtetro.tvquranapp.db.entities.LastStateEntity;
import com.obtetro.tvquranapp.db.entities.OfflineTracksEntity;
import com.obtetro.tvquranapp.db.entities.PlayListEntity;
import com.obtetro.tvquranapp.db.entities.PlayingQueueEntity;
import com.obtetro.tvquranapp.db.entities.QuranEntity;
import com.obtetro.tvquranapp.db.entities.RecitersEntity;
import com.obtetro.tvquranapp.db.entities.SearchHistoryEntity;
import com.obtetro.tvquranapp.model.Entries;
import com.obtetro.tvquranapp.utils.ObteTroUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no state beyond DAO handles and the LiveData built at construction. Each write task is a
 * static nested class that receives its DAO through its constructor, so a running task holds no
 * reference to the repository.
 */
public class EntriesRepository {

    /**
     * The DAO fields are assigned only in the constructor. Each comes from one of the databases
     * opened there, so these handles are all ready before any method runs.
     */
    private EntriesDao entriesDao;
    private ForYouDao forYouDao;
    private SmartCacheDao smartCacheDao;
    private DownloadedTracksDao downloadedTracksDao;
    private SectionsDao sectionsDao;
    private HistoryDao historyDao;
    private FavoriteDao favoriteDao;
    private OfflineTracksDao offlineTracksDao;
    private PlayingQueueDao playingQueueDao;
    private PlayListDao playListDao;
    private PlayListWithTracksDao playListWithTracksDao;
    private ReciterDao reciterDao;
    private LastStateDao lastStateDao;
    private QueueDao queueDao;
    private SearchHistoryDao searchHistoryDao;

    /**
     * Built once in the constructor. Each getter returns that same LiveData instance, so all
     * observers share one query. Getters that call a DAO method directly, such as
     * getAllDownloadedTracks, build a new LiveData on every call instead.
     */
    private LiveData<List<QuranEntity>> mAllEntries, mAllHistory, mAllQueue,
            mAllFavorits;

    private LiveData<List<PlayListEntity>> mAllPlaylists;
    public LiveData<List<QuranEntity>> getAllEntries() {
        return mAllEntries;
    }
    /**
     * The Entries model is converted with ObteTroUtils.entriesToQuranEntity on the background
     * thread, just before the insert.
     */
    public void insertEntries(Entries entries) {
        new insertEntriesAsyncTask(entriesDao).execute(entries);
    }
    /**
     * The task looks up this store's row for the same track, so the stored row key is used for the
     * write while the caller's object comes back with its own key.
     */
    public void insertsmartCacheEntity(QuranEntity quranEntity) {
        new InsertsmartCacheEntityAsyncTask(smartCacheDao).execute(quranEntity);
    }
    /**
     * A new LiveData is built on every call, so repeated calls do not share one query.
     */
    public LiveData<List<QuranEntity>> getAllDownloadedTracks(){
        return downloadedTracksDao.getAllDownloadedTracks();}
    /**
     * Handled like insertsmartCacheEntity: the row key is resolved against the downloaded-tracks
     * store and restored on the caller's object afterwards.
     */
    public void insertDownloadedTrack(QuranEntity quranEntity) {
        new InsertDownloadedTrackAsyncTask(downloadedTracksDao).execute(quranEntity);
    }

    public void insertForYouTrack(QuranEntity quranEntity) {
        new InsertForYouTrackAsyncTask(forYouDao).execute(quranEntity);
    }
    /**
     * The A–Z reciter list is written through historyDao, which lives in the history database.
     * getAllRecitersAZ reads it back through the same DAO.
     */
    public void insertAZReciters(List<RecitersEntity> recitersEntities) {
        new InsertAZRecitersAsyncTask(historyDao).execute(recitersEntities);
    }
    /**
     * A loadLimit of -1 means no limit, and any other value is passed to the limited query
     * unchanged. The language is passed through in both cases.
     */
    public LiveData<List<RecitersEntity>> getAllRecitersAZ(int loadLimit, String language){
        if (loadLimit==-1){
        return historyDao.getAllRecitersAZ(language);
    }else {
            return historyDao.getAllRecitersAZLimited(loadLimit,language);
        }
    }
    /**
     * Same -1 rule as the overload above, but with no language argument, so the DAO's unfiltered
     * queries are used.
     */
    public LiveData<List<RecitersEntity>> getAllRecitersAZ(int loadLimit){
        if (loadLimit==-1){
            return historyDao.getAllRecitersAZ();
        }else {
            return historyDao.getAllRecitersAZLimited(loadLimit);
        }
    }
    /**
     * Only the favourite flag is copied onto the stored rows. Any other field changed on the
     * passed entity is not written.
     */
    public void updateForYouTrack(QuranEntity quranEntity) {
        new UpdateForYouTrackAsyncTask(forYouDao).execute(quranEntity);
    }
    /**
     * Matched by the track's server id (getId), not by its row key, so a copy carrying another
     * store's key still finds its row.
     */
    public void deleteSingeForYouTrack(QuranEntity quranEntity) {
        new DeleteSingeForYouTrackAsyncTask(forYouDao).execute(quranEntity);
    }
    public void insertForYouTrackList(List<QuranEntity> quranEntity) {
        new InsertForYouTrackListAsyncTask(forYouDao).execute(quranEntity);
    }
    public void deleteAllForYouTracks() {
        new DeleteAllForYouTracksAsyncTask(forYouDao).execute();
    }
    public LiveData<List<QuranEntity>> getAllForYouTracks() {
        return forYouDao.getAllForYouTracks();
    }
    /**
     * Looks up by getId() alone, so the other fields and the row key of the passed entity play no
     * part.
     */
    public LiveData<List<QuranEntity>> isForYouTrack(QuranEntity quranEntity) {
        return forYouDao.isForYouTrack(quranEntity.getId());
    }

    /**
     * Deletes by the entity's unique_id, the row key, not by its server id.
     */
    public void deleteDownloadedTrack(QuranEntity quranEntity) {
        new DeleteDownloadedTrackAsyncTask(downloadedTracksDao).execute(quranEntity);
    }
    public void deleteDownloadedTrackList(List<QuranEntity> quranEntity) {
        new DeleteDownloadedTrackListAsyncTask(downloadedTracksDao).execute(quranEntity);
    }
    /**
     * Unlike insertDownloadedTrack, the list path passes each track's row key through unchanged;
     * no lookup against stored rows is made.
     */
    public void insertDownloadedTracksList(List<QuranEntity> quranEntity) {
        new InsertDownloadedTracksListAsyncTask(downloadedTracksDao).execute(quranEntity);
    }
    /**
     * Clears the downloaded-tracks table with one DAO call.
     */
    public void deleteAllDownloadedTracks() {
        new DeleteAllDownloadedTracksAsyncTask(downloadedTracksDao).execute();
    }
    /**
     * The list goes straight to the DAO, with none of the row-key lookup done by
     * insertsmartCacheEntity.
     */
    public void insertListSmartCahe(List<QuranEntity> quranEntity) {
        new InsertListSmartCaheAsyncTask(smartCacheDao).execute(quranEntity);
    }
    /**
     * The type is stamped on every track in the caller's list before the insert, so the list items
     * change in place.
     */
    public void insertSectionList(List<QuranEntity> quranEntity,int type) {
        new InsertSectionListAsyncTask(sectionsDao,type).execute(quranEntity);
    }
    /**
     * A limit of -1 returns every track of the section. Any other value is passed unchanged to the
     * limited query. For example, (2, 10) asks the limited query for section type 2 with limit 10.
     */
    public LiveData<List<QuranEntity>> getAllSingeSectionTracks(int type,int limit) {
        if (limit == -1) {
            return sectionsDao.getAllSingeSectionTracks(type);
        }else {
            return sectionsDao.getAllSingeSectionTracksLimited(type,limit);
        }
    }
    public LiveData<List<QuranEntity>> getAllSmartCache() {
        return smartCacheDao.getAllSmartCache();
    }
    /**
     * Runs the query on the calling thread and returns a plain list, unlike the LiveData getters.
     */
    public List<QuranEntity> getAllSmartCacheNormalList() {
        return smartCacheDao.getAllSmartCacheNormalList();
    }
    public void deleteListSmartCahe(List<QuranEntity> quranEntity) {
        new DeleteListSmartCaheAsyncTask(smartCacheDao).execute(quranEntity);
    }
    public void deleteAllSmartCache() {
        new DeleteAllSmartCacheAsyncTask(smartCacheDao).execute();
    }
    public void updateListSmartCahe(List<QuranEntity> quranEntity) {
        new UpdateListSmartCaheAsyncTask(smartCacheDao).execute(quranEntity);
    }
    public void deleteSingleSmartCach(QuranEntity quranEntity) {
        new DeleteSingleSmartCachAsyncTask(smartCacheDao).execute(quranEntity);
    }
    public void updateSingleSmartCache(QuranEntity quranEntity) {
        new UpdateSingleSmartCacheAsyncTask(smartCacheDao).execute(quranEntity);
    }
    /**
     * Replaces the whole entries table with this list. See the task for the order of the steps.
     */
    public void insertEntriesList(List<QuranEntity> entriesList) {
        new insertEntriesListAsyncTask(entriesDao).execute(entriesList);
    }
    /**
     * Queried on the calling thread. It returns the same rows as getAllFavoriteTracks, but as a
     * plain list.
     */
    public List<QuranEntity> getAllFavoritesNormalList() {
        return favoriteDao.getAllFavoritesNormalList();
    }
    public void deleteAllSearchHistory() {
        new DeleteAllSearchHistoryAsyncTask(searchHistoryDao).execute();
    }
    public LiveData<List<QuranEntity>> getAllTracksInAllPlaylists() {
        return playListWithTracksDao.getAllTracksInAllPlaylists();
    }
    /**
     * The playlist is matched by name only; other fields of the passed entity are not used.
     */
    public void removePlaylist(PlayListEntity playListEntity) {
                new RemovePlaylistAsyncTask(playListDao).execute(playListEntity);
    }

    /**
     * Queried on the calling thread. Each returned track carries the names of the playlists it
     * belongs to.
     */
    public List<QuranEntity> getAllTracksInAllPlaylistsNormalList() {
        return playListWithTracksDao.getAllTracksInAllPlaylistsNormalList();
    }
    /**
     * Queried on the calling thread by server id. An empty list means the favourite table has no
     * row with that id.
     */
    public List<QuranEntity> isTrackExistsInFavoritePlaylist(int id) {
        return favoriteDao.isFavoriteTrack(id);
    }
    /**
     * Returns the LiveData built in the constructor. getAllFavoriteTracks runs the same DAO query
     * but builds a new LiveData each time it is called.
     */
    public LiveData<List<QuranEntity>> getAllFavorits() {
        return mAllFavorits;
    }
    public void removeTrackfromFavorite(QuranEntity quranEntity) {
        new RemoveTrackfromFavoriteAsyncTask(favoriteDao).execute(quranEntity);
    }
    /**
     * The reciter is matched by its id field alone.
     */
    public void deleteSingeFavoriteReciter(RecitersEntity recitersEntity) {
        new DeleteSingeFavoriteReciterAsyncTask(favoriteDao).execute(recitersEntity);
    }
    /**
     * Inserts the reciter when no favourite reciter with its id is stored, and updates the stored
     * one otherwise.
     */
    public void insertFavoriteReciter(RecitersEntity recitersEntity) {
        new InsertFavoriteReciterAsyncTask(favoriteDao).execute(recitersEntity);
    }
    /**
     * Takes a FavoriteEntity and hands it to the DAO as is. addTrackToFavorite is the path that
     * takes a QuranEntity and checks for an existing row first.
     */
    public void insertFavorits(FavoriteEntity favoriteEntity) {
        new insertFavoritAsyncTask(favoriteDao).execute(favoriteEntity);
    }
    public void updateEntry(QuranEntity quranEntity) {
        new UpdateEntryAsyncTask(entriesDao).execute(quranEntity);
    }
    /**
     * Unlike updateEntry, the whole rows of the list are written as given, not just their
     * favourite flags.
     */
    public void updateEntryList(List<QuranEntity> quranEntity) {
        new UpdateEntryListAsyncTask(entriesDao).execute(quranEntity);
    }
    /**
     * Only the favourite flag of the matching stored rows is written, so their playlist lists are
     * kept.
     */
    public void updateFavoritTrack(QuranEntity favoriteEntity) {
        new UpdateFavoritTrackAsyncTask(favoriteDao).execute(favoriteEntity);
    }
    public void insertFavoritsList(List<FavoriteEntity> favoriteEntities) {
        new insertFavoritsListAsyncTask(favoriteDao).execute(favoriteEntities);
    }
    public LiveData<List<QuranEntity>> getAllFavoriteTracks() {
        return favoriteDao.getAllFavorites();
    }
    /**
     * Looked up by reciter id through the favourites DAO.
     */
    public LiveData<List<RecitersEntity>> isFavoriteReciter(int id) {
        return favoriteDao.isFavoriteReciter(id);
    }
    public LiveData<List<RecitersEntity>> getAllFavoritesReciters() {
        return favoriteDao.getAllFavoritsReciters();
    }
    public LiveData<List<QuranEntity>> getAllHistory() {
        return mAllHistory;
    }
    /**
     * Inserts a track new to the history store and raises the listen count of one already there.
     * See the task for how the row key is resolved.
     */
    public void insertHistory(QuranEntity history) {
        new insertHistoryAsyncTask(historyDao).execute(history);
    }
    /**
     * The list is passed straight to the DAO. There is no lookup against stored rows and no
     * listen-count increase.
     */
    public void insertHistoryList(List<QuranEntity> historyEntities) {
        new insertHistoryListAsyncTask(historyDao).execute(historyEntities);
    }
    private LiveData<List<OfflineTracksEntity>> mAllOffline;
    public LiveData<List<OfflineTracksEntity>> getAllOffline() {
        return mAllOffline;
    }
    public void insertOffline(OfflineTracksEntity offlineTracksEntity) {
        new insertOfflineAsyncTask(offlineTracksDao).execute(offlineTracksEntity);
    }
    public void insertOfflineList(List<OfflineTracksEntity> offlineTracksEntities) {
        new insertOfflineListAsyncTask(offlineTracksDao).execute(offlineTracksEntities);
    }
    private LiveData<List<PlayingQueueEntity>> mAllPlayingQueue;
    public LiveData<List<PlayingQueueEntity>> getAllPlayingQueue() {
        return mAllPlayingQueue;
    }
    public void insertPlayingQueue(PlayingQueueEntity playingQueueEntity) {
        new insertPlayingQueueAsyncTask(playingQueueDao).execute(playingQueueEntity);
    }
    public void insertPlayingQueueList(List<PlayingQueueEntity> playingQueueEntities) {
        new insertPlayingQueueListAsyncTask(playingQueueDao).execute(playingQueueEntities);
    }
    public void addTrackToFavorite(QuranEntity quranEntity) {
        new AddTrackToFavoriteAsyncTask(favoriteDao).execute(quranEntity);
    }
    public LiveData<List<PlayListEntity>> getAllPlaylists() {
        return mAllPlaylists;
    }
    public List<PlayListEntity> getAllPlaylistsNormalList() {
        return playListDao.getAllPlayListsNormalList();
    }
    /**
     * LiveData over the colour table. insertColor clears that table before each insert.
     */
    public LiveData<List<Color>> paletteColor() {
        return entriesDao.paletteColor();
    }
    /**
     * The int is boxed to an Integer for the task's parameter type.
     */
    public void insertColor(int color) {
         new insertColorAsyncTask(entriesDao).execute(color);
    }
    /**
     * Recomputes the favourite flag of entries, for-you and history rows from the favourite table.
     * It reads and rewrites all three tables.
     */
    public void refreshFavoriteAsyncTask() {
        new RefreshFavoriteAsyncTask(entriesDao, favoriteDao, forYouDao, historyDao).execute();
    }
    /**
     * With a non-empty sections table, the first stored row is written back with the favourite
     * flag it already holds.
     */
    public void RefreshSections() {
        new RefreshSectionsAsyncTask(sectionsDao).execute();
    }
    public void insertPlaylist(PlayListEntity playListEntity) {
        new insertPlaylistAsyncTask(playListDao).execute(playListEntity);
    }
    public void insertPlaylistList(List<PlayListEntity> playListEntities) {
        new insertPlaylistListAsyncTask(playListDao).execute(playListEntities);
    }
    public LiveData<List<QuranEntity>> getAllQueue() {
        return mAllQueue;
    }
    private LiveData<List<SearchHistoryEntity>> mAllSearchHistory;
    public LiveData<List<SearchHistoryEntity>> getAllSearchHistory() {
        return mAllSearchHistory;
    }
    public void insertSearchHistory(SearchHistoryEntity searchHistoryEntity) {
         new insertinsertSearchHistoryAsyncTask(searchHistoryDao).execute(searchHistoryEntity);
    }
    /**
     * The list goes to queueDao, whose rows back mAllQueue and getAllQueue.
     */
    public void insertQueuelist(List<QuranEntity> quranEntity) {
        new insertQueuelistAsyncTask(queueDao).execute(quranEntity);
    }
    private LiveData<List<RecitersEntity>> mAllMostListedReciters;
    public LiveData<List<RecitersEntity>> getAllMostListedReciters() {
        return mAllMostListedReciters;
    }
    /**
     * Single reciter insert through reciterDao, in the main database.
     */
    public void insert(RecitersEntity reciter) {
        new insertReciterAsyncTask(reciterDao).execute(reciter);
    }
    /**
     * Builds an entity with only its name set; setPlaylist_name returns the entity, which allows
     * the chained call. The insert is then the same as insertPlaylist.
     */
    public void createNewPlaylist(String playlistName) {
        PlayListEntity tempPlaylist = new PlayListEntity().setPlaylist_name(playlistName);
        new CreateNewPlaylistAsyncTask(playListDao).execute(tempPlaylist);
    }
    public void insertRecitersList(List<RecitersEntity> recitersEntities) {
        new insertRecitersListAsyncTask(reciterDao).execute(recitersEntities);
    }
    /**
     * Adds the playlist name to tracks already stored and inserts the others tagged with it. See
     * the task for how row keys are handled.
     */
    public void insertListIntoPlaylists(List<QuranEntity> quranEntities, String playlistName) {
        new InsertListIntoPlaylistsAsyncTask(playListWithTracksDao, playlistName).execute(quranEntities);
    }
    private LiveData<List<LastStateEntity>> mAllLastStates;
    public LiveData<List<LastStateEntity>> getAllLastStateEntity() {
        return mAllLastStates;
    }
    /**
     * The task clears the table first, so each call leaves the table with just this entity.
     */
    public void insertLastState(LastStateEntity lastStateEntity) {
        new insertLastStateAsyncTask(lastStateDao).execute(lastStateEntity);
    }
    /**
     * The rows are written whole, exactly as passed.
     */
    public void updateAllPlaylistsEntry(List<QuranEntity> quranEntities) {
        new UpdateAllPlaylistsEntryAsyncTask(playListWithTracksDao).execute(quranEntities);
    }
    /**
     * The track and the name travel through the task's constructor, so execute() is called with no
     * arguments.
     */
    public void removeTrackFromPlaylist(QuranEntity quranEntity, String playlistName) {
        new RemoveTrackFromPlaylistEntryAsyncTask(playListWithTracksDao, quranEntity, playlistName).execute();
    }

    /**
     * Each getDatabase call receives the Application passed in here. Eight databases are opened,
     * and several DAOs come from the same one.
     */
    public EntriesRepository(Application application) {
        EntireDatabase db = EntireDatabase.getDatabase(application);
        PlayingQueueDatabase queueDatabase = PlayingQueueDatabase.getDatabase(application);
        HistoryDatabase historyDatabase = HistoryDatabase.getDatabase(application);
        FavoriteDatabase favoriteDatabase = FavoriteDatabase.getDatabase(application);
        SmartCasheDatabase smartCasheDatabase = SmartCasheDatabase.getDatabase(application);
        DownloadedTracksDatabase downloadedTracksDatabase = DownloadedTracksDatabase.getDatabase(application);
        ForYouDatabase forYouDatabase = ForYouDatabase.getDatabase(application);
        SectionsDatabase sectionsDatabase = SectionsDatabase.getDatabase(application);

        queueDao=queueDatabase.queueDao();
        queueDao=queueDatabase.queueDao();
        forYouDao = forYouDatabase.forYouDao();
        sectionsDao = sectionsDatabase.sectionsDao();
        smartCacheDao = smartCasheDatabase.smartCacheDao();
        downloadedTracksDao = downloadedTracksDatabase.downloadedTracksDao();
        entriesDao = db.entriesDao();

        favoriteDao = favoriteDatabase.favoriteDao();
        historyDao = historyDatabase.historyDao();
        offlineTracksDao = db.offlineTracksDao();
        playingQueueDao = db.playingQueueDao();
        playListDao = favoriteDatabase.playListDao();
        reciterDao = db.reciterDao();
        lastStateDao = db.lastStateDao();
        searchHistoryDao = db.searchHistoryDao();
        playListWithTracksDao = favoriteDatabase.playListWithTracksDao();
        // The LiveData fields are built only after every DAO above has been assigned, since each
        // query is taken from one of them.
        mAllEntries = entriesDao.getAllWords();
        mAllFavorits = favoriteDao.getAllFavorites();
        mAllHistory = historyDao.getAllHistory();
        mAllOffline = offlineTracksDao.getAllOfflineTracks();
        mAllPlayingQueue = playingQueueDao.getAllPlayingQueue();
        mAllPlaylists = playListDao.getAllPlayLists();
        mAllMostListedReciters = reciterDao.getAllReciters();
        mAllLastStates = lastStateDao.getAllLastState();
        mAllQueue = queueDao.getQueue();
        mAllSearchHistory = searchHistoryDao.getAllSearchHistory();
    }

    /**
     * The row key a track takes in a store: that of its stored row (same id), or 0 for a track new
     * to the store, which makes a key of the store's own, so it replaces no other track's row.
     */
    private static int storeKey(List<QuranEntity> stored, QuranEntity track) {
        // indexOf relies on QuranEntity.equals, which the callers' comments describe as matching
        // by id.
        int row = stored.indexOf(track);
        // Example: with stored rows [id 4 key 9, id 7 key 12], a track with id 7 gets key 12; a
        // track with id 5 is not found (row -1) and gets 0.
        return row < 0 ? 0 : stored.get(row).getUnique_id();
    }

    private static class insertEntriesAsyncTask extends AsyncTask<Entries, Void, Void> {

        private EntriesDao mAsyncTaskDao;

        insertEntriesAsyncTask(EntriesDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final Entries... params) {
            // Only the first argument to execute() is used; any further arguments are ignored. The
            // same holds for every task below.
            mAsyncTaskDao.insert(ObteTroUtils.entriesToQuranEntity(params[0]));
            return null;
        }
    }
    private static class InsertDownloadedTrackAsyncTask extends AsyncTask<QuranEntity, Void, Void> {

        private DownloadedTracksDao downloadedTracksDao;

        InsertDownloadedTrackAsyncTask(DownloadedTracksDao dao) {
            downloadedTracksDao = dao;
        }

        /** Written under the row key of this store's own (see storeKey); the caller keeps its own key. */
        @Override
        protected Void doInBackground(final QuranEntity... params) {
            // The caller's key is kept so that it can be put back after the write.
            int key = params[0].getUnique_id();
            params[0].setUnique_id(storeKey(downloadedTracksDao.getAllDownloadedTracksNormalList(), params[0]));
            downloadedTracksDao.insertDownloadedTrack(params[0]);
            // Restored after the insert, so the caller's object reads as it did before the call.
            params[0].setUnique_id(key);
            return null;
        }
    }
    private static class DeleteAllForYouTracksAsyncTask extends AsyncTask<Void, Void, Void> {

        private ForYouDao forYouDao;

        DeleteAllForYouTracksAsyncTask(ForYouDao dao) {
            forYouDao = dao;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Empties the for-you table with one DAO call.
            forYouDao.deleteAllForYouTracks();
            return null;
        }
    }
    private static class InsertForYouTrackListAsyncTask extends AsyncTask<List<QuranEntity>, Void, Void> {

        private ForYouDao forYouDao;

        InsertForYouTrackListAsyncTask(ForYouDao dao) {
            forYouDao = dao;
        }

        @Override
        protected Void doInBackground(final List<QuranEntity>... params) {
            // The list is inserted as given, with no lookup of stored rows.
            forYouDao.insertForYouTrackList(params[0]);
            return null;
        }
    }
    private static class DeleteSingeForYouTrackAsyncTask extends AsyncTask<QuranEntity, Void, Void> {

        private ForYouDao forYouDao;

        DeleteSingeForYouTrackAsyncTask(ForYouDao dao) {
            forYouDao = dao;
        }

        @Override
        protected Void doInBackground(final QuranEntity... params) {
          // Deleted by server id, not by row key.
          forYouDao.deleteSingeForYouTrack(params[0].getId());
            return null;
        }
    }
    private static class UpdateForYouTrackAsyncTask extends AsyncTask<QuranEntity, Void, Void> {

        private ForYouDao forYouDao;

        UpdateForYouTrackAsyncTask(ForYouDao dao) {
            forYouDao = dao;
        }

        /** Only the favourite flag of this store's rows of that track (same id) changes. */
        @Override
        protected Void doInBackground(final QuranEntity... params) {
            // The stored row object is the one written back, so every field except the favourite
            // flag comes from the store, not from the passed copy.
            for (QuranEntity row : forYouDao.getAllForYouTracksNormalList())
                if (row.equals(params[0])) forYouDao.updateForYouTrack(row.setFavorite(params[0].isFavorite()));
            return null;
        }
    }
    private static class InsertAZRecitersAsyncTask extends AsyncTask<List<RecitersEntity>, Void, Void> {

        private HistoryDao historyDao;

        InsertAZRecitersAsyncTask(HistoryDao dao) {
            historyDao = dao;
        }

        @Override
        protected Void doInBackground(final List<RecitersEntity>... params) {
            // Goes through historyDao, matching the reads in getAllRecitersAZ.
            historyDao.inserAZReciters(params[0]);
            return null;
        }
    }
    private static class InsertForYouTrackAsyncTask extends AsyncTask<QuranEntity, Void, Void> {

        private ForYouDao forYouDao;

        InsertForYouTrackAsyncTask(ForYouDao dao) {
            forYouDao = dao;
        }

        @Override
        protected Void doInBackground(final QuranEntity... params) {
            // Inserted as given. Unlike the downloaded-tracks and smart-cache single inserts, no
            // stored row key is looked up.
            forYouDao.insertForYouTrack(params[0]);
            return null;
        }
    }
    private static class InsertsmartCacheEntityAsyncTask extends AsyncTask<QuranEntity, Void, Void> {

        private SmartCacheDao smartCacheDao;

        InsertsmartCacheEntityAsyncTask(SmartCacheDao dao) {
            smartCacheDao = dao;
        }

        /** Written under the row key of this store's own (see storeKey); the caller keeps its own key. */
        @Override
        protected Void doInBackground(final QuranEntity... params) {
            // Same key swap as InsertDownloadedTrackAsyncTask, resolved against the smart-cache
            // rows.
            int key = params[0].getUnique_id();
            params[0].setUnique_id(storeKey(smartCacheDao.getAllSmartCacheNormalList(), params[0]));
            smartCacheDao.insertSmartCache(params[0]);
            params[0].setUnique_id(key);
            return null;
        }
    }
    private static class InsertSectionListAsyncTask extends AsyncTask<List<QuranEntity>, Void, Void> {

        private SectionsDao sectionsDao;
        private int type;
        InsertSectionListAsyncTask(SectionsDao dao, int type) {
            sectionsDao = dao;
            this.type = type;
        }

        /**
         * Stamps every track with the section type before the insert, so the type is stored with
         * each row and getAllSingeSectionTracks can filter on it. A track's stored rows (same id)
         * go first, so a fresh reply replaces them instead of adding a copy. The caller's list
         * items are changed in place.
         */
        @Override
        protected Void doInBackground(final List<QuranEntity>... params) {
            for (int i = 0; i <params[0].size() ; i++) {
                // setTrackType changes the caller's object before it is stored.
                params[0].get(i).setTrackType(type);
                // Deleted by server id, which clears the track's row from every section type, not
                // only this one.
                sectionsDao.deleteSingeSictionTrack(params[0].get(i).getId());
            }
            // Runs after all the deletes, so the list replaces those rows instead of adding a
            // second copy of each track.
            sectionsDao.insertSectionList(params[0]);
            return null;
        }
    }
    private static class InsertListSmartCaheAsyncTask extends AsyncTask<List<QuranEntity>, Void, Void> {

        private SmartCacheDao smartCacheDao;

        InsertListSmartCaheAsyncTask(SmartCacheDao dao) {
            smartCacheDao = dao;
        }

        @Override
        protected Void doInBackground(final List<QuranEntity>... params) {
            // No row-key swap here, unlike the single insert.
            smartCacheDao.insertListSmartCahe(params[0]);
            return null;
        }
    }
    private static class DeleteAllDownloadedTracksAsyncTask extends AsyncTask<Void, Void, Void> {

        private DownloadedTracksDao downloadedTracksDao;

        DeleteAllDownloadedTracksAsyncTask(DownloadedTracksDao dao) {
            downloadedTracksDao = dao;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Empties the downloaded-tracks table.
            downloadedTracksDao.deleteAllDownloadedTracks();
            return null;
        }
    }
    private static class InsertDownloadedTracksListAsyncTask extends AsyncTask<List<QuranEntity>, Void, Void> {

        private DownloadedTracksDao downloadedTracksDao;

        InsertDownloadedTracksListAsyncTask(DownloadedTracksDao dao) {
            downloadedTracksDao = dao;
        }

        @Override
        protected Void doInBackground(final List<QuranEntity>... params) {
            // Inserted as passed, with the caller's row keys.
            downloadedTracksDao.insertDownloadedTracksList(params[0]);
            return null;
        }
    }
    private static class DeleteDownloadedTrackListAsyncTask extends AsyncTask<List<QuranEntity>, Void, Void> {

        private DownloadedTracksDao downloadedTracksDao;

        DeleteDownloadedTrackListAsyncTask(DownloadedTracksDao dao) {
            downloadedTracksDao = dao;
        }

        @Override
        protected Void doInBackground(final List<QuranEntity>... params) {
            // The DAO receives the whole entities and does the matching.
            downloadedTracksDao.deleteDownloadedTrackList(params[0]);
            return null;
        }
    }
    private static class DeleteDownloadedTrackAsyncTask extends AsyncTask<QuranEntity, Void, Void> {

        private DownloadedTracksDao downloadedTracksDao;

        DeleteDownloadedTrackAsyncTask(DownloadedTracksDao dao) {
            downloadedTracksDao = dao;
        }

        @Override
        protected Void doInBackground(final QuranEntity... params) {
            // By row key, so the entity must carry this store's key for its row to be found.
            downloadedTracksDao.deleteDownloadedTrack(params[0].getUnique_id());
            return null;
        }
    }
    private static class DeleteSingleSmartCachAsyncTask extends AsyncTask<QuranEntity, Void, Void> {

        private SmartCacheDao smartCacheDao;

        DeleteSingleSmartCachAsyncTask(SmartCacheDao dao) {
            smartCacheDao = dao;
        }

        @Override
        protected Void doInBackground(final QuranEntity... params) {
            // The whole entity is passed, and the DAO does the matching.
            smartCacheDao.deleteSingleSmartCach(params[0]);
            return null;
        }
    }
    private static class UpdateListSmartCaheAsyncTask extends AsyncTask<List<QuranEntity>, Void, Void> {

        private SmartCacheDao smartCacheDao;

        UpdateListSmartCaheAsyncTask(SmartCacheDao dao) {
            smartCacheDao = dao;
        }

        @Override
        protected Void doInBackground(final List<QuranEntity>... params) {
            // Whole rows are written as passed.
            smartCacheDao.updateListSmartCahe(params[0]);
            return null;
        }
    }
    private static class DeleteAllSmartCacheAsyncTask extends AsyncTask<Void, Void, Void> {

        private SmartCacheDao smartCacheDao;

        DeleteAllSmartCacheAsyncTask(SmartCacheDao dao) {
            smartCacheDao = dao;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Empties the smart-cache table.
            smartCacheDao.deleteAllSmartCache();
            return null;
        }
    }
    private static class DeleteListSmartCaheAsyncTask extends AsyncTask<List<QuranEntity>, Void, Void> {

        private SmartCacheDao smartCacheDao;

        DeleteListSmartCaheAsyncTask(SmartCacheDao dao) {
            smartCacheDao = dao;
        }

        @Override
        protected Void doInBackground(final List<QuranEntity>... params) {
            // The DAO receives the whole entities and does the matching.
            smartCacheDao.deleteListSmartCahe(params[0]);
            return null;
        }
    }
    private static class UpdateSingleSmartCacheAsyncTask extends AsyncTask<QuranEntity, Void, Void> {

        private SmartCacheDao smartCacheDao;

        UpdateSingleSmartCacheAsyncTask(SmartCacheDao dao) {
            smartCacheDao = dao;
        }

        @Override
        protected Void doInBackground(final QuranEntity... params) {
            // The whole entity is written as passed.
            smartCacheDao.updateSingleSmartCache(params[0]);
            return null;
        }
    }

    private static class insertQueuelistAsyncTask extends AsyncTask<List<QuranEntity>, Void, Void> {

        private QueueDao queueDao;


        insertQueuelistAsyncTask(QueueDao dao) {
            queueDao = dao;
        }

        @Override
        protected Void doInBackground(final List<QuranEntity>... params) {
            // Inserted as given; the queue is not cleared first.
            queueDao.insertList(params[0]);
            return null;
        }
    }

    private static class insertEntriesListAsyncTask extends AsyncTask<List<QuranEntity>, Void, Void> {

        private EntriesDao mAsyncTaskDao;

        insertEntriesListAsyncTask(EntriesDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final List<QuranEntity>... params) {
            // The table is cleared before the insert, so afterwards it holds exactly this list. An
            // empty list leaves it empty.
            mAsyncTaskDao.deleteAll();
            // Run after deleteAll, in the same background call, so no observer sees the old rows
            // mixed with the new ones once both steps finish.
            mAsyncTaskDao.insertList(params[0]);
            return null;
        }
    }

    private static class insertRecitersListAsyncTask extends AsyncTask<List<RecitersEntity>, Void, Void> {

        private ReciterDao reciterDao;


        insertRecitersListAsyncTask(ReciterDao dao) {
            reciterDao = dao;
        }

        @Override
        protected Void doInBackground(final List<RecitersEntity>... params) {
            // Same clear-then-insert replacement as the entries list. An empty list leaves no
            // reciters.
            reciterDao.deleteAll();
            reciterDao.insertList(params[0]);

            return null;
        }
    }


    private static class insertFavoritAsyncTask extends AsyncTask<FavoriteEntity, Void, Void> {

        private FavoriteDao favoriteDao;


        insertFavoritAsyncTask(FavoriteDao dao) {
            favoriteDao = dao;
        }

        @Override
        protected Void doInBackground(final FavoriteEntity... params) {
            // Inserted as given, with no check for an existing favourite.
            favoriteDao.insert(params[0]);
            return null;
        }
    }
    private static class InsertFavoriteReciterAsyncTask extends AsyncTask<RecitersEntity, Void, Void> {

        private FavoriteDao favoritDao;

        InsertFavoriteReciterAsyncTask(FavoriteDao dao) {
            favoritDao = dao;
        }

        @Override
        protected Void doInBackground(final RecitersEntity... params) {
            // An empty list from the id lookup means no favourite reciter with this id is stored
            // yet.
            if (favoritDao.isFavoriteReciterNormalList(params[0].getId()).isEmpty()) {
                favoritDao.insertFavoriteReciter(params[0]);
            } else {
                // For a known reciter, the passed entity is written through the DAO's update.
                favoritDao.updateFavoritReciter(params[0]);
            }
            return null;
        }
    }

    private static class UpdateFavoritTrackAsyncTask extends AsyncTask<QuranEntity, Void, Void> {

        private FavoriteDao favoriteDao;


        UpdateFavoritTrackAsyncTask(FavoriteDao dao) {
            favoriteDao = dao;
        }

        /** Only the favourite flag of the stored rows of that track (same id) changes, so each keeps its playlists. */
        @Override
        protected Void doInBackground(final QuranEntity... params) {
            // The stored row objects are written back, so their playlist lists and row keys come
            // from the store.
            for (QuranEntity row : favoriteDao.getAllFavoritesNormalList())
                if (row.equals(params[0])) favoriteDao.updateFavoritTrack(row.setFavorite(params[0].isFavorite()));
            return null;
        }
    }

    private static class insertFavoritsListAsyncTask extends AsyncTask<List<FavoriteEntity>, Void, Void> {

        private FavoriteDao favoriteDao;


        insertFavoritsListAsyncTask(FavoriteDao dao) {
            favoriteDao = dao;
        }

        @Override
        protected Void doInBackground(final List<FavoriteEntity>... params) {
            // Inserted as given.
            favoriteDao.insertList(params[0]);
            return null;
        }
    }

    private static class UpdateEntryAsyncTask extends AsyncTask<QuranEntity, Void, Void> {

        private EntriesDao mAsyncTaskDao;

        UpdateEntryAsyncTask(EntriesDao dao) {
            mAsyncTaskDao = dao;
        }

        /** Only the favourite flag of this store's rows of that track (same id) changes. */
        @Override
        protected Void doInBackground(final QuranEntity... params) {
            // Each stored row equal to the passed track is rewritten with only its flag changed.
            for (QuranEntity row : mAsyncTaskDao.getAllEntriesNormalList())
                if (row.equals(params[0])) mAsyncTaskDao.updateEntry(row.setFavorite(params[0].isFavorite()));
            return null;
        }
    }

    private static class UpdateEntryListAsyncTask extends AsyncTask<List<QuranEntity>, Void, Void> {

        private EntriesDao mAsyncTaskDao;

        UpdateEntryListAsyncTask(EntriesDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final List<QuranEntity>... params) {
            // The whole rows of the list are written as passed.
            mAsyncTaskDao.updateEntryList(params[0]);
            return null;
        }
    }

    private static class insertHistoryAsyncTask extends AsyncTask<QuranEntity, Void, Void> {

        private HistoryDao historyDao;


        insertHistoryAsyncTask(HistoryDao dao) {
            historyDao = dao;
        }

        /**
         * Upsert of the track found by its id, under the row key of this store's own (see
         * storeKey); the caller keeps its own key. A new track is inserted. A known one is
         * overwritten by the passed entity after increseListenCount() has been applied to it, so
         * the count builds on the caller's copy, not on the stored row. Tasks started with
         * execute() run one at a time, so two history inserts from this class cannot interleave
         * between the lookup and the write.
         */
        @Override
        protected Void doInBackground(final QuranEntity... params) {
            int key = params[0].getUnique_id();
            // The caller's key is swapped for the store's key, or for 0 when the track is not
            // stored yet.
            params[0].setUnique_id(storeKey(historyDao.getAllHistoryNormalList(), params[0]));
            // Example: the history store holds id 7 under key 12 and the caller's copy has key 3.
            // storeKey returns 12, the update branch runs under key 12, and the copy is set back
            // to key 3 afterwards.
            if (params[0].getUnique_id() == 0) {
                historyDao.insert(params[0]);
            } else {
                // increseListenCount() is called on the passed entity, and its return value is
                // what gets written.
                historyDao.update(params[0].increseListenCount());
            }
            params[0].setUnique_id(key);
            return null;
        }
    }

    private static class insertHistoryListAsyncTask extends AsyncTask<List<QuranEntity>, Void, Void> {

        private HistoryDao historyDao;


        insertHistoryListAsyncTask(HistoryDao dao) {
            historyDao = dao;
        }

        @Override
        protected Void doInBackground(final List<QuranEntity>... params) {
            // The list is inserted as given, with no listen-count change.
            historyDao.insertList(params[0]);
            return null;
        }
    }

    private static class insertOfflineAsyncTask extends AsyncTask<OfflineTracksEntity, Void, Void> {

        private OfflineTracksDao offlineTracksDao;


        insertOfflineAsyncTask(OfflineTracksDao dao) {
            offlineTracksDao = dao;
        }

        @Override
        protected Void doInBackground(final OfflineTracksEntity... params) {
            // Inserted as given.
            offlineTracksDao.insert(params[0]);
            return null;
        }
    }

    private static class insertOfflineListAsyncTask extends AsyncTask<List<OfflineTracksEntity>, Void, Void> {

        private OfflineTracksDao offlineTracksDao;


        insertOfflineListAsyncTask(OfflineTracksDao dao) {
            offlineTracksDao = dao;
        }

        @Override
        protected Void doInBackground(final List<OfflineTracksEntity>... params) {
            // Inserted as given.
            offlineTracksDao.insertList(params[0]);
            return null;
        }
    }

    private static class insertPlayingQueueAsyncTask extends AsyncTask<PlayingQueueEntity, Void, Void> {

        private PlayingQueueDao playingQueueDao;


        insertPlayingQueueAsyncTask(PlayingQueueDao dao) {
            playingQueueDao = dao;
        }

        @Override
        protected Void doInBackground(final PlayingQueueEntity... params) {
            // Inserted as given; the playing queue is not cleared first.
            playingQueueDao.insert(params[0]);
            return null;
        }
    }

    private static class insertPlayingQueueListAsyncTask extends AsyncTask<List<PlayingQueueEntity>, Void, Void> {

        private PlayingQueueDao playingQueueDao;


        insertPlayingQueueListAsyncTask(PlayingQueueDao dao) {
            playingQueueDao = dao;
        }

        @Override
        protected Void doInBackground(final List<PlayingQueueEntity>... params) {
            // Inserted as given.
            playingQueueDao.insertList(params[0]);
            return null;
        }
    }

    private static class AddTrackToFavoriteAsyncTask extends AsyncTask<QuranEntity, Void, Void> {

        private FavoriteDao favoritDao;

        AddTrackToFavoriteAsyncTask(FavoriteDao dao) {
            favoritDao = dao;
        }

        /**
         * A track already stored (same id, in a playlist) has only its favourite flag set, so it
         * keeps its playlists; another track is inserted under a row key of this store's own (0 makes
         * one), so it replaces no other track's row. The caller keeps its own key.
         */
        @Override
        protected Void doInBackground(final QuranEntity... params) {
            List<QuranEntity> stored = favoritDao.getAllFavoritesNormalList();
            // indexOf uses QuranEntity.equals against the stored favourite rows.
            int row = stored.indexOf(params[0]);
            if (row < 0) {
                int key = params[0].getUnique_id();
                // Key 0 goes to a track not yet stored, as in storeKey, and the caller's key is
                // restored right after the insert.
                params[0].setUnique_id(0);
                favoritDao.insertFavoritTrack(params[0]);
                params[0].setUnique_id(key);
            } else favoritDao.updateFavoritTrack(stored.get(row).setFavorite(true));
            return null;
        }
    }


    private static class insertPlaylistAsyncTask extends AsyncTask<PlayListEntity, Void, Void> {

        private PlayListDao playListDao;


        insertPlaylistAsyncTask(PlayListDao dao) {
            playListDao = dao;
        }

        @Override
        protected Void doInBackground(final PlayListEntity... params) {
            // Inserted as given.
            playListDao.insert(params[0]);
            return null;
        }
    }


    private static class insertColorAsyncTask extends AsyncTask<Integer, Void, Void> {

        private EntriesDao entriesDao;

        public insertColorAsyncTask(EntriesDao entriesDao) {
            this.entriesDao = entriesDao;
        }

        @Override
        protected Void doInBackground(final Integer... params) {

            // Clearing before the insert leaves the colour table holding only the newest colour.
            entriesDao.deleteAllColor();
            entriesDao.insertColor(new Color().setColor(params[0]));
            return null;
        }
    }

    private static class RefreshFavoriteAsyncTask extends AsyncTask<Void, Void, Void> {

        private EntriesDao entriesDao;
        private FavoriteDao favoriteDao;
        private ForYouDao forYouDao;
        private HistoryDao historyDao;


        public RefreshFavoriteAsyncTask(EntriesDao entriesDao, FavoriteDao favoriteDao,
                                        ForYouDao forYouDao, HistoryDao historyDao) {
            this.entriesDao = entriesDao;
            this.favoriteDao = favoriteDao;
            this.forYouDao = forYouDao;
            this.historyDao = historyDao;
        }


        /**
         * Sets the favorite flag of the tracks in the entries, for-you and history tables to
         * whether the favorite table has a favorite row with the same id, so a track whose
         * favorite row was switched off loses the flag too. All three lists are then written back
         * whole, including rows that did not change.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            // All three lists are read before any flag is set, so the later updates write back
            // what these reads returned.
            List<QuranEntity> entriesList= entriesDao.getAllEntriesNormalList();
            List<QuranEntity> forYouList= forYouDao.getAllForYouTracksNormalList();
            List<QuranEntity> historyList= historyDao.getAllHistoryNormalList();

            for (int i = 0; i < entriesList.size() ; i++) {
                // One favourite lookup per row. For example, 50 entries, 20 for-you tracks and 30
                // history tracks make 100 lookups.
                entriesList.get(i).setFavorite(!favoriteDao.isFavoriteTrack(entriesList.get(i).getId()).isEmpty());
            }

            for (int i = 0; i < forYouList.size() ; i++) {
                forYouList.get(i).setFavorite(!favoriteDao.isFavoriteTrack(forYouList.get(i).getId()).isEmpty());
            }
            for (int i = 0; i < historyList.size() ; i++) {
                historyList.get(i).setFavorite(!favoriteDao.isFavoriteTrack(historyList.get(i).getId()).isEmpty());
            }
            // Three separate writes to three different stores. Each list is written whole.
            entriesDao.updateList(entriesList);
            forYouDao.updateForYouTrackList(forYouList);
            historyDao.updateHistoryList(historyList);

            return null;
        }
    }

    private static class RefreshSectionsAsyncTask extends AsyncTask<Void, Void, Void> {

        private SectionsDao sectionsDao;

        public RefreshSectionsAsyncTask(SectionsDao sectionsDao) {
            this.sectionsDao = sectionsDao;
        }


        @Override
        protected Void doInBackground(Void... voids) {
            // Guards the get(0) calls below, so an empty sections table is left untouched.
            if (!sectionsDao.getAllSectionTracksNormalList().isEmpty())
            sectionsDao.updateSectionTrack(sectionsDao.getAllSectionTracksNormalList().get(0).setFavorite(sectionsDao.
                    getAllSectionTracksNormalList().get(0).isFavorite));

            return null;
        }
    }

    private static class RemoveTrackFromPlaylistEntryAsyncTask extends AsyncTask<Void, Void, Void> {

        private PlayListWithTracksDao playListWithTracksDao;
        private QuranEntity quranEntity;
        private String playlistName;


        public RemoveTrackFromPlaylistEntryAsyncTask(PlayListWithTracksDao playListWithTracksDao, QuranEntity quranEntity, String playlistName) {
            this.playListWithTracksDao = playListWithTracksDao;
            this.quranEntity = quranEntity;
            this.playlistName = playlistName;
        }


        @Override
        protected Void doInBackground(Void... voids) {
            // Every row of every playlist is scanned, since a row is found by track id and
            // playlist name together.
            List<QuranEntity> allTracksList = playListWithTracksDao.getAllTracksInAllPlaylistsNormalList();

            for (int i = 0; i < allTracksList.size(); i++) {
                // Both conditions must hold, so rows of the same track that are not in this
                // playlist are not changed.
                if (allTracksList.get(i).getId() == quranEntity.getId() && allTracksList.get(i).getPlaylistList().contains(playlistName)) {
                    // Only this playlist's name is removed from the row's list. Its other
                    // playlists stay.
                    allTracksList.get(i).getPlaylistList().remove(playlistName);
                    // The row is updated, not deleted, even when it no longer lists any playlist.
                    playListWithTracksDao.updateSingleInPlaylists(allTracksList.get(i));
                }
            }
            return null;
        }
    }

    private static class UpdateAllPlaylistsEntryAsyncTask extends AsyncTask<List<QuranEntity>, Void, Void> {

        private PlayListWithTracksDao playListWithTracksDao;

        UpdateAllPlaylistsEntryAsyncTask(PlayListWithTracksDao dao) {
            playListWithTracksDao = dao;
        }

        @Override
        protected Void doInBackground(final List<QuranEntity>... params) {

            // The rows are written as passed.
            playListWithTracksDao.updateListInPlaylists(params[0]);
            return null;
        }
    }

    private static class insertLastStateAsyncTask extends AsyncTask<LastStateEntity, Void, Void> {

        private LastStateDao lastStateDao;


        insertLastStateAsyncTask(LastStateDao dao) {
            lastStateDao = dao;
        }

        @Override
        protected Void doInBackground(final LastStateEntity... params) {
            // Clearing first means the table holds only the newest state.
            lastStateDao.deleteAll();
            lastStateDao.insert(params[0]);
            return null;
        }
    }

    private static class InsertListIntoPlaylistsAsyncTask extends AsyncTask<List<QuranEntity>, Void, Void> {

        private PlayListWithTracksDao playListWithTracksDao;
        private String playlistName;


        InsertListIntoPlaylistsAsyncTask(PlayListWithTracksDao dao, String playlistName) {
            playListWithTracksDao = dao;
            this.playlistName = playlistName;
        }

        /**
         * Each track is tagged with the target playlist name before the bulk insert. A track
         * already stored (same id) gets the name added to its stored row, so it keeps its other
         * playlists and its favourite flag; a new track is the caller's object, modified in place
         * and inserted under a row key of this store's own (0 makes one), so it replaces no other
         * track's row; the caller keeps its own key. An empty list inserts nothing.
         */
        @Override
        protected Void doInBackground(final List<QuranEntity>... params) {
            List<QuranEntity> stored = playListWithTracksDao.getAllTracksInAllPlaylistsNormalList();
            // Collects the objects to insert: stored rows for known tracks and the caller's
            // objects for new ones.
            List<QuranEntity> tracks = new ArrayList<>();
            // Entries stay 0 for stored tracks, so the restore loop below skips them.
            int[] keys = new int[params[0].size()];
            for (int i = 0; i < params[0].size(); i++) {
                // indexOf uses QuranEntity.equals against every track in every playlist.
                int row = stored.indexOf(params[0].get(i));
                QuranEntity track = row < 0 ? params[0].get(i) : stored.get(row);
                // The check keeps the name from being added twice to the same track.
                if (!track.getPlaylistList().contains(playlistName))
                    track.setPlaylistList(playlistName);
                if (row < 0) {
                    // A new track's key is saved before it is cleared, so it can be restored after
                    // the insert.
                    keys[i] = track.getUnique_id();
                    track.setUnique_id(0);
                }
                tracks.add(track);
            }
            playListWithTracksDao.insertListIntoPlaylists(tracks);
            // Example: [A stored, B new with key 17] gives keys [0, 17]. B is inserted with key 0
            // and then set back to 17; A's caller object was never changed. A new track whose key
            // was already 0 is skipped, because it still holds 0.
            for (int i = 0; i < keys.length; i++) if (keys[i] != 0) params[0].get(i).setUnique_id(keys[i]);
            return null;
        }
    }

    private static class CreateNewPlaylistAsyncTask extends AsyncTask<PlayListEntity, Void, Void> {

        private PlayListDao playListDao;


        CreateNewPlaylistAsyncTask(PlayListDao dao) {
            playListDao = dao;
        }

        @Override
        protected Void doInBackground(final PlayListEntity... params) {
            // The same DAO insert as insertPlaylistAsyncTask. The entity carries only a name.
            playListDao.insert(params[0]);
            return null;
        }
    }

    private static class insertPlaylistListAsyncTask extends AsyncTask<List<PlayListEntity>, Void, Void> {

        private PlayListDao playListDao;


        insertPlaylistListAsyncTask(PlayListDao dao) {
            playListDao = dao;
        }

        @Override
        protected Void doInBackground(final List<PlayListEntity>... params) {
            // Inserted as given.
            playListDao.insertList(params[0]);
            return null;
        }
    }


    private static class insertReciterAsyncTask extends AsyncTask<RecitersEntity, Void, Void> {

        private ReciterDao reciterDao;


        insertReciterAsyncTask(ReciterDao dao) {
            reciterDao = dao;
        }

        @Override
        protected Void doInBackground(final RecitersEntity... params) {
            // Inserted as given; the list is not cleared first, unlike insertRecitersList.
            reciterDao.insert(params[0]);
            return null;
        }
    }

    private static class insertinsertSearchHistoryAsyncTask extends AsyncTask<SearchHistoryEntity, Void, Void> {
        private SearchHistoryDao searchHistoryDao;


        insertinsertSearchHistoryAsyncTask(SearchHistoryDao dao) {
            searchHistoryDao = dao;
        }

        @Override
        protected Void doInBackground(final SearchHistoryEntity... params) {
            // Inserted as given.
            searchHistoryDao.insert(params[0]);
            return null;
        }
    }

    private static class DeleteAllSearchHistoryAsyncTask extends AsyncTask<Void, Void, Void> {

        private SearchHistoryDao searchHistoryDao;

        DeleteAllSearchHistoryAsyncTask(SearchHistoryDao dao) {
            searchHistoryDao = dao;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Empties the search history table.
            searchHistoryDao.deleteAll();
            return null;
        }
    }

    private static class RemovePlaylistAsyncTask extends AsyncTask<PlayListEntity, Void, Void> {

        private PlayListDao playListDao;


        RemovePlaylistAsyncTask(PlayListDao dao) {
            playListDao = dao;
        }

        @Override
        protected Void doInBackground(final PlayListEntity... params) {
            // Matched by playlist name alone.
            playListDao.deleteSingePlayListByName(params[0].getPlaylist_name());
            return null;
        }
    }

    private static class RemoveTrackfromFavoriteAsyncTask extends AsyncTask<QuranEntity, Void, Void> {

        private FavoriteDao favoritDao;

        RemoveTrackfromFavoriteAsyncTask(FavoriteDao dao) {
            favoritDao = dao;
        }

        @Override
        protected Void doInBackground(final QuranEntity... params) {
            // The caller's object is cleared as well, so it agrees with the stored rows after the
            // call.
            params[0].setFavorite(false);
            // By the server id: a track straight from the server (profile) has no row key yet
            for (QuranEntity row : favoritDao.isFavoriteTrack(params[0].id)) favoritDao.updateFavoritTrack(row.setFavorite(false));
            return null;
        }
    }

    private static class DeleteSingeFavoriteReciterAsyncTask extends AsyncTask<RecitersEntity, Void, Void> {

        private FavoriteDao favoritDao;

        DeleteSingeFavoriteReciterAsyncTask(FavoriteDao dao) {
            favoritDao = dao;
        }

        @Override
        protected Void doInBackground(final RecitersEntity... params) {
            // The reciter's id field is read directly and is the only value used for the match.
            favoritDao.deleteSingeFavoriteReciter(params[0].id);
            return null;
        }
    }
}
