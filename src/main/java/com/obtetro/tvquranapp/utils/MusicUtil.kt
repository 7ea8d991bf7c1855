package com.obtetro.tvquranapp.utils

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.obtetro.tvquranapp.db.EntriesRepository
import com.obtetro.tvquranapp.db.entities.QuranEntity

object MusicUtil {
    private lateinit var application: Application

    /** The app's data; its blocking reads are for background threads. */
    val repository: EntriesRepository by lazy { EntriesRepository(application) }

    /** App.onCreate gives it the application. */
    fun init(application: Application) {
        this.application = application
    }

    /**
     * Stores the favourite flag the caller has already set on the track, in the entries and the
     * favourites, and tells the screens with the favourite broadcast.
     */
    fun toggleFavorite(context: Context, track: QuranEntity) {
        repository.updateEntry(track)
        if (track.isFavorite) repository.addTrackToFavorite(track) else repository.removeTrackfromFavorite(track)
        context.sendBroadcast(Intent("code.name.monkey.retromusicfavoritestatechanged")
            .setPackage(context.packageName).putExtra("toggled_favorite_track", track as Parcelable))
    }

    /** m:ss, or h:mm:ss from an hour on; a negative time (no track) reads 0:00. */
    fun getReadableDurationString(millis: Long): String {
        val seconds = maxOf(millis, 0) / 1000
        return if (seconds < 3600) String.format("%d:%02d", seconds / 60, seconds % 60)
        else String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }
}
