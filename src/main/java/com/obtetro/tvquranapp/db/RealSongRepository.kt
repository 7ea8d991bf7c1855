/*
 * Turns the rows of a database Cursor into QuranEntity objects for the TracksRepository contract.
 * songs walks every row from the first, passes each row to getSongFromCursorImpl, and closes the
 * cursor when the walk ends, so the caller gives up the cursor by calling it. The mapper reads
 * each column by name and copies it onto a fresh entity, handling SQL NULL differently for number
 * columns and text columns.
 */
package com.obtetro.tvquranapp.db

import android.content.Context
import android.database.Cursor

import com.obtetro.tvquranapp.db.entities.QuranEntity

class RealSongRepository(private val context: Context) : TracksRepository {
    /**
     * Returns an empty list when the cursor is null or has no rows; a cursor with no rows is still
     * closed. The do-while reads the first row before it calls moveToNext, so a one-row cursor
     * yields exactly one entity.
     */
    override fun songs(cursor: Cursor?): List<QuranEntity> {
        val songs = mutableListOf<QuranEntity>()
        if (cursor?.moveToFirst() == true) {
            do {
                songs.add(getSongFromCursorImpl(cursor))
            } while (cursor.moveToNext())
        }
        // With a null cursor this does nothing, and the empty list is returned.
        cursor?.close()
        return songs
    }

    /**
     * Maps the row the cursor currently points at and never moves the cursor. Columns are looked
     * up by name, so the query must select columns with exactly these names, including path for
     * the sound file and order_column for the order.
     */
    private fun getSongFromCursorImpl(
        cursor: Cursor
    ): QuranEntity {
        val author_idIndex = cursor.getColumnIndex("author_id")
        val author_id = if (cursor.isNull(author_idIndex)) null else cursor.getInt(author_idIndex)
        val unique_idIndex = cursor.getColumnIndex("unique_id")
        val unique_id = if (cursor.isNull(unique_idIndex)) null else cursor.getInt(unique_idIndex)
        val titleIndex = cursor.getColumnIndex("title")
        val title = if (cursor.isNull(titleIndex)) null else cursor.getString(titleIndex)
        val contentIndex = cursor.getColumnIndex("content")
        val content = if (cursor.isNull(contentIndex)) null else cursor.getString(contentIndex)
        val views_countIndex = cursor.getColumnIndex("views_count")
        val views_count =
            if (cursor.isNull(views_countIndex)) null else cursor.getInt(views_countIndex)
        val reciter_nameIndex = cursor.getColumnIndex("reciter_name")
        val reciter_name =
            if (cursor.isNull(reciter_nameIndex)) null else cursor.getString(reciter_nameIndex)
        val reciter_photoIndex = cursor.getColumnIndex("reciter_photo")
        val reciter_photo =
            if (cursor.isNull(reciter_photoIndex)) null else cursor.getString(reciter_photoIndex)
        val category_nameIndex = cursor.getColumnIndex("category_name")
        val category_name =
            if (cursor.isNull(category_nameIndex)) null else cursor.getString(category_nameIndex)
        val category_descIndex = cursor.getColumnIndex("category_desc")
        val category_desc =
            if (cursor.isNull(category_descIndex)) null else cursor.getString(category_descIndex)
        val audio_fileIndex = cursor.getColumnIndex("path")
        val audio_file =
            if (cursor.isNull(audio_fileIndex)) null else cursor.getString(audio_fileIndex)
        val upVotesIndex = cursor.getColumnIndex("upVotes")
        val upVotes = if (cursor.isNull(upVotesIndex)) null else cursor.getInt(upVotesIndex)
        val idIndex = cursor.getColumnIndex("id")
        val id = if (cursor.isNull(idIndex)) null else cursor.getInt(idIndex)
        val fistOrSecondIndex = cursor.getColumnIndex("fist_or_second")
        val fistOrSecond =
            if (cursor.isNull(fistOrSecondIndex)) null else cursor.getString(fistOrSecondIndex)
        val isDownloadedIndex = cursor.getColumnIndex("isDownloaded")
        // isDownloaded and is_offline are read as strings, not as ints or booleans.
        val isDownloaded =
            if (cursor.isNull(isDownloadedIndex)) null else cursor.getString(isDownloadedIndex)
        val downloaded_pathIndex = cursor.getColumnIndex("downloaded_path")
        val downloaded_path =
            if (cursor.isNull(downloaded_pathIndex)) null else cursor.getString(downloaded_pathIndex)
        val orderIndex = cursor.getColumnIndex("order_column")
        val order = if (cursor.isNull(orderIndex)) null else cursor.getInt(orderIndex)
        val is_offlineIndex = cursor.getColumnIndex("is_offline")
        val is_offline =
            if (cursor.isNull(is_offlineIndex)) null else cursor.getString(is_offlineIndex)

        val song = QuranEntity()

        // Int columns are copied only when they are not NULL, so a NULL author_id, unique_id,
        // views_count, upVotes, id or order_column leaves whatever value QuranEntity() starts
        // with. String columns are assigned as read, so a NULL there becomes null on the entity.
        if (author_id != null) {
            song.author_id = author_id
        }
        if (unique_id != null) {
            song.unique_id = unique_id
        }
        song.title = title
        song.content = content
        if (views_count != null) {
            song.views_count = views_count
        }
        song.reciter_name = reciter_name
        song.reciter_photo = reciter_photo
        song.category_name = category_name
        song.category_desc = category_desc
        song.soundPath = audio_file
        if (upVotes != null) {
            song.upVotes = upVotes
        }
        if (id != null) {
            song.id = id
        }
        song.fistOrSecond = fistOrSecond
        song.isDownloaded = isDownloaded
        song.downloadedPath = downloaded_path
        if (order != null) {
            song.order = order
        }
        song.offline = is_offline

        return song

    }
}
