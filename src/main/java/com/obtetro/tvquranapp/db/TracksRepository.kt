/*
 * Contract for turning a database cursor into a list of tracks.
 */
package com.obtetro.tvquranapp.db

import android.database.Cursor

import com.obtetro.tvquranapp.db.entities.QuranEntity

interface TracksRepository {
    fun songs(cursor: Cursor?): List<QuranEntity>
}
