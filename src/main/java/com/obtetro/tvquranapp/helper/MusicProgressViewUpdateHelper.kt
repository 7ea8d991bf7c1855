package com.obtetro.tvquranapp.helper

import android.os.Handler
import android.os.Looper
import com.obtetro.tvquranapp.services.MusicPlayerRemote

/**
 * While started, tells its callback the playing track's position, duration and buffered part (ms),
 * read from the service on the main thread: twice a second while playing, once a second otherwise.
 */
class MusicProgressViewUpdateHelper(private val callback: Callback) {
    private val handler = Handler(Looper.getMainLooper())
    private val update = object : Runnable {
        override fun run() {
            callback.onUpdateProgressViews(
                MusicPlayerRemote.getSongProgressMillis(),
                MusicPlayerRemote.getSongDurationMillis(),
                MusicPlayerRemote.trackBufferedMillis
            )
            handler.postDelayed(this, if (MusicPlayerRemote.isPlaying) 500L else 1000L)
        }
    }

    fun start() {
        handler.removeCallbacks(update)
        handler.post(update)
    }

    fun stop() {
        handler.removeCallbacks(update)
    }

    interface Callback {
        fun onUpdateProgressViews(progress: Long, total: Long, buffered: Long)
    }
}
