/*
 * Gives the app's screens one lifecycle-aware view model for local database work, and every method
 * forwards to a single EntriesRepository built from the Application. Five streams are fetched from
 * the repository once, in the constructor: entries, history, playing queue, last state and
 * most-listed reciters. The same LiveData objects are then returned on each getter call, while the
 * other queries ask the repository again each time they are called. Write methods return nothing,
 * so callers see their effect through the streams they observe rather than through a return value.
 * A few queries return a plain List instead of LiveData, which gives the repository's result at
 * the moment of the call.
 */
package com.obtetro.tvquranapp.db;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.obtetro.tvquranapp.db.entities.Color;
import com.obtetro.tvquranapp.db.entities.LastStateEntity;
import com.obtetro.tvquranapp.db.entities.PlayListEntity;
import com.obtetro.tvquranapp.db.entities.PlayingQueueEntity;
import com.obtetro.tvquranapp.db.entities.QuranEntity;
import com.obtetro.tvquranapp.db.entities.RecitersEntity;
import com.obtetro.tvquranapp.db.entities.SearchHistoryEntity;
import com.obtetro.tvquranapp.model.Entries;

import java.util.List;

/**
 * Extending AndroidViewModel means the class holds the Application rather than an Activity. An
 * instance obtained through ViewModelProvider outlives configuration changes, so the cached
 * streams below survive rotations.
 */
public class EntriesViewModel extends AndroidViewModel {
    /**
     * Cached streams are assigned once in the constructor, and the same object is returned every
     * time, so observers attached from several places share one stream.
     */
    private LiveData<List<QuranEntity>> mAllEntries;
    private LiveData<List<QuranEntity>> mAllHistory;
    private LiveData<List<PlayingQueueEntity>> mAllPlayingQueue;
    private LiveData<List<LastStateEntity>> mAllLastStatesEntity;
    private LiveData<List<RecitersEntity>>mAllMostListedReciters;

    /**
     * This repository is the sole collaborator, so threading, conflict handling and query details
     * are all decided there, not here.
     */
    private EntriesRepository entriesRepository;

    /**
     * Order matters here: the repository must exist before the five cached fields read their
     * streams from it.
     */
    public EntriesViewModel(@NonNull Application application) {
        super(application);
        entriesRepository = new EntriesRepository(application);
        mAllEntries = entriesRepository.getAllEntries();
        mAllHistory = entriesRepository.getAllHistory();
        mAllPlayingQueue = entriesRepository.getAllPlayingQueue();
        mAllLastStatesEntity = entriesRepository.getAllLastStateEntity();
        mAllMostListedReciters = entriesRepository.getAllMostListedReciters();

    }

    public LiveData<List<QuranEntity>> getAllEntries() {
        return mAllEntries;
    }

    public LiveData<List<QuranEntity>> getAllHistory() {
        return mAllHistory;
    }

    public LiveData<List<RecitersEntity>>getAllMostListedReciters() {
        return mAllMostListedReciters;
    }

    /**
     * This stream is not cached, so each call asks the repository again, and whether repeated
     * callers share a stream depends on the repository.
     */
    public LiveData<List<Color>> paletteColor() {
        return entriesRepository.paletteColor();
    }

    public LiveData<List<PlayingQueueEntity>> getAllPlayingQueue() {
        return mAllPlayingQueue;
    }

    /**
     * This returns a plain List, not LiveData, so the caller gets one snapshot and is not told of
     * later playlist changes.
     */
    public List<PlayListEntity>fetchPlaylists() {

        return entriesRepository.getAllPlaylistsNormalList();
    }


    public LiveData<List<QuranEntity>> getAllTracksInAllPlaylists() {
        return entriesRepository.getAllTracksInAllPlaylists();
    }

    public LiveData<List<QuranEntity>> getAllDownloadedTracks() {
        return entriesRepository.getAllDownloadedTracks();
    }

    public void removePlaylist(PlayListEntity playListEntity) {
            entriesRepository.removePlaylist(playListEntity);
    }

    public void updateAllPlaylistsEntry(List<QuranEntity> quranEntities) {
        entriesRepository.updateAllPlaylistsEntry(quranEntities);
    }

    public void insertDownloadedTracksList(List<QuranEntity> quranEntities) {
        entriesRepository.insertDownloadedTracksList(quranEntities);
    }

        public void insertDownloadedTrack(QuranEntity quranEntities) {
        entriesRepository.insertDownloadedTrack(quranEntities);
    }


    /**
     * The answer comes back as a List of QuranEntity for the given trackId rather than as a
     * boolean, and as a one-time snapshot rather than an observable stream.
     */
    public List<QuranEntity> isTrackExistsInFavoritePlaylist(int trackId) {

        return entriesRepository.isTrackExistsInFavoritePlaylist(trackId);
    }

    public List<QuranEntity> getAllTracksInAllPlaylistsNormalList() {

        return entriesRepository.getAllTracksInAllPlaylistsNormalList();
    }

    public LiveData<List<PlayListEntity>> getAllPlaylists() {

        return entriesRepository.getAllPlaylists();
    }

    public LiveData<List<LastStateEntity>> getLastState() {
        return mAllLastStatesEntity;
    }

    /**
     * This takes the model type Entries rather than a database entity, so the repository's
     * insertEntries receives that type.
     */
    public void insert(Entries word) {
        entriesRepository.insertEntries(word);
    }

    public void insertEntriesList(List<QuranEntity> entriesList) {

        entriesRepository.insertEntriesList(entriesList);
    }

    public void insertRecitersList(List<RecitersEntity> recitersEntities) {

        entriesRepository.insertRecitersList(recitersEntities);
    }

    /**
     * All downloaded-track rows are cleared in one call, whereas deleteDownloadedTrack and
     * deleteDownloadedTrackList remove specific entities.
     */
    public void deleteAllDownloadedTracks() {
        entriesRepository.deleteAllDownloadedTracks();
    }

    public  void insertsmartCacheEntity(QuranEntity quranEntity) {
        entriesRepository.insertsmartCacheEntity(quranEntity);
    }

    public void insertForYouTrack(QuranEntity quranEntity) {
        entriesRepository.insertForYouTrack(quranEntity);
    }

    public  void insertAZReciters(List<RecitersEntity> recitersEntities) {
        entriesRepository.insertAZReciters(recitersEntities);
    }

    /**
     * This overload forwards a language filter together with the limit. The overload below
     * forwards only the limit, and each maps to the matching repository overload.
     */
    public LiveData<List<RecitersEntity>>getAllRecitersAZ(int limit,String language) {
        return entriesRepository.getAllRecitersAZ(limit,language);
    }

    public LiveData<List<RecitersEntity>>getAllRecitersAZ (int limit) {
        return entriesRepository.getAllRecitersAZ(limit);
    }

    public void updateForYouTrack(QuranEntity quranEntity) {
        entriesRepository.updateForYouTrack(quranEntity);
    }

    public  void deleteSingeForYouTrack(QuranEntity quranEntity) { entriesRepository.deleteSingeForYouTrack(quranEntity);}

    public void insertForYouTrackList(List<QuranEntity> quranEntity) {
        entriesRepository.insertForYouTrackList(quranEntity);
    }

    public void deleteAllForYouTracks(){ entriesRepository.deleteAllForYouTracks(); }

    public LiveData<List<QuranEntity>> getAllForYouTracks() {
          return   entriesRepository.getAllForYouTracks();
    }

    /**
     * The whole entity is passed in, and the answer is a LiveData list to observe rather than an
     * immediate boolean.
     */
    public LiveData<List<QuranEntity>>isForYouTrack(QuranEntity quranEntity) {
        return entriesRepository.isForYouTrack(quranEntity);
    }

    public void deleteDownloadedTrack(QuranEntity quranEntity) {
        entriesRepository.deleteDownloadedTrack(quranEntity);
    }

    public  void deleteDownloadedTrackList(List<QuranEntity> quranEntity) {
        entriesRepository.deleteDownloadedTrackList(quranEntity);
    }

    /**
     * Smart-cache rows have single and list variants of update, delete and insert, plus
     * deleteAllSmartCache. The list variants change many rows in one repository call.
     */
    public void updateSingleSmartCache(QuranEntity quranEntity) {
        entriesRepository.updateSingleSmartCache(quranEntity);
    }

    public void deleteSingleSmartCach(QuranEntity quranEntity) {
        entriesRepository.deleteSingleSmartCach(quranEntity);
    }

    public void deleteListSmartCahe(List<QuranEntity> quranEntity) {
        entriesRepository.deleteListSmartCahe(quranEntity);
    }

    public void updateListSmartCahe(List<QuranEntity> quranEntity) {
        entriesRepository.updateListSmartCahe(quranEntity);
    }

    public void deleteAllSmartCache(){ entriesRepository.deleteAllSmartCache();}

    public void insertListSmartCahe(List<QuranEntity> quranEntity) {

        entriesRepository.insertListSmartCahe(quranEntity);
    }

   /**
    * The sectionId given here is the same value getAllSingeSectionTracks takes to read a section
    * back.
    */
   public void insertSectionList(List<QuranEntity> quranEntity,int sectionId){
        entriesRepository.insertSectionList(quranEntity, sectionId);
   }

    public LiveData<List<QuranEntity>>getAllSingeSectionTracks(int sectionId,int limit) {
        return entriesRepository.getAllSingeSectionTracks(sectionId,limit);
    }

    public LiveData<List<QuranEntity>>getAllSmartCache() {
        return entriesRepository.getAllSmartCache();
    }

    /**
     * This is the plain-List counterpart of getAllSmartCache, a snapshot for callers that need the
     * rows immediately rather than through an observer.
     */
    public List<QuranEntity>getAllSmartCacheNormalList() {
        return entriesRepository.getAllSmartCacheNormalList();
    }

    /**
     * Playlists are created by name alone, and insertListIntoPlaylists and removeTrackFromPlaylist
     * also address a playlist by that String name, not by an id.
     */
    public void createNewPlaylist(String name) {
        entriesRepository.createNewPlaylist(name);
    }

    public void insertListIntoPlaylists(List<QuranEntity> quranEntities, String playlistName) {
        entriesRepository.insertListIntoPlaylists(quranEntities, playlistName);

    }


    /**
     * This forwards to the repository's insertHistory. History is read back through getAllHistory,
     * which returns the stream cached in the constructor.
     */
    public void insertHistoryTrack(QuranEntity quranEntity) {
        entriesRepository.insertHistory(quranEntity);
    }

    /**
     * Despite the update name, this forwards to the repository's insertLastState. The stored state
     * is read through getLastState's cached stream.
     */
    public void updatedLastState(LastStateEntity lastStateEntity) {
        entriesRepository.insertLastState(lastStateEntity);
    }

    public LiveData<List<QuranEntity>> getAllFavoriteTracks() {

        return entriesRepository.getAllFavoriteTracks();
    }

    /**
     * The favourite check is keyed by reciterId and returns a LiveData list, unlike the track
     * check above, which returns a plain List.
     */
    public LiveData<List<RecitersEntity>>isFavoriteReciter(int reciterId) {

        return entriesRepository.isFavoriteReciter(reciterId);
    }

    public void deleteSingeFavoriteReciter(RecitersEntity recitersEntity) {
        entriesRepository.deleteSingeFavoriteReciter(recitersEntity);
    }
    public void insertFavoriteReciter(RecitersEntity recitersEntity) {
        entriesRepository.insertFavoriteReciter(recitersEntity);
    }

    public LiveData<List<RecitersEntity>>getAllFavoritesReciters() {
        return entriesRepository.getAllFavoritesReciters();
    }


    /**
     * Queue writes here take PlayingQueueEntity and match the element type of the cached
     * getAllPlayingQueue stream.
     */
    public void insertPlayingQueueList(List<PlayingQueueEntity> playingQueueEntityList) {
        entriesRepository.insertPlayingQueueList(playingQueueEntityList);
    }

    /**
     * This read path yields QuranEntity, not PlayingQueueEntity, so callers get a different
     * element type than from getAllPlayingQueue.
     */
    public LiveData<List<QuranEntity>> getAllQueue() {
         return entriesRepository.getAllQueue();

    }

    public LiveData<List<SearchHistoryEntity>>getAllSearchHistory() {
        return entriesRepository.getAllSearchHistory();
     }

    /**
     * This forwards to the repository's refreshFavoriteAsyncTask and returns nothing, so
     * completion is not reported to the caller here.
     */
    public void refreshFavorite() {
        entriesRepository.refreshFavoriteAsyncTask();
    }

    public void RefreshSections() {
        entriesRepository.RefreshSections();
    }
    public void updateEntry(QuranEntity quranEntity) {
        entriesRepository.updateEntry(quranEntity);
    }

    public void updateEntryList(List<QuranEntity> quranEntity) {
        entriesRepository.updateEntryList(quranEntity);
    }


    public void updateFavoritTrack(QuranEntity quranEntity) {
        entriesRepository.updateFavoritTrack(quranEntity);
    }

    public void insertSearchHistory(SearchHistoryEntity searchHistoryEntities) {
        entriesRepository.insertSearchHistory(searchHistoryEntities);
    }
    public void deleteAllSearchHistory() {
        entriesRepository.deleteAllSearchHistory();
    }
    public void removeTrackfromFavorite(QuranEntity  quranEntity) {
        entriesRepository.removeTrackfromFavorite(quranEntity);
    }
    /**
     * This takes QuranEntity items and forwards to insertQueuelist, whereas insertPlayingQueueList
     * takes PlayingQueueEntity items.
     */
    public void insertQueueQueue(List<QuranEntity> entities) {
        entriesRepository.insertQueuelist(entities);
    }
    public void addTrackToFavorite(QuranEntity  quranEntity) {
        entriesRepository.addTrackToFavorite(quranEntity);
    }

    /**
     * Both the entity and the playlist name are forwarded, and the name picks the playlist, the
     * same way insertListIntoPlaylists addresses playlists.
     */
    public void removeTrackFromPlaylist(QuranEntity quranEntity,String listName) {
        entriesRepository.removeTrackFromPlaylist(quranEntity,listName);
    }

}
