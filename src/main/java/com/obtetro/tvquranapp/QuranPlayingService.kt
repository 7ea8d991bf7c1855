/*
 * Clients bind, get the instance through MusicBinder and call it directly, then read state back
 * through the public getters after each broadcast. The service keeps one MediaPlayer, the queue
 * and currentPosition. A track opens through openTrack, which resets the player, picks a source
 * and prepares it asynchronously. onPrepared starts playback only if playWhenReady is set, and
 * onCompletion picks what plays next from repeatMode. Queue edits shift currentPosition so it
 * keeps pointing at the same track, and the prepared flag guards every read of the player's
 * position and duration.
 */
package com.obtetro.tvquranapp

import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Binder
import android.os.IBinder
import android.os.Parcelable
import android.os.PowerManager
import android.util.Log
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelProvider
import com.download.library.DownloadImpl
import com.download.library.DownloadListenerAdapter
import com.download.library.Extra
import com.obtetro.tvquranapp.db.EntriesViewModel
import com.obtetro.tvquranapp.db.entities.HistoryEntity
import com.obtetro.tvquranapp.db.entities.QuranEntity
import com.obtetro.tvquranapp.services.DownloadService
import com.obtetro.tvquranapp.utils.Constants
import com.obtetro.tvquranapp.utils.ObteTroUtils
import java.io.File

/**
 * Plays the queue of tracks that MusicPlayerRemote hands it, one at a time with the platform
 * MediaPlayer. A track plays from its downloaded file or its smart-cache copy when one exists, else
 * from its path on the web, and a copy is then kept in the smart cache for the Offline screen.
 * Each track that starts is written to the listening history; the last state is written when a
 * track starts and when playback pauses. Every change is told with one of the broadcasts below.
 */
class QuranPlayingService : Service(), MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
    MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener {

    companion object {
        /**
         * Start of the name that fileName gives a smart-cache file; the track id follows it
         * between the runs of stars.
         */
        const val DEFAULT_DOWNLOADED_FILE_NAME_START = "quran_track"

        // The state broadcasts (sent to this package only, no extras: read the state back through
        // MusicPlayerRemote).
        const val META_CHANGED = "com.obtetro.tvquranapp.metachanged"
        const val PLAY_STATE_CHANGED = "com.obtetro.tvquranapp.playstatechanged"
        const val REPEAT_MODE_CHANGED = "com.obtetro.tvquranapp.repeatmodechanged"
        const val QUEUE_CHANGED = "com.obtetro.tvquranapp.queuechanged"
        const val SHUFFLE_MODE_CHANGED = "com.obtetro.tvquranapp.shufflemodechanged"

        /**
         * Repeat modes in the order cycleRepeatMode steps through them.
         */
        const val REPEAT_MODE_NONE = 0
        const val REPEAT_MODE_ALL = 1
        const val REPEAT_MODE_THIS = 2

        const val SHUFFLE_MODE_NONE = 0
        const val SHUFFLE_MODE_SHUFFLE = 1

        /**
         * Notification channel id, also used as the channel's visible name; low importance keeps
         * its notifications silent.
         */
        private const val CHANNEL_ID = "Playing"
        private const val NOTIFICATION_ID = 1
    }

    inner class MusicBinder : Binder() {
        fun getService(): QuranPlayingService = this@QuranPlayingService
    }

    private val binder = MusicBinder()
    /**
     * One MediaPlayer for the service's whole life: openTrack resets and reuses it, and onDestroy
     * releases it.
     */
    private val player = MediaPlayer()
    /**
     * Set in onCreate and used to write history, the last state and smart-cache entries.
     */
    private lateinit var entriesViewModel: EntriesViewModel
    /**
     * The queue is owned here; getPlayingQueue hands out this same list, so callers see later
     * edits.
     */
    private val playingQueue = ArrayList<QuranEntity>()
    /**
     * True only between onPrepared and the next reset; while it is false, the player's position
     * and duration are not read.
     */
    private var prepared = false
    /**
     * Whether onPrepared should start playback; pause clears it, so a track that is still
     * preparing stays paused once it is ready.
     */
    private var playWhenReady = false
    /**
     * Whether the current track has been written to history since openTrack, so resuming after a
     * pause does not add it again.
     */
    private var listened = false
    /**
     * The last percent from onBufferingUpdate, or 100 for a local source; trackBufferedMillis
     * reads it.
     */
    private var bufferedPercent = 0
    /**
     * Ids with a smart-cache download under way, so opening the same track again does not start a
     * second download.
     */
    private val caching = HashSet<Int>()

    /**
     * Index of the current track in playingQueue, or -1 while there is none.
     */
    var currentPosition = -1
        private set
    var repeatMode = REPEAT_MODE_ALL
        private set

    /** While on, next picks another track of the queue at random. */
    var shuffleMode = SHUFFLE_MODE_NONE
        private set

    override fun onCreate() {
        super.onCreate()
        // Built straight from the application factory rather than taken from a ViewModelStore, so
        // this instance lives as long as the service.
        entriesViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(EntriesViewModel::class.java)
        // A partial wake lock is held while playing, so the CPU keeps decoding with the screen
        // off.
        player.setWakeMode(this, PowerManager.PARTIAL_WAKE_LOCK)
        player.setOnPreparedListener(this)
        player.setOnCompletionListener(this)
        player.setOnErrorListener(this)
        player.setOnBufferingUpdateListener(this)
        // The channel has to exist before startForeground posts on it (API 26 and later).
        NotificationManagerCompat.from(this).createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW).setName(CHANNEL_ID).build())
    }

    override fun onBind(intent: Intent): IBinder = binder

    override fun onDestroy() {
        // The position is saved before release, while the player can still report it.
        saveLastState()
        player.release()
        super.onDestroy()
    }

    // ---- what MusicPlayerRemote reads ----

    val isPlaying: Boolean get() = prepared && player.isPlaying

    /**
     * An out-of-range position, such as -1, falls back to the empty track, so readers never get
     * null.
     */
    val currentTrack: QuranEntity get() = playingQueue.getOrNull(currentPosition) ?: QuranEntity.getEmptyTrack()

    fun getPlayingQueue(): List<QuranEntity> = playingQueue

    /**
     * -1 until the player is prepared; saveLastState clamps it to 0.
     */
    val songProgressMillis: Long get() = if (prepared) player.currentPosition.toLong() else -1

    val songDurationMillis: Long get() = if (prepared) player.duration.toLong() else -1

    /**
     * Duration times the buffered percent. A 200000 ms track at 45 percent gives 200000 * 45 / 100
     * = 90000 ms; the product is a Long, so it cannot overflow Int.
     */
    fun trackBufferedMillis(): Long = if (prepared) player.duration.toLong() * bufferedPercent / 100 else 0

    // ---- playback ----

    fun openQueue(queue: List<QuranEntity>, startPosition: Int, startPlaying: Boolean) {
        playingQueue.clear()
        playingQueue.addAll(queue)
        // QUEUE_CHANGED goes out even when the start position is out of range and no track opens.
        sendState(QUEUE_CHANGED)
        if (startPosition in playingQueue.indices) openTrack(startPosition, startPlaying)
    }

    fun openQueueHistory(queue: List<HistoryEntity>, startPosition: Int, startPlaying: Boolean) {
        openQueue(ObteTroUtils.historyListEntityToQuranEntityList(queue), startPosition, startPlaying)
    }

    /** Plays one web address (a deep-linked recitation) as a queue of its own. */
    fun playOnce(url: String) {
        val track = QuranEntity.getEmptyTrack()
        track.soundPath = url
        // The title is the last path segment, so a path ending in /001.mp3 gives 001.mp3.
        track.title = Uri.parse(url).lastPathSegment
        openQueue(listOf(track), 0, true)
    }

    fun playAtPosition(position: Int) = openTrack(position, true)

    /** Moves to the track at position, playing on if it was playing. */
    fun setCurrentPostion(position: Int) = openTrack(position, isPlaying)

    fun play() {
        // A prepared player resumes where it paused; otherwise the current track opens again from
        // the start.
        if (prepared) startPlayback() else if (currentPosition in playingQueue.indices) openTrack(currentPosition, true)
    }

    fun pause() {
        // Cleared first, so a track that is still preparing does not start once onPrepared fires.
        playWhenReady = false
        if (isPlaying) {
            player.pause()
            saveLastState()
            // false keeps the notification shown but takes the service out of the foreground while
            // paused.
            stopForeground(false)
            sendState(PLAY_STATE_CHANGED)
        }
    }

    fun seek(millis: Int) {
        // Ignored before onPrepared.
        if (prepared) player.seekTo(millis)
    }

    /**
     * Next track: another one at random under shuffle; else past the last one it starts again from
     * the first under repeat-all or when forced.
     */
    fun goToNext(force: Boolean) {
        if (playingQueue.isEmpty()) return
        val next = when {
            // Shuffle picks any index except the current one: with 4 tracks and the current at 1,
            // one of 0, 2 or 3. A one-track queue falls through to the plain rules.
            shuffleMode == SHUFFLE_MODE_SHUFFLE && playingQueue.size > 1 -> (playingQueue.indices - currentPosition).random()
            currentPosition < playingQueue.size - 1 -> currentPosition + 1
            // At the last track, without repeat-all or force, nothing changes.
            repeatMode == REPEAT_MODE_ALL || force -> 0
            else -> return
        }
        openTrack(next, true)
    }

    /** Previous track; before the first one it goes to the last under repeat-all or when forced. */
    fun previous(force: Boolean) {
        if (playingQueue.isEmpty()) return
        val previous = when {
            currentPosition > 0 -> currentPosition - 1
            // At the first track this wraps to the last one (a queue of 5 gives 4); otherwise the
            // first track reopens from the start.
            repeatMode == REPEAT_MODE_ALL || force -> playingQueue.size - 1
            else -> 0
        }
        openTrack(previous, true)
    }

    /** none, all, one, then none again. */
    fun cycleRepeatMode() {
        // Wraps after the last mode: (2 + 1) % 3 = 0.
        repeatMode = (repeatMode + 1) % 3
        sendState(REPEAT_MODE_CHANGED)
    }

    fun toggleShuffleMode() {
        shuffleMode = if (shuffleMode == SHUFFLE_MODE_NONE) SHUFFLE_MODE_SHUFFLE else SHUFFLE_MODE_NONE
        sendState(SHUFFLE_MODE_CHANGED)
    }

    // ---- the queue ----

    /** Inserts the tracks at position, or appends them when position is -1. */
    fun addToQueue(tracks: List<QuranEntity>, position: Int) {
        // With queue [A, B, C] and B current at 1, inserting two tracks at 0 moves B to 3, while
        // appending (position -1, so at 3) leaves B at 1.
        val at = if (position == -1) playingQueue.size else position
        playingQueue.addAll(at, tracks)
        // When there was no current track, the first track becomes current without being opened.
        if (currentPosition == -1) currentPosition = 0 else if (at <= currentPosition) currentPosition += tracks.size
        sendState(QUEUE_CHANGED)
    }

    fun addToQueue(track: QuranEntity, position: Int) = addToQueue(listOf(track), position)

    /**
     * Inserts right after the current track; with no current track (-1), this inserts at 0.
     */
    fun addToNextQueue(track: QuranEntity) = addToQueue(listOf(track), currentPosition + 1)

    fun removeSong(position: Int) {
        playingQueue.removeAt(position)
        sendState(QUEUE_CHANGED)
        // Removing a track before the current one shifts the current down by one, and removing one
        // after it changes nothing. Removing the current track opens whichever track slid into its
        // place, or the new last one: current 4 in a queue of 5 becomes 3.
        when {
            position < currentPosition -> currentPosition--
            position > currentPosition -> {}
            // When the only track is removed, stop() runs and currentPosition goes to -1.
            playingQueue.isEmpty() -> stop()
            else -> openTrack(minOf(position, playingQueue.size - 1), isPlaying)
        }
    }

    fun removeSong(track: QuranEntity) {
        // indexOf matches by equals, so the first equal track is the one removed.
        val position = playingQueue.indexOf(track)
        if (position != -1) removeSong(position)
    }

    fun moveSong(from: Int, to: Int) {
        // The removed track is added back at index to of the shortened list, so it ends at index
        // to.
        playingQueue.add(to, playingQueue.removeAt(from))
        // currentPosition follows its track. Moving from 1 to 3 with current 2 gives 1, since that
        // track slid down; moving from 3 to 1 with current 2 gives 3; the moved track itself goes
        // to to.
        currentPosition = when (currentPosition) {
            from -> to
            in (from + 1)..to -> currentPosition - 1
            in to until from -> currentPosition + 1
            else -> currentPosition
        }
        sendState(QUEUE_CHANGED)
    }

    /** The same queue in another order: the playing track keeps playing. */
    fun swapPlayingQueue(queue: MutableList<QuranEntity>) {
        val track = currentTrack
        playingQueue.clear()
        playingQueue.addAll(queue)
        // The playing track is found again by equals; the result is -1 if the new list lacks it.
        currentPosition = playingQueue.indexOf(track)
        sendState(QUEUE_CHANGED)
    }

    fun notifyQueueChange() = sendState(QUEUE_CHANGED)

    fun startDownload(track: QuranEntity) {
        // The cast picks the Parcelable overload of putExtra.
        startService(Intent(this, DownloadService::class.java).putExtra(Constants.TRACK_TO_DOWNLOAD, track as Parcelable))
    }

    // ---- MediaPlayer ----

    override fun onPrepared(mp: MediaPlayer) {
        prepared = true
        // Playback starts here only if it was asked for; otherwise the track waits, prepared,
        // until play().
        if (playWhenReady) startPlayback()
    }

    override fun onCompletion(mp: MediaPlayer) {
        // Repeat-one reopens the same track, so it prepares again from the start.
        if (repeatMode == REPEAT_MODE_THIS) {
            openTrack(currentPosition, true)
        } else if (currentPosition < playingQueue.size - 1 || repeatMode == REPEAT_MODE_ALL) {
            goToNext(false)
        } else {
            stopForeground(false)
            sendState(PLAY_STATE_CHANGED)
        }
    }

    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        Log.e("QuranPlayingService", "cannot play ${currentTrack.soundPath}: $what/$extra")
        stop()
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true
    }

    override fun onBufferingUpdate(mp: MediaPlayer, percent: Int) {
        bufferedPercent = percent
    }

    private fun openTrack(position: Int, play: Boolean) {
        // position must be an index of playingQueue; any other value throws
        // IndexOutOfBoundsException.
        val track = playingQueue[position]
        currentPosition = position
        prepared = false
        playWhenReady = play
        listened = false
        // reset returns the MediaPlayer to its idle state, which setDataSource needs.
        player.reset()
        // The downloaded file wins over the smart-cache copy, and either one counts only if it
        // exists as a file. With neither, the web path plays and a cache copy is started.
        val source = listOfNotNull(track.downloadedPath?.let(::File), cacheFile(track)).firstOrNull { it.isFile }
        // A local source counts as fully buffered.
        bufferedPercent = if (source != null) 100 else 0
        if (source == null) keepInSmartCache(track)
        // META_CHANGED goes out before preparing, so screens show the new track while it loads.
        sendState(META_CHANGED)
        try {
            player.setDataSource(source?.path ?: track.soundPath)
            player.prepareAsync()
        } catch (e: Exception) {
            Log.e("QuranPlayingService", "cannot play ${track.soundPath}", e)
            stop()
        }
    }

    private fun startPlayback() {
        player.start()
        // startForeground runs on every start, resumes included, because pause left the
        // foreground.
        startForeground(NOTIFICATION_ID, notification())
        // History and the last state are written only on the first start after each openTrack.
        if (!listened) {
            listened = true
            val track = currentTrack
            // A track with id -1 is not written to history or to the last state.
            if (track.id != -1) {
                track.lastListendTimeStamp = ObteTroUtils.getCurrentTimeStamp()
                entriesViewModel.insertHistoryTrack(track)
                saveLastState()
            }
        }
        sendState(PLAY_STATE_CHANGED)
    }

    private fun stop() {
        prepared = false
        playWhenReady = false
        player.reset()
        // While the queue still has tracks, currentPosition keeps its index so play() can reopen
        // that track.
        if (playingQueue.isEmpty()) currentPosition = -1
        // true also removes the notification.
        stopForeground(true)
        sendState(PLAY_STATE_CHANGED)
    }

    private fun saveLastState() {
        val track = currentTrack
        // No last state is written for a track with id -1.
        if (track.id == -1) return
        // Progress and duration are -1 when the player is not prepared; maxOf clamps both to 0.
        val state = ObteTroUtils.quranEntityToLastState(track, maxOf(songProgressMillis, 0), currentPosition, maxOf(songDurationMillis, 0))
        state.stopTimeStamp = ObteTroUtils.getCurrentTimeStamp()
        entriesViewModel.updatedLastState(state)
    }

    private fun notification() = NotificationCompat.Builder(this, CHANNEL_ID)
        .setSmallIcon(R.mipmap.ic_launcher)
        .setContentTitle(currentTrack.title)
        .setContentText(currentTrack.reciter_name)
        .setOnlyAlertOnce(true)
        .build()

    /**
     * setPackage limits delivery to receivers in this app.
     */
    private fun sendState(action: String) = sendBroadcast(Intent(action).setPackage(packageName))

    // ---- the smart cache: getCacheDir()/<name>/<name>, name as OfflineFragment parses it ----

    private fun fileName(track: QuranEntity) = DEFAULT_DOWNLOADED_FILE_NAME_START + "**********" + track.id + "**********_SOUND_FILE"

    /**
     * The folder and the file share the name: id 7 gives
     * cacheDir/quran_track**********7**********_SOUND_FILE/quran_track**********7**********_SOUND_FILE.
     */
    private fun cacheFile(track: QuranEntity) = File(File(cacheDir, fileName(track)), fileName(track))

    /** Fetches a streamed track into the cache; its folder appears only once the file is whole. */
    private fun keepInSmartCache(track: QuranEntity) {
        // caching.add returns false while a download of this id is running, so a track is fetched
        // only once at a time; id -1 is never cached.
        if (track.id == -1 || !caching.add(track.id)) return
        // The download goes to a .part file beside the folder, so cacheFile's isFile check never
        // sees a partial file.
        val part = File(cacheDir, fileName(track) + ".part")
        DownloadImpl.getInstance().with(this).target(part).url(track.soundPath)
            .enqueue(object : DownloadListenerAdapter() {
                override fun onResult(throwable: Throwable?, path: Uri?, url: String?, extra: Extra?): Boolean {
                    // Cleared first, so a failed download can be tried again the next time the
                    // track opens.
                    caching.remove(track.id)
                    val file = cacheFile(track)
                    // mkdirs returns false when the folder already exists, hence the isDirectory
                    // check. The rename makes the whole file appear at once.
                    if (throwable == null && file.parentFile!!.let { it.mkdirs() || it.isDirectory } && part.renameTo(file)) {
                        track.smartCaheDire = file.parent
                        track.isInSmartCach = true
                        track.added_timeStamp = ObteTroUtils.getCurrentTimeStamp()
                        entriesViewModel.insertsmartCacheEntity(track)
                    } else {
                        // On any failure, the partial file is deleted.
                        part.delete()
                    }
                    return false
                }
            })
    }
}
