/*
 * Forwards playback and queue commands from UI code to a bound QuranPlayingService, which is kept
 * in one shared nullable field. bindToService starts and binds the service, and a ServiceBinder
 * stores the service instance once onServiceConnected fires. Until that happens, service-backed
 * calls do nothing or return a fallback such as -1, an empty list or an empty track.
 * unbindFromService removes the binding for a token and clears the service reference only when no
 * bindings remain, so bind must come before any command has effect.
 */
package com.obtetro.tvquranapp.services

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.ServiceConnection
import android.database.Cursor
import android.net.Uri
import android.os.IBinder
import android.os.RemoteException
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import com.obtetro.tvquranapp.QuranPlayingService
import com.obtetro.tvquranapp.db.entities.HistoryEntity
import com.obtetro.tvquranapp.db.entities.QuranEntity
import java.util.WeakHashMap
import kotlin.jvm.JvmStatic
import org.koin.core.KoinComponent

object MusicPlayerRemote : KoinComponent {
    /**
     * Keys are the ContextWrapper instances created in bindToService and are held weakly. Whether
     * this map is empty decides when the shared service reference is dropped.
     */
    private val mConnectionMap = WeakHashMap<Context, ServiceBinder>()
    val TAG: String = MusicPlayerRemote::class.java.simpleName

    /**
     * All callers share this field. ServiceBinder sets it on connect and clears it on disconnect,
     * and unbindFromService clears it after the last binding goes; null means not connected.
     */
    var quranPlayingService: QuranPlayingService? = null


    /**
     * -1 stands for no connected service, which callers can tell apart from a real progress of
     * zero.
     */
    fun getSongProgressMillis(): Long {
        return quranPlayingService?.songProgressMillis ?: -1
    }

    fun getSongDurationMillis(): Long {
        return quranPlayingService?.songDurationMillis ?: -1
    }

    // true if playing, false otherwise.
    @JvmStatic
    val isPlaying: Boolean
        get() {
            return if (quranPlayingService != null) {
                quranPlayingService!!.isPlaying
            } else false
        }

    //get the track buffered
    val trackBufferedMillis: Long get() = quranPlayingService?.trackBufferedMillis() ?: -1

    val position: Int get() = quranPlayingService?.currentPosition ?: -1

    //Set the current position of playing song.
    fun setPosition(position: Int) {
        quranPlayingService?.setCurrentPostion(position)
    }

    fun playSongAt(posistion: Int) {
        quranPlayingService?.let {
            try {
                it.playAtPosition(posistion)
            } catch (ignored: RemoteException) {
            }
        }
    }

    /**
     * With no service this reports REPEAT_MODE_ALL rather than a sentinel, so callers cannot tell
     * "disconnected" from a real repeat-all.
     */
    val repeatMode: Int
        get() = quranPlayingService?.repeatMode ?: QuranPlayingService.REPEAT_MODE_ALL

    /**
     * The result only says whether a service was there to take the request; it is not the new
     * mode.
     */
    fun cycleRepeatMode(): Boolean {
        quranPlayingService?.let {
            quranPlayingService?.cycleRepeatMode()
            return true
        }
        return false
    }

    fun seekTo(seekTo: Int) {
        quranPlayingService?.let {
            try {
                it.seek(seekTo)
            } catch (ignored: RemoteException) {
            }
        }
    }

    val shuffleMode: Int
        get() = quranPlayingService?.shuffleMode ?: QuranPlayingService.SHUFFLE_MODE_NONE


    //Removes the song at the given position from the play queue.
    fun removeFromQueue(position: Int): Boolean {
        // The index is checked against the current queue size first; with 3 items, position 3 or
        // -1 returns false and the service is never called.
        if (quranPlayingService != null && position >= 0 && position < getPlayingQueue().size) {
            quranPlayingService?.removeSong(position)
            return true
        }
        return false
    }

    @JvmStatic
    fun removeFromQueue(song: QuranEntity): Boolean {
        quranPlayingService?.let {
            quranPlayingService?.removeSong(song)
            return true
        }
        return false
    }


    @JvmStatic
    fun startDownload(quranEntity: QuranEntity) {
        quranPlayingService?.let {
            quranPlayingService?.startDownload(quranEntity)
        }
    }

    /**
     * Falls back to an empty track both when no service is bound and when the service throws
     * RemoteException, so the getter never returns null.
     */
    val currentTrack: QuranEntity
        get() {
            quranPlayingService?.let {
                return try {
                    it.currentTrack
                } catch (ex: RemoteException) {
                    QuranEntity.getEmptyTrack()
                }

            }
            return QuranEntity.getEmptyTrack()
        }


    ///Moves a Song within the play queue.
    fun moveSong(from: Int, to: Int): Boolean {
        if (quranPlayingService != null) {
            // Both indices must lie inside the current queue; with 4 items, moveSong(0, 4) returns
            // false. getPlayingQueue is fetched again for each bound.
            if (from >= 0 && to >= 0 && from < getPlayingQueue().size && to < getPlayingQueue().size) {
                quranPlayingService?.moveSong(from, to)
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun getPlayingQueue(): List<QuranEntity> {
        return if (quranPlayingService != null) {
            // The service's queue is cast to List<QuranEntity> as it stands.
            quranPlayingService?.getPlayingQueue() as List<QuranEntity>
        } else emptyList()
    }


    val isServiceConnected: Boolean
        get() = quranPlayingService != null


    //Binds the service to the application.
    fun bindToService(context: Context, callback: ServiceConnection): ServiceToken? {
        // The context must be an Activity, and the cast throws otherwise. A child activity is
        // replaced by its parent so the binding belongs to the outer activity.
        var realActivity = (context as Activity).parent
        if (realActivity == null) {
            realActivity = context
        }
        val contextWrapper = ContextWrapper(realActivity)
        val intent = Intent(contextWrapper, QuranPlayingService::class.java)
        // startService can throw IllegalStateException when the app may not start a background
        // service; in that case the service is started as a foreground service through the
        // original context.
        try {
            contextWrapper.startService(intent)
        } catch (ignored: IllegalStateException) {
            ContextCompat.startForegroundService(context, intent)
        }

        val binder = ServiceBinder(callback)

        // The wrapper and binder are recorded only when binding succeeds; on failure the method
        // returns null and nothing is stored. The returned token is the key unbindFromService
        // needs.
        if (contextWrapper.bindService(Intent().setClass(contextWrapper, QuranPlayingService::class.java),
                binder, Context.BIND_AUTO_CREATE)) {
            mConnectionMap[contextWrapper] = binder
            return ServiceToken(contextWrapper)
        }
        return null
    }

    //Unbinds the service from the application
    fun unbindFromService(token: ServiceToken?) {
        if (token == null) {
            return
        }
        val contextWrapper = token.mWrappedContext
        // An unknown or already-removed token returns here, so calling unbind twice with the same
        // token has no further effect.
        val mServiceBinder = mConnectionMap.remove(contextWrapper) ?: return

        contextWrapper.unbindService(mServiceBinder)
        // Other bindings may still be active, so the shared reference is kept until the last one
        // is gone.
        if (mConnectionMap.isEmpty()) {
            quranPlayingService = null
        }
    }

    /**
     * Reads the MediaStore DATA column of the first row the resolver returns for the uri. The
     * result is null when there is no cursor, no row or any exception, and the exception's message
     * is printed. The cursor is closed in every case.
     */
    private fun getFilePathFromUri(context: Context, uri: Uri): String? {
        val projection = arrayOf(MediaStore.MediaColumns.DATA)
        var cursor: Cursor? = null
        try {
            cursor = context.getContentResolver().query(uri, projection, null, null, null)
            if (cursor != null && cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
                return cursor.getString(columnIndex)
            }
        } catch (e: Exception) {
            println(e.message)
        } finally {
            cursor?.close()
        }
        return null
    }

    fun pauseSong() {
        quranPlayingService?.pause()
    }


    fun resumePlaying() {
        quranPlayingService?.play()
    }

    @JvmStatic
    fun openQueue(queue: List<QuranEntity>, startPosition: Int, startPlaying: Boolean) {
        if (quranPlayingService != null) {
            quranPlayingService?.openQueue(queue, startPosition, startPlaying)
        }
    }

    @JvmStatic
    fun openQueueHistory(queue: List<HistoryEntity>, startPosition: Int, startPlaying: Boolean) {
        if (quranPlayingService != null) {
            quranPlayingService?.openQueueHistory(queue, startPosition, startPlaying)
        }
    }

    //Plays the next song in the play queue
    @JvmStatic
    fun playNextSong() {
        if (quranPlayingService != null) {
            quranPlayingService?.goToNext(false)
        }
    }

    fun playPreviousSong() {
    }

    //Plays the previous song in the play queue
    @JvmStatic
    fun back() {

        if (quranPlayingService != null) {
            quranPlayingService?.previous(true)
        }

    }


    fun toggleShuffleMode() {
        quranPlayingService?.toggleShuffleMode()
    }

    // Adds a range of songs to the play queue.
    @JvmStatic
    fun addToQueue(
        additionalQueue: List<QuranEntity>,
        position: Int
    ) {
        if (quranPlayingService != null) {
            quranPlayingService?.addToQueue(additionalQueue, position)
        }
    }

    // Adds a song to the play queue.
    @JvmStatic
    fun addToQueue(
        additionalQueue: QuranEntity,
        position: Int
    ) {
        if (quranPlayingService != null) {
            quranPlayingService?.addToQueue(additionalQueue, position)
        }
    }

    @JvmStatic
    fun swapPlayingQueue(list: MutableList<QuranEntity>) {
        if (quranPlayingService != null) {
            quranPlayingService?.swapPlayingQueue(list)
        }
    }

    @JvmStatic
    fun addToNextQueue(quranEntity: QuranEntity) {
        if (quranPlayingService != null) {
            quranPlayingService?.addToNextQueue(quranEntity)
        }
    }

    @JvmStatic
    fun notifyQueueChange() {
        if (quranPlayingService != null) {
            quranPlayingService?.notifyQueueChange()
        }
    }

    /** Returns true only when a service is connected to play it. */
    fun playOutSource(url: String): Boolean {
        if (quranPlayingService != null) {
            quranPlayingService?.playOnce(url)
        }
        return quranPlayingService != null
    }

    /**
     * Identifies one binding by its wrapper, which is the key stored in mConnectionMap.
     */
    class ServiceToken(internal var mWrappedContext: ContextWrapper)


    class ServiceBinder(private val mCallback: ServiceConnection?) :
        ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // The binder is assumed to be QuranPlayingService.MusicBinder. The shared field is set
            // before the caller's callback runs, so the callback can send commands straight away.
            val binder = service as QuranPlayingService.MusicBinder
            quranPlayingService = binder.getService()
            mCallback?.onServiceConnected(className, service)
        }

        override fun onServiceDisconnected(className: ComponentName) {
            // The caller is told first, while quranPlayingService is still set, and then the field
            // is cleared. The map entry stays, so the token still has to be passed to
            // unbindFromService.
            mCallback?.onServiceDisconnected(className)
            quranPlayingService = null
        }
    }
}
